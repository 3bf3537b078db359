package com.quavotec.fidufosyga.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.model.ArchivoModel;
import com.quavotec.fidufosyga.model.FormularioModel;
import com.quavotec.fidufosyga.model.PaqueteModel;
import com.quavotec.fidufosyga.rules.AbstractRule;
import com.quavotec.fidufosyga.rules.ComparardetalleencabNumeroFact;
import com.quavotec.fidufosyga.rules.ValidaFechaEntre;
import com.quavotec.fidufosyga.rules.Validable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** FURIPS de punta a punta: FURIPS1 (reclamaciones) y FURIPS2 (servicios) por JFrmValidador. */
public class FuripsTest {

    /**
     * Appears in both file names, in index 4 of every f1 record and in the package name; a record
     * with another code is rejected.
     */
    static final String COD = "110010000001";
    static final String F1 = "FURIPS1" + COD + "15032024.txt";
    static final String F2 = "FURIPS2" + COD + "15032024.txt";
    /**
     * SIN is compared whole; CON only as a prefix, since more text follows it.
     */
    static final String SIN = "No se encontraron inconsistencias en los archivos y se creo el paquete";
    static final String CON = "Se encontraron inconsistencias en los archivos, por lo que no se creo el paquete";

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();
    private File salida;
    /** Tipo de archivo que validar() agrega de primero al formulario, o null. */
    private ArchivoModel opcional;

    @After
    public void limpiar() {
        // JFrmValidador las deja en Context y Validador abre ARCHIVO_FURIPS2 en cada validacion siguiente
        Context.getContext().removeAttribute(Context.ARCHIVO_FURIPS1);
        Context.getContext().removeAttribute(Context.ARCHIVO_FURIPS2);
    }

    /** Reclamacion n (factura FE100n): respuesta a glosa de un accidente de transito, vehiculo no asegurado, 350000 de gastos medicos. */
    static String[] f1(int n) {
        // FURIPS1 has 102 fields. They are filled with "" because String.join writes a null
        // element as "null".
        String[] r = new String[102];
        Arrays.fill(r, "");
        poner(r, 0, "2023000100" + n, "1", "FE100" + n, "100" + n, COD, "PEREZ", "GOMEZ", "JUAN", "", "CC", "79123456",
                "15/05/1980", "", "M", "CALLE 10 20 30", "11", "001", "3001234567", "1", "01", "", "AV BOYACA 80",
                "10/03/2024", "14:30", "11", "001", "U", "2", "CHEVROLET", "ABC123", "1");
        r[35] = "2024001234";
        poner(r, 43, "CC", "80111222", "RODRIGUEZ", "", "PEDRO", "", "CALLE 5 6 7", "3109876543", "11", "001",
                "PEREZ", "", "JUAN", "", "CC", "79123456", "CALLE 10 20 30", "11", "001", "3001234567");
        // Indexes 96 and 97 are the billed and claimed medical costs (Campo 97/98); indexes 98 and
        // 99 are transport (Campo 99/100).
        poner(r, 79, "10/03/2024", "15:00", "12/03/2024", "10:00", "S720", "", "", "S720", "", "", "LOPEZ", "", "ANA", "",
                "CC", "52123456", "RM12345", "350000", "350000", "0", "0", "1", "CHOQUE ENTRE VEHICULOS");
        return r;
    }

    /** La reclamacion n con transporte primario de 150000. */
    static String[] f1Transporte(int n) {
        String[] r = f1(n);
        poner(r, 74, "AMB123", "AV BOYACA 80", "HOSPITAL SAN JOSE", "1", "U");
        poner(r, 98, "150000", "150000");
        return r;
    }

    /** Servicio de FURIPS2: factura, consecutivo, tipo, codigo, descripcion, cantidad, valor unitario, total, reclamado. */
    static String[] f2(int n, String tipo, String codigo, int cantidad, int unitario) {
        String total = String.valueOf(cantidad * unitario);
        return new String[]{"FE100" + n, "100" + n, tipo, codigo, "SERVICIO " + codigo, String.valueOf(cantidad), String.valueOf(unitario), total, total};
    }

