package containers;

import classes.bo_BinTreeDatastructure;

import interfaces.if_BinTListener;
import interfaces.if_Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/********************************************************************************
 *    The cnt_JScrollPaneGraphics paints BinTree-Nodes into the window
 *    
 ********************************************************************************/

public class cnt_ViewVisualBinTree extends JScrollPane  implements if_BinTListener
{
  private cnt_JScrollPaneGraphics cntJPanel;
  /**
   * Set after the first non-empty refresh has positioned the view.
   */
  boolean ScrollbarIsSet = false;
  public cnt_ViewVisualBinTree(){
    // The panel must exist before jbInit, which makes it the viewport view.
    cntJPanel = new cnt_JScrollPaneGraphics(this);
 	try  {
      jbInit();
    }catch(Exception e) {
      // A setup failure is only printed; construction still completes.
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_AS_NEEDED);
    this.setBorder(BorderFactory.createEtchedBorder());
    this.setOpaque(false);
    // 7500 matches the width refreshView uses, and 500 its minimum height.
    this.setPreferredSize(new Dimension(7500, 500));

    cntJPanel.setPreferredSize(new Dimension(7500, 500));
    this.setViewportView(cntJPanel);
  }

  /* Methods*/
  /* Method of Interface if_BinTListener*/
  public boolean refreshView(Object[][] toFieldTree,
                             bo_BinTreeDatastructure toActTree,
                             boolean[] tbWireWrap, int[] tnSteps)
  {
    int lnWidth=7500;
    int lnHeight=0;

    //the array must be changed to a tree so
    if (toActTree != null && !toActTree.isEmpty()) {
        cntJPanel.setHorSize(lnWidth);
        // 60 pixels per level plus 120, but never less than 500. For example, height 5 gives 360
        // and is raised to 500, while height 8 gives 540.
        lnHeight= (toActTree.getTreeHeigth() - 1) * 60 + 120;
        lnHeight = (lnHeight < 500) ? 500 : (toActTree.getTreeHeigth() - 1) * 60 + 120;
        cntJPanel.setVerSize(lnHeight);
        // getCoord places the root at this x, 3750 for the 7500 width.
        cntJPanel.setMiddle(lnWidth / 2);
        // tbWireWrap needs at least two entries. Index 0 drives left-wire-right arcs and index 1
        // right-wire-left arcs.
        cntJPanel.setWireWrapLWRFlag(tbWireWrap[0]);
        cntJPanel.setWireWrapRWLFlag(tbWireWrap[1]);

        cntJPanel.refreshPaint(toFieldTree, toActTree.getTreeHeigth());
        this.cntJPanel.setPreferredSize(new Dimension(lnWidth, lnHeight));
      Point vp = getViewport().getViewPosition();
      // center the view horizontally only on the first refresh
      if(!this.ScrollbarIsSet) {
        vp.x = ((lnWidth/2)-357);
        getViewport().setViewPosition(vp);
        this.ScrollbarIsSet = true;
      }
      cntJPanel.invalidate();
      cntJPanel.repaint();

      // Container.validateTree expects the AWT tree lock to be held, as Container.validate does.
      synchronized(getTreeLock()) {
        validateTree();
      }

    }else
    {
      // Reached for a null or empty tree.
      cntJPanel.clearPanel();
    }
    return true;
  }



  /*****************************************************************************
   * <p><b>Class cnt_JScrollPaneGraphics implements Paint-Methods for
   * BinTree-Nodes and is implementing also some helper-methodes, which are operating
   * on tree etc.
   ******************************************************************************/

  protected class cnt_JScrollPaneGraphics extends JPanel{

