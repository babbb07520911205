/*
 * Implements an internal form that turns a typed list of keys into a B-tree animation and then
 * lets single keys be added or deleted. Typed text is cleaned by transformString, whose type-mode
 * flags persist across calls, and the checked values go to bo_BTreeController, which drives the
 * four view containers attached in the constructor. Control-bar commands arrive through
 * actionPerformed and map to the eh_ handlers, which move the controller through play, step,
 * pause, back and reset while the inherited flags llInitialised, llPaused and llEditInput record
 * where the run stands. A run must be started by play before back, delete or resume act, and add
 * and delete are enabled only once the controller reports the end.
 */
package forms;

import classes.Utilities;
import classes.bo_BTreeController;

import containers.cnt_Control;
import containers.cnt_PrintHeader;
import containers.cnt_ViewBTreeInfo;
import containers.cnt_ViewBTreeNode;
import containers.cnt_ViewStepCount;
import containers.cnt_ViewVisualBTree;

import interfaces.If_AddChild;
import interfaces.ac_ChildFrm;
import interfaces.if_Constants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class frm_BTree extends ac_ChildFrm implements ActionListener, if_Constants, ChangeListener {

	JButton    cmdRandom   = new JButton();
	JButton    cmdAddNode  = new JButton();
	JButton    cmdDelNode  = new JButton();
	JButton    cmdReset    = new JButton();

	JTextField txtEingabeliste = new JTextField(); //Feld für die Eingabeliste
	JTextField txtAddNode      = new JTextField(); //Feld um eine Knoteneinzufügen
	JTextField txtDelNode      = new JTextField(); //Feld um einen Knoten zu löschen

	JLabel     lblEingabeliste      = new JLabel();
	JLabel     lblNode              = new JLabel();
	JPanel     cntUmrandungEingabe  = new JPanel();
	JPanel     cntColorDescription  = new JPanel();
    JLabel     lblNormalColor       = new JLabel();
    JLabel     lblChangedColor      = new JLabel();
    JLabel     lblDeletedColor      = new JLabel();
    JLabel     lblNormalColorText   = new JLabel();
    JLabel     lblChangedColorText  = new JLabel();
    JLabel     lblDeletedColorText  = new JLabel();

    /**
     * Parsing state for transformString that survives between calls: llGoOnWithInt picks
     * whole-number parsing, llStarted records that the first accepted character has fixed the
     * mode, and llIsInteger is the mode sent to the controller. Only eh_Reset and eh_Stop put them
     * back to these start values.
     */
    boolean llIsInteger   = true;
    boolean llGoOnWithInt = true;
    boolean llStarted     = false;

	cnt_Control cntControl;
	cnt_ViewVisualBTree     cntViewVisualBTree  = new cnt_ViewVisualBTree();
	cnt_ViewBTreeNode       cntViewBTreeNode    = new cnt_ViewBTreeNode();
	cnt_ViewBTreeInfo       cntViewBTreeInfo    = new cnt_ViewBTreeInfo();
	cnt_ViewStepCount       cntViewStepCount    = new cnt_ViewStepCount();
	cnt_PrintHeader         cntPrintHeader      = new cnt_PrintHeader("B-Baum");

	GridBagLayout          goGbLayout           = new GridBagLayout();
	GridBagConstraints     goGbConstraints;

	/**
	 * Starts at the int default 0, so the constructor's first setControlState(101) always reaches
	 * cntControl.
	 */
	private int lnControlState;			//In dieser Variable wird gespeichert, welcher Controlzustand gesetzt ist
	bo_BTreeController       boBTreeController;

	/**
	 * Order matters: jbInit creates cntControl, so the slider and control state can only be set
	 * after it, and the controller is built from the grade the node view already shows. An
	 * exception anywhere is printed and leaves the form partly set up.
	 */
	public frm_BTree() {
		try {
			addListeners();
			jbInit();
			ImageIcon loImage = new ImageIcon(frm_BTree.class.getResource(
					"/images/frmLogo.gif"));
			this.setFrameIcon(loImage);
			boBTreeController = new bo_BTreeController(
					cntViewBTreeNode.getNodeGrade(), this);
			// The controller feeds each attached view; eh_GoEnd switches this feeding off and
			// eh_Play or eh_Step switch it on again.
			boBTreeController.attachView(cntViewVisualBTree);
			boBTreeController.attachView(cntViewBTreeNode);
			boBTreeController.attachView(cntViewBTreeInfo);
			boBTreeController.attachView(cntViewStepCount);
			llInitialised     = false;
			llPaused          = true;
			llEditInput       = true;
			lnTotalStepCount  = 0;
			// The slider value serves both as the step delay handed to the controller and as the
			// millisecond wait in sleep, here ranging from 30 to 1250 with 400 at start.
			cntControl.setSliderMax(1250);
			cntControl.setSliderMin(30);
			cntControl.setSliderValue(400);
			setControlState(101);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void addListeners() {
		addKeyListener(txtEingabeliste);

		// Changing the node grade pauses the run first; if the inherited isInputEditable allows
		// it, the run is stopped and the new grade passed to the controller, otherwise the view's
		// selection is reverted so it keeps matching the controller.
		cntViewBTreeNode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eh_Pause();
				if (isInputEditable()) {
					llEditInput = true;
					eh_Stop();
					cntViewBTreeNode.setSelectedNodeGrade(); //neu einstellen
					boBTreeController.setNodeGrade(cntViewBTreeNode
							.getNodeGrade());
				}
				else
					cntViewBTreeNode.undoSelection();
			}
		});
	}

	/**
	 * Only fills the input list; the text is parsed on the next play, step or save.
	 */
	public boolean openFile(String tcFileContent) {
		txtEingabeliste.setText(tcFileContent);
		return true;
	}

	public boolean closeChild() {
		return false;
	}

	/**
	 * Rejects the list when the controller's check of the checked form at index 0 returns null;
	 * otherwise the saved line is the cleaned text after a BBAUM prefix. Parsing here also sets
	 * the persistent type-mode flags, so saving before a run fixes how later input is read.
	 */
	public String saveData() {
		String[] laEingabetext = transformString(txtEingabeliste.getText());

		if (boBTreeController.checkInputString(laEingabetext[0]) == null) {
			JOptionPane.showInternalConfirmDialog(this,
					"Dieser Wert kannn nicht gespeichert werden.", "B Baum",
					JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return "BBAUM: " + laEingabetext[1];
	}

	/**
	 * Slot 0 holds the tree panel, whose background is set to white on the live panel, and slot 3
	 * the hidden print header; slots 1 and 2 stay null.
	 */
	public Component[] printForm() {

		Component[] goPrintViews = new Component[4];
		JPanel      jpTemp = cntViewVisualBTree.getPanel();

		jpTemp.setBackground(Color.white);

		goPrintViews[0] = jpTemp;
		goPrintViews[1] = null;
		goPrintViews[2] = null;
		goPrintViews[3] = cntPrintHeader;

		return goPrintViews;
	}

	public String getPath() {
		return "";
	}

	public boolean setPath(String tcFilePath) {
		return false;
	}

	/**
	 * Waits by polling the clock in a loop rather than yielding, so the calling thread, the Swing
	 * event thread when a button leads here, stays occupied for the full time.
	 */
	public void sleep(long tnWaitTime) {
		long lnActTime = System.currentTimeMillis();
		while (System.currentTimeMillis() - lnActTime < tnWaitTime);
	}

	/**************************************************************************/
	/**************************************************************************/
	/********************      Eventhandler      ******************************/
	/**************************************************************************/
	/**************************************************************************/
	//Starten des Algorithmus
	protected void eh_Play() {
		// An enabled add button means the run has reached its end, so play is ignored then; views
		// are switched back on here after eh_GoEnd may have switched them off.
		if (!cmdAddNode.isEnabled()) {
			if (play(false, cntControl.getSliderValue())) {
				visualPlay();
				llEditInput = false;
				boBTreeController.setNotifyViews(true);
			}
		}
	}

	//Pausiert den Algorithmus
	protected void eh_Pause() {
		// Does nothing when already paused; otherwise it pauses the controller and then blocks for
		// one slider interval before returning.
		if (!llPaused) {
			llPaused = true;
			visualPause();
			boBTreeController.pause();
			sleep(cntControl.getSliderValue());
		}
	}

	//schrittweise Abarbeitung des Algorithmus
	protected void eh_Step() {
		// Same end check as eh_Play; play with tlStep true performs one step, after which the form
		// counts as paused again.
		if (!cmdAddNode.isEnabled()) {
			if (play(true, cntControl.getSliderValue())) {
				llPaused = true;
				llEditInput = false;
				boBTreeController.setNotifyViews(true);
				visualStep();
			}
		}
	}
	
    //Algorithmus ohne Verzögerung bis zum Ende abspielen
    protected void eh_GoEnd() {
        cntViewVisualBTree.setThatScrollbarIsNotSet(); //scrollbar neu berechnen
        // 000 is an octal literal equal to 0, so the run proceeds without delay. Views are not
        // notified for each step on this path; they are switched off before the run goes on.
        boBTreeController.setNotifyViews(false);
        if (play(false, 000)) {
            llPaused    = true;
            llEditInput = false;
            // Unlike play and step there is no add-button check, and the views stay silent until
            // the next play or step switches them back on.
            visualReachedEnd();
        }
    }
	
	//Algorithmus an den Anfang zurücksetzen
	protected void eh_GoBegin() {
		cntViewVisualBTree.setThatScrollbarIsNotSet(); //scrollbar neu berechnen
		// Moving to the start also clears the controller's end flag, and visualInitialise disables
		// add and delete, which are meant only for the end.
		boBTreeController.goBegin();
		boBTreeController.reachedEnd(false);
		visualInitialise();
	}

	protected void eh_Reset() {
		// The parse flags and step total are cleared even when no run exists, which eh_Stop alone
		// would skip; eh_Stop then resets controller and views if a run was started.
		if (confirmReset()) {
			txtEingabeliste.setText("");
			txtAddNode.setText("");
			txtDelNode.setText("");
			llIsInteger   = true;
			llGoOnWithInt = true;
			llStarted     = false;
			lnTotalStepCount = 0;
			eh_Stop();
		}
	}

	public void eh_Stop() {
		visualInitialise();
		// Without a started run only the add and delete controls are disabled; with one, views and
		// controller are reset and the form returns to control state 101, as after construction.
		if (llInitialised) {
			boBTreeController.resetViews();
			boBTreeController.stop();
			llInitialised = false;
			llPaused      = true;
			llEditInput   = true;
			llIsInteger   = true;
			llGoOnWithInt = true;
			llStarted     = false;
			setControlState(101);
			sleep(cntControl.getSliderValue());
		}
	}

	protected void eh_Back() {
		if (llInitialised) {
			// Acts only on a started run; stepping back clears the end flag and disables the add
			// and delete buttons, while the text fields keep their state.
			boBTreeController.back();
			boBTreeController.reachedEnd(false);
			visualPause();
		}
	} 

	private void eh_Add() {
		// The node field passes through the same parser as the list, so the shared type-mode flags
		// apply here too; only the checked form at index 0 reaches the controller.
		String[] laNewCheckedValue = transformString(txtAddNode.getText());
		
	    if (boBTreeController.addNode(laNewCheckedValue[0],
		                              cntControl.getSliderValue())) {
			// After a successful insert visualPlay runs, which keeps add and delete enabled only
			// if the controller already reports the end.
			llPaused    = false;
			visualPlay();
			txtAddNode.setText("");
		}
	    else {
	    	// The controller's max-reached flag separates a full tree from a duplicate or
	    	// unreadable value.
	    	if (boBTreeController.getLLMaxBTreeReached())
			    JOptionPane.showInternalConfirmDialog(this,       
					   "Die Maximale Anzahl der Elemente ist erreicht." +
					"" +
					" Maximale Anzahl: 63", "B Bäume", 
					JOptionPane.DEFAULT_OPTION, 
					JOptionPane.ERROR_MESSAGE);
			else
				JOptionPane.showInternalConfirmDialog(this,
				   "Doppelte Werte oder ungültige Eingaben können nicht hinzugefügt werden.", "B Bäume",
				   JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}

	private void eh_Delete() {
		// Deleting needs a started run, so a form that was never started, or was stopped, shows an
		// error instead of calling the controller.
		if ((boBTreeController != null) && (llInitialised)) {
			String[] laNewCheckedValue = transformString(txtDelNode.getText());
			
			if (boBTreeController.deleteNode(laNewCheckedValue[0],
											 cntControl.getSliderValue())) {
				llPaused    = false;
				visualPlay();
				txtDelNode.setText("");
			} else
				JOptionPane.showInternalConfirmDialog(this,
					   "Dieser Wert kannn nicht gelöscht werden, weil er im Baum nicht vorhanden ist.",
					   "B Bäume", JOptionPane.DEFAULT_OPTION,
					   JOptionPane.ERROR_MESSAGE);
		} else
			JOptionPane.showInternalConfirmDialog(this,
					   "Dieser Wert kann nicht gelöscht werden, da noch kein Baum vorhanden ist.",
					   "B Bäume", JOptionPane.DEFAULT_OPTION,
					   JOptionPane.ERROR_MESSAGE);
	}

	private void eh_Random() {
		if (isInputEditable()) {
			llEditInput = true;
			eh_Stop();

			// Counts the tokens already in the list; an empty field still yields one, because
			// splitting an empty string gives a single empty element.
			int lnCount = txtEingabeliste.getText().trim().split(" ").length;
			Random oRandom = new Random();
			String lcRandomisedValue;
			String lcMiddle;
			String[] laEingabelisteData;

			// Adds up to five new values, stopping early once the count reaches Cn_MaxBTreeInput.
			for (int i = 0; ((i < 5) && (lnCount < Cn_MaxBTreeInput)); i++) {
				int j;
				// nextInt(99) returns 0 to 98, so values run from 1 to 99.
				lcRandomisedValue   = String.valueOf(oRandom.nextInt(99) + 1);
				laEingabelisteData   = txtEingabeliste.getText().trim().split(
						" ");

				//Es wird geprüft, ob der Wert bereits in der Eingabeliste steht -> wenn ja: neuer Wert
				for (j = 0; j < laEingabelisteData.length; j++)
					if (laEingabelisteData[j].compareTo(lcRandomisedValue) == 0) //der Wert ist gleich
						lcRandomisedValue = "DoppelterWert"; //der Ganze Wert wird ungültig
				// A duplicate lowers i in the else branch, so it does not count toward the five.
				if (lcRandomisedValue.compareTo("DoppelterWert") != 0) { //wenn der Wert nicht drin ist 
					// A space goes in only when the text is non-empty and does not already end in
					// one: '5' becomes '5 42', and '5 ' also becomes '5 42'.
					if (txtEingabeliste.getText().length() == 0
							|| txtEingabeliste.getText().endsWith(" "))
						lcMiddle = "";
					else
						lcMiddle = " ";
					txtEingabeliste.setText(txtEingabeliste.getText()
							+ lcMiddle + lcRandomisedValue);
					lnCount++;
				} else
					i--;
			}
		}
	}

	public void eh_FullScreen(If_AddChild toMainFrm) {

		//Algorithmus starten, falls noch nicht initialisiert
		if (!llInitialised)
			eh_Step();
		// eh_Step starts the run only if the list parses; if play rejected it, llInitialised is
		// still false and the form stays shown.
		if (!llInitialised)
			return;

		//Formular verstecken
		this.setVisible(false);

		//Ermittle die vorhandenen Bildschirme
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		// Only the first screen device is used, whatever the number of screens.
		GraphicsDevice[] devices = env.getScreenDevices();

		//Starte die Fullscreenansicht auf dem ersten Bildschirm:
		frm_FullScreen frmFullScreen = new frm_FullScreen(devices[0],
				cntViewVisualBTree, cntControl, cntViewStepCount, this, toMainFrm);
		// The full-screen frame is handed the same visual, control and step-count container
		// instances this form lays out; setVisibility re-adds them to this form.
		frmFullScreen.begin();
	}

	/**
	 * Shows the form and adds the visual, control and step-count containers again with their
	 * jbInit constraints; a Swing component has one parent, so each add moves it back into this
	 * content pane, and revalidate relays the grid.
	 */
	public void setVisibility() {
		show();
		initCntVisual();
		initCntControl();
		initCntStepCount();
		revalidate();
	}

	private void initCntVisual() {
		// Weights of 100 across and 33 down, set after makeGbc, let the tree view grow with the
		// frame, and fill BOTH lets it take its whole cell.
		goGbConstraints          = Utilities.makeGbc(0, 3, 5, 2, 1, 1, 1, 1);
		goGbConstraints.weightx  = 100.0;
		goGbConstraints.weighty  = 33.0;
		goGbConstraints.fill     = GridBagConstraints.BOTH;
		goGbLayout.setConstraints(cntViewVisualBTree, goGbConstraints);
		getContentPane().add(cntViewVisualBTree);
	}

	private void initCntControl() {
		goGbConstraints      = Utilities.makeGbc(0, 5, 3, 1, 1, 1, 1, 1);
		goGbConstraints.fill = GridBagConstraints.HORIZONTAL;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints(cntControl, goGbConstraints);
		getContentPane().add(cntControl);
	}

	private void initCntStepCount() {
		goGbConstraints      = Utilities.makeGbc(3, 5, 1, 1, 1, 1, 1, 1);
		goGbConstraints.fill = GridBagConstraints.BOTH;
		goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
		goGbLayout.setConstraints(cntViewStepCount, goGbConstraints);
		getContentPane().add(cntViewStepCount);
	}

	//Überprüft die eingebenen Daten, fehlerhafte Zeichen werden entfernt;
	//liefert [0] die geprüften Werte und [1] den bereinigten Eingabetext
	private String[] transformString(String tcString) {
		// Builds two strings in parallel: index 0 collects charToInt results and index 1 the
		// original characters, with rejected characters turned into one space. The first accepted
		// character fixes the mode: in whole-number mode digits join into one token, otherwise
		// each accepted character is its own token. For example, with fresh flags and charToInt
		// accepting digits but not a comma, '12,,7' gives '12 7' at index 0; only index 0 is
		// trimmed.
		String lcChecked          = "";
		String lcNormalChecked    = "";
		String[] laResults        = new String[2];
		int    lnCheckResult;
		String lcUncheckedInput = tcString;

		for (int i = 0; i < lcUncheckedInput.length(); i++) {

			char lcTest = lcUncheckedInput.charAt(i);

			// In whole-number mode a rejected character after the start becomes a separator;
			// before the start it switches to the other mode below, still for this same character.
			if (llGoOnWithInt && llIsInteger) {
				lnCheckResult = Utilities.charToInt(lcTest, true);
				if (-1 != lnCheckResult) {
					lcChecked       = lcChecked + lnCheckResult;
					lcNormalChecked = lcNormalChecked + lcTest;

					if (!llStarted) {
						llStarted   = true;
						llIsInteger = true;
						boBTreeController.setLLIsInteger(llIsInteger);
					}
				} else if (llStarted && (-1 == lnCheckResult)) {
					lcChecked = lcChecked + " ";
					// Collapsing doubled spaces right after each append keeps at most one
					// separator between tokens: '12' followed by two rejected characters still
					// gives '12 '.
					lcChecked = lcChecked.replaceAll("  ", " ");
					lcNormalChecked = lcNormalChecked + " ";
					lcNormalChecked = lcNormalChecked.replaceAll("  ", " ");
				}

				if (!llStarted && llGoOnWithInt)
					llGoOnWithInt = false;
			}

			if (!llGoOnWithInt) {
				lnCheckResult = Utilities.charToInt(lcTest, false);
				if (-1 != lnCheckResult) {
					// In character mode each accepted character is a token by itself, so 'ab'
					// yields two tokens, each followed by a space.
					lcChecked = lcChecked + lnCheckResult + " ";
					lcNormalChecked = lcNormalChecked + lcTest + " ";

					if (!llStarted) {
						llStarted = true;
						llIsInteger = false;
						boBTreeController.setLLIsInteger(llIsInteger);
					}
				} else if (llStarted && (-1 == lnCheckResult)) {
					lcChecked = lcChecked + " ";
					lcChecked = lcChecked.replaceAll("  ", " ");

					lcNormalChecked = lcNormalChecked + " ";
					lcNormalChecked = lcNormalChecked.replaceAll("  ", " ");
				} else {
					// Reached only for a rejected character before the start: whole-number mode is
					// restored so the next character is tried as a digit again, and a single
					// separator is added.
					if (!llStarted)
						llGoOnWithInt = true;

					lcChecked = lcChecked + " ";
					lcChecked = lcChecked.replaceAll("  ", " ");
					lcNormalChecked = lcNormalChecked + " ";
					lcNormalChecked = lcNormalChecked.replaceAll("  ", " ");
				}
			}
		}
		
		lcChecked = lcChecked.trim(); //Leerzeichen am Anfang oder Ende entfernen
		
		laResults[0] = lcChecked;
		laResults[1] = lcNormalChecked;

		return laResults;
	}

	//Diese Methode startet den Algorithmus
	private boolean play(boolean tlStep, int tnSleepTime) {
		// Starts a run only when none exists and the form is paused: the list is parsed, the
		// cleaned text written back to the field, and the checked values handed to setRawData. A
		// started run is resumed instead; an unstarted but unpaused form returns false.
		if (!llInitialised && llPaused) {

			String[] laEingabetext = transformString(txtEingabeliste.getText());
			txtEingabeliste.setText(laEingabetext[1]);
			if (boBTreeController.setRawData(laEingabetext[0])) {
				llInitialised = true;
				llPaused      = false;
				boBTreeController.play(tlStep, tnSleepTime);
				return true;
			}
			else
			{
				// A failed setRawData is reported as a full tree when the controller's max flag is
				// set, otherwise as invalid input, and the form stays unstarted.
				if (boBTreeController.getLLMaxBTreeReached())
                   JOptionPane.showInternalConfirmDialog(this,
					   "Die Maximale Anzahl der Elemente ist erreicht." +
					   " Maximale Anzahl: 63",
					   "B Bäume",
					   JOptionPane.DEFAULT_OPTION,
					   JOptionPane.ERROR_MESSAGE);
			    else
			    	JOptionPane.showInternalConfirmDialog(this,
	    	            "Ihre Eingabewerte sind ungültig.", "B Bäume",
	    	            JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
				llInitialised = false;
				llPaused = true;
				return false;
			}
		} else if (llInitialised) {
			llPaused = false;
			boBTreeController.resume(tlStep, tnSleepTime);
			return true;
		}
		return false;
	}

	/**************************************************************************/
	/**************************************************************************/
	/******************      Listeners      ********************************/
	/**************************************************************************/
	/**************************************************************************/

	public void stateChanged(ChangeEvent e) {
		// Forwards each slider change as the new delay; the null check covers events before the
		// constructor creates the controller, which happens only after jbInit has built the
		// slider.
		if (boBTreeController != null)
		    boBTreeController.setSleepTime(cntControl.getSliderValue());
	} 

	/**
	 * Builds the frame and lays out every component in one GridBagLayout, reusing goGbConstraints
	 * for each; the three init methods share that layout with setVisibility.
	 */
	private void jbInit() throws Exception {

		//frame
		setIconifiable(true);
		setResizable(true);
		setMaximizable(true);
		setClosable(true);
		setTitle("Visualisierung von B-Bäumen");		
		setMinimumSize(new Dimension(720, 370));
		getContentPane().setBackground(Co_DefaultBkgColor);

		//cntPrintHeader
		cntPrintHeader.setVisible(false);
		// The print header is hidden and placed far outside the node view's visible area, so it
		// takes no room on screen but is available to printForm at its preferred size.
		cntPrintHeader.setBounds(-800, -823, (int)cntPrintHeader.getPreferredSize().getWidth(),(int)cntPrintHeader.getPreferredSize().getHeight());
		cntViewBTreeNode.add(cntPrintHeader);
		
		//cmdRandom
		cmdRandom.addActionListener(this);
		cmdRandom.setOpaque(false);
		cmdRandom.setActionCommand("cmdRandom");
		cmdRandom.setFont(Co_StandardFont);
		cmdRandom.setText("Random");
		cmdRandom.setPreferredSize(new Dimension(83, 25));
		cmdRandom.setMinimumSize(new Dimension(83, 25));
		cmdRandom.setMaximumSize(new Dimension(83, 25));
		cmdRandom.setBackground(Co_DefaultBkgColor);

		//cmdAddNode
		cmdAddNode.addActionListener(this);
		cmdAddNode.setOpaque(false);
		cmdAddNode.setActionCommand("cmdAddNode");
		cmdAddNode.setFont(Co_StandardFont);
		cmdAddNode.setText("Hinzufügen");
		cmdAddNode.setPreferredSize(new Dimension(83, 25));
		cmdAddNode.setMinimumSize(new Dimension(83, 25));
		cmdAddNode.setMaximumSize(new Dimension(83, 25));
		cmdAddNode.setBackground(Co_DefaultBkgColor);

		//cmdDel
		cmdDelNode.addActionListener(this);
		cmdDelNode.setOpaque(false);
		cmdDelNode.setActionCommand("cmdDelNode");
		cmdDelNode.setFont(Co_StandardFont);
		cmdDelNode.setText("Löschen");
		cmdDelNode.setPreferredSize(new Dimension(83, 25));
		cmdDelNode.setMinimumSize(new Dimension(83, 25));
		cmdDelNode.setMaximumSize(new Dimension(83, 25));
		cmdDelNode.setBackground(Co_DefaultBkgColor);

		//cmdReset
		cmdReset.addActionListener(this);
		cmdReset.setOpaque(false);
		cmdReset.setActionCommand("cmdReset");
		cmdReset.setFont(Co_StandardFont);
		cmdReset.setText("Reset");
		cmdReset.setPreferredSize(new Dimension(83, 25));
        cmdReset.setMinimumSize(new Dimension(83, 25));
        cmdReset.setMaximumSize(new Dimension(83, 25));
		cmdReset.setBackground(Co_DefaultBkgColor);
		
		//Farbrechtecke
	    lblNormalColor.setForeground(Co_NormalBNode);
	    lblNormalColor.setBackground(Co_NormalBNode);
	    lblNormalColor.setMaximumSize(new Dimension(10, 10));
	    lblNormalColor.setMinimumSize(new Dimension(10, 10));
	    lblNormalColor.setOpaque(true);
	    lblNormalColor.setPreferredSize(new Dimension(10, 10));
	    lblChangedColor.setForeground(Co_ChangedBNode);
	    lblChangedColor.setBackground(Co_ChangedBNode);
	    lblChangedColor.setMaximumSize(new Dimension(10, 10));
	    lblChangedColor.setMinimumSize(new Dimension(10, 10));
	    lblChangedColor.setOpaque(true);
	    lblChangedColor.setPreferredSize(new Dimension(10, 10));
	    lblDeletedColor.setForeground(Co_InsertedBNode);
	    lblDeletedColor.setBackground(Co_InsertedBNode);
	    lblDeletedColor.setMaximumSize(new Dimension(10, 10));
	    lblDeletedColor.setMinimumSize(new Dimension(10, 10));
	    lblDeletedColor.setOpaque(true);
	    lblDeletedColor.setPreferredSize(new Dimension(10, 10));
	    lblNormalColorText.setText("Normaler Knoten");	  
	    lblChangedColorText.setText("Veränderter Knoten");
	    lblDeletedColorText.setText("Lösch-/ Einfügeknoten");

		//cntColorDescription
		cntColorDescription.setBackground(Co_DefaultBkgColor);
		cntColorDescription.add(lblNormalColor, null);
		cntColorDescription.add(lblNormalColorText, null);
		cntColorDescription.add(lblChangedColor, null);
		cntColorDescription.add(lblChangedColorText, null);
		cntColorDescription.add(lblDeletedColor, null);
		cntColorDescription.add(lblDeletedColorText, null);
		
		//contentPane
		getContentPane().setLayout(goGbLayout);
		this.setOpaque(false);

		//txtEingabeliste
		txtEingabeliste.setFont(Co_StandardFont);
		txtEingabeliste.setText("");
		txtAddNode.setFont(Co_StandardFont);
		txtAddNode.setText("");
		txtDelNode.setFont(Co_StandardFont);
		txtDelNode.setText("");

		//lblEingabe Elemente
		lblEingabeliste.setFont(Co_BoldFont);
		lblEingabeliste.setText("Eingabeliste:");
		lblEingabeliste.setBackground(Co_DefaultBkgColor);

		lblNode.setFont(Co_BoldFont);
		lblNode.setText("Knoten:");
		lblNode.setBackground(Co_DefaultBkgColor);

		//cntUmrandungEingabe
		cntUmrandungEingabe.setBorder(BorderFactory.createEtchedBorder());
		cntUmrandungEingabe.setOpaque(false);
		cntUmrandungEingabe.setBackground(Co_DefaultBkgColor);

		//cntControl
		cntControl = new cnt_Control(this, this);
		cntControl.setBackground(Co_DefaultBkgColor);

		//lbl Liste
		goGbConstraints      = Utilities.makeGbc(0, 0, 1, 1, 2, 10, 2, 2);
        goGbConstraints.fill = GridBagConstraints.NONE;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints(lblEingabeliste, goGbConstraints);
		getContentPane().add(lblEingabeliste);

		//txt Liste
		goGbConstraints         = Utilities.makeGbc(1, 0, 3, 1, 2, 2, 2, 2);
		goGbConstraints.weightx = 100;
		goGbConstraints.weighty = 0;
		goGbConstraints.fill    = GridBagConstraints.HORIZONTAL;
		goGbLayout.setConstraints(txtEingabeliste, goGbConstraints);
		getContentPane().add(txtEingabeliste);

		//cmdRandom
		goGbConstraints = Utilities.makeGbc(4, 0, 1, 1, 5, 10, 2, 5);
		goGbConstraints.fill   = GridBagConstraints.NONE;
		goGbConstraints.anchor = GridBagConstraints.EAST;
		goGbLayout.setConstraints(cmdRandom, goGbConstraints);
		getContentPane().add(cmdRandom);

		//oBtreeNodeView
		goGbConstraints         = Utilities.makeGbc(5, 0, 1, 4, 1, 1, 1, 1);
		goGbConstraints.fill    = GridBagConstraints.BOTH;
		goGbConstraints.anchor  = GridBagConstraints.NORTHWEST;
		goGbConstraints.weighty = 0;
		goGbLayout.setConstraints(cntViewBTreeNode, goGbConstraints);
		getContentPane().add(cntViewBTreeNode);

		//lbl Knoten
		goGbConstraints         = Utilities.makeGbc(0, 1, 1, 1, 2, 10, 2, 2);
		goGbConstraints.weightx = 0;
		goGbConstraints.fill    = GridBagConstraints.NONE;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints(lblNode, goGbConstraints);
		getContentPane().add(lblNode);    
		
		
		//txt AddNode
		goGbConstraints         = Utilities.makeGbc(1, 1, 2, 1, 2, 2, 2, 2);
		goGbConstraints.weightx = 0;
		goGbConstraints.weighty = 0;
		goGbConstraints.fill    = GridBagConstraints.NONE;
		goGbConstraints.ipadx   = 50;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints(txtAddNode, goGbConstraints);
		getContentPane().add(txtAddNode);
		
		//txt DelNode
		goGbConstraints         = Utilities.makeGbc(1, 2, 1, 1, 2, 2, 2, 2);
		goGbConstraints.weightx = 0;
		goGbConstraints.weighty = 0;
		goGbConstraints.fill    = GridBagConstraints.NONE;
		goGbConstraints.ipadx   = 50;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints(txtDelNode, goGbConstraints);
		getContentPane().add(txtDelNode);

		//cmdAdd
		goGbConstraints      = Utilities.makeGbc(2, 1, 1, 1, 2, 10, 5, 5);
		goGbConstraints.fill = GridBagConstraints.BOTH;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints(cmdAddNode, goGbConstraints);
		getContentPane().add(cmdAddNode);

		//cmddel
		goGbConstraints = Utilities.makeGbc(2, 2, 1, 1, 2, 10, 5, 5);
		goGbConstraints.fill = GridBagConstraints.BOTH;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints(cmdDelNode, goGbConstraints);
		getContentPane().add(cmdDelNode);

		//cmdReset
		goGbConstraints      = Utilities.makeGbc(4, 2, 1, 1, 2, 10, 5, 5);
		goGbConstraints.fill = GridBagConstraints.NONE;
		goGbConstraints.anchor = GridBagConstraints.EAST;
		goGbLayout.setConstraints(cmdReset, goGbConstraints);
		getContentPane().add(cmdReset);

		//cntUmrandungEingabe
		goGbConstraints         = Utilities.makeGbc(0, 0, 5, 3, 1, 1, 1, 1);
		goGbConstraints.weighty = 0;
		goGbConstraints.fill    = GridBagConstraints.BOTH;
		goGbLayout.setConstraints(cntUmrandungEingabe, goGbConstraints);
		getContentPane().add(cntUmrandungEingabe);

		//cntViewVisualBTree
		initCntVisual();

		//cntViewBTreeInfo
		goGbConstraints         = Utilities.makeGbc(5, 4, 1, 1, 1, 1, 1, 1);
		goGbConstraints.weighty = 33;
		goGbConstraints.fill    = GridBagConstraints.BOTH;
		goGbConstraints.anchor  = GridBagConstraints.NORTHWEST;
		goGbLayout.setConstraints(cntViewBTreeInfo, goGbConstraints);
		getContentPane().add(cntViewBTreeInfo);

		// cntControl und cntViewStepCount
		initCntControl();
		initCntStepCount();
		
		//cntColorDescription
		goGbConstraints         = Utilities.makeGbc(5, 5, 1, 1, 1, 1, 1, 1);
		goGbConstraints.fill    = GridBagConstraints.NONE;
		goGbConstraints.anchor  = GridBagConstraints.WEST;
		goGbLayout.setConstraints(cntColorDescription, goGbConstraints);
		getContentPane().add(cntColorDescription);

		// Starts with add and delete disabled, since no tree exists yet.
		visualInitialise(); //Setzt Visualisierungselemente in GrundZustand
		this.pack();
	}

	/**************************************************************************/
	/**************************************************************************/
	/*******************      VISUALISIERUNG      *****************************/
	/**************************************************************************/
	/**************************************************************************/

	//setzt Controlzustand
	public void setControlState(int tnControlState) {
		// Repeating the current state is skipped, so cntControl.setState runs only on a change.
		if (tnControlState != lnControlState) {
			lnControlState = tnControlState;
			cntControl.setState(lnControlState);
		}
	}

	//deaktiviert die Eingabefelder und Buttons zum Hinzufügen und Löschen
	public void visualInitialise() {
		txtAddNode.setEnabled(false);
		cmdAddNode.setEnabled(false);
		txtDelNode.setEnabled(false);
		cmdDelNode.setEnabled(false);
	}

	//Hinzufügen/Löschen-Buttons nur am Ende des Algorithmus aktivieren
	private void visualPlay() {
		// The end flag is read from the controller at call time, so after an add or delete the
		// buttons stay enabled only if it already reports the end.
		if (boBTreeController.hasReachedEnd()) {
			cmdAddNode.setEnabled(true);
			cmdDelNode.setEnabled(true);
		} else {
			cmdAddNode.setEnabled(false);
			cmdDelNode.setEnabled(false);
		}
	}

	//Hinzufügen/Löschen-Buttons deaktivieren, solange das Ende nicht erreicht ist
	private void visualStep() {
		// Unlike visualPlay, this never enables anything; at the end it leaves the buttons as they
		// were.
		if (!boBTreeController.hasReachedEnd()) {
			cmdAddNode.setEnabled(false);
			cmdDelNode.setEnabled(false);
		}
	}

	//aktiviert die Eingabefelder und Buttons zum Hinzufügen und Löschen
	public void visualReachedEnd() {
		// The only method here that enables the text fields as well as the buttons; eh_GoEnd calls
		// it after a successful run.
		txtAddNode.setEnabled(true);
		txtDelNode.setEnabled(true);
		cmdAddNode.setEnabled(true);
		cmdDelNode.setEnabled(true);
	}

	//deaktiviert die Buttons zum Hinzufügen und Löschen
	public void visualPause() {
		cmdAddNode.setEnabled(false);
		cmdDelNode.setEnabled(false);
	}

	//Actionlisteners für Buttons am oberen Rand
	public void actionPerformed(ActionEvent e) {
		// Each command is compared case-insensitively and checked independently; since the names
		// differ, at most one handler runs per event.
		if (e.getActionCommand().equalsIgnoreCase("cmdRandom")) eh_Random();
		if (e.getActionCommand().equalsIgnoreCase("cmdAddNode")) eh_Add();
		if (e.getActionCommand().equalsIgnoreCase("cmdDelNode")) eh_Delete();
		if (e.getActionCommand().equalsIgnoreCase("cmdReset")) eh_Reset();

		//Listener für fomularspezifische Controlbuttons. Generell für alle Forms!!
		if (e.getActionCommand().equalsIgnoreCase("cmdPlay")) eh_Play();
		if (e.getActionCommand().equalsIgnoreCase("cmdStep")) eh_Step();
		if (e.getActionCommand().equalsIgnoreCase("cmdGoEnd")) eh_GoEnd();
		if (e.getActionCommand().equalsIgnoreCase("cmdPause")) eh_Pause();
		if (e.getActionCommand().equalsIgnoreCase("cmdGoBegin")) eh_GoBegin();
		if (e.getActionCommand().equalsIgnoreCase("cmdBack")) eh_Back();
	}

    public void setTotalStepCount(int tnSteps)
    {
        // lnTotalStepCount is inherited; the constructor and eh_Reset set it to 0, while eh_Stop
        // leaves it unchanged.
        lnTotalStepCount = tnSteps;
    }

    public int getTotalStepCount()
    {
        return lnTotalStepCount;
    }
}
