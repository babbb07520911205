/*
 * Shows a child form's visualisation, control and step-counter components in a separate frame on
 * one screen device, switching that device to exclusive full-screen mode when it supports it. The
 * caller builds the frame with these components and both windows, then calls begin, which hides
 * the main window; the exit button, or closing the window, runs actionPerformed, which undoes
 * those steps. glIsFullScreen is set in begin and read on exit, so full-screen mode is left only
 * if it was entered. Adding the passed components to this frame's content pane takes them out of
 * their previous Swing parent until the child form reclaims them in setVisibility.
 */
package forms;

import classes.Utilities;

import interfaces.If_AddChild;
import interfaces.ac_ChildFrm;
import interfaces.if_Constants;

import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class frm_FullScreen extends JFrame implements ActionListener{

  // Private Members
  private GraphicsDevice goDevice;
  /**
   * Read in the constructor, before anything changes, so exit can put the screen back as it was.
   */
  private DisplayMode goOriginalDisplayMode;
  // Private GUI-Members
  private JButton cmdExit;

  /**
   * Becomes true only when begin found full-screen support; false means the frame runs as an
   * ordinary resizable window.
   */
  private boolean glIsFullScreen = false;
  /**
   * One layout for all four components; jbInit gives each one its own constraints object.
   */
  GridBagLayout goGbLayout = new GridBagLayout();
  GridBagConstraints goGbConstraints;  
  JComponent cntViewVisual;
  JComponent cntControl;
  JComponent cntStepCount;
  /**
   * Told to setVisibility on exit so it can take its components back.
   */
  ac_ChildFrm goChildFrm;
  /**
   * Cast to JFrame in begin and on exit, so the object passed here has to be a JFrame.
   */
  If_AddChild goMainFrm;

  // Konstruktor
  public frm_FullScreen(GraphicsDevice device, JComponent toVisualContainer, JComponent toControl, JComponent toStepCount, ac_ChildFrm toChildFrm, If_AddChild toMainFrm){
    // Building on the device's default configuration puts the frame on that screen.
    super(device.getDefaultConfiguration());
    try{

      goDevice = device;
      goChildFrm = toChildFrm;
      goMainFrm = toMainFrm;
      this.goOriginalDisplayMode = device.getDisplayMode();
      setTitle("go2algo-Algorithmen-Visualisierungstool");
      // Closing the window works like the exit button, so the main window and the views come back.
      setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      // doClick fires actionPerformed with cmdExit as the source, which is the one source that
      // method acts on.
      addWindowListener(new WindowAdapter(){
        public void windowClosing(WindowEvent e){
          cmdExit.doClick();
        }
      });
      this.cntViewVisual = toVisualContainer;
      this.cntControl = toControl;
      this.cntStepCount = toStepCount;
      // The button is created and registered before jbInit, which adds it to the layout.
      this.cmdExit = new JButton(new ImageIcon(frm_FullScreen.class.getResource("/images/exit.png")));
      this.cmdExit.addActionListener(this);
      jbInit();
    }catch (Exception ex){
      // Failures are only printed, so the frame can be left partly built.
      ex.printStackTrace();
    }
  }

  /**
   * Exit reverses begin: it shows the main window again, leaves full-screen mode where begin
   * entered it (restoring the display mode where the device can change it), lets the child form
   * take its views back and closes this frame.
   */
  public void actionPerformed(ActionEvent ev){
    Object temp = ev.getSource();
    if(temp == cmdExit){
      ((JFrame)this.goMainFrm).setVisible(true);
      // The display mode is put back before the full-screen window is released.
      if(this.glIsFullScreen){
        if(goDevice.isDisplayChangeSupported())
          goDevice.setDisplayMode(goOriginalDisplayMode);
        goDevice.setFullScreenWindow(null);
      }
      this.goChildFrm.setVisibility();
      dispose();
    }

  }

  /**
   * Fills the content pane: the visualisation container on its own with grow weights, then the
   * control panel, step counter and exit button, each with its own constraints from makeGbc.
   */
  private void jbInit() throws Exception{

  	this.getContentPane().setLayout(goGbLayout);
    this.getContentPane().setBackground(if_Constants.Co_DefaultBkgColor);

    // Visualisierungscontainer
	this.goGbConstraints = Utilities.makeGbc(0,0,3,1,2,2,2,2);
    // Weights of 100 give this container the frame's spare space when the window is larger than
    // the preferred sizes.
    this.goGbConstraints.weightx = 100;
    this.goGbConstraints.weighty = 100;
    this.goGbConstraints.fill = GridBagConstraints.BOTH;
    this.goGbLayout.setConstraints(this.cntViewVisual, goGbConstraints);
    goGbConstraints.anchor = GridBagConstraints.WEST;
  	this.getContentPane().add(this.cntViewVisual); 
    
    // Steuerung
	this.goGbConstraints = Utilities.makeGbc(0,1,1,1,2,5,5,2);
   	// NONE keeps the control panel at its preferred size, pinned top-left in its cell.
   	this.goGbConstraints.fill = GridBagConstraints.NONE;
   	this.goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
  	this.goGbLayout.setConstraints(this.cntControl, goGbConstraints);
  	this.getContentPane().add(this.cntControl); 
    
    // Schrittzaehler
	this.goGbConstraints = Utilities.makeGbc(1,1,1,1,2,2,2,2);
  	this.goGbConstraints.fill = GridBagConstraints.BOTH;
   	this.goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
  	this.goGbLayout.setConstraints(this.cntStepCount, goGbConstraints);
  	this.getContentPane().add(this.cntStepCount); 
  	
    // Exit - Button
	this.goGbConstraints = Utilities.makeGbc(2, 1, 1, 1, 2, 2, 5, 5);
	// The exit button stretches only vertically and sits at the right edge of its cell.
	this.goGbConstraints.fill = GridBagConstraints.VERTICAL;
	this.goGbConstraints.anchor = GridBagConstraints.EAST;
	this.goGbLayout.setConstraints(this.cmdExit, this.goGbConstraints);
	this.getContentPane().add(cmdExit); 
    
  }
  

 public void begin(){
    ((JFrame)this.goMainFrm).setVisible(false);
    // Full-screen support decides decoration, resizability and which display branch runs below.
    this.glIsFullScreen = this.goDevice.isFullScreenSupported();
    // setUndecorated is only allowed while the frame is not yet displayable, so begin has to run
    // before the frame is first shown.
    this.setUndecorated(this.glIsFullScreen);
    this.setResizable(!this.glIsFullScreen);
    this.toFront();
    this.setVisible(true);
    if(this.glIsFullScreen){
      // Handing the frame to the device makes it cover the screen; validate then lays out the
      // components at that size.
      this.goDevice.setFullScreenWindow(this);
      this.validate();
    }else{
      // Windowed fallback: pack sizes the frame to its components' preferred sizes.
      this.pack();
      this.setVisible(true);
    }
  }  

}// Ende von frm_FullScreen
