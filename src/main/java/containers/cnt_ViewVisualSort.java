/*
 * Draws the sorting algorithms' state as a bar chart and repaints it on demand. refreshView stores
 * the data and legend arrays and schedules a repaint; paint then reads them. In each data row,
 * column 0 is the bar value or a marker (-10 gap, -11 line break) and column 1 is the bar colour;
 * later columns carry area, median-of-medians and recursion information. The last four legend rows
 * hold the title, the compare line and further settings, and the rows before them are the legend
 * entries. The cached maximum, shared between paint, setInit and the null-data case, fixes the
 * vertical scale until it is reset.
 */
package containers;

import classes.bo_MedianOfMedians;

import interfaces.if_Constants;
import interfaces.if_SListener;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Dieser Container implementiert die gemeinsame Visualisierung aller Visual-Sorting-Algorithmen
 *
 * Verwendung:
 *       Methode refreshView(): Neupainten des Objektes. Ansteuerung verschiedener Draw-Aktionen
 *       Data:    Alle durch den Sorting-Algorithmus zu bearbeitenden Daten
 *       Legend:  Alle Werte, die zur Visualisierung beitragen
 *       Source:  Wert, durch den altuelles Event bestimmt wird
 */
public class cnt_ViewVisualSort extends JPanel implements if_SListener, if_Constants {
    /**
     * Set by refreshView to the caller's arrays themselves, not copies, so paint shows whatever
     * those arrays hold when it runs.
     */
    Object[][] laData;
    Object[][] laLegend;
    /**
     * Cached maximum of data column 0; 0 means not yet computed, and paint computes it on its next
     * call.
     */
    private int gnMaxValue;
    
    
    public cnt_ViewVisualSort() {
        try {
            jbInit();
	} catch(Exception e) {
            e.printStackTrace();
	}
    } //cnt_ViewVisualSort
    
    
    /**
     * Methode zum Auslagern von Anweisungen von der eigentlichen Konstruktor-Schleife
     * @throws Exception 
     */
    private void jbInit() throws Exception { 
        this.setBorder(BorderFactory.createEtchedBorder());
        this.setBackground(Co_DefaultBkgColor);
        // With a null layout nothing is arranged as a child component; all content is drawn by
        // paint.
        this.setLayout(null);
        gnMaxValue = 0;
    } //jbInit
    
    
    /**
     * Draws everything from laData and laLegend each time; if either is null it only resets the
     * cached maximum and the background. The legend row at length - 4 holds the title text [0],
     * title colour [1] and an Integer type code [2]: -5 highlights the panel, ±5 turns on
     * frequency labels, and 7 shifts index captions to start at 1.
     */
    @Override
    public void paint (Graphics toG) {
        double lnRectFreeSpace = 0.9;         //!< Anteil der Rechtecke, der mit Farbe gefüllt wird
        boolean llDrawFreqInfo = false;       //!< Flag zum Zeichnen der Frequenzwerte über den Balken
        int lnAlgoTyp = 0;
        super.paint(toG); //clearRect
        if (laData != null && laLegend != null) {
        
        if ((Integer)laLegend[laLegend.length - 4][2] == -5) {
            this.setBackground(Co_ActiveView);
        } else {
            this.setBackground(Co_DefaultBkgColor);
        }
        
        // Frequenzwerte nur beim Algorithmustyp +/-5 zeichnen
        if (Math.abs((Integer)laLegend[laLegend.length - 4][2]) == 5) {
            llDrawFreqInfo = true;
        }

        int lnBottomSpace = 50;               //!< Abstand des Balkendiagramm-Hintergrunds zum unteren Container-Rand (Angabe in Pixel)
        int lnTopSpace = 30;                  //!< Abstand des Balkendiagramm-Hintergrunds zum oberen Container-Rand (Angabe in Pixel)
        int lnLeftPosLegend = 20;             //!< Controllvariable zur horizontalen Positionierung der Legende
        // The line count is forced to at least 1 because it divides the width, the height and the
        // element count below.
        int lnLineNr = bo_MedianOfMedians.countLines(laData);
        if (lnLineNr == 0) {lnLineNr = 1;}
        int lnCurrentLine = 0;

        // Median-of-medians layout is chosen when row 1 has more than seven columns, so at least
        // two data rows are needed here.
        boolean mom = laData[1].length > 7;

        if (((Integer)laLegend[laLegend.length - 4][2]).compareTo(7) == 0) {
            lnAlgoTyp = 1;
        }
        
        // Maximalwert aller Daten (einmalig ermittelt)
        if (gnMaxValue == 0) {
            // Computed only once per run, so bars keep the same scale while values move; if every
            // value is at most 0 it is recomputed on each paint.
            gnMaxValue = get_maxValue();
        }
        int lnMaxValue = gnMaxValue;

        // Bar slot width leaves room for 3.3 extra slots; e.g. width 800, 20 rows on one line
        // gives 800 / 23.3 ≈ 34.33.
        double lnRectWidth = getWidth() / (laData.length / lnLineNr + 3.3);
        // The integer division of the usable height happens before the top space is subtracted;
        // height 400, one line, maximum 100 gives (350 - 30) / 100 = 3.2 pixels per unit.
        double lnYScale = ((getHeight() - lnBottomSpace) / lnLineNr - lnTopSpace)  / (double)lnMaxValue;
        int rowHeight = (getHeight() - lnBottomSpace) / lnLineNr;
        // lnMoveRight soll Balkendiagramm zentrieren
        int lnMoveRight = ((getWidth()) - (int)lnRectWidth * (laData.length / lnLineNr + 1)) / 2;
        // Centring offset, e.g. (800 - 34 * 21) / 2 = 43, so the left margin used for the
        // recursion boxes is 43 + 17 = 60.
        int lnLeftSpace = lnMoveRight + (int)lnRectWidth / 2;

        if (mom) {
            toG.drawLine (lnMoveRight + (int)lnRectWidth /2, 0, lnMoveRight + (int)lnRectWidth /2, ((lnLineNr * rowHeight)+lnTopSpace /2));
        }
        
        // The first bar starts one slot in, plus half of the unfilled 10% of a slot; with the
        // numbers above, 34 + 1 + 43 = 78.
        int lnLeftPos = (int)lnRectWidth + (int)(0.5 * lnRectWidth * (1 - lnRectFreeSpace)) + lnMoveRight;
        int lnTopPos;
        // Becomes true at the first -11 marker and changes where the red connection lines begin
        // from then on.
        boolean longLine = false;
        
        // skalierte Schriftgröße in Abhängigkeit zur Containerbreite
        double lnFontSize = getWidth() * 0.01 + 4;
        
        boolean llDoCheck;
        int lnAreaBorder = 0;
        int lnCharCount;
        // One pass over all rows; a -10 only moves x, a -11 starts a new chart line, and every
        // other row draws one bar and moves x by the floored slot width.
        for (int i = 0; i < laData.length; i++) {
            // When column 6 is positive, draws the two labelled boxes in the left margin, fills
            // the upper one yellow for column 8 = -1 or green for 1, and writes columns 7 and 6
            // into them.
            if (laData[i].length > 6 && (Integer)laData[i][6] > 0) {
                toG.setFont(new Font("Sans Serif", Font.BOLD, (int)lnFontSize));
                lnCharCount = (int)toG.getFontMetrics().getStringBounds("REK", toG).getWidth();
                toG.drawString("REK", lnLeftSpace/10 + 2*lnLeftSpace / 5 - lnCharCount /2, lnTopSpace + (lnCurrentLine ) * rowHeight);

                lnCharCount = (int)toG.getFontMetrics().getStringBounds("i", toG).getWidth();
                toG.drawString("i", lnLeftSpace/10 + 2*lnLeftSpace / 5 - lnCharCount /2, lnTopSpace + (lnCurrentLine ) * rowHeight + rowHeight /2);
                if ((Integer)laData[i][8] == -1) {
                    toG.setColor(Color.yellow);
                    toG.fillRect(lnLeftSpace / 10, lnTopSpace + (lnCurrentLine ) * rowHeight + (int)(0.3*lnFontSize), 8*lnLeftSpace / 10, (int)(8*rowHeight / 20 - lnFontSize));
                    toG.setColor(Color.black);
                } else if ((Integer)laData[i][8] == 1) {
                    toG.setColor(Color.green);
                    toG.fillRect(lnLeftSpace / 10, lnTopSpace + (lnCurrentLine ) * rowHeight + (int)(0.3*lnFontSize), 8*lnLeftSpace / 10, (int)(8*rowHeight / 20 - lnFontSize));
                    toG.setColor(Color.black);
                }
                toG.drawRect(lnLeftSpace / 10, lnTopSpace + (lnCurrentLine ) * rowHeight + (int)(0.3*lnFontSize), 8*lnLeftSpace / 10, (int)(8*rowHeight / 20 - lnFontSize));
                toG.drawRect(lnLeftSpace / 10, (int)(lnTopSpace + (lnCurrentLine ) * rowHeight + rowHeight *0.5 + (int)(0.3*lnFontSize)), 8*lnLeftSpace / 10, (int)(8*rowHeight / 20 - lnFontSize));

                if ((Integer)laData[i][6] > 0) {
                    lnCharCount = (int)toG.getFontMetrics().getStringBounds(String.valueOf(laData[i][7]), toG).getWidth();
                    toG.drawString(String.valueOf(laData[i][7]), lnLeftSpace/10 + 2*lnLeftSpace / 5 - lnCharCount /2, lnTopSpace + (lnCurrentLine ) * rowHeight + (int)(0.6*lnFontSize) + (int)(8*rowHeight / 20 - lnFontSize)/2 );
                    lnCharCount = (int)toG.getFontMetrics().getStringBounds(String.valueOf(laData[i][6]), toG).getWidth();
                    toG.drawString(String.valueOf(laData[i][6]), lnLeftSpace/10 + 2*lnLeftSpace / 5 - lnCharCount /2, (int)(lnTopSpace + (lnCurrentLine ) * rowHeight + rowHeight *0.5 + (int)(0.6*lnFontSize)) + (int)(8*rowHeight / 20 - lnFontSize)/2 );
                }
            }
            
            if (laData[i][0].equals(-10)) {
                lnLeftPos += (int)Math.floor(lnRectWidth);
            } else if (laData[i][0].equals(-11)) {
                longLine = true;
                // A line break resets x to the first bar position and draws a full-width separator
                // below the current line.
                lnLeftPos = (int)lnRectWidth + (int)(0.5 * lnRectWidth * (1 - lnRectFreeSpace)) + lnMoveRight;
                toG.drawLine (0, lnTopSpace/2 + (lnCurrentLine + 1) * rowHeight, getWidth(), lnTopSpace/2 + (lnCurrentLine + 1) * rowHeight);
                lnCurrentLine++;
            } else {
                // Beginn eines neuen Bereichs erkennen
                if (lnAreaBorder == 0 && (Integer)laData[i][2] != 0) {
                    // A non-zero column 2 while no area is open starts a shaded area; value 3 also
                    // allows it to close on the same row, giving a one-element area.
                    lnAreaBorder = 1;
                    if ((Integer)laData[i][2] != 3) {
                        llDoCheck = false;
                    } else {
                        llDoCheck = true;
                    }
                } else {
                    llDoCheck = true;
                }
                // While an area is open the slot is shaded across its full width, but the closing
                // row and the very last row use a narrower rectangle so the gap after the last bar
                // stays unshaded.
                if (lnAreaBorder == 1) {
                    toG.setColor(Co_BoarderColor);
                    // Begrenzung des Bereichs zeichnen
                    if (laData.length-1 != i && (!llDoCheck || lnAreaBorder != 1 || (Integer)laData[i][2] == 0)) {
                        toG.fillRect(lnLeftPos, lnTopSpace - 4, (int)Math.ceil(lnRectWidth), (getHeight() - lnBottomSpace - lnTopSpace + 4));
                    } else {
                        toG.fillRect(lnLeftPos, lnTopSpace - 4, (int)lnRectWidth - (int)Math.floor(lnRectWidth * (1 - lnRectFreeSpace)), (getHeight() - lnBottomSpace - lnTopSpace + 4));
                    }
                }

                
                // After the opening row, the next row with a non-zero column 2 closes the area.
                if (llDoCheck && lnAreaBorder == 1 && (Integer)laData[i][2] != 0) {
                    lnAreaBorder = 0;
                }
                
                // Neuberechnung der Top-Position aller Rechtecke
                double lnTemp = (((double)lnMaxValue - (Integer)laData[i][0]) * lnYScale);
                lnTopPos = (int)lnTemp + lnTopSpace + ((getHeight() - lnBottomSpace) / (lnLineNr) * (lnCurrentLine));

                toG.setColor((Color)laData[i][1]);
                toG.fillRect(lnLeftPos, lnTopPos, (int)Math.ceil(lnRectWidth * lnRectFreeSpace), (int)((getHeight() - lnBottomSpace) / (lnLineNr) - lnTopSpace - lnTemp));

                // Zusatzlinien für MOMs
                if (laData[i].length > 4) {
                    // Draws a horizontal line at the height of the value in column 3, reaching
                    // back over column 5 - 1 earlier slots.
                    if ((Integer)laData[i][3] > 0 && (Integer)laData[i][5] > 1) {
                        double lnTemp2 = (((double)lnMaxValue - (Integer)laData[i][3]) * lnYScale);
                        int lnTopPos2 = (int)lnTemp2 + lnTopSpace + ((getHeight() - lnBottomSpace) / (lnLineNr) * (lnCurrentLine));
                        toG.setColor(Co_SwapColor);
                        toG.drawLine(lnLeftPos+(int)lnRectWidth-(int)(0.5*lnRectWidth*(1-lnRectFreeSpace))-1, lnTopPos2, lnLeftPos-(((Integer)laData[i][5])-1)*(int)lnRectWidth-(int)(0.5*lnRectWidth*(1-lnRectFreeSpace)), lnTopPos2);
                        toG.setColor((Color) laData[i][1]);
                    }
                    // A positive column 4 draws a red vertical line just right of the bar, down to
                    // the separator of the next line.
                    if ((Integer)laData[i][4] > 0) {
                        toG.setColor(Color.red); //Connection-Lines
                        if (!longLine) {
                            toG.drawLine(lnLeftPos+(int)Math.ceil(lnRectWidth * lnRectFreeSpace)+(int)Math.ceil(lnRectWidth * (1- lnRectFreeSpace))/5, lnTopSpace + (lnCurrentLine ) * rowHeight, lnLeftPos + (int)Math.ceil(lnRectWidth * lnRectFreeSpace) + (int)Math.ceil(lnRectWidth * (1 - lnRectFreeSpace))/5, lnTopSpace / 2 + (lnCurrentLine + 1) * rowHeight);
                        } else {
                            toG.drawLine(lnLeftPos+(int)Math.ceil(lnRectWidth * lnRectFreeSpace)+(int)Math.ceil(lnRectWidth * (1- lnRectFreeSpace))/5, lnTopSpace / 2 + (lnCurrentLine) * rowHeight, lnLeftPos + (int)Math.ceil(lnRectWidth * lnRectFreeSpace) + (int)Math.ceil(lnRectWidth * (1 - lnRectFreeSpace))/5, lnTopSpace / 2 + (lnCurrentLine + 1) * rowHeight);
                        }
                        toG.setColor((Color) laData[i][1]);
                    }
                }
                toG.setColor(Co_UnsortedColor);
                // Frequency counts from column 3 are written just above the bar; single-digit
                // counts are shifted right by 6 instead of 2 pixels.
                if (llDrawFreqInfo && laData[i].length > 3 && laData[i][3] != null) {
                    // Position abhängig von der Anzahl der Ziffern
                    int lnFontOffset_FreqCount = 2;
                    if (((Integer)laData[i][3]).compareTo(10) < 0) {
                        lnFontOffset_FreqCount *= 3;
                    }
                    
                    toG.drawString(laData[i][3].toString(), lnLeftPos + ((int)lnRectWidth - 20) / 2 + lnFontOffset_FreqCount, lnTopPos - 1);
                }

                // Beschriftung wird ab 50 Elementen pro Zeile unterlassen
                if (laData.length / lnLineNr <= 50) {
                    // Values and captions are left out when a line holds more than 50 rows, since
                    // the slots get too narrow.
                    int lnFontOffset_Data = 2;
                    int lnFontOffset_Caption = 2;
                    // Wertefeld unter dem Balken
                    toG.setColor(Co_ValueArea);
                    toG.fill3DRect(lnLeftPos, (int)(lnTopPos + (((getHeight() - lnBottomSpace) / (lnLineNr) - lnTopSpace - lnTemp))), (int)Math.ceil(lnRectWidth * lnRectFreeSpace), 15, true);
                    toG.setColor(Co_UnsortedColor);
                    toG.setFont(new Font("Sans Serif", Font.BOLD, (int)lnFontSize));

                    // Wenn Zahl < 10, dann nach rechts versetzen!
                    if (((Integer)laData[i][0]).compareTo(10) < 0) {
                        lnFontOffset_Data *= 3;
                    }
                    // Wenn Zahl < 10, dann nach rechts versetzen!
                    if (i + lnAlgoTyp < 10) {
                        // The caption is the row index plus the type offset; marker rows are
                        // counted too, so captions can skip numbers.
                        lnFontOffset_Caption *= 3;
                    }
                    
                    // Bei MOM den Wert direkt unter den Balken schreiben
                    if (mom) {
                        // In median-of-medians layout the value goes under its own bar on its line
                        // and no index caption is drawn; otherwise both are written in fixed rows
                        // above the legend.
                        toG.drawString(laData[i][0].toString(), lnLeftPos + ((int)lnRectWidth - 20) / 2 + lnFontOffset_Data, 13 + (int)(lnTopPos + ((getHeight() - lnBottomSpace) / (lnLineNr) - lnTopSpace - lnTemp)));
                    } else {
                        toG.drawString(laData[i][0].toString(), lnLeftPos + ((int)lnRectWidth - 20) / 2 + lnFontOffset_Data, getHeight() - 38);
                    }
                    toG.setColor(Co_UnsortedColor);
                    toG.setFont(new Font("Sans Serif", Font.PLAIN, (int)lnFontSize));
                    if (!mom) {
                        toG.drawString("" + (i + lnAlgoTyp), lnLeftPos + ((int)lnRectWidth - 20) / 2 + lnFontOffset_Caption, getHeight() - 24);
                    }
                }
                lnLeftPos += (int)Math.floor(lnRectWidth);
            }
        }

        // The compare line is drawn only for an Integer value from 1 to the maximum, at the height
        // a bar of that value would reach on the first chart line.
        if (laLegend[laLegend.length - 3][2] instanceof Integer) {
            int lnCompareLineValue = (Integer)laLegend[laLegend.length - 3][2];
            if (lnCompareLineValue > 0 && lnCompareLineValue <= lnMaxValue) {
                toG.setColor((Color)laLegend[laLegend.length - 3][1]);
                int lnCompareLineY = (int)(((lnMaxValue - lnCompareLineValue) * lnYScale) + lnTopSpace);
                toG.drawLine (1, lnCompareLineY, getWidth() - 1, lnCompareLineY);
            }
        }

        int lnLegendWidth;
        if (laLegend.length - 3 > 0) {
                // The width is divided by length - 3 slots although the loop below draws only
                // length - 4 entries.
                lnLegendWidth = (getWidth() - 2 * lnLeftPosLegend) / (laLegend.length - 3); //!< Ausrechnung Breite
        } else {
            lnLegendWidth =  (getWidth() - 2 * lnLeftPosLegend);
        }
        lnLeftPos = lnLeftPosLegend; 
        lnTopPos = getHeight() - 20;
        for (int k = 0; k < laLegend.length - 4; k++) {
            toG.setColor((Color)laLegend[k][1]);
            toG.fillRect(lnLeftPos, lnTopPos, 10, 10);
            toG.setFont(new Font("Sans Serif", Font.PLAIN, (int)lnFontSize));
            toG.setColor(Co_UnsortedColor);                 
            // A legend value of -1 means that entry is shown without a bracketed number.
            if (((Integer)laLegend[k][2]).compareTo(-1) != 0) {
                toG.drawString(laLegend[k][0] + " (" + laLegend[k][2] + ")", lnLeftPos+20, lnTopPos+10);
            } else {
                toG.drawString(laLegend[k][0] + "", lnLeftPos+20, lnTopPos+10); 
            }
            lnLeftPos += lnLegendWidth; 
        } 
        
        // Algorithmus-Titel zeichnen
        toG.setColor((Color)laLegend[laLegend.length - 4][1]);
        toG.setFont(new Font("Sans Serif", Font.BOLD, (int)lnFontSize + 4));
        int lnTitleTopSpace = 20;
        // Titles of type ±5 sit 3 pixels higher, leaving room for the frequency labels.
        if (Math.abs((Integer)laLegend[laLegend.length - 4][2]) == 5) {
            lnTitleTopSpace = 17;
        }        
        toG.drawString(laLegend[laLegend.length - 4][0] + "", lnLeftPosLegend, lnTitleTopSpace); 
        
        } else {         
            //Wenn Algorithmus neugestartet wird
            gnMaxValue = 0;
            // Null data or legend means a restart, so the scale is computed again from the next
            // data set.
            this.setBackground(Co_DefaultBkgColor);
        }
    } //paint
 

