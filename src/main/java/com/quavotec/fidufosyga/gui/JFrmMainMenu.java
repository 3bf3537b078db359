package com.quavotec.fidufosyga.gui;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.exception.GeneralException;
import com.quavotec.fidufosyga.model.FormularioModel;
import com.quavotec.fidufosyga.model.PaqueteModel;
import com.quavotec.fidufosyga.model.PropertiesManager;
import com.quavotec.fidufosyga.xml.XMLRulesLoader;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/*******************************************************************************
 * Proposito: Formulario principal de la malla validadora. Ofrece los menus
 * para seleccionar el tipo de formulario a validar y consultar las tablas de
 * referencia.
 */
public class JFrmMainMenu extends JFrame {

    private static final long serialVersionUID = 1L;

    /**
     * Barra de menu del formulario.
     */
    private JMenuBar mbrBarraMenus;

    /**
     * Representa el menu Validar.
     */
    private JMenu mnuAcciones;

    /**
     * Representa el menu Archivo.
     */
    private JMenu mnuArchivo;

    /**
     * Representa el menu Ayuda.
     */
    private JMenu mnuAyuda;

    /**
     * Opcion: Acerca de
     */
    private JMenuItem mnuItemAcerca;

    /**
     * Opcion: Salir
     */
    private JMenuItem mnuItemSalir;

    /**
     * Representa el menu de tablas por tipo de formulario.
     */
    private JMenu mnuTablasReferencia;

    /**
     * Opcion: Verificar Version (oculta).
     */
    private JMenuItem mnuItemVerificarVersion;

    /**
     * Opcion: Lista de Tipos
     */
    private JMenu mnuListaTipos;

    /**
     * Representa el menu Utilidades
     */
    private JMenu mnuUtil;

    /**
     * Formulario encargado de validar uno a uno los archivos que desea
     * validar el usuario.
     */
    private JFrmValidador frmValidador;

    /**
     * Formulario que muestra las tablas de referencia.
     */
    private JFrmTablaReferencia frmTablaReferencia;

    /**
     * Lista de versiones de los archivos para la sección acerca de...
     */
    private Map<String, String> versionArchivos = new TreeMap<String, String>();

    /**
     * Inicia la malla validadora.
     */
    public static void main(String[] args) {
        // Stored before the frame is built, because the About dialog reads Context.VERSION for its
        // text.
        Context.getContext().addAttribute(Context.VERSION, Context.VERSION_MALLA);
        new JFrmMainMenu().setVisible(true);
    }