    /**
     * These sums must match f1 for the cross check. FE1001 is 10 x 500 + 345000 = 350000, the
     * medical total of f1(1). FE1002 is 350000 of service plus 150000 of type-3 transport,
     * matching f1Transporte(2).
     */
    static String[][] f2Buenos() {
        return new String[][]{f2(1, "1", "19943544-1", 10, 500), f2(1, "2", "39145", 1, 345000),
            f2(2, "2", "39145", 1, 350000), f2(2, "3", "S11101", 1, 150000)};
    }

    /**
     * Writes in place and returns the same array, so nested calls stack their changes. An index
     * range past the end throws.
     */
    static String[] poner(String[] r, int desde, String... valores) {
        System.arraycopy(valores, 0, r, desde, valores.length);
        return r;
    }

    /**
     * Values are joined without quoting, so none may contain a comma.
     */
    static String[] lineas(String[]... registros) {
        String[] l = new String[registros.length];
        for (int i = 0; i < l.length; i++) {
            l[i] = String.join(",", registros[i]);
        }
        return l;
    }

    /** Escribe los dos archivos, escoge FURIPS1 (el FURIPS2 de la carpeta se agrega solo), un destino aparte y valida. */
    String validar(String[][] furips1, String[][] furips2) throws Exception {
        // Fresh folders on every call let a second validar in the same test read only its own
        // .est. salida always points to the latest output folder.
        File entrada = carpeta.newFolder();
        salida = carpeta.newFolder();
        // Only FURIPS1 is selected, so FURIPS2 has to sit in the same folder for the window to
        // pick it up.
        Malla.escribir(entrada, F2, lineas(furips2));
        File archivo = Malla.escribir(entrada, F1, lineas(furips1));
        JFrmValidador v = Malla.abrirValidador("FURIPS");
        // The form is in Context only after abrirValidador. Inserting at 0 shifts FURIPS1 and
        // FURIPS2 to positions 1 and 2 of the list.
        if (opcional != null) {
            ((FormularioModel) Context.getContext().getAttribute("FURIPS")).getArchivosValidar().add(0, opcional);
        }
        // dispose runs even when an assertion fails, so no window is left open for later tests.
        try {
            assertNull(Malla.seleccionar(v, archivo));
            assertNull(Malla.destino(v, salida));
            return Malla.validar(v);
        } finally {
            v.dispose();
        }
    }

    String leer(String nombre) throws Exception {
        return Malla.leer(new File(salida, nombre));
    }

    /** Lo que hay dentro del paquete: cada archivo descifrado, por nombre. */
    Map<String, String> paquete(String nombre) throws Exception {
        File pak = new File(salida, nombre);
        assertTrue(nombre, pak.isFile());
        File dir = carpeta.newFolder();
        new PaqueteModel(pak.getPath(), new HashMap<String, Boolean>(), dir.getPath()).desempaquetar();
        Map<String, String> contenido = new TreeMap<String, String>();
        for (String plano : dir.list()) {
            contenido.put(plano, Malla.leer(new File(dir, plano)));
        }
        return contenido;
    }

    /** Conjunto bueno: sin inconsistencias; el paquete guarda los dos .val, el resumen y las reglas. */
    @Test
    public void conjuntoBueno() throws Exception {
        assertEquals(SIN, validar(new String[][]{f1(1), f1Transporte(2)}, f2Buenos()));
        Map<String, String> pak = paquete("FURIPS" + COD + "15032024G.pak");
        // The .val separates lines with \r\n and ends with a newline, so both are stripped before
        // comparing with the input joined by \n.
        assertEquals(String.join("\n", lineas(f1(1), f1Transporte(2))), pak.get(F1.replace(".txt", ".val")).replace("\r", "").trim());
        assertEquals(String.join("\n", lineas(f2Buenos())), pak.get(F2.replace(".txt", ".val")).replace("\r", "").trim());
        // The test passes only if each leer returns "". A null from either would concatenate as
        // "null".
        assertEquals("", leer(F1.replace(".txt", ".est")) + leer(F2.replace(".txt", ".est")));
        String resumen = pak.get("FURIPS" + COD + "15032024G.xml");
        assertTrue(resumen, resumen.contains("codigoHabilitacion=\"" + COD + "\"") && resumen.contains("TipoRadicacion=\"04\""));
        assertTrue(pak.get("FURIPS.xml").contains("tipo=\"FURIPS\""));
    }

