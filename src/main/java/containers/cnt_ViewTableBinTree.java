/*
 * Shows a fixed label reading ViewTableBinTree, placed by absolute coordinates on an etched,
 * opaque panel of 273 by 327 pixels; it takes no data.
 */
package containers;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class cnt_ViewTableBinTree extends JPanel{
	private JLabel lblName = new JLabel();

	/**
	 * Exceptions from building the layout are printed and not rethrown, so construction still
	 * returns a usable panel.
	 */
	public cnt_ViewTableBinTree() {
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception{
	lblName.setVerifyInputWhenFocusTarget(true);
	lblName.setText("ViewTableBinTree");
	this.setBorder(BorderFactory.createEtchedBorder());
	this.setOpaque(true);
	this.setLayout(null);
	this.setPreferredSize(new Dimension(273,327));
	this.setMinimumSize(new Dimension(273,327));
	lblName.setBounds(98,37,109,34);
	this.add(lblName);
}
}
