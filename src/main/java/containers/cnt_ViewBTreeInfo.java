/*
 * Shows, inside a scroll pane, one illustration picture for the B-tree case number carried by each
 * visualisation step. refreshView is the listener callback. It compares the step's case with the
 * one remembered in lnCase and swaps the label's icon only when the case changes. A null step
 * clears both the picture and the remembered case. The nine pictures are loaded from the classpath
 * in the constructor after jbInit, and any failure there is shown in an error dialog.
 */
package containers;

import classes.bo_BTreeVisualisationStep;

import interfaces.if_BTListener;
import interfaces.if_Constants;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;

public class cnt_ViewBTreeInfo extends JScrollPane implements if_BTListener, if_Constants {
// *************************************************
// Container showing an illustration of the current B-tree case
// *************************************************


    // GUI-components of the container
    ScrollPaneLayout Layout = new ScrollPaneLayout();
    JLabel lblBTreeLabel = new JLabel();
    /**
     * The nine picture fields stay null until the constructor loads them. If loading stops early,
     * the later ones stay null, and setting such a field on the label shows no picture.
     */
    ImageIcon imgEinfuegenUntenVoll;
    ImageIcon imgStandardEinfuegen;
    ImageIcon imgEinfuegenObenVoll;
    ImageIcon imgLoeschen1;
    ImageIcon imgLoeschen2a;
    ImageIcon imgLoeschen2b;
    ImageIcon imgLoeschen2c;
    ImageIcon imgLoeschen3a;
    ImageIcon imgLoeschen3b;
    
    // global variables
    int lnCase;

    // *************************************************
    // constructor
    // *************************************************
    public cnt_ViewBTreeInfo() {

        super();

        // jbInit runs first so the viewport holds the label before its background is set. An
        // exception anywhere in this block skips all remaining steps.
        try {
        	// build panel
            jbInit();
            
            // format veiwport: background color
            this.getViewport().setBackground(Co_DefaultBkgColor);
            
            // load case illustrations
            imgEinfuegenUntenVoll = new ImageIcon (cnt_ViewBTreeInfo.class.getResource("/images/img_EinfuegenUntenVoll.JPG"));
            imgStandardEinfuegen = new ImageIcon (cnt_ViewBTreeInfo.class.getResource("/images/img_StandardEinfuegen.JPG"));
            imgEinfuegenObenVoll = new ImageIcon (cnt_ViewBTreeInfo.class.getResource("/images/img_EinfuegenObenVoll.JPG"));
            imgLoeschen1 = new ImageIcon (cnt_ViewBTreeInfo.class.getResource("/images/img_Loeschen1.JPG"));
            imgLoeschen2a = new ImageIcon (cnt_ViewBTreeInfo.class.getResource("/images/img_Loeschen2a.JPG"));
            imgLoeschen2b = new ImageIcon (cnt_ViewBTreeInfo.class.getResource("/images/img_Loeschen2b.JPG"));
            imgLoeschen2c = new ImageIcon (cnt_ViewBTreeInfo.class.getResource("/images/img_Loeschen2c.JPG"));
            imgLoeschen3a = new ImageIcon (cnt_ViewBTreeInfo.class.getResource("/images/img_Loeschen3a.JPG"));
            imgLoeschen3b = new ImageIcon (cnt_ViewBTreeInfo.class.getResource("/images/img_Loeschen3b.JPG"));
            
        } catch (Exception e) {
        	// Reports the failure in a modal dialog with no parent window, using the exception
        	// text as both message and title, then prints the stack trace.
        	JOptionPane.showMessageDialog(null, e.toString(), e.toString(), JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }

    } // constructor

    private void jbInit() throws Exception {
    // included GUI components for View-Dialog of BTree

        // layout of scroll-panel
        this.setBorder(BorderFactory.createEtchedBorder());
        
        // define scrollbar behaviour
        this.setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The vertical scroll bar is always shown, and the horizontal one appears only when the
        // picture is wider than the view.
        this.setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
        
        // background color
        this.setBackground(Co_DefaultBkgColor);
        
		// set background color - label
        this.lblBTreeLabel.setBackground(Co_DefaultBkgColor);
        lblBTreeLabel.setBounds(136, 103, 153, 34);
        
        // add components to panel
        this.getViewport().add(lblBTreeLabel);
    }

    // *************************************************
    // routines required by Listener
    // *************************************************
    public boolean refreshView(bo_BTreeVisualisationStep toVisualisationStep, int tnNodeGrade, boolean tlIsInteger, int[] tnSteps) {
    	
    // refresh gui
        if (toVisualisationStep != null) {
        	// An unchanged case skips setting the same icon again on every step. lnCase starts at
        	// 0, so a first step with case 0 changes nothing.
        	if (lnCase != toVisualisationStep.getCase()) {
        		lnCase = toVisualisationStep.getCase();
        		switch (lnCase) {
	        		// Case 0 sets no picture, so whatever icon is showing stays. lnCase still
	        		// becomes 0, so a later return to the previous case sets its picture again.
	        		case 0:
	        			break;
	        		case 1:
	        			// Cases 1 to 9 map one-to-one onto the nine loaded pictures.
	        			lblBTreeLabel.setIcon(imgStandardEinfuegen);
	        			break;
	        		case 2:
	        			lblBTreeLabel.setIcon(imgEinfuegenUntenVoll);
	        			break;
	        		case 3:
	        			lblBTreeLabel.setIcon(imgEinfuegenObenVoll);
	        			break;
	        		case 4:
	        			lblBTreeLabel.setIcon(imgLoeschen1);
	        			break;
	        		case 5:
	        			lblBTreeLabel.setIcon(imgLoeschen2a);
	        			break;
	        		case 6:
	        			lblBTreeLabel.setIcon(imgLoeschen2b);
	        			break;
	        		case 7:
	        			lblBTreeLabel.setIcon(imgLoeschen2c);
	        			break;
	        		case 8:
	        			lblBTreeLabel.setIcon(imgLoeschen3a);
	        			break;
	        		case 9:
	        			lblBTreeLabel.setIcon(imgLoeschen3b);
	        			break;
	        		default:
	        			// An unknown case returns false, but lnCase already holds it. The same
	        			// case on the next step therefore skips the switch and returns true, with
	        			// the old picture still shown.
	        			return false;
        		}
        	}
        } else {
        	// Without a step the picture is cleared, and so is the remembered case.
        	lblBTreeLabel.setIcon(null);
        	lnCase = 0;
        }
        
        // Reached for a null step, an unchanged case, or a known new case.
        return true;

    }    
    // refreshView

}
// cnt_ViewBTreeInfo
