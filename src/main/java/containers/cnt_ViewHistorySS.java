package containers;

import interfaces.if_Constants;
import interfaces.if_SListener;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Historie der Schritte (Suchen, Sortieren, Binärbaum): eine Tabellenzeile je
 * sehenswertem Schritt, die Zellen in den Farben des Schrittes (über myRenderer).
 * Die Aufrufe kommen aus dem Algorithmenthread; die Werte werden kopiert und die
 * Tabelle im Event-Thread in Aufrufreihenfolge geändert.
 */
public class cnt_ViewHistorySS extends JPanel implements if_SListener, if_Constants {
	private DefaultTableModel loTableModel = new DefaultTableModel() {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private myRenderer loRenderer = new myRenderer();
	private JTable tblHistory = new JTable(loTableModel);
	private JScrollPane scpHistory = new JScrollPane(tblHistory);
	private int lnColWidth = 25;
	private String[] laColNames;	// null => Spalten werden durchnummeriert

	public cnt_ViewHistorySS() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder());
		setBackground(Co_DefaultBkgColor);
		setPreferredSize(new Dimension(270, 150));
		setMinimumSize(new Dimension(270, 100));
		loRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		tblHistory.setDefaultRenderer(Object.class, loRenderer);
		tblHistory.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tblHistory.setRowSelectionAllowed(false);
		tblHistory.getTableHeader().setReorderingAllowed(false);
		tblHistory.setFont(Co_SmallerStandardFont);
		tblHistory.getTableHeader().setFont(Co_SmallerBoldFont);
		tblHistory.setBackground(Co_DefaultBkgColor);
		add(scpHistory, BorderLayout.CENTER);
	}

	/**
	 * Hängt eine Zeile an, wenn die markierte Quelltextzeile als sehenswert gilt
	 * (Spalte 2 = true) oder kein Quelltext übergeben wird; null leert die Tabelle.
	 */
	public boolean refreshView(Object[][] taData, Object[][] taLegend, Object[][] taSource) {
		if (taData == null) {
			setInit();
			return false;
		}
		if (taSource != null && !isHistoryStep(taSource))
			return true;
		int lnFirst = 0;
		int lnLength = taData.length;
		if (taData.length > 0 && taData[0].length == 10) {	// Median of Medians: eine Zeile der Rekursion
			lnFirst = loRenderer.getFirst(taData);
			lnLength = loRenderer.getRowLength(taData);
		}
		final Object[] laValues = new Object[lnLength];
		final Object[][] laColors = new Object[lnLength][2];
		for (int i = 0; i < lnLength; i++) {
			Object loValue = taData[lnFirst + i][0];
			laValues[i] = (loValue == null || loValue.equals(-10)) ? "" : loValue;
			laColors[i][0] = laValues[i];	// nie null, damit jede Farbe in ihrer Spalte bleibt
			laColors[i][1] = taData[lnFirst + i][1];
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				addRow(laValues, laColors);
			}
		});
		return true;
	}

	/**
	 * true, wenn die farbig markierte Quelltextzeile in Spalte 2 true trägt
	 */
	private boolean isHistoryStep(Object[][] taSource) {
		for (int i = 0; i < taSource.length; i++) {
			if (Co_SourceColor.equals(taSource[i][1]))
				return Boolean.TRUE.equals(taSource[i][2]);
		}
		return false;
	}

	private void addRow(Object[] taValues, Object[][] taColors) {
		if (loTableModel.getColumnCount() != taValues.length) {
			clearRows();
			if (laColNames != null && laColNames.length == taValues.length) {
				loTableModel.setColumnIdentifiers(laColNames);
			} else {
				String[] laNames = new String[taValues.length];
				for (int i = 0; i < laNames.length; i++)
					laNames[i] = i + "";
				loTableModel.setColumnIdentifiers(laNames);
			}
			for (int i = 0; i < taValues.length; i++)
				tblHistory.getColumnModel().getColumn(i).setPreferredWidth(lnColWidth);
		}
		loRenderer.setData(taColors);
		loTableModel.addRow(taValues);
		tblHistory.scrollRectToVisible(tblHistory.getCellRect(loTableModel.getRowCount() - 1, 0, true));
	}

	private void clearRows() {
		loRenderer.resetVector();
		loTableModel.setRowCount(0);
	}

	/**
	 * Neuer Lauf: Tabelle leeren
	 */
	public boolean setInit() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				clearRows();
			}
		});
		return true;
	}

	/**
	 * Binärbaum: Zeilen und Farben leeren, die Spaltennamen bleiben
	 */
	public void setInitBinBaum() {
		setInit();
	}

	public void setColWidth(int tnColWidth) {
		lnColWidth = tnColWidth;
	}

	public void setColNames(String[] taColNames) {
		laColNames = taColNames;
	}

	public JTable getTable() {
		return tblHistory;
	}
}