    /** Un tipo de archivo no obligatorio que no se escogio no borra los .val antes del cruce: hay paquete con ellos. */
    @Test
    public void tipoOpcionalSinArchivo() throws Exception {
        opcional = new ArchivoModel();
        opcional.setTipoArchivo("FURIPS3");
        opcional.setFormatoNombre("^FURIPS3");
        assertEquals(SIN, validar(new String[][]{f1(1), f1Transporte(2)}, f2Buenos()));
        Map<String, String> pak = paquete("FURIPS" + COD + "15032024G.pak");
        assertEquals(String.join("\n", lineas(f2Buenos())), pak.get(F2.replace(".txt", ".val")).replace("\r", "").trim());
    }

    /** Conjunto malo: los registros rechazados van al .est con sus glosas (de Validador y de las reglas); no hay paquete. */
    @Test
    public void conjuntoMalo() throws Exception {
        // Index k is "Campo k+1" in the glosas. For example, f1(1) index 10 "12AB56" gives Campo
        // 11 and index 23 "25:00" gives Campo 24. f1(3) reuses f1(1)'s radicado and factura, and
        // f1(5) blanks the claim type, which makes it a new claim that still has a radicado.
        String[][] furips1 = {
            poner(poner(f1(1), 10, "12AB56"), 23, "25:00"),
            poner(poner(poner(f1(2), 16, "999"), 81, "31/02/2024"), 96, "40000000", "40000000"),
            poner(poner(poner(f1(3), 0, "20230001001"), 2, "FE1001"), 29, "AB12"),
            poner(poner(f1(4), 4, "110010000002"), 11, "01/01/2999"),
            poner(poner(f1(5), 1, ""), 30, ""),
            f1(6)};
        // Only the first line is good. The second has a type-1 service with a type-2 code. The
        // third has a procedure priced 345050, which is not a multiple of 100. The fourth has type
        // 9. The fifth claims 6000 where 10 x 500 = 5000.
        String[][] furips2 = {f2(1, "1", "19943544-1", 10, 500), f2(1, "1", "39145", 1, 500), f2(2, "2", "39145", 1, 345050),
            f2(3, "9", "19943544-1", 1, 500), poner(f2(6, "1", "19943544-1", 10, 500), 7, "6000")};
        assertTrue(validar(furips1, furips2).startsWith(CON));
        String est1 = leer(F1.replace(".txt", ".est"));
        String est2 = leer(F2.replace(".txt", ".est"));
        for (String glosa : new String[]{
            "Campo 11-Por el tipo de documento CC el contenido del numero no puede ser alfanumerico 12AB56",
            "Campo 24-La hora no es valida (HH:mm)",
            "Campo 17-El municipio no existe en el departamento",
            "Campo 82-La fecha de egreso no es una fecha valida (dd/MM/aaaa)",
            "Campo 98-El valor reclamado de gastos medicos supera el tope a reclamar",
            "Campo 1-El contenido del campo radicado anterior se repite",
            "Campo 3-Factura duplicada",
            "Campo 30-La placa (AB12) si es colombiana no tiene la longitud de 5 caracteres",
            "Campo 5-El codigo de habilitacion no es el del nombre del archivo",
            "Campo 5-El codigo de habilitacion debe ser el mismo en todos los registros",
            "Campo 12-La fecha no puede ser mayor a la fecha actual",
            "Campo 12-Una victima con cedula de ciudadania debe ser mayor de edad",
            "Campo 31-Por el tipo de aseguramiento no debe estar vacio su contenido",
            "Campo 1-Si la reclmacion es nueva este campo debe estar vacio",
            "Campo 2-El contenido del archivo se debe componer de solo reclamaciones nuevas o de respuesta a glosa"}) {
            assertTrue(glosa, est1.contains(glosa));
        }
        // The .est has one line per rejected record, with all of that record's glosas on the same
        // line.
        assertEquals(5, est1.split("\r?\n").length);
        // FE1006 has to stay out of the .est even though its only FURIPS2 line is rejected.
        assertFalse(est1.contains("FE1006"));
        for (String glosa : new String[]{
            "Campo 4-El codigo del servicio no corresponde a su tipo de servicio",
            "Campo 7-El valor unitario de un procedimiento debe ser numerico y estar ajustado a la centena",
            "Campo 3-El tipo de servicio no existe",
            "Campo 8-El valor total facturado no es la cantidad por el valor unitario"}) {
            assertTrue(glosa, est2.contains(glosa));
        }
        assertEquals(4, est2.split("\r?\n").length);
        for (String nombre : salida.list()) {
            assertFalse(nombre, nombre.endsWith(".pak") || nombre.endsWith(".val"));
        }
    }

