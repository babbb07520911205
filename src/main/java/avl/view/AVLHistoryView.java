/*
 * Shows the executed tree operations as a three-column table (step, operation, node key) inside a
 * scroll pane. The model notifies it through update(Observable, AVLTreeOperation), and only
 * operations of type 6 are handled. Their sub-type picks one of four actions: append one row,
 * remove the last row, append a whole list, or clear the table. Appending or removing a single row
 * moves the selection to the last row, so the newest step stays highlighted.
 */
package avl.view;

import avl.model.operations.AVLTreeOperation;
import avl.model.operations.DeleteNodeOperation;
import avl.model.operations.InsertNodeOperation;
import avl.model.operations.MarkNodeOperation;
import avl.model.operations.RotationOperation;
import avl.model.operations.UpdateHistoryOperation;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 *          Diese View erstellt und verwaltet die Historie der ausgeführten
 *          Operationen.
 * 
 */
public class AVLHistoryView extends JPanel implements ModelObserver {

	/**
	 * JScrollPane zur Historie.
	 */
	private JScrollPane historyPane;

	/**
	 * JTable zur Historie.
	 */
	private JTable historyTable;

	/**
	 * Loader der View.
	 */
	public AVLHistoryView() {
		super();
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		initComponents();
	}

	/**
	 * Initialisiert alle Elemente der View.
	 */
	private void initComponents() {
		final DefaultTableModel model = new DefaultTableModel();
		final DefaultTableCellRenderer alignRenderer = new DefaultTableCellRenderer();

		alignRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		model.setColumnIdentifiers(new Object[] { "Schritt", "Operation", "Knoten" });

		historyTable = new JTable(model);
		// Step and key columns are centred and capped at 50 pixels, which leaves the spare width
		// to the description column.
		historyTable.getColumnModel().getColumn(0).setCellRenderer(alignRenderer);
		historyTable.getColumnModel().getColumn(2).setCellRenderer(alignRenderer);
		historyTable.getColumnModel().getColumn(0).setMaxWidth(50);
		historyTable.getColumnModel().getColumn(2).setMaxWidth(50);

		historyPane = new JScrollPane();
		historyPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		historyPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		historyPane.getViewport().add(historyTable);

		final GridBagLayout layout = new GridBagLayout();
		this.setLayout(layout);

		final GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		this.add(historyPane, c);

	}

	/**
	 * Entfernt alle Eintraege der Historie-Tabelle.
	 */
	public void clearHistory() {
		final DefaultTableModel model = (DefaultTableModel) historyTable.getModel();
		// Rows are removed from the last index down, so removing one never shifts an index still
		// to be visited; on an empty table the loop does not run.
		for (int i = model.getRowCount() - 1; i >= 0; i--) {
			model.removeRow(i);

		}
	}

	@Override
	public void update(Observable arg0, Object arg1) {

	}

	@Override
	public void update(Observable o, AVLTreeOperation op) {
		// Typ 6: Aktualisierung der Historie
		if (op.getOperationType() == 6) {
			final UpdateHistoryOperation updateOp = (UpdateHistoryOperation) op;
			if (updateOp.getType() == 0) {
				// Operation numbers start at 0, so operation n belongs in row n+1. It is added
				// only while the table has fewer rows, which keeps a repeated notice for a step
				// already listed from adding a second row. Example: number 3 with 4 rows gives 4 >
				// 4, which is false, so nothing is added.
				if (updateOp.getOp().getOperationNr() + 1 > historyTable.getModel().getRowCount()) {
					// Nur einfuegen, falls die Operation noch nicht in der
					// Historie steht
					insertEntry(updateOp.getOp());
				}
			}
			else if (updateOp.getType() == 1) {
				// Loesche den letzten Eintrag der Historie
				deleteLastEntry();
			} else if (updateOp.getType() == 2) {
				// Sub-type 2 appends each listed operation in order, without the row-count check
				// used for sub-type 0.
				for (AVLTreeOperation operation : updateOp.getOpList()) {
					insertEntry(operation);
				}
			} else if (updateOp.getType() == 3) {
				clearHistory();
			}
		}
	}

	/**
	 * Fuegt eine durchgefuehrte Operation in die Historie-Tabelle ein
	 * 
	 * @param operation
	 *            Operation, welche durchgefuehrt wurde
	 */
	private void insertEntry(AVLTreeOperation operation) {
		// An operation type other than 1, 2, 4 or 5 still adds a row, holding step 0, an empty
		// description and key 0.
		Integer nr = 0;
		String operationDesc = "";
		Integer nodeKey = 0;

		if (operation.getOperationType() == 2) {
			// The step is shown one-based, so operation number 0 appears as step 1.
			nr = ((InsertNodeOperation) operation).getOperationNr() + 1;
			operationDesc = "Knoten einf\u00fcgen";
			nodeKey = ((InsertNodeOperation) operation).getNode().getKey();
		} else if (operation.getOperationType() == 4) {
			nr = ((DeleteNodeOperation) operation).getOperationNr() + 1;
			operationDesc = "Knoten l\u00f6schen";
			nodeKey = ((DeleteNodeOperation) operation).getNode().getKey();
		} else if (operation.getOperationType() == 5) {
			nr = ((RotationOperation) operation).getOperationNr() + 1;
			if (((RotationOperation) operation).isLeftRotation()) {
				operationDesc = "(Teil)-Baum nach links rotieren";
			} else {
				operationDesc = "(Teil)-Baum nach rechts rotieren";
			}
			nodeKey = ((RotationOperation) operation).getNode().getKey();
		} else if (operation.getOperationType() == 1) {

			int type = ((MarkNodeOperation) operation).getNodeType();
			nr = ((MarkNodeOperation) operation).getOperationNr() + 1;

			// Mark operations are indented by leading spaces. A node type other than 0, 1 or 3
			// leaves the description empty but still records the step and key.
			if (type == 0) {
				operationDesc = "    Suche nach Einf\u00fcge bzw. L\u00f6schstelle";
			} else if (type == 3) {
				operationDesc = "    Suche nach kritischem Knoten";
			} else if (type == 1) {
				operationDesc = "    Kritischer Knoten gefunden";
			}
			nodeKey = ((MarkNodeOperation) operation).getNode().getKey();
		}

		// Fuege einen neuen Eintrag ein
		final DefaultTableModel model = (DefaultTableModel) historyTable.getModel();
		final Object[] entry = new Object[] { nr, operationDesc, nodeKey };
		model.addRow(entry);

		// Neuen Eintrag als ausgewaehlt markieren
		historyTable.setRowSelectionInterval(model.getRowCount() - 1, model.getRowCount() - 1);
		System.out.println("Row added");
	}

	/**
	 * Entfernt den letzten Eintrag aus der Historie-Tabelle
	 */
	private void deleteLastEntry() {
		final DefaultTableModel model = (DefaultTableModel) historyTable.getModel();
		// Needs at least one row: on an empty model the index is -1 and removeRow throws.
		model.removeRow(model.getRowCount() - 1);

		// Den nun letzten Eintrag auswaehlen
		if (model.getRowCount() != 0) {
			historyTable.setRowSelectionInterval(model.getRowCount() - 1, model.getRowCount() - 1);
		}
	}

}
