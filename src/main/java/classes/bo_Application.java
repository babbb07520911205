/*
 * Acts as the menu controller of the main window: actionPerformed maps menu commands to handlers
 * that create internal child windows, open or save files, print, or launch help documents. Created
 * windows are kept in loChildList. The InternalFrameListener callbacks keep lnActiveChild pointing
 * at the focused window, or -1 when none is focused, and Save, Close, Print and full screen read
 * it. Opening a file, from the dialog or by path through openFileDirectly, reads the whole text
 * and picks the window type from the header word at its start. It then creates that window and
 * hands it the rest of the text.
 */
package classes;

import avl.view.AVLFrame;

import forms.frm_BTree;
import forms.frm_BinTree;
import forms.frm_Hash;
import forms.frm_Info;
import forms.frm_Main;
import forms.frm_OpenFile;
import forms.frm_Search;
import forms.frm_Sort;

import interfaces.If_AddChild;
import interfaces.ac_ChildFrm;
import interfaces.if_Constants;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import mailing.frm_Mail;

import pathfinding.GFrame;
import pathfinding.MFrame;

public class bo_Application extends JPanel implements ActionListener, InternalFrameListener, if_Constants
{
 JLabel lblName = new JLabel();
 If_AddChild oChildAdder;

 /**
  * Child windows in creation order. Removing one shifts the later indices, so lnActiveChild is
  * looked up again with indexOf on every activation rather than kept across removals.
  */
 private Vector loChildList = new Vector();
 /**
  * Index into loChildList of the focused child window, or -1 when none is focused. Handlers that
  * act on the current window do nothing at -1, and Save returns -4.
  */
 int lnActiveChild = -1;

 public bo_Application(If_AddChild toChildAdder)
 {
  oChildAdder = toChildAdder;

  jbInit();
 }

 private void jbInit()
 {
  lblName.setText("boApplication");
  this.add(lblName, null);
 }

 /**
  * Compares the action command case-insensitively against fixed names. A command matching none of
  * them does nothing, and so does mniStringMatching.
  */
 public void actionPerformed(ActionEvent e)
 {
  if (e.getActionCommand().equalsIgnoreCase("mniOpen"))
  {
   String lcErrorText = "";
   int lnError = eh_Open();

   // Only codes -1 and -2 get a message; the codes -3 and -4 from openSpecificForm end without
   // one.
   if (lnError == -1)
    lcErrorText = "Aus der angegebenen Datei konnte nicht gelesen werden!";

   if (lnError == -2)
    lcErrorText = "Die angegebene Datei enthält einen ungültigen Dateikopf!";

   if (lcErrorText != "")
    JOptionPane.showConfirmDialog(null,
                                  lcErrorText,
                                  "Fehlermeldung",
                                  JOptionPane.DEFAULT_OPTION,
                                  JOptionPane.ERROR_MESSAGE);
  }
  else if (e.getActionCommand().equalsIgnoreCase("mniClose"))
   eh_CloseChild();
  else if (e.getActionCommand().equalsIgnoreCase("mniSave"))
  {
   int lnSuccess = eh_Save();

   if (lnSuccess != 0)
    showSavingErrors(lnSuccess);
  }
  else if (e.getActionCommand().equalsIgnoreCase("mniSaveAs"))
  {
   int lnSuccess = eh_SaveAs();

   if (lnSuccess != 0)
    showSavingErrors(lnSuccess);
  }
  else if (e.getActionCommand().equalsIgnoreCase("mniPrint"))
   eh_Print();
  else if (e.getActionCommand().equalsIgnoreCase("mniExit"))
   eh_Exit();
  else if (e.getActionCommand().equalsIgnoreCase("mniSearch"))
   eh_CreateSearchFrm();
  else if (e.getActionCommand().equalsIgnoreCase("mniSort"))
   eh_CreateSortFrm();
  else if (e.getActionCommand().equalsIgnoreCase("mniHash"))
   eh_CreateHashFrm();
  else if (e.getActionCommand().equalsIgnoreCase("mniGraph"))
   eh_CreateGraphFrm();
  else if (e.getActionCommand().equalsIgnoreCase("mniMaze"))
   eh_CreateMazeFrm();
  else if (e.getActionCommand().equalsIgnoreCase("mniStringMatching"))
   ;
  else if (e.getActionCommand().equalsIgnoreCase("mniBinTree"))
   eh_CreateBinTreeFrm();
  else if (e.getActionCommand().equalsIgnoreCase("mniAVLTree"))
   eh_CreateAVLTreeFrm();
  else if (e.getActionCommand().equalsIgnoreCase("mniBTree"))
   eh_CreateBTreeFrm();
  else if (e.getActionCommand().equalsIgnoreCase("mniProgHelp"))
   eh_ProgHelp();
  else if (e.getActionCommand().equalsIgnoreCase("mniSearchHelp"))
   eh_ShowSearchHelp();
  else if (e.getActionCommand().equalsIgnoreCase("mniSortHelp"))
   eh_ShowSortHelp();
  else if (e.getActionCommand().equalsIgnoreCase("mniBTreeHelp"))
   eh_ShowBTreeHelp();
  else if (e.getActionCommand().equalsIgnoreCase("mniBinTreeHelp"))
   eh_ShowBinTreeHelp();
  else if (e.getActionCommand().equalsIgnoreCase("mniHashHelp"))
   eh_ShowHashHelp();
  else if (e.getActionCommand().equalsIgnoreCase("mniInfo"))
   eh_Info();
  else if (e.getActionCommand().equalsIgnoreCase("mniFullScreen"))
   eh_fullscreen(oChildAdder);
  else if (e.getActionCommand().equalsIgnoreCase("mniMail"))
   eh_Mail();
  else if (e.getActionCommand().equalsIgnoreCase("mniPrintPreview"))
   eh_PrintPreview();
 }

