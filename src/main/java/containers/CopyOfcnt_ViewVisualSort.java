/*
 * Draws the column-0 values of laData as a bar chart on a Swing panel. Bar colors come from column
 * 1, framed runs from column 2 and optional counts from column 3, and the legend, title and
 * comparison line come from laLegend. refreshView stores both tables and asks for a repaint, and
 * paint redraws everything from them each time. The largest value is computed on the first paint
 * after a reset and kept in gnMaxValue until setInit clears it, so new data keeps the old vertical
 * scale until then. Legend rows are addressed from the end: the fourth from last holds the title
 * and a mode value, the third from last the comparison line.
 */
package containers;

import interfaces.if_Constants;
import interfaces.if_SListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class CopyOfcnt_ViewVisualSort
  extends   JPanel
implements if_SListener
         , if_Constants {

  /**
   * Set only by refreshView and null before its first call, in which case paint draws just the
   * background.
   */
  Object[][] laData;
  Object[][] laLegend;
  /**
   * Cached maximum used for vertical scaling; 0 means it is not yet computed, so the next paint
   * calls get_maxValue.
   */
  private int gnMaxValue;

  public CopyOfcnt_ViewVisualSort() {
                                try { jbInit();
                                    }
                                catch(Exception e) { e.printStackTrace();
                                                     }
                                }

  private void jbInit() throws Exception { setBorder(BorderFactory.createEtchedBorder());
                                           setBackground(Co_DefaultBkgColor);
                                           // Null layout: the panel adds no child components and
                                           // paints everything itself.
                                           setLayout(null);
                                           gnMaxValue = 0;
                                         }

  public void paint(Graphics toG)
              { double lnRectFreeSpace = 0.9;
                int lnLeftPos, lnTopPos;
                int lnLeftPosLegend = 20;
                int lnLegendWidth;
                boolean llDrawFreqInfo = false;
                int lnAlgoTyp = 0;

                super.paint(toG);

                // Also clears the cached maximum, so the next data set is measured afresh.
                if ((laData == null) || (laLegend == null)) {
                  gnMaxValue = 0;
                  setBackground(Co_DefaultBkgColor);
                  return;
                  }

                // check if this view is active, if true switch background color
                if ( ((Integer) laLegend[laLegend.length - 4][2]).intValue() == -5) {
                  // The title row's value doubles as a mode flag: -5 marks the active view, 5 or
                  // -5 turns on the frequency counts, and 7 numbers the captions from 1 instead of
                  // 0, as bo_fibSearch sets it for its 1-based positions.
                  setBackground(Co_ActiveView);
                } else {
                  setBackground(Co_DefaultBkgColor);
                }

                // check if frequency info should be drawn
                if (Math.abs(((Integer) laLegend[laLegend.length - 4][2]).intValue()) == 5) { llDrawFreqInfo = true;
                                                                                            }

                int lnBottomSpace = 50;
                int lnTopSpace = 30;
                lnLeftPosLegend = 20;

                if (((Integer) laLegend[laLegend.length - 4][2]).compareTo(new Integer(7))== 0)
                  lnAlgoTyp = 1;
                else
                  lnAlgoTyp = 0;

                if (this.gnMaxValue == 0) this.gnMaxValue = get_maxValue();
                int lnMaxValue = this.gnMaxValue;

                // One bar slot per element plus an empty slot at each side. Example: width 500
                // with 10 elements gives 41.67-pixel slots, and 41 times 12 is 492, so 4 spare
                // pixels go to the left. The first bar then starts at 41 + 2 + 4 = 47, is
                // ceil(37.5) = 38 pixels wide, and the next bar starts 41 pixels later.
                double lnRectWidth = (double) getWidth() / (laData.length + 2);
                // The largest value reaches the top margin. With height 300 and maximum 100 the
                // scale is 2.2, so value 50 gets a bar from y 140 down to 250, and value 0 has no
                // height.
                double lnYScale = (double) (getHeight() - lnTopSpace - lnBottomSpace) / (double) lnMaxValue;

                int lnLeftAddRight = (getWidth() - (int) lnRectWidth * (laData.length + 2))/2;

                lnLeftPos = (int) lnRectWidth + (int) (0.5 * lnRectWidth * ( 1 - lnRectFreeSpace)) + lnLeftAddRight;

                // The font grows with the width; 500 pixels gives size 9.
                double lnFontSize = getWidth() * 0.01 + 4;

                // lnAreaBorder is 1 while inside a framed run. A column-2 value other than 0 or 3
                // opens a run that closes at the next nonzero element, while a 3 opens and closes
                // at the same bar, giving the single framed bars that markFib produces.
                int lnAreaBorder = 0;
                boolean llDoCheck;

                // Paint values of data_area
                for (int i = 0; i < laData.length; i++) {
                  // border of marked-area
                  if ((lnAreaBorder == 0) && (((Integer) laData[i][2]).intValue() != 0)) {
                    lnAreaBorder = 1;   // Start border

                    // value 3 lets the border also end at this element
                    if (((Integer) laData[i][2]).intValue() != 3)
                      llDoCheck = false;
                    else
                      llDoCheck = true;
                  } else {
                    llDoCheck = true;
                  }

                  if (lnAreaBorder == 1) {   // Draw border before data
                    toG.setColor(Co_BoarderColor);
                    // Inside a run the frame is a full slot wide, so neighbouring frames join. At
                    // the closing bar, or at the last element, it is only as wide as the bar.
                    if ((laData.length - 1 == i) || ((llDoCheck) && (lnAreaBorder == 1) && (((Integer) laData[i][2]).intValue() != 0)))
                      toG.fillRect( lnLeftPos
                                    , lnTopSpace-4
                                    , (int) lnRectWidth - (int) Math.floor(lnRectWidth * ( 1 - lnRectFreeSpace))
                                    , getHeight() - lnBottomSpace - lnTopSpace + 4
                                    );
                    else
                      toG.fillRect( lnLeftPos
                                    , lnTopSpace-4
                                    , (int) Math.ceil(lnRectWidth)
                                    , getHeight() - lnBottomSpace - lnTopSpace + 4
                                    );

                  }


                  if ((llDoCheck) && (lnAreaBorder == 1) && (((Integer) laData[i][2]).intValue() != 0))
                    lnAreaBorder = 0;   // End Border


                  // paint data
                  double lnTemp = ((double) lnMaxValue - ((Integer) laData[i][0]).intValue()) * lnYScale;
                  lnTopPos = (int) lnTemp + lnTopSpace;
                  toG.setColor((Color) laData[i][1]);
                  toG.fillRect( lnLeftPos
                                 , lnTopPos
                                 , (int) Math.ceil(lnRectWidth * lnRectFreeSpace)
                                 , getHeight() - lnTopPos - lnBottomSpace
                                 );

                  // Counts are drawn only in frequency mode, only when row 0 has a fourth column
                  // (a test that stands for all rows), and only when the entry is not null.
                  if ((llDrawFreqInfo) && (laData[0].length > 3) && (laData[i][3] != null))
                    {
                    int lnFontOffset_FreqCount = 2;
                    // Single-digit numbers are shifted 6 pixels instead of 2; the value and
                    // caption lines below use the same rule.
                    if (((Integer) laData[i][3]).compareTo(new Integer("10")) < 0) lnFontOffset_FreqCount *= 3;

                    toG.drawString(((Integer) laData[i][3]).toString(), lnLeftPos + ((int) lnRectWidth - 20) / 2 + lnFontOffset_FreqCount, lnTopPos - 1);
                    }

                  // Value boxes and index captions are drawn only when there are 50 elements or
                  // fewer.
                  if (laData.length <= 50) {
                    // paint value inside of the rectangle-value-area
                    int lnFontOffset_Data = 2;
                    int lnFontOffset_Caption = 2;

                    toG.setColor(Co_ValueArea);
                    toG.fill3DRect(lnLeftPos, getHeight() - lnBottomSpace, (int) Math.ceil(lnRectWidth * lnRectFreeSpace), 15, true);

                    // paint caption under value-area
                    toG.setColor(Co_UnsortedColor);
                    toG.setFont(new Font("Sans Serif", Font.BOLD, (int)lnFontSize));

                    // Calculate left postion of number in rectangle-value-area.
                    if ( ((Integer) laData[i][0]).compareTo(new Integer("10")) < 0) lnFontOffset_Data *= 3;
                    if (i + lnAlgoTyp  < 10) lnFontOffset_Caption *= 3;

                    toG.drawString(((Integer) laData[i][0]).toString(), lnLeftPos + ((int) lnRectWidth - 20) / 2 + lnFontOffset_Data, getHeight() - 38);
                    toG.setColor(Co_UnsortedColor);
                    toG.setFont(new Font("Sans Serif", Font.PLAIN, (int)lnFontSize));

                    // Calculate left postion of number in caption-area.
                    toG.drawString(new StringBuilder().append(i + lnAlgoTyp).toString(), lnLeftPos + ((int) lnRectWidth - 20) / 2 + lnFontOffset_Caption, getHeight() - 24);
                  }

                  lnLeftPos += (int) Math.floor(lnRectWidth);
                }

                // Paint compareline
                if (laLegend[laLegend.length - 3][2] instanceof Integer) {
                  int lnCompareLineValue = ((Integer) laLegend[laLegend.length - 3][2]).intValue();

                  if ((lnCompareLineValue > 0) && (lnCompareLineValue <= lnMaxValue)) {
                    toG.setColor((Color) laLegend[laLegend.length - 3][1]);
                    int lnCompareLineY = (int) (((double) (lnMaxValue - lnCompareLineValue) * lnYScale) + lnTopSpace);
                    toG.drawLine(1, lnCompareLineY, getWidth() - 1, lnCompareLineY);
                  }
                }

                // paint legend without content-line and value-line
                if (laLegend.length - 3 > 0)
                  lnLegendWidth = (getWidth() - (2 * lnLeftPosLegend)) / (laLegend.length - 3);
                else
                  lnLegendWidth = (getWidth() - (2 * lnLeftPosLegend));

                // The width is split into length-3 slots, but the loop draws only the rows before
                // the title; with 9 rows that gives 6 slots for 5 entries.
                lnLeftPos = lnLeftPosLegend;
                lnTopPos = getHeight() - 20;

                for (int k = 0; k < laLegend.length - 4 ; k++) {
                  toG.setColor((Color) laLegend[k][1]);
                  toG.fillRect(lnLeftPos, lnTopPos, 10, 10);
                  toG.setFont(new Font("Sans Serif", Font.PLAIN, (int)lnFontSize));
                  toG.setColor(Co_UnsortedColor);
                  // A value of -1 hides the number after the label.
                  if (((Integer)laLegend[k][2]).compareTo(new Integer(-1)) != 0)
                    toG.drawString(new StringBuilder().append(laLegend[k][0]).append(" (").append(laLegend[k][2]).append(")").toString(), lnLeftPos + 20, lnTopPos + 10);
                  else
                    toG.drawString(new StringBuilder().append(laLegend[k][0]).toString(), lnLeftPos + 20, lnTopPos + 10);

                  lnLeftPos += lnLegendWidth;
                }

                // paint legend-content description
                toG.setColor((Color) laLegend[laLegend.length - 4][1]);
                toG.setFont(new Font("Sans Serif", Font.BOLD, ((int)lnFontSize) + 4));
                int lnTitleTopSpace = 20;
                if (Math.abs(((Integer) laLegend[laLegend.length - 4][2]).intValue()) == 5) lnTitleTopSpace = 17;

                toG.drawString(new StringBuilder().append(laLegend[laLegend.length - 4][0]).toString(), lnLeftPosLegend, lnTitleTopSpace);
              }

  public boolean refreshView(Object[][] taData,
                             Object[][] taLegend,
                             Object[][] taSource) {
              boolean llResult = true;

              this.laData = taData;
              this.laLegend = taLegend;
              // Stores references to the caller's arrays, so later changes to them show on the
              // next repaint. taSource is unused and the result is always true.
              repaint();

              return llResult;
          }

  /**
   * The maximum starts from 0, so data with only zero or negative values yields 0.
   */
  private int get_maxValue() {  int lnMaxValue = 0;

                                for (int i = 0; i < laData.length; i++)
                                  if (((Integer) laData[i][0]).intValue() > lnMaxValue)
                                    lnMaxValue = ((Integer) laData[i][0]);
                                return lnMaxValue;
                                }

  /**
   * Clears the cached maximum, so the next paint rescales to the current data; always returns
   * true.
   */
  public boolean setInit() { this.gnMaxValue = 0;
                             return true;
                             }
}
