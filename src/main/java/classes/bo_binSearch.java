package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

/**
 * binSearch: sortiert die Daten zuerst mit Quicksort und sucht dann binaer nach dem Suchelement.
 */
public class bo_binSearch extends ac_Algorithm implements if_Constants, if_ChildThread {

    /** Erstelle neuen BO (init: Legende und Source).
     */
    public bo_binSearch(if_Algorithms toBusinessObj, Object[][] taData, int[] taSearch) {
        // Legend rows are name, color and value; the value of row 0 counts probes, and row 1 holds
        // the key.
        super(toBusinessObj, taData, taSearch);

        // Erstelle Legendenarry, [i][0] = Name, [i][1] = Farbe, [i][2] = Wert
        this.laLegend = new Object[][] { { new String("betrachten"), Co_LookAtColor, new Integer("0")}, 
            { new String("gesucht"), Co_LookForColor, new Integer("0")}, 
            { new String("gefunden"), Co_FoundColor, new Integer(-1)}, 
            { new String("nicht gefunden"), Co_NotFoundColor, new Integer(-1)}, 
            { new String("Bin\u00e4re Suche: sortiert, C(max)=O(ld(n+1)), C(avg)=O(ld(n+1)-1)"), Co_UnsortedColor, new Integer("0")}, 
            { new String("Vergleichslinie"), Co_SortCmpLineColor, new Integer("0")},
            { new String("Schritt"), Co_LineColor, new Integer("0")},
            { new String("Schrittanzahl"), Co_LineColor, new Integer("0")}};

        // Row n of this listing is the row highlighted by setSourceColor(n) below, so reordering
        // rows shifts the highlighting.
        this.laSource = new Object[][] {{ new String("binSearch(data[],key) {"), Co_DefaultColor, new Boolean(true)},
                { new String("  quickSort(0,data.length-1);"), Co_DefaultColor, new Boolean(false)},
                { new String("  lower=0;"), Co_DefaultColor, new Boolean(true)},
                { new String("  upper=data.length-1;"), Co_DefaultColor, new Boolean(false)},
                { new String("  mid=(lower+upper)/2;"), Co_DefaultColor, new Boolean(false)},
                { new String("  while(lower<=upper&&(data[mid])!=key) {"), Co_DefaultColor, new Boolean(false)},
                { new String("    if (data[mid][0])>key){"), Co_DefaultColor, new Boolean(true)},
                { new String("      upper=mid-1;"), Co_DefaultColor, new Boolean(false)},
                { new String("    }"), Co_DefaultColor, new Boolean(false)},
            { new String("    else {"), Co_DefaultColor, new Boolean(false)},
                { new String("      lower=mid+1;"), Co_DefaultColor, new Boolean(false)},
                { new String("    }"), Co_DefaultColor, new Boolean(false)},
            { new String("    mid=(lower+upper)/2;"), Co_DefaultColor, new Boolean(false)},
            { new String("  }"), Co_DefaultColor, new Boolean(false)},
            { new String("  if (lower<=upper) {"), Co_DefaultColor, new Boolean(false)},
                { new String("    return mid;"), Co_DefaultColor, new Boolean(false)},
                { new String("  }"), Co_DefaultColor, new Boolean(false)},
            { new String("  else {"), Co_DefaultColor, new Boolean(false)},
                { new String("    return -1;"), Co_DefaultColor, new Boolean(false)},
            { new String("  }"), Co_DefaultColor, new Boolean(false)},
            { new String("}"), Co_DefaultColor, new Boolean(true)}
        };
    }

    /** 
     * starte die binaere Suche
     * 
     * @see interfaces.ac_Algorithm#runAlgorithm()
     */
    @Override
    public void runAlgorithm() throws StopThreadException {
        this.binSearch();
    }