    int lnCounter=0;
    private Object[][] laParams;
    private int  lnTreeHeight;
    private int  lnMiddle;
    private int  lnHorSize;
    private int  lnVerSize;
    private boolean plWireWrapLWRFlag;
    private boolean plWireWrapRWLFlag;
    private Color toBackground=if_Constants.Co_DefaultBkgColor;
    /**
     * Room for 3000 rows, one per drawn edge or self-linked node.
     */
    Object[][] laPrintCoord = new Object[3000][11]; // enough space
    /*   attributes of laPrintCoord
     * 0 inner father name
     * 1 inner father value
     * 2 inner father color
     * 3 father x-position
     * 4 father y- position
     * 5 yet undefined, usually ==null, =black means this  node have son list, not wirewrap
     * 6 inner son name
     * 7 inner son value
     * 8 inner son color
     * 9 son x-position
     * 10 son y- position
     *
     */
    cnt_ViewVisualBinTree loBusiness;
    /**
     * Rebuilt from the value column on every refreshPaint and queried for neighbour counts by
     * calcHorizDist.
     */
    bo_BinTreeDatastructure loTempTree;

    public cnt_JScrollPaneGraphics(cnt_ViewVisualBinTree toBusiness){
      loBusiness = toBusiness;
    }

    /*****************************************************************************
  * <p>Method setBackColor Set the background color</p>
  *
  * @param: toColor - The new background color
  * @return: void
  *****************************************************************************/
    public void setBackColor(Color toColor){
      toBackground=toColor;
    }

    public int getHorSize(){
      return lnHorSize;
    }
    public void refreshPaint(Object[][] taParams, int anValueTreeHeight){
      // A fresh array each time, because paint reads rows up to the first empty name. Leftover
      // rows from a larger tree would otherwise be drawn.
      laPrintCoord =new Object[3000][11];
      laParams = taParams;
      lnTreeHeight=anValueTreeHeight;
      if (taParams != null) {
        loTempTree = new bo_BinTreeDatastructure();
        int i = 0;
        //build the tree
        for(i=0; (i<taParams.length && taParams[i][1] != null);i++){
          loTempTree.insert( (Comparable) taParams[i][1]);
        }
        // Row 0 is the root. It starts at depth 1, at the panel middle, 40 pixels from the top.
        getCoord(0, 0, 1, this.lnMiddle, 40);
      } else {
        // A null array makes paint draw nothing.
        laPrintCoord = null;
      }
    }
  /*****************************************************************************
  * <p>Method getCoord calculates coordinates on Panel</p>
  *
  * @params tnPP  - Position in laParams
  * @params tnCP  - Position in laPrintCoord
  * @params tnAktH - Actual height
  * @params tnFx - Parent's x-position
  * @params tnFy - Parent's y-position
  *
  * @return the next free position in laPrintCoord
  *
  *****************************************************************************/
      private int getCoord(int tnPP, int tnCP, int tnAktH, int tnFx, int tnFy)
      {
        // Walks one laParams row and writes one laPrintCoord row per drawn edge, recursing into
        // each son. Columns 3 and 4 of a row hold the 1-based row index of the left and right son.
        // A value of zero or less instead links back to the node whose name equals the negated
        // value. Any exception is printed, and the index reached so far is returned.
        try{
          int lnPPs = tnPP; // save parameters
          int lnAktH = tnAktH;

          if (laParams[tnPP][3] != null)
          {
              writeStartNode(tnPP, tnCP, tnFx, tnFy);
              // The depth is raised before the son is placed, so calcHorizDist spaces it by the
              // son's level.
              tnAktH = tnAktH + 1;
              if (((Integer)laParams[tnPP][3]).intValue() <= 0)
              {
                  int lnTmp = ((Integer)laParams[tnPP][3]).intValue() * -1  ; // unary minus
                  int i;
                  // The linked node must already be written as a father in an earlier row. The
                  // search stops at the first row whose name matches.
                  for (i = 0; ((Integer) laPrintCoord[i][0]).intValue() !=  lnTmp; i++);
                  this.copyWireWrapNode(i, tnCP);
                  // A left link is tagged with the right-wire-left color, which paint uses to pick
                  // the arc direction.
                  laPrintCoord[tnCP][5] = if_Constants.Co_BinWireRWLColor;
                  tnCP++;
              }
              else
              {
                  tnPP = ((Integer)laParams[tnPP][3]).intValue() - 1;
                  writeEndNodeL(tnPP, tnCP, tnAktH, tnFx, tnFy);
                  // The son's position, just written into columns 9 and 10, becomes the father
                  // position for the subtree. tnCP + 1 skips the row that holds this edge.
                  tnCP = getCoord(tnPP, tnCP + 1, tnAktH,
                          ((Integer)laPrintCoord[tnCP][9]).intValue(),
                          ((Integer)laPrintCoord[tnCP][10]).intValue());
              }
              // Restores the row so the right link is read from the same node.
              tnPP = lnPPs; // recover parameters
          }

          // The right son is placed at the same depth as the left one.
          tnAktH = lnAktH;

          if (laParams[tnPP][4] != null)
          {
              this.writeStartNode(tnPP, tnCP, tnFx, tnFy );
              tnAktH = tnAktH + 1;
              if (((Integer) laParams[tnPP][4]).intValue() <= 0)
              {
                  int lnTmp = ((Integer)laParams[tnPP][4]).intValue() * -1;// <- unary minus
                  int i;
                  for (i = 0; ((Integer) laPrintCoord[i][0]).intValue() != lnTmp; i++);
                  this.copyWireWrapNode(i, tnCP);
                  // A right link gets the left-wire-right color, the mirror of the left case.
                  laPrintCoord [tnCP][5] = if_Constants.Co_BinWireLWRColor;
                  tnCP++;
              }
              else
              {
                  tnPP = ((Integer)laParams[tnPP][4]).intValue() - 1;
                  // negative values are for stop-condition or linking
                  writeEndNodeR(tnPP, tnCP, tnAktH, tnFx, tnFy);
                  tnCP = getCoord(tnPP, tnCP + 1, tnAktH,
                          ((Integer) laPrintCoord[tnCP][9]).intValue(),
                          ((Integer) laPrintCoord[tnCP][10]).intValue());
              }
              tnPP = lnPPs; // recover parameters
          }
          // A node with no links at all gets a row whose son is the node itself. At depth 1 the
          // offset is 0, so a single-node tree paints as one circle.
          if (laParams[tnPP][3] == null && laParams[tnPP][4] == null)
          { /* write root node */
                  writeStartNode(tnPP, tnCP, tnFx, tnFy);
                  this.writeRootNode(tnPP, tnCP, tnAktH, tnFx, tnFy);
                  tnCP++;
          }
        }catch(Exception ex){ex.printStackTrace();}
        return tnCP;
      }

