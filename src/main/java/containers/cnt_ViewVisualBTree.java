/*
 * Paints a B tree level by level onto a 1700 by 500 panel held in the scroll pane's viewport.
 * refreshView stores the step's row array and key type in shared fields, centres the view
 * horizontally once until the flag is cleared, and asks for a repaint. The inner panel's paint
 * then reads laData and llIsInteger. Each row of laData is one node: element 0 is its key count,
 * and for key h element 2h+1 is the key and 2h+2 its cell colour. Rows are read in level order:
 * the root in row 0, its key count plus one children next, and so on.
 */
package containers;

import classes.Utilities;
import classes.bo_BTreeVisualisationStep;

import interfaces.if_BTListener;
import interfaces.if_Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class displays B tree behind a ScrollPane on the bottom.
 * 
 *
 */
public class cnt_ViewVisualBTree extends JScrollPane implements if_BTListener, if_Constants{
	
	// features of actual picture
	//actual 2-d array of actual picture to be painted
	Object[][] laData;
	/**
	 * Set once the view has been centred; while true, refreshView leaves the horizontal scroll
	 * position alone.
	 */
	boolean ScrollbarIsSet;
	/**
	 * When true, keys are drawn as their text; otherwise each key is parsed as an int and drawn in
	 * bold through Utilities.intToChar.
	 */
	boolean llIsInteger;
	
	
	
