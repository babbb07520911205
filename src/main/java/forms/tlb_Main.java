/*
 * Builds the main window's toolbar: a fixed, etched row of six icon buttons, each followed by a
 * separator, with icons loaded from the classpath /images folder. Five buttons send the action
 * commands of mnu_Main items (open, save, print, program help, full screen), so one ActionListener
 * handles toolbar and menu alike. A sixth command, "mniMail", is sent only by this toolbar. Field
 * initializers create the icons and buttons before the constructor runs jbInit, which sizes,
 * labels, adds and wires them.
 */
package forms;

import interfaces.if_Constants;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

////////////////////////////////////////////////////////////////////////////////
// Haupt-Symbolleiste                                                         //
////////////////////////////////////////////////////////////////////////////////

public class tlb_Main extends JToolBar implements if_Constants
{
  
  // Variablen für den Actionlistener
  ActionListener loActionListener;
  Image image1;

  // Konstruktor
  public tlb_Main(ActionListener toActionListener)
  {
    // The listener is stored before jbInit because jbInit registers this field on each button.
    loActionListener = toActionListener;
    jbInit();
  }
  
  // Eigener ToolTip
  class ButtonWithFixedTooltip extends JButton {

    /**
     * Every button is created with empty tooltip text, which jbInit then replaces with the real
     * text.
     */
    public ButtonWithFixedTooltip(Icon icon, String tooltipText) {
        super(icon);
        setToolTipText(tooltipText);
    }

    /**
     * The returned point is relative to the button, so (0, height) places the tooltip's top-left
     * at the button's bottom-left, which is (0, 25) for a 25x25 button, directly below it instead
     * of at the cursor.
     */
    @Override
    public Point getToolTipLocation(MouseEvent e) {
        Dimension size = getSize();
        return new Point(0, size.height);
    }
    
  }

  // Symbole für die Symbolleiste
  ImageIcon imgOpenFile = new ImageIcon(tlb_Main.class.getResource("/images/img_openFile.png"));
  ImageIcon imgCloseFile = new ImageIcon(tlb_Main.class.getResource("/images/img_closeFile.png"));
  ImageIcon imgPrint = new ImageIcon(tlb_Main.class.getResource("/images/img_print.png"));
  ImageIcon imgHelp = new ImageIcon(tlb_Main.class.getResource("/images/img_help.png"));
  ImageIcon imgFullscreen = new ImageIcon(tlb_Main.class.getResource("/images/img_fullscreen.gif"));
  ImageIcon imgMail = new ImageIcon(tlb_Main.class.getResource("/images/img_mail.png"));

  // Buttons für die Symbolleiste
  JButton cmdOpenFile = new ButtonWithFixedTooltip(imgOpenFile, "");
  JButton cmdCloseFile = new ButtonWithFixedTooltip(imgCloseFile, "");
  JButton cmdPrint = new ButtonWithFixedTooltip(imgPrint, "");
  JButton cmdHelp = new ButtonWithFixedTooltip(imgHelp, "");
  JButton cmdFullscreen = new ButtonWithFixedTooltip(imgFullscreen, "");
  JButton cmdMail = new ButtonWithFixedTooltip(imgMail, "");

  // Initialisierung der Symbolleiste
  private void jbInit()
  {
    this.setBorder(BorderFactory.createEtchedBorder());
    this.setFloatable(false);

    // Eigenschaften für den "Öffnen"-Button
    cmdOpenFile.setMaximumSize(new Dimension(25, 25));
    cmdOpenFile.setMinimumSize(new Dimension(25, 25));
    cmdOpenFile.setPreferredSize(new Dimension(25, 25));
    cmdOpenFile.setBackground(Co_DefaultBkgColor);
    cmdOpenFile.setToolTipText("Datei öffnen");

    // Eigenschaften für den "Schliessen"-Button
    cmdCloseFile.setMaximumSize(new Dimension(27, 27));
    cmdCloseFile.setMinimumSize(new Dimension(25, 25));
    cmdCloseFile.setPreferredSize(new Dimension(25, 25));
    cmdCloseFile.setBackground(Co_DefaultBkgColor);
    cmdCloseFile.setToolTipText("Datei speichern");

    // Eigenschaften für den "Drucken"-Button
    cmdPrint.setMaximumSize(new Dimension(27, 27));
    cmdPrint.setMinimumSize(new Dimension(25, 25));
    cmdPrint.setPreferredSize(new Dimension(25, 25));
    cmdPrint.setBackground(Co_DefaultBkgColor);
    cmdPrint.setToolTipText("Drucken");

    // Eigenschaften für den Button "Help"
    cmdHelp.setMaximumSize(new Dimension(27, 27));
    cmdHelp.setMinimumSize(new Dimension(25, 25));
    cmdHelp.setPreferredSize(new Dimension(25, 25));
    cmdHelp.setBackground(Co_DefaultBkgColor);
    cmdHelp.setToolTipText("Hilfe");

    // Eigenschaften für den "Vollbild"-Button
    cmdFullscreen.setMaximumSize(new Dimension(27, 27));
    cmdFullscreen.setMinimumSize(new Dimension(25, 25));
    cmdFullscreen.setPreferredSize(new Dimension(25, 25));
    cmdFullscreen.setBackground(Co_DefaultBkgColor);
    cmdFullscreen.setToolTipText("Vollbild");

    // Eigenschaften für den "Mail"-Button
    cmdMail.setMaximumSize(new Dimension(27, 27));
    cmdMail.setMinimumSize(new Dimension(25, 25));
    cmdMail.setPreferredSize(new Dimension(25, 25));
    cmdMail.setBackground(Co_DefaultBkgColor);
    cmdMail.setToolTipText("Fehlermeldung/Supportanfrage");

    // Hinzufügen der Buttons
    this.add(cmdOpenFile);
    this.addSeparator();
    this.add(cmdCloseFile);
    this.addSeparator();
    this.add(cmdPrint);
    this.addSeparator();
    this.add(cmdFullscreen);
    this.addSeparator();
    this.add(cmdHelp);
    this.addSeparator();
    this.add(cmdMail);
    this.addSeparator();

    // Definieren der ActionCommand / Actionlistener
    cmdOpenFile.setActionCommand("mniOpen");
    cmdOpenFile.addActionListener(loActionListener);

    // The close-file button sends "mniSave", so the listener treats it exactly like the menu's
    // "Speichern" item.
    cmdCloseFile.setActionCommand("mniSave");
    cmdCloseFile.addActionListener(loActionListener);

    cmdPrint.setActionCommand("mniPrint");
    cmdPrint.addActionListener(loActionListener);

    cmdHelp.setActionCommand("mniProgHelp");
    cmdHelp.addActionListener(loActionListener);

    cmdFullscreen.setActionCommand("mniFullScreen");
    cmdFullscreen.addActionListener(loActionListener);
    
    // No mnu_Main item sends "mniMail", so only this button produces that command.
    cmdMail.setActionCommand("mniMail");
    cmdMail.addActionListener(loActionListener);

    // Rollover-Effekt für die Buttons aktivieren
    this.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
  }
}
