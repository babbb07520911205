/*
 * Animates heap sort over an array of value/colour pairs, sorting the Integer values ascending and
 * moving each bar's colour together with its value. The constructor fills the legend rows and the
 * pseudocode lines that the display shows, and runAlgorithm then runs HeapSort. HeapSort first
 * turns the array into a max-heap by sifting down each inner node from position n/2 to 1. It then
 * repeatedly swaps the root with the last heap slot and sifts the new root down over the shrunken
 * heap. HeapBuild2 does the sifting on 1-based positions and updates the legend's compare and swap
 * counters, while HeapSort selects pseudocode lines, recolours bars and reports each step through
 * notifyBusinessObj.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

import java.awt.Color;

/**
 * Shares laData, laLegend and laSource with its superclass; legend rows 0, 1 and 2 serve as swap,
 * compare and sorted counters, and row 3's text is rewritten to show the current range.
 */
public class bo_HeapSort 
  extends ac_Algorithm
  implements if_Constants, if_ChildThread {

  /** Konstruktor von bo_HeapSort.
    * @param toBusinessObj Hauptobjekt, dass die Quellcodezeilen markiert
    *                      usw..
    * @param taData Daten, die der Algorithmus sortiert (als
    *               Color-Object-Array). Object[n][0] = Wert, Object[n][1] =
    *               Farbe des Balkens.
    */
  public bo_HeapSort(if_Algorithms toBusinessObj, Object[][] taData)
  {
	// The superclass takes the business object and the data before the legend and source tables
	// are built here.
	super(toBusinessObj, taData);
    // Farblegende erzeugen (String=Beschreibung, Object=Farbe,
    //                       Integer=Wert(also 0=keine Zahl-> kein Kommentar!))
    laLegend = new Object[][] {
      {
        new String("tauschen"), Co_SwapColor, new Integer("0")
      },
      {
        new String("vergleichen"), Co_CmpColor, new Integer("0")
      },
      {
        new String("sortiert"), Co_SortedColor, new Integer("0")
      },
      {
        new String("Bereich"), Co_UnsortedColor, new Integer("-1")
      },
      {
        new String("HeapSort: nicht stabile Version, C(max)=O(n log n)"), Co_UnsortedColor,
        new Integer("7")
      },
      {
        new String("Vergleichslinie"), Co_SortCmpLineColor,
        new Integer("-1")
      },
      {
        new String("Schritt"), Co_LineColor, new Integer("0")
      },
      {
        new String("Schrittanzahl"), Co_LineColor, new Integer("0")
      }
    };

    // Quellcode erzeugen (String=Zeile, Color=markieren, Boolean=Leerzeile
    //                                    (erzeugt damit Abstand nach
    //                                     true-Markierung))
    laSource = new Object[][] {
      {
        new String("HeapSort() {"), Co_DefaultColor, new Boolean(true)},
      {
        new String("  i = (data.length / 2) + 1;"), Co_DefaultColor, new Boolean(false)},
      {
        new String("  j = data.length;"), Co_DefaultColor, new Boolean(false)},
      {
        new String("  while (i >= 1) {"), Co_DefaultColor, new Boolean(false)},
      {
        new String("    i = i - 1;"), Co_DefaultColor, new Boolean(false)},
      {
        new String("    BuildHeap(i, data.length - 1);"), Co_DefaultColor,
        new Boolean(true)
      },
      {
        new String("  }"), Co_DefaultColor, new Boolean(false)},
      {
        new String("  while (j >= 0) {"), Co_DefaultColor, new Boolean(false)},
      {
        new String("    temp = data[0];"), Co_DefaultColor, new Boolean(true)},
      {
        new String("    data[0] = data[j];"), Co_DefaultColor, new Boolean(false)},
      {
        new String("    data[j] = temp;"), Co_DefaultColor, new Boolean(false)},
      {
        new String("    j = j - 1;"), Co_DefaultColor, new Boolean(false)},
      {
        new String("    BuildHeap(0, j);"), Co_DefaultColor, new Boolean(true)},
      {
        new String("  }"), Co_DefaultColor, new Boolean(false)},
      {
        new String("}"), Co_DefaultColor, new Boolean(true)}

    };


  }

  /** runAlgorithm startet den Sortieralgorithmus.
    */
  @Override
  public void runAlgorithm()
       throws StopThreadException
  {
    HeapSort();
  }



    /**
     * Positions inside the algorithm are 1-based (1..n) and are reduced by one whenever laData or
     * a colour call is indexed.
     */
    private void HeapSort ()
            throws StopThreadException
    {
        /*********** BEGIN ALGORITHM ***********/
        /*********** Darstellung BEGIN ***********/
        laLegend[3][0] = new StringBuilder().append("Bereich(").append(laData.length / 2).append(",").append(
                laData.length).append(")").toString();
        /*********** Darstellung END ***********/
        setSourceColor(0);
        notifyBusinessObj(false);
        // With n = 6 this starts at 4, so after the first decrement the build loop sifts positions
        // 3, 2 and 1, which are the nodes with children.
        int i = (laData.length / 2) + 1;

        setSourceColor(1);
        notifyBusinessObj(false);
        // j is the current heap size; positions above j already hold the largest values in final
        // order.
        int j = laData.length;
        setSourceColor(2);
        notifyBusinessObj(false);
        setSourceColor(3);
        notifyBusinessObj(false);


        // Heap aufbauen
        while (i > 1) {
            i = i-1;
            setSourceColor(4);
            // Marks the subarray that the current sift works on, from the subtree root (0-based
            // i-1) to the end of the array.
            setAreaColor((i - 1), (laData.length - 1));
            /*********** Darstellung BEGIN ***********/
            laLegend[3][0] = new StringBuilder().append("Bereich(").append(i).append(",").append(laData.length).append(
                    ")").toString();
            /*********** Darstellung END ***********/
            notifyBusinessObj(false);
            // Resets the root highlighted in the previous pass, which sat one slot to the right of
            // the new root.
            setDataColor(i, i, Co_UnsortedColor);
            // Sifting from position i down to n leaves the subtree at i a max-heap, because its
            // child subtrees were sifted in earlier passes.
            HeapBuild2(i, laData.length);
            setSourceColor(5);
            // Highlights the root of the subtree that was just sifted.
            setDataColor((i - 1), (i - 1), Co_SwapColor);
            notifyBusinessObj(false);
            setSourceColor(6);
            notifyBusinessObj(false);
        }
        setSourceColor(7);
        notifyBusinessObj(false);
        // Wurzel ans Ende des Bereichs tauschen und Heap wiederherstellen
        while (j > 1) {
            /*********** Darstellung BEGIN ***********/
            setDataColor(0, (j - 1), Co_SwapColor);
            // The root's value and colour are kept together so the swap moves the whole bar.
            Integer lnTemp = (Integer) laData[0][0];
            java.awt.Color loTempColor = (java.awt.Color) laData[0][1];
            setSourceColor(8);
            notifyBusinessObj(false);
            /*********** Darstellung END ***********/
            laData[0][0] = laData[(j - 1)][0];
            laData[0][1] = laData[(j - 1)][1];
            /*********** Darstellung BEGIN ***********/
            setSourceColor(9);
            notifyBusinessObj(false);
            // After this swap the largest remaining value sits at 0-based j-1, its final place.
            laData[(j - 1)][0] = lnTemp;
            laData[(j - 1)][1] = loTempColor;
            setSourceColor(10);
            notifyBusinessObj(false);
            /*********** Darstellung END ***********/
            /*********** Darstellung BEGIN ***********/
            setDataColor((j - 1), (j - 1), Co_SortedColor);
            // Counts one more element in its final position; after the loop the root is counted as
            // well, so the total reaches n.
            laLegend[2][2] = new Integer(((Integer) laLegend[2][2]).intValue() + 1);
            setDataColor(0, 0, Co_UnsortedColor);
            /*********** Darstellung END ***********/
            j--;
            setSourceColor(11);
            // The heap now covers 0-based indices 0 to j-1, one slot fewer than before.
            setAreaColor(0, (j - 1));
            /*********** Darstellung BEGIN ***********/
            laLegend[3][0] = new StringBuilder().append("Bereich(").append(1).append(",").append(j).append(")").
                    toString();
            setDataColor(0, 0, Co_UnsortedColor);
            notifyBusinessObj(false);
            /*********** Darstellung END ***********/
            HeapBuild2(1, j);
            /*********** Darstellung BEGIN ***********/
            setSourceColor(12);
            // Highlights the root again after the sift has restored the heap.
            setDataColor(0, 0, Co_SwapColor);
            notifyBusinessObj(false);
            setSourceColor(13);
            notifyBusinessObj(false);
            /*********** Darstellung END ***********/
        }
        // When j reaches 1, only the smallest value remains at index 0 and it is already in place.
        setDataColor(0, 0, Co_SortedColor);
        laLegend[2][2] = new Integer(((Integer) laLegend[2][2]).intValue() + 1);
        /*********** Darstellung BEGIN ***********/
        setSourceColor(14);
        // Passes true only on this final report, after the last pseudocode line is selected.
        notifyBusinessObj(true);
        /*********** Darstellung END ***********/

    }


    /** Laesst das Element an Position i (1-basiert) im Heap bis hoechstens
      * Position j einsinken.
      */
    private void HeapBuild2(int i, int j)
    {
        int k, l;
        k = i;
        // Holds the value being sifted; with 1-based positions the children of k are 2k and 2k+1,
        // i.e. 0-based 2k-1 and 2k.
        Integer lnTemp = (Integer) laData[i - 1][0];
        java.awt.Color loTempColor = (java.awt.Color) laData[i - 1][1];
        l = 2 * k;

        // Stops when k has no child inside the heap of size j.
        while (l <= j) {
            /*********** Darstellung BEGIN ***********/
            laLegend[1][2] = new Integer(((Integer) laLegend[1][2]).intValue() + 1);
            /*********** Darstellung END ***********/
            // groesseres der beiden Kinder waehlen
            if (l < j) {
                // Takes the right child only when it is strictly larger, so equal children keep
                // the left one.
                if (((Integer) laData[l - 1][0]).compareTo((Integer) laData[l][0]) < 0) {
                    l = l + 1;
                }
            }

            /*********** Darstellung BEGIN ***********/
            laLegend[1][2] = new Integer(((Integer) laLegend[1][2]).intValue() + 1);
            /*********** Darstellung END ***********/
            if (lnTemp.compareTo((Integer) laData[l - 1][0]) >= 0) {
                // The sifted value is at least as large as both children, so the subtree is a
                // heap.
                break;
            }
            else {
                // lnTemp is read back from k, which still holds the sifted value after the earlier
                // swaps, so every comparison uses that value. Example: [3,5,9,1] with i=1, j=4
                // picks l=3 (9 > 5), swaps to [9,5,3,1], and stops at l=6 > 4.
                lnTemp = (Integer) laData[k - 1][0];
                loTempColor = (java.awt.Color) laData[k - 1][1];
                laData[k - 1][0] = laData[l - 1][0];
                laData[k - 1][1] = laData[l - 1][1];
                laData[l - 1][0] = lnTemp;
                laData[l - 1][1] = loTempColor;
                /*********** Darstellung BEGIN ***********/
                laLegend[0][2] = new Integer(((Integer) laLegend[0][2]).intValue() + 1);
                /*********** Darstellung END ***********/
                k = l;
            }
            // Continues from the child's position where the sifted value now sits.
            l = 2 * k;
        }
    }



}