	// model holding panel
	private cnt_JScrollPaneGraphics cntJPanel = new cnt_JScrollPaneGraphics();
	// model holding panel class
	private class cnt_JScrollPaneGraphics extends JPanel{
		public void paint(Graphics toG)
		{
			super.paint(toG);
			
			//init painting actions, prepare screen
			toG.setColor(Color.white);
			// Clears the whole panel to white before any node is drawn, so a null laData leaves an
			// empty white area.
			toG.fillRect(0,0,this.getSize().width,this.getSize().height);
			
			if (laData != null){
				//most painting will be done here
				
				int lnHalbe = this.getSize().width / 2; 	
				int lnLevel = 1;
				int lnStartingPointActual = 0;
				int lnStartingPointOld = 0;
				// Cells are filled 27 high but outlined 26 high; edges start 26 below a level's
				// top.
				int lnFillHeight = 27;	
				//values to paint partitions and pointer
				int[] laGroupLengths = new int[8]; 
				// Width of a node with g keys is g cells of 26, g separators of 3 and a closing 3,
				// which is 29g+3; a node with 3 keys is 90 wide. Key counts above 7 would index
				// past this table.
				for(int g = 1; g <= 7; g++){
					laGroupLengths[g] = g * 26 + g * 3 + 3;
				}
				// Holds the root's key count at first; on deeper levels it is reused as the node
				// count of the previous level.
				int lnRoot = (Integer)laData[0][0];										
				int lnActualLevelArrayPosition = 0;  	//Indicates where level starts in array
				// Row index of the parent whose children are currently being linked.
				int lnLastLevelArrayPosition = 0;
				int lnLevelPointerActual = 0;
				// Each pointer holds the first row of the current or previous level.
				int lnLevelPointerOld = 0;				//with level numbers (to indicate position)
				int lnLevelWidthOld = 0;				//temp variables for painting algorithm
				int lnLevelWidthActual = 0;
				int lnLevelHeightOld = 0;
				// The root level is drawn 40 pixels from the top, and each deeper level sits 87
				// (27 + 60) lower.
				int lnLevelHeightActual = 40;
				
				
				//some variables to count and correct
				int lnLLCounter = 0;
				// Counts parents already finished on the current level.
				int lnGapCounter = 0;
				int lnGroupCounter = 0;
				int lnDataWidthCounter = 0; 
				
				//prepare painting
				for(int line = 0; line < laData.length; line++){
					for(int column = 0; column < laData[line].length; column++){
					}
					// Counts non-empty nodes; the deeper-level loop uses this count to decide when
					// to stop.
					if ((Integer)laData[line][0] != 0){
						lnDataWidthCounter++;
					}
				}
				
				//paint Root, from now on its all about seperate partitons
				lnStartingPointActual = lnHalbe - laGroupLengths[lnRoot]/2;
				// Declared outside the loop so the closing separator after it uses i = lnRoot.
				int i = 0;
				for(i = 0; i < lnRoot; i++){
					// Key i's cell starts at start + 3(i+1) + 26i. With 2 keys on a 1700-wide
					// panel the node is 61 wide and starts at 850 - 30 = 820, so its cells start
					// at 823 and 852.
					toG.setColor((Color)laData[0][2*(i+1)]);
					toG.fillRect(lnStartingPointActual + ( i+1) * 3 + i * 26,lnLevelHeightActual,26,lnFillHeight);
					toG.setColor(Color.black);
					toG.drawRect(lnStartingPointActual + (i+1) * 3 + i * 26,lnLevelHeightActual,26,26);
					
					toG.setColor(Co_PaintedTextColor);
					toG.setFont(Co_StandardFont);
					if(llIsInteger){
						// Keys of two or more characters start 6 pixels into the cell and single
						// characters 10, to roughly centre them.
						if(laData[0][2*i+1].toString().length()>=2){
							toG.drawString(laData[0][2*i+1].toString(),(lnStartingPointActual + ( i+1) * 3 + i * 26) + 6, lnLevelHeightActual + 18);
						}else{
							toG.drawString(laData[0][2*i+1].toString(),(lnStartingPointActual + ( i+1) * 3 + i * 26) + 10, lnLevelHeightActual + 18);
						}
					}else{
						toG.setFont(Co_BoldFont);
						toG.drawString(Utilities.intToChar(Integer.parseInt(laData[0][(2*i)+1].toString())),(lnStartingPointActual + ( i+1) * 3 + i * 26) + 10, lnLevelHeightActual + 18);
					}
					
					toG.setColor(Co_BetweenPartColor);
					// The 3-pixel separator to the left of each cell.
					toG.fillRect(lnStartingPointActual + i * 3 + i * 26,lnLevelHeightActual,3,lnFillHeight);
					
				}
				toG.setColor(Co_BetweenPartColor);
				// The 4-wide closing separator after the last cell; in the 2-key example it starts
				// at 878.
				toG.fillRect(lnStartingPointActual + i * 3 + i * 26,lnLevelHeightActual,4,lnFillHeight);
				
				
				
				//second level
				if(lnDataWidthCounter > 1){
					// Second level: with k root keys, rows 1 to k+1 hold the root's children.
					lnLevel++;
					lnActualLevelArrayPosition++;
					lnLastLevelArrayPosition = lnLevelPointerOld;
					lnLevelPointerOld = lnLevelPointerActual;
					lnLevelPointerActual++;
					lnGroupCounter = 0;
					// Now holds the node count of level 2, which the next level uses to count its
					// own nodes.
					lnGroupCounter = lnGroupCounter + (Integer)laData[0][0] + 1;
					
					for(int j = lnActualLevelArrayPosition; j <= lnRoot + 1; j++){
						int lnPartLength = (Integer)laData[j][0];
						lnLevelWidthActual = lnLevelWidthActual + laGroupLengths[lnPartLength];

						//painting 15 pixels between partitions as free space
						lnLevelWidthActual = lnLevelWidthActual + 15;  
					}
					// A level's width is the sum of its node widths plus 15 between neighbours;
					// the trailing gap is removed so the level can be centred on lnHalbe.
					lnLevelWidthActual = lnLevelWidthActual - 15;
					
					lnStartingPointOld = lnStartingPointActual;
					lnStartingPointActual = lnHalbe - lnLevelWidthActual/2;
					lnLevelHeightOld = lnLevelHeightActual;
					// With lnLevel at 2 this gives 40 + 87 = 127.
					lnLevelHeightActual = lnLevelHeightActual + (lnLevel - 1) * (lnFillHeight + 60);
					
					
					for(int j = lnActualLevelArrayPosition; j <= lnRoot + 1; j++){
						int lnGrouplength = (Integer)laData[j][0];
						int h = 0;
						for(h = 0; h < lnGrouplength; h++){
							toG.setColor((Color)laData[j][2*(h+1)]);
							toG.fillRect(lnStartingPointActual + (h + 1) * 3 + h * 26,lnLevelHeightActual,26,lnFillHeight);
							toG.setColor(Color.black);
							toG.drawRect(lnStartingPointActual + (h + 1) * 3 + h * 26,lnLevelHeightActual,26,26);
							
							toG.setColor(Co_PaintedTextColor);
							toG.setFont(Co_StandardFont);
							if(llIsInteger){
								if(laData[j][2*h+1].toString().length()>=2){
									toG.drawString(laData[j][2*h+1].toString(),(lnStartingPointActual + (h+1) * 3 + h * 26) + 6,lnLevelHeightActual + 18);
								}else{
									toG.drawString(laData[j][2*h+1].toString(),(lnStartingPointActual + (h+1) * 3 + h * 26) + 10,lnLevelHeightActual + 18);
								}
							}else{
								toG.setFont(Co_BoldFont);
								toG.drawString(Utilities.intToChar(Integer.parseInt(laData[j][(2*h)+1].toString())),(lnStartingPointActual + (h+1) * 3 + h * 26) + 10,lnLevelHeightActual + 18);
							}
							
							toG.setColor(Co_BetweenPartColor);
							toG.fillRect(lnStartingPointActual + (h) * 3 + h * 26,lnLevelHeightActual,3,lnFillHeight);
						}
						
						toG.setColor(Co_BetweenPartColor);
						toG.fillRect(lnStartingPointActual + h * 3 + h * 26,lnLevelHeightActual,4,lnFillHeight);
						
						toG.setColor(Co_LineColor);
						// Edge from the root's lower edge to the top centre of child j. 3 /
						// laGroupLengths[lnRoot] is integer division and is 0 for key counts 1 to
						// 7, so the root end moves 30 pixels per child.
						toG.drawLine(lnStartingPointOld + (j - 1) * (26 + 3 + 3 / laGroupLengths[lnRoot] + 1), lnLevelHeightOld + 26, lnStartingPointActual + laGroupLengths[lnGrouplength]/2, lnLevelHeightActual);
						// Moves past this node's width (29h+3) and the 15-pixel gap to the next
						// node's left edge.
						lnStartingPointActual = lnStartingPointActual + (h + 1) * 3 + h * 26 + 15;
						lnActualLevelArrayPosition++;
					}
					
				}
				
				//all further levels
				if(lnDataWidthCounter > 2){
					// Each pass paints one level; it stops when the row index reaches the number
					// of non-empty rows.
					while (lnActualLevelArrayPosition < lnDataWidthCounter){
						lnLevel++;
						// The previous level's node count becomes lnRoot, and lnGroupCounter is
						// rebuilt as the sum of key count + 1 over those nodes, which is the child
						// count of the new level; parents with 1 and 2 keys give 5.
						lnRoot = lnGroupCounter;
						lnGroupCounter = 0;
						for(int g = lnLevelPointerActual; g<(lnLevelPointerActual + lnRoot); g++){
							lnGroupCounter = lnGroupCounter + (Integer)laData[g][0] + 1; 
						}
						lnLevelPointerOld = lnLevelPointerActual;
						// Linking starts with the first row of the previous level as the parent.
						lnLastLevelArrayPosition = lnLevelPointerOld; 
						lnLevelPointerActual = lnActualLevelArrayPosition;
						
						lnLevelWidthOld = lnLevelWidthActual;
						lnLevelWidthActual = 0;	
						for(int j = lnActualLevelArrayPosition; j < (lnLevelPointerActual) + lnGroupCounter; j++){
							int lnPartLength = (Integer)laData[j][0];
							lnLevelWidthActual = lnLevelWidthActual + laGroupLengths[lnPartLength];

							//painting 15 pixels between partitions as free space
							lnLevelWidthActual = lnLevelWidthActual + 15;
						}
						lnLevelWidthActual = lnLevelWidthActual - 15;
						
						lnStartingPointOld = lnStartingPointActual;
						lnStartingPointActual = lnHalbe - lnLevelWidthActual/2;
						lnLevelHeightOld = lnLevelHeightActual;
						lnLevelHeightActual= lnLevelHeightActual + (lnFillHeight + 60);
						// These counters map each child to its parent and are reset for every
						// level.
						lnLLCounter = 0;
						lnGapCounter = 0;
						int lnFaultGap = 0;
						int lnFaultCorrector = 0;
						for(int j = lnActualLevelArrayPosition; j < (lnLevelPointerActual) + lnGroupCounter; j++){
							int lnGrouplength = (Integer)laData[j][0];
							int h = 0;
							for(h =0; h < lnGrouplength; h++){
								toG.setColor((Color)laData[j][2*(h+1)]);
								toG.fillRect(lnStartingPointActual + (h + 1) * 3 + h * 26,lnLevelHeightActual,26,lnFillHeight);
								toG.setColor(Color.black);
								toG.drawRect(lnStartingPointActual + (h+1) * 3 + h * 26,lnLevelHeightActual,26,26);
								
								toG.setColor(Co_PaintedTextColor);
								toG.setFont(Co_StandardFont);
								if(llIsInteger){
									if(laData[j][2*h+1].toString().length()>=2){
										toG.drawString(laData[j][2*h+1].toString(),(lnStartingPointActual + (h+1) * 3 + h * 26) + 6,lnLevelHeightActual + 18);
									}else{
										toG.drawString(laData[j][2*h+1].toString(),(lnStartingPointActual + (h+1) * 3 + h * 26) + 10,lnLevelHeightActual + 18);
									}
								}else{
									toG.setFont(Co_BoldFont);
									toG.drawString(Utilities.intToChar(Integer.parseInt(laData[j][(2*h)+1].toString())),(lnStartingPointActual + (h+1) * 3 + h * 26) + 10,lnLevelHeightActual + 18);
								}
								
								toG.setColor(Co_BetweenPartColor);
								toG.fillRect(lnStartingPointActual + (h) * 3 + h * 26,lnLevelHeightActual,3,lnFillHeight);
							}
							
							toG.setColor(Co_BetweenPartColor);
							toG.fillRect(lnStartingPointActual + h * 3 + h * 26,lnLevelHeightActual,4,lnFillHeight);	
							lnLLCounter++;
							// A parent with k keys takes k+1 children. While lnLLCounter is at
							// most k the child is linked here; child k+1 goes to the else branch,
							// which also moves on to the next parent.
							if(lnLLCounter <= (Integer)laData[lnLastLevelArrayPosition][0] && lnLastLevelArrayPosition <= lnLevelPointerActual){
								// lnFaultGap counts parents finished since the last correction.
								// When it reaches 3, this edge is shifted 3 pixels and
								// lnFaultCorrector grows, adding 3 more pixels to later edges
								// drawn in this branch.
								if(lnFaultGap != 3){
									toG.setColor(Co_LineColor);
									// The parent end starts at the previous level's left edge,
									// adds 29 per child index on this level, subtracts 15 and adds
									// 3 for each finished parent, and adds the accumulated
									// correction.
									toG.drawLine(lnHalbe - lnLevelWidthOld / 2 + (j - lnLevelPointerActual) * (26 + 3) - (lnGapCounter * 15) + 3 + (lnGapCounter * 3) + (lnFaultCorrector * 3), lnLevelHeightOld + 26, lnStartingPointActual + laGroupLengths[lnGrouplength]/2, lnLevelHeightActual);
								}else{
									toG.setColor(Co_LineColor);
									toG.drawLine(lnHalbe - lnLevelWidthOld / 2 + (j - lnLevelPointerActual) * (26 + 3) - (lnGapCounter * 15) + 3 + (lnGapCounter * 3) + 3, lnLevelHeightOld + 26, lnStartingPointActual + laGroupLengths[lnGrouplength]/2, lnLevelHeightActual);
									lnFaultGap = 0;
									lnFaultCorrector++;
								}
							}else{
								// Last child of this parent: the child count is reset and the next
								// row becomes the parent.
								lnLLCounter = 0;
								lnLastLevelArrayPosition++;
								toG.setColor(Co_LineColor);
								toG.drawLine(lnHalbe - lnLevelWidthOld / 2 + (j - lnLevelPointerActual) * (26 + 3) - (lnGapCounter * 15) + 3 + (lnGapCounter * 3), lnLevelHeightOld + 26, lnStartingPointActual + laGroupLengths[lnGrouplength]/2, lnLevelHeightActual);
								lnFaultGap++;
								lnGapCounter++;
							}
							lnStartingPointActual = lnStartingPointActual + (h+1) * 3 + h * 26 + 15;
							lnActualLevelArrayPosition++;
						}
					}
				}
				
			}
		}
		
	}
	
