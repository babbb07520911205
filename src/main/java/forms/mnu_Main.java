/*
 * Builds the main menu bar with three top menus: files, algorithms and help. Each leaf item gets
 * the shared background colour and font from if_Constants, a German label, its own action command
 * string and, for most items, a keyboard accelerator. The single ActionListener passed to the
 * constructor is stored first and then registered on every leaf item, so all menu clicks and
 * accelerators reach one handler that tells them apart by action command. All items are configured
 * first, and jbInit assembles the menus, submenus and separators only at its end.
 */
package forms;

import interfaces.if_Constants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

////////////////////////////////////////////////////////////////////////////////
// Hauptmenü                                                                  //
////////////////////////////////////////////////////////////////////////////////
public class mnu_Main extends JMenuBar implements if_Constants
{

  // Variablen für den Actionlistener
  ActionListener loActionListener;

  // Dateimenü
  ////////////////////////////////////////////////////////////////////////////////
  // Eigenschaften
  ////////////////////////////////////////////////////////////////////////////////
  // Dateimenu
  JMenu mnuFile = new JMenu();
  JMenuItem mniOpen = new JMenuItem();
  JMenuItem mniClose = new JMenuItem();
  JMenuItem mniSave = new JMenuItem();
  JMenuItem mniSaveAs = new JMenuItem();
  JMenuItem mniPrint = new JMenuItem();
  JMenuItem mniExit = new JMenuItem();

  // Algorithmusmenü
  JMenu mnuAlgorithm = new JMenu();
  JMenuItem mniSearch = new JMenuItem();
  JMenuItem mniSort = new JMenuItem();
  JMenuItem mniHash = new JMenuItem();
  /**
   * mnuPathFinding and mnuTrees are JMenus nested inside mnuAlgorithm, and the indented items
   * under each are attached to that submenu, not to mnuAlgorithm.
   */
  JMenu mnuPathFinding = new JMenu();
    JMenuItem mniGraph = new JMenuItem();
    JMenuItem mniMaze = new JMenuItem();
  JMenu mnuTrees = new JMenu();
    JMenuItem mniAVLTree = new JMenuItem();
    JMenuItem mniBinTree = new JMenuItem();
    JMenuItem mniBTree = new JMenuItem();
  JMenuItem mniFullScreen = new JMenuItem();

  // Hilfemenü
  JMenu mnuHelp = new JMenu();
  /**
   * Several help items carry the same visible text as the matching algorithm items, so only their
   * distinct action commands let the listener tell a help request from starting the algorithm.
   */
  JMenuItem mniProgHelp = new JMenuItem();
  JMenuItem mniSearchHelp = new JMenuItem();
  JMenuItem mniSortHelp = new JMenuItem();
  JMenuItem mniBTreeHelp = new JMenuItem();
  JMenuItem mniBinTreeHelp = new JMenuItem();
  JMenuItem mniHashHelp = new JMenuItem();
  JMenuItem mniInfo = new JMenuItem();

  ////////////////////////////////////////////////////////////////////////////////
  // Konstruktor
  ////////////////////////////////////////////////////////////////////////////////
  public mnu_Main(ActionListener toActionListener)
  {
    // An exception from jbInit is printed and not rethrown, so the constructor always returns, and
    // any items configured before the failure keep their settings.
    try
    {
      // Actionlistener
      loActionListener = toActionListener;
      // The listener must be assigned before jbInit, because every addActionListener call in
      // jbInit reads this field, and swapping the two lines would register the field's null value
      // instead of the caller's listener.
      jbInit();
    }
    catch(Exception e) {e.printStackTrace();}
  }