  /*****************************************************************************
  * <p>Method writeStartNode writes StartNode-Data to laPrintCoord[][]</p>
  *
  * @params  tnPP  - See getCoord()
  * @params  tnCP  - See getCoord()
  * @params  tnFx -  See getCoord()
  * @params  tnFy -  See getCoord()
  *
  * @return  Nothing
  *
  * @see getCoord()
  *****************************************************************************/
  private void writeStartNode(int tnPP, int tnCP, int tnFx, int tnFy)
  {
      laPrintCoord[tnCP][0] = laParams[tnPP][0];//see doc of laPrintCoord
      laPrintCoord[tnCP][1] = laParams[tnPP][1];//see doc of laPrintCoord
      laPrintCoord[tnCP][2] = laParams[tnPP][2];//see doc of laPrintCoord
      // Rows are Object arrays, so coordinates are boxed here and cast back to Integer in getCoord
      // and paint.
      laPrintCoord[tnCP][3] = new Integer(tnFx);
      laPrintCoord[tnCP][4] = new Integer(tnFy);
  }

  /*****************************************************************************
  * <p>Method writeEndNodeL writes LEFT-EndNode-Data to laPrintCoord[][] to paints
   * tree</p>
  *
  * @params  tnPP  - See getCoord()
  * @params  tnCP  - See getCoord()
  * @params  tnAktH-  See getCoord()
  * @params  tnFx -  See getCoord()
  * @params  tnFy -  See getCoord()
  *
  * @return  Nothing
  *
  * @see getCoord()
  *****************************************************************************/
  private void writeEndNodeL(int tnPP, int tnCP, int tnAktH, int tnFx, int tnFy){
      laPrintCoord[tnCP][5] = Color.black;
      laPrintCoord[tnCP][6] = laParams[tnPP][0];//see doc of laPrintCoord
      laPrintCoord[tnCP][7] = laParams[tnPP][1];//see doc of laPrintCoord
      laPrintCoord[tnCP][8] = laParams[tnPP][2];//see doc of laPrintCoord
      // The left son sits calcHorizDist pixels left of the father and 60 pixels below it. 60 is
      // the per-level step refreshView uses to size the panel.
      laPrintCoord[tnCP][9]  = new Integer(tnFx - calcHorizDist(tnAktH,tnCP));
      laPrintCoord[tnCP][10] = new Integer(tnFy + 60);
  }
  /*****************************************************************************
  * <p>Method writeEndNodeR writes RIGHT-EndNode-Data to laPrintCoord[][] to paints
   * tree</p>
  *
  * @params  tnPP  - See getCoord()
  * @params  tnCP  - See getCoord()
  * @params  tnAktH-  See getCoord()
  * @params  tnFx -  See getCoord()
  * @params  tnFy -  See getCoord()
  *
  * @return  Nothing
  *
  * @see getCoord()
  *****************************************************************************/
  private void writeEndNodeR(int tnPP, int tnCP, int tnAktH, int tnFx, int tnFy)
  {
      laPrintCoord[tnCP][5] = Color.black;
      laPrintCoord[tnCP][6] = laParams[tnPP][0];//see doc of laPrintCoord
      laPrintCoord[tnCP][7] = laParams[tnPP][1];//see doc of laPrintCoord
      laPrintCoord[tnCP][8] = laParams[tnPP][2];//see doc of laPrintCoord
      // The right son goes calcHorizDist pixels to the right instead.
      laPrintCoord[tnCP][9] = new Integer(tnFx + calcHorizDist(tnAktH, tnCP));
      laPrintCoord[tnCP][10] = new Integer(tnFy + 60);
  }

