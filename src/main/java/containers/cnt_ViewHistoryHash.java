/*
 * Turns each hashing step's probing texts into one history line and appends it to a scrolling
 * list, skipping steps with no text and repeats of the previous line. refreshView builds the line
 * on the calling thread and compares it with lcLastLine, which only refreshView and setInit touch.
 * The list model is changed only inside invokeLater tasks, so additions and clears reach the list
 * in call order.
 */
package containers;

import interfaces.if_Constants;
import interfaces.if_SListener;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Historie des Hashings: eine Zeile je Schritt, dessen Texte (Hashwert, Sondierformeln
 * der vier Verfahren, h'(k)) sich geändert haben. Die Aufrufe kommen aus dem
 * Algorithmenthread; die Liste wird im Event-Thread in Aufrufreihenfolge geändert.
 */
public class cnt_ViewHistoryHash extends JPanel implements if_SListener, if_Constants {
	private DefaultListModel<String> loListModel = new DefaultListModel<String>();
	private JList<String> lstHistory = new JList<String>(loListModel);
	private String lcLastLine = "";
	/**
	 * Prefixes by row index of taSource: rows 1 to 4 get the names of the four probing methods,
	 * and rows 0 and 5 get none.
	 */
	private static final String[] laMethods = {"", "Linear: ", "Linear inv.: ", "Quadratisch: ", "Doppelt: ", ""};

	public cnt_ViewHistoryHash() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEtchedBorder());
		setBackground(Co_DefaultBkgColor);
		setPreferredSize(new Dimension(270, 150));
		JLabel lblTitle = new JLabel("Historie");
		lblTitle.setFont(Co_BoldFont);
		lstHistory.setFont(Co_SmallerStandardFont);
		add(lblTitle, BorderLayout.NORTH);
		add(new JScrollPane(lstHistory), BorderLayout.CENTER);
	}

	/**
	 * Null data clears the list, and only then is false returned; missing source or legend tables
	 * are passed over with true.
	 */
	public boolean refreshView(Object[][] taData, Object[][] taLegend, Object[][] taSource) {
		if (taData == null) {
			setInit();
			return false;
		}
		if (taSource == null || taLegend == null)
			return true;
		String lcLine = "";
		// Example: row 1 holds "3", row 4 holds "-1" and the other rows are blank, so the line
		// becomes "Linear: 3 | Doppelt: Abbruch".
		for (int i = 0; i < 6 && i < taSource.length; i++) {
			String lcText = (String)taSource[i][0];
			if (lcText == null || lcText.trim().length() == 0)
				continue;
			lcLine += (lcLine.length() > 0 ? " | " : "") + laMethods[i]
					+ (lcText.equals("-1") ? "Abbruch" : lcText.trim());
		}
		if (lcLine.length() == 0 || lcLine.equals(lcLastLine))
			return true;
		lcLastLine = lcLine;
		// The step label is the legend cell at [16][2], printed as it is.
		final String lcEntry = "Schritt " + taLegend[16][2] + ": " + lcLine;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				loListModel.addElement(lcEntry);
				lstHistory.ensureIndexIsVisible(loListModel.size() - 1);
			}
		});
		return true;
	}

	/**
	 * Neuer Lauf oder Wiederholung: Liste leeren
	 */
	public boolean setInit() {
		lcLastLine = "";
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				loListModel.clear();
			}
		});
		return true;
	}
}
