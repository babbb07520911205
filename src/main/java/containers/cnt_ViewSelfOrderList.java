/*
 * Shows three cnt_ViewVisualSort views, for move-to-front, transpose and frequency-count lists,
 * and feeds them from one combined data set. refreshView cuts the shared data array into three
 * equal consecutive blocks and the legend array into three equal blocks. It then resets each view
 * with setInit and passes each one its own block. A null data array still resets the views, but
 * hands them nulls.
 */
package containers;

import classes.Utilities;

import interfaces.if_SListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/* Container für die Views der selbstorganisierenden Listen.
 */
public class cnt_ViewSelfOrderList extends JPanel implements if_SListener 
{
  /**
   * Layout shared by the three views; jbInit builds goGbConstraints anew for each view.
   */
  GridBagLayout goGbLayout = new GridBagLayout();
  GridBagConstraints goGbConstraints;
  //Deklaration der Views
  cnt_ViewVisualSort cntViewMoveFront = new cnt_ViewVisualSort();
  cnt_ViewVisualSort cntViewTranspose = new cnt_ViewVisualSort();
  cnt_ViewVisualSort cntViewFrequCount = new cnt_ViewVisualSort();

/* ----------------------------------------------------------------------------
 * Konstruktor
 */   
  public cnt_ViewSelfOrderList() 
  {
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
 * Erzeugt die GUI-Elemente und erstellt die Panels für die 3 Algorithmen-Views
 */   
  private void jbInit() throws Exception
  {
    setBorder(BorderFactory.createEtchedBorder());
    setOpaque(false);
    setLayout(goGbLayout);
    
    // The three constraint blocks differ only in the second makeGbc argument (0, 1, 2); their
    // equal weights give no view a larger share of extra space, and fill BOTH lets each view use
    // its whole cell.
    goGbConstraints = Utilities.makeGbc( 0, 0, 1, 1, 0, 0, 0, 0 );
    goGbConstraints.fill =  GridBagConstraints.BOTH;
    goGbConstraints.weighty = 33;
    goGbConstraints.weightx = 100;
    goGbLayout.setConstraints(cntViewMoveFront, goGbConstraints);
    add(cntViewMoveFront);

    goGbConstraints = Utilities.makeGbc( 0, 1, 1, 1, 0, 0, 0, 0 );
    goGbConstraints.fill =  GridBagConstraints.BOTH;
    goGbConstraints.weighty = 33;
    goGbConstraints.weightx = 100;
    goGbLayout.setConstraints(cntViewTranspose, goGbConstraints);
    add(cntViewTranspose);

    goGbConstraints = Utilities.makeGbc( 0, 2, 1, 1, 0, 0, 0, 0 );
    goGbConstraints.fill =  GridBagConstraints.BOTH;
    goGbConstraints.weighty = 33;
    goGbConstraints.weightx = 100;
    goGbLayout.setConstraints(cntViewFrequCount, goGbConstraints);
    add(cntViewFrequCount);
  }


/* ----------------------------------------------------------------------------
 * 
 * Interface if_SListener
 */   
  @Override
  public boolean refreshView(Object[][] taData, Object[][] taLegend, Object[][] taSource) 
  {
    //Testen, ob bereits Daten vorhanden
    if (taData!=null)
    {
      //Daten-Array für die einzelnen Algorithmus-Views
      int lnArea = taData.length/3;
      // Each data block has length/3 rows, so 30 rows give 0-9, 10-19 and 20-29, and rows beyond 3
      // * (length/3) are dropped. The legend is cut the same way after three rows are set aside:
      // 15 rows give rows 0-3, 4-7 and 8-11, and rows 12-14 are not copied. taLegend must be
      // non-null whenever taData is.
      int lnLegendArea = (taLegend.length-3)/3;
      // arraycopy replaces these freshly allocated rows with references to the rows of taData, so
      // each view shares its row arrays with the caller.
      Object laMoveFrontData[][] = new Object[lnArea][4];
      Object laTransposeData[][] = new Object[lnArea][4];
      Object laFrequCountData[][] = new Object[lnArea][4];
      // Each legend array gets three more rows than are copied into it; those last three keep
      // their fresh arrays of three nulls.
      Object laMoveFrontLegend[][] = new Object[lnLegendArea+3][3];
      Object laTransposeLegend[][] = new Object[lnLegendArea+3][3];
      Object laFrequCountLegend[][] = new Object[lnLegendArea+3][3];
      //Datenaufteilung
      System.arraycopy(taData,0,laMoveFrontData,0,lnArea); //aus 0 ... (n-1) wird MoveFront
      System.arraycopy(taData,lnArea,laTransposeData,0,lnArea); //aus n ... (2n-1) wird Transpose
      System.arraycopy(taData,2*lnArea,laFrequCountData,0,lnArea); //aus 2n ... (3n-1) wird FrequencyCount
      System.arraycopy(taLegend,0,laMoveFrontLegend,0,lnLegendArea); //Legende MoveFront
      System.arraycopy(taLegend,lnLegendArea,laTransposeLegend,0,lnLegendArea); //Legende Transpose
      System.arraycopy(taLegend,2*lnLegendArea,laFrequCountLegend,0,lnLegendArea); //Legende FrequencyCount
      //Init der Views
      cntViewFrequCount.setInit();
      cntViewMoveFront.setInit();
      cntViewTranspose.setInit();
      //Aktualisierung der Views
      cntViewMoveFront.refreshView(laMoveFrontData, laMoveFrontLegend,null);
      cntViewTranspose.refreshView(laTransposeData, laTransposeLegend,null);
      cntViewFrequCount.refreshView(laFrequCountData,laFrequCountLegend,null);     
      // Returns true only when data was distributed; the null branch returns false.
      return(true);
    }
    //Keine Daten vorhanden, deshalb dann alles 'auf null'
    else
    {
      //Init der Daten notwendig!
      cntViewFrequCount.setInit();
      cntViewMoveFront.setInit();
      cntViewTranspose.setInit();
      //init der  Views
      cntViewMoveFront.refreshView(null,null,null);
      cntViewTranspose.refreshView(null,null,null);
      cntViewFrequCount.refreshView(null,null,null);     
      return(false);
    }
  }

  /**
   * Resets all three views and always reports false.
   */
  @Override
  public boolean setInit()
  {
      //Init der Views
      cntViewFrequCount.setInit();
      cntViewMoveFront.setInit();
      cntViewTranspose.setInit();
      return(false);
  }
}