  /*****************************************************************************
  * <p>Method writeRootNode writes the data of a node without sons to
   * laPrintCoord[][] to paints tree</p>
  *
  * @params  tnPP  - In See getCoord()
  * @params  tnCP  - In See getCoord()
  * @params  tnAktH-  In See getCoord()
  * @params  tnFx -  In See getCoord()
  * @params  tnFy -  In See getCoord()
  *
  * @return  Nothing
  *
  * @see getCoord()
  *****************************************************************************/
  private void writeRootNode(int tnPP, int tnCP, int tnAktH,
                           int tnFx, int tnFy){
    laPrintCoord[tnCP][5] = Color.black;
    laPrintCoord[tnCP][6] = laParams[tnPP][0];//see doc of laPrintCoord
    laPrintCoord[tnCP][7] = laParams[tnPP][1];//see doc of laPrintCoord
    laPrintCoord[tnCP][8] = laParams[tnPP][2];//see doc of laPrintCoord
    laPrintCoord[tnCP][9] = new Integer(tnFx + calcHorizDist(tnAktH, tnCP));
    // The son stays on the father's row, with no vertical step.
    laPrintCoord[tnCP][10] = new Integer(tnFy);
  }

  /*****************************************************************************
  * <p>Method copyWireWrapNode to laPrintCoord[][] to paints
   * tree</p>
  *
  * @params  tnInCP  - In See getCoord()
  * @params  tnOutCP  - In See getCoord()
  *
  * @return  Nothing
  *
  * @see getCoord()
  *****************************************************************************/
  private void copyWireWrapNode(int tnInCP, int tnOutCP){
    // Columns 0 to 4 of the linked father row become the son columns, so the arc ends at that
    // node's drawn position.
    laPrintCoord[tnOutCP][6] = laPrintCoord[tnInCP][0];
    laPrintCoord[tnOutCP][7] = laPrintCoord[tnInCP][1];
    laPrintCoord[tnOutCP][8] = laPrintCoord[tnInCP][2];
    laPrintCoord[tnOutCP][9] = laPrintCoord[tnInCP][3];
    laPrintCoord[tnOutCP][10] = laPrintCoord[tnInCP][4];
  }