  ////////////////////////////////////////////////////////////////////////////////
  // Initialisieren von Menu
  ////////////////////////////////////////////////////////////////////////////////
  private void jbInit() throws Exception
  {
    ////////////////////////////////////////////////////////////////////////////////
    // Eigenschaften des Menüs setzen
    ////////////////////////////////////////////////////////////////////////////////
    // Datei-Menü für Programm
    ////////////////////////////////////////////////////////////////////////////////

    // Hintergrundfarbe setzen
    this.setBackground(Co_DefaultBkgColor);

    // Menu "Datei"
    mnuFile.setBackground(Co_DefaultBkgColor);
    // No listener is added to the top-level JMenus, so their action commands are never sent to
    // loActionListener, and only leaf items report clicks.
    mnuFile.setActionCommand("mnuFile");
    mnuFile.setFont(Co_StandardFont);
    mnuFile.setText("Datei");

    // Menupunkt "Öffnen"
    mniOpen.setBackground(Co_DefaultBkgColor);
    // The action command string is the key the shared listener dispatches on, and tlb_Main's open
    // button sends the same "mniOpen", so renaming it means changing both classes.
    mniOpen.setActionCommand("mniOpen");
    mniOpen.setFont(Co_StandardFont);
    mniOpen.setText("Öffnen");
    mniOpen.setEnabled(true);
    mniOpen.addActionListener(loActionListener);
    // The Ctrl+O accelerator fires this item's action without the menu being opened.
    KeyStroke ksOpen = KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK);
    mniOpen.setAccelerator(ksOpen);
    mniOpen.setMnemonic(KeyEvent.VK_O);

