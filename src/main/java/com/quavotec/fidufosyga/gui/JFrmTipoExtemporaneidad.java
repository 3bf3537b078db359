/*
 * Lists the extemporaneity types that Validador reports, one row per type with its code, its name,
 * and the start and end of its filing and validity periods. It then puts that same list in the
 * Context under TipoExtemporaneidades. The constructor does both through cargarTipos right after
 * building the widgets, so the Context attribute is set as soon as the dialog is created, whether
 * or not it is shown. A read-only text area below the table shows a user message, and Aceptar only
 * closes the dialog.
 */
package com.quavotec.fidufosyga.gui;

import com.quavotec.fidufosyga.common.entitys.TipoExtemporaneidad;
import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.model.Validador;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/*******************************************************************************
 * Proposito: Muestra los tipos de extemporaneidad vigentes con sus fechas y
 * deja la lista en el Context para la validacion.
 */
public class JFrmTipoExtemporaneidad extends javax.swing.JDialog {

    /**
     * Loading happens here rather than when the dialog is displayed, so constructing this dialog
     * is enough to put the list in the Context.
     */
    public JFrmTipoExtemporaneidad(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        cargarTipos();
    }

    private void initComponents() {
        jLblTitulo = new JLabel();
        jScrollPaneTabla = new JScrollPane();
        jTableTipos = new JTable();
        jScrollPaneMensaje = new JScrollPane();
        txtMensaje = new JTextArea();
        jBtnAceptar = new JButton();
        // Cells are read-only. The table only displays what cargarTipos loads.
        tabModelTipos = new DefaultTableModel() {
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        };
        tabModelTipos.addColumn("Codigo");
        tabModelTipos.addColumn("Tipo de Extemporaneidad");
        tabModelTipos.addColumn("Inicio Radicacion");
        tabModelTipos.addColumn("Fin Radicacion");
        tabModelTipos.addColumn("Inicio Vigencia");
        tabModelTipos.addColumn("Fin Vigencia");
        jTableTipos.setModel(tabModelTipos);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("frmTipoExtemporaneidad");
        setTitle("Tipos de Extemporaneidad");

        // Style 1 is Font.BOLD, so the title is bold 12-point Arial.
        jLblTitulo.setFont(new java.awt.Font("Arial", 1, 12));
        jLblTitulo.setText("Tipos de Extemporaneidad");
        jScrollPaneTabla.setViewportView(jTableTipos);
        // Four rows of read-only text wrapped at word boundaries. The scroll pane adds a scrollbar
        // when the message is longer.
        txtMensaje.setColumns(20);
        txtMensaje.setRows(4);
        txtMensaje.setEditable(false);
        txtMensaje.setLineWrap(true);
        txtMensaje.setWrapStyleWord(true);
        jScrollPaneMensaje.setViewportView(txtMensaje);

        jBtnAceptar.setText("Aceptar");
        jBtnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnAceptarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLblTitulo)
                    .add(jScrollPaneTabla, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
                    .add(jScrollPaneMensaje, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, jBtnAceptar))
                .addContainerGap())
        );
        // The table keeps a fixed height of 150 pixels, while both the table and the message area
        // stretch horizontally from 700 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLblTitulo)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPaneTabla, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPaneMensaje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jBtnAceptar)
                .addContainerGap())
        );
        pack();
    }

    /**
     * Carga la tabla TipoDeExtemporaneidad, la muestra y deja la lista en el
     * Context para el Validador.
     */
    private void cargarTipos() {
        List<TipoExtemporaneidad> tipos = Validador.getTipoExtemporaneidadInfo();
        for (TipoExtemporaneidad tipo : tipos) {
            tabModelTipos.addRow(new Object[]{tipo.getCodigoTipo(), tipo.getTipoExtemporaneidad(),
                tipo.getInicio_Radicacion(), tipo.getFin_Radicacion(), tipo.getInicio_Vigencia(), tipo.getFin_Vigencia()});
            // Each pass overwrites the text, so the area ends up with the message of the last type
            // in the list. With an empty list it stays blank and no rows are added.
            txtMensaje.setText(tipo.getMensajeUsuario());
        }
        // The list object itself is stored, so whatever later reads this attribute gets the same
        // list that filled the table.
        Context.getContext().addAttribute("TipoExtemporaneidades", tipos);
    }

    private void jBtnAceptarActionPerformed(ActionEvent evt) {
        // Only closes the window. The Context attribute set at construction stays in place.
        dispose();
    }

    private JLabel jLblTitulo;
    private JScrollPane jScrollPaneTabla;
    private JTable jTableTipos;
    private JScrollPane jScrollPaneMensaje;
    private JTextArea txtMensaje;
    private JButton jBtnAceptar;
    private DefaultTableModel tabModelTipos;
}
