/*
 * Shows the B-tree node grade chosen in a combo box of 2, 3 or 4, the minimum and maximum number
 * of records per node that follow from it, and the input history of the current step. refreshView
 * fills these from each visualisation step. Once setSelectedNodeGrade has set llSelected, a
 * non-zero grade from the step no longer overwrites the displayed range until setLlSelected(false)
 * is called. setSelectedNodeGrade also records the choice in lastValue so undoSelection can put
 * the combo back to it.
 */
package containers;

import classes.bo_BTreeVisualisationStep;

import interfaces.if_BTListener;
import interfaces.if_Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class cnt_ViewBTreeNode extends JPanel implements if_BTListener, if_Constants {
// *************************************************
// Container for choosing Node-Size and show input-history
// *************************************************


    // GUI-components of the container
    JLabel lblKnotengrad = new JLabel();
    JLabel lblMinAnzahl = new JLabel();
    JLabel lblMaxAnzahl = new JLabel();
    JTextField txtMinAnzahl = new JTextField();
    JTextField txtMaxAnzahl = new JTextField();
    JTextArea txaValues = new JTextArea();
    JScrollPane scpValues = new JScrollPane(txaValues);
    /**
     * The choices are Integer objects, and the selected item is cast back to Integer wherever it
     * is read. The combo starts with its first entry, 2, selected.
     */
    Object[] laKnotengrad = {new Integer(2),new Integer(3),new Integer(4)};
    JComboBox cboKnotengrad = new JComboBox(laKnotengrad);
    /**
     * True once a grade was taken from the combo. While it is true, refreshView leaves the minimum
     * and maximum fields alone unless the step's grade is 0.
     */
    boolean llSelected = false;
    JLabel lblValuesInBTree = new JLabel();

    public cnt_ViewBTreeNode() {

        super();

        try {
            jbInit();
        } catch (Exception e) {
            // Layout errors are only printed, and the panel is still returned.
            e.printStackTrace();
        }

    }

    public void addActionListener(ActionListener listener) {
		cboKnotengrad.addActionListener(listener);
	}
	
	public void setSelectedNodeGrade() {
		// The selected grade is stored as lastValue before the match check, whether or not it is
		// one of the listed grades.
		int lnSelected = ((Integer)cboKnotengrad.getModel().getSelectedItem()).intValue();
		lastValue = lnSelected;
		// The three choices differ, so at most one matches; for example, a grade of 3 shows
		// minimum 2 and maximum 5.
		for (int i=0 ; i < laKnotengrad.length; i++) {
			if (lnSelected == ((Integer)laKnotengrad[i]).intValue()) {
				setMinMaxNodeGrade((Integer)laKnotengrad[i]);
				llSelected = true;
			}
		}
	}
	/**
	 * Starts at 2, matching the combo's first entry, so undoSelection before any selection shows
	 * grade 2 again.
	 */
	private Integer lastValue = new Integer(2);
	
	public void undoSelection() {
		// Integer compares by value, so this selects the list entry equal to lastValue even though
		// it is a different object.
		cboKnotengrad.setSelectedItem(lastValue);
	}

    private void jbInit() throws Exception {
    // included GUI components

        // panel layout
        this.setLayout(null);

        // set size of panel
        this.setPreferredSize(new Dimension(340, 184));
        // With the null layout, 340 by 184 covers the fixed bounds below; the lowest child, the
        // history pane, ends at y 170.
        this.setMinimumSize(new Dimension(340, 184));
        
        // set background-color
        this.setBackground(Co_DefaultBkgColor);
        
        // define border
		this.setBorder(BorderFactory.createEtchedBorder());
        
        lblKnotengrad.setBackground(Co_DefaultBkgColor);
        lblKnotengrad.setFont(Co_BoldFont);
        lblKnotengrad.setText("Knotengrad");
        lblMinAnzahl.setFont(Co_StandardFont);
        lblMinAnzahl.setText("Minimale Anzahl der Datensätze pro Knoten:");
        lblMinAnzahl.setBackground(Co_DefaultBkgColor);
        lblMaxAnzahl.setFont(Co_StandardFont);
        lblMaxAnzahl.setText("Maximale Anzahl der Datensätze pro Knoten:");
        lblMaxAnzahl.setBackground(Co_DefaultBkgColor);
        cboKnotengrad.setFont(Co_StandardFont);
        cboKnotengrad.setBackground(Co_DefaultBkgColor);
        // The minimum and maximum fields are disabled so the user cannot type in them, and their
        // text is drawn in the disabled text colour set for them.
        txtMinAnzahl.setEnabled(false);
        txtMinAnzahl.setBorder(BorderFactory.createLineBorder(Co_DefaultBkgColor));
        txtMinAnzahl.setFont(Co_StandardFont);
        txtMinAnzahl.setDisabledTextColor(Co_DisabledTextColor);
        txtMinAnzahl.setBackground(Co_DisabledBkgColor);
        txtMaxAnzahl.setEnabled(false);
        txtMaxAnzahl.setBorder(BorderFactory.createLineBorder(Co_DefaultBkgColor));
        txtMaxAnzahl.setFont(Co_StandardFont);
        txtMaxAnzahl.setDisabledTextColor(Co_DisabledTextColor);
        txtMaxAnzahl.setBackground(Co_DisabledBkgColor);
        txaValues.setBorder(BorderFactory.createLineBorder(Co_DefaultBkgColor));
        txaValues.setFont(Co_StandardFont);
        txaValues.setDisabledTextColor(Color.black);
        txaValues.setSelectedTextColor(Color.black);
        txaValues.setBackground(Co_DisabledBkgColor);
        txaValues.setLineWrap(false);
        txaValues.setEditable(false);
        lblValuesInBTree.setBackground(Co_DefaultBkgColor);
        lblValuesInBTree.setText(" Einfüge- und Löschhistory:");
        lblValuesInBTree.setFont(Co_BoldFont);
        
        // define scrollbar behaviour
        scpValues.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // The history is read-only and unwrapped, with no vertical bar and an always-shown
        // horizontal bar, so it scrolls sideways as one long line.
        scpValues.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        // postition of elements
        lblMinAnzahl.setBounds(16, 50, 255, 20);
        lblKnotengrad.setBounds(16, 15, 182, 20);
        lblMaxAnzahl.setBounds(16, 75, 255, 20);
        txtMinAnzahl.setBounds(285, 50, 39, 19);
        cboKnotengrad.setBounds(284, 15, 41, 21);
        txtMaxAnzahl.setBounds(285, 75, 39, 19);
        lblValuesInBTree.setBounds(16, 100, 200, 30);
        scpValues.setBounds(16, 130, 309, 40);
        // add components to panel
        this.add(lblMinAnzahl);
        this.add(lblKnotengrad);
        this.add(lblMaxAnzahl);
        this.add(txtMinAnzahl);
        this.add(cboKnotengrad);
        this.add(txtMaxAnzahl);
        this.add(lblValuesInBTree);
        this.add(scpValues);
    }

    // *************************************************
    // routines required by Listener
    // *************************************************
    public boolean refreshView(bo_BTreeVisualisationStep toVisualisationStep, int tnNodeGrade, boolean tlIsInteger, int[] tnSteps) {
    	
    // refresh gui
        if (toVisualisationStep != null) {
        	
        	// set node grade according to user-entry or last order
        	int lnNodeGrade = tnNodeGrade;
        	// A grade of 0 clears both fields and the history, and the history is refilled just
        	// below. The clearing must therefore stay before that line.
        	if (lnNodeGrade == 0) {
        		setMinMaxNodeGrade(0);
        	} else if (llSelected == false){
				// A non-zero grade from the step replaces the displayed range only while the user
				// has not picked a grade.
				setMinMaxNodeGrade(lnNodeGrade);
        	}
        	
        	// set input history
        	txaValues.setText(toVisualisationStep.getInputHistory());
        	            
        } else {
        	// Without a step only the history is cleared, and the minimum and maximum fields keep
        	// their last values.
        	txaValues.setText("");
        }
        // Returns false for every step, including a null one.
        return false;

    }
    // refreshView
    
    public void setMinMaxNodeGrade(int tnNodeGrade) {
    	int lnNodeGrade = tnNodeGrade;
    	// Grade 0 empties both fields and also the history area.
    	if (lnNodeGrade == 0) {
    		txtMinAnzahl.setFont(Co_StandardFont);
    		txtMinAnzahl.setText("");
    		txtMaxAnzahl.setFont(Co_StandardFont);
    		txtMaxAnzahl.setText("");
    		txaValues.setText("");
    	} else {
    		txtMinAnzahl.setFont(Co_StandardFont);
    		// Derives the range from the grade: minimum is grade - 1 and maximum is 2 * grade - 1,
    		// so grade 2 shows 1 and 3, and grade 4 shows 3 and 7.
    		txtMinAnzahl.setText(lnNodeGrade-1 + "");
    		txtMaxAnzahl.setFont(Co_StandardFont);
    		txtMaxAnzahl.setText(2*lnNodeGrade-1 + "");
    	}
    }
    
    public int getNodeGrade() {
    	
    	// determine node grade of the tree
		int lnSelected = ((Integer) (cboKnotengrad.getModel().getSelectedItem())).intValue();
		// Reports the combo's current choice, not the grade last passed to refreshView.
		return lnSelected;

    }
    
    public void setLlSelected(boolean tlIfSelected) {
    	// Clearing the flag lets refreshView write the step's grade into the range fields again.
    	llSelected = tlIfSelected;
    }
}
// cnt_ViewBTreeNode
