/*
 * Main application window: a JDesktopPane replaces the content pane and holds the toolbar and the
 * child forms as internal frames. The toolbar and menu bar are both built on the one
 * bo_Application object, which gets this frame at construction. Child forms are placed through
 * addChild or addSmallerChild at a given position with a fixed size from constants; giveHeight and
 * giveWidth report the window size, and openFileDirectly hands a path on to the application
 * object.
 */
package forms;

import classes.bo_Application;

import interfaces.If_AddChild;
import interfaces.if_Constants;

import java.awt.Rectangle;

import javax.swing.DefaultDesktopManager;
import javax.swing.DesktopManager;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 *
 * Description: Hauptfenster
 *
 *
 */

  public class frm_Main extends JFrame implements If_AddChild,if_Constants {

  public JDesktopPane oDesk;
  private DesktopManager oManager;
  /**
   * Field initialisers run in order, so the application object exists before tlbMain uses it;
   * swapping these two lines would hand the toolbar null.
   */
  private bo_Application oApp = new bo_Application(this);
  private tlb_Main tlbMain = new tlb_Main(oApp);

  public frm_Main() {
    try{
      jbInit();
      // The look and feel is set after jbInit built the components, so updateComponentTreeUI is
      // needed to restyle them.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      SwingUtilities.updateComponentTreeUI(this);      
      this.setIconImage(new ImageIcon(frm_Main.class.getResource("/images/frmLogo.gif")).getImage());      
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  /***************************************************************************
   * jbInit
   * @throws Exception
   * <br><br>
   * <h2>jbInit</h2>
   * Main-Form wird eingerichtet
   **************************************************************************/
  private void jbInit() throws Exception {
    // A JDesktopPane has no layout manager, so the toolbar needs explicit bounds; 2998 pixels wide
    // spans the window at any usual width.
    this.tlbMain.setBounds(new Rectangle(0, 0, 2998, 28));
    this.getContentPane().setBackground(Co_MainBackgroundColor);
    String lcTitle = "go2algo - Algorithmen-Visualisierungstool v5.3";
    this.setTitle(lcTitle);
    this.setBackground(Co_MainBackgroundColor);
    this.setDefaultCloseOperation(this.EXIT_ON_CLOSE);
    this.setResizable(true);
    this.getContentPane().setLayout(null);
    this.oDesk = new JDesktopPane();
    this.oManager = new DefaultDesktopManager();
    this.oDesk.setDesktopManager(this.oManager);
    // From here on getContentPane returns the desktop, so the toolbar below is added onto it.
    this.setContentPane(this.oDesk);
    this.setJMenuBar(new mnu_Main(this.oApp));
    this.getContentPane().add(this.tlbMain, null);
    this.setBackground(Co_DefaultBkgColor);

    this.tlbMain.setBackground(Co_DefaultBkgColor);
    this.oDesk.setBackground(Co_MainBackgroundColor);
  }

  /***************************************************************************
   * addChild
   * @param toChild: JInternalFrame
   * @param tnX: Pixeleinheiten
   * @param tnY: Pixeleinheiten
   * @return true, wenn Hinzufuegen OK
   * <br><br>
   * <h2>addChild</h2>
   * Funktion fuegt JInternalFrame (Child-Form) zum Hauptfenster hinzu
   **************************************************************************/
  public boolean addChild(JInternalFrame toChild, int tnX, int tnY) {
    toChild.setLocation(tnX, tnY);
    toChild.setDefaultCloseOperation(JInternalFrame.EXIT_ON_CLOSE);
    // The size always comes from the constants, whatever the child's own preferred size; only the
    // position is taken from the arguments.
    toChild.setSize(Cn_ChildWidth, Cn_ChildHeight);
    // The child is added to the desktop before it is made visible.
    this.oDesk.add(toChild);
    toChild.setVisible(true);
    return true;
  }
  
    /***************************************************************************
   * addSmallerChild
   * @param toChild: JInternalFrame
   * @param tnX: Pixeleinheiten
   * @param tnY: Pixeleinheiten
   * @return true, wenn Hinzufuegen OK
   * <br><br>
   * <h2>addSmallerChild</h2>
   * Funktion fuegt ein kleineres JInternalFrame (Child-Form) zum Hauptfenster hinzu
   **************************************************************************/
  public boolean addSmallerChild(JInternalFrame toChild, int tnX, int tnY) {
    toChild.setLocation(tnX, tnY);
    toChild.setDefaultCloseOperation(JInternalFrame.EXIT_ON_CLOSE);
    // Same steps as addChild, only with the smaller size constants.
    toChild.setSize(Cn_SmallerChildWidth, Cn_SmallerChildHeight);
    this.oDesk.add(toChild);
    toChild.setVisible(true);
    return true;
  }
  
  /**
   * Outer frame size, including border and title bar.
   */
  public int giveHeight(){
  	return this.getHeight();
  }
  
  public int giveWidth(){
  	return this.getWidth();
  }

  /**
   * The application object's result is passed back unchanged.
   */
  public boolean openFileDirectly(String tcPathName){
    return this.oApp.openFileDirectly(tcPathName);
  }

}// Ende von frm_Main