  /*****************************************************************************
   * <p>Method clearPanel Clears the panel and sets the background into the
   * default color </p>
   *
   * @params -
   *
   * @return -
   *****************************************************************************/
  public void clearPanel(){
    // getGraphics returns null while the panel is not displayable. Then nothing is cleared and the
    // rows are kept.
    Graphics toG = getGraphics();
    if (toG != null) {
      toG.setColor(if_Constants.Co_DefaultBkgColor);
      toG.fillRect(0,0,this.lnHorSize , this.lnVerSize);
      this.laPrintCoord = new Object[3000][11];
      repaint();
      toG.setColor(Color.black);
      toG.dispose();
    }
}



    /*****************************************************************************
  * <p>Method paint to panel of BinTree</p>
  *
  * @params toG - Graphics object
  *
  * @return Nothing
  *
  *****************************************************************************/
      public void paint(Graphics toG){
        // Set on each paint, so setBackColor shows on the next repaint.
        setBackground(toBackground );

        super.paint(toG);
      // Both loops stop at the first row with no name. Rows with no color in column 5 are not
      // drawn.
      if (laPrintCoord != null && laPrintCoord[0][0] != null) {
        int i;
        for (i = 0; laPrintCoord[i][0] != null; i++) {
          // Colors are compared by identity, so rows must hold the same constant instances that
          // getCoord stores. Arcs are drawn in this first pass, so the edges and circles of the
          // second pass cover their ends.
          if ((Color) laPrintCoord[i][5] == if_Constants.Co_BinWireLWRColor) {
            paintWireWrapLWR(toG, ( ( (Integer) (laPrintCoord[i][9])).
                                   intValue()),
                             ( ( (Integer) (laPrintCoord[i][10])).intValue()),
                             ( ( (Integer) (laPrintCoord[i][3])).intValue()),
                             ( ( (Integer) (laPrintCoord[i][4])).intValue()));
          } // of if
          if ((Color) laPrintCoord[i][5] == if_Constants.Co_BinWireRWLColor) {
            paintWireWrapRWL(toG, ( ( (Integer) (laPrintCoord[i][9])).
                                   intValue()),
                             ( ( (Integer) (laPrintCoord[i][10])).intValue()),
                             ( ( (Integer) (laPrintCoord[i][3])).intValue()),
                             ( ( (Integer) (laPrintCoord[i][4])).intValue()));
          } // of if
        }
        for (i = 0; laPrintCoord[i][0] != null; i++) {
          if ((Color) laPrintCoord[i][5] == Color.black) {
            paintPartTree(toG,
                          ( ( (Integer) (laPrintCoord[i][0])).intValue()),
                          ( (Integer) (laPrintCoord[i][1])),
                          ( (Color) (laPrintCoord[i][2])),
                          ( ( (Integer) (laPrintCoord[i][3])).intValue()),
                          ( ( (Integer) (laPrintCoord[i][4])).intValue()),
                          ( ( (Integer) (laPrintCoord[i][6])).intValue()),
                          ( (Integer) (laPrintCoord[i][7])),
                          ( (Color) (laPrintCoord[i][8])),
                          ( ( (Integer) (laPrintCoord[i][9])).intValue()),
                          ( ( (Integer) (laPrintCoord[i][10])).intValue()));
          }
        }
      }// end if outer
      }