    /** Cruce: registros buenos en su archivo pero que no cuadran con el otro van al .est en la segunda pasada. */
    @Test
    public void validacionesCruzadas() throws Exception {
        // copyOf pads the array to five elements with a null, which the next line replaces. FE1009
        // / 1009 has no claim in FURIPS1, so it gets both cross glosas, joined by ";" in this
        // order.
        String[][] furips2 = Arrays.copyOf(f2Buenos(), 5);
        furips2[4] = f2(9, "1", "19943544-1", 1, 500);
        // 140000 claimed for transport against the 150000 that FURIPS2 has for FE1002. f1(3) has
        // no services at all.
        String[][] furips1 = {f1(1), poner(f1Transporte(2), 98, "140000", "140000"), f1(3)};
        assertTrue(validar(furips1, furips2).startsWith(CON));
        String[] est2 = leer(F2.replace(".txt", ".est")).split("\r?\n");
        assertEquals(1, est2.length);
        assertEquals(String.join(",", furips2[4]) + ",Campo 1-La factura no existe en el archivo FURIPS1"
                + ";Campo 2-El consecutivo de la reclamacion no es el de la factura en el archivo FURIPS1", est2[0]);
        String[] est1 = leer(F1.replace(".txt", ".est")).split("\r?\n");
        assertEquals(2, est1.length);
        assertTrue(est1[0], est1[0].startsWith(String.join(",", furips1[1]))
                && est1[0].endsWith(",Campo 100-El total reclamado por transporte no es la suma de los transportes reclamados en FURIPS2"));
        assertTrue(est1[1], est1[1].startsWith(String.join(",", furips1[2]) + ",Campo 3-La factura no tiene servicios en el archivo FURIPS2;"
                + "Campo 98-El total reclamado por gastos medicos no es la suma"));
        assertTrue(est1[1], est1[1].endsWith("Campo 100-El total reclamado por transporte no puede ser igual a la suma de los servicios medicos"
                + " de la factura en FURIPS2 (o la factura no esta en FURIPS2)"));
    }

    /** Montos que no son numeros y fechas de diez caracteres que no son fechas: glosa en el .est, la validacion sigue. */
    @Test
    public void valoresQueNoSeLeenVanAlEst() throws Exception {
        String[][] furips1 = {poner(f1(1), 11, "1980-05-15"), poner(f1(2), 99, "ABC"), poner(f1(3), 97, ""),
            poner(poner(f1(4), 22, "2024-03-10"), 27, "1"), poner(poner(f1(5), 0, "", ""), 81, "2024-03-12")};
        assertTrue(validar(furips1, f2Buenos()).startsWith(CON));
        String[] est = leer(F1.replace(".txt", ".est")).split("\r?\n");
        assertEquals(5, est.length);
        String[] glosas = {"Campo 12-El campo fecha de nacimiento no contiene una fecha validad 1980-05-15",
            "Campo 100-Campo Obligatorio debe ser cero o mayor", "Campo 98-Campo Obligatorio debe ser cero o mayor",
            "Campo 23-El campo fecha de evento no contiene una fecha validad 2024-03-10",
            "Campo 82-El contenido del campo no corresponde a un formato de fecha"};
        for (int k = 0; k < est.length; k++) {
            // Every record is rejected, so est[k] lines up with furips1[k].
            assertTrue(est[k], est[k].startsWith(String.join(",", furips1[k])) && est[k].contains(glosas[k]));
            // Amounts that cannot be read never reach the cap check.
            assertFalse(est[k], est[k].contains("supera el tope"));
        }
        // todos los registros del FURIPS1 con otra cantidad de campos, y un FURIPS2
        assertTrue(validar(new String[][]{{"1", "2", "3"}}, f2Buenos()).startsWith(CON));
        // A record with the wrong field count gets only this glosa; no field rule adds to it.
        assertEquals("1,2,3,Campo 1-El registro no tiene la cantidad de campos definida para el archivo", leer(F1.replace(".txt", ".est")).trim());
    }

