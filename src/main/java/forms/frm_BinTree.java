/*
 * Animates the building of a binary tree in an internal frame: the user types a list of numbers,
 * which is normalised and handed to bo_BinTreeController, and the controller pushes each step to
 * the attached views (tree drawing, order text, history table, step counter). The playback
 * handlers share the inherited flags llInitialised, llPaused and llEditInput. They decide whether
 * a command loads fresh data or resumes the loaded run, and which of the add, delete and threading
 * buttons are enabled. Add and delete become usable only once the controller reports the end of
 * the run. jbInit must run before anything touches cntControl, and the controller must exist
 * before any handler fires.
 */
package forms;

import classes.Utilities;
import classes.bo_BinTreeController;
import classes.bo_BinTreeHistory;

import containers.cnt_Control;
import containers.cnt_PrintHeader;
import containers.cnt_ViewHistorySS;
import containers.cnt_ViewOrderBinTree;
import containers.cnt_ViewStepCount;
import containers.cnt_ViewVisualBinTree;

import interfaces.If_AddChild;
import interfaces.ac_ChildFrm;
import interfaces.if_Constants;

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
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * llInitialised, llPaused, llEditInput and lnTotalStepCount are assigned here but not declared, so
 * they come from the superclass chain.
 */
public class frm_BinTree extends ac_ChildFrm implements if_Constants, 
														ActionListener, 
														ChangeListener 
{ 
	/* Buttons */
	JButton 		cmdRandom			= new JButton();
	JButton 		cmdAddNode			= new JButton();
	JButton 		cmdDelNode			= new JButton();
	JButton 		cmdReset			= new JButton();
		
	JToggleButton	cmdLWR				= new JToggleButton();
	JToggleButton	cmdRWL				= new JToggleButton();

	/* TextFelder */
	JTextField 		txtEingabeliste 	= new JTextField();
	JTextField 		txtAddNode 			= new JTextField();  	
	JTextField 		txtDelNode 			= new JTextField();
	
	/* Labels */
	JLabel			lblEingabeliste 	= new JLabel();
	JLabel 			lblNode 			= new JLabel();
	
	/* Umrandungseinheiten */
	JPanel 			cntUmrandungEingabe = new JPanel();

	/* Die Legende - die Bezeichnungen und die Farben */
	JLabel			lblInsertColor 		= new JLabel();
	JLabel 			lblPathColor 		= new JLabel();
	JLabel			lblInsertColorText	= new JLabel();
	JLabel			lblPathColorText 	= new JLabel();
	
	JLabel			lblDeleteColor 		= new JLabel();
	JLabel 			lblBrotherColor 	= new JLabel();
	JLabel			lblDeleteColorText	= new JLabel();
	JLabel			lblBrotherColorText = new JLabel();
	
	/* Spaciales */
	Border 			border1;
	/**
	 * Created in jbInit rather than here, so the slider setup in the constructor only works
	 * because jbInit runs first.
	 */
	cnt_Control		cntControl;
	
	/* LayoutManager && Constraints */
	GridBagLayout 	goGbLayout 			= new GridBagLayout();
	GridBagConstraints goGbConstraints;
	
	/* Beziehung zum Controller */
	bo_BinTreeController boBinTreeController;
	
	/* View - die Referenzen zum Container */
	cnt_ViewVisualBinTree      	cntViewVisualBinTree = new cnt_ViewVisualBinTree();
	cnt_ViewOrderBinTree 		cntViewOrderBinTree	 = new cnt_ViewOrderBinTree();
	cnt_ViewHistorySS			cntViewHistorySS	 = new cnt_ViewHistorySS();
	/**
	 * Registered with the controller as a view and linked to cntViewHistorySS, so the history
	 * table is filled through this object.
	 */
	bo_BinTreeHistory 			boBinTreeHistory	 = new bo_BinTreeHistory();
	cnt_ViewStepCount			cntViewStepCount     = new cnt_ViewStepCount();

	/**
	 * Stays null until setPath is called.
	 */
	String 						gcFilePath;
	
	/**
	 * Kept hidden and off-screen inside the order view (see jbInit), and handed out only through
	 * printForm.
	 */
	cnt_PrintHeader 			cntPrintHeader		 = new cnt_PrintHeader( "Binär Baum" );

	/**
	 * Last state forwarded to cntControl. It starts at 0, so the first setControlState(101) is
	 * always passed on.
	 */
	private int 				lnControlState;
	
	public frm_BinTree() {
		try	{

			/* Grundvorraussetzung zur Bearbeitung einer TextArea */
			addKeyListener( txtEingabeliste );

			// Must come first: it creates cntControl, which the slider calls below dereference.
			jbInit();
			ImageIcon loImage = new ImageIcon ( frm_BinTree.class.getResource( "/images/frmLogo.gif" ) );
			
			setFrameIcon( loImage );

			/* Die View (das Anzeigesystem wird nun mit in den Controller eingefügt) */
			boBinTreeController = new bo_BinTreeController( this );
			
			/* Die Tabelle wird mit einer Referenz zur SlideShowView versehen */
			boBinTreeHistory.addTableReference( cntViewHistorySS );  
			
			/* Referenzen zur Anzeige einfügen */
			boBinTreeController.attachView( cntViewVisualBinTree );  
			boBinTreeController.attachView( cntViewOrderBinTree );   
			boBinTreeController.attachView( boBinTreeHistory );      
			boBinTreeController.attachView( cntViewStepCount   );	 
    
			// Starting state: no data loaded, paused, input editable. The first Play or Step
			// therefore takes the loading branch of play().
			llInitialised = false;
			
			llPaused      = true;

			/* Ist die Eingabe zulässig */
			llEditInput = true;
			lnTotalStepCount = 0;
			
			/* Bereich und Startwert des Geschwindigkeits-Sliders */
			cntControl.setSliderMax( 1250 );
			cntControl.setSliderMin( 50   );
			cntControl.setSliderValue(400 );
			// 101 is the state eh_Stop restores; eh_Play switches to 102.
			setControlState( 101 );

			// Replaces the 680x370 minimum set inside jbInit.
			setMinimumSize( new Dimension( 730, 450 ) );
		} catch (Exception e) {
			// A failure anywhere above is only printed, so the frame can exist with part of its
			// setup missing.
			e.printStackTrace();
		}	
	}

	/**
	 * Validates the file text with the same check used for saving. A negative code shows the error
	 * and leaves the input field untouched; any other code copies the text in without starting
	 * playback.
	 */
	public boolean openFile( String tcFileContent ) {
		int lnErrorCode;

		lnErrorCode = boBinTreeController.checkInputString( tcFileContent );

		if ( lnErrorCode < 0 ) {	
			JOptionPane.showInternalConfirmDialog( this, 
			boBinTreeController.getErrorDesc( lnErrorCode ), 
			"Binärbaum", 
			JOptionPane.CLOSED_OPTION, 
			JOptionPane.ERROR_MESSAGE );
			return false;
		}
		txtEingabeliste.setText ( tcFileContent );

		return true;
	}

	/**
	 * Always answers false.
	 */
	public boolean closeChild() {
		return false;
	}
		
	/**
	 * Rejects the current input with a dialog and returns null on a negative check code. Otherwise
	 * it prefixes the text, e.g. "5 3 8" becomes "BINBAUM: 5 3 8".
	 */
	public String saveData() {
		int lnErrorCode;

		lnErrorCode = boBinTreeController.checkInputString( txtEingabeliste.getText() );

		if ( lnErrorCode < 0 ) {
			JOptionPane.showInternalConfirmDialog( this, 
			boBinTreeController.getErrorDesc( lnErrorCode ), 
			"Binärbaum", 
			JOptionPane.CLOSED_OPTION, 
			JOptionPane.ERROR_MESSAGE );
			return null;
		}
		return "BINBAUM: " + txtEingabeliste.getText();
	}

	public Component[] printForm() {
		// Slots: 0 tree panel, 1 order text, 2 history table, 3 hidden print header.
		Component[] goPrintViews = new Component[4];	
		
		goPrintViews[0] = cntViewVisualBinTree.getPanel();
		goPrintViews[1] = cntViewOrderBinTree.getTextArea();
		// The history table is included only when the order text area exists; otherwise slot 2 is
		// left null.
		if ( goPrintViews[1] != null )
			goPrintViews[2] = cntViewHistorySS.getTable(); 	
		else
			goPrintViews[2] = null;
		
		goPrintViews[3] = cntPrintHeader;
		return goPrintViews;
	}
	
	public String getPath() {
		return gcFilePath;
	}
	
	public boolean setPath ( String tcFilePath ) {
		gcFilePath = tcFilePath;
		return true;
	}
	
	/* Pausiert den Teil des Programms um x Millisekunden */
	public void sleep ( long tnWaitTime ){
	
		long lnActTime;

		lnActTime = System.currentTimeMillis();
		do {} while ( ( System.currentTimeMillis() - lnActTime ) < tnWaitTime );
	
	}

	/* Die Eingabe wird gestartet, wenn diese korrekt ist, wird das Programm durchgeführt... */
	protected void eh_Play() {
		// A disabled add button means the run has not reached its end, so Play is ignored once add
		// and delete are enabled.
		if ( !cmdAddNode.isEnabled() ) {
			if ( play( false, cntControl.getSliderValue() ) ) {
				visualPlay();
				setControlState( 102 );
				llEditInput = false;
				// Re-enables view updates, which eh_GoEnd switches off.
				boBinTreeController.setNotifyViews( true );
			}
		}
	}	
	
	/* Das Programm wird kurz pausiert */
	protected void eh_Pause() {
		// Acts only while running. It pauses the controller, waits one slider interval, and only
		// then updates the buttons.
		if ( !llPaused ) {
			llPaused = true;
			boBinTreeController.pause();
			sleep( cntControl.getSliderValue() );
			visualPause();
		}			
	}

	/**
	 * Builds a space-separated token list. Characters that Utilities.checkDigit accepts are kept,
	 * and every other character becomes one space. Suppose checkDigit accepts digits and rejects
	 * ',' and ';'. Then "12,;3" goes "12 " → "12  " → collapsed to "12 " → "12 3". The trim then
	 * removes any leading or trailing space.
	 */
	private String transformString ( String tcString ) {
	
		String lcChecked           = "";
		String lcUncheckedInput    = tcString;

		for ( int i=0; i < lcUncheckedInput.length(); i++ ) {
			char lcTest = lcUncheckedInput.charAt(i);
			if ( Utilities.checkDigit( lcTest ) )
				lcChecked += lcTest;
			else {
			    lcChecked += " ";
				// Running this after each single added space keeps the string free of double
				// spaces, so one pass of replaceAll is always enough.
				lcChecked = lcChecked.replaceAll( "  ", " ");
			}		
		}
		lcChecked = lcChecked.trim();	

		return lcChecked;
	}

	/**
	 * Two paths. With nothing loaded and the run paused, it normalises the input, loads it and
	 * starts the controller. With data loaded, it resumes. If data is not loaded but llPaused is
	 * false, neither happens and it still returns true.
	 */
	private boolean play ( boolean tlStep, int tnSleepTime ){
	
		if ( !llInitialised && llPaused ) {
			txtEingabeliste.setText( transformString( txtEingabeliste.getText() ) );
			
			// The views are cleared before the new list is loaded.
			boBinTreeController.refreshView( null, null, null, null );						
						
			int lnErrorCode = boBinTreeController.setRawData( txtEingabeliste.getText() );
			// Any non-zero code fails, unlike openFile and saveData, which only reject negative
			// codes. The buttons are reset before the dialog is shown.
			if ( lnErrorCode != 0 ) {
				visualInitialise();
				JOptionPane.showInternalConfirmDialog( this, 
				boBinTreeController.getErrorDesc( lnErrorCode ), 
				"Binärbaum", 
				JOptionPane.CLOSED_OPTION, 
				JOptionPane.ERROR_MESSAGE );
				return false;
			} else {
				llInitialised = true;
				llPaused      = false;
				boBinTreeController.play( tlStep, tnSleepTime );
			}
		} else {
			if ( llInitialised ) {	
				llPaused = false;
				boBinTreeController.resume( tlStep, tnSleepTime );
			}
		}
		return true;
	}

	/* Geht das Programm durch und zeigt nur das Endbild an... */	
	protected void eh_GoEnd() {
		// Runs with zero delay and with view notification off, so only the final state is shown.
		// The frame is then left paused at the end. Notification is off before the run goes on.
		boBinTreeController.setNotifyViews( false );
		// A zero delay and muted views mean only the final picture appears. Afterwards the frame
		// is marked paused with add and delete enabled.
		if ( play( false, 0 ) ) {
			llPaused = true;
			llEditInput = false;
			visualReachedEnd();
		}
	}

	/* Setzt das Programm auf den Anfang zurück */
	protected void eh_GoBegin(){
		// Rewinds the controller but leaves llInitialised set, so the next Play or Step resumes
		// the loaded data rather than reloading the input.
		boBinTreeController.goBegin();
		boBinTreeController.reachedEnd( false );
		visualInitialise();
	}   

	/**
	 * Same guard and loading as eh_Play, but tlStep is true and the frame is left paused
	 * afterwards.
	 */
	protected void eh_Step() {
		if ( !cmdAddNode.isEnabled() ) {
			if ( play( true, cntControl.getSliderValue() ) ) {
				llPaused = true;
				llEditInput = false;
				boBinTreeController.setNotifyViews( true );
				visualPause();
			}
		}
	}

	/* Stoppt die Animation und setzt sie zurück */
	public void eh_Stop() {
		
		// The buttons are reset first and the threading toggles are enabled again, so after Stop
		// only add and delete stay disabled.
		visualInitialise();
		cmdLWR.setEnabled( true );
		cmdRWL.setEnabled( true );
		
		// Without loaded data only the buttons change. Otherwise the views are cleared, the
		// controller is reset, and the flags return to the constructor's starting values.
		if ( llInitialised ) {
	   		boBinTreeController.refreshView( null, null, null, null );
			boBinTreeController.stop();     //Reset des Programms
			
			llInitialised = false;	    	//Es muss wieder neu gefüllt werden
			llPaused = true;         	//Es muss eine Pause vorausgehen
			llEditInput = true;			
			setControlState( 101 );
			sleep(  cntControl.getSliderValue() );
		}		
	}

	/**
	 * Does nothing until data is loaded.
	 */
	protected void eh_Back() {
	// Das Programm wird eins zurückgestezt und wird automatisch pausiert
		if ( llInitialised ) {

			boBinTreeController.back();
			// Cleared before visualPause, because visualPause disables add and delete only when
			// the controller reports it is not at the end.
			boBinTreeController.reachedEnd( false );

			visualPause();
		}
	}	
	
	/* Der Wert des Sliders hat sich verändert */
	public void stateChanged ( ChangeEvent e ) {
		// Pushed to the controller on every slider move, including while an animation runs.
		boBinTreeController.setSleepTime( cntControl.getSliderValue() );
	}

	/* Filled the inputString with some random input */
	private void eh_Random () {

		// Stops any run first, then appends up to five distinct values from 1 to 99, keeping the
		// token count below the cap of 99.
		if ( isInputEditable() ) {
			llEditInput = true;
			int lnRandomisedValue;
			eh_Stop();

			// An empty field still splits into one empty token, so the count starts at 1.
			// Appending then leaves a leading space, e.g. " 42 7", which transformString later
			// trims.
			int lnCount =  txtEingabeliste.getText().trim().split(" ").length;
			
			Random oRandom = new Random();
			for ( int i=0; i < 5; i++ ) {
				if ( lnCount < 99 ) {
					// nextInt(99) gives 0–98, so the values range from 1 to 99.
					lnRandomisedValue = oRandom.nextInt(99)+1;

					String ln_RandomisedValue = lnRandomisedValue+"";
					// Re-split on every pass, so values appended earlier in this loop are also
					// checked for duplicates.
					String[] laEingabelisteData = txtEingabeliste.getText().trim().split(" ");

					//Values already in the input are marked as duplicates and retried
					for ( int j=0; j < laEingabelisteData.length; j++ ) 
						if ( laEingabelisteData[j].compareTo( ln_RandomisedValue ) == 0 )
							ln_RandomisedValue = "DoppelterWert";

					// A duplicate is not appended, and i-- retries the same slot, so exactly five
					// new values are added unless the cap stops the loop first.
					if ( ln_RandomisedValue.compareTo("DoppelterWert") != 0 ) {
						txtEingabeliste.setText( txtEingabeliste.getText() + " " + ln_RandomisedValue );
						lnCount++;
					} else
						i--;
				}
				else
					break;
			}
		}
	}			

	protected void eh_Reset() {
	/* Setzt das Programm sowein die JTextField wieder auf leer */
		
		if (confirmReset()) {

			// Runs only after confirmReset agrees. All three fields are cleared before eh_Stop
			// resets the run.
			txtEingabeliste.setText( "" );
			txtAddNode.setText( "" );
			txtDelNode.setText( "" );

			eh_Stop();
		}
		
	}  

	public void eh_FullScreen( If_AddChild toMainFrm) {
		// If nothing is loaded yet, one step is run to load the input. If loading failed,
		// llInitialised is still false and the method returns.
		if ( !llInitialised )
			eh_Step();

		if ( !llInitialised )
			return;
			
		// The frame is hidden and the tree view, control bar and step counter are handed to
		// frm_FullScreen on the first screen device.
		this.setVisible(false);
		
	    GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
	    GraphicsDevice devices[] = env.getScreenDevices();

		frm_FullScreen frmFullScreen = new frm_FullScreen( devices[ 0 ], 
										 cntViewVisualBinTree, 
									  	cntControl, 
									  	cntViewStepCount,
									  	this, 
										 toMainFrm);		
		frmFullScreen.begin();
		
	}
	
	/**
	 * Shows the frame and adds the three shared containers back with their grid constraints. A
	 * Swing component has only one parent at a time, so re-adding puts them back here if another
	 * container holds them.
	 */
	public void setVisibility() {
		show();
		initCntVisual();
		initCntControl();
		initCntStepCount();		
		revalidate();		
	}

	public void setControlState(int tnControlState) {
		// Forwards only a changed state, so repeated calls with the same value do not reach
		// cntControl.
		if ( tnControlState != lnControlState ) {
			lnControlState = tnControlState;
			cntControl.setState(lnControlState);
		}
	}
	
	private void initCntVisual() {

		/* ****************************************************
	    *		  Hinzufügen des Panels, das Visual			*
	  	* *************************************************** */
	
		goGbConstraints = Utilities.makeGbc( 0, 3, 5, 4, 1, 1, 1, 1);
	
		// The tree panel takes all horizontal extra space and shares vertical extra space with the
		// history table, whose weighty is 100.
		goGbConstraints.weightx = 100;
		goGbConstraints.weighty = 33;  //full size !
		goGbConstraints.fill = GridBagConstraints.BOTH;
		goGbLayout.setConstraints( cntViewVisualBinTree, goGbConstraints );
		getContentPane().add( cntViewVisualBinTree );
	
	}

	private void initCntControl() {
		/* ****************************************************
		*			  Container, die Buttons				*
		* ***************************************************** */
   
		goGbConstraints = Utilities.makeGbc( 0, 7, 3, 1, 1, 1, 1, 1 );
		goGbConstraints.fill = GridBagConstraints.HORIZONTAL;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( cntControl, goGbConstraints );
		getContentPane().add( cntControl );
	}

	private void initCntStepCount() {
		goGbConstraints = Utilities.makeGbc( 3, 7, 2, 1, 1, 1, 1, 1 );
		goGbConstraints.fill = GridBagConstraints.BOTH;
		goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
		goGbLayout.setConstraints( cntViewStepCount, goGbConstraints );
		getContentPane().add( cntViewStepCount );
		
	}

	private void eh_Add() {
		// The normalised text is written back into the field before it is sent.
		txtAddNode.setText( transformString( txtAddNode.getText() ) );
	
		// The current slider value is passed as the animation delay for the insertion.
		int lnErrorCode = boBinTreeController.addNode( txtAddNode.getText(), cntControl.getSliderValue() );
		// On a negative code the field keeps its text so it can be corrected. On success the frame
		// counts as running and the field is emptied.
		if ( lnErrorCode < 0 ) {
			JOptionPane.showInternalConfirmDialog( this, 
			boBinTreeController.getErrorDesc( lnErrorCode ), 
			"Binärbaum", 
			JOptionPane.CLOSED_OPTION, 
			JOptionPane.ERROR_MESSAGE );
		}
		else {
			llPaused = false;
			visualPlay();
			txtAddNode.setText("");
		}
	}
		
	private void eh_Delete() {

		// Same flow as eh_Add, but against deleteNode.
		txtDelNode.setText( transformString( txtDelNode.getText() ) );

		int lnErrorCode = boBinTreeController.deleteNode( txtDelNode.getText(), cntControl.getSliderValue() );

		if ( lnErrorCode < 0 ) {
			// Code -2 from deleteNode is reported with the description of -6, so delete shows a
			// different message for it than the controller's own code.
			if ( lnErrorCode == -2 )
				lnErrorCode = -6;

			JOptionPane.showInternalConfirmDialog( this, 
				boBinTreeController.getErrorDesc( lnErrorCode ), 
				"Binärbaum", 
				JOptionPane.CLOSED_OPTION, 
				JOptionPane.ERROR_MESSAGE );
		}
		else {
			llPaused = false;
			visualPlay();
			txtDelNode.setText("");
		}
	}

	private void eh_WireWrapLWR () {
		// Copies the toggle state into the controller, then redraws the current tree. Both
		// threading flags, the current step and the total step count are sent, and the run does
		// not advance.
		if ( cmdLWR.isSelected() ){
			boBinTreeController.setLWR( true );
		} else
			boBinTreeController.setLWR( false );
				
		boBinTreeController.refreshView( 
			boBinTreeController.getActFieldTree(),
			boBinTreeController.getActTree(),
			new boolean[] {	boBinTreeController.getLWR(), 
							boBinTreeController.getRWL()},
			new int[] { 	boBinTreeController.getCurrentStep(), 
							getTotalStepCount() }
				 );		
	}

	private void eh_WireWrapRWL () {
		// Mirror of eh_WireWrapLWR for the RWL toggle.
		if ( cmdRWL.isSelected() ) {		
			boBinTreeController.setRWL ( true );
		} else
			boBinTreeController.setRWL ( false );
		
		boBinTreeController.refreshView( 
			boBinTreeController.getActFieldTree(),
			boBinTreeController.getActTree(),
			new boolean[] {	boBinTreeController.getLWR(), 
							boBinTreeController.getRWL()},
			new int[] { 	boBinTreeController.getCurrentStep(), 
							getTotalStepCount() }
				 );
		
	}

	/* Gets the reference to the SS Table-History */
	public bo_BinTreeHistory getHistory() {
		return boBinTreeHistory;
	}

	/* Handles all the event of pushing a button */
	public void actionPerformed( ActionEvent e ) {
		
		// Each command is tested on its own and matched case-insensitively; unknown commands fall
		// through. The playback commands (cmdPlay, cmdStep, cmdGoEnd, cmdPause, cmdGoBegin,
		// cmdBack) are not set on any button in this file.
		if ( e.getActionCommand().equalsIgnoreCase( "cmdRandom" ) ) {	
			eh_Random();
		}
		
		if ( e.getActionCommand().equalsIgnoreCase( "cmdRWL" ) ) {	
			eh_WireWrapRWL();
		}
		
		if ( e.getActionCommand().equalsIgnoreCase( "cmdLWR" ) ) {	
			eh_WireWrapLWR();
		}
		
		if ( e.getActionCommand().equalsIgnoreCase( "cmdAddNode" ) ) {
			eh_Add();
		}
		if ( e.getActionCommand().equalsIgnoreCase( "cmdDelNode" ) ) {
			eh_Delete();
		}
		if ( e.getActionCommand().equalsIgnoreCase( "cmdReset" ) ) {
			eh_Reset();
		}
		if ( e.getActionCommand().equalsIgnoreCase( "cmdPlay" ) ) {
			eh_Play();
		}
		if ( e.getActionCommand().equalsIgnoreCase( "cmdStep" ) ) {
			eh_Step();
		}  
		if ( e.getActionCommand().equalsIgnoreCase( "cmdGoEnd" ) ) {
			eh_GoEnd();
		}
		if ( e.getActionCommand().equalsIgnoreCase( "cmdPause" ) ) {
			eh_Pause();
		}  
		if( e.getActionCommand().equalsIgnoreCase( "cmdGoBegin" ) ) {
			eh_GoBegin();
		}
		if ( e.getActionCommand().equalsIgnoreCase( "cmdBack" ) ) {    
			eh_Back();
		}
	}

	private void jbInit() throws Exception {
			
		/* Ermöglicht die Vergrößerung und Verkleinerung des Frames */
		setIconifiable( true );
		setResizable( true );
		setMaximizable( true );
		setClosable( true );
		
		setTitle( "Visualisierung von Binär- Bäumen" );
		
		// Overridden by the larger minimum set in the constructor after jbInit returns.
		setMinimumSize( new Dimension( 680, 370 ) );
		
		cntPrintHeader.setVisible( false );
		// Hidden and placed at negative coordinates inside the order view, so it never shows on
		// screen but can still be returned by printForm.
		cntPrintHeader.setBounds( -800, -823, 
							(int)cntPrintHeader.getPreferredSize().getWidth(), 
									(int)cntPrintHeader.getPreferredSize().getHeight() );

		cntViewOrderBinTree.add( cntPrintHeader );

		/* Buttons */
		cmdRandom.addActionListener( this );
		cmdRandom.setOpaque( false );
		cmdRandom.setActionCommand( "cmdRandom" );
		cmdRandom.setFont( if_Constants.Co_StandardFont );
		cmdRandom.setText( "Random" );

		cmdAddNode.addActionListener( this );
		cmdAddNode.setOpaque( false );
		cmdAddNode.setActionCommand( "cmdAddNode" );
		cmdAddNode.setFont( if_Constants.Co_StandardFont );
		cmdAddNode.setText( "Hinzufügen" );
		
		cmdDelNode.addActionListener( this );
		cmdDelNode.setOpaque( false );
		cmdDelNode.setActionCommand( "cmdDelNode" );
		cmdDelNode.setFont( if_Constants.Co_StandardFont );
		cmdDelNode.setText( "Löschen" );
		
		cmdReset.addActionListener( this );
		cmdReset.setOpaque( false );
		cmdReset.setActionCommand( "cmdReset" );
		cmdReset.setFont( if_Constants.Co_StandardFont );
		cmdReset.setText( "Reset" );		 


		cmdRWL.addActionListener( this );
		cmdRWL.setOpaque( false );
		cmdRWL.setActionCommand( "cmdRWL" );
		cmdRWL.setFont(if_Constants.Co_StandardFont);
		cmdRWL.setForeground( if_Constants.Co_BinWireRWLColor );
		cmdRWL.setText( "RWL-Fädelung" );		
		 
		cmdLWR.addActionListener( this );
		cmdLWR.setOpaque( false );
		cmdLWR.setActionCommand( "cmdLWR" );
		cmdLWR.setFont( if_Constants.Co_StandardFont );
		cmdLWR.setForeground( if_Constants.Co_BinWireLWRColor );
		cmdLWR.setText( "LWR-Fädelung" );		
		 
		
		getContentPane().setLayout( goGbLayout );
		getContentPane().setBackground( if_Constants.Co_DefaultBkgColor );
		setOpaque( false );

		/* Content=Pane & Bezeichnungs-Felder */        
		lblInsertColor.setForeground( if_Constants.Cn_BinTreeInsertNode );
		lblInsertColor.setBackground( if_Constants.Cn_BinTreeInsertNode );  
		lblInsertColor.setMaximumSize(new Dimension(10, 10));
		lblInsertColor.setMinimumSize(new Dimension(10, 10));
		lblInsertColor.setOpaque(true);
		lblInsertColor.setPreferredSize(new Dimension(10, 10));
		
		
		lblPathColor.setForeground( if_Constants.Cn_BinTreeInsertPath );
		lblPathColor.setBackground( if_Constants.Cn_BinTreeInsertPath );    
		lblPathColor.setMaximumSize(new Dimension(10, 10));
		lblPathColor.setMinimumSize(new Dimension(10, 10));
		lblPathColor.setOpaque(true);
		lblPathColor.setPreferredSize(new Dimension(10, 10));
		
		lblDeleteColor.setForeground( if_Constants.Co_BinTreeDeleteColor );
		lblDeleteColor.setBackground( if_Constants.Co_BinTreeDeleteColor );     
		lblDeleteColor.setMaximumSize(new Dimension(10, 10));
		lblDeleteColor.setMinimumSize(new Dimension(10, 10));
		lblDeleteColor.setOpaque(true);
		lblDeleteColor.setPreferredSize(new Dimension(10, 10));
		
		lblBrotherColor.setForeground( if_Constants.Co_BinTreeDeleteNeighbours );
		lblBrotherColor.setBackground( if_Constants.Co_BinTreeDeleteNeighbours );     
		lblBrotherColor.setMaximumSize(new Dimension(10, 10));
		lblBrotherColor.setMinimumSize(new Dimension(10, 10));
		lblBrotherColor.setOpaque(true);
		lblBrotherColor.setPreferredSize(new Dimension(10, 10));
		
		lblInsertColorText.setText( "     Einfügeknoten" );
		lblPathColorText.setText( "     Einfügepfad" );  
		
		lblDeleteColorText.setText( "     Löschknoten" );
		lblBrotherColorText.setText( "     Löschnachbar" ); 
		   
		txtEingabeliste.setText( "" );
		txtAddNode.setText( "" );
		txtDelNode.setText( "" ); 

		lblEingabeliste.setFont( if_Constants.Co_StandardFont );
		// This bold font replaces the standard font set just before; the same happens for lblNode.
		lblEingabeliste.setFont( if_Constants.Co_BoldFont );
		lblEingabeliste.setText( "Eingabeliste:" );


		lblNode.setFont( if_Constants.Co_StandardFont );
		lblNode.setFont( if_Constants.Co_BoldFont );
		lblNode.setText( "Knoten:" );  
		 
		/* Umrandungseinheiten - je nach der verschiedenen Spalten, die zur Kategorisierung
	       dienen*/
		cntUmrandungEingabe.setBorder( BorderFactory.createEtchedBorder() );
		cntUmrandungEingabe.setOpaque( false );      

		/* ****************************************************
		*			   Container, die Buttons				*
		* ***************************************************** */

		cntControl = new cnt_Control( this, this );
	
		/* ****************************************************
		*				 Container, die Textfelder			*
		* ***************************************************** */
	
		goGbConstraints = Utilities.makeGbc( 0, 0, 1, 1, 2, 10, 2, 2 );
		goGbConstraints.fill = GridBagConstraints.NONE;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( lblEingabeliste, goGbConstraints );
		getContentPane().add( lblEingabeliste );

		goGbConstraints = Utilities.makeGbc( 1, 0, 3, 1, 2, 2, 2, 2 );
		goGbConstraints.weightx = 100;
		goGbConstraints.weighty = 0;
		goGbConstraints.fill = GridBagConstraints.HORIZONTAL;
		goGbLayout.setConstraints( txtEingabeliste, goGbConstraints  );
		getContentPane().add( txtEingabeliste );

		goGbConstraints = Utilities.makeGbc( 4, 0, 1, 1, 5, 10, 2, 5 );
		goGbConstraints.fill = GridBagConstraints.NONE;
		goGbConstraints.anchor = GridBagConstraints.EAST;
		goGbLayout.setConstraints( cmdRandom, goGbConstraints );
		getContentPane().add( cmdRandom );
		
		goGbConstraints = Utilities.makeGbc( 5, 0, 2, 4, 1, 1, 1, 1 );
		goGbConstraints.fill = GridBagConstraints.BOTH;
		goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
		goGbConstraints.weighty = 0;
		goGbLayout.setConstraints( cntViewOrderBinTree, goGbConstraints );		
		getContentPane().add( cntViewOrderBinTree );

		goGbConstraints = Utilities.makeGbc( 0, 1, 1, 1, 2, 10, 2, 2 );
		goGbConstraints.weightx = 0;
		goGbConstraints.fill = GridBagConstraints.NONE; 
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( lblNode, goGbConstraints );
		getContentPane().add( lblNode );

		goGbConstraints = Utilities.makeGbc( 1, 1, 1, 1, 2, 2, 2, 2 );
		goGbConstraints.weightx = 0;
		goGbConstraints.weighty = 0;
		goGbConstraints.fill = GridBagConstraints.NONE;
		goGbConstraints.ipadx = 50;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( txtAddNode, goGbConstraints );
		getContentPane().add( txtAddNode );

		goGbConstraints = Utilities.makeGbc( 1, 2, 1, 1, 2, 2, 2, 2 ); 
		goGbConstraints.weightx = 0;
		goGbConstraints.weighty = 0;
		goGbConstraints.fill = GridBagConstraints.NONE;
		goGbConstraints.ipadx = 50;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( txtDelNode, goGbConstraints );
		getContentPane().add( txtDelNode );

		/* ****************************************************
		*				  Container, die Buttons  			*
		* ***************************************************** */

		goGbConstraints = Utilities.makeGbc( 2, 1, 1, 1, 2, 10, 5, 5 );
		goGbConstraints.fill = GridBagConstraints.BOTH;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( cmdAddNode, goGbConstraints );
		getContentPane().add( cmdAddNode );

		goGbConstraints = Utilities.makeGbc( 2, 2, 1, 1, 2, 10, 5, 5 );
		goGbConstraints.fill = GridBagConstraints.BOTH;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( cmdDelNode, goGbConstraints );
		getContentPane().add( cmdDelNode );

		goGbConstraints = Utilities.makeGbc( 4, 2, 1, 1, 2, 10, 5, 5 );
		goGbConstraints.fill = GridBagConstraints.BOTH;
		goGbConstraints.anchor = GridBagConstraints.EAST;
		goGbLayout.setConstraints( cmdReset, goGbConstraints );
		getContentPane().add( cmdReset );  
	  
		/* ****************************************************
      	*			Umrandungen für Texteingabe			*
    	* ***************************************************** */
		goGbConstraints = Utilities.makeGbc( 0, 0, 5, 3, 1, 1, 1, 1 );
		goGbConstraints.weighty = 0;
	 	goGbConstraints.fill = GridBagConstraints.BOTH;
		goGbLayout.setConstraints( cntUmrandungEingabe, goGbConstraints );
		getContentPane().add( cntUmrandungEingabe );  
	
		/* ****************************************************
	    *		  Hinzufügen des Panels, das Visual			*
	  	* *************************************************** */
		initCntVisual();

		/* ****************************************************
		*   Preparation part for HISTORY TABLE                 *
		* ***************************************************** */

		goGbConstraints = Utilities.makeGbc( 5, 4, 2, 1, 1, 1, 1, 1);
		goGbConstraints.weighty = 100;
		goGbConstraints.fill = GridBagConstraints.BOTH;
 		goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
		goGbLayout.setConstraints( cntViewHistorySS, goGbConstraints );
		getContentPane().add( cntViewHistorySS );
	
		initCntControl();
		initCntStepCount();
			
		
		/* ****************************************************
		*			Binärbaum-Optionen						*
		* ***************************************************** */

		goGbConstraints = Utilities.makeGbc( 5, 7, 1, 1, 1, 1, 1, 1 );
		goGbConstraints.ipadx = 19 ;
		goGbConstraints.anchor = GridBagConstraints.WEST ;
		goGbLayout.setConstraints( cmdRWL, goGbConstraints );
		getContentPane().add( cmdRWL ); 
	
		goGbConstraints = Utilities.makeGbc( 6, 7, 1, 1, 1, 1, 1, 1 );
		goGbConstraints.ipadx = 19 ;
		goGbConstraints.anchor = GridBagConstraints.EAST;
		goGbLayout.setConstraints( cmdLWR, goGbConstraints );
		getContentPane().add( cmdLWR ); 

		/* ****************************************************
		*			Die Legenden und die Farben   			*
		* ***************************************************** */

		goGbConstraints = Utilities.makeGbc( 5, 5, 1, 1, 1, 1, 1, 1 );
		goGbConstraints.fill = GridBagConstraints.NONE;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( lblInsertColor, goGbConstraints );
		getContentPane().add( lblInsertColor );

		// The text label shares the swatch's cell and WEST anchor. Its leading spaces keep the
		// words clear of the 10x10 colour square. The other three legend pairs repeat this.
		goGbLayout.setConstraints( lblInsertColorText, goGbConstraints );
		getContentPane().add( lblInsertColorText );

		goGbConstraints = Utilities.makeGbc( 6, 5, 1, 1, 1, 1, 1, 1 );
		goGbConstraints.fill = GridBagConstraints.NONE;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( lblPathColor, goGbConstraints );
		getContentPane().add( lblPathColor );

		goGbLayout.setConstraints( lblPathColorText, goGbConstraints );
		getContentPane().add( lblPathColorText );


		goGbConstraints = Utilities.makeGbc( 5, 6, 1, 1, 1, 1, 1, 1 );
		goGbConstraints.fill = GridBagConstraints.NONE;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( lblDeleteColor, goGbConstraints );
		getContentPane().add( lblDeleteColor );

		goGbLayout.setConstraints( lblDeleteColorText, goGbConstraints );
		getContentPane().add( lblDeleteColorText );

		goGbConstraints = Utilities.makeGbc( 6, 6, 1, 1, 1, 1, 1, 1 );
		goGbConstraints.fill = GridBagConstraints.NONE;
		goGbConstraints.anchor = GridBagConstraints.WEST;
		goGbLayout.setConstraints( lblBrotherColor, goGbConstraints );
		getContentPane().add( lblBrotherColor );

		goGbLayout.setConstraints( lblBrotherColorText, goGbConstraints );
		getContentPane().add( lblBrotherColorText );
		
		// Ends with add, delete and both threading toggles disabled until data is loaded.
		pack();
		visualInitialise();
	}

	public void visualInitialise() {
		cmdLWR.setEnabled( false );
		cmdRWL.setEnabled( false );
		cmdAddNode.setEnabled( false );
		cmdDelNode.setEnabled( false );
	}

	/**
	 * The threading toggles are always enabled. Add and delete are enabled only if the controller
	 * already reports the end.
	 */
	private void visualPlay() {
		cmdLWR.setEnabled( true );
		cmdRWL.setEnabled( true );
		cmdAddNode.setEnabled( false );
		cmdDelNode.setEnabled( false );
		
		if ( boBinTreeController.hasReachedEnd() ) {
			cmdAddNode.setEnabled( true );
			cmdDelNode.setEnabled( true );
		}
    }

	private void visualPause() {
    	cmdLWR.setEnabled( true );
		cmdRWL.setEnabled( true );
		// At the end of the run, add and delete are left as they were rather than re-enabled.
		if ( !boBinTreeController.hasReachedEnd() ) {
			cmdAddNode.setEnabled( false );
			cmdDelNode.setEnabled( false );
		}
	}

	public void visualReachedEnd() {
		cmdLWR.setEnabled( true );
		cmdRWL.setEnabled( true );
		cmdAddNode.setEnabled( true );
		cmdDelNode.setEnabled( true );
	}

	/**
	 * Stored for the step-count pair that the threading redraws send to the views.
	 */
	public void setTotalStepCount( int tnSteps ) {
		lnTotalStepCount = tnSteps;
	}

	public int getTotalStepCount() {
		return lnTotalStepCount;
	}
		
}
