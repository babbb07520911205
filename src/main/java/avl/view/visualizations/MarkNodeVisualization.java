package avl.view.visualizations;

import avl.view.AVLMainView;
import avl.view.AVLNodeRepresentation;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

/**
 * In this class, the method for the special visualization of marking nodes is
 * implemented. The nodes are shown with the given colors and fonts for some
 * time; afterwards all nodes that are not filled red are reset to regular
 * colors.
 */
public class MarkNodeVisualization {

	private ArrayList<AVLNodeRepresentation> nodes;

	private AVLMainView panel;

	private ArrayList<Color> borderColors;

	private ArrayList<Color> fillColors;

	private ArrayList<Color> fontColors;

	private ArrayList<Color> balanceFontColors;

	private ArrayList<Font> balanceFonts;

	public MarkNodeVisualization(AVLMainView panel,
			ArrayList<AVLNodeRepresentation> nodes,
			ArrayList<Color> borderColors, ArrayList<Color> fillColors,
			ArrayList<Color> fontColors, ArrayList<Color> balanceFontColors,
			ArrayList<Font> balanceFonts) {
		this.nodes = nodes;

		this.borderColors = borderColors;
		this.fillColors = fillColors;
		this.fontColors = fontColors;
		this.balanceFontColors = balanceFontColors;
		this.balanceFonts = balanceFonts;

		this.panel = panel;
	}

	public void run() {

		// The colour and font lists are read in parallel with nodes by index, so each must hold at
		// least nodes.size() entries.
		for (int i = 0; i < nodes.size(); i++) {
			AVLNodeRepresentation node = nodes.get(i);
			node.setBalanceFontColor(balanceFontColors.get(i));
			node.setFillColor(fillColors.get(i));
			node.setFontColor(fontColors.get(i));
			node.setBorderColor(borderColors.get(i));

			node.setBalanceFont(balanceFonts.get(i));
		}

		this.panel.repaint();

		// stop for some time
		try {
			// The pause scales with the view's speed factor, e.g. factor 2 gives 1000 ms; an
			// interrupt only cuts it short and the reset still runs.
			Thread.sleep((long) (500 * panel.getSpeedFactor()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// remove special colors again
		for (AVLNodeRepresentation node : nodes) {
			// Red-filled nodes keep their fill and font colour; border and balance font are reset
			// for every node.
			if (!node.getFillColor().equals(Color.RED)) {
				node.setFillColor(Color.WHITE);
				node.setFontColor(Color.BLACK);
			}

			node.setBorderColor(Color.BLACK);

			node.setBalanceFont(node.getFont());
		}

		this.panel.repaint();
	}
}