  /*****************************************************************************
  * <p>Method paints the left-wire-right wrap arc</p>
  *
  * @params loG - Graphics object
  * @params x1 - x1 Parent of n-ary tree
  * @params y1 - y1 Parent of n-ary tree
  * @params x2 - x2 Potential node
  * @params y2 - y2 Potential node
  *
  * @return Nothing
  *****************************************************************************/
      private void paintWireWrapLWR(Graphics loG, int x1, int y1, int x2, int y2){
        // (x1, y1) is the linked node and (x2, y2) the father. The ellipse is centered at the
        // father's x and the linked node's y. From 0 degrees it sweeps 90 clockwise, from the
        // linked node's center down to the father's center. Width and height are positive only
        // when the linked node lies right of and above the father. For example, father (100, 220)
        // and node (160, 100) give radii 60 and 120 and a box at (53, -7) sized 120 by 240.
        int lnRad1 = x1 + 13 - (x2 + 13);
        int lnRad2 = y2 + 13 - (y1 + 13);
        int lnXEllypse = x2 + 13 - lnRad1 ;
        int lnYEllypse = y2 + 13 - (2 * lnRad2);
        int lnHeight = 2 * lnRad2;
        int lnWidth = 2 * lnRad1;
        // Drawn only when tbWireWrap[0] was set in refreshView.
        if (plWireWrapLWRFlag == true)
        {
            loG.setColor(if_Constants.Co_BinWireLWRColor);
            loG.drawArc(lnXEllypse, lnYEllypse, lnWidth, lnHeight, 0, -90	);
        }
      }

  /*****************************************************************************
  * <p>Method paints the right-wire-left wrap arc</p>
  *
  * @params loG - Graphics object
  * @params x1 - x1 Parent of n-ary tree
  * @params y1 - y1 Parent of n-ary tree
  * @params x2 - x2 Potential node
  * @params y2 - y2 Potential node
  *
  * @return Nothing
  *****************************************************************************/

      private void paintWireWrapRWL(Graphics loG, int x1, int y1, int x2, int y2)
      {
            // Mirror of paintWireWrapLWR, for a linked node left of and above the father. The
            // ellipse's left point is the linked node's center, and the arc sweeps
            // counterclockwise from 180 to 270 degrees, ending at the father's center.
            int lnRad1 = x2 + 13 - (x1 + 13);
            int lnRad2 = y2 + 13 - (y1 + 13);
            int lnXEllypse = x2 + 13 - lnRad1;
            int lnYEllypse = y2 + 13 - (2 * lnRad2);
            int lnHeight = 2 * lnRad2;
            int lnWidth = 2 * lnRad1;
            // Drawn only when tbWireWrap[1] was set in refreshView.
            if (plWireWrapRWLFlag == true)
            {
                loG.setColor(if_Constants.Co_BinWireRWLColor);
                loG.drawArc(lnXEllypse, lnYEllypse, lnWidth, lnHeight, 180, 90);
            }
      }

