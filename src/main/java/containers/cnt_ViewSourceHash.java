package containers;

import interfaces.if_Constants;
import interfaces.if_SListener;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** The FUnktion Container for the Quad- and Double-Hashing and Linear Probing
 */  
public class cnt_ViewSourceHash extends JPanel implements if_Constants, if_SListener
{
    //Vars:
      private JTabbedPane tpProbings_ = new JTabbedPane(); //for the different tab panes 
      /**
       * A four-row GridLayout keeps label heights equal on every tab, even though only the
       * double-hashing panel fills all four rows.
       */
      private JPanel pLinear_= new JPanel(new GridLayout(4,1));
      private JPanel pLinear2_= new JPanel(new GridLayout(4,1));
      private JPanel pSquare_= new JPanel(new GridLayout(4,1));
      private JPanel pDouble_= new JPanel(new GridLayout(4,1));
      private JLabel lblLinearTitle_=new JLabel(" Lineares Sondieren"); //the title of j(linear)Panel
      private JLabel lblLinear2Title_=new JLabel(" Lineares Sondieren mit s(j,k) = -j");      
      private JLabel lblSquareTitle_=new JLabel(" Quadratisches Sondieren"); //the title of the square panel
      private JLabel lblDoubleTitle_=new JLabel(" Doppeltes Hashen"); //the title of the jDoublePanel
      private JLabel lblLinearFunction_=new JLabel(" h(k) = k MOD m");
      private JLabel lblLinear2Function_=new JLabel(" h(k) = k MOD m");      
      private JLabel lblSquareFunction_=new JLabel(" h(k) = k MOD m");
      private JLabel lblDoubleFunction_=new JLabel(" h(k) = k MOD m");
      private JLabel lblHashFunction2_ = new JLabel(" h'(k) = 1+k MOD n");
      private JLabel lblLinearProbing_=new JLabel("");//the result of j
      private JLabel lblLinear2Probing_=new JLabel(""); //the result of j
      private JLabel lblSquareProbing_=new JLabel(""); //the result of j
      private JLabel lblDoubleProbing_=new JLabel(""); //the result of k

