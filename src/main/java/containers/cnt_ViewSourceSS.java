package containers;

import interfaces.if_Constants;
import interfaces.if_SListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * This class displays the underlaying code to the actual step on the right side
 * behind a ScrollPane.
 */
public class cnt_ViewSourceSS extends JPanel implements if_SListener, if_Constants {
	
	// source rows:
	// [i][0]: text of the row
	// [i][1]: color of the row
	Object[][] laSource;

	// initialized?!
	boolean glInitialized;

/**
 * Constructor.
 *
 */
	public cnt_ViewSourceSS() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 * Builds the component.
 *
 */
	private void jbInit() throws Exception{
		setBorder(BorderFactory.createEtchedBorder());
		setBackground(Co_DefaultBkgColor);
		setOpaque(false);
		glInitialized = false;
		setPreferredSize(new Dimension(270,200));
		setMinimumSize(new Dimension(270,200));
		revalidate();
	}

/**
 *	Paints the component.
 *
 */
	public void paint(Graphics toG){

		super.paint(toG);
		int lnRowHeight = 15;

		// check for paintable data
		if(laSource!=null){

			// The first baseline is one row height plus 10 px down (25), and row i's baseline is
			// at 25 + 15*i.
			int lnTopPos = lnRowHeight+10;

			toG.setFont(new Font("Sans Serif",Font.PLAIN,12));

			// draw rows
			for(int i=0;i<laSource.length;i++){
				
				// Only rows whose colour equals Co_SourceColor get a filled band. Column 1 must
				// hold a Color, or the cast fails.
				if(((Color)laSource[i][1]).equals(Co_SourceColor)){
					toG.setColor((Color)laSource[i][1]);
					// The band runs from one row height above the baseline down to it, so it sits
					// behind that row's text.
					toG.fillRect(5,lnTopPos-lnRowHeight,this.getWidth()-10,lnRowHeight);
				}
				toG.setColor(Co_UnsortedColor);
				// Text is always drawn in Co_UnsortedColor, whatever the row colour, 2 px above
				// the row's bottom edge.
				toG.drawString((String)laSource[i][0],10,lnTopPos-2);
			
				lnTopPos+=lnRowHeight;
			}
		}
	}

/**
 * Feedback the source code array to repaint.
 *
 */
	public boolean refreshView(Object[][] taData, Object[][]taLegend, Object[][]taSource){
		// Size is fixed only once until setInit clears the flag: 14 px plus 15 per row, e.g. 10
		// rows give 164.
		if(glInitialized==false&&taSource!=null){
			this.setPreferredSize(new Dimension(270,14+(15*taSource.length)));
			this.setMinimumSize(new Dimension(270,14+(15*taSource.length)));
			this.revalidate();
			glInitialized = true;
		}
		laSource = taSource;
		repaint();
		return true;
	}

	/**
	 * Resets the component by setting {@code glInitialized = false}
	 */
	@Override
	public boolean setInit() {
		glInitialized = false;
		return false;
	}

/**
 * Gets the view ready for printing.
 *
 */
	public JTextArea getSource(){
		// Null until a source array has been received.
		if(laSource==null)return null;
		String lcString = "";
		lcString += "Code:\n\n";

		for(int i=0;i<laSource.length;i++){
			lcString += ((String)laSource[i][0])+"\n";
		}
		JTextArea jtaTextSource = new JTextArea();
		jtaTextSource.append(lcString);
		return jtaTextSource;
	}
}