 /**
  * Shows a dialog only for code -2. Other non-zero codes, such as -1 when the child returns no
  * data or -4 when no window is focused, pass without a message.
  */
 private void showSavingErrors(int tnErrorCode)
 {
  String lcErrorText = "";

   if (tnErrorCode == -2)
   {
    lcErrorText = "Daten konnten nicht gespeichert werden!";

    JOptionPane.showInternalConfirmDialog(this,
                                          lcErrorText,
                                          "Fehlermeldung",
                                          JOptionPane.DEFAULT_OPTION,
                                          JOptionPane.ERROR_MESSAGE);
   }
 }

 private int eh_Open()
 {
  // The dialog is added to the main window's desktop pane before loadDaten reads the chosen file.
  frm_OpenFile frmOpenFile = new frm_OpenFile();
  ((frm_Main)oChildAdder).oDesk.add(frmOpenFile);
  String lcFileContent = frmOpenFile.loadDaten();
  String lcFilePath = String.valueOf(frmOpenFile.getFilePath());
  
  return openSpecificForm(lcFileContent, lcFilePath);
 }
  
 // Result codes: 1 opened, -1 read error, -2 unknown header, -3 child rejected data, -4 access denied
 private int openSpecificForm(String lcFileContent, String lcFilePath)
 {
  // The marker strings "-2" and "-1" are tested before the header words, so a failed read never
  // reaches the header checks.
  if (lcFileContent.compareToIgnoreCase("-2") == 0)
   return -4;

  if (lcFileContent.compareToIgnoreCase("-1") == 0)
   return -1;

  // Each branch needs the text to be at least one character longer than the header word, then
  // skips the header plus one following character. For example, "SUCHEN,1,2" has length 10, which
  // passes the check for 7, and substring(7) hands "1,2" to the window.
  if (lcFileContent.length() >= 6 && lcFileContent.substring(0,5).compareToIgnoreCase("BBAUM") == 0)
  {
   // The new window is read back through lnActiveChild, so it must already be the activated window
   // at this point. A false from openFile yields -3.
   eh_CreateBTreeFrm();
   if(((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).openFile(lcFileContent.substring(6,lcFileContent.length())))
   {
    ((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).setPath(lcFilePath);
    return 1;
   }
   else
    return -3;
  }
  else if (lcFileContent.length() >= 8 && lcFileContent.substring(0,7).compareToIgnoreCase("BINBAUM") == 0)
  {
   eh_CreateBinTreeFrm();
   if(((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).openFile(lcFileContent.substring(8,lcFileContent.length())))
   {
    ((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).setPath(lcFilePath);
    return 1;
   }
   else
    return -3;
  }
  else if (lcFileContent.length() >= 7 && lcFileContent.substring(0,6).compareToIgnoreCase("SUCHEN") == 0)
  {
   eh_CreateSearchFrm();
   if(((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).openFile(lcFileContent.substring(7,lcFileContent.length())))
   {
    ((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).setPath(lcFilePath);
    return 1;
   }
   else
    return -3;
  }
  else if (lcFileContent.length() >= 8 && lcFileContent.substring(0,7).compareToIgnoreCase("HASHING") == 0)
  {
   eh_CreateHashFrm();
   if(((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).openFile(lcFileContent.substring(8,lcFileContent.length())))
   {
    ((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).setPath(lcFilePath);
    return 1;
   }
   else
    return -3;
  }
  else if (lcFileContent.length() >= 10 && lcFileContent.substring(0,9).compareToIgnoreCase("SORTIEREN") == 0)
  {
   eh_CreateSortFrm();
   if(((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).openFile(lcFileContent.substring(10,lcFileContent.length())))
   {
    ((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).setPath(lcFilePath);
    return 1;
   }
   else
    return -3;
  }
  else if (lcFileContent.length() >= 5 && lcFileContent.substring(0,5).compareToIgnoreCase("GRAPH") == 0)
  {
   eh_CreateGraphFrm();
   if(((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).openFile(lcFileContent.substring(5,lcFileContent.length())))
   {
    ((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).setPath(lcFilePath);
    return 1;
   }
   else
    return -3;
  }
  else
   return -2;
 }

 private int eh_Save()
 {
  String lcFilePath = "";

  if(lnActiveChild != -1)
  {
   // Saves to the path the focused window remembers from its last open or successful save.
   lcFilePath = ((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).getPath();
   return doSave(lcFilePath);
  }
  else
   return -4;
 }
 
 /**
  * Asks the focused child for its text with saveData and writes it through a frm_OpenFile placed
  * on the desktop. Null data gives -1 and no focused window gives -4; otherwise the code from
  * saveDaten is returned, with 0 meaning success.
  */
 private int doSave(String tcFilePath)
 {
  if(lnActiveChild != -1)
  {
   frm_OpenFile frmOpenFile = new frm_OpenFile();
   ((frm_Main)oChildAdder).oDesk.add(frmOpenFile);
   String lcFileContent = "";
   ac_ChildFrm loChild = (ac_ChildFrm)loChildList.elementAt(lnActiveChild);
   lcFileContent = loChild.saveData();

   if(lcFileContent == null)
    return -1;
   int lnResult = frmOpenFile.saveDaten(lcFileContent, tcFilePath);
   // The window keeps the file it was saved to, so the next Save writes there.
   if(lnResult == 0)
    loChild.setPath(frmOpenFile.getFilePath());
   return lnResult;
  }
  else
   return -4;
 }
 
 /**
  * Differs from Save only by passing an empty path instead of the stored one.
  */
 private int eh_SaveAs()
 {
  return doSave("");
 }

 /**
  * Removes the focused window from the list before disposing it. internalFrameClosing performs the
  * same removal and dispose when it receives a closing event.
  */
 private void eh_CloseChild()
 {
  if(lnActiveChild == -1)
   return;

  JInternalFrame frmTemp = (JInternalFrame)loChildList.get(lnActiveChild);
  loChildList.remove(frmTemp);
  frmTemp.dispose();
 }

 private void eh_Print()
 {
  if(lnActiveChild == -1)
   return;

  // The focused child supplies the components to print through printForm, and bo_PrintUtilities
  // prints them.
  ac_ChildFrm frmTemp = (ac_ChildFrm)loChildList.get(lnActiveChild);
  Component[] loComp = frmTemp.printForm();
  bo_PrintUtilities loPrint = new bo_PrintUtilities(loComp);
  loPrint.print();
 }

 private void eh_Exit()
 {
  System.exit(0);
 }

 private void eh_CreateSortFrm()
 {
  JInternalFrame frmSort = new frm_Sort();
  frmSort.addInternalFrameListener(this);
  loChildList.addElement((ac_ChildFrm)frmSort);
  // Places the window by fixed offsets from the desktop midpoint, clamped to at least 1. A 1280 by
  // 800 desktop gives x = 640-514 = 126 and y = 400-331 = 69, while any width up to 1031 gives x =
  // 1. The other create handlers use the same placement.
  oChildAdder.addChild(frmSort,
                       Math.max(oChildAdder.giveWidth()/2-504-10,1),
                       Math.max(oChildAdder.giveHeight()/2-321-10,1));
 }

 private void eh_CreateSearchFrm()
 {
  JInternalFrame frmSearch = new frm_Search();
  frmSearch.addInternalFrameListener(this);
  loChildList.addElement((ac_ChildFrm)frmSearch);
  oChildAdder.addChild(frmSearch,
                       Math.max(oChildAdder.giveWidth()/2-504-10,1),
                       Math.max(oChildAdder.giveHeight()/2-321-10,1));
 }

 private void eh_CreateHashFrm()
 {
  JInternalFrame frmHash = new frm_Hash();
  frmHash.addInternalFrameListener(this);
  loChildList.addElement((ac_ChildFrm)frmHash);
  oChildAdder.addChild(frmHash,
                       Math.max(oChildAdder.giveWidth()/2-504-10,1),
                       Math.max(oChildAdder.giveHeight()/2-321-10,1));
 }

 private void eh_CreateGraphFrm()
 {
  JInternalFrame frmGraph = new GFrame();
  frmGraph.addInternalFrameListener(this);
  loChildList.addElement(frmGraph);
  oChildAdder.addChild(frmGraph,
                       Math.max(oChildAdder.giveWidth()/2-504-10,1),
                       Math.max(oChildAdder.giveHeight()/2-321-10,1));
 }

 private void eh_CreateMazeFrm()
 {
  JInternalFrame frmMaze = new MFrame();
  frmMaze.addInternalFrameListener(this);
  loChildList.addElement(frmMaze);
  oChildAdder.addChild(frmMaze,
                       Math.max(oChildAdder.giveWidth()/2-504-10,1),
                       Math.max(oChildAdder.giveHeight()/2-321-10,1));
 }

 public void eh_CreateBinTreeFrm()
 {
  JInternalFrame frmBinTree = new frm_BinTree();
  frmBinTree.addInternalFrameListener(this);
  loChildList.addElement((ac_ChildFrm)frmBinTree);
  oChildAdder.addChild(frmBinTree,
                       Math.max(oChildAdder.giveWidth()/2-504-10,1),
                       Math.max(oChildAdder.giveHeight()/2-321-10,1));
 }
 
 public void eh_CreateAVLTreeFrm()
 {
  JInternalFrame frmAVLTree = new AVLFrame();
  frmAVLTree.addInternalFrameListener(this);
  loChildList.addElement(frmAVLTree);
  oChildAdder.addChild(frmAVLTree,
                       Math.max(oChildAdder.giveWidth()/2-504-10,1),
                       Math.max(oChildAdder.giveHeight()/2-321-10,1));
 }

 private void eh_CreateBTreeFrm()
 {
  JInternalFrame frmBTree = new frm_BTree();
  frmBTree.addInternalFrameListener(this);
  loChildList.addElement((ac_ChildFrm)frmBTree);
  oChildAdder.addChild(frmBTree,
                       Math.max(oChildAdder.giveWidth()/2-504-10,1),
                       Math.max(oChildAdder.giveHeight()/2-321-10,1));
 }
 
 private void eh_ProgHelp()
 {
  openHelpFile("Hilfe/Programmhilfe.pdf");
 }

 private void eh_ShowSearchHelp()
 {
  openHelpFile("Hilfe/Suchen.pdf");
 }
 
 private void eh_ShowSortHelp()
 {
  openHelpFile("Hilfe/Sortieren.pdf");
 }
 
 private void eh_ShowBinTreeHelp()
 {
  openHelpFile("Hilfe/BinaerBaum.pdf");
 }

 private void eh_ShowBTreeHelp()
 {
  openHelpFile("Hilfe/BBaum.pdf");
 }

 private void eh_ShowHashHelp()
 {
  openHelpFile("hashing.doc");
 }
 
 private void eh_PrintPreview()
 {
  if(lnActiveChild == -1)
  return;

  PageFormat loPageFormat = new PageFormat();
  loPageFormat.setOrientation(PageFormat.LANDSCAPE);
 }
 
 /**
  * Expects four components: a panel at index 0 drawn together with the panel at index 3, a text
  * area at index 1 and a table at index 2. The view page is always appended. The text page is
  * appended only if index 1 is set, and the table with as many pages as its printer reports. A
  * null page format is replaced by the printer job's default page.
  */
 public Book makeBook (PageFormat toPageFormat, Component[] toComponents)
 {
  if (toPageFormat == null)
  {
   PrinterJob toPrintJob = PrinterJob.getPrinterJob();
   toPageFormat = toPrintJob.defaultPage();
  }

  Book loBook = new Book();

  bo_ViewPrinter boViewPrint  = new bo_ViewPrinter  (((JPanel)toComponents[0]), toPageFormat, ((JPanel)toComponents[3]));
  bo_TextPrinter boTextPrint  = new bo_TextPrinter  (((JTextArea)toComponents[1]), toPageFormat);
  bo_TablePrinter boTablePrint = new bo_TablePrinter ((JTable)toComponents[2], toPageFormat);
 
  loBook.append(boViewPrint, toPageFormat);
 
  if(toComponents[1] != null)
   loBook.append(boTextPrint, toPageFormat);
 
  if(toComponents[2] != null)
   loBook.append(boTablePrint, toPageFormat, boTablePrint.getNumberOfPages());
 
  return loBook;
 }
 
 private void eh_Info()
 {
  JInternalFrame frmInfo = new frm_Info();
  frmInfo.addInternalFrameListener(this);
  loChildList.addElement((ac_ChildFrm)frmInfo);
  // Uses smaller fixed offsets from the midpoint. For example, a 1280 by 800 desktop gives x =
  // 640-300 = 340 and y = 400-260 = 140.
  oChildAdder.addSmallerChild(frmInfo,
                       Math.max(oChildAdder.giveWidth()/2-300,1),
                       Math.max(oChildAdder.giveHeight()/2-260,1));
 }
 
 public void internalFrameOpened(InternalFrameEvent e){}
 /**
  * Removes the closing window from the list and disposes it, so later index lookups no longer find
  * it.
  */
 public void internalFrameClosing(InternalFrameEvent e)
 {
  JInternalFrame frmTemp = (JInternalFrame)e.getSource();
  loChildList.remove(frmTemp);
  frmTemp.dispose();
 } 
 /**
  * After a window closes, ac_ChildFrm instances are told to stop through eh_Stop; other frame
  * types are left alone.
  */
 public void internalFrameClosed(InternalFrameEvent e)
 {
  System.out.println("closed!!!");

  if(e.getInternalFrame() instanceof ac_ChildFrm)
   ((ac_ChildFrm)e.getInternalFrame()).eh_Stop();
 }
 public void internalFrameIconified(InternalFrameEvent e){}
 public void internalFrameDeiconified(InternalFrameEvent e){}
 public void internalFrameActivated(InternalFrameEvent e)
 {
  // The index is looked up again on each activation, so it stays correct after earlier entries
  // were removed.
  lnActiveChild = loChildList.indexOf(e.getSource());
 }
 /**
  * Focus leaving a child clears the index, so menu actions only act on a window while it is
  * focused.
  */
 public void internalFrameDeactivated(InternalFrameEvent e){lnActiveChild = -1;}
 
 /**
  * Hands the main window to the focused child through eh_FullScreen. Does nothing when no child is
  * focused.
  */
 private void eh_fullscreen(If_AddChild toMainFrm)
 {
  if(lnActiveChild != -1)
   ((ac_ChildFrm)loChildList.elementAt(lnActiveChild)).eh_FullScreen(toMainFrm);
 }
 
 private void eh_Mail()
 {
  // Only constructs frm_Mail; the instance is not kept.
  frm_Mail loMail = new frm_Mail();
 }
 
 /**
  * The path that is launched is the exe.dir system property joined by '/' to the given name. It is
  * opened through rundll32 with url.dll's FileProtocolHandler, which passes the file to the
  * program Windows associates with it. An IOException from exec is only printed.
  */
 private void openHelpFile(String tcFileName)
 {
  File fil = new File("..");
  String lcPath = fil.getAbsolutePath();
  lcPath = lcPath.substring(0, lcPath.length()-2);
  lcPath = System.getProperty( "exe.dir" );
  lcPath = lcPath + '/' + tcFileName;

  Runtime rt = Runtime.getRuntime();
  try
  {
   rt.exec("rundll32 url.dll,FileProtocolHandler " + lcPath );
  }
  catch(IOException ex) {System.out.println(ex.toString());}
 }
 
 /**
  * Reads the whole file in chunks of up to 3000 characters, appending each to one string. The
  * reader is closed in finally, and any IOException, including a missing file, yields the marker
  * "-1".
  */
 private String readFromFile(String tcPathName)
 {
  File toFile = new File(tcPathName);
  String lcContent = new String();
  char[] laBuffer = new char[3000];
  int lnCounter;

  try
  {
   InputStreamReader loInputStreamReader;
   loInputStreamReader = new  FileReader(toFile);

   try
   {
    while((lnCounter = loInputStreamReader.read(laBuffer, 0, laBuffer.length)) != -1)
     lcContent = lcContent + (new String(laBuffer, 0, lnCounter));

    return lcContent;
   }
   finally
   {
    loInputStreamReader.close();
   }
  }
  catch(IOException ex){return "-1";}
 }
 
 /**
  * Loads a file given by path through the same header dispatch as the menu Open, but without the
  * dialog. Errors -1 and -2 are shown in a dialog, and the method returns true whatever the
  * outcome.
  */
 public boolean openFileDirectly(String tcPathName)
 {
  String lcContent = readFromFile(tcPathName);
  String lcErrorText = "";
  int lnError = 0;

  // openSpecificForm turns the read error "-1" into the code -1.
  lnError = openSpecificForm(lcContent, tcPathName);
   
  if (lnError == -1)
   lcErrorText = "Aus der angegebenen Datei konnte nicht gelesen werden!";

  if (lnError == -2)
   lcErrorText = "Die angegebene Datei enthält einen ungültigen Dateikopf!";

  if (lcErrorText != "")
   JOptionPane.showConfirmDialog(null,
                                 lcErrorText,
                                 "Fehlermeldung",
                                 JOptionPane.DEFAULT_OPTION,
                                 JOptionPane.ERROR_MESSAGE);
  return true;
 }
}