    /** Validador toma los tipos de extemporaneidad del dialogo: 3 no existe; 6 (06) ya no esta vigente (fin 31/12/2025). */
    @Test
    public void tiposDeExtemporaneidad() throws Exception {
        assertTrue(validar(new String[][]{poner(f1(1), 1, "3")}, new String[][]{f2Buenos()[0]}).startsWith(CON));
        String est = leer(F1.replace(".txt", ".est")).trim();
        assertTrue(est, est.endsWith(
                ",Campo 2-No Existe el tipo de reclamacion;Campo 2-El tipo de extemporaneidad ya no esta vigente"));
        // validar writes to a new folder, so this reads the .est of the second run only.
        assertTrue(validar(new String[][]{poner(f1(1), 1, "6")}, new String[][]{f2Buenos()[0]}).startsWith(CON));
        est = leer(F1.replace(".txt", ".est")).trim();
        assertTrue(est, est.endsWith(",Campo 2-El tipo de extemporaneidad ya no esta vigente"));
        // un tipo cuya vigencia aun no empieza tampoco esta vigente
        assertFalse(new ValidaFechaEntre().performValidation("01/01/2999", "31/12/2999"));
        // y uno cuya vigencia termina hoy aun lo esta
        String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // Both ends of the range are inclusive: today to today counts as in force.
        assertTrue(new ValidaFechaEntre().performValidation(hoy, hoy));
    }

    /** La regla de FURIPS.xml del campo, por su clase: true si el registro la incumple. */
    static boolean incumple(int archivo, int campo, String clase, String[] r, String nombreArchivo) {
        // The form must already be in Context, loaded by cargarXML or by the window. The first
        // rule of the named class on the field decides. A missing class throws, so a renamed rule
        // cannot pass silently.
        FormularioModel f = (FormularioModel) Context.getContext().getAttribute("FURIPS");
        for (Validable v : f.getArchivosValidar().get(archivo).getCamposValidacion().get(campo).getListaValidaciones()) {
            if (v.getClass().getSimpleName().equals(clase)) {
                return v.performValidation(r[campo], r, nombreArchivo);
            }
        }
        throw new AssertionError(clase + " no esta en el campo " + campo);
    }

    static boolean incumple1(int campo, String clase, String[] r) {
        return incumple(0, campo, clase, r, F1);
    }

    static boolean incumple2(String clase, String... r) {
        // The code rule sits on index 3 (Campo 4) and the others on index 6 (Campo 7), so r must
        // be at least that long.
        return incumple(1, clase.equals("ValidarMultiplesTablasCum") ? 3 : 6, clase, r, F2);
    }

    /** Ramas de las reglas tal como las configura FURIPS.xml. */
    @Test
    public void reglasDelFormulario() throws Exception {
        Malla.cargarXML("FURIPS");
        // codigo del servicio segun el tipo: 1 CUM, 2 tarifario SOAT, 3 solo el transporte del parametro Dato, 4 y 5 sin codigo
        assertTrue(incumple2("ValidarMultiplesTablasCum", "", "", "2", "19943544-1"));
        assertFalse(incumple2("ValidarMultiplesTablasCum", "", "", "3", "S11101"));
        assertTrue(incumple2("ValidarMultiplesTablasCum", "", "", "3", "39145"));
        assertTrue(incumple2("ValidarMultiplesTablasCum", "", "", "4", "39145"));
        assertFalse(incumple2("ValidarMultiplesTablasCum", "", "", "5", ""));
        assertFalse(incumple2("ValidarMultiplesTablasCum", "", "", "", "X"));
        // valor unitario: solo los procedimientos van a la centena, y debe ser numerico
        assertFalse(incumple2("AjusteValorUnitarioServicio", "", "", "1", "", "", "", "345050"));
        assertTrue(incumple2("AjusteValorUnitarioServicio", "", "", "1", "", "", "", "12A"));
        // edad minima solo para CC; la hora de salida solo con tipo de referencia; el estado de aseguramiento solo en transito
        assertFalse(incumple1(11, "EdadNoPermitida", poner(f1(1), 9, "TI", "79123456", "01/01/2999")));
        assertFalse(incumple1(65, "HoraInvalida", poner(f1(1), 65, "99:99")));
        assertTrue(incumple1(65, "HoraInvalida", poner(poner(f1(1), 63, "1"), 65, "99:99")));
        // poner fills indexes 19 to 27, blanking 20 to 26, and the 9 in index 27 passes only with
        // "02" in index 19.
        assertFalse(incumple1(27, "ValorNoPermitido", poner(f1(1), 19, "02", "", "", "", "", "", "", "", "9")));
        assertTrue(incumple1(27, "ValorNoPermitido", poner(f1(1), 27, "9")));
        // poliza: inicio antes del fin
        assertTrue(incumple1(33, "FechaCampoMayorIgualAOtra", poner(f1(1), 33, "01/01/2024", "01/01/2024")));
        assertFalse(incumple1(33, "FechaCampoMayorIgualAOtra", poner(f1(1), 33, "01/01/2024", "31/12/2024")));
        // municipio de un departamento que no existe; nombre de archivo de otra longitud no se compara
        assertTrue(incumple1(16, "MunicipioDependiente", poner(f1(1), 15, "99")));
        // "FURIPS1.txt" has no code in it, so index 4 is not checked against the name.
        assertFalse(incumple(0, 4, "CodigoHabilitacionNombreArchivo", poner(f1(1), 4, "999999999999"), "FURIPS1.txt"));
        // total de un valor unitario con centavos: 3 x 1500.35 = 4501.05
        assertFalse(incumple(1, 7, "MultiplicarDosCampos", new String[]{"", "", "1", "", "", "3", "1500.35", "4501.05"}, F2));
    }

