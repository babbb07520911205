/*
 * Sorts the rows of a shared table in place with a recursive quicksort that uses the last element
 * of each range as pivot, pausing after each pseudocode step so the run can be shown. The
 * constructor fills laLegend with counters and laSource with the pseudocode. runAlgorithm sorts
 * the whole table, then makes the only notifyBusinessObj(true) call. Each row holds an Integer
 * value in column 0 and a Color in column 1, and both move together on every swap, so an element
 * keeps its colour. quickSort keeps counters by legend row: 0 swaps, 1 comparisons, 2 the current
 * pivot, 3 elements placed, and 6 the value compared against.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

import java.awt.Color;

public class bo_QuickSort extends ac_Algorithm 
       implements 
       if_Constants, 
       if_ChildThread 

{
  public bo_QuickSort (if_Algorithms toBusinessObj, Object[][] taData) 
  {
    super (toBusinessObj, taData);
	  // Column 2 of each legend row holds the number that goes with its label; quickSort reads and
	  // writes these by fixed row index, so reordering rows changes which counter is updated.
	  laLegend = new Object[][] {
	    { new String("tauschen")                                            , Co_SwapColor       , new Integer (0)   },
	    { new String("vergleichen")                                         , Co_CmpColor        , new Integer (0)   },
        { new String("Pivotelement")                                        , Co_PivotColor      , new Integer (0)   },
	    { new String("sortiert")                                            , Co_SortedColor     , new Integer (0)   },
      	{ new String("vorgemerkt")                                          , Co_PreSwapColor    , new Integer (-1)  },
    	{ new String("Quicksort: nicht stabile Version, C(min)=0(n log n)"   
		          + ", C(max)=O(n\u00b2)")                                  , Co_Header          , new Integer ("0") },
	    { new String("Vergleichslinie")                                     , Co_SortCmpLineColor, new Integer ("0") },
        { new String("Schritt")                                             , Co_LineColor       , new Integer ("0") },
        { new String("Schrittanzahl")                                       , Co_LineColor       , new Integer ("0") }
	  };
	   
	  // The indices passed to setSourceColor in quickSort follow the rows of this table, from 0
	  // for the header to 20 for the closing brace, so inserting a row shifts every later step.
	  laSource = new Object[][] {
	    { new String("QuickSort(data[], low, high) {")                        , Co_DefaultColor, new Boolean(true)  },
	    { new String(" int base, top, pivot;")                                , Co_DefaultColor, new Boolean(false) },
	    { new String(" if (high > low) {")                                      , Co_DefaultColor, new Boolean(false) },
	    { new String("   pivot = data[high];")                                  , Co_DefaultColor, new Boolean(false) },
	    { new String("   base = low-1;")                                      , Co_DefaultColor, new Boolean(false) },
	    { new String("   top = high;")                                      , Co_DefaultColor, new Boolean(false) },
	    { new String("   while(true) {")                                        , Co_DefaultColor, new Boolean(false) },
	    { new String("     while(data[++base]<pivot)&&(base<data.len);")                , Co_DefaultColor, new Boolean(true)  },
	    { new String("     while((data[--top]>pivot)&&(top > 0));")         , Co_DefaultColor, new Boolean(true)  },
	    { new String("     if (base >= top) break;")                                          , Co_DefaultColor, new Boolean(true)  },
	    { new String("     temp = data[base];")                                     , Co_DefaultColor, new Boolean(false) },
	    { new String("     data[base] = data[top];")                                     , Co_DefaultColor, new Boolean(false) },
	    { new String("     data[top] = temp;")                                     , Co_DefaultColor, new Boolean(false) },
	    { new String("   }")                                                            , Co_DefaultColor, new Boolean(false) },
	    { new String("   temp = data[base];")                                            , Co_DefaultColor, new Boolean(true)  },
	    { new String("   data[base] = data[high];")                                     , Co_DefaultColor, new Boolean(false) },
	    { new String("   data[high] = temp;")                                           , Co_DefaultColor, new Boolean(false) },
	    { new String("   QuickSort(data, low, base-1);")                   , Co_DefaultColor, new Boolean(false) },
	    { new String("   QuickSort(data, base+1, high);")                   , Co_DefaultColor, new Boolean(false) },
	    { new String("  }")                                                     , Co_DefaultColor, new Boolean(false) },
	    { new String("}")                                                       , Co_DefaultColor, new Boolean(true)  }
	  };
  }

  public void runAlgorithm() throws StopThreadException {
    // For an empty table the high bound is -1; that call falls to the leaf branch, whose bounds
    // check skips it.
    quickSort (laData, 0, laData.length-1);
    notifyBusinessObj(true);
  } 
  
  
  /**
   * Partitions taData[tnLow..tnHigh] around taData[tnHigh], swaps the pivot into its final slot,
   * then recurses on the part left of it and the part right of it; a range of zero or one element
   * only gets its element marked sorted.
   */
  public void quickSort (Object[][] taData, int tnLow, int tnHigh) throws StopThreadException 
  {
    setSourceColor(0);
    setAreaColor  (tnLow, tnHigh);
    notifyBusinessObj(false);
    
  	// lnMIN and lnMAX are column indices, 0 for the value and 1 for the colour; lnMIN also serves
  	// as the lowest index lnTop may reach.
  	final int lnMIN = 0;
  	final int lnMAX = 1;
  	int lnBottom = lnMIN;
	int lnTop = lnMIN;
	
    setSourceColor(1);
    notifyBusinessObj(false);
    
    setSourceColor(2);
    notifyBusinessObj(false);

    if (tnHigh > tnLow) 
    {
      setSourceColor(3);
      setDataColor(tnHigh,tnHigh, Co_PivotColor);
      // The pivot value goes to legend row 2 and to row 6, the value each comparison is made
      // against; row 6 is reset to 0 once the pivot is placed.
      laLegend[2][2] = (Integer)taData[tnHigh][lnMIN];
      laLegend[6][2] = (Integer)taData[tnHigh][lnMIN];
      notifyBusinessObj(false);
      
      Integer lnPivot = (Integer)taData[tnHigh][lnMIN];

      setSourceColor(4);
      notifyBusinessObj(false);
      
      // Both pointers start one step outside their first probe position because each is moved
      // before it is compared.
      lnBottom = (int)tnLow-1;
      setSourceColor(5);
      notifyBusinessObj(false);
      
      lnTop    = (int)tnHigh;
      setSourceColor(6);
      notifyBusinessObj(false);
      
      // Trace for [3,1,2] with low 0 and high 2: pivot 2; lnBottom stops at 0 (3 is not below 2)
      // and lnTop stops at 1 (1 is not above 2), so they swap to give [1,3,2]. In the next round
      // lnBottom stops at 1 and lnTop at 0, the loop breaks, and the final swap yields [1,2,3]
      // with the pivot at index 1.
      while (true) 
      {
        lnBottom++;
        setSourceColor(7);
        // Every probe of either pointer counts as one comparison, including the probe that ends a
        // scan.
        laLegend[1][2] = new Integer(((Integer)laLegend[1][2]).intValue() + 1);
        setDataColor(lnBottom,tnHigh, Co_CmpColor);
        notifyBusinessObj(false);
        setDataColor(lnBottom,lnBottom, Co_UnsortedColor);
        setDataColor (tnHigh,tnHigh, Co_PivotColor);
        // continue restarts the outer loop, which increments lnBottom again, so this acts as the
        // left scan; it halts at tnHigh at the latest, since the pivot is not below itself.
        if (lnBottom < taData.length && ((Integer)taData[lnBottom][lnMIN]).compareTo(lnPivot)< 0) 
        {
          continue;
        }
        if(lnBottom < taData.length) setDataColor(lnBottom,lnBottom, Co_PreSwapColor);    
        /*------------
        | Top herunterzaehlen bis data[top] <= pivot
        -----------*/
    	Color loTempColor;
        // The do-while moves lnTop down before its first test, so the pivot slot is never compared
        // with itself; it stops at the first value not above the pivot, or at index 0 when every
        // value is larger.
        do 
        {
          lnTop--;
          setSourceColor(8);
          laLegend[1][2] = new Integer(((Integer)laLegend[1][2]).intValue() + 1);
          // The colour is saved so the element gets back whatever it had, such as a pre-swap mark,
          // after the comparison step is shown.
          loTempColor = (Color)taData[lnTop][lnMAX];
          setDataColor(lnTop, tnHigh, Co_CmpColor);
          notifyBusinessObj(false);

          setDataColor(lnTop, lnTop, loTempColor);
          setDataColor (tnHigh,tnHigh, Co_PivotColor);
        } while ((lnTop > lnMIN) && (((Integer)taData[lnTop][lnMIN]).compareTo(lnPivot) > 0));

        if(lnBottom < lnTop) setDataColor(lnTop,lnTop, Co_PreSwapColor);
        
        setSourceColor(9);
        notifyBusinessObj(false);
        
        // Once the pointers meet or cross, lnBottom is the first position whose value is not below
        // the pivot, which is where the pivot belongs.
        if (lnBottom >= lnTop) break;
        
        setDataColor (lnBottom, lnTop, Co_SwapColor);
        laLegend[0][2] = new Integer(((Integer)laLegend[0][2]).intValue() + 1);
        
        Integer lnTemp   = (Integer)taData[lnBottom][lnMIN];
        loTempColor = (Color)taData[lnBottom][lnMAX];
        setSourceColor(10);
        notifyBusinessObj(false);

        taData[lnBottom][lnMIN] = taData[lnTop][lnMIN];
        taData[lnBottom][lnMAX] = taData[lnTop][lnMAX];
        setSourceColor(11);
        notifyBusinessObj(false);

        taData[lnTop][lnMIN] = lnTemp;
        taData[lnTop][lnMAX] = loTempColor;
        setSourceColor(12);
        notifyBusinessObj(false);
        
        setDataColor (lnBottom, lnTop, Co_UnsortedColor);
        
      } // end while (true)
      // swap base with high 	
      setSourceColor(13);
      notifyBusinessObj(false);

      // The pivot swap always counts in legend row 0, even when lnBottom equals tnHigh and the row
      // swaps with itself.
      setDataColor (lnBottom, tnHigh, Co_SwapColor);
      laLegend[0][2] = new Integer(((Integer)laLegend[0][2]).intValue() + 1);
      
      Integer lnTemp   = (Integer)taData[lnBottom][lnMIN];
      Color loTempColor1 = (Color)taData[lnBottom][lnMAX];
      setSourceColor(14);
      notifyBusinessObj(false);

      taData[lnBottom][lnMIN] = taData[tnHigh][lnMIN];       // base = high
      taData[lnBottom][lnMAX] = taData[tnHigh][lnMAX];
      setSourceColor(15);
      notifyBusinessObj(false);

      taData[tnHigh][lnMIN] = lnTemp;       // high = base
      taData[tnHigh][lnMAX] = loTempColor1;
      setSourceColor(16);
      notifyBusinessObj(false);
      
      setDataColor (lnBottom, tnHigh, Co_UnsortedColor);
      
      // Only the pivot is marked sorted here; other elements are marked when their own range
      // shrinks to one element.
      setDataColor(lnBottom,lnBottom, Co_SortedColor);
      laLegend[3][2] = new Integer(((Integer)laLegend[3][2]).intValue() + 1);
      laLegend[6][2] = new Integer(0);
      
      setSourceColor(17);
      notifyBusinessObj(false);

      // Both recursive calls share taData and laLegend, so counters accumulate over the whole
      // sort; setAreaColor re-marks this range after each return.
      quickSort (taData, tnLow, (int)lnBottom - 1);  // a[pivotPos] is in correct place
      setAreaColor   (tnLow, tnHigh);
      setSourceColor(18);
      notifyBusinessObj(false);
      quickSort (taData, (int)lnBottom + 1, tnHigh);
      setAreaColor   (tnLow, tnHigh);
      setSourceColor(19);
      notifyBusinessObj(false);
    } // end of if
    else
    {
    	// tnHigh is -1 for an empty range at the left edge, hence the bounds check. The colour
    	// check stops an element from being counted twice. For example, if lnBottom equals tnHigh,
    	// the right call has tnHigh at a pivot that is already sorted.
    	if (tnHigh >= 0 && tnHigh < taData.length)
    	{
    		Color laTempColor = (Color)taData[tnHigh][lnMAX]; 
    		if (laTempColor != Co_SortedColor)
    		{
    		    setDataColor(tnHigh, tnHigh, Co_SortedColor);        		
    		    laLegend[3][2] = new Integer (((Integer)laLegend[3][2]).intValue() + 1);
    		}
    	}
    }
    setSourceColor(20);
     
  } 
}