    // Menupunkt "Schließen"
    mniClose.setBackground(Co_DefaultBkgColor);
    mniClose.setActionCommand("mniClose");
    mniClose.setFont(Co_StandardFont);
    mniClose.setText("Schließen");
    mniClose.addActionListener(loActionListener);
    // Closing is bound to Ctrl+Q.
    KeyStroke ksClose = KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK);
    mniClose.setAccelerator(ksClose);
    mniClose.setMnemonic(KeyEvent.VK_Q);

    // Menupunkt "Speichern"
    mniSave.setBackground(Co_DefaultBkgColor);
    mniSave.setActionCommand("mniSave");
    mniSave.setFont(Co_StandardFont);
    mniSave.setText("Speichern");
    mniSave.setEnabled(true);
    mniSave.addActionListener(loActionListener);
    KeyStroke ksSave = KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK);
    mniSave.setAccelerator(ksSave);
    mniSave.setMnemonic(KeyEvent.VK_S);

    // Menupunkt "Speichern unter..."
    mniSaveAs.setBackground(Co_DefaultBkgColor);
    // Save As gets no accelerator or mnemonic, so it is reached only through the menu.
    mniSaveAs.setActionCommand("mniSaveAs");
    mniSaveAs.setFont(Co_StandardFont);
    mniSaveAs.setText("Speichern unter ...");
    mniSaveAs.setEnabled(true);
    mniSaveAs.addActionListener(loActionListener);

    // Menupunkt "Drucken"
    mniPrint.setBackground(Co_DefaultBkgColor);
    mniPrint.setActionCommand("mniPrint");
    mniPrint.setFont(Co_StandardFont);
    mniPrint.setText("Drucken");
    mniPrint.setEnabled(true);
    mniPrint.addActionListener(loActionListener);
    KeyStroke ksPrint = KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK);
    mniPrint.setAccelerator(ksPrint);
    mniPrint.setMnemonic(KeyEvent.VK_P);

    // Menupunkt "Beenden"
    mniExit.setBackground(Co_DefaultBkgColor);
    mniExit.setActionCommand("mniExit");
    mniExit.setFont(Co_StandardFont);
    mniExit.setText("Beenden");
    mniExit.addActionListener(loActionListener);
    // Exit uses ALT_MASK, giving Alt+F4 instead of the Ctrl combinations used above.
    KeyStroke ksExit = KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK);
    mniExit.setAccelerator(ksExit);
    mniExit.setMnemonic(KeyEvent.VK_F4);

    ////////////////////////////////////////////////////////////////////////////////
    // Algorithmen-Menü für Programm
    ////////////////////////////////////////////////////////////////////////////////

    // Menu "Algorithmen"
    mnuAlgorithm.setBackground(Co_DefaultBkgColor);
    mnuAlgorithm.setActionCommand("mnuAlgorithm");
    mnuAlgorithm.setFont(Co_StandardFont);
    mnuAlgorithm.setText("Algorithmen");

      // Menupunkt "Suchen"
      mniSearch.setBackground(Co_DefaultBkgColor);
      mniSearch.setActionCommand("mniSearch");
      mniSearch.setFont(Co_StandardFont);
      mniSearch.setText("Suchen");
      mniSearch.addActionListener(loActionListener);
      // A modifier of 0 binds the bare F7 key, and Sort and Hashing below follow the same pattern
      // with F8 and F9.
      KeyStroke ksSearch = KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0);
      mniSearch.setAccelerator(ksSearch);
      mniSearch.setMnemonic(KeyEvent.VK_F7);

      // Menupunkt "Sortieren"
      mniSort.setBackground(Co_DefaultBkgColor);
      mniSort.setActionCommand("mniSort");
      mniSort.setFont(Co_StandardFont);
      mniSort.setText("Sortieren");
      mniSort.addActionListener(loActionListener);
      KeyStroke ksSort = KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0);
      mniSort.setAccelerator(ksSort);
      mniSort.setMnemonic(KeyEvent.VK_F8);

      // Menupunkt "Hashing"
      mniHash.setBackground(Co_DefaultBkgColor);
      mniHash.setActionCommand("mniHash");
      mniHash.setFont(Co_StandardFont);
      mniHash.setText("Hashing");
      mniHash.addActionListener(loActionListener);
      KeyStroke ksHash = KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0);
      mniHash.setAccelerator(ksHash);
      mniHash.setMnemonic(KeyEvent.VK_F9);

      // Menu "Bäume"
      mnuTrees.setBackground(Co_DefaultBkgColor);
      // Although configured after Hashing, this submenu is added to mnuAlgorithm before
      // mnuPathFinding in the assembly below, so "Bäume" appears above "Pfadfindung".
      mnuTrees.setActionCommand("mnuTrees");
      mnuTrees.setFont(Co_StandardFont);
      mnuTrees.setText("Bäume");

      // Menu "Pfadfindung"
      mnuPathFinding.setBackground(Co_DefaultBkgColor);
      mnuPathFinding.setActionCommand("mnuPathFinding");
      mnuPathFinding.setFont(Co_StandardFont);
      mnuPathFinding.setText("Pfadfindung");

        // Menüpunkt "Graphen"
        mniGraph.setBackground(Co_DefaultBkgColor);
        mniGraph.setActionCommand("mniGraph");
        mniGraph.setFont(Co_StandardFont);
        mniGraph.setText("Graphen");
        mniGraph.addActionListener(loActionListener);
        // The path-finding items use Alt combinations, Alt+G here and Alt+L for the maze.
        KeyStroke ksGraph = KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.ALT_MASK);
        mniGraph.setAccelerator(ksGraph);
        mniGraph.setMnemonic(KeyEvent.VK_G);

        // Menüpunkt "Labyrinth"
        mniMaze.setBackground(Co_DefaultBkgColor);
        mniMaze.setActionCommand("mniMaze");
        mniMaze.setFont(Co_StandardFont);
        mniMaze.setText("Labyrinth");
        mniMaze.addActionListener(loActionListener);
        KeyStroke ksMaze = KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.ALT_MASK);
        mniMaze.setAccelerator(ksMaze);
        mniMaze.setMnemonic(KeyEvent.VK_L);

        // Menüpunkt "Binär - Baum"
        mniBinTree.setBackground(Co_DefaultBkgColor);
        mniBinTree.setActionCommand("mniBinTree");
        mniBinTree.setFont(Co_StandardFont);
        mniBinTree.setText("Binär - Baum");
        mniBinTree.addActionListener(loActionListener);
        // The binary tree takes bare F11 and the B-tree bare F12, with no modifier.
        KeyStroke ksBinTree = KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0);
        mniBinTree.setAccelerator(ksBinTree);
        mniBinTree.setMnemonic(KeyEvent.VK_F11);

        // Menüpunkt "B - Baum"
        mniBTree.setBackground(Co_DefaultBkgColor);
        mniBTree.setActionCommand("mniBTree");
        mniBTree.setFont(Co_StandardFont);
        mniBTree.setText("B - Baum");
        mniBTree.addActionListener(loActionListener);
        KeyStroke ksBTree = KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0);
        mniBTree.setAccelerator(ksBTree);
        mniBTree.setMnemonic(KeyEvent.VK_F12);

        // Menüpunkt "AVL-Baum"
        mniAVLTree.setBackground(Co_DefaultBkgColor);
        // The AVL tree item has no accelerator, so it is reached only through the Bäume submenu.
        mniAVLTree.setActionCommand("mniAVLTree");
        mniAVLTree.setFont(Co_StandardFont);
        mniAVLTree.setText("AVL-Baum");
        mniAVLTree.addActionListener(loActionListener);

      // Menupunkt "Vollbild"
      mniFullScreen.setBackground(Co_DefaultBkgColor);
      mniFullScreen.setActionCommand("mniFullScreen");
      mniFullScreen.setFont(Co_StandardFont);
      mniFullScreen.setText("Vollbild");
      mniFullScreen.addActionListener(loActionListener);
      // Ctrl+V toggles full screen, and the toolbar's full-screen button sends the same
      // "mniFullScreen" command to the same listener.
      KeyStroke ksFullScreen = KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK);
      mniFullScreen.setAccelerator(ksFullScreen);
      mniFullScreen.setMnemonic(KeyEvent.VK_V);


    ////////////////////////////////////////////////////////////////////////////////
    // Hilfe-Menü für Programm
    ////////////////////////////////////////////////////////////////////////////////

    // Menu "Hilfe"
    mnuHelp.setBackground(Co_DefaultBkgColor);
    mnuHelp.setActionCommand("mnuHelp");
    mnuHelp.setFont(Co_StandardFont);
    mnuHelp.setText("Hilfe");


      // Menupunkt "Programmhilfe"
      mniProgHelp.setBackground(Co_DefaultBkgColor);
      mniProgHelp.setActionCommand("mniProgHelp");
      mniProgHelp.setFont(Co_StandardFont);
      mniProgHelp.setText("Programmhilfe");
      mniProgHelp.setEnabled(true);
      mniProgHelp.addActionListener(loActionListener);
      // F1 opens the program help, which the toolbar help button also requests by sending
      // "mniProgHelp".
      KeyStroke ksProgHelp = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
      mniProgHelp.setAccelerator(ksProgHelp);
      mniProgHelp.setMnemonic(KeyEvent.VK_F1);

      // Menupunkt "Hilfe zu Suche"
      mniSearchHelp.setBackground(Co_DefaultBkgColor);
      mniSearchHelp.setActionCommand("mniSearchHelp");
      mniSearchHelp.setFont(Co_StandardFont);
      mniSearchHelp.setText("Suchen");
      mniSearchHelp.setEnabled(true);
      mniSearchHelp.addActionListener(loActionListener);

      // Menupunkt "Hilfe zu Sortieren"
      mniSortHelp.setBackground(Co_DefaultBkgColor);
      mniSortHelp.setActionCommand("mniSortHelp");
      mniSortHelp.setFont(Co_StandardFont);
      mniSortHelp.setText("Sortieren");
      mniSortHelp.setEnabled(true);
      mniSortHelp.addActionListener(loActionListener);

      // Menupunkt "Hilfe zu B - Bäumen"
      mniBTreeHelp.setBackground(Co_DefaultBkgColor);
      mniBTreeHelp.setActionCommand("mniBTreeHelp");
      mniBTreeHelp.setFont(Co_StandardFont);
      mniBTreeHelp.setText("B - Baum");
      mniBTreeHelp.setEnabled(true);
      mniBTreeHelp.addActionListener(loActionListener);

      // Menupunkt "Hilfe zu Binär - Bäumen"
      mniBinTreeHelp.setBackground(Co_DefaultBkgColor);
      mniBinTreeHelp.setActionCommand("mniBinTreeHelp");
      mniBinTreeHelp.setFont(Co_StandardFont);
      mniBinTreeHelp.setText("Binär - Baum");
      mniBinTreeHelp.setEnabled(true);
      mniBinTreeHelp.addActionListener(loActionListener);

      // Menupunkt "Hilfe zu Hashing"
      mniHashHelp.setBackground(Co_DefaultBkgColor);
      mniHashHelp.setActionCommand("mniHashHelp");
      mniHashHelp.setFont(Co_StandardFont);
      mniHashHelp.setText("Hashing");
      mniHashHelp.setEnabled(true);
      mniHashHelp.addActionListener(loActionListener);

      // Menupunkt "Info"
      mniInfo.setBackground(Co_DefaultBkgColor);
      mniInfo.setActionCommand("mniInfo");
      mniInfo.setFont(Co_StandardFont);
      mniInfo.setText("Info");
      mniInfo.addActionListener(loActionListener);
      KeyStroke ksInfo = KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK);
      mniInfo.setAccelerator(ksInfo);
      mniInfo.setMnemonic(KeyEvent.VK_I);

    ////////////////////////////////////////////////////////////////////////////////
    // Zusammensetzen des Menüs
    ////////////////////////////////////////////////////////////////////////////////
    // insert the 3 menus
    this.add(mnuFile);
    // The order of add calls sets the left-to-right order of the menus in the bar: Datei,
    // Algorithmen, Hilfe.
    this.add(mnuAlgorithm);
    this.add(mnuHelp);

    mnuFile.add(mniOpen);
    mnuFile.add(mniClose);

    // Separators split the file menu into three groups above Exit: open/close, save/save as, and
    // print.
    mnuFile.addSeparator();

    mnuFile.add(mniSave);
    mnuFile.add(mniSaveAs);

    mnuFile.addSeparator();
    mnuFile.add(mniPrint);
    mnuFile.addSeparator();
    mnuFile.add(mniExit);

    mnuAlgorithm.add(mniSearch);
    mnuAlgorithm.add(mniSort);
    mnuAlgorithm.add(mniHash);
    // The two submenus are added as entries of mnuAlgorithm, so they show as cascading items after
    // Hashing.
    mnuAlgorithm.add(mnuTrees);
    mnuAlgorithm.add(mnuPathFinding);
    
    mnuPathFinding.add(mniGraph);
    mnuPathFinding.add(mniMaze);
    
    

      mnuTrees.add(mniBinTree);
      mnuTrees.add(mniBTree);
      mnuTrees.add(mniAVLTree);

    // This separator follows both submenus, setting full screen apart from the algorithm entries.
    mnuAlgorithm.addSeparator();

    mnuAlgorithm.add(mniFullScreen);

    mnuHelp.add(mniProgHelp);
    mnuHelp.addSeparator();
    mnuHelp.add(mniSearchHelp);
    mnuHelp.add(mniSortHelp);
    // In the help menu, binary-tree help is listed before B-tree help, which differs from the
    // field declaration order.
    mnuHelp.add(mniBinTreeHelp);
    mnuHelp.add(mniBTreeHelp);
    mnuHelp.add(mniHashHelp);
    mnuHelp.addSeparator();
    mnuHelp.add(mniInfo);
  }
}