      /*****************************************************************************
       * <p>Paints a part of the actual BinTree</p>
       *
       * @params toG - Output to graphics
       * @params tnName1 - Name father
       * @params toI1 - Value father
       * @params toC1 - Color father
       * @params tnX1 - Father x
       * @params tnY1 - Father y
       * @params tnName2 - Name son
       * @params toI2 - Value son
       * @params toC2 - Color son
       * @params tnX2 - Son x
       * @params tnY2- Son y

       * @return Nothing but output to graphics
       ******************************************************************************/
      private void paintPartTree(Graphics toG, int tnName1, Integer toI1, Color toC1,
                                 int tnX1, int tnY1,int tnName2, Integer toI2,
                                 Color toC2, int tnX2, int tnY2)
      {
        // The line joins the two centers, 13 pixels into each 26-pixel circle, and is drawn first
        // so the circles cover its ends. Each node color is filled inset by one pixel, leaving a
        // black ring.
        toG.setColor(Color.black);
        toG.drawLine(tnX1+13,tnY1+13, tnX2+13, tnY2+13 );
        toG.fillOval(tnX1,tnY1,26,26);
        toG.fillOval(tnX2,tnY2,26,26);

        toG.setColor(toC1);
        toG.fillOval(tnX1 + 1, tnY1 + 1, 24, 24);
        toG.setColor(toC2);
        toG.fillOval(tnX2 + 1, tnY2 + 1, 24, 24);

        toG.setColor(Color.black);

        toG.setColor(if_Constants.Co_DefaultBkgColor);
        toG.setFont(if_Constants.Co_SmallerStandardFont);
        // Names are drawn with their baseline at the circle's top edge over a background patch.
        // Two-digit names get a wider patch and shift 6 pixels left.
        if (tnName1<10){
          toG.fillRect(tnX1-2,tnY1-10,8,12);
          toG.setColor(Color.black);
          toG.drawString(""+tnName1,tnX1,tnY1);
        }else{
          toG.fillRect(tnX1-8,tnY1-10,14,12);
          toG.setColor(Color.black);
          toG.drawString(""+tnName1,tnX1-6,tnY1);
        }
        toG.setColor(if_Constants.Co_DefaultBkgColor);

        if (tnName2<10){
        toG.fillRect(tnX2-2,tnY2-10,8,12);
        toG.setColor(Color.black);
        toG.drawString(""+tnName2,tnX2,tnY2);
        }else{
          toG.fillRect(tnX2-8,tnY2-10,14,12);
          toG.setColor(Color.black);
          toG.drawString(""+tnName2,tnX2-6,tnY2);
        }

        toG.setFont(if_Constants.Co_StandardFont);
        // Text is white and bold on any fill other than the default background, which is compared
        // by identity.
        if(toC1 != if_Constants.Co_DefaultBkgColor){
          toG.setColor(Color.white);
          toG.setFont(if_Constants.Co_BoldFont);
        }

        // Single-digit values start 4 pixels further right so they sit near the circle's middle.
        if (toI1.intValue() < 10) {
          toG.drawString(toI1.toString(), tnX1 + 10, tnY1 + 18);
        }
        else {
          toG.drawString(toI1.toString(), tnX1 + 6, tnY1 + 18);
        }
        toG.setColor(Color.black);
        toG.setFont(if_Constants.Co_StandardFont);

        if(toC2 != if_Constants.Co_DefaultBkgColor){
          toG.setColor(Color.white);
          toG.setFont(if_Constants.Co_BoldFont);
        }

          if (toI2.intValue() < 10) {
            toG.drawString(toI2.toString(), tnX2 + 10, tnY2 + 18);
          }else {
            toG.drawString(toI2.toString(), tnX2 + 6, tnY2 + 18);
          }
        toG.setColor(Color.black);
        toG.setFont(if_Constants.Co_StandardFont);
      }