    /**
     * Default Constructor.
     */
    public JFrmMainMenu() {
        super();
        initComponents();
        // This overrides the EXIT_ON_CLOSE set in initComponents. Closing the window only disposes
        // this frame, so the JVM keeps running while other windows or non-daemon threads remain.
        // Salir ends it outright.
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * Metodo encargado de Inicializar los componentes del formulario.
     */
    private void initComponents() {
        // Builds the menus and both child dialogs, fills the form-type menus from the data folder
        // and shows the extemporaneity dialog. All of this happens before the frame is first
        // shown.
        mbrBarraMenus = new JMenuBar();
        mnuArchivo = new JMenu();
        mnuItemSalir = new JMenuItem();
        mnuAcciones = new JMenu();
        mnuListaTipos = new JMenu();
        mnuUtil = new JMenu();
        mnuItemVerificarVersion = new JMenuItem();
        mnuTablasReferencia = new JMenu();
        mnuAyuda = new JMenu();
        mnuItemAcerca = new JMenuItem();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        frmValidador = new JFrmValidador();
        Dimension frameSize = frmValidador.getSize();
        // Centres the dialog on screen using the size that its own constructor computed with pack.
        // For example, a 1366-wide screen and a 700-wide dialog give x = (1366 - 700) / 2 = 333.
        frmValidador.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        frmTablaReferencia = new JFrmTablaReferencia();
        frameSize = frmTablaReferencia.getSize();
        frmTablaReferencia.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        // Must come after both dialogs exist, because it fills the reference-table dialog and
        // hands the menu bar to the validator. It may block on a modal dialog or end the
        // application before the frame is ever visible.
        cargarListaTipos();
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setName("frmMainMenu");
        this.setTitle("Malla Validadora ECAT");
        this.setResizable(false);
        /** Inicio Barra de menus. */
        mnuArchivo.setText("Archivo");
        mnuArchivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuArchivoActionPerformed(evt);
            }
        });

        mnuItemSalir.setText("Salir");
        mnuItemSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemSalirActionPerformed(evt);
            }
        });
        mnuArchivo.add(mnuItemSalir);
        mbrBarraMenus.add(mnuArchivo);
        mnuAcciones.setText("Validar");
        mnuListaTipos.setText("Tipos de Formulario");
        mnuListaTipos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuListaTiposActionPerformed(evt);
            }
        });
        mnuAcciones.add(mnuListaTipos);
        mbrBarraMenus.add(mnuAcciones);
        mnuUtil.setText("Utilidades");
        mnuItemVerificarVersion.setText("Verificar Versi\u00f3n");
        mnuItemVerificarVersion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemVerificarVersionActionPerformed(evt);
            }
        });
        // Kept hidden; its handler only shows a not-available message.
        mnuItemVerificarVersion.setVisible(false);
        mnuUtil.add(mnuItemVerificarVersion);
        mnuTablasReferencia.setText("Tablas por Tipo Formulario");
        // Shares the empty handler; the per-table items added in cargarListaTipos do the actual
        // work.
        mnuTablasReferencia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuListaTiposActionPerformed(evt);
            }
        });
        mnuUtil.add(mnuTablasReferencia);
        mbrBarraMenus.add(mnuUtil);
        mnuAyuda.setText("Ayuda");
        mnuItemAcerca.setText("Acerca de...");
        mnuItemAcerca.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuItemAcercaActionPerformed(evt);
            }
        });
        mnuAyuda.add(mnuItemAcerca);
        mbrBarraMenus.add(mnuAyuda);
        this.setJMenuBar(mbrBarraMenus);

        GroupLayout layout = new GroupLayout(getContentPane());
        this.getContentPane().setLayout(layout);

        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(0, 732, Short.MAX_VALUE)
        );

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(0, 405, Short.MAX_VALUE)
        );
        // Sizes the frame to the 732 x 405 minimum given by the layout groups.
        pack();
    }

    /**
     * Método que se encarga de cargar un xml para un tipo de
     * formulario.
     *
     * @param tipoFormulario
     */
    private void cargarXML(String tipoFormulario) {
        // The parsed model is cached in the Context under the form type, so the package is only
        // opened when no model is stored for that key.
        if (Context.getContext().getAttribute(tipoFormulario) == null) {
            // Obtener en reader.
            try {
                XMLReader parser = XMLReaderFactory.createXMLReader();
                parser.setContentHandler(new XMLRulesLoader());
                String archivoDescifrado = "";
                // The package path is user.dir, then the data directory, then the form type with
                // ".pak". The package is extracted into that same data directory.
                String nombrepaquete = System.getProperty("user.dir") + File.separator + Context.DIRECTORIO_DATOS + File.separator + tipoFormulario + ".pak";
                String destino = System.getProperty("user.dir") + File.separator + Context.DIRECTORIO_DATOS;
                Map<String, Boolean> Lista = new HashMap<String, Boolean>();
                Lista.put(nombrepaquete, true);
                PaqueteModel Paquete = new PaqueteModel(nombrepaquete, Lista, destino);
                try {
                    List<String> pak = Paquete.descomprimirArchivos(nombrepaquete);
                    // Only the first extracted entry is decrypted and parsed. An empty list throws
                    // here and is reported as a package that cannot be opened.
                    archivoDescifrado = Paquete.descifrarArchivoXml(pak.get(0));
                } catch (Exception ex) {
                    GeneralException e = new GeneralException("No se pudo abrir el paquete " + tipoFormulario + ".pak.", ex);
                    ex.printStackTrace();
                    // GeneralException is thrown without a throws clause, so it is unchecked. It
                    // is not caught by the IOException or SAXException handlers below and reaches
                    // the caller.
                    throw e;
                }
                File descifrado = new File(archivoDescifrado);
                parser.parse(descifrado.getAbsolutePath());
                // The decrypted file stays on disk until the JVM exits; it is not removed right
                // after parsing.
                descifrado.deleteOnExit();
            } catch (IOException ex) {
                GeneralException e = new GeneralException("No se encuentra el archivo " + tipoFormulario + ".xml.", ex);
                ex.printStackTrace();
                throw e;
            }// El archivo XML no existe.
            catch (SAXException ex) {
                GeneralException e = new GeneralException("El archivo " + tipoFormulario
                        + ".xml esta corrupto. verifique la version de su aplicacion.", ex);
                ex.printStackTrace();
                throw e;
            }// Error interpretando las reglas en el archivo XML.
        }
    }

    /**
     * Metodo que recibe el evento click sobre la opcion de menu ACERCA DE.
     *
     * @param evt Evento recibido por la accion click desde la opcion del menu.
     */
    private void mnuItemAcercaActionPerformed(ActionEvent evt) {
        // The version comes from the Context entry set in main. The per-form lines follow, one per
        // entry in versionArchivos.
        String mensaje = "ADRES Agosto 1 de 2025\n Validador Version " + Context.getContext().getAttribute(Context.VERSION) + "\n";
        // versionArchivos is a TreeMap, so forms are listed in ascending order of their type name.
        Iterator it = versionArchivos.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            mensaje = mensaje + pairs.getKey() + " Version " + pairs.getValue() + "\n";
        }
        JOptionPane.showConfirmDialog(this, mensaje, "Acerca de...", JOptionPane.DEFAULT_OPTION);
    }

    /**
     * Metodo que recibe el evento click sobre la opcion de menu VERIFICAR VERSION.
     *
     * @param evt Evento recibido por la accion click desde la opcion del menu.
     */
    private void mnuItemVerificarVersionActionPerformed(ActionEvent evt) {
        mostrarMensaje("Esta opci\u00f3n aun no se encuantra disponible", "Advertencia");
    } // --> end mnuItemVerificarVersionActionPerformed().

    /**
     * Evento de la lista de tipos; no realiza ninguna accion.
     *
     * @param evt Contiene la información de la seleccion.
     */
    private void mnuListaTiposActionPerformed(ActionEvent evt) {
    }

    /**
     * Evento del menú archivo; no realiza ninguna accion.
     *
     * @param evt evento del menu archivo.
     */
    private void mnuArchivoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Método que cierra la aplicación.
     *
     * @param evt evento del menu salir.
     */
    private void mnuItemSalirActionPerformed(java.awt.event.ActionEvent evt) {
        Runtime.getRuntime().freeMemory();
        // Ends the whole JVM, including open dialogs and any validation thread still running.
        Runtime.getRuntime().exit(0);
    }

    /**
     * Metodo que muestra un dialogo con un mensaje especificado.
     *
     * @param msg    Mensaje a presentar en el dialogo.
     * @param titulo Titulo del dialogo.
     */
    private void mostrarMensaje(String msg, String titulo) {
        // Every caller gets the error icon, even for warnings.
        JOptionPane.showMessageDialog(this, msg, // 2do argumento: Texto
                // del mensaje.
                titulo, // 3er argumento: Titulo del mensaje.
                JOptionPane.ERROR_MESSAGE); // 4to argumento: Tipo del mensaje.
    }

    /**
     * Carga la lista de tipos de formulario que se encuentra en el directorio
     * de datos.
     */
    private void cargarListaTipos() {
        File dir = new File(System.getProperty("user.dir") + File.separator + Context.DIRECTORIO_DATOS + File.separator);
        // Clears earlier entries so a repeated call does not duplicate items.
        mnuListaTipos.removeAll();
        String[] children = dir.list();
        // When the data folder is missing or is not a directory, no form types are listed. Because
        // they sit in the else branch, the extemporaneity dialog and the expiry check are also
        // skipped.
        if (children == null) {
            // Either dir does not exist or is not a directory
        } else {
            for (int i = 0; i < children.length; i++) {
                // Get filename of file or directory
                String filename = children[i];
                // Only names that start with an uppercase F and end in ".pak" or ".PAK" are used.
                // Mixed-case extensions such as ".Pak" are ignored.
                if ((filename.endsWith(".pak") || filename.endsWith(".PAK")) && filename.startsWith("F")) {
                    JMenuItem itemLista = new JMenuItem();
                    // Drops the four-character extension, so "FURIPS.pak" becomes the item text
                    // "FURIPS".
                    itemLista.setText(filename.substring(0, filename.length() - 4));
                    //Escuchador para cuando el usuario seleccione un tipo de formulario.
                    itemLista.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                            // The item text is the form type used as the Context key for the
                            // cached model, so changing the label would break the lookup.
                            String formatoValidar = ((JMenuItem) evt.getSource()).getText();
                            Context.getContext().addAttribute(Context.TIPO_FORMULARIO, formatoValidar);
                            cargarXML(formatoValidar);
                            frmValidador.setTitle("Validador " + Context.getContext().getAttribute(Context.TIPO_FORMULARIO));
                            // The validator gets this frame's own menu bar. During a run it
                            // disables menus 0 to 3 of that bar (Archivo, Validar, Utilidades,
                            // Ayuda).
                            frmValidador.setMbrBarraMenus(mbrBarraMenus);
                            frmValidador.pack();
                            // Modal, so this listener blocks until the validator is closed.
                            frmValidador.setModal(true);
                            frmValidador.setVisible(true);
                        }
                    }); // --> fin action listener
                    mnuListaTipos.add(itemLista);
                    JMenu itemListaMenu = new JMenu();
                    itemListaMenu.setText(filename.substring(0, filename.length() - 4));
                    itemListaMenu.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                        }
                    }); // --> fin action listener
                    String formatoValidar = filename.substring(0, filename.length() - 4);
                    // The rules are parsed here only to read the reference-table list and version.
                    // The model is dropped again below.
                    cargarXML(formatoValidar);
                    FormularioModel formulario = (FormularioModel) Context.getContext().getAttribute(formatoValidar);
                    for (int j = 0; j < formulario.getTablasOrigen().size(); j++) {
                        String rutaTabla = formulario.getTablasOrigen().get(j);
                        String nombreTabla = formulario.getTablasDescripcion().get(j);
                        // The map is keyed by table description. A description repeated in another
                        // form overwrites the earlier table path.
                        frmTablaReferencia.getListaTablas().put(nombreTabla, rutaTabla);
                        JMenuItem itemListaTabla = new JMenuItem();
                        itemListaTabla.setText(nombreTabla);
                        itemListaTabla.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                String tablaMostrar = ((JMenuItem) evt.getSource()).getText();
                                frmTablaReferencia.getJCbBTablaReferencia().setSelectedItem(tablaMostrar);
                                frmTablaReferencia.cargarInfoTabla(tablaMostrar);
                                frmTablaReferencia.setTitle("Validador " + tablaMostrar);
                                frmTablaReferencia.pack();
                                frmTablaReferencia.setVisible(true);
                            }
                        });
                        itemListaMenu.add(itemListaTabla);
                        // Recorded inside the table loop, so a form with no reference tables does
                        // not appear in the About dialog.
                        versionArchivos.put(formulario.getTipoFormulario(), formulario.getVersion());
                    }
                    // The combo is rebuilt after each form, so it ends up holding the descriptions
                    // from every form processed.
                    frmTablaReferencia.cargarComboBox();
                    mnuTablasReferencia.add(itemListaMenu);
                    // Removing the cached model makes cargarXML parse the package again when the
                    // user first picks this form.
                    Context.getContext().removeAttribute(formatoValidar);
                    // Only a request to the JVM; memory is not guaranteed to be reclaimed here.
                    System.gc();
                }
            }
            try {
                // System properties are loaded before the extemporaneity dialog and before any
                // reference table can be opened from the menu.
                PropertiesManager.cargarPropiedadesDelSistema();
                JFrmTipoExtemporaneidad frmTipos;
                frmTipos = new JFrmTipoExtemporaneidad(this, true);
                frmTipos.setLocationRelativeTo(null);
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                Dimension frameSize = frmTipos.getSize();
                // Limits the size used for centring to the screen so the computed position is
                // never negative. For example, an 800-high dialog on a 768-high screen is treated
                // as 768 high, giving y = 0.
                if (frameSize.height > screenSize.height) {
                    frameSize.height = screenSize.height;
                }
                if (frameSize.width > screenSize.width) {
                    frameSize.width = screenSize.width;
                }
                frmTipos.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
                frmTipos.pack();
                frmTipos.setModal(true);
                // Modal, so the expiry check below runs only after the user dismisses the dialog.
                frmTipos.setVisible(true);
                // A partir de esta fecha la malla deja de ser valida y la aplicacion se cierra.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                // The parse yields local midnight of that day in the default time zone. Any moment
                // after it counts as expired.
                Date date1 = sdf.parse("01/06/2026");
                Date fecha_actual = new Date();
                if (fecha_actual.after(date1)) {
                    JOptionPane.showMessageDialog(null, "Debe descargar la ultima versi\u00f3n de la malla de validacion.", "Alerta", JOptionPane.WARNING_MESSAGE);
                    // Exits before the main frame is shown, because this runs inside the
                    // constructor.
                    System.exit(0);
                } else {
                    JOptionPane.showMessageDialog(null, "Las IPS debe cargar los archivos FEVRIPS por la plataforma de radicacion, nombrando los archivos con el codigo de habilitacion,"
                            + "\n" + "numero de la factura y el tipo de archivo correspondiente de la siguiente manera:" + "\n\n" + "Para los RIPS use la siguiente nomeclatura: XXXXXXXXXXXX_XXXXX_RIP.JSON,"
                            + "\n" + "Para el archivo de validacion del MSPS: XXXXXXXXXXXX_XXXXX_CUV.JSON" + "\n" + "Para el archivo del XML de la factura validado por la DIAN: XXXXXXXXXXXX_XXXXX_FACTURA.XML " + "\n\n"
                            + " En las reclamaciones con vehiculo asegurado por poliza diferencial debe cargar" + "\n" + "el certificado de pago y reconocimiento con el siguiente formato en el nombre XXXXXXXXXXXX_XXXXX_SOAT.PDF" + "\n\n",
                            "Alerta", JOptionPane.WARNING_MESSAGE);
                }
            } catch (Exception ex) {
                // Any failure in this block shows a message, but the application keeps starting.
                mostrarMensaje(ex.getMessage(), "Error");
                ex.printStackTrace();
            }
        }
    }
}