    /**
     * sortiere die Daten mit Quicksort und suche das Suchelement mittels binary Search.
     *
     * @exception StopThreadException Exception zum Stoppen eines Threads
     */
    private void binSearch() throws StopThreadException {
        // Initialisiere:
        this.setSourceColor(0);

        // schicke Zwischenstand an if_Algorithms
        this.notifyBusinessObj(false);
        this.setSourceColor(1);
        // Only column 0 is swapped, so colors and markings in the other columns stay with their
        // positions.
        this.quickSort(0, this.laData.length-1);

        this.laLegend[1][2] = new Integer(this.laSearch[0]);

        // schicke Zwischenstand an if_Algorithms
        this.notifyBusinessObj(false);

        // The linear lookup only marks the key in the view; the binary search below does not use
        // its result.
        int lnSearchedElementPos = this.sequSearch(this.laSearch[0], 0);

        this.setDataColor(lnSearchedElementPos, lnSearchedElementPos, Co_LookForColor);
        this.setSourceColor(2);

        // schicke Zwischenstand an if_Algorithms
        this.notifyBusinessObj(false);

        int lnLower = 0, lnUpper = this.laData.length - 1;
 
        this.setSourceColor(3);
        this.notifyBusinessObj(false);

        this.setAreaColor(lnLower, lnUpper);

        // Integer division rounds down, e.g. bounds 0 and 9 give 4.
        int lnMid = (lnLower + lnUpper) / 2;

        this.setSourceColor(4);

        this.setDataColor(lnMid, lnMid, Co_LookAtColor);

        // schicke Zwischenstand an if_Algorithms
        this.notifyBusinessObj(false);

        // Rahme solange Bereich ein, bis entweder gefunden oder aber Bereichsgrenze (lower > upper) erreicht ist:
        this.setSourceColor(5);

        // The first probe is counted here, each later one inside the loop.
        this.laLegend[0][2] = new Integer(((Integer)this.laLegend[0][2]).intValue() + 1);

        // schicke Zwischenstand an if_Algorithms
        this.notifyBusinessObj(false);

        // Rahme Element ein und überlege je nachdem, wie lange (Verzweigung!)
        while(lnLower <= lnUpper && ((Integer)this.laData[lnMid][0]).intValue() != this.laSearch[0]) {
            // Inside the loop data[mid] differs from the key; the range check in the condition
            // comes first, so data[mid] is not compared once the range is empty.
            this.setSourceColor(6);

            // schicke Zwischenstand an if_Algorithms (Linie)
            this.notifyBusinessObj(false);

            if(((Integer)this.laData[lnMid][0]).intValue() > this.laSearch[0]) {
                this.setSourceColor(7);

                // schicke Zwischenstand an if_Algorithms
                this.notifyBusinessObj(false);
                // The probed index leaves the range on either side, so the range shrinks every
                // pass and the loop ends.
                lnUpper = lnMid - 1; // < Key

                this.setSourceColor(8);
                this.notifyBusinessObj(false);
            }
            else {
                this.setSourceColor(9);

                // schicke Zwischenstand an if_Algorithms
                this.notifyBusinessObj(false);
                this.setSourceColor(10);
                this.notifyBusinessObj(false);

                lnLower = lnMid + 1; // > Key
                this.setSourceColor(11);
                this.notifyBusinessObj(false);
            }

            // A one-element range resets column 2 of all rows to 0 and sets 3 on that row instead
            // of the area marking.
            if (lnLower == lnUpper) {
                for (int i = 0; i < this.laData.length; i++) this.laData[i][2] = new Integer("0");

                this.laData[lnLower][2] = new Integer(3);                 
            }
            else this.setAreaColor(lnLower, lnUpper);

            // The old probe goes back to the plain color before the next one is marked.
            this.setDataColor(lnMid, lnMid, Co_UnsortedColor);
            this.setSourceColor(12);

            lnMid = (lnLower + lnUpper) / 2;

            this.laLegend[0][2] = new Integer(((Integer)this.laLegend[0][2]).intValue() + 1);

            this.setDataColor(lnMid, lnMid, Co_LookAtColor);
            this.notifyBusinessObj(false);

            this.setSourceColor(13);

            // schicke Zwischenstand an if_Algorithms
            this.notifyBusinessObj(false);
        } // end while

        this.setSourceColor(14);

        // schicke Zwischenstand an if_Algorithms
        this.notifyBusinessObj(false);

        // Leaving the loop with lower<=upper means data[mid] equals the key.
        if(lnLower <= lnUpper) {
            // gefunden (Ergebnis)
            this.setDataColor(lnMid, lnMid, Co_FoundColor);
            this.setSourceColor(15);
            this.notifyBusinessObj(false);
        }
        else {
            this.setSourceColor(17);

            // schicke Zwischenstand an if_Algorithms
            this.notifyBusinessObj(false);

            // After a miss lower is upper + 1, so mid is upper, or 0 when upper is -1; e.g. lower
            // 4 and upper 3 give 3.
            this.setDataColor(lnMid, lnMid, Co_NotFoundColor); // nicht gefunden (Ergebnis)

            this.setSourceColor(18);
            this.notifyBusinessObj(false);
        }

        // Only this final notification passes true.
        this.setSourceColor(20);

        // schicke Zwischenstand an if_Algorithms
        this.notifyBusinessObj(true);
    }

