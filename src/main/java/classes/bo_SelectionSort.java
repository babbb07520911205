/*
 * Sorts the shared table in place by selection sort, pausing after each pseudocode step so the run
 * can be shown. Each outer pass finds the smallest value from lnOuter onward and swaps it, with
 * its colour, into position lnOuter, then marks that position sorted. Legend counters are kept by
 * row: swaps in row 0, comparisons in row 1, the current minimum in row 2, sorted elements in row
 * 3 and the compared value in row 5. setSourceColor indices follow the rows of laSource, and
 * notifyBusinessObj(true) is sent only after the last pass.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

import java.awt.Color;

public class bo_SelectionSort 
       extends  ac_Algorithm 
	   implements 
		   if_Constants, 
		   if_ChildThread 
{ 
  
  public bo_SelectionSort (if_Algorithms toBusinessObj, Object[][] taData) 
  {
    super (toBusinessObj, taData);
	laLegend = new Object[][] {
	  { new String("tauschen")                                          , Co_SwapColor,  new Integer("0") },
	  { new String("vergleichen")                                       , Co_CmpColor,   new Integer("0") },
	  { new String("Vergleichselement")                                 , Co_PivotColor, new Integer("0") },
	  { new String("sortiert")                                          , Co_SortedColor,new Integer("0") }, 
	  { new String("Selection Sort: nicht stabile Version, C(min)=O(n)" 
	  	      + ", C(max)=O(n\u00B2)")                                  , Co_Header,     new Integer("0") },
	  { new String("Vergleichslinie")                                   , Co_SortCmpLineColor, new Integer ("0") },
      { new String("Schritt")                                           , Co_LineColor,  new Integer("0") },
      { new String("Schrittanzahl")                                     , Co_LineColor,  new Integer("0") }
    };
	laSource = new Object[][] {
	  { new String("SelectionSort() {")                                 , Co_DefaultColor, new Boolean(true)  } ,      //0
	  { new String("   for (j = 0; j < data.length; j++) {")            , Co_DefaultColor, new Boolean(false) } ,      //1
	  { new String("      min = j;")                     , Co_DefaultColor, new Boolean(false) } ,      //2
	  { new String("      for (i = j; i < data.length; i++) {")          , Co_DefaultColor, new Boolean(false) }, 		 //3
	  { new String("        if (data[i] < data[min])")                           , Co_DefaultColor, new Boolean(true) }, 			 //4
	  { new String("          min = i;")                                       , Co_DefaultColor, new Boolean(false) }, 			 //5
	  { new String("      }")                                                    , Co_DefaultColor, new Boolean(false) }, 			 //6
	  { new String("      temp = data[min];")                                    , Co_DefaultColor, new Boolean(true) }, 			 //7
	  { new String("      data[min]=data[j];")                               , Co_DefaultColor, new Boolean(false) }, 			 //8
	  { new String("      data[j]=temp;")                                        , Co_DefaultColor, new Boolean(false) }, 			 //9
	  { new String("   }")                                                       , Co_DefaultColor, new Boolean(false) }, 			 //10
	  { new String("}")                                                          , Co_DefaultColor, new Boolean(true) }       	 //11
	};
	// Sets column 2 of every legend row to 0, header and label rows included, so all counters
	// start from zero.
	for (int i = 0; i < laLegend.length; i++) {
		laLegend[i][2] = new Integer("0");
	}
  }
  
  
  
  public void runAlgorithm() throws StopThreadException 
  {
    SelectionSort();
  } 

  
  private void SelectionSort() throws StopThreadException 
  {
  	final int lnMIN = 0;
  	final int lnMAX = 1;
  	int lnMin;           
    int lnTemp;
    Color loTempColor;
  
    setSourceColor (0);
    notifyBusinessObj(false);
    
  	for (int lnOuter = 0; lnOuter < laData.length; lnOuter++)
    {
      setSourceColor (1);
      notifyBusinessObj(false);
      lnMin = lnOuter;
      setDataColor(lnMin, lnMin, Co_PivotColor);
      setSourceColor (2);
      laLegend[2][2] = (Integer)laData[lnMin][lnMIN];
      laLegend[5][2] = (Integer)laData[lnOuter][lnMIN];
      notifyBusinessObj(false);
      // Starts one past lnOuter because lnMin already holds that element; in the last pass the
      // body never runs.
      for (int lnInner = lnOuter + 1; lnInner < laData.length; lnInner++)
      {
        setSourceColor (3);
        notifyBusinessObj(false);
        setSourceColor (4);
        // One comparison per inner iteration, so n elements give n(n-1)/2 in total, for example 3
        // for three elements.
        laLegend[1][2] = new Integer(((Integer)laLegend[1][2]).intValue() + 1);
        setDataColor(lnInner,lnMin, Co_CmpColor);
        notifyBusinessObj(false);
        // Values are unboxed for the test; the strict less-than keeps the first of equal minimums,
        // so for [2,1,1] pass 0 selects index 1.
        if ((Integer)laData[lnInner][lnMIN] < ((Integer)laData[lnMin][lnMIN]))
        {
          setSourceColor (5);
          setDataColor(lnMin, lnMin, Co_UnsortedColor);
          lnMin = lnInner;
          setDataColor(lnMin, lnMin, Co_PivotColor);
          laLegend[2][2] = (Integer)laData[lnMin][lnMIN];
      	  laLegend[5][2] = (Integer)laData[lnInner][lnMIN];
          notifyBusinessObj(false);
        }
        setDataColor(lnInner,lnInner, Co_UnsortedColor);
        setDataColor(lnMin, lnMin, Co_PivotColor);
        setSourceColor (6);
        notifyBusinessObj(false);
      } 
      
      // The swap and its count occur on every pass, even when lnMin equals lnOuter and the element
      // swaps with itself. Trace for [2,1,3]: pass 0 swaps indices 0 and 1 to give [1,2,3], then
      // passes 1 and 2 each swap in place, for 3 swaps in all.
      setDataColor (lnOuter, lnMin, Co_SwapColor);
      laLegend[0][2] = new Integer(((Integer)laLegend[0][2]).intValue() + 1);
      
      setSourceColor (7);
      lnTemp = ((Integer)laData[lnMin][lnMIN]).intValue();
      loTempColor = (Color)laData[lnMin][lnMAX];
      notifyBusinessObj(false);
      
      laData[lnMin][lnMIN] = laData[lnOuter][lnMIN];
      laData[lnMin][lnMAX] = laData[lnOuter][lnMAX];
      setSourceColor (8);
      notifyBusinessObj(false);
                  
      laData[lnOuter][lnMIN] = lnTemp;
      laData[lnOuter][lnMAX] = loTempColor;
      setSourceColor (9);
      notifyBusinessObj(false);
      
      // The old minimum slot is reset to unsorted before lnOuter is marked sorted, so when the two
      // are equal the sorted colour is applied last and stays.
      setDataColor (lnMin, lnMin, Co_UnsortedColor);
      setDataColor(lnOuter,lnOuter, Co_SortedColor);
      laLegend[3][2] = new Integer(((Integer)laLegend[3][2]).intValue() + 1);
      laLegend[5][2] = new Integer(0);
      setSourceColor (10);
      notifyBusinessObj(false);
    }
    // Marks the final position sorted again, which the last pass already did, before the closing
    // notification.
    setDataColor(laData.length - 1, laData.length - 1, Co_SortedColor);
    setSourceColor (11);
    laLegend[5][2] = new Integer(0);
    notifyBusinessObj(true);
  } 
}
