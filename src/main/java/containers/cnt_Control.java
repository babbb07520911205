/*
 * Builds a fixed-size strip of six icon buttons and a speed slider that drive a player. The
 * constructor builds the strip through jbInit and then gives every button the same ActionListener,
 * which tells the buttons apart by their action command strings. The two-argument constructor also
 * attaches a ChangeListener to the slider. setState takes one of the STATE_ constants and switches
 * the buttons on or off as a group. getSliderValue reports the slider position counted back from
 * its maximum.
 */
package containers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeListener;

// *************************************************
// class contains player-controls
// *************************************************
public class cnt_Control extends JPanel {
	
	/**
	 * The states are plain int codes 101 to 105 passed to setState; any other value leaves the
	 * buttons as they are.
	 */
	public static final int STATE_START = 101;
	public static final int STATE_PLAY = 102;
	public static final int STATE_PAUSE = 103;
	public static final int STATE_END = 104;
	public static final int STATE_DISABLED = 105;
	
    // *************************************************
    // Construcor
    // *************************************************
    public cnt_Control (ActionListener toActionListener) {

        super();

        // initialise gui elements
        try {

            jbInit();

            // add events
            cmdPlay.addActionListener(toActionListener);
            cmdGoBegin.addActionListener(toActionListener);
            cmdGoEnd.addActionListener(toActionListener);
            cmdPause.addActionListener(toActionListener);
            cmdStep.addActionListener(toActionListener);
            cmdBack.addActionListener(toActionListener);
            
        } catch (Exception e) {
            // A failure here is only printed, so the object is still returned and may be missing
            // its layout or some listeners.
            e.printStackTrace();
        }

    } // constructor


    // *************************************************
    // Construcor
    // *************************************************
    public cnt_Control (ActionListener toActionListener, ChangeListener toChangeListener) {

    	// Delegating first builds the panel and wires the buttons, so the slider is already in
    	// place when its listener is added.
    	this(toActionListener);

        // add slider
        sldSpeed.addChangeListener(toChangeListener);

    } // constructor

    class ButtonWithFixedTooltip extends JButton {
        public ButtonWithFixedTooltip(Icon icon, String tooltipText) {
            super(icon);
            setToolTipText(tooltipText);
        }

        /**
         * Returns a point in the button's own coordinates: x 0 and y equal to the button height
         * put the tooltip just below its left edge, for example at (0, 31) for the 40 by 31
         * buttons laid out in jbInit.
         */
        public Point getToolTipLocation(MouseEvent e) {
            Dimension size = getSize();
            return new Point(0, size.height);
        }
    }

    // global variables
    String tooltipTextPause = "Pause";
    String tooltipTextStep = "Step";
    String tooltipTextGoToEnd = "Go-to-End";
    String tooltipTextGoBegin = "Go-to-Begin";
    String tooltipTextPlay = "Play";
    String tooltipTextBack = "Back";
    /**
     * Field initializers like these run before the constructor body, so a failure while loading an
     * icon is not caught by the constructor's try block. Each image is looked up on the classpath
     * under /images.
     */
    ImageIcon imgPause = new ImageIcon (cnt_Control.class.getResource("/images/img_pause1.png"));
    ImageIcon imgStep = new ImageIcon (cnt_Control.class.getResource("/images/img_step1.png"));
    ImageIcon imgGoEnd = new ImageIcon (cnt_Control.class.getResource("/images/img_GoEnd1.png"));
    ImageIcon imgGoBegin = new ImageIcon (cnt_Control.class.getResource("/images/img_GoBegin1.png"));
    ImageIcon imgPlay = new ImageIcon (cnt_Control.class.getResource("/images/img_play1.png"));
    ImageIcon imgBack = new ImageIcon (cnt_Control.class.getResource("/images/img_back1.png"));
    JButton cmdPause = new ButtonWithFixedTooltip(imgPause,tooltipTextPause);
    JButton cmdStep = new ButtonWithFixedTooltip(imgStep,tooltipTextStep);
    JButton cmdGoEnd = new ButtonWithFixedTooltip(imgGoEnd,tooltipTextGoToEnd);
    JButton cmdGoBegin = new ButtonWithFixedTooltip(imgGoBegin,tooltipTextGoBegin);
    JButton cmdPlay = new ButtonWithFixedTooltip(imgPlay,tooltipTextPlay);
    JButton cmdBack = new  ButtonWithFixedTooltip(imgBack,tooltipTextPlay);
    JSlider sldSpeed = new JSlider();