  /**
   *Constructor 
   */
  public cnt_ViewSourceHash()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }//public cnt_ViewSourceHash

    /**
     * Initializes the View
     */
    public void jbInit()
    {
      //init
      setLayout(new GridLayout(1,1));
      setBackground(Co_DefaultBkgColor);
      setPreferredSize(new Dimension(230, 106));
      setMinimumSize(new Dimension(230, 106));
      //init the components
      pLinear_.setBackground(Co_DefaultBkgColor);
      pLinear2_.setBackground(Co_DefaultBkgColor);
      pDouble_.setBackground(Co_DefaultBkgColor);
      pSquare_.setBackground(Co_DefaultBkgColor);
      lblLinearTitle_.setFont(Co_BoldFont);
      lblLinear2Title_.setFont(Co_BoldFont);
      lblDoubleTitle_.setFont(Co_BoldFont);
      lblSquareTitle_.setFont(Co_BoldFont);
      lblLinearProbing_.setForeground(Co_Occupied);
      lblLinear2Probing_.setForeground(Co_Occupied);      
      lblSquareProbing_.setForeground(Co_Occupied);
      lblDoubleProbing_.setForeground(Co_Occupied);
      //ADD THE COMPONENTS
      pLinear_.add(lblLinearTitle_);
      pLinear2_.add(lblLinear2Title_);      
      pSquare_.add(lblSquareTitle_);
      pDouble_.add(lblDoubleTitle_);
      pLinear_.add(lblLinearFunction_);
      pLinear2_.add(lblLinear2Function_);      
      pSquare_.add(lblSquareFunction_);
      pDouble_.add(lblDoubleFunction_);
      pLinear_.add(lblLinearProbing_);
      pLinear2_.add(lblLinear2Probing_);      
      pSquare_.add(lblSquareProbing_);
      pDouble_.add(lblHashFunction2_);
      pDouble_.add(lblDoubleProbing_);
      tpProbings_.addTab("Linear",pLinear_);
      // Mnemonic indices follow the addTab order, so keys 1 to 4 select Linear, Linear s(j,k) =
      // -j, Quadratisch and Doppelt. Adding or reordering tabs shifts them.
      tpProbings_.setMnemonicAt(0, KeyEvent.VK_1);                
      tpProbings_.addTab("Linear: s(j,k) = - j",pLinear2_);      
      tpProbings_.setMnemonicAt(1, KeyEvent.VK_2);                
      tpProbings_.addTab("Quadratisch",pSquare_);      
      tpProbings_.setMnemonicAt(2, KeyEvent.VK_3);                
      tpProbings_.addTab("Doppelt",pDouble_);      
      tpProbings_.setMnemonicAt(3, KeyEvent.VK_4);                
      add(tpProbings_);
      //show
      setVisible(true);
    }//public cnt_ViewSourceHash jbInit

    /**
     * Interface Implementation 
     */
    @Override
    public boolean refreshView(Object[][] taData, Object[][] taLegend, Object[][] taSource)
    {
        // Both taSource and taLegend are needed. If either is null, the default texts are
        // restored.
        if (taSource!=null &&taLegend!=null)
        {
            //Calculate the number of Legends
            int anzLegenden = taLegend.length / 4; //4 = Anzahl der Optionen QuadHash, Lineares...
            //Hashfunction for all
            lblLinearFunction_.setText(" Hashwert: " + (String)taLegend[0][0]);
            lblLinear2Function_.setText(" Hashwert: " + (String) taLegend[1 * anzLegenden + 0][0]);
            // This check reads the probing label from the previous call, before it is updated
            // below. After an abort, the shown hash value stays frozen until the call that follows
            // a non-abort result.
            if (!lblSquareProbing_.getText().equals(" Abbruch!"))
            {
                lblSquareFunction_.setText(" Hashwert: " + (String) taLegend[2 * anzLegenden + 0][0]);
            }
            if (!lblDoubleProbing_.getText().equals(" Abbruch!"))
            {
                lblDoubleFunction_.setText(" Hashwert: " + (String) taLegend[3 * anzLegenden + 0][0]);
            }
            //a) lineares Sondieren 
            if (taSource[1][0].equals(""))
            {
               //text=""
               lblLinearProbing_.setText("");
            }
            else
            {
              lblLinearProbing_.setText(" Sondierte Position: "+(String)taSource[1][0]);
            }
            //b) lineares Sondieren mit s(j,k) = -j
            if (taSource[2][0].equals(""))
            {
               //text=""
               lblLinear2Probing_.setText("");
            }
            else
            {
              lblLinear2Probing_.setText(" Sondierte Position: "+(String)taSource[2][0]);
            }            
            //c) quadratisches Sondieren
            if (taSource[3][0].equals(""))
            {
               //text =""
               lblSquareProbing_.setText("");
            }
            else if (taSource[3][0].equals("-1"))
            {
               //Abbruch der Sondierung => keine freie Zelle gefunden
               lblSquareProbing_.setText(" Abbruch!");
            }
            else
            {
               lblSquareProbing_.setText(" Sondierte Position: "+(String)taSource[3][0]);
            }
            //d) double Hashing
            if (taSource[4][0].equals(""))
            {
               //text =""
               lblDoubleProbing_.setText("");
            }
            else if (taSource[4][0].equals("-1"))
            {
               //Abbruch der Sondierung => keine freie Zelle gefunden
               lblDoubleProbing_.setText(" Abbruch!");
            }
            else
            {
               lblDoubleProbing_.setText(" Sondierte Position: "+(String)taSource[4][0]);
            }
            // Row 5 carries the second hash function text for double hashing, and it replaces the
            // initial formula label.
            if (taSource[5][0].equals(""))
            {
               //text =""
               lblHashFunction2_.setText("");
            }
            else
            {
               lblHashFunction2_.setText(" " + taSource[5][0]);
            }
        }
        //The Defaults
        else
        {
            lblLinearFunction_.setText(" h(k) = k MOD m");//Title which fct had been used
            lblLinearProbing_.setText(""); //the replaced value
            lblLinear2Function_.setText(" h(k) = k MOD m");//Title which fct had been used
            lblLinear2Probing_.setText(""); //the replaced value
            lblSquareFunction_.setText(" h(k) = k MOD m");//Title which fct had been used
            lblSquareProbing_.setText(""); //the replaced value
            // The defaults restore the formula texts, but the second hash function is cleared
            // rather than reset to its initial " h'(k) = 1+k MOD n".
            lblDoubleFunction_.setText(" h(k) = k MOD m"); //Title which fct had been used
            lblHashFunction2_.setText(""); //another hasfunction
            lblDoubleProbing_.setText(""); //the replacedValue
        }
        repaint();
        // Returns false in both branches.
        return (false);
    }

    @Override
    public boolean setInit()
    {
        // Nothing is reset here, so the labels keep their last texts until the next refreshView.
        return(true);
    }
}//public class cnt_ViewSourceHash extends JPanel implements if_Constants, if_SListener