    /**
     *  This method is the data handling function of this class
     * @param taData - enthält alle Daten, die den Sortier-Prozess durchlaufen
     * @param taLegend - enthält alle Zusatzinfos (bspw. Farben, Werte) 
     * @param taSource - wird nicht verwendet
     * @return immer true
     */
    @Override
    public boolean refreshView(Object[][] taData, Object[][] taLegend, Object[][] taSource) {
        // The arrays are not copied; the caller's later changes appear in the next paint.
        laData = taData;
        laLegend = taLegend;
        // repaint only schedules painting, so several calls in a row may result in a single paint
        // with the newest arrays.
        repaint(); //Drawpanel wird neugemalt
        return true;
    } //refreshView
    
    
    /**
     * Marker rows hold negative values and so never become the maximum; the result is 0 when no
     * value is positive.
     */
    private int get_maxValue() {
        int lnMaxValue = 0;
        for (int i = 0; i < laData.length; i++) {
            if ((Integer)laData[i][0] > lnMaxValue) {
                lnMaxValue = (Integer)laData[i][0];
            }
        } 
        return lnMaxValue; 
    }
    
    
    @Override
    public boolean setInit() {
        // Resetting the cached maximum makes the next paint rescale to the new data.
        gnMaxValue = 0;
        return true;
    } //setInit
    
} //cnt_ViewVisualSort