    // *************************************************
    // build Control elements
    // *************************************************
    private void jbInit() throws Exception {

        // set size of the component
        this.setLayout(null);
        // With the null layout each child is placed only by its setBounds call below. 300 by 31 is
        // exactly the strip's extent: six buttons of 40 pixels (240) plus the 60-pixel slider.
        this.setPreferredSize(new Dimension(300, 31));
        this.setMinimumSize(new Dimension(300, 31));

        // Play button
        cmdPlay.setActionCommand("cmdPlay");
        // The action command set just above is the string the shared listener receives for this
        // button, so renaming it changes what that listener sees.
        cmdPlay.setIcon(imgPlay);
        cmdPlay.setOpaque(false);

        // Begin button
        cmdGoBegin.setActionCommand("cmdGoBegin");
        cmdGoBegin.setIcon(imgGoBegin);
        cmdGoBegin.setOpaque(false);
        
        // end button
        cmdGoEnd.setActionCommand("cmdGoEnd");
        cmdGoEnd.setIcon(imgGoEnd);
        cmdGoEnd.setOpaque(false);
        
        // Pause button
        cmdPause.setActionCommand("cmdPause");
        cmdPause.setIcon(imgPause);
        cmdPause.setOpaque(false);

        // step button
        cmdStep.setActionCommand("cmdStep");
        cmdStep.setIcon(imgStep);
        cmdStep.setOpaque(false);
        
        //back button
        cmdBack.setActionCommand("cmdBack");
        cmdBack.setIcon(imgBack);
        cmdBack.setOpaque(false);
        cmdBack.setFocusable(false);
        
        // assign tooltips
        cmdPlay.setToolTipText(tooltipTextPlay);
        cmdGoBegin.setToolTipText(tooltipTextGoBegin);
        cmdGoEnd.setToolTipText(tooltipTextGoToEnd);
        cmdPause.setToolTipText(tooltipTextPause);
        cmdStep.setToolTipText(tooltipTextStep);
        cmdBack.setToolTipText(tooltipTextBack);
        // A non-opaque panel and slider do not paint their own background, so whatever lies behind
        // the strip shows through.
        setOpaque(false);
        
        // assign container
        sldSpeed.setOpaque(false);

        // assign position
        cmdGoBegin.setBounds(0, 0, 40, 31);
        // Buttons sit left to right as goBegin, back, play, pause, step, goEnd at x = 0, 40, 80,
        // 120, 160, 200, and the slider spans x 240 to 300.
        cmdBack.setBounds(40, 0, 40, 31);
        cmdPlay.setBounds(80, 0, 40, 31);
        cmdPause.setBounds(120, 0, 40, 31);
        cmdStep.setBounds(160, 0, 40, 31);
        cmdGoEnd.setBounds(200, 0, 40, 31);
        sldSpeed.setBounds(240, 0, 60, 31);

        // add components to control-panel
        add(cmdPlay);
        // The order of the add calls does not affect position, since every child has fixed bounds.
        add(cmdPause);
        add(cmdStep);
        add(cmdGoEnd);
        add(cmdGoBegin);
        add(cmdBack);
        add(sldSpeed);

    } // jbInit

    /**
     * Creates the panel without calling jbInit, so nothing is added to it and no listeners are
     * attached; the button and slider fields are still created by their initializers.
     */
    public cnt_Control() {}

    // *************************************************
    // enable / disable selected button
    // *************************************************
    private void setPlayEnabled (boolean tlEnabled) {
        cmdPlay.setEnabled(tlEnabled);
    }

    private void setPauseEnabled (boolean tlEnabled) {
        cmdPause.setEnabled(tlEnabled);
    }

    private void setStepEnabled (boolean tlEnabled) {
    	cmdStep.setEnabled(tlEnabled);
    }

    private void setGoEndEnabled (boolean tlEnabled) {
    	cmdGoEnd.setEnabled(tlEnabled);
    }

    private void setGoBeginEnabled (boolean tlEnabled) {
    	cmdGoBegin.setEnabled(tlEnabled);
    }
    
    private void setBackEnabled (boolean tlEnabled) {
    	cmdBack.setEnabled(tlEnabled);
    }

    // *************************************************
    // slidder 
    // getSliderValue returns the inverted slider position
    // *************************************************

    public void setSliderMin (int tnMinimum) {
        // JSlider keeps its value inside its range, so raising the minimum above the current
        // value, or lowering the maximum below it, moves the value too.
        sldSpeed.setMinimum(tnMinimum);
    }

    public void setSliderMax (int tnMaximum) {
        sldSpeed.setMaximum(tnMaximum);
    }

    public void setSliderValue (int tnValue) {
        // Sets the raw position, not the inverted one: after setSliderValue(30) with maximum 100,
        // getSliderValue returns 70.
        sldSpeed.setValue(tnValue);
    }

    public int getSliderMax() {
        return sldSpeed.getMaximum();
    }

    public int getSliderMin() {
        return sldSpeed.getMinimum();
    }

    public int getSliderValue() {
        // Inverts the position: with the default range 0 to 100, a slider at 80 yields 20 and a
        // slider at 0 yields 100, so moving it right lowers the returned value.
        return (sldSpeed.getMaximum() - sldSpeed.getValue());
    }


    // *************************************************
    // enable button according to player state
    // *************************************************
    private void setButtonsEnabled(boolean goBegin, boolean back, boolean play, boolean pause, boolean step, boolean goEnd) {
        // Parameters follow the on-screen order from left to right, so each call in setState reads
        // like the strip itself.
        this.setGoBeginEnabled(goBegin);
        this.setBackEnabled(back);
        this.setPlayEnabled(play);
        this.setPauseEnabled(pause);
        this.setStepEnabled(step);
        this.setGoEndEnabled(goEnd);
    }
     
    // *************************************************
    // enable button according to player state
    // *************************************************
    public void setState(int state) {
		switch (state) {
			case STATE_START:
				// Start: play, step and go-to-end are on; go-to-begin, back and pause are off.
				setButtonsEnabled(false, false, true, false, true, true);
				break;
			case STATE_PLAY:
				// Playing: only pause and go-to-end stay enabled.
				setButtonsEnabled(false, false, false, true, false, true);
				break;
			case STATE_PAUSE:
				// Paused: every button except pause is enabled.
				setButtonsEnabled(true, true, true, false, true, true);
				break;
			case STATE_END:
				// End: only go-to-begin and back remain enabled.
				setButtonsEnabled(true, true, false, false, false, false);
				break;
			case STATE_DISABLED:
				setButtonsEnabled(false, false, false, false, false, false);
				break;
			default:
				// An unknown state only prints a message, and the buttons keep their previous
				// enabled flags.
				System.out.println("cannot set control buttons: undefined state");
		}
	}

} // cnt_Control
