/*
 * Drives FURTRAN validation through the window and through the form's loaded rules directly.
 * Records are the 45-field BASE split on commas, with reg replacing (index, value) pairs. validar
 * writes them as one CRLF file in entrada/, selects it and salida/ through Malla, and returns the
 * final dialog message. The tests check that warnings go to .alert and still yield an "N" package,
 * that errors go to .est with no package, and, through glosas after cargarXML has put the form
 * into Context, which rule code each bad field produces.
 */
package com.quavotec.fidufosyga.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.model.ArchivoModel;
import com.quavotec.fidufosyga.model.FormularioModel;
import com.quavotec.fidufosyga.model.PaqueteModel;
import com.quavotec.fidufosyga.rules.Validable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FurtranTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    /**
     * The base of every file name used here: .txt for input, and .est, .alert, N.pak and N.xml for
     * outputs.
     */
    private static final String NOMBRE = "FURTRAN11001012345615032024";

    /** Reclamacion nueva por un accidente de transito de 2023, vehiculo asegurado. */
    private static final String BASE = ",,1001,FE2023001,110010123456,AMBULANCIAS DEL NORTE SAS,PEREZ,GOMEZ,JUAN,NI,900123456,"
            + "1,WXY123,CALLE 10 20 30,11001,6015551234,CC,79123456,RODRIGUEZ,,ANA,,10/05/1985,F,1,AV BOYACA 45,11,001,U,"
            + "15/03/2023,14:30,15/03/2023,AV BOYACA 45,110010987654,2,1,1,ABC123,AT1317,1234567,01/01/2023,31/12/2023,"
            + "SIR2023A,300000,250000";

    /** El registro BASE con los cambios dados en pares (indice, valor). */
    private static String[] reg(Object... cambios) {
        // The -1 limit keeps trailing and inner empty fields, so all 45 positions stay
        // addressable; glosa "Campo n" refers to index n-1.
        String[] r = BASE.split(",", -1);
        for (int i = 0; i < cambios.length; i += 2) {
            r[(Integer) cambios[i]] = (String) cambios[i + 1];
        }
        return r;
    }

    /** Valida los registros por la ventana; devuelve el mensaje final. Entrada en entrada/, salidas en salida/. */
    private String validar(String[]... registros) throws Exception {
        // Each field array is joined back into one comma-separated line of the input file.
        String[] lineas = new String[registros.length];
        for (int i = 0; i < registros.length; i++) {
            lineas[i] = String.join(",", registros[i]);
        }
        // entrada and salida are created with fixed names under the rule's root, and the tests
        // later read salida/ back by that name.
        File archivo = Malla.escribir(carpeta.newFolder("entrada"), NOMBRE + ".txt", lineas);
        JFrmValidador v = Malla.abrirValidador("FURTRAN");
        assertNull(Malla.seleccionar(v, archivo));
        assertNull(Malla.destino(v, carpeta.newFolder("salida")));
        String mensaje = Malla.validar(v);
        // The window is disposed so it does not stay open for later tests.
        v.dispose();
        return mensaje;
    }

    @Test
    public void reclamacionesValidasCreanElPaquete() throws Exception {
        // evento natural: sin datos de vehiculo; sexo y zona en minuscula; telefono corto, que solo da alerta
        String natural = String.join(",", reg(15, "12", 16, "TI", 17, "1012345678", 23, "m", 24, "5", 28, "r",
                29, "20/11/2021", 31, "21/11/2021", 34, "", 35, "", 36, "", 37, "", 38, "", 39, "", 40, "", 41, "", 42, "",
                43, "150000", 44, "150000"));
        // The times before and after the run bracket the summary's Fecha, in the ddMMyyyyHHmm
        // format. Accepting either value covers a minute change during validation.
        String antes = new SimpleDateFormat("ddMMyyyyHHmm").format(new Date());
        String mensaje = validar(reg(),
                // no asegurado, placa antigua de 5 caracteres, sin aseguradora ni poliza; CE
                reg(16, "CE", 17, "123456", 29, "02/02/2022", 31, "03/02/2022", 35, "2", 36, "10", 37, "ABC12",
                        38, "", 39, "", 40, "", 41, "", 44, "300000"),
                natural.split(",", -1));
        String despues = new SimpleDateFormat("ddMMyyyyHHmm").format(new Date());
        assertEquals("No se encontraron inconsistencias en los archivos y se creo el paquete", mensaje);

        File salida = new File(carpeta.getRoot(), "salida");
        // Only the natural-event record gets an alert line: the record, then its phone warning.
        // The warning does not stop the package.
        assertEquals(natural + ",Campo 16-El telefono debe tener entre 7 y 10 digitos",
                Malla.leer(new File(salida, NOMBRE + ".alert")).trim());
        // With no errors, no .est is written.
        assertNull(Malla.leer(new File(salida, NOMBRE + ".est")));
        // The "N" suffix matches TipoReclamacion="N" for new claims.
        File pak = new File(salida, NOMBRE + "N.pak");
        assertTrue(pak.exists());
        File abierto = carpeta.newFolder("abierto");
        new PaqueteModel(pak.getPath(), new HashMap<String, Boolean>(), abierto.getPath()).desempaquetar();
        String val = Malla.leer(new File(abierto, NOMBRE + ".val"));
        assertEquals(3, val.trim().split("\r?\n").length);
        // The .val keeps the BASE record first and ends lines with CRLF, as the natural record
        // followed by \r\n shows.
        assertTrue(val.startsWith(String.join(",", reg())) && val.contains(natural + "\r\n"));
        String resumen = Malla.leer(new File(abierto, NOMBRE + "N.xml"));
        assertTrue(resumen, resumen.contains("TipoFormulario=\"FURTRAN\"") && resumen.contains("TipoReclamacion=\"N\"")
                && resumen.contains("Nombre=\"" + NOMBRE + ".val\"") && resumen.contains("Cantidad=\"3\"")
                && (resumen.contains("Fecha=\"" + antes + "\"") || resumen.contains("Fecha=\"" + despues + "\"")));
        assertTrue(new File(abierto, "FURTRAN.xml").exists());
    }

    @Test
    public void registrosErradosVanAlEstSinPaquete() throws Exception {
        // Five records, each bringing its own set of errors; the .est lines are expected in the
        // same order.
        String mensaje = validar(
                reg(17, "79A23456", 37, "AB12CD"),
                reg(35, "3", 36, "1", 42, "12345", 43, "400000", 44, "380000"),
                reg(24, "2"),
                reg(1, "1"),
                reg(31, "14/03/2023", 38, "ZZ9999"));
        assertTrue(mensaje, mensaje.startsWith("Se encontraron inconsistencias en los archivos, por lo que no se creo el paquete"));
        String[] est = Malla.leer(new File(carpeta.getRoot(), "salida/" + NOMBRE + ".est")).split("\r?\n");
        assertEquals(5, est.length);
        String[][] esperadas = {
            {"Campo 18-Por el tipo de documento CC el contenido del numero no puede ser alfanumerico 79A23456",
                "Campo 38-Formato de placa (AB12CD) utilizado en el campo esta errado."},
            {"Campo 37-Campo tipo de vehiculo debe estar  vacio por el estado de aseguramiento seleccionado",
                "Campo 43-El codigo SIRAS debe tener contenido alfanumerico",
                "Campo 45-El valor reclamado de transporte primario supera el tope a reclamar del a\u00f1o 2023 de $ 371953.24"},
            {"Campo 35-Campo debe estar  vacio por el tipo de evento", "Campo 43-Campo debe estar  vacio por el tipo de evento"},
            {"Campo 1-La reclamacion es respuesta a glosa el campo debe tener contenido",
                "Campo 2-El contenido del archivo se debe componer de solo reclamaciones nuevas o de respuesta a glosa"},
            {"Campo 32-La fecha del traslado es anterior a la fecha del evento", "Campo 39-El codigo de la aseguradora no existe"}};
        // Only containment is checked, so a line may hold other glosas besides the expected ones.
        for (int i = 0; i < esperadas.length; i++) {
            for (String glosa : esperadas[i]) {
                assertTrue(est[i], est[i].contains(glosa));
            }
        }
        // No .pak may appear in either the temporary root or salida/.
        File[] paquetes = carpeta.getRoot().listFiles((d, n) -> n.endsWith(".pak"));
        assertEquals(0, paquetes.length + new File(carpeta.getRoot(), "salida").list((d, n) -> n.endsWith(".pak")).length);
    }

    /** Valor reclamado que no es numero y fechas de diez caracteres que no son fechas: glosa en el .est, la validacion sigue. */
    @Test
    public void valoresQueNoSeLeenVanAlEst() throws Exception {
        // This local folder shadows the rule field and serves as both input and output for
        // validarConGlosas.
        File carpeta = this.carpeta.newFolder();
        // The result is ignored because validarConGlosas makes the assertions. All three records
        // reaching the .est shows that an unreadable value does not stop the run.
        Malla.validarConGlosas("FURTRAN", carpeta, NOMBRE, new String[][]{
            {String.join(",", reg(44, "ABC")), "Campo 45-El campo debe tener un valor numerico mayor a cero"},
            {String.join(",", reg(29, "2023-03-15")), "Campo 30-La fecha no tiene el formato dd/mm/aaaa"},
            {String.join(",", reg(40, "2023-01-01")), "Campo 41-El contenido del campo no corresponde a una fecha"}});
    }

    /** Glosas (campo:codigo) que las reglas del FURTRAN.xml dan al registro, sin el campo 1 (no corre). */
    private static String glosas(String[] r) {
        // This needs cargarXML to have stored the FURTRAN form in Context first; otherwise
        // getAttribute gives null and the chained call throws NullPointerException. Only the
        // form's first file definition is used.
        ArchivoModel archivo = ((FormularioModel) Context.getContext().getAttribute("FURTRAN")).getArchivosValidar().get(0);
        List<String> glosas = new ArrayList<String>();
        for (int k = 0; k < r.length; k++) {
            // Field k is paired with rule list k, so the definition must have at least r.length
            // fields.
            for (Validable regla : archivo.getCamposValidacion().get(k).getListaValidaciones()) {
                // Index 1 is skipped. A rule returning true rejects the value and adds
                // "index:glosa code"; for example, reg(44, "300001") gives "44:TRA028".
                if (k != 1 && regla.performValidation(r[k], r, NOMBRE + ".txt")) {
                    glosas.add(k + ":" + regla.getGlosa());
                }
            }
        }
        // List.toString gives "[a, b]", or "[]" when nothing was rejected.
        return glosas.toString();
    }

    /** Cada regla del formulario, con los parametros de FURTRAN.xml, rechaza su campo errado y nada mas. */
    @Test
    public void reglasDelFormulario() throws Exception {
        // This loads the form's rules into Context without opening a window, which glosas depends
        // on.
        Malla.cargarXML("FURTRAN");
        assertEquals("[]", glosas(reg()));
        // Entries come out in ascending field order because the outer loop walks the fields.
        assertEquals("[2:TRA002, 4:TRA004, 9:TRA006, 11:TRA007, 12:TRA008, 14:TRA009, 15:TRA010, 16:TRA006, 17:TRA011, "
                + "18:TRA012, 22:TRA014, 23:TRA015, 24:TRA016, 26:TRA017, 27:TRA009, 28:TRA018, 30:TRA020, 31:TRA021, "
                + "33:TRA005, 34:TRA022, 35:TRA023, 36:TRA024, 38:TRA025, 41:TRA026, 43:TRA027]",
                glosas(reg(2, "1234567890123", 4, "110010000000", 9, "RUT", 11, "4", 12, "abc-12", 14, "99001", 15, "12",
                        16, "NI", 17, "12", 18, " ", 22, "16/03/2023", 23, "X", 24, "16", 26, "99", 28, "C", 30, "25:00",
                        31, "14/03/2023", 33, "1234", 34, "5", 35, "0", 36, "99", 38, "AT9999", 41, "14/03/2023",
                        43, "1234567890")));
        // fechas futuras o mal escritas; minusculas, vehiculo y aseguradora vacios y valor facturado vacio
        assertEquals("[22:TRA013, 29:TRA019, 31:TRA019, 43:TRA027]",
                glosas(reg(22, "1985-05-10", 23, "m", 28, "r", 29, "01/01/2999", 31, "01/01/2999", 36, "", 38, "", 41, "", 43, "")));
        // A claimed value of 300001 is one more than the 300000 in index 43 and is rejected, while
        // BASE's 250000 passes.
        assertEquals("[44:TRA028]", glosas(reg(44, "300001")));
        // valor reclamado vacio; fecha con un dia que no existe
        assertEquals("[]", glosas(reg(44, "")));
        // An impossible day gets the same code as the wrongly formatted date above.
        assertEquals("[22:TRA013]", glosas(reg(22, "32/05/1985")));
    }

    /** Un archivo vacio no da inconsistencias pero tampoco paquete: no se anuncia que se creo. */
    @Test
    public void archivoVacioNoDicePaqueteCreado() throws Exception {
        File archivo = new File(carpeta.newFolder("entrada"), NOMBRE + ".txt");
        // createNewFile returning true confirms a new, zero-byte input file.
        assertTrue(archivo.createNewFile());
        JFrmValidador v = Malla.abrirValidador("FURTRAN");
        assertNull(Malla.seleccionar(v, archivo));
        assertNull(Malla.destino(v, carpeta.newFolder("salida")));
        // Counting the captured dialogs proves only one message was shown, so no "package created"
        // notice follows.
        int antes = Malla.mensajes.size();
        assertEquals("No hay registros validos para empaquetar", Malla.validar(v));
        v.dispose();
        assertEquals(antes + 1, Malla.mensajes.size());
    }
}
