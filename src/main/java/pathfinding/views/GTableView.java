package pathfinding.views;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Tabelle mit den Schritten des gewählten Algorithmus (nur lesbar)
 */
@SuppressWarnings("serial")
public class GTableView extends JPanel {

	private DefaultTableModel model;
	private JTable table;

	public GTableView() {
		model = new DefaultTableModel() {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		table = new JTable(model);
		setLayout(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * Ersetzt Kopf und alle Zeilen der Tabelle
	 * @param header Spaltennamen
	 * @param rows Zeilen bis zum angezeigten Schritt
	 */
	public void updateTable(List<String> header, List<List<String>> rows) {
		final Vector<String> columns = new Vector<String>(header);
		final Vector<Vector<String>> data = new Vector<Vector<String>>();
		for (List<String> row : rows)
			data.add(new Vector<String>(row));
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				model.setDataVector(data, columns);
			}
		});
	}

	/**
	 * Leert die Tabelle
	 */
	public void clearTable() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				model.setRowCount(0);
			}
		});
	}
}