	/*
	 * Returns scroll pane´s inner panel an returns it to main view.
	 */
	public JPanel getPanel(){
		// Returns the inner drawing panel, not the scroll pane.
		return cntJPanel;
	}
	
	
	public cnt_ViewVisualBTree() {
		try {
			jbInit();
			// Starts false so the first refreshView centres the view.
			ScrollbarIsSet = false;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	//important internal listener method
	//receives the visualisation step to paint the B tree
	public boolean refreshView(bo_BTreeVisualisationStep toVisualisationStep, int tnNodeGrade, boolean tlIsInteger, int[] tnSteps) {
		// A null step clears laData, so the panel is painted plain white.
		if(toVisualisationStep!=null){
			laData = toVisualisationStep.getData();  
			llIsInteger = tlIsInteger;
		}else{
			laData = null;
		}
		
		// Centring happens only until the flag is set, so the user's horizontal scroll survives
		// later steps until setThatScrollbarIsNotSet clears it.
		if(!ScrollbarIsSet){
			setScrollbar();
		}
		
		repaint();
		return false;
	}
	
	
	public void setScrollbar(){
		Point vp = getViewport().getViewPosition();
		// 850 is half of the 1700-pixel panel width; a 600-wide viewport gets x = 550 and shows
		// 550 to 1150, centred on the tree's middle.
		vp.x = 850 -  getViewport().getWidth()/2;
		getViewport().setViewPosition( vp ); 
		ScrollbarIsSet = true;
	}
	
	public void setThatScrollbarIsNotSet(){
		ScrollbarIsSet = false;
	}
	public void setThatScrollbarIsSet(){
		ScrollbarIsSet = true;
	}
	
	private void jbInit() throws Exception {
		
		this.setBackground(Color.white);
		this.setBorder(BorderFactory.createEtchedBorder());
		this.setOpaque(false);
		
		this.setPreferredSize(new Dimension(1700,500));
	    // At this preferred width the panel's centre, lnHalbe, is 850, the same point setScrollbar
	    // centres on.
	    this.cntJPanel.setPreferredSize(new Dimension(1700,500));
	    this.getViewport().add(cntJPanel,null);
	}
}