    /**
     * durchsuche Liste (einfach, linear) nach einem Element.
     *
     *@param tnSearchedElement element to search for
     *@param tnStartPos startposition to search from (incl)
     *@return element position oder -1 (if not found)
     */      
    private int sequSearch(final int tnSearchedElement, int tnStartPos) {
        int lnCounter; // lnCounter in grosser Klammer -> ist nachher noch ausserhalb bekannt
        
        // Returns the first match at or after tnStartPos, so with duplicates the lowest index
        // wins.
        for (lnCounter = tnStartPos; lnCounter < this.laData.length && tnSearchedElement != ((Integer)this.laData[lnCounter][0]).intValue(); lnCounter++);

        if(lnCounter < this.laData.length) return lnCounter;
        else return -1; // Element not found..
    }

    /** 
     * Sortier-Methode fuer Quicksort.
     *
     * @param tnLow untere Grenze (geht Array nach links)
     * @param tnHigh obere Grenze
     */
    private void quickSort(int tnLow, int tnHigh) {
        // Ranges of zero or one element, and empty ranges from the recursion, end here.
        if (tnHigh > tnLow) {
            // da high > low ist, kann zumindest tnHigh einen gueltigen Wert besitzen
            Integer lnPivot = (Integer)this.laData[tnHigh][0];
            // Starts one below because both scans pre-step their index.
            int lnBottom = tnLow - 1;
            int lnTop = tnHigh;

            // The pivot is the range's last element; the upward scan stops at it at the latest,
            // since it is not less than itself.
            while (true) {
                // suche ein Element, das groesser oder gleich Pivot ist, damit es mit lnTop getauscht werden kann
                while (++lnBottom < this.laData.length && ((Integer)this.laData[lnBottom][0]).compareTo(lnPivot) < 0) ;

                // suche ein Element, das kleiner oder gleich Pivot ist, damit es mit lnBottom getauscht werden kann
                // Pruefe dabei _zuerst_ (durch Vergleich), ob lnTop noch im Intervall ist
                while (--lnTop > 0 && ((Integer)this.laData[lnTop][0]).compareTo(lnPivot) > 0);

                if (lnBottom < lnTop) { // tausche die Elemente
                    Integer lnTemp = (Integer)this.laData[lnBottom][0];
                    this.laData[lnBottom][0] = this.laData[lnTop][0];
                    this.laData[lnTop][0] = lnTemp;
                }
                else { // lnBottom >= lnTop, swap bottom with pivot
                    Integer lnTemp = (Integer)this.laData[lnBottom][0];
                    this.laData[lnBottom][0] = this.laData[tnHigh][0];
                    this.laData[tnHigh][0] = lnTemp;

                    break;
                }
            }

            // Rekursionen
            this.quickSort(tnLow, lnBottom - 1); // untere Haelfte sortieren
            this.quickSort(lnBottom + 1, tnHigh); // obere Haelfte sortieren
        }
    }
}
