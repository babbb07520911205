/*
 * Animates insertion sort over an array of value/colour pairs, sorting the Integer values
 * ascending. The constructor builds the legend and the pseudocode lines, then zeroes every legend
 * value. InsertionSort takes each element from index 1 onward and moves it left by swapping with
 * its predecessor until the predecessor is not larger or the front is reached. Before each
 * notifyBusinessObj call it selects a pseudocode line with setSourceColor, recolours the compared
 * bars, and updates the swap, compare and sorted counters and the current key shown in legend row
 * 4.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

/**
 * Legend rows 0, 1 and 2 count swaps, comparisons and partly sorted elements; row 4 shows the key
 * being inserted, with 0 meaning no number is shown.
 */
public class bo_InsertionSort 
  extends ac_Algorithm
  implements if_Constants, if_ChildThread {

  /** Konstruktor von bo_InsertionSort.
    * @param toBusinessObj Hauptobjekt, dass die Quellcodezeilen markiert
    *                      usw..
    * @param taData Daten, die der Algorithmus sortiert (als
    *               Color-Object-Array). Object[n][0] = Wert, Object[n][1] =
    *               Farbe des Balkens.
    */
  public bo_InsertionSort(if_Algorithms toBusinessObj, Object[][] taData)
  {
	// The superclass takes the business object and the data before the legend and source tables
	// are built here.
	super(toBusinessObj, taData);
    // Farblegende erzeugen (String=Beschreibung, Object=Farbe,
    //                       Integer=Wert(also 0=keine Zahl-> kein Kommentar!))
    laLegend = new Object[][] {
                { new String("tauschen"), Co_SwapColor, new Integer("0")},
                { new String("vergleichen"), Co_CmpColor, new Integer("0")},
                { new String("teilsortiert"), Co_SortedColor,
                  new Integer("0")},
                { new String("Insertion Sort: stabile Version, C(min)=O(n), C(max)=O(n\u00b2)"), Co_Header,
                  new Integer("0")},
                { new String("Vergleichslinie"), Co_SortCmpLineColor, new Integer("0")},
                { new String("Schritt"), Co_LineColor, new Integer("0")},
                { new String("Schrittanzahl"), Co_LineColor, new Integer("0")}
              };

    // Quellcode erzeugen (String=Zeile, Color=markieren, Boolean=Leerzeile
    //                                    (erzeugt damit Abstand nach
    //                                     true-Markierung))
    laSource = new Object[][] {
                 { new String("InsertionSort() {"), Co_DefaultColor, new Boolean(true)},
                 { new String("  for (j=1; j < data.lenght; j++) {"),
                   Co_DefaultColor, new Boolean(false)},
                 { new String("    inserted = false;"), Co_DefaultColor,
                   new Boolean(false)},
                 { new String("    i = j;"), Co_DefaultColor,
                   new Boolean(false)},
                 { new String("    while ((i>=1) && (inserted == false)) {"),
                   Co_DefaultColor, new Boolean(false)},
                 { new String("      if (data[i] < data[i - 1]) {"),
                   Co_DefaultColor, new Boolean(true)},
                 { new String("          temp = data[i];"),
                   Co_DefaultColor, new Boolean(true)},
                 { new String("          data[i] = data[i - 1];"),
                   Co_DefaultColor, new Boolean(false)},
                 { new String("          data[i-1] = temp;"),
                   Co_DefaultColor, new Boolean(false)},
                 { new String("      }"), Co_DefaultColor,
                   new Boolean(false)},
                 { new String("      else inserted = true;"), Co_DefaultColor, new Boolean(false)},
                 { new String("      i--;"), Co_DefaultColor, new Boolean(false)},
                 { new String("    }"), Co_DefaultColor, new Boolean(false)},
                 { new String("  }"), Co_DefaultColor, new Boolean(false)},
                 { new String("}"), Co_DefaultColor, new Boolean(true)} 
               };

    /*********** Darstellung BEGIN ***********/
    for (int i = 0; i < laLegend.length; i++) {
      // Sets the value of every legend row to zero, so each counter starts from nothing.
      laLegend[i][2] = new Integer("0");
    }
    /*********** Darstellung END ***********/
  }

  /** runAlgorithm startet den Sortieralgorithmus.
    */
  @Override
  public void runAlgorithm()
       throws StopThreadException
  {
    InsertionSort();
  }

  /**
   * Indices are 0-based; elements 0..j-1 are sorted when the outer loop starts element j.
   */
  private void InsertionSort ()
    throws StopThreadException {
    /* ALGORITHMUS */
    boolean llInserted = false;
    /*********** Darstellung BEGIN ******/
    setSourceColor(0);
    notifyBusinessObj(false);
    // A single element counts as sorted, so index 0 is coloured and counted before the loop.
    setDataColor(0, 0, Co_SortedColor);
    laLegend[2][2] = new Integer(((Integer)laLegend[2][2]).intValue() + 1); 
    /*********** Darstellung END ********/
    for (int j = 1; j < laData.length; j++) {
      /*********** Darstellung BEGIN ******/
      setSourceColor(1);
      laLegend[4][2] = new Integer(0);
      notifyBusinessObj(false);
      setSourceColor(2);
      notifyBusinessObj(false);
      /*********** Darstellung END ******/
      llInserted = false;
      // i = Position des gerade betrachteten Schlüssels.
      /*********** Darstellung BEGIN ******/
      setSourceColor(3);
      // Shows the value of the key now being inserted.
      laLegend[4][2] = (Integer)laData[j][0];
      notifyBusinessObj(false);
      /*********** Darstellung END ******/
      int i = j;
      // The key moves left one slot per pass; the loop ends at the front or once the key is not
      // smaller than its predecessor.
      while ( (i >= 1) && (llInserted == false)) {
        /* BEGINN: Darstellung */
        setSourceColor(4);
        notifyBusinessObj(false);
        laLegend[1][2] = new Integer(((Integer)laLegend[1][2]).intValue() + 1);
        setDataColor(i, (i - 1), Co_CmpColor);
        /* ENDE: Darstellung */
        // Vergleich des Schlüssels mit seinem Vorgänger
        setSourceColor(5);
        notifyBusinessObj(false);
        // Strict less-than leaves equal keys in their order, which keeps the sort stable. Example:
        // [2,5,3] with j=2 swaps 3 and 5, then 3 < 2 fails, giving [2,3,5] after two comparisons
        // and one swap.
        if ( ((Integer)laData[i][0]).compareTo((Integer)laData[(i - 1)][0]) < 0 ) {
          /************* Darstellung BEGIN ***************/
          laLegend[0][2] = new Integer(((Integer)laLegend[0][2]).intValue() + 1);
          // Only the value slots are exchanged below; bar colours are set by the setDataColor
          // calls.
          setDataColor(i, (i - 1), Co_SwapColor);
          setSourceColor(6);
          /************* Darstellung END *****************/
          Integer lnTemp = (Integer)laData[i][0];
          /* BEGINN: Darstellung */
          notifyBusinessObj(false);
          /* ENDE: Darstellung */
          laData[i][0] = laData[(i - 1)][0];
          /* BEGINN: Darstellung */
          setSourceColor(7);
          notifyBusinessObj(false);
          /* ENDE: Darstellung */
          laData[(i - 1)][0] = lnTemp;
          /* BEGINN: Darstellung */
          setSourceColor(8);
          notifyBusinessObj(false);
          // The key now sits at i-1, so the lower slot turns unsorted unless it is index 0, the
          // front of the array.
          setDataColor(i, i, Co_SortedColor);
          if ((i - 1) > 0)
              setDataColor((i - 1), (i - 1), Co_UnsortedColor);
          else
              setDataColor((i - 1), (i - 1), Co_SortedColor);
          setSourceColor(9);
          notifyBusinessObj(false);
          /* ENDE: Darstellung */
        }
        else {
          /* BEGINN: Darstellung */
          setSourceColor(10);
          // The key is in its final place for this pass, so the current-key display is cleared.
          setDataColor(i, (i - 1), Co_SortedColor);
          laLegend[4][2] = new Integer(0); //Aktuelles Element
          notifyBusinessObj(false);
          /* ENDE: Darstellung */
          llInserted = true;
        }
        /* BEGINN: Darstellung */
        setDataColor(i, i, Co_SortedColor);
        setSourceColor(11);
        // At i = 1 this is the last possible pass, so the current-key display is cleared here as
        // well.
        if (i <= 1)
          laLegend[4][2] = new Integer(0); //Aktuelles Element
        notifyBusinessObj(false);
        /* ENDE: Darstellung */
        i--;
        /* BEGINN: Darstellung */
        setSourceColor(12);
        notifyBusinessObj(false);
        /* ENDE: Darstellung */
      }
      /* BEGINN: Darstellung */
      setSourceColor(13);
      // After the inner loop elements 0..j are in order, so the count rises by one and ends at n.
      laLegend[2][2] = new Integer(((Integer)laLegend[2][2]).intValue() + 1); 
      setDataColor(j, j, Co_SortedColor);
      notifyBusinessObj(false);
      /* ENDE: Darstellung */
    }
    /* BEGINN: Darstellung */
    setSourceColor(14);
    // Passes true only on this final report, after the last pseudocode line is selected.
    notifyBusinessObj(true);
    /* ENDE: Darstellung */
  }

}
