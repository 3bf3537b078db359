/*
 * Shows, in a read-only two-column table, the code and description pairs of one reference table
 * picked in a combo box. Callers fill listaTablas through getListaTablas, mapping each description
 * to its table name, then call cargarComboBox so the combo lists the descriptions in the TreeMap's
 * sorted order. Picking an item while the dialog is visible calls cargarInfoTabla, which replaces
 * the rows with the entries PropertiesManager returns for that table name. Entries added to
 * listaTablas later do not appear until cargarComboBox runs again.
 */
package com.quavotec.fidufosyga.gui;

import com.quavotec.fidufosyga.model.PropertiesManager;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/*******************************************************************************
 * Proposito: Formulario que muestra las tablas de referencia de los tipos de
 * formulario.
 */
public class JFrmTablaReferencia extends javax.swing.JDialog {

    /**
     * Tablas de referencia: descripcion -> nombre de la tabla en dat.
     */
    private Map<String, String> listaTablas = new TreeMap<String, String>();

    /**
     * Only builds the widgets. The combo and the table stay empty until listaTablas is filled and
     * cargarComboBox is called.
     */
    public JFrmTablaReferencia() {
        initComponents();
    }

    private void initComponents() {
        jLblTablaReferencia = new JLabel();
        jCbBTablaReferencia = new JComboBox();
        jScrollPaneTabla = new JScrollPane();
        jTableRegistros = new JTable();
        // Anonymous subclass so no cell can be edited from the table. Rows are only added through
        // cargarInfoTabla.
        tabModelRegistros = new DefaultTableModel() {
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        };
        tabModelRegistros.addColumn("Codigo");
        tabModelRegistros.addColumn("Descripcion");
        jTableRegistros.setModel(tabModelRegistros);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("frmTablaReferencia");

        jLblTablaReferencia.setText("Tabla de referencia");
        jCbBTablaReferencia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCbBTablaReferenciaActionPerformed(evt);
            }
        });
        jScrollPaneTabla.setViewportView(jTableRegistros);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The combo starts at 300 pixels and the table at 500 wide by 350 high. Both stretch with
        // the window.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(jLblTablaReferencia)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jCbBTablaReferencia, 0, 300, Short.MAX_VALUE))
                    .add(jScrollPaneTabla, GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLblTablaReferencia)
                    .add(jCbBTablaReferencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPaneTabla, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                .addContainerGap())
        );
        pack();
    }

    private void jCbBTablaReferenciaActionPerformed(ActionEvent evt) {
        // Swing fires this action while cargarComboBox clears and refills the combo. The
        // visibility check keeps those events from loading a table while the dialog is hidden. The
        // null check covers the empty combo after removeAllItems.
        if (isVisible() && jCbBTablaReferencia.getSelectedItem() != null) {
            cargarInfoTabla((String) jCbBTablaReferencia.getSelectedItem());
        }
    }

    /**
     * Llena el combo con las descripciones de las tablas de referencia.
     */
    public void cargarComboBox() {
        // Clearing first keeps repeated calls from listing a description twice.
        jCbBTablaReferencia.removeAllItems();
        for (String descripcion : listaTablas.keySet()) {
            jCbBTablaReferencia.addItem(descripcion);
        }
    }

    /**
     * Muestra los registros (codigo y descripcion) de la tabla de referencia.
     *
     * @param descripcion Descripcion de la tabla a mostrar.
     */
    public void cargarInfoTabla(String descripcion) {
        // Drops the rows of the previously shown table before the new entries are added.
        tabModelRegistros.setRowCount(0);
        // The description is the key of listaTablas, and its value is the table name passed to
        // PropertiesManager. Rows follow the iteration order of the returned map.
        Map registros = PropertiesManager.getPropertiesByName(listaTablas.get(descripcion), null);
        Iterator it = registros.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry registro = (Map.Entry) it.next();
            tabModelRegistros.addRow(new Object[]{registro.getKey(), registro.getValue()});
        }
    }

    /**
     * Returns the live map, not a copy, so callers fill it directly before calling cargarComboBox.
     */
    public Map<String, String> getListaTablas() {
        return listaTablas;
    }

    public JComboBox getJCbBTablaReferencia() {
        return jCbBTablaReferencia;
    }

    private JLabel jLblTablaReferencia;
    private JComboBox jCbBTablaReferencia;
    private JScrollPane jScrollPaneTabla;
    private JTable jTableRegistros;
    private DefaultTableModel tabModelRegistros;
}
