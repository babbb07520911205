/*
 * Shows the six traversal orders of a binary tree, one per labelled row, together with the tree's
 * insertion and deletion history, and can export the orders as plain text. refreshView reads the
 * six order strings and the input order from the tree object and stores the orders in fields.
 * paintComponent then rewrites the read-only text area from those fields on every repaint, so the
 * fields, not the text area, hold the state. getTextArea parses the text area back into rows and
 * formats each order through getOrderString, so it sees whatever the last paint wrote.
 */
package containers;

import classes.bo_BinTreeDatastructure;

import interfaces.if_BinTListener;
import interfaces.if_Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/* Container für die Anzeige der 6 Ordnungen des Binären Baums
 */
public class cnt_ViewOrderBinTree extends JPanel implements if_BinTListener
{

  //deklarationen
  private JLabel lblName = new JLabel();
  /**
   * Row labels; jbInit places them 30 pixels apart in the order LWR, RWL, WLR, WRL, LRW, RLW,
   * which is the order in which paintComponent writes the rows.
   */
  private JLabel lblWRL = new JLabel();
  private JLabel lblRWL = new JLabel();
  private JLabel lblWLR = new JLabel();
  private JLabel lblRLW = new JLabel();
  private JLabel lblLWR = new JLabel();
  private JLabel lblLRW = new JLabel();
  private JScrollPane jspOrderBin;
  /**
   * Shows the six orders; it has no vertical scroll bar, so long orders can only be reached by
   * scrolling horizontally.
   */
  private JTextArea jbaOrderBinTree;

  /**
   * Each order holds its values separated by spaces; every refreshView resets them, and
   * paintComponent and getTextArea read them.
   */
  private String lsLWR = "";
  private String lsRWL = "";
  private String lsWLR = "";
  private String lsWRL = "";
  private String lsLRW = "";
  private String lsRLW = "";


    /**
     * Show the tree's input order in a non-wrapping area with a horizontal scroll bar that is
     * always visible.
     */
    JLabel lblValuesInBinTree = new JLabel();
    JTextArea txaValues = new JTextArea();
    JScrollPane lbaValues = new JScrollPane(txaValues);

/* ----------------------------------------------------------------------------
 * Konstruktor
 */   
  public cnt_ViewOrderBinTree() 
  {
    // A failure in jbInit is only printed, so the panel is still created, possibly with part of
    // its setup missing.
    try 
    {
      jbInit();
    }
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }

/* ----------------------------------------------------------------------------
 * Erzeugt die GUI-ELemente und erstellt die jeweiligen Komponenten
 */   
  private void jbInit() throws Exception
  {
    //init der komponenten
    setLayout(null);
    setPreferredSize(new Dimension(267, 324));
    setMinimumSize(new Dimension(267, 324));
    setBackground(if_Constants.Co_DefaultBkgColor);
    setBorder(BorderFactory.createEtchedBorder());
    
    lblName.setFont(if_Constants.Co_StandardFont);
    lblName.setToolTipText("");
    lblName.setHorizontalTextPosition(SwingConstants.TRAILING);
    lblName.setFont(if_Constants.Co_BoldFont);
    lblName.setText("Ordnungen:");
    lblWRL.setFont(if_Constants.Co_BoldFont);
    lblRWL.setFont(if_Constants.Co_BoldFont);
    lblWLR.setFont(if_Constants.Co_BoldFont);
    lblRLW.setFont(if_Constants.Co_BoldFont);
    lblLWR.setFont(if_Constants.Co_BoldFont);
    lblLRW.setFont(if_Constants.Co_BoldFont);
    lblWRL.setText("WRL:");
    lblRWL.setText("RWL:");
    lblWLR.setText("WLR:");
    lblRLW.setText("RLW:");
    lblLWR.setText("LWR:");
    lblLRW.setText("LRW:");

    jbaOrderBinTree = new JTextArea();
    jbaOrderBinTree.setBackground(if_Constants.Co_DefaultBkgColor);
    jbaOrderBinTree.setEditable(false);

    jspOrderBin = new JScrollPane(jbaOrderBinTree);
    jspOrderBin.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    jspOrderBin.setForeground(Color.black);
    jspOrderBin.setBorder(null);
    jspOrderBin.getHorizontalScrollBar().setUnitIncrement(10);

    lblValuesInBinTree.setBackground(if_Constants.Co_DefaultBkgColor);
    lblValuesInBinTree.setText(" Einfüge- und Löschhistory:");
    lblValuesInBinTree.setFont(if_Constants.Co_BoldFont);

        lbaValues.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        lbaValues.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
            txaValues.setEditable(false);
            txaValues.setLineWrap(false);
            txaValues.setBackground(if_Constants.Co_DisabledBkgColor);
            txaValues.setSelectedTextColor(Color.black);
            txaValues.setDisabledTextColor(Color.black);
            txaValues.setFont(if_Constants.Co_StandardFont);
            txaValues.setBorder( BorderFactory.createLineBorder(if_Constants.Co_DefaultBkgColor));

    //layout der komponenten
    jspOrderBin.setBounds(new Rectangle(53, 28, 211, 211));
    lblName.setBounds(new Rectangle(7, 2, 72, 27));
    lblLRW.setBounds(new Rectangle(11, 158, 38, 26));
    lblRLW.setBounds(new Rectangle(11, 188, 38, 26));
    lblLWR.setBounds(new Rectangle(11, 38, 37, 26));
    lblRWL.setBounds(new Rectangle(11, 68, 36, 26));
    lblWLR.setBounds(new Rectangle(11, 98, 38, 26));
    lblWRL.setBounds(new Rectangle(11, 128, 39, 26));

    lblValuesInBinTree.setBounds(5, 241, 172, 30);
    lbaValues.setBounds(6, 271, 256, 40);

    //add der komponenten
    add(jspOrderBin);
    add(lblName);    
    add(lblLRW);
    add(lblRLW);
    add(lblLWR);
    add(lblRWL);
    add(lblWLR);
    add(lblWRL);
    add(lblValuesInBinTree);
    add(lbaValues);
    lbaValues.getViewport().add(txaValues, null);
  }

/* ----------------------------------------------------------------------------
 * interface if_BinTListener
 */   
  @Override
  public boolean refreshView(Object[][] toFieldTree, bo_BinTreeDatastructure tcActTree, boolean[] tbWireWrap, int[] tnSteps)
  {
    // Cleared first so that a null tree leaves all six rows empty on the next paint.
    lsLWR = "";
    lsRWL = "";
    lsWLR = "";
    lsWRL = "";
    lsLRW = "";
    lsRLW = "";

    if (tcActTree != null)
    {
      txaValues.setText(tcActTree.getInputOrder());

      // Trimming before splitting drops blanks at both ends; for an empty tree "" splits to one
      // empty token, so the loop does not run and each order stays "".
      String[] laLWR = tcActTree.LWR().trim().split(" ");
      String[] laRWL = tcActTree.RWL().trim().split(" ");
      String[] laWLR = tcActTree.WLR().trim().split(" ");
      String[] laWRL = tcActTree.WRL().trim().split(" ");
      String[] laLRW = tcActTree.LRW().trim().split(" ");
      String[] laRLW = tcActTree.RLW().trim().split(" ");

      // All six arrays are indexed by the LWR token count, so every traversal must yield at least
      // as many tokens. Rejoining with one space gives back the trimmed string, e.g. " 4 2 7 "
      // becomes [4, 2, 7] and then "4 2 7".
      for (int i = 0; i < laLWR.length-1; i++)
      {
        lsLWR += laLWR[i].concat(" ");
        lsRWL += laRWL[i].concat(" ");
        lsWLR += laWLR[i].concat(" ");
        lsWRL += laWRL[i].concat(" ");
        lsLRW += laLRW[i].concat(" ");
        lsRLW += laRLW[i].concat(" ");
      }
      lsLWR += laLWR[laLWR.length-1];
      lsRWL += laRWL[laRWL.length-1];
      lsWLR += laWLR[laWLR.length-1];
      lsWRL += laWRL[laWRL.length-1];
      lsLRW += laLRW[laLRW.length-1];
      lsRLW += laRLW[laRLW.length-1];
  
      // The text area is only filled in paintComponent, so this repaint is what makes the new
      // orders visible.
      repaint();

      return true;
    }
    //init
    else
    {
        jbaOrderBinTree.setText("");
        txaValues.setText("");
        return true;
    }
  }


/* ----------------------------------------------------------------------------
 * 
 * paintComponent() Methode - schreibt die Ordnungen in die Textarea
 */   
  @Override
  protected void paintComponent ( Graphics toG )
  {
    super.paintComponent ( toG );

    // Rebuilds the whole text on each paint from the six stored strings; every row is "\n " +
    // order + " \n", so a blank line separates the rows.
    jbaOrderBinTree.setFont(if_Constants.Co_SmallerStandardFont);
    jbaOrderBinTree.setText("");
    jbaOrderBinTree.append("\n " + lsLWR + " \n");   
    jbaOrderBinTree.append("\n " + lsRWL + " \n");         
    jbaOrderBinTree.append("\n " + lsWLR + " \n");   
    jbaOrderBinTree.append("\n " + lsWRL + " \n");         
    jbaOrderBinTree.append("\n " + lsLRW + " \n");   
    jbaOrderBinTree.append("\n " + lsRLW + " \n");         

  }

