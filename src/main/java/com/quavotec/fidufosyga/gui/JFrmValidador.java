/*
 * Provides a Swing dialog that collects the input files for the form type currently named in the
 * shared Context, previews them, takes an output directory, validates the files on a background
 * thread and, when no record is rejected, packs the outputs together with an XML summary. The
 * selection buttons fill two structures that are kept in step: the table model of chosen files and
 * registrosArchivos, which maps each file type to one path. jBtnValidarPerformed checks its
 * preconditions, disables the controls and starts ValidadorLoader. The loader hands each file to
 * Validador through Context attributes, can run a second cross-file pass, updates the statistics
 * panel and re-enables the controls in its finally block. setMbrBarraMenus must be called before
 * any validation, because both the start and the end of a run toggle menus 0 to 3 of that bar.
 */
package com.quavotec.fidufosyga.gui;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.exception.GeneralException;
import com.quavotec.fidufosyga.model.ArchivoModel;
import com.quavotec.fidufosyga.model.EstadisticasBean;
import com.quavotec.fidufosyga.model.FormularioModel;
import com.quavotec.fidufosyga.model.PaqueteModel;
import com.quavotec.fidufosyga.model.Validador;
import com.quavotec.fidufosyga.vos.Archivo;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Modal-style dialog holding all widgets as fields; the inner ValidadorLoader reaches into those
 * fields directly, so renaming or retyping a widget affects both the dialog and the loader.
 */
public class JFrmValidador extends javax.swing.JDialog {
    
    /**
     * Maps a file type, as configured for the form, to the full path of the single file chosen for
     * it; a present key is what blocks a second file of the same type and what the loader uses to
     * decide which types to validate.
     */
    private Map<String,String> registrosArchivos;
    /**
     * Supplied from outside through setMbrBarraMenus; it must hold at least four menus, since
     * validation disables and re-enables indices 0 to 3 and a null bar would throw
     * NullPointerException there.
     */
    private JMenuBar mbrBarraMenus;
    
       
    /**
     * Builds the widgets first and the type-to-path map second; no handler can fire between the
     * two steps because the dialog is not yet shown.
     */
    public JFrmValidador() {
        initComponents();
        registrosArchivos= new HashMap<String,String>();
    }
    

