package com.quavotec.fidufosyga.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.model.PaqueteModel;
import com.quavotec.fidufosyga.model.PropertiesManager;
import com.quavotec.fidufosyga.xml.XMLRulesLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Ayuda de las pruebas: hace lo que JFrmMainMenu hace antes del control de vigencia
 * (cargar las reglas del formulario, ValidacionesGenerales y el dialogo de tipos de
 * extemporaneidad) y maneja JFrmValidador con sus botones, su JFileChooser y sus mensajes.
 */
public class Malla {

    /** Mensajes que la malla mostro con JOptionPane, en orden. */
    public static final List<String> mensajes = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Only read and written inside the synchronized abrirValidador, so the one-time setup runs
     * once per JVM even when several tests open validators.
     */
    private static boolean iniciada;

    /** Abre el validador del formulario como lo abre el menu Validar, con sus reglas recien cargadas. */
    public static synchronized JFrmValidador abrirValidador(String formulario) throws Exception {
        iniciar();
        // Drops whatever the context holds under the form's name, so cargarXML loads the rules
        // anew instead of keeping a previous test's.
        Context.getContext().removeAttribute(formulario);
        cargarXML(formulario);
        Context.getContext().addAttribute(Context.TIPO_FORMULARIO, formulario);
        // Clears the destination and the FURIPS files an earlier validator may have left, so each
        // new validator starts with no destination and no selected files.
        Context.getContext().removeAttribute(Context.DIRECTORIO_SALIDA);
        Context.getContext().removeAttribute(Context.ARCHIVO_FURIPS1);
        Context.getContext().removeAttribute(Context.ARCHIVO_FURIPS2);
        JFrmValidador validador = new JFrmValidador();
        JMenuBar barra = new JMenuBar();
        // The validator gets a bar with these four menus before it is packed and shown.
        for (String menu : new String[]{"Archivo", "Validar", "Utilidades", "Ayuda"}) {
            barra.add(new JMenu(menu));
        }
        validador.setMbrBarraMenus(barra);
        validador.pack();
        // Shown on the event thread and waited for, so the window is already showing when the
        // caller gets it.
        SwingUtilities.invokeAndWait(() -> validador.setVisible(true));
        return validador;
    }

    private static void iniciar() throws Exception {
        if (iniciada) {
            return;
        }
        iniciada = true;
        PropertiesManager.cargarPropiedadesDelSistema();
        // Building the dialog once on the event thread has the side effect the tests rely on: it
        // leaves the list of extemporaneidad types in the context. The window itself is not
        // needed.
        SwingUtilities.invokeAndWait(() -> new JFrmTipoExtemporaneidad(null, true).dispose());
        // Daemon, so the endless watcher never keeps the JVM alive after the tests end.
        Thread vigia = new Thread(Malla::cerrarMensajes);
        vigia.setDaemon(true);
        vigia.start();
    }

    /** Lo mismo que JFrmMainMenu.cargarXML. */
    static void cargarXML(String tipoFormulario) throws Exception {
        XMLReader parser = XMLReaderFactory.createXMLReader();
        parser.setContentHandler(new XMLRulesLoader());
        // The package is resolved from user.dir, so these tests depend on the working directory
        // holding the data folder.
        String nombrepaquete = System.getProperty("user.dir") + File.separator + Context.DIRECTORIO_DATOS + File.separator + tipoFormulario + ".pak";
        String destino = System.getProperty("user.dir") + File.separator + Context.DIRECTORIO_DATOS;
        Map<String, Boolean> lista = new HashMap<String, Boolean>();
        lista.put(nombrepaquete, true);
        PaqueteModel paquete = new PaqueteModel(nombrepaquete, lista, destino);
        List<String> pak = paquete.descomprimirArchivos(nombrepaquete);
        // Only the first extracted entry is decrypted and parsed. A package with no entries throws
        // IndexOutOfBoundsException here.
        File descifrado = new File(paquete.descifrarArchivoXml(pak.get(0)));
        parser.parse(descifrado.getAbsolutePath());
    }