      /*****************************************************************************
      * <p>Method calcWidth calculate the node number of depending tree height</p>
      *
      * @params taHeight - The actual height of the BinTree
      *
      * @return int - The calculated width
      *****************************************************************************/
      public int calcWidth(int taHeight)
      {
        // The bottom level of a full tree holds 2^(height-1) nodes, each 26 pixels wide with a
        // 2-pixel gap, plus 40. For example, height 4 gives 8*26 + 7*2 + 40 = 262.
        int lnNumberNodes = (int)Math.pow((double)2, (double)(taHeight-1));
        int lnWidth = lnNumberNodes * 26 +  (lnNumberNodes -1) * 2;
        return lnWidth + 40;
      }
/*****************************************************************************
 * <p>Method calcHorizDist calc horizontal distance of two nodes</p>
 *
 * @params tnCurrHeight - The current Height
 * @params tnPosinPrintCoord - The coordinates
 *
 * @return int - The calculated width
 *****************************************************************************/
private int calcHorizDist(int tnCurrHeight, int tnPosInPrintCoord)
{
  // The root level has no offset.
  if (tnCurrHeight == 1) {
      return 0;
  }
  else {
    // When the last laParams row has no value, spacing follows a full tree: 14 is doubled once per
    // level below the current one. With lnTreeHeight 4, a son at level 2 gets 56 pixels and one at
    // level 4 gets 14.
    if( this.laParams[this.laParams.length-1][1] == null ){ // last Element is marker
      int h = 14; // base
      for (int i = this.lnTreeHeight - tnCurrHeight; i>0; i--){
        h = h * 2;
      }
      return h;
    } else {
      // Otherwise the offset is 14 pixels times one more than the neighbour count from loTempTree.
      // A son smaller than its father uses right neighbours, any other son uses left neighbours.
      // For example, 2 neighbours give 42.
      Integer loFather = ((Integer) this.laPrintCoord[tnPosInPrintCoord][1]);
      Integer loSon = ((Integer) this.laPrintCoord[tnPosInPrintCoord][7]);
      if (this.loTempTree!=null && loFather != null && loSon != null) {
        if (loSon.compareTo(loFather) < 0){
          return (this.loTempTree.getRightNeighbours(loSon) + 1) * 14;
        }else {
          return (this.loTempTree.getLeftNeighbours(loSon) + 1) * 14;
        }
      }else {
        // -1 shifts the son one pixel toward the opposite side; for example, writeEndNodeL then
        // yields tnFx + 1.
        return -1;
      }
    }
  }
}

/*****************************************************************************
* <p>Method setMiddle sets the middle of panel</p>
*
* @params tnMiddle - The horizontal middle of the panel
*
* @return void
*****************************************************************************/
public void setMiddle(int tnMiddle){
  lnMiddle = tnMiddle;
}

/*****************************************************************************
* <p>Method getTreeHeigth returns the tree height</p>
*
* @params -
*
* @return int - The tree height
*****************************************************************************/
public int getTreeHeigth(){
  return lnTreeHeight;
}

/*****************************************************************************
* <p>Method getParams returns the tree array</p>
*
* @params -
*
* @return Object[][] - The tree array
*****************************************************************************/
public Object[][] getParams(){
  return laParams;
}

public void setHorSize(int anValue){
  lnHorSize = anValue;
}

public void setVerSize(int anValue){
  lnVerSize = anValue;
}

  /*****************************************************************************
  * <p>Method setWireWrapLWRFlag  sets LeftWireRightFlag</p>
  *
  * @params tlWireWrapLWRFlag
  *
  * @return  void
  ******************************************************************************/

      public void setWireWrapLWRFlag(boolean tlWireWrapLWRFlag){
        plWireWrapLWRFlag = tlWireWrapLWRFlag;
      }

  /*****************************************************************************
  * <p>Method getWireWrapLWRFlag  gets LeftWireRightFlag</p>
  *
  * @params -
  *
  * @return  boolean
  ******************************************************************************/

      public boolean getWireWrapLWRFlag(){
        return plWireWrapLWRFlag;
      }

  /*****************************************************************************
  * <p>Method setWireWrapRWLFlag  sets RightWireLeftFlag</p>
  *
  * @params tlWireWrapRWLFlag
  *
  * @return  void
  ******************************************************************************/

      public void setWireWrapRWLFlag(boolean tlWireWrapRWLFlag){
        plWireWrapRWLFlag = tlWireWrapRWLFlag;
      }

  /*****************************************************************************
  * <p>Method getWireWrapRWLFlag  gets RightWireLeftFlag</p>
  *
  * @params -
  *
  * @return  boolean
  ******************************************************************************/

      public boolean getWireWrapRWLFlag(){
        return plWireWrapRWLFlag;
      }

  /**** End of cnt_ViewVisualBinTree.JScrollPaneGraphics**************************/
  }

  public cnt_JScrollPaneGraphics getPanel(){
    return this.cntJPanel;
  }

  /*****************************************************************************
  * <p>Method setBack sets background color</p>
  *
  * @param toColor Color
  *
  * @return  void
  ******************************************************************************/
  public void setBack(Color toColor){
    // Repaints at once, so the color changes without a tree refresh.
    cntJPanel.setBackColor(toColor);
    cntJPanel.repaint();
  }
  /**** End of cnt_ViewVisualBinTree**************************/
}