    /**
     * Creates every widget, both read-only table models and the nested GroupLayout panels, then
     * sizes the dialog with pack; all fields used by the handlers are assigned here, so it must
     * run before any other method.
     */
    private void initComponents() {
        jPanelEstadistia = new JPanel();
        jLblEstadistica = new JLabel();
        jScrollPaneTablaEstadistica = new JScrollPane();
        jTableRegistros = new JTable();
        pgrGlosados = new JProgressBar();
        lblPorcentajeGlosados = new JLabel();
        pgrValidos = new JProgressBar();
        lblPorcentajeValidos = new JLabel();
        jLblEstValidos = new JLabel();
        jLblEstInvalidos = new JLabel();
        jLblTxtTiempoTrascurrido = new JLabel();
        jLblTiempoTrascurrido = new JLabel();
        jSeparatorTitulo = new JSeparator();
        jPanelDetalleArchivo = new JPanel();
        jsLineCount =  new JSpinner();
        jLblArchivo = new JLabel();
        jLblLineas = new JLabel();
        jScrollPaneTabla = new JScrollPane();
        jTableArchivos = new JTable();
        jBtnSelecionar = new JButton();
        jBtnRemover = new JButton();
        jBtnAsociar = new JButton();
        jBtnVer = new JButton();
        jsllTextoArchivo = new JScrollPane();
        txtTexto = new JTextArea();
        jPanelDirectorioSalida = new JPanel();
        txtDirOut = new JTextField();
        jLblDirSalida = new JLabel();
        jBtnSelecionarDestino = new JButton();
        jPanelAcciones = new JPanel();
        jbtCancelar = new JButton();
        jBtnValidar = new JButton();
        lblValidando = new JLabel();
        jSeparator = new JSeparator();
        jfcSeleccionarArchivo = new JFileChooser();
        // Cells of the file list cannot be edited, so the type and path columns only change
        // through the select, associate and remove handlers.
        tabModelArchivos = new DefaultTableModel() {
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        };          
                      
        // Column order matters: other methods read the type from column 0 and the path from column
        // 1 by index.
        tabModelArchivos.addColumn("Tipo");
        tabModelArchivos.addColumn("Archivo");
        
        jTableArchivos.setModel(tabModelArchivos);   
        jTableArchivos.getColumnModel().getColumn(0).setPreferredWidth(70);
        jTableArchivos.getColumnModel().getColumn(1).setPreferredWidth(225);
        
        // With automatic resizing off, the preferred widths of 70 and 225 pixels are kept and long
        // paths scroll horizontally instead of being squeezed.
        jTableArchivos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    

        // Statistics model built here for the first display; iniTablaEstadistica later replaces it
        // with a new one of the same shape before each refresh.
        tabModelEstadistica= new DefaultTableModel() {
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        };        
        
        // Four columns filled by setearEstadisticas: file name, valid count, rejected count and
        // their total.
        tabModelEstadistica.addColumn("Archivos");
        tabModelEstadistica.addColumn("Validos");
        tabModelEstadistica.addColumn("Invalidos");    
        tabModelEstadistica.addColumn("Total");  
        
        jTableRegistros.setModel(tabModelEstadistica);
        jTableRegistros.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
       

        // Closing the dialog disposes it rather than hiding it, so a later use needs a fresh
        // instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("frmValidador");
        setResizable(false);
        // This mode only lasts until the first button press: the select and destination handlers
        // each set their own mode before showing the chooser.
        jfcSeleccionarArchivo.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        jfcSeleccionarArchivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jfcSeleccionarArchivoActionPerformed(evt);
            }
        });

        jPanelEstadistia.setBorder(BorderFactory.createCompoundBorder(null, BorderFactory.createEtchedBorder()));

        // In java.awt.Font the style value 1 is BOLD and 0 is PLAIN, so the section titles are
        // bold and the percentage labels plain.
        jLblEstadistica.setFont(new java.awt.Font("Arial", 1, 12));
        jLblEstadistica.setText("Estadísticas");

        jTableRegistros.setToolTipText("Resultados de la Validacion");
        jScrollPaneTablaEstadistica.setViewportView(jTableRegistros);

        pgrGlosados.setFont(new java.awt.Font("Arial", 0, 11));

        lblPorcentajeGlosados.setFont(new java.awt.Font("Arial", 0, 11));
        lblPorcentajeGlosados.setHorizontalAlignment(SwingConstants.RIGHT);
        // Percentage labels start at 0% and are only changed by setearEstadisticas.
        lblPorcentajeGlosados.setText("0%");

        pgrValidos.setFont(new java.awt.Font("Arial", 0, 11));

        lblPorcentajeValidos.setFont(new java.awt.Font("Arial", 0, 11));
        lblPorcentajeValidos.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPorcentajeValidos.setText("0%");

        jLblEstValidos.setText("Validos");

        jLblEstInvalidos.setText("Inconsistentes");

        // jLblTxtTiempoTrascurrido receives the elapsed-time text after a run, while
        // jLblTiempoTrascurrido only carries the caption beside it.
        jLblTxtTiempoTrascurrido.setHorizontalAlignment(SwingConstants.RIGHT);
        jLblTiempoTrascurrido.setText("Tiempo de Validación");

        // GroupLayout and LayoutStyle come from the org.jdesktop swing-layout library, not from
        // javax.swing, so their constants are LEADING, TRAILING and RELATED rather than the
        // javax.swing.GroupLayout alignment enums.
        GroupLayout jPanelEstadistiaLayout = new GroupLayout(jPanelEstadistia);
        jPanelEstadistia.setLayout(jPanelEstadistiaLayout);
        jPanelEstadistiaLayout.setHorizontalGroup(
            jPanelEstadistiaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelEstadistiaLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanelEstadistiaLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLblEstValidos, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .add(jLblEstadistica)
                    .add(jLblEstInvalidos)
                    .add(GroupLayout.TRAILING, jPanelEstadistiaLayout.createSequentialGroup()
                        .add(jPanelEstadistiaLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(GroupLayout.LEADING, jPanelEstadistiaLayout.createSequentialGroup()
                                .add(jPanelEstadistiaLayout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(pgrGlosados, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                                    .add(pgrValidos, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanelEstadistiaLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(lblPorcentajeGlosados, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
                                    .add(lblPorcentajeValidos, GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)))
                            .add(GroupLayout.LEADING, jScrollPaneTablaEstadistica, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
                            .add(jPanelEstadistiaLayout.createSequentialGroup()
                                .add(jLblTiempoTrascurrido, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jLblTxtTiempoTrascurrido, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                        .add(17, 17, 17)))
                .addContainerGap())
        );
        jPanelEstadistiaLayout.setVerticalGroup(
            jPanelEstadistiaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelEstadistiaLayout.createSequentialGroup()
                .add(jLblEstadistica)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPaneTablaEstadistica, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLblEstValidos)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanelEstadistiaLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanelEstadistiaLayout.createSequentialGroup()
                        .add(pgrValidos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLblEstInvalidos))
                    .add(lblPorcentajeValidos))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanelEstadistiaLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(pgrGlosados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblPorcentajeGlosados))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanelEstadistiaLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLblTiempoTrascurrido)
                    .add(jLblTxtTiempoTrascurrido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelDetalleArchivo.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEtchedBorder()));

        // Spinner for the preview length, limited to 0 through 500 in steps of 1 and started at
        // 50; mostrarArchivo reads it on every preview. At 0 one line is still shown, because the
        // counter reaches 1 before it is compared.
        jsLineCount.setModel(new SpinnerNumberModel(new Integer(0), new Integer(0), new Integer(500), new Integer(1)));
        jsLineCount.setValue(new Integer(50));

        jLblArchivo.setText("Archivos:");

        jLblLineas.setText("Lineas a previsualizar");

        jTableArchivos.setBorder(BorderFactory.createEtchedBorder());
        jTableArchivos.setToolTipText("Archivos a Validar");
        jScrollPaneTabla.setViewportView(jTableArchivos);

        jBtnSelecionar.setText("Seleccionar");
        jBtnSelecionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnSelecionarActionPerformed(evt);
            }
        });

        jBtnRemover.setText("Remover");
        jBtnRemover.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnRemoverActionPerformed(evt);
            }
        });

        jBtnAsociar.setText("Asociar");
        jBtnAsociar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnAsociarActionPerformed(evt);
            }
        });
        // The Asociar button stays hidden, yet its work still happens, because every successful
        // selection calls asociarOtrosTiposArchivo directly.
        jBtnAsociar.setVisible(false);

        jBtnVer.setText("Ver");
        jBtnVer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnVerActionPerformed(evt);
            }
        });

        txtTexto.setColumns(20);
        // The preview area is read-only; mostrarArchivo replaces its whole text each time it is
        // called.
        txtTexto.setEditable(false);
        txtTexto.setRows(15);
        txtTexto.setToolTipText("Archivo");
        jsllTextoArchivo.setViewportView(txtTexto);

        GroupLayout jPanelDetalleArchivoLayout = new GroupLayout(jPanelDetalleArchivo);
        jPanelDetalleArchivo.setLayout(jPanelDetalleArchivoLayout);
        jPanelDetalleArchivoLayout.setHorizontalGroup(
            jPanelDetalleArchivoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelDetalleArchivoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanelDetalleArchivoLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, jsllTextoArchivo)
                    .add(GroupLayout.LEADING, jPanelDetalleArchivoLayout.createSequentialGroup()
                        .add(jPanelDetalleArchivoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanelDetalleArchivoLayout.createSequentialGroup()
                                .add(jLblLineas)
                                .add(36, 36, 36)
                                .add(jsLineCount, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE))
                            .add(jLblArchivo)
                            .add(jScrollPaneTabla, GroupLayout.PREFERRED_SIZE, 299, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanelDetalleArchivoLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(jBtnRemover, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jBtnVer, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jBtnAsociar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jBtnSelecionar))))
                .addContainerGap())
        );
        jPanelDetalleArchivoLayout.setVerticalGroup(
            jPanelDetalleArchivoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelDetalleArchivoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jsllTextoArchivo, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanelDetalleArchivoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanelDetalleArchivoLayout.createSequentialGroup()
                        .add(jLblArchivo)
                        .add(9, 9, 9)
                        .add(jScrollPaneTabla, GroupLayout.DEFAULT_SIZE, 81, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanelDetalleArchivoLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(jsLineCount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(jLblLineas))
                        .add(17, 17, 17))
                    .add(jPanelDetalleArchivoLayout.createSequentialGroup()
                        .add(jBtnSelecionar)
                        .add(9, 9, 9)
                        .add(jBtnAsociar)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jBtnVer)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jBtnRemover)
                        .addContainerGap())))
        );

        jPanelDirectorioSalida.setBorder(BorderFactory.createEtchedBorder());

        // The output path field cannot be typed into; only the destination chooser fills it, and
        // the run checks the Context attribute rather than this text.
        txtDirOut.setEditable(false);
        txtDirOut.setHorizontalAlignment(JTextField.LEFT);
        txtDirOut.setText("No Seleccionado");
        txtDirOut.setPreferredSize(new Dimension(245, 19));

        jLblDirSalida.setFont(new java.awt.Font("Arial", 0, 12));
        jLblDirSalida.setText("Directorio de salida");

        jBtnSelecionarDestino.setText("Seleccionar Destino");
        jBtnSelecionarDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnSelecionarDestinoActionPerformed(evt);
            }
        });

        GroupLayout jPanelDirectorioSalidaLayout = new GroupLayout(jPanelDirectorioSalida);
        jPanelDirectorioSalida.setLayout(jPanelDirectorioSalidaLayout);
        jPanelDirectorioSalidaLayout.setHorizontalGroup(
            jPanelDirectorioSalidaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelDirectorioSalidaLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanelDirectorioSalidaLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtDirOut, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
                    .add(jPanelDirectorioSalidaLayout.createSequentialGroup()
                        .add(jLblDirSalida)
                        .addPreferredGap(LayoutStyle.RELATED, 19, Short.MAX_VALUE)
                        .add(jBtnSelecionarDestino)))
                .addContainerGap())
        );
        jPanelDirectorioSalidaLayout.setVerticalGroup(
            jPanelDirectorioSalidaLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanelDirectorioSalidaLayout.createSequentialGroup()
                .add(11, 11, 11)
                .add(jPanelDirectorioSalidaLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLblDirSalida)
                    .add(jBtnSelecionarDestino))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(txtDirOut, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(194, 194, 194))
        );

        jPanelAcciones.setBorder(BorderFactory.createEtchedBorder());

        jbtCancelar.setText("Cancelar");
        // Cancel stays disabled until jBtnValidarPerformed enables it, and the loader disables it
        // again when the run ends.
        jbtCancelar.setEnabled(false);
        jbtCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtCancelarActionPerformed(evt);
            }
        });
        // Besides the action listener, a mouse listener is attached whose target method has an
        // empty body, so a click only has the effect of jbtCancelarActionPerformed.
        jbtCancelar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbtCancelarOnClick(evt);
            }
        });

        jBtnValidar.setText("Validar");
        jBtnValidar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnValidarPerformed(evt);
            }
        });

        // Buttons panel: Validar on the left and Cancelar on the right, with a gap that stretches
        // when the panel widens.
        GroupLayout jPanelAccionesLayout = new GroupLayout(jPanelAcciones);
        jPanelAcciones.setLayout(jPanelAccionesLayout);
        jPanelAccionesLayout.setHorizontalGroup(
            jPanelAccionesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelAccionesLayout.createSequentialGroup()
                .add(33, 33, 33)
                .add(jBtnValidar, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 46, Short.MAX_VALUE)
                .add(jbtCancelar)
                .add(40, 40, 40))
        );
        jPanelAccionesLayout.setVerticalGroup(
            jPanelAccionesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanelAccionesLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanelAccionesLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jBtnValidar)
                    .add(jbtCancelar))
                .addContainerGap())
        );

        lblValidando.setFont(new java.awt.Font("Arial", 1, 16));

        // Top level: the file panel on the left, the statistics, output directory and action
        // panels stacked on the right, and the status label below a separator across the full
        // width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanelDetalleArchivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(jPanelDirectorioSalida, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jPanelEstadistia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jPanelAcciones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(lblValidando, GroupLayout.PREFERRED_SIZE, 690, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(jSeparatorTitulo, GroupLayout.DEFAULT_SIZE, 721, Short.MAX_VALUE)
            .add(jSeparator, GroupLayout.DEFAULT_SIZE, 721, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(24, 24, 24)
                .add(jSeparatorTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(jPanelEstadistia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanelDirectorioSalida, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jPanelAcciones, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(jPanelDetalleArchivo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblValidando, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // pack sizes the dialog to the preferred sizes above; because setResizable(false) was
        // called, that size stays fixed.
        pack();
    }
    
    
    /**
     * Installs a brand-new empty statistics model instead of removing rows from the old one; the
     * table-level setting that turns off auto-resizing survives because it belongs to the JTable,
     * not to the model.
     */
    private void iniTablaEstadistica(){        
        tabModelEstadistica= new DefaultTableModel() {
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        };           
        tabModelEstadistica.addColumn("Archivos");
        tabModelEstadistica.addColumn("Validos");
        tabModelEstadistica.addColumn("Invalidos");
        tabModelEstadistica.addColumn("Total");  
        
        jTableRegistros.setModel(tabModelEstadistica);
    }
                
    
    private void jbtCancelarOnClick(MouseEvent evt) {                                    
        
    }                                   

    /**
     * Cancellation is only a status value written into the shared Context; nothing in this dialog
     * interrupts the loader thread, so whether a run stops early depends on code that reads
     * STATUS_VALIDACION.
     */
    private void jbtCancelarActionPerformed(ActionEvent evt) {                                            
      //STATUS_CANCELADO   
      Context.getContext().addAttribute("STATUS_VALIDACION", Context.STATUS_CANCELADO);
                
    }                                           

    /**
     * Adds one file after checking four rules in order: it was picked, it is not already listed
     * (comparing full paths, ignoring case), its name matches a configured file type, and that
     * type has no file yet. A file that passes is previewed, listed and recorded, and then files
     * of the other types from the same folder are added automatically.
     */
    private void jBtnSelecionarActionPerformed(ActionEvent evt) {                                               
      
        // The mode is reset on each use because the destination handler leaves the shared chooser
        // in directories-only mode.
        jfcSeleccionarArchivo.setFileSelectionMode(JFileChooser.FILES_ONLY); 
        jfcSeleccionarArchivo.setDialogTitle("Seleccione el archivo a validar"); 
        // Clearing the filters first keeps them from piling up, since a new MiFiltro is added on
        // every press.
        jfcSeleccionarArchivo.resetChoosableFileFilters();   
        // Two-step lookup: TIPO_FORMULARIO holds a key, and the FormularioModel is stored in the
        // Context under that key.
        String tipoFormulario=(String)Context.getContext().getAttribute("TIPO_FORMULARIO");
        FormularioModel formulario=(FormularioModel)Context.getContext().getAttribute(tipoFormulario);
        MiFiltro filtro = new MiFiltro((ArrayList<String>)formulario.getFiltros());
        jfcSeleccionarArchivo.addChoosableFileFilter(filtro);

         
         int returnVal = jfcSeleccionarArchivo.showOpenDialog(this);         
         
          if(returnVal == JFileChooser.APPROVE_OPTION){
                File archivo = jfcSeleccionarArchivo.getSelectedFile();                
               
                //Valida que el archivo no este repetido
                for (int j = 0; j < jTableArchivos.getRowCount(); j++) {
                   if(archivo.toString().equalsIgnoreCase((String)tabModelArchivos.getValueAt(j, 1)) ){
                          mostrarMensaje("Este archivo ya se encuentra seleccionado","Importante");
                          return;
                    }                   
                }               
                 
                boolean existe=false;
                String tipoArchivo="";
                //Valida permitido y obtiene el tipo de archivo                            
                for (int i = 0; i < formulario.getArchivosValidar().size(); i++) {    
                    String patternStr = formulario.getArchivosValidar().get(i).getFormatoNombre();
                    Pattern pattern = Pattern.compile(patternStr);
                    Matcher matcher = pattern.matcher(archivo.getName());
                    if(matcher.find()) {                      
                        tipoArchivo=formulario.getArchivosValidar().get(i).getTipoArchivo();
                        existe=true;
                        break;
                    }                    
                 }
               
                //Valida mensaje de permitido
                if(!existe){
                  mostrarMensaje("El archivo '"+archivo.getName()+"' no es de ningun tipo permitido por el formulario "+formulario.getTipoFormulario(),"Importante");
                  return;
                }
               
                //Valida que solo se pueda cargar un tipo de archivo a la vez
                if(registrosArchivos.get(tipoArchivo)!=null ){                 
                     mostrarMensaje("Solo se puede cargar un tipo de archivo "+tipoArchivo+" a la vez!! ","Importante");
                    return;
                   
                 }
               
                // The file is only listed when the preview read succeeds; on an I/O error
                // mostrarArchivo has already shown a warning and the selection is dropped.
                if (mostrarArchivo(archivo, txtTexto)){
                    tabModelArchivos.addRow(new Object[]{tipoArchivo,archivo.toString()});
                    registrosArchivos.put(tipoArchivo, archivo.toString());
                    // Must come after the map update, because asociarOtrosTiposArchivo looks up
                    // this type's path in registrosArchivos to find the folder it scans.
                    asociarOtrosTiposArchivo(tipoArchivo);
                }
                

       }


    }

    /**
     * Manual form of the automatic association: it requires exactly one selected row and then
     * scans that file's folder for files of the types still missing.
     */
    private void jBtnAsociarActionPerformed(ActionEvent evt) {                                            
       
       int[] rows = jTableArchivos.getSelectedRows();

       if (jTableArchivos.getRowCount() == 0) {
          mostrarMensaje("Primero debe selecionar un archivo","Importante");
          return;
       }else if(rows.length==0){
         mostrarMensaje("Debe selecionar un archivo del listado de archivos, para obtener los parametros de busqueda","Importante");
         return;
       }else if(rows.length>1){
          mostrarMensaje("Solo se puede selecionar un archivo del listado de archivos, para obtener los parametros de busqueda","Importante");
         return;
       }
       
       // Column 0 holds the type; the scan then takes the path from registrosArchivos, not from
       // the table.
       String tipoArchivo=(String)tabModelArchivos.getValueAt(rows[0],0); 
       asociarOtrosTiposArchivo( tipoArchivo); 
    }  
    
    /**
     * For every configured file type, lists the folder of the given file and registers the first
     * plain file whose name matches that type's pattern, provided the type has no file yet. Types
     * already present, including the one passed in, are skipped, so the call only ever adds rows.
     * Which file counts as first depends on the order File.list returns, which that method does
     * not guarantee.
     */
    private void asociarOtrosTiposArchivo(String tipoArchivo){
                
                File archivo= new File(registrosArchivos.get(tipoArchivo)); 
                String tipoFormulario=(String)Context.getContext().getAttribute("TIPO_FORMULARIO");
                FormularioModel formulario=(FormularioModel)Context.getContext().getAttribute(tipoFormulario);
               
                for (int i = 0; i < formulario.getArchivosValidar().size(); i++) {
                       String patternStr = formulario.getArchivosValidar().get(i).getFormatoNombre();                       
                      
                       Pattern pattern = Pattern.compile(patternStr);
                       // Strips the file name from the full path and keeps the trailing separator.
                       // For example "/data/in/A1.txt" with name "A1.txt" gives "/data/in/", so
                       // adding a child name yields a full path again.
                       String ruta =archivo.toString().substring( 0,archivo.toString().length()-archivo.getName().length());
                       File dir = new File(ruta);
                       // File.list returns null when the path is not a readable directory, and the
                       // null check then skips that type.
                       String[] children = dir.list();
                      
                       if (children != null) {
                         for (int k=0; k<children.length; k++) {
                             // Built from the bare child name, this File is only used for getName;
                             // the directory test uses File(dir, child) so that it resolves
                             // against the scanned folder rather than the working directory.
                             File archivoAComparar = new File(children[k]);
                             if(!new File(dir, children[k]).isDirectory()){  
                                           Matcher matcher = pattern.matcher(archivoAComparar.getName());
                                           if(matcher.find()) {  
                                                 String tipoArchivoBuscar=formulario.getArchivosValidar().get(i).getTipoArchivo();
                                                    // Once a type is registered, later matches for the
                                                    // same type fail this check, so the break only ends
                                                    // the scan early for the file that was just added.
                                                    if(registrosArchivos.get(tipoArchivoBuscar)==null){
                                                            tabModelArchivos.addRow(new Object[]{tipoArchivoBuscar,ruta+archivoAComparar.toString()});
                                                            registrosArchivos.put(tipoArchivoBuscar, ruta+archivoAComparar.toString());
                                                            break;
                                                    }
                                           }
                              }
                       } 
                     }
                        
                 }         
        
    }
                                                            

    /**
     * Previews every selected row in turn, but each call clears the text area first, so only the
     * last selected file stays visible.
     */
    private void jBtnVerActionPerformed(ActionEvent evt) {                                        
       
       int[] rows = jTableArchivos.getSelectedRows();

       if (jTableArchivos.getRowCount() == 0) {
          mostrarMensaje("Primero debe selecionar un archivo","Importante");
          return;
       }else if(rows.length==0){
         mostrarMensaje("Debe selecionar el archivo que desea ver del listado de archivos","Importante");
         return;
       }      
       for (int i = 0; i < rows.length; i++) {
                 String ruta  =(String)tabModelArchivos.getValueAt(rows[i],1);   
                 File archivo= new File(ruta); 
                 mostrarArchivo(archivo, txtTexto);               
       }
    }                                       

    /**
     * Removes each selected row and its map entry together, so the same type can be chosen again
     * afterwards.
     */
    private void jBtnRemoverActionPerformed(ActionEvent evt) {                                            
        int[] rows = jTableArchivos.getSelectedRows();

       if (jTableArchivos.getRowCount() == 0) {
          mostrarMensaje("Primero debe selecionar un archivo","Importante");
          return;
       }else if(rows.length==0){
         mostrarMensaje("Debe selecionar el archivo a remover del listado de archivos","Importante");
         return;
       }

       // Se recorre de atras hacia adelante para que los indices no se desplacen al remover
       for (int i = rows.length - 1; i >= 0; i--) {
                 String tipoArchivo  =(String)tabModelArchivos.getValueAt(rows[i],0); 
                 registrosArchivos.remove(tipoArchivo);
                 tabModelArchivos.removeRow(rows[i]);
             }
    }                                           

    /**
     * Picks the output folder, which is only allowed once at least one input file is listed. The
     * path is stored in the Context with a trailing separator, for example "/out" becomes "/out/",
     * and the loader later reads it from there. Cancelling the chooser keeps any earlier choice.
     */
    private void jBtnSelecionarDestinoActionPerformed(ActionEvent evt) {                                                      
        if (jTableArchivos.getRowCount() == 0) {
          mostrarMensaje("Primero debe selecinar un archivo a validar","Importante");
        }else{
            
            jfcSeleccionarArchivo.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            jfcSeleccionarArchivo.setDialogTitle("Seleccione la carpeta destino");
            // Removes the file-type filter left by the select handler so that folders are not
            // hidden.
            jfcSeleccionarArchivo.resetChoosableFileFilters();   

             int returnVal = jfcSeleccionarArchivo.showOpenDialog(this); 

                 if(returnVal == JFileChooser.APPROVE_OPTION){
                       Context.getContext().addAttribute("DIRECTORIO_SALIDA",jfcSeleccionarArchivo.getSelectedFile().getPath()+File.separator);                       
                       txtDirOut.setText( Context.getContext().getAttribute("DIRECTORIO_SALIDA").toString() );
                  } 
        }
        
    }                                                     

    /**
     * Runs its checks in order and stops at the first failure: files listed, output folder chosen,
     * form type set, no run already in progress, and every mandatory type loaded. Only then does
     * it lock the controls, mark the run as started in the Context and start ValidadorLoader on a
     * new thread. The loader's finally block undoes the locking.
     */
    private void jBtnValidarPerformed(ActionEvent evt) {                                      
                                                      
    
       //Valida cargue de los archivos
       if(jTableArchivos.getRowCount()==0){
            mostrarMensaje("Debe selecionar los archivos a validar","Importante");
                   return;
       } 
               
        //valida directorio Salida                            
       if (Context.getContext().getAttribute("DIRECTORIO_SALIDA") == null) {
          mostrarMensaje("Debe selecionar el directorio destino","Importante");
          return;
       }        
       //Valida el tipo de formulario
       if (Context.getContext().getAttribute("TIPO_FORMULARIO") == null) {
          mostrarMensaje("No se ha selecionado un tipo de formulario","Importante");
          return;
       }
       //Valida Estado
        if (Context.getContext().getAttribute("STATUS_VALIDACION") == Context.STATUS_INICIADO) {
          mostrarMensaje("Ya se esta realizando una validación de archivos","Importante");
          return;
        }
       //Valida cargue de los archivos
        if (!validarCargaArchivos()  ){
           return;
        } 
        //Si pasa todos los Filtros
         lblValidando.setText("Validando Archivo. Por favor espere...");
         // Requires a menu bar with at least four menus, set through setMbrBarraMenus; the loader
         // re-enables the same four indices when the run ends.
         mbrBarraMenus.getMenu(0).setEnabled(false);
         mbrBarraMenus.getMenu(1).setEnabled(false);
         mbrBarraMenus.getMenu(2).setEnabled(false);
         mbrBarraMenus.getMenu(3).setEnabled(false);         
         jbtCancelar.setEnabled(true);
         
         txtTexto.setEnabled(false);
         jsLineCount.setEnabled(false);
         // jBtnValidar itself is not disabled; a second press during a run is turned away by the
         // STATUS_INICIADO check instead.
         jTableArchivos.setEnabled(false);
         jBtnSelecionar.setEnabled(false);
         jBtnRemover.setEnabled(false);
         jBtnAsociar.setEnabled(false);
         jBtnVer.setEnabled(false);
         jBtnSelecionarDestino.setEnabled(false);
         // The status is written before the thread starts, so a press that arrives while the
         // loader is starting up is already refused.
         Context.getContext().addAttribute("STATUS_VALIDACION", Context.STATUS_INICIADO);
          
        // Each run gets a new thread; the loader updates these widgets from that thread and shows
        // its result messages from it as well.
        Thread t = new Thread(new ValidadorLoader(this));
        t.start();
       
        
    } 
    
    private void jfcSeleccionarArchivoActionPerformed(ActionEvent evt) {                                                      
    }    

   
    /**
     * Shows a modal information box over this dialog; the background loader uses it too for its
     * result messages.
     */
    private void mostrarMensaje(String msg, String titulo) {
        JOptionPane.showMessageDialog(this, msg, titulo, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Shows at most as many lines of the file as the spinner holds and returns true, or shows a
     * warning and returns false on any IOException. A missing file raises FileNotFoundException,
     * an IOException, so it also yields false. With the spinner at 50 and a 10-line file, all 10
     * lines appear; at 0 only the first line appears.
     */
    private boolean mostrarArchivo(File fn, JTextComponent pane) {
        boolean retorno = true;
        FileReader fr = null;
        try {         
            
            fr = new FileReader(fn.toString());
            BufferedReader bf = new BufferedReader(fr);
            String line;
            int lineCount = (Integer) jsLineCount.getValue();            
            int conteoLineas = 0;
            pane.setText("");
            
            while ((line = bf.readLine()) != null) {
                conteoLineas++;
                // Each line rebuilds the whole text from getText, so the cost grows with the
                // square of the preview length; the spinner caps the length at 500 lines.
                pane.setText(pane.getText() + line + "\n");
                if (conteoLineas >= lineCount) {
                    break;
                }
            }
            // Returning inside the try still runs the finally block, so the reader is closed on
            // success as well as on error.
            return retorno;
        } catch (IOException e) {
            mostrarMensaje("Ocurrio un error cargando el archivo "
                    + "verifique que no este en uso por otra aplicación o no se encuentre en la ubicación seleccionada","Advertencia");
            e.printStackTrace();
            retorno = false;
        } finally {
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return retorno;
    }

   
    /**
     * Checks every configured type marked mandatory and fails on the first one with no file in
     * registrosArchivos, after naming it in a message. It returns true when the form has no
     * mandatory types. Before checking, it writes a null CodigoHabilitacion into the Context on
     * every call, so each new run starts without that value.
     */
    private boolean validarCargaArchivos() {
        boolean retorno = true;
        String tipoFormulario = (String) Context.getContext().getAttribute("TIPO_FORMULARIO");
        Context.getContext().addAttribute("CodigoHabilitacion", null);
        FormularioModel formulario=(FormularioModel)Context.getContext().getAttribute(tipoFormulario);
        boolean existe;
        //Recorre los archivos a validar
        for (int i = 0; i < formulario.getArchivosValidar().size(); i++) {
            if(formulario.getArchivosValidar().get(i).isEsObligatorio()){
                  existe=false;
                  //Verifica si se cargo un archivo de ese tipo
                  if(registrosArchivos.get(formulario.getArchivosValidar().get(i).getTipoArchivo())!=null ) {
                      existe=true;
                  }  
                 if (!existe){
                        mostrarMensaje("No se ha cargado el archivo de tipo "+formulario.getArchivosValidar().get(i).getTipoArchivo(),"Importante");
                        retorno=false;
                        return retorno;
                   }
            }
        }
        return retorno;
    }

    /**
     * Rebuilds the statistics table with one row per configured type that has a file loaded, in
     * configuration order, and only when the form-level total is not zero. A row counts valid as
     * structural plus cross-check valid, rejected as structural plus cross-check rejected, and
     * shows the sum of all four. For example, 95 valid and 5 rejected, where the cross pass then
     * rejects 3, gives 92 valid, 8 rejected and a total of 100. The bars and labels always show
     * the form-level figures.
     */
    private void setearEstadisticas(FormularioModel formulario) {
        //TEncera de tabla
        iniTablaEstadistica();
        if (formulario.getEstadisticas().getTotalRegistros() != 0) {
            for (int i = 0; i < formulario.getArchivosValidar().size(); i++) {   
                  ArchivoModel modeloArchivo = formulario.getArchivosValidar().get(i);
                  String tipoArchivo = modeloArchivo.getTipoArchivo();
                  if(registrosArchivos.get(tipoArchivo)!=null ) {                      
                      File archivo = new File(registrosArchivos.get(tipoArchivo));
                      tabModelEstadistica.addRow(new Object[]{
                         archivo.getName(),
                         (modeloArchivo.getEstadisticas().getRegistrosValidos()+modeloArchivo.getEstadisticas().getRegistrosValidosCruce()),
                         (modeloArchivo.getEstadisticas().getRegistrosGlosados()+modeloArchivo.getEstadisticas().getRegistrosGlosadosCruce()),
                         (modeloArchivo.getEstadisticas().getRegistrosValidos()+modeloArchivo.getEstadisticas().getRegistrosGlosados()+modeloArchivo.getEstadisticas().getRegistrosValidosCruce()+modeloArchivo.getEstadisticas().getRegistrosGlosadosCruce())
                         }); 
                           
                  }                                  
            }
        }
        EstadisticasBean  estadisticas = formulario.getEstadisticas(); 
        jLblTxtTiempoTrascurrido.setText(estadisticas.getTiempoString());
        pgrGlosados.setValue(estadisticas.getPctGlosados() );
        pgrValidos.setValue(estadisticas.getPctValidos() );
        lblPorcentajeValidos.setText(estadisticas.getPctValidos()+"%");
        lblPorcentajeGlosados.setText(estadisticas.getPctGlosados()+"%");
       
    }
    

   
    /**
     * File chooser filter. Directories are always accepted so that the user can browse. With a
     * pattern list, a name passes when any pattern matches its all-lower-case or all-upper-case
     * form. Otherwise, with a single extension, the name must end in a dot plus that extension in
     * exactly lower or upper case, so "a.Txt" fails the extension test while a pattern such as
     * "txt$" would accept it.
     */
    class MiFiltro extends javax.swing.filechooser.FileFilter {

        /**
         * Only one of these is set, depending on the constructor used; when both are non-null,
         * accept uses the pattern list.
         */
        public String extension;
        public ArrayList<String> extensions;
        
        public MiFiltro(String ext) {
            this.extension = ext;
         }
     
        public MiFiltro(ArrayList<String> ext) {
           this.extensions=ext;
        }
        
       
        @Override
        public boolean accept(File file) {
           boolean retorno=false;
           String filename = file.getName();
           retorno=file.isDirectory();
            if(extensions!=null){            
                       // Every pattern is compiled again on each call, once for each file the
                       // chooser lists.
                       Iterator ite = extensions.iterator();
                       while(ite.hasNext()){
                           String elemento =(String) ite.next();
                        
                            Pattern pattern = Pattern.compile(elemento);
                            
                            Matcher matcher = pattern.matcher(filename.toLowerCase());
                            if(matcher.find()) {  
                                retorno=true;
                           }
                            matcher = pattern.matcher(filename.toUpperCase());
                            if(matcher.find()) {  
                                retorno=true;
                           }
                       }
            }else if (extension!=null) {
                 if (filename.endsWith("." + extension.toLowerCase())
                    || filename.endsWith("." + extension.toUpperCase())) {                
                    retorno = true;
                } 
            }    
          return retorno;
        }

        @Override
        public String getDescription() {
            // The description text is fixed and does not reflect the patterns actually in use.
            return "*.txt; *.TXT";
        }
    }
 
    
        //Clase Interno
     public class ValidadorLoader implements Runnable {
        /**
         * The dialog this loader works for; the loader reads its type-to-path map and changes its
         * widgets and menu bar directly.
         */
        private JFrmValidador ventana;
        public ValidadorLoader(JFrmValidador ventana) {
            this.ventana = ventana;
        }
        /**
         * Runs one validation: a structural pass over every loaded file, an optional cross-file
         * pass, consolidation of the statistics, and then either the package or the removal of the
         * outputs. Validador reads what it should process from the Context attributes set before
         * each call, so those attributes must be written before every validar call. Any exception
         * ends in an error message and cleared statistics, and the finally block always restores
         * the controls.
         */
        public void run() {
            try {
                String tipoFormulario = (String) Context.getContext().getAttribute("TIPO_FORMULARIO");                
                FormularioModel formulario = (FormularioModel) Context.getContext().getAttribute(tipoFormulario);
                // Fresh statistics are attached and displayed first, so numbers from an earlier
                // run do not stay on screen while this one works.
                formulario.setEstadisticas(new EstadisticasBean());
                ventana.setearEstadisticas(formulario);
                long tiempoInicial = System.currentTimeMillis();
                boolean inconsistencias = false;
                boolean inconsistenciasValidacionesNoCruzadas = false;
                

                // Reset before the structural pass and read again after it, so whatever sets this
                // flag during the pass decides whether the cross-file pass runs.
                Context.getContext().addAttribute("REALIZAR_VALIDACION_CRUZADA", false );
                Context.getContext().addAttribute("TIPO_VALIDACION", Context.TIPO_VALIDACION_NORMAL );
                             
                //Inicia Validaciones Normales de estructura
                for (int i = 0; i < formulario.getArchivosValidar().size(); i++) {   
                    ArchivoModel modeloArchivo = formulario.getArchivosValidar().get(i);
                    String tipoArchivo = modeloArchivo.getTipoArchivo();
                    //Si se subio un archivo de este tipo
                    if (ventana.registrosArchivos.get(tipoArchivo)!=null) {
                        File archivo= new File(ventana.registrosArchivos.get(tipoArchivo));
                        Context.getContext().addAttribute("ARCHIVO_ACTUAL", archivo);
                        Context.getContext().addAttribute("TIPO_ARCHIVO", tipoArchivo);
                        // Stores the index of the current model within getArchivosValidar, so the
                        // list order must stay the same during the run.
                        Context.getContext().addAttribute("MODELO_ARCHIVO_ACTUAL", i);
                        //Para las glosas de la FURIPS 1 y 2
                        if (ventana.registrosArchivos.get("FURIPS1")!=null) {
                            File archivof1= new File(ventana.registrosArchivos.get("FURIPS1"));
                            Context.getContext().addAttribute("ARCHIVO_FURIPS1", archivof1);
                        }
                        if (ventana.registrosArchivos.get("FURIPS2")!=null) {
                            File archivof2= new File(ventana.registrosArchivos.get("FURIPS2"));
                            Context.getContext().addAttribute("ARCHIVO_FURIPS2", archivof2);
                        }                        
                         
                        // The statistics returned for this file are kept on its model;
                        // setearEstadisticas and the cross pass read them from there.
                        EstadisticasBean estadisticas =Validador.validar();                        
                        modeloArchivo.setEstadisticas(estadisticas);
                       
                        // Once any file has a rejected record, this flag stays true for the rest
                        // of the run.
                        if (!inconsistencias) {
                            inconsistencias = estadisticas.getRegistrosGlosados() > 0;
                        }
                    }
                }    
                // Snapshot of the structural result, so that the cross pass can be skipped when
                // the structure failed even though the cross pass may later change
                // inconsistencias.
                inconsistenciasValidacionesNoCruzadas =inconsistencias;   
                String mensajeAdicional="";
                 //Valida si debe ejecutar validaciones entre archivos
                if((Boolean)Context.getContext().getAttribute("REALIZAR_VALIDACION_CRUZADA") ){
                      Context.getContext().addAttribute("TIPO_VALIDACION", Context.TIPO_VALIDACION_CRUZADA);
                      for (int i = 0; i < formulario.getArchivosValidar().size(); i++) {   
                        ArchivoModel modeloArchivo = formulario.getArchivosValidar().get(i);
                        String tipoArchivo = modeloArchivo.getTipoArchivo();
                   
                        //Si la validacion anterior fue satisfactoria continua
                        if (!inconsistenciasValidacionesNoCruzadas && modeloArchivo.getNombreArchivoSalida()!=null ) {
                            
                            File archivoValidado = new File(modeloArchivo.getNombreArchivoSalida());
                            Context.getContext().addAttribute("ARCHIVO_ACTUAL", archivoValidado );
                            Context.getContext().addAttribute("TIPO_ARCHIVO", tipoArchivo );
                            Context.getContext().addAttribute("MODELO_ARCHIVO_ACTUAL", i);                            
                            //Obtiene el archivo y ejecuta las validaciones
                            if(modeloArchivo.getEstadisticas().getRegistrosValidos()!=0 ) {
                                    //ejecuta las valiaciones sobre los registros validos
                                    EstadisticasBean estadisticas = Validador.validar();                      
                                    if(!inconsistencias){
                                        inconsistencias = estadisticas.getRegistrosGlosados() > 0;
                                    }
                                    //Actualiza estadisticas de los registros antes del cruce
                                    Long registrosGlosados=estadisticas.getRegistrosGlosados();
                                    modeloArchivo.getEstadisticas().setRegistrosValidos(modeloArchivo.getEstadisticas().getRegistrosValidos()-registrosGlosados);
                                    modeloArchivo.getEstadisticas().setRegistrosGlosadosCruce(registrosGlosados);
                            }                           
                        }else if(inconsistenciasValidacionesNoCruzadas){
                            formulario.borrarArchivosSalida();
                            mensajeAdicional="Las validaciones cruzadas (entre archivos) solo se realizan cuando las demas de estructura sean todas validas!!\n";
                        }
                     }    
                }
                
               // Consolidation comes before the elapsed time and the final display, so the
               // form-level totals include both passes.
               formulario.consolidarEstadisticas();
               // The elapsed time is in milliseconds, measured from just before the structural
               // pass.
               formulario.getEstadisticas().setTiempoTranscurrido(new Integer((int)(System.currentTimeMillis() - tiempoInicial)));
               //Actualiza las estadisticas
               ventana.setearEstadisticas(formulario);
               //Crea el paquete con los archivos    
               String destino = (String) Context.getContext().getAttribute("DIRECTORIO_SALIDA");
               
               // The package is built only when neither pass rejected any record; otherwise the
               // outputs and temporary files are deleted and the user is told why.
               if (!inconsistencias) {//cuando el archivo no tiene inconsistencias...                    
                   if (crearPaquete(formulario, destino)) {
                       ventana.mostrarMensaje("No se encontraron inconsistencias en los archivos y se creo el paquete","Importante");
                   }
               } else {
                   formulario.borrarArchivosSalida();
                   formulario.borrarArchivosTemporales();
                   ventana.mostrarMensaje("Se encontraron inconsistencias en los archivos, por lo que no se creo el paquete\n"+mensajeAdicional, "Importante");
               }   
        }catch(Exception ex)
        {
            Logger.getLogger(JFrmValidador.class.getName()).log(Level.SEVERE, null, ex);
            ventana.mostrarMensaje("Revise la cantidad de Columnas en los registros","Error");
            ventana.setearEstadisticas(new FormularioModel());
            return;
        }
        finally{
          System.out.println("Fin Validacion");
          Context.getContext().addAttribute("STATUS_VALIDACION", Context.STATUS_TERMINADO);
          ventana.lblValidando.setText("");
                 
          ventana.mbrBarraMenus.getMenu(0).setEnabled(true);
          ventana.mbrBarraMenus.getMenu(1).setEnabled(true);
          ventana.mbrBarraMenus.getMenu(2).setEnabled(true);
          ventana.mbrBarraMenus.getMenu(3).setEnabled(true);  
          ventana.jbtCancelar.setEnabled(false);
          ventana.txtTexto.setEnabled(true);
          ventana.jsLineCount.setEnabled(true);
          ventana.jTableArchivos.setEnabled(true);
          ventana.jBtnSelecionar.setEnabled(true);
          ventana.jBtnRemover.setEnabled(true);
          ventana.jBtnAsociar.setEnabled(true);
          ventana.jBtnVer.setEnabled(true);
          ventana.jBtnSelecionarDestino.setEnabled(true);
         
        }    
     
     }
     
        /**
         * Builds the package and reports success as a boolean, after showing a warning for a
         * missing package name, for no output files or for a packaging failure. The list passed to
         * PaqueteModel maps each path to a flag: output files and the XML summary are flagged
         * true, the copied rule file false. Any GeneralException from crearResumenXML is not
         * caught here.
         */
        public boolean crearPaquete(FormularioModel formulario, String destino) {
            String nombrePaquete = formulario.getNombrePaquete();
            if (nombrePaquete == null) {
                ventana.mostrarMensaje("No se definio formato para el nombre del paquete en el archivo de configuracion de " + formulario.getTipoFormulario(),"Adventencia");
                return false;
            }
            List<String> archivos = formulario.getArchivosSalida();
            if (archivos.size() == 0) {            
                ventana.mostrarMensaje("No hay registros validos para empaquetar","Adventencia");
                return false;
            }
            Iterator<String> iterArch = archivos.iterator();
            Map<String, Boolean> lista = new HashMap<String, Boolean>();
            String nombrearchc;
  
            // A Map is used, so two output paths that end up with the same name collapse into a
            // single entry.
            while (iterArch.hasNext()) {
                nombrearchc = iterArch.next();
                //cambiamos extension a nombrearchc
                int cont = nombrearchc.length();
                // Only a lower-case ".txt" ending is changed, and only in the name placed in the
                // list; for example "/out/A1.txt" becomes "/out/A1.val".
                String ext = nombrearchc.substring(cont - 4);
                if (ext.equals(".txt")) {
                    nombrearchc = nombrearchc.replaceAll("\\.txt$", ".val");
                }
                lista.put(nombrearchc, true);
            }
            //Bloque que agrega el archivo de configuracion 
            
            String reglasValidacion = System.getProperty("user.dir") + File.separator + "dat" + File.separator + formulario.getTipoFormulario();                
            String reglasValidacionConExt=reglasValidacion+".xml";
            Archivo.copiar(reglasValidacion, reglasValidacionConExt);
           
            lista.put(reglasValidacionConExt, false);
            
            String archivoXML="";
            // Only the FURIPS form adds filing details: from the array Validador returns, index 1
            // is passed as the filing type and index 0 as the habilitation code. If those calls
            // throw I/O exceptions, the error is only logged and packaging goes on.
            if(formulario.getTipoFormulario().equals("FURIPS")){            
                try{
                String[] tipo = Validador.getResumenTipoExtemporaneidad();
                archivoXML=crearResumenXML(formulario,destino,tipo[1],tipo[0]);
                }
                catch (FileNotFoundException ex) {
                    Logger.getLogger(JFrmValidador.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(JFrmValidador.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            else{
                 // Empty strings make crearResumenXML leave out both optional Campo elements.
                 archivoXML=crearResumenXML(formulario,destino,"","");
            }
            
            //Bloque que agrega el archivo de Resumen XML
            lista.put(archivoXML, true);
           
            //Instancia el Modelo paquete para enviar como parametro todo el zip
            PaqueteModel paquete = new PaqueteModel(nombrePaquete, lista, destino);
            try {
                paquete.empaquetar();
             } catch (Exception e) {
                ventana.mostrarMensaje("No se pudo crear el paquete con los archivos de salida Error:"+e.getMessage(),"Adventencia");
                return false;
            }
            return true;
        }
    
        
        //metodo para crear xml de resumen
        private String crearResumenXML(FormularioModel formulario, String destino,String tipoR,String codHabilitacion) {     
            try {    
                 
                // The formatted text is split character by character below, so the loop depends on
                // this exact pattern of separators.
                DateFormat df=new java.text.SimpleDateFormat("dd/MM/yy HH:mm");                 
                 Date date = new Date();

                DocumentBuilderFactory  documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder  documentBuilder = documentBuilderFactory.newDocumentBuilder();                
             
                Document document = documentBuilder.newDocument();    
               
                Element rootElement = document.createElement("Paquete");    
                document.appendChild(rootElement);           
              
                Element nodoFormulario = document.createElement("Formulario");
                
                Element campo = document.createElement("Campo");
                campo.setAttribute("TipoFormulario", formulario.getTipoFormulario());
                nodoFormulario.appendChild(campo);
                
                campo = document.createElement("Campo");
                campo.setAttribute("VersionMalla", "4.0");
                nodoFormulario.appendChild(campo);                         
               
                // Both values must be non-empty for the filing-type and habilitation-code fields
                // to be written; otherwise both are left out.
                if(tipoR.length()>0 && codHabilitacion.length()>0)
                { 
                     campo = document.createElement("Campo");
                     campo.setAttribute("TipoRadicacion",tipoR);
                     nodoFormulario.appendChild(campo);
                     
                    campo = document.createElement("Campo");
                    campo.setAttribute("codigoHabilitacion",codHabilitacion);
                    nodoFormulario.appendChild(campo);
                    
                }
                campo = document.createElement("Campo");
                campo.setAttribute("VersionFormulario", formulario.getVersion());
                String fch = df.format(date);  
                String dia = "";
                String mes = "";
                String ano = "20";
                String hora = "";
                String minutos = "";
                String vlr = "";
                int cont = 0;
                int fin=fch.length();
                // Counts separators as it walks the text: before the first slash it collects the
                // day, then the month, then the two-digit year after the prefix "20", then the
                // hour after the space and the minutes after the colon. The Fecha value is
                // therefore twelve digits in day, month, four-digit year, hour, minute order.
                for (int i=0;i<fin;i++)
                {
                    vlr = fch.substring(i,i+1);
                    if (vlr.equals("/"))
                    {            
                        cont++;
                    }
                    if(vlr.equals(" "))
                    {
                        cont++;
                    }
                    if(vlr.equals(":"))
                    {
                        cont++;
                    }
                    if(cont==0)
                    {
                        dia = dia + fch.substring(i, i+1);
                    }
                    else if (cont==1)
                    {
                        if(!vlr.equals("/"))
                        {
                            mes = mes + fch.substring(i, i+1);
                        }
                    }
                    else if (cont==2)
                    {
                        if(!vlr.equals("/"))
                        {
                            ano = ano + fch.substring(i, i+1);
                        }
                    }
                    else if (cont==3)
                    {
                        if(!vlr.equals(" "))
                        {
                            hora = hora + fch.substring(i, i+1);
                        }
                    }
                    else if (cont==4)
                    {
                        if(!vlr.equals(":"))
                        {
                            minutos = minutos + fch.substring(i, i+1);
                        }
                    }
                    
                    
                }
                // Controlar valor fecha.
                fin = dia.length();              
                
                // The pattern already pads day and month to two digits, so these checks only add a
                // zero to a one-digit value.
                if (fin==1)
                {
                    dia = "0" + dia; 
                }
                fin = mes.length();
                if (fin==1)
                {
                    mes = "0" + mes; 
                }
                fch = dia + mes + ano + hora + minutos;
                campo.setAttribute("Fecha",fch);
                nodoFormulario.appendChild(campo);
                // Para obtener valor del TipoReclamacionOGlosa.
                campo = document.createElement("Campo");  
                // The value stays null unless Validador.ReclamacionOglosa is set: an empty value
                // gives "N", "0" or "1" gives "G", and anything else leaves it null.
                String TipoReclamacion=null;
                if (Validador.ReclamacionOglosa!=null)
               {
                   if (Validador.ReclamacionOglosa.equals(""))
                   {
                       TipoReclamacion = "N";
                   }
                   else 
                   {
                        if (Validador.ReclamacionOglosa.equals("0") || Validador.ReclamacionOglosa.equals("1"))
                           {
                                TipoReclamacion="G";
                           }

                   }
               }
               
                campo.setAttribute("TipoReclamacion",TipoReclamacion);
                nodoFormulario.appendChild(campo);
                
                
                // In the DOM, appending a node that is already a child moves it rather than
                // copying it, so this Campo still appears only once, as the last child.
                nodoFormulario.appendChild(campo);
                rootElement.appendChild(nodoFormulario);                                                  

                //nodo principal archivos
                Element archivos = document.createElement("Archivos");               
                for (int i = 0; i < formulario.getArchivosValidar().size(); i++) {    
                    ArchivoModel modeloArchivo = formulario.getArchivosValidar().get(i);
                    if(modeloArchivo.getNombreArchivoSalida()!=null){                      
                        
                        //nodo archivo
                        Element archivo = document.createElement("Archivo");
                        Element registro = document.createElement("Registro");
                        
                        File rutaArchivo= new File(modeloArchivo.getNombreArchivoSalida());
                        String nombreArchivo=rutaArchivo.getName();
                        
                        archivo.setAttribute("Tipo", modeloArchivo.getTipoArchivo());                            
                        // Uses the same .txt to .val rename as crearPaquete, so the summary names
                        // match the packaged files.
                        nombreArchivo=nombreArchivo.replaceAll("\\.txt$", ".val");
                        archivo.setAttribute("Nombre", nombreArchivo);                        
                        // The count written is the valid figure after the cross pass, since that
                        // pass subtracts its rejections from the model's valid count.
                        registro.setAttribute("Cantidad",  modeloArchivo.getEstadisticas().getValidosString());                  
                        
                        archivo.appendChild(registro);
                        archivos.appendChild(archivo); 
                        // Appending the same Archivos element again on each match moves it,
                        // leaving exactly one under the root; when no model has an output file the
                        // element is never attached.
                        rootElement.appendChild(archivos);
                    }
                }
       
                String nombrePaquete =formulario.getNombrePaquete();
                //Reemplaza la extensión del archvo
                int index = nombrePaquete.toLowerCase().lastIndexOf(".pak");
                nombrePaquete= nombrePaquete.substring(0, index);
               
                String nombreXML = nombrePaquete +".xml";
                            
                        // write the content into xml file
                
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();   
                DOMSource source = new DOMSource(document);	
                // The writer is closed in the inner finally even when transform fails, and the
                // outer catch then wraps that failure.
                PrintWriter outputStream = new PrintWriter(nombreXML);
 	        StreamResult result = new StreamResult(outputStream);	   
                try {
                    transformer.transform(source, result);  
                } finally {
                    outputStream.close();
                }
                
                return nombreXML; 
                
            } catch (Exception ex) {
                GeneralException e = new GeneralException("No se pudo crear el archivo resumen de la validacion ",ex);
                ex.printStackTrace();
                throw e;
            }
        }
     
        
      }
   
      
     /**
      * Returns the bar whose first four menus are locked during a run.
      */
     public JMenuBar getMbrBarraMenus() {
        return mbrBarraMenus;
      }

    /**
     * Must be called with a bar of at least four menus before the user presses Validar.
     */
    public void setMbrBarraMenus(JMenuBar mbrBarraMenus) {
        this.mbrBarraMenus = mbrBarraMenus;
    }
    
    private JButton jBtnAsociar;
    private JButton jBtnRemover;
    private JButton jBtnSelecionar;
    private JButton jBtnSelecionarDestino;
    private JButton jBtnValidar;
    private JButton jBtnVer;
    private JLabel jLblArchivo;
    private JLabel jLblDirSalida;
    private JLabel jLblEstInvalidos;
    private JLabel jLblEstValidos;
    private JLabel jLblEstadistica;
    private JLabel jLblLineas;
    private JLabel jLblTiempoTrascurrido;
    private JPanel jPanelAcciones;
    private JPanel jPanelDetalleArchivo;
    private JPanel jPanelDirectorioSalida;
    private JPanel jPanelEstadistia;
    private JScrollPane jScrollPaneTabla;
    private JScrollPane jScrollPaneTablaEstadistica;
    private JSeparator jSeparator;
    private JSeparator jSeparatorTitulo;
    private JTable jTableArchivos;
    private JTable jTableRegistros;
    private JLabel jLblTxtTiempoTrascurrido;
    private JButton jbtCancelar;
    /**
     * Preview length read by mostrarArchivo; it is disabled during a run so the value cannot
     * change while files are being processed.
     */
    private JSpinner jsLineCount;
    private JScrollPane jsllTextoArchivo;
    private JLabel lblPorcentajeGlosados;
    private JLabel lblPorcentajeValidos;
    /**
     * Shows the progress text while a run is active; the loader clears it at the end.
     */
    private JLabel lblValidando;
    private JProgressBar pgrGlosados;
    private JProgressBar pgrValidos;
    /**
     * Shows the chosen output folder with its trailing separator, copied from the Context after
     * each choice.
     */
    private JTextField txtDirOut;
    private JTextArea txtTexto;
    /**
     * One chooser is shared by file selection and folder selection, which is why each handler
     * resets its mode, title and filters before use.
     */
    private JFileChooser jfcSeleccionarArchivo;
    /**
     * Its rows mirror registrosArchivos: every add and remove updates both, with the type in
     * column 0 and the path in column 1.
     */
    private DefaultTableModel tabModelArchivos;
    /**
     * Replaced by a new model each time the statistics are refreshed, so other code should not
     * keep a reference to an old instance.
     */
    private DefaultTableModel tabModelEstadistica; 
}