    /** ComparardetalleencabArchivoDiferente glosa cuando el total es igual a la suma de los servicios filtrados, como dice su comentario. */
    @Test
    public void detalleIgualALaSumaDaGlosa() throws Exception {
        Malla.cargarXML("FURIPS");
        File f2 = Malla.escribir(carpeta.getRoot(), F2, lineas(f2Buenos()));
        // The rules read FURIPS2 and the file type from Context. limpiar removes ARCHIVO_FURIPS2
        // afterwards.
        Context.getContext().addAttribute(Context.ARCHIVO_FURIPS2, f2);
        Context.getContext().addAttribute(Context.TIPO_ARCHIVO, "FURIPS1");
        // The filtered FE1002 sum is 350000: a transport of 150000 passes, and 350000 equal to
        // that sum is flagged.
        assertFalse(incumple1(99, "ComparardetalleencabArchivoDiferente", f1Transporte(2)));
        assertTrue(incumple1(99, "ComparardetalleencabArchivoDiferente", poner(f1(2), 99, "350000")));
        assertFalse(incumple1(99, "ValidarSumatoriaFiltroLlave", f1Transporte(2)));
        // "150000.0" is flagged even though it equals 150000 as a number.
        assertTrue(incumple1(99, "ValidarSumatoriaFiltroLlave", poner(f1Transporte(2), 99, "150000.0")));
    }

    /** ComparardetalleencabNumeroFact glosa el consecutivo que no es el de su factura en FURIPS1, y no deja el archivo abierto. */
    @Test
    public void consecutivoDeLaFacturaEnFurips1() throws Exception {
        File f1 = Malla.escribir(carpeta.getRoot(), F1, lineas(f1(1)));
        Context.getContext().addAttribute(Context.ARCHIVO_FURIPS1, f1);
        AbstractRule regla = new ComparardetalleencabNumeroFact();
        String[] params = {"TipoArchivo", "FURIPS1", "Campo1", "0", "Campo2", "3", "Campo3", "2", "Valorpermitido", "1"};
        for (int k = 0; k < params.length; k += 2) {
            regla.addParams(params[k], params[k + 1]);
        }
        // bueno is FE1001 / 1001, as in f1(1). otro is FE1009 / 1009, which FURIPS1 does not have.
        String[] bueno = f2(1, "1", "19943544-1", 10, 500), otro = f2(9, "1", "19943544-1", 10, 500);
        assertFalse(regla.performValidation(bueno[1], bueno, F2));
        assertTrue(regla.performValidation(otro[1], otro, F2));
        int abiertos = 0;
        // Each entry under /proc/self/fd is a link to what the descriptor has open. The count has
        // to reach zero after both validations, so the rule must close FURIPS1 itself. The link
        // target is compared with the canonical path because the temporary folder may sit behind a
        // symbolic link. This check needs Linux: elsewhere listFiles returns null.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                abiertos += Files.readSymbolicLink(fd.toPath()).equals(f1.getCanonicalFile().toPath()) ? 1 : 0;
            } catch (IOException e) {
                // el descriptor ya se cerro
            }
        }
        assertEquals(0, abiertos);
    }
}