  public JTextArea getTextArea()
  {
    // An empty LWR means there is no tree or an empty one, and the caller gets null instead of a
    // text area.
    if ("".equals(lsLWR))
    {
      return null;
    }
    else
    {
      // After trimming, the text reads "LWR \n\n RWL \n\n ... RLW", so the orders sit at even
      // indices 0 to 10 and the odd indices hold the blank separators.
      String[] laString = jbaOrderBinTree.getText().trim().split("\n");

      String lsOutData = "Ordnungen:\n\n";
      String[] laLWR = laString[0].trim().split(" ");
      String[] laRWL = laString[2].trim().split(" ");
      String[] laWLR = laString[4].trim().split(" ");
      String[] laWRL = laString[6].trim().split(" ");
      String[] laLRW = laString[8].trim().split(" ");
      String[] laRLW = laString[10].trim().split(" ");

      lsOutData += getOrderString(laLWR, "LWR:") + "\n";
      lsOutData += getOrderString(laRWL, "RWL:") + "\n";
      lsOutData += getOrderString(laWLR, "WLR:") + "\n";
      lsOutData += getOrderString(laWRL, "WRL:") + "\n";
      lsOutData += getOrderString(laLRW, "LRW:") + "\n";
      lsOutData += getOrderString(laRLW, "RLW:") + "\n";

      lsOutData += "\n";

      return new JTextArea(lsOutData);
    }
  }

  /**
   * Writes the header line, then the values joined by commas, ending with a newline. A break goes
   * in before index 33, so the first value line holds 33 values and all later ones share the
   * second line. Example: [3, 5, 8] with "LWR:" gives "LWR:\n3,5,8\n".
   */
  private String getOrderString(String[] laOrder, String lsHeader)
  {
    String lsOutData = lsHeader + "\n";
    for (int i = 0; i < (laOrder.length-1); i++)
    {
      if (i == 33)
      {
         lsOutData += "\n";
      }
      lsOutData += laOrder[i] + ",";
    }
    lsOutData += laOrder[laOrder.length-1] + "\n";
    return lsOutData;
  }

}
