/*
 * Abstract internal frame that child visualisation windows extend: it holds the playback state
 * flags, declares the file, print, path and player handlers each subclass supplies, and guards
 * input fields while a visualisation is set up. While llInitialised is true and llEditInput false,
 * key presses in a guarded field are swallowed, and a typed character asks through isInputEditable
 * whether to change the input. If the user agrees, eh_Stop runs and llEditInput opens the field
 * for further typing.
 */
package interfaces;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public abstract class ac_ChildFrm extends JInternalFrame implements if_Constants {

	protected boolean llInitialised; 		// kann Visualisierung gespielt werden?
	protected boolean llPaused; 			// kann Visualisierung fortgesetzt werden?
	protected boolean llEditInput; 			// warnt, falls während geplayed eingegeben wird
	protected boolean llReady; 				// nur StepMode, synonym zu Play/Pause
	protected boolean llStepCountCalculated; // wurde die Zahl aller Visualisierungsschritte errechnet?
	protected int lnTotalStepCount; 		// alle Visualisierungsschritte
	
    protected boolean isStarted = false;

	abstract public boolean openFile(String tcPath);
	abstract public boolean closeChild();
	abstract public String saveData(); // returns path that data were saved under
	abstract public Component[] printForm();
	abstract public String getPath();
	abstract public boolean setPath(String child_title);
	abstract protected void eh_Play();
	abstract protected void eh_Pause();
	abstract public void eh_Stop();
	abstract protected void eh_Step();
	abstract protected void eh_Back();
	abstract protected void eh_Reset();
	abstract protected void eh_GoBegin();
	abstract protected void eh_GoEnd();
	abstract public void eh_FullScreen(If_AddChild toMainFrm);
	abstract public void setVisibility();
	/**
	 * Both hooks do nothing unless a subclass overrides them.
	 */
	public void setFinished(){}; // default
	public void setReady(){};

	// blockiert Eingaben während der Visualisierung und fragt vor einer Änderung nach
	protected void addKeyListener(final JTextField txtInputField) {
		txtInputField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				if(llInitialised && !llEditInput) { 	// visualisation is running
					if(isInputEditable()) {
						eh_Stop();
						llEditInput 			= true;
						llStepCountCalculated 	= false;
					} else {
						// Cancelling the dialog drops the typed character, so the field text stays
						// unchanged.
						e.consume();
					}
				}
			}
			public void keyPressed(KeyEvent e) {
				if(llInitialised && ! llEditInput) {
					// Consuming the press also blocks editing keys such as Backspace and Delete,
					// which act on key press rather than on key typed.
					e.consume();
				}
			}
		});
	}
	
	protected boolean isInputEditable() {
		// The dialog is skipped once llEditInput is set. Only OK counts as consent, since
		// OK_OPTION and YES_OPTION share one value; Cancel or closing the dialog gives false.
		boolean res = llEditInput || JOptionPane.showInternalConfirmDialog(this, Cc_InputEditWarning, "Warnung", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
		if(res) {
			isStarted = false;
		}
		return res;
	}
	
	protected boolean confirmReset() {
		// Gives true only for OK; Cancel or closing the dialog gives false.
		int tmp = JOptionPane.showInternalConfirmDialog(this, Cc_ResetWarning, "Warnung", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
		if(tmp == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}
}
