/*
 * Exercises FURPRO validation end to end through the validator window driven by Malla, and two of
 * its rules called directly. Each record is the 14-field BASE with some positions replaced by reg.
 * A file of valid records must yield the success message and a .pak whose unpacked .val and
 * summary XML are checked. A file of faulty records must yield the inconsistency message, the
 * expected glosas per record in the .est, and no .pak or .val.
 */
package com.quavotec.fidufosyga.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavotec.fidufosyga.model.PaqueteModel;
import com.quavotec.fidufosyga.rules.AbstractRule;
import com.quavotec.fidufosyga.rules.ValorNoPermitidoCodigoHab;
import com.quavotec.fidufosyga.rules.ValorNoPermitidoNombreArch;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FurproTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // FURPRO + evento 01 + envio 0001 + codigo de habilitacion 110010123401 + fecha 15032024
    static final String NOMBRE = "FURPRO01000111001012340115032024";
    /**
     * The glosa messages number fields from 1, so index k is "Campo k+1": index 0 is the claim
     * number, 3 the event type, 4 the habilitation code, 6 the invoice date, 9 the event date, and
     * 11 and 12 the two values.
     */
    static final String[] BASE = {"1001", "", "", "01", "110010123401", "FE77", "10/03/2024", "CC", "80123456",
                                  "05/01/2024", "PR01", "2", "150000", "300000"};

    /**
     * The arguments alternate an Integer index and its String value; for example, reg(1, "1", 2,
     * "55501") sets positions 1 and 2 and joins all 14 fields with commas. BASE is cloned so the
     * shared template never changes between calls. An odd argument count throws
     * ArrayIndexOutOfBoundsException, and wrong types throw ClassCastException.
     */
    static String reg(Object... cambios) {
        String[] r = BASE.clone();
        for (int k = 0; k < cambios.length; k += 2) {
            r[(Integer) cambios[k]] = (String) cambios[k + 1];
        }
        return String.join(",", r);
    }

    @Test
    public void respuestasAGlosaValidasCreanElPaquete() throws Exception {
        File entrada = tmp.newFolder(), salida = tmp.newFolder(), abierto = tmp.newFolder();
        // The distinct claim numbers 1001 and 1002 keep the duplicate glosa away. Both records
        // carry a previous filing number in index 2, which the fourth case below shows is required
        // when index 1 is "1".
        String[] registros = {reg(1, "1", 2, "55501"), reg(0, "1002", 1, "0", 2, "55502")};
        File txt = Malla.escribir(entrada, NOMBRE + ".txt", registros);
        JFrmValidador v = Malla.abrirValidador("FURPRO");
        // A null result means selecting showed no dialog.
        assertNull(Malla.seleccionar(v, txt));
        Malla.destino(v, salida);
        assertEquals("No se encontraron inconsistencias en los archivos y se creo el paquete", Malla.validar(v));
        // FURPRO(0)(1).pak: codigo de habilitacion y fecha del nombre; G de respuesta a glosa.
        File pak = new File(salida, "FURPRO11001012340115032024G.pak");
        assertTrue(pak.exists());
        new PaqueteModel(pak.getPath(), new HashMap<>(), abierto.getPath()).desempaquetar();
        // The .val holds the input records unchanged and in order; the split accepts both CRLF and
        // LF line ends.
        assertEquals(Arrays.asList(registros), Arrays.asList(Malla.leer(new File(abierto, NOMBRE + ".val")).split("\r?\n")));
        String resumen = Malla.leer(new File(abierto, "FURPRO11001012340115032024G.xml"));
        assertTrue(resumen, resumen.contains("TipoFormulario=\"FURPRO\"") && resumen.contains("TipoReclamacion=\"G\"")
                && resumen.contains("Cantidad=\"2\""));
    }

    @Test
    public void registrosConInconsistencias() throws Exception {
        File carpeta = tmp.newFolder();
        String dup = "Campo 1-El Campo se encuentra duplicado";
        // The first element of each case is the record and the rest are glosas its .est line must
        // contain. Cases 0 and 1 both keep claim number 1001 from BASE, so both are flagged as
        // duplicates, while cases 2 to 4 change index 0 and are not.
        String[][] casos = {
            {reg(), dup},
            {reg(3, "02", 4, "760010123401"), dup, "Campo 4-El tipo de evento no es el del nombre del archivo o no existe",
                "Campo 5-El codigo de habilitacion no es el del nombre del archivo o el proveedor no esta habilitado"},
            {reg(0, "", 6, "01/01/2999", 11, "0", 12, "X"), "Campo 1-El numero de la reclamacion es obligatorio",
                "Campo 7-La fecha de la factura no puede ser posterior a la fecha actual",
                "Campo 12-El valor debe ser numerico y mayor que cero", "Campo 13-El valor debe ser numerico y mayor que cero"},
            {reg(0, "1003", 1, "1"), "Campo 3-En respuesta a glosa el numero de radicado anterior es obligatorio"},
            {reg(0, "1004", 9, "11/03/2024"), "Campo 10-La fecha del evento no puede ser posterior a la de la factura"},
        };
        String[] est = Malla.validarConGlosas("FURPRO", carpeta, NOMBRE, casos);
        for (int k = 0; k < casos.length; k++) {
            // For example, k = 0 and 1 must contain the duplicate glosa and k = 2 to 4 must not;
            // est[k] is the failure message.
            assertEquals(est[k], k < 2, est[k].contains(dup));
        }
        // Input and output share this folder, so a failing file must leave no .pak or .val
        // anywhere.
        assertEquals(0, carpeta.list((d, n) -> n.endsWith(".pak") || n.endsWith(".val")).length);
    }

    /** El valor coincide con el nombre del archivo pero no esta en la tabla: tambien es glosa. */
    @Test
    public void valoresDelNombreQueNoEstanEnLaTabla() {
        // The event and code positions in this name hold the same values the record uses, so the
        // only failure left is the table lookup.
        String nombre = "FURPRO99000199999999999915032024.txt";
        AbstractRule evento = new ValorNoPermitidoNombreArch(), codigo = new ValorNoPermitidoCodigoHab();
        evento.addParams("Tabla", "EventosReclamacion");
        codigo.addParams("Tabla", "ProveedoresHabilitados");
        // The -1 limit keeps the empty fields so positions match BASE; performValidation returning
        // true means the value is rejected.
        String[] r = reg(3, "99", 4, "999999999999").split(",", -1);
        assertTrue(evento.performValidation("99", r, nombre));
        assertTrue(codigo.performValidation("999999999999", r, nombre));
    }
}
