/*
 * Checks how JFrmValidador selects files and which checks run before validation, for the FURIPS
 * form. Malla presses the buttons by field name, answers the file chooser and captures each
 * dialog's text. Each test stores its window in v so that cerrar disposes it afterwards. FURIPS1
 * and FURIPS2 share the part after the type, so selecting one pulls in its partner from the same
 * folder.
 */
package com.quavotec.fidufosyga.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidadorArchivosTest {

    private static final String FURIPS1 = "FURIPS1110010000001" + "01062024.txt";
    private static final String FURIPS2 = "FURIPS2110010000001" + "01062024.txt";

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private JFrmValidador v;

    @After
    public void cerrar() {
        // Disposes the window the test opened.
        v.dispose();
    }

    /** Seleccionar rechaza nombres ajenos, repetidos y un segundo archivo del mismo tipo; asocia los otros del formulario. */
    @Test
    public void seleccionarArchivos() throws Exception {
        File dir = carpeta.newFolder("entrada");
        File f1 = Malla.escribir(dir, FURIPS1, "registro uno", "registro dos");
        Malla.escribir(dir, FURIPS2, "detalle");
        File otro = Malla.escribir(carpeta.getRoot(), "otro.txt", "x");
        // Same FURIPS1 type but a different middle part, placed outside the input folder.
        File otroF1 = Malla.escribir(carpeta.getRoot(), "FURIPS1110010000002" + "01062024.txt", "y");
        v = Malla.abrirValidador("FURIPS");
        JTable archivos = (JTable) Malla.campo(v, "jTableArchivos");

        assertEquals("El archivo 'otro.txt' no es de ningun tipo permitido por el formulario FURIPS", Malla.seleccionar(v, otro));
        FileFilter[] filtros = ((JFileChooser) Malla.campo(v, "jfcSeleccionarArchivo")).getChoosableFileFilters();
        // The last choosable filter is the form's filter: it accepts the FURIPS1 name and rejects
        // otro.txt.
        assertTrue(filtros[filtros.length - 1].accept(f1) && !filtros[filtros.length - 1].accept(otro));
        assertNull(Malla.seleccionar(v, f1));
        // Selecting FURIPS1 also added its FURIPS2 partner as row 1, with the type in column 0 and
        // the path in column 1.
        assertEquals(2, archivos.getRowCount());
        assertEquals("FURIPS2", archivos.getValueAt(1, 0));
        assertEquals(new File(dir, FURIPS2).getPath(), archivos.getValueAt(1, 1));
        // The file was written with CRLF, but the text area shows its content with LF line ends.
        assertEquals("registro uno\nregistro dos\n", ((JTextArea) Malla.campo(v, "txtTexto")).getText());
        assertEquals("Este archivo ya se encuentra seleccionado", Malla.seleccionar(v, f1));
        assertEquals("Solo se puede cargar un tipo de archivo FURIPS1 a la vez!! ", Malla.seleccionar(v, otroF1));

        int antes = Malla.mensajes.size();
        // With no row selected, both buttons show a message. The sleep and the empty invokeAndWait
        // let both dialogs be captured in click order.
        Malla.oprimir(v, "jBtnRemover");
        Malla.oprimir(v, "jBtnVer");
        Thread.sleep(500);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Debe selecionar el archivo a remover del listado de archivos", Malla.mensajes.get(antes));
        assertEquals("Debe selecionar el archivo que desea ver del listado de archivos", Malla.mensajes.get(antes + 1));
        // Removing row 0, the FURIPS1 file, leaves only FURIPS2.
        SwingUtilities.invokeAndWait(() -> archivos.setRowSelectionInterval(0, 0));
        Malla.oprimir(v, "jBtnRemover");
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, archivos.getRowCount());
        // With no FURIPS1 loaded, the other FURIPS1 is accepted and appended as row 1.
        assertNull(Malla.seleccionar(v, otroF1));
        assertEquals("FURIPS1", archivos.getValueAt(1, 0));
    }

    /** Validar se niega sin archivos, sin destino o sin un tipo obligatorio. */
    @Test
    public void validarRechaza() throws Exception {
        File f2 = Malla.escribir(carpeta.getRoot(), FURIPS2, "detalle");
        v = Malla.abrirValidador("FURIPS");

        // The checks run in order: no files, then no destination, then a missing mandatory type.
        assertEquals("Debe selecionar los archivos a validar", Malla.validar(v));
        assertEquals("Primero debe selecinar un archivo a validar", Malla.destino(v, carpeta.getRoot()));
        assertNull(Malla.seleccionar(v, f2));
        assertEquals("Debe selecionar el directorio destino", Malla.validar(v));
        assertNull(Malla.destino(v, carpeta.newFolder("salida")));
        // The chosen folder is shown with a trailing separator.
        assertTrue(((javax.swing.JTextField) Malla.campo(v, "txtDirOut")).getText().endsWith("salida" + File.separator));
        assertEquals("No se ha cargado el archivo de tipo FURIPS1", Malla.validar(v));
    }
}
