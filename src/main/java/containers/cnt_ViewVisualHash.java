package containers;

import interfaces.if_Constants;
import interfaces.if_SListener;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

/**
 * Visualisierung der Hashtable sowie der Hashfunktion
 * Verwendung:
 *       Aufrufparameter im Konstruktor: Verbale Beschreibung des Hashing-Algorithmus
 *                                       und Index innerhalb des Hashing-NavigationPanel
 *       Methode refreshView        Neupainten der Komponenten
 *       Data:    Alle durch den Hashing-Algorithmus zu bearbeitenden Daten
 *       Legend:  Alle Werte, die zur Übertragung von Info-Daten (bspw. Verweise) dienen
 *       Source:  Wert, der im aktuellen Schritt hinzugefügt oder entfernt wurde (mit Art der Operation)
 */
public class cnt_ViewVisualHash extends JPanel implements if_SListener, if_Constants {
    private JLabel          lblName                 = new JLabel();
    private DefaultTableModel           loTableModel   = new DefaultTableModel();
    private DefaultTableColumnModel     loTableColumnModel = new DefaultTableColumnModel();
    private myRenderer                  loRenderer     = new myRenderer();
    private JTable                      tblHashtable;
    final int                           COL_COUNT      = 17;
    /**
     * Index of this view within the shared data and legend arrays.
     */
    private int                         lnOffset;
    private int                         lnColCount 	   = 0;          //!< Aktuelle Spaltenzahl der Hashtabelle
    private Object[][]                  laData;                      //!< In refreshView übergebene Referenz
    private Object[][]                  laLegend;                    //!< In refreshView übergebene Referenz
    private JLabel                      lblValue = new JLabel();
    private JLabel                      lblProbingSteps = new JLabel();
    private JLabel                      lblAllSteps = new JLabel();
    private JPanel pLegends = new JPanel(new FlowLayout());          //!< Komponenten-Pointer

    
    public cnt_ViewVisualHash(String name, int offset) {
        lblName.setText(name);
        this.lnOffset = offset;
        try {
            jbInit();
	} catch(Exception e) {
            e.printStackTrace();
	}
    } //cnt_ViewVisualHash
    
  
    // Reine methode zum Auslagern von Anweisungen von der eigentlichen Konstruktor-Schleife
    private void jbInit() throws Exception {  
        // Four equal rows, filled in add order: title, header, table and legend panel.
        GridLayout lLayout = new GridLayout(4,1);
        tblHashtable = new JTable();
        tblHashtable.setModel(loTableModel);
        tblHashtable.setColumnModel(loTableColumnModel);
        setLayout(lLayout);
        tblHashtable.getTableHeader().setEnabled(false);     //!< Keinen Benutzereinfluss auf Header
        tblHashtable.setRowSelectionAllowed(false);          //!< Keinen Benutzereinfluss auf Row Selection
        tblHashtable.setColumnSelectionAllowed(false);       //!< Keinen Benutzereinfluss auf Column Selection
        tblHashtable.setCellSelectionEnabled(false);         //!< Keinen Benutzereinfluss auf Cell Selection
        tblHashtable.getTableHeader().setReorderingAllowed(false);  //!< Keine Spaltenvertauschung
        // DefaultTableModel reports Object for every column, so with no Object editor no cell can
        // be edited.
        tblHashtable.setDefaultEditor(Object.class, null);
        loRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        tblHashtable.setFont(Co_HashBoldFont);
        lblName.setFont(Co_UndertitleBoldFont);
        this.add(lblName);
        tblHashtable.setRowHeight(22);
        tblHashtable.getTableHeader().setFont(Co_BoldFont);
        tblHashtable.getTableHeader().setBackground(Co_TableHeader);
        tblHashtable.setBackground(Co_DefaultBkgColor);
        DefaultTableCellRenderer dr = (DefaultTableCellRenderer)tblHashtable.getTableHeader().getDefaultRenderer();
        dr.setHorizontalAlignment(SwingConstants.CENTER);
        // The table is not inside a JScrollPane, so its header shows only when added as its own
        // component.
        this.add(tblHashtable.getTableHeader());
        this.add(tblHashtable);
        this.add(pLegends);
        lblValue.setFont(Co_SmallerBoldFont);
        lblValue.setForeground(Co_Position);
        lblProbingSteps.setFont(Co_SmallerBoldFont);
        lblProbingSteps.setForeground(Co_Occupied);
        lblAllSteps.setFont(Co_SmallerBoldFont);
        pLegends.setBackground(Co_DefaultBkgColor);
        pLegends.add(lblValue);
        pLegends.add(lblProbingSteps);
        pLegends.add(lblAllSteps);
        this.setBorder(BorderFactory.createEtchedBorder());
        this.setBackground(Co_DefaultBkgColor);
        this.setOpaque(false);
    } //jbInit
    
    
    /**
     * The algorithm thread calls this and changes its arrays afterwards, so the table and labels
     * are changed in the event thread, in call order, from copies of the rows.
     */
    @Override
    public boolean refreshView(Object[][] taData, Object[][] taLegend, Object[][] taSource) {
        // Slot 3 of this view's legend block marks an abort. The dialog is modal and holds the
        // algorithm thread until it is closed.
        if (taLegend != null) {
            int anzLegenden = taLegend.length / 4;
            if (taLegend[anzLegenden * lnOffset + 3][0] == "-1") {
               JOptionPane opAbbruch = new JOptionPane();
               // The dialog is modal, so the table and labels are updated only after it is closed.
               JOptionPane.showMessageDialog(this, "Der Hashing-Algorithmus (" + lblName.getText() + ") wurde abgebrochen." +
                                           "\nDie aktuelle Zahl konnte nicht eingefügt werden.",
                                           "Hashing - " + lblName.getText(), 
                                           JOptionPane.ERROR_MESSAGE);
               opAbbruch.requestFocus();
            }
        }
        final Object[][] laDataCopy = copyRows(taData);
        final Object[][] laLegendCopy = copyRows(taLegend);
        final Object[][] laSourceCopy = copyRows(taSource);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                showView(laDataCopy, laLegendCopy, laSourceCopy);
            }
        });
        return taData != null;
    }

    private static Object[][] copyRows(Object[][] taRows) {
        if (taRows == null) return null;
        Object[][] laCopy = new Object[taRows.length][];
        for (int i = 0; i < taRows.length; i++) {
            laCopy[i] = taRows[i].clone();
        }
        return laCopy;
    }

    /**
     * This method is the data handling function of this class
     * Farben für jeden Tabellenwert werden im Renderer gespeichert
     * tblHashtable - Objekt wird durch Hinzufügen der Daten als Tabelleninhalt neugepaintet
     *
     * @param taData Pointer auf alle Tableninhalte (oder null zum Tabellenlöschen)
     * @param taLegend Pointer auf alle relevanten Informationen, um die Visualisierung nachvollziehbar zu machen
     * @param taSource - restliche Daten, die das Repaint auslösen
     * @return true, wenn Tabellendaten übernommen wurden; false, wenn die Tabelle geleert wurde
     */
    private boolean showView(Object[][] taData, Object[][] taLegend, Object[][] taSource) {
        laData = taData;
        laLegend = taLegend;
        
        // Werte aus Legend in die Statuszeile übertragen
        if (laLegend != null) {
            // laLegend is split the same way. Slots 0 to 3 of this view's block hold the value
            // text, probing steps, total steps and the abort marker. Example: 16 rows with offset
            // 1 read rows 4 to 7.
            int anzLegenden = laLegend.length / 4;
            lblValue.setText ("" + (String)laLegend[lnOffset * anzLegenden +  0][0]);
            // An empty string shows 0. The entry must not be null, since equals is called on it.
            if (laLegend[lnOffset * anzLegenden + 1][0].equals ("")) {
                lblProbingSteps.setText(                                " Sondierschritte: 0 ");
            } else {
                lblProbingSteps.setText(" Sondierschritte: " +           (String)laLegend[lnOffset * anzLegenden + 1][0]);
            }
            if (laLegend[lnOffset * anzLegenden + 2][0].equals ("")) {
                lblAllSteps.setText(                                  " Sondierschritte insgesamt: 0");
            } else {
                lblAllSteps.setText(  " Sondierschritte insgesamt: " + (String)laLegend[lnOffset * anzLegenden + 2][0]);
            }
        } else {
            // Without a legend, the formula text and zero counters are shown.
            lblValue.setText("h(k) = k MOD m ");
            lblProbingSteps.setText(" Sondierschritte: 0 ");
            lblAllSteps.setText(" Sondierschritte insgesamt: 0");
        }
        
        
        // All three arrays fill the single row. Data alone only sets up numbered columns. Null
        // data clears the table and returns false.
        if (taData != null && taLegend != null && taSource != null) {
            // laData holds four equally long blocks, one per view, and lnOffset picks this view's
            // block. Example: 44 rows give 11 fields, and offset 2 reads rows 22 to 32.
            int anzFelder = laData.length / 4;
            // This branch keeps at most one row, so removing the first row drops the previous
            // state before the new one is added.
            if (loTableModel.getRowCount() > 0) loTableModel.removeRow(0); 
            Object [] loRowValues = new Object[anzFelder];
            Object [][] tempColorData = new Object[anzFelder][2];
            for (int i = 0; i < anzFelder; i++) { 
                tempColorData[i][0] = "";   // never null, so setData keeps each colour in its column
                tempColorData[i][1] = taData[lnOffset * anzFelder + i][1];
            }
            if (lnColCount != anzFelder) {     //!< Tabellenänderung, d. h. neue Tabelle
                // The JTable builds its columns from the model, so changing the count rebuilds
                // every column in loTableColumnModel. That is why getColumn(i) below finds
                // columns, and why the header text and renderer are set again on each refresh.
                loTableModel.setColumnCount(anzFelder);
                lnColCount = anzFelder;
            }
            loRenderer.resetVector();
            loRenderer.setData(tempColorData);
            for (int i = 0; i < anzFelder; i++) {
                loRowValues[i] = taData[lnOffset * anzFelder + i][0];
                loTableColumnModel.getColumn(i).setHeaderValue(i + "");
                loTableColumnModel.getColumn(i).setCellRenderer (loRenderer);
            }
            loTableModel.addRow(loRowValues);
            repaint(); 
            return true;
        } else if (taData != null) {
            int anzFelder = laData.length / 4;
            loTableModel.setColumnCount(anzFelder);
            for (int i = 0; i < anzFelder; i++) {
                loTableColumnModel.getColumn(i).setHeaderValue(i + "");
                loTableColumnModel.getColumn(i).setCellRenderer (loRenderer);
            }
            repaint(); 
            return true;
        } else {
            while (loTableModel.getRowCount() > 0) {loTableModel.removeRow(0);}
            loRenderer.resetVector();
            loTableModel.setColumnCount(0);
            // Zero forces setColumnCount on the next full refresh, even if the field count is
            // unchanged.
            lnColCount = 0;
            return false;
        }
    }
    
    
    /**
     * Keine Initialisierung notwendig
     * @return immer true
     */
    @Override
    public boolean setInit() {
        return true;
    } //setInit

} //cnt_ViewVisualHash
