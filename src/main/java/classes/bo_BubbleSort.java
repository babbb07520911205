/*
 * Animates bubble sort step by step on the rows of laData, where column 0 holds the Integer key
 * and column 1 its display Color. Before each visible step, setSourceColor highlights a line of
 * the pseudo-code in laSource and notifyBusinessObj(false) publishes the current data, legend and
 * source. The legend counters are kept in column 2 of laLegend: row 0 counts swaps, row 1
 * comparisons, row 2 sorted elements, and row 4 holds the value shown as the comparison line. A
 * final notifyBusinessObj(true) marks the end of the run.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

import java.awt.Color;

/**
 * The class bo_BubbleSort simulates the Bubblesort algorithm
 * Bubble sort has an observable behavior in average and worst case 
 * from O(n) to O(n^2)
 * 
 */
public class bo_BubbleSort extends ac_Algorithm implements if_Constants, if_ChildThread {
    
	/**
     * Creates a new instance of bo_BubbleSort
     * @param toBusinessObj Referenz auf das Geschäftsobjekt
     * @param taData Eingabedaten
     */
    public bo_BubbleSort(if_Algorithms toBusinessObj, Object[][] taData) {

    	// Aufruf des Superkonstruktors
        super(toBusinessObj, taData);
        
        // Initialisiere Legende
        laLegend = new Object[][] { 
            {new String("tauschen"),					Co_SwapColor, 			new Integer("0")},
            {new String("vergleichen"),					Co_CmpColor, 	        new Integer("0")},
            {new String("sortiert"),					Co_SortedColor, 	    new Integer("0")},
            {new String("Bubble Sort: stabile Version, C(min)=O(n), C(max)=O(n²)"), Co_Header, new Integer("0")},
            {new String("Vergleichslinie"),				Co_SortCmpLineColor, 	new Integer("0")},
            {new String("Schritt"),						Co_LineColor, 			new Integer("0")},   
            {new String("Schrittanzahl"),				Co_LineColor, 			new Integer("0")}     
        };
        
        // Quellcodezeilen setzen
        laSource = new Object[][] { 
            {new String("BubbleSort() {"),						Co_DefaultColor, new Boolean(true)},    // 0.
            {new String("   for(j = 0; j<data.length; j++) {"),  Co_DefaultColor, new Boolean(false)},   // 1.  
            {new String("     for(i = 1; i < (data.length - j); i++) {"),	Co_DefaultColor, new Boolean(false)},   // 2.  
            {new String("          if(data[i-1] > data[i]) {"), 						Co_DefaultColor, new Boolean(true)},   // 3.  
            {new String("               temp = data[j];"),								Co_DefaultColor, new Boolean(true)},   // 4.  
            {new String("               data[i] = data[i-1];"),	Co_DefaultColor, new Boolean(false)},   // 5.  
            {new String("               data[i-1] = temp;"), 		Co_DefaultColor, new Boolean(false)},   // 6.  
            {new String("          }"),												Co_DefaultColor, new Boolean(false)},   // 7.  
            {new String("      }"),													Co_DefaultColor, new Boolean(false)},   // 8.       
            {new String("   }"),														Co_DefaultColor, new Boolean(false)},   // 9.       
            {new String("}"),															Co_DefaultColor, new Boolean(true) }    // 10.  
        };
        
        // Setze Initialwerte für Legende
        for(int i=0; i<laLegend.length; i++)
            laLegend[i][2] = new Integer("0");
    }
    
    /**
     * Runs the BubbleSort algorithm
     * @throws StopThreadException wird geworfen, wenn das Stoppignal gesetzt ist
     */
    public void runAlgorithm() throws StopThreadException {
        // The whole animated sort runs on the caller's thread, and any StopThreadException from it
        // propagates to the caller.
        bubbleSort();
    }
    
    /**
     * Implements the Bubble Sort algorithm
     * @throws StopThreadException wird geworfen, wenn das Stoppignal gesetzt ist
     */
    private void bubbleSort() throws StopThreadException {
                
    	int i = 0; // Index für äussere Schleife
    	int j = 0; // Index für innere Schleife
        
        Integer lnTemp = null; // temporärer ganzzahliger Wert
        Color loTempColor = null; // temporäre Farbe
        this.setSourceColor(0);
        this.notifyBusinessObj(false);               
        // starting bubble sort algorithm
        for(i=0; i < laData.length; i++) {
            // Pass i leaves the largest remaining key at index length-1-i, so each pass shortens
            // the inner range by one.
            this.setSourceColor(1);
            laLegend[4][2] = (Integer)laData[0][0];
            this.notifyBusinessObj(false);
            for (j=1; j < (laData.length-i); j++) {
                this.setSourceColor(2);
                this.notifyBusinessObj(false);
                this.setSourceColor(3);
                // Rows j-1 and j are coloured as compared before the test, so each comparison is
                // shown before any swap.
                this.setDataColor(j-1, j, Co_CmpColor);    
                laLegend[1][2] = new Integer(((Integer)laLegend[1][2]).intValue()+1);
                this.notifyBusinessObj(false);
                // A strict greater-than leaves equal keys in place, so their order is kept and the
                // sort stays stable.
                if (((Integer)laData[j-1][0]).compareTo((Integer)laData[j][0]) > 0) {
                    this.setDataColor(j-1, j, Co_SwapColor);  
                    laLegend[0][2] = new Integer(((Integer)laLegend[0][2]).intValue()+1);
                    this.setSourceColor(4);                    
                    // Both the key and its colour are moved, so an element keeps its own colour
                    // while it travels; this is a three-step exchange through lnTemp and
                    // loTempColor.
                    lnTemp = (Integer)laData[j][0];
                    loTempColor = (Color)laData[j][1];
                    this.notifyBusinessObj(false);
                    this.setSourceColor(5);
                    laData[j][0] = laData[j-1][0];
                    laData[j][1] = laData[j-1][1];
                    this.notifyBusinessObj(false);
                    this.setSourceColor(6);
                    laData[j-1][0] = lnTemp;
                    laData[j-1][1] = loTempColor;                    
                    this.notifyBusinessObj(false);   
                    this.setDataColor(j-1, j, Co_UnsortedColor);                    
                }
                else {
                    this.setDataColor(j-1, j, Co_UnsortedColor);
                    laLegend[4][2] = (Integer)laData[j][0];
                }
                this.setSourceColor(7);
                this.notifyBusinessObj(false);
                // mark the last bubbled element as sorted
                if (j==(laData.length-i-1)) {
                    this.setDataColor(j, j, Co_SortedColor);
                    laLegend[2][2] = new Integer(((Integer)laLegend[2][2]).intValue()+1);
                    laLegend[4][2] = new Integer(0);
                } 
                this.setSourceColor(8);
                this.notifyBusinessObj(false);
            }
            this.setSourceColor(9);
            this.notifyBusinessObj(false);
        }
        // In the last pass i equals length-1, so the inner loop never runs and index 0 is never
        // marked inside it. For [3,1,2], this step brings the sorted count to 3.
        this.setDataColor(0, 0, Co_SortedColor);   
        laLegend[2][2] = new Integer(((Integer)laLegend[2][2]).intValue()+1);
        this.setSourceColor(10);    
        laLegend[4][2] = new Integer(0);
        // Passing true tells the business object that this is the last step of the run.
        this.notifyBusinessObj(true);
    }
}