    /**
     * Guarda el mensaje de cada JOptionPane que se muestre y lo cierra en una vuelta siguiente, cuando ya
     * termino de abrirse (cerrarlo mientras se abre desde otro hilo deja ese hilo esperando para siempre).
     */
    private static void cerrarMensajes() {
        // Weak keys let disposed dialogs be collected without being removed by hand.
        Set<Window> vistas = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());
        while (true) {
            try {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window ventana : Window.getWindows()) {
                        if (ventana instanceof JDialog && ventana.isShowing()) {
                            JOptionPane panel = buscar(((JDialog) ventana).getContentPane(), JOptionPane.class);
                            if (panel == null) {
                                continue;
                            }
                            // Each dialog takes three passes. The first records its message, the
                            // second sets a value, which closes dialogs made by JOptionPane, and
                            // the third hides any dialog still showing.
                            if (vistas.add(ventana)) {
                                mensajes.add(String.valueOf(panel.getMessage()));
                            } else if (panel.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                                panel.setValue(JOptionPane.OK_OPTION);
                            } else {
                                ventana.setVisible(false);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception or interrupt ends the watcher for the rest of the JVM; after that
                // no message is recorded or closed.
                return;
            }
        }
    }

    /**
     * Depth-first, in component order; returns the first match, or null if there is none.
     */
    static <T> T buscar(Container contenedor, Class<T> clase) {
        for (Component c : contenedor.getComponents()) {
            if (clase.isInstance(c)) {
                return clase.cast(c);
            }
            if (c instanceof Container) {
                T t = buscar((Container) c, clase);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Oprime un boton del validador por su campo. */
    public static void oprimir(JFrmValidador v, String boton) throws Exception {
        AbstractButton b = (AbstractButton) campo(v, boton);
        // invokeLater, not invokeAndWait: the click may open a modal dialog, which would block the
        // calling thread until the dialog closed.
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Seleccionar: escoge el archivo en el JFileChooser del validador; devuelve el mensaje mostrado, o null. */
    public static String seleccionar(JFrmValidador v, File archivo) throws Exception {
        return escoger(v, "jBtnSelecionar", archivo);
    }

    /** Seleccionar Destino: escoge la carpeta de salida; devuelve el mensaje mostrado, o null. */
    public static String destino(JFrmValidador v, File carpeta) throws Exception {
        return escoger(v, "jBtnSelecionarDestino", carpeta);
    }

    private static String escoger(JFrmValidador v, String boton, File archivo) throws Exception {
        // The same chooser serves both the file button and the destination button.
        JFileChooser chooser = (JFileChooser) campo(v, "jfcSeleccionarArchivo");
        int antes = mensajes.size();
        oprimir(v, boton);
        long limite = System.currentTimeMillis() + 10000;
        // Waits up to 10 s for either the chooser to open or a message to appear, because the
        // button can refuse with a message and never show the chooser.
        while (!chooser.isShowing() && mensajes.size() == antes && System.currentTimeMillis() < limite) {
            Thread.sleep(20);
        }
        if (chooser.isShowing()) {
            // Approving on the event thread closes the modal chooser and lets the button handler
            // go on.
            SwingUtilities.invokeAndWait(() -> {
                chooser.setSelectedFile(archivo);
                chooser.approveSelection();
            });
        }
        // After approval, waits up to 1 s for a message. The result is null when the selection was
        // accepted without one.
        return esperarMensaje(antes, 1000);
    }

    /** Validar: oprime el boton y espera el fin; devuelve el mensaje final. */
    public static String validar(JFrmValidador v) throws Exception {
        int antes = mensajes.size();
        oprimir(v, "jBtnValidar");
        String mensaje = esperarMensaje(antes, 60000);
        // The final message can appear while validation is still marked as started. This waits
        // with no time limit.
        while (Context.STATUS_INICIADO.equals(Context.getContext().getAttribute(Context.STATUS_VALIDACION))) {
            Thread.sleep(20);
        }
        // An empty invokeAndWait flushes events already queued, so the window's state is settled
        // before returning.
        SwingUtilities.invokeAndWait(() -> { });
        return mensaje;
    }

    private static String esperarMensaje(int antes, long espera) throws Exception {
        long limite = System.currentTimeMillis() + espera;
        while (mensajes.size() == antes && System.currentTimeMillis() < limite) {
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(() -> { });
        // Returns only the first message shown after the call (index antes), even if more
        // appeared.
        return mensajes.size() > antes ? mensajes.get(antes) : null;
    }

    /** Valor de un campo privado de la ventana. */
    public static Object campo(Object ventana, String nombre) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones.
        Field f = ventana.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(ventana);
    }

    /**
     * Valida por la ventana un archivo hecho con el primer elemento de cada caso (carpeta de entrada y de
     * salida la misma); espera el mensaje de inconsistencias y cada registro en el .est con las glosas de su caso.
     */
    public static String[] validarConGlosas(String formulario, File carpeta, String nombre, String[][] casos) throws Exception {
        // Element 0 of each case is the record; the remaining elements are texts its .est line
        // must contain.
        String[] registros = new String[casos.length];
        for (int k = 0; k < casos.length; k++) {
            registros[k] = casos[k][0];
        }
        File txt = escribir(carpeta, nombre + ".txt", registros);
        JFrmValidador v = abrirValidador(formulario);
        seleccionar(v, txt);
        destino(v, carpeta);
        String mensaje = validar(v);
        v.dispose();
        assertTrue(mensaje, mensaje.startsWith("Se encontraron inconsistencias en los archivos, por lo que no se creo el paquete"));
        // Expects one .est line per record, in input order, each starting with the record followed
        // by a comma.
        String[] est = leer(new File(carpeta, nombre + ".est")).split("\r?\n");
        assertEquals(casos.length, est.length);
        for (int k = 0; k < casos.length; k++) {
            assertTrue(est[k], est[k].startsWith(casos[k][0] + ","));
            for (int g = 1; g < casos[k].length; g++) {
                assertTrue(k + ": " + est[k], est[k].contains(casos[k][g]));
            }
        }
        return est;
    }

    /** Escribe un archivo de registros en ISO-8859-1, un registro por linea. */
    public static File escribir(File carpeta, String nombre, String... registros) throws Exception {
        File archivo = new File(carpeta, nombre);
        // CRLF follows every record, including the last; with no records the file holds just
        // "\r\n".
        Files.write(archivo.toPath(), (String.join("\r\n", registros) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        return archivo;
    }

    /** Contenido de un archivo de salida, o null si no existe. */
    public static String leer(File archivo) throws Exception {
        // Read as ISO-8859-1 so bytes written by escribir come back unchanged.
        return archivo.exists() ? new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.ISO_8859_1) : null;
    }
}
