package containers;

import classes.bo_BTreeVisualisationStep;
import classes.bo_BinTreeDatastructure;

import interfaces.if_BTListener;
import interfaces.if_BinTListener;
import interfaces.if_Constants;
import interfaces.if_SListener;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows "Schritt n von m" with an input field over n, fed by the linear, binary tree and B tree
 * views.
 */
public class cnt_ViewStepCount extends JPanel implements if_SListener,if_BinTListener,if_BTListener, if_Constants{

	// fields:
	private int lnStep;
	private int lnTotalstep;
	private JTextField stepField;

	
	
	// CONSTRUCTOR:
	/**
	 * Constructor
	 */
	public cnt_ViewStepCount() {
		jbInit();
		lnStep=0;
		lnTotalstep=0;
		stepField = new JTextField(" ");
		add(stepField);
	}

	// construction part
	private void jbInit(){
		this.setBackground(Co_DefaultBkgColor);
		this.setPreferredSize(new Dimension(150,20));
		this.setMinimumSize(new Dimension(150,20));
		// No layout manager, so paint places stepField with setBounds.
		this.setLayout(null);
	}
	
	
	
	
	// VIEW METHODS:
	/**
	 * Paints the component.
	 */
	public void paint(Graphics toG){
		// paint GUI
		super.paint(toG);

		// prepare font
		toG.setFont(new Font("Sans Serif",Font.PLAIN,12));
		
		// header step
		toG.setColor(Co_Header);
		toG.drawString("Schritt "+lnStep,5,20);
		toG.drawString(" von "+lnTotalstep, 74, 20);
		// The field covers the step number drawn at x=5. Its text is rewritten on every paint, so
		// typed input lasts only until the next repaint.
		stepField.setBounds(43, 5, 26, 20);
		stepField.setText(""+lnStep);
	}

	
	
	
	// MODEL INTERACTION METHODS:
	/**
	 * Refreshs the step count on linear view.
	 */
	@Override
	public boolean refreshView(Object[][] taData, Object[][] taLegend, Object[][] taSource) {
		// The last two legend rows hold current and total step in column 2, as Integer. A null
		// legend or one with fewer than two rows shows 0 of 0.
		return this.handleStepArray((taLegend!=null&&taLegend.length>=2? 
				new int[]{(Integer)taLegend[taLegend.length-2][2],(Integer)taLegend[taLegend.length-1][2]}:null));
	}

	/**
	 * Refreshs the step count on symbolical binary tree view.
	 */
	@Override
	public boolean refreshView(Object[][] toFieldTree,
			bo_BinTreeDatastructure toActTree, boolean[] tbWireWrap, int[] tnSteps) {
		return this.handleStepArray(tnSteps);
	}

	/**
	 * Refreshs the step count on b tree view.
	 */
	@Override
	public boolean refreshView(bo_BTreeVisualisationStep toVisualisationStep,
			int tnNodeGrade, boolean tlIsInteger, int[] tnSteps) {
		return this.handleStepArray(tnSteps);
	}
	
	/**
	 * Checks the integer array of tnSteps, an get current step and total steps from it, if possible.
	 * 
	 */
	private boolean handleStepArray(int[] tnSteps){
		// Null or any length other than two resets both counts to zero.
		if(tnSteps!=null&&tnSteps.length==2){
			lnStep = tnSteps[0];
			lnTotalstep = tnSteps[1];
		}else{
			lnStep = 0;
			lnTotalstep = 0;
		}
		this.repaint();
		return true;
	}

	/**
	 * Nothing to reset; always returns true.
	 */
	@Override
	public boolean setInit() {
		return true;
	}

	
	
	
	// OTHER METHODS:
	/**
	 * Returns the displayed step, or -1 if the field holds no number
	 */
	public int getCurrentStep(){
		try{
			// Text that is not an integer, including the initial " " or the "" left by
			// eraseStepField, gives -1.
			return Integer.valueOf(stepField.getText());
		}catch(NumberFormatException nfe){
			return -1;
		}
	}

	/**
	 * Returns the maximal steps
	 */
	public int getTotalStepCount(){
		return lnTotalstep;
	}
	
	/**
	 * Returns the step input field.
	 */
	public JTextField getStepField(){
		return stepField;
	}
	/**
	 * Hidden until showStepField; paint refills the text but does not make the field visible.
	 */
	public void eraseStepField(){
		stepField.setText("");
		stepField.setVisible(false);
	}
	public void showStepField(){
		stepField.setVisible(true);
	}
	
}
