/*
 * Checks two windows against the reference data: the late-filing types dialog and the reference
 * table viewer. Each window is built directly, or on the Swing thread where its constructor needs
 * it, and its table is read through Malla.campo before it is disposed.
 */
package com.quavotec.fidufosyga.gui;

import static org.junit.Assert.assertEquals;

import com.quavotec.fidufosyga.common.entitys.TipoExtemporaneidad;
import com.quavotec.fidufosyga.context.Context;

import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class VentanasTest {

    /** El dialogo muestra los tipos de dat/ y deja la lista donde el Validador la lee. */
    @Test
    public void tiposDeExtemporaneidad() throws Exception {
        // The attribute is cleared so the list read below is the one this dialog stores.
        Context.getContext().removeAttribute("TipoExtemporaneidades");
        // The one-element array lets the lambda on the Swing thread hand back the dialog it
        // builds.
        JFrmTipoExtemporaneidad[] dialogo = new JFrmTipoExtemporaneidad[1];
        SwingUtilities.invokeAndWait(() -> dialogo[0] = new JFrmTipoExtemporaneidad(null, true));
        JTable tabla = (JTable) Malla.campo(dialogo[0], "jTableTipos");
        assertEquals(2, tabla.getRowCount());
        assertEquals("31/12/2025", tabla.getValueAt(1, 5));
        List<TipoExtemporaneidad> tipos = (List<TipoExtemporaneidad>) Context.getContext().getAttribute("TipoExtemporaneidades");
        assertEquals("04", tipos.get(0).getCodigoTipo());
        assertEquals("06", tipos.get(1).getCodigoTipo());
        dialogo[0].dispose();
    }

    /** Utilidades > Tablas: la tabla del menu y la escogida en el combo muestran sus filas. */
    @Test
    public void tablaReferencia() throws Exception {
        JFrmTablaReferencia ventana = new JFrmTablaReferencia();
        // Each map entry links a combo label to the table it loads; here both are the same.
        ventana.getListaTablas().put("Departamentos", "Departamentos");
        ventana.getListaTablas().put("Municipios", "Municipios");
        ventana.cargarComboBox();
        JTable tabla = (JTable) Malla.campo(ventana, "jTableRegistros");
        SwingUtilities.invokeAndWait(() -> {
            ventana.getJCbBTablaReferencia().setSelectedItem("Municipios");
            ventana.cargarInfoTabla("Municipios");
            ventana.setVisible(true);
        });
        assertEquals("05001", tabla.getValueAt(0, 0));
        assertEquals("MEDELLIN", tabla.getValueAt(0, 1));
        // Only the combo selection changes here, so the combo reloads the rows by itself.
        SwingUtilities.invokeAndWait(() -> ventana.getJCbBTablaReferencia().setSelectedItem("Departamentos"));
        assertEquals(7, tabla.getRowCount());
        assertEquals("ANTIOQUIA", tabla.getValueAt(0, 1));
        ventana.dispose();
    }
}
