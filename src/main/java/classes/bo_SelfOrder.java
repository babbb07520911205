/*
 * Animates three self-organizing sequential searches side by side on one shared array. The
 * constructor lays out three copies of the data, each gnArea rows long. selfOrder then looks up
 * every key of laSearch in turn, first in the Move-To-Front region, then in the Transpose region
 * and last in the Frequency-Count region. Each visible step selects a pseudo-code line with
 * setSourceColor, colors cells with setDataColor and publishes the step with
 * notifyBusinessObj(false); the final call passes true. setReorderValue decides after how many
 * keys the Frequency-Count region is re-sorted by its counters.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

/**
 * Diese Klasse implementiert Selbstorganisierende Suchstrategien (Move-To-Front, 
 * Transpose(Geordnete Liste), Frequency-Count(Geordnete Liste))
 * 
 * @see ac_Algorithm
 */
public class bo_SelfOrder extends ac_Algorithm implements if_Constants, if_ChildThread {
  /**
   * Groesse des Hauptdatenarrays (laData ist dreimal so gross).
   */
  int gnArea;
  
/**
 * Reorder-Wert
 */
  int gnReorder;
  
  /**
   * Konstruktor, bekommt Datenarray und Sucharray. Sucharray muss ganzzahlig unsortiert sein.
   * 
   * @param toBusinessObj <b>if_Algorithms</b>-Objekt zum Protokoll.
   * @param taData Datenarray.
   * @param taSearch Sucharray.
   */
  public bo_SelfOrder(if_Algorithms toBusinessObj, Object taData[][], 
                      int taSearch[]) {
    // The superclass gets the original arrays; laData is then assigned a tripled copy, so later
    // code reaches the three regions through the offsets 0, gnArea and 2*gnArea.
    super(toBusinessObj, taData, taSearch);
    
    // initialisiere laData mit drei Kopien der Daten
    laData = new Object[taData.length*3][4];
    // Region size; with four data rows, rows 0-3 belong to Move-To-Front, rows 4-7 to Transpose
    // and rows 8-11 to Frequency-Count.
    gnArea = taData.length;
    
    // Columns 0-2 of each source row go into all three regions. Column 3 is set only in the third
    // region, where it holds the access counter, starting at zero, that the frequency step and
    // sortData read.
    for(int i=0; i<taData.length; i++) {
      laData[i][0] = taData[i][0];
      laData[i+gnArea][0] = taData[i][0];
      laData[i+2*gnArea][0] = taData[i][0];
      laData[i][1] = taData[i][1];
      laData[i+gnArea][1] = taData[i][1];
      laData[i+2*gnArea][1] = taData[i][1];
      laData[i][2] = taData[i][2];
      laData[i+gnArea][2] = taData[i][2];
      laData[i+2*gnArea][2] = taData[i][2];
      // initialisiere Frequenz
      laData[i+2*gnArea][3] = new Integer("0");
    }
    
    // The legend has 21 rows: entries 0-5 belong to Move-To-Front, 6-11 to Transpose, 12-17 to
    // Frequency-Count, and 18-20 are shared. selfOrder reaches the matching entry of each block by
    // adding multiples of (21-3)/3 = 6.
    laLegend = new Object[][] {
		{ new String("betrachten"), Co_LookAtColor, new Integer("0") },
		{ new String("gesucht"), Co_LookForColor, new Integer("0") },
		{ new String("gefunden"), Co_FoundColor, new Integer("-1") },
		{ new String("nicht gefunden"), Co_NotFoundColor, new Integer("-1") },
		{ new String("Durchlauf(0)"), Co_UnsortedColor, new Integer("-1") },
		{ new String("Move-To-Front"), Co_UnsortedColor, new Integer("0") },
		{ new String("betrachten"), Co_LookAtColor, new Integer("0") },
		{ new String("gesucht"), Co_LookForColor, new Integer("0") },
		{ new String("gefunden"), Co_FoundColor, new Integer("-1") },
		{ new String("nicht gefunden"), Co_NotFoundColor, new Integer("-1") },
		{ new String("Durchlauf(0)"), Co_UnsortedColor, new Integer("-1") },
		{ new String("Transpose"), Co_UnsortedColor, new Integer("0") },
		{ new String("betrachten"), Co_LookAtColor, new Integer("0") },
		{ new String("gesucht"), Co_LookForColor, new Integer("0") },
		{ new String("gefunden"), Co_FoundColor, new Integer("-1") },
		{ new String("nicht gefunden"), Co_NotFoundColor, new Integer("-1") },
		{ new String("Durchlauf(0)"), Co_UnsortedColor, new Integer("-1") },
		{ new String("Frequency-Count"), Co_UnsortedColor, new Integer("0") },
		{ new String("Vergleichslinie"), Co_SortCmpLineColor, new Integer("0") },
		{ new String("Schritt"), Co_LineColor, new Integer("0") },
		{ new String("Schrittanzahl"), Co_LineColor, new Integer("0") } };
      
    laSource = new Object[][] {
		{ new String("MoveToFront(key) {"), Co_DefaultColor, new Boolean(false) }, // 0
		{ new String("  i=0;"), Co_DefaultColor, new Boolean(false) }, // 1
		{ new String("  while(data[i!=key && i<data.length) i++;"), Co_DefaultColor, new Boolean(false) }, // 2
		{ new String("  if(i>=0 && i<data.length) { "), Co_DefaultColor, new Boolean(false) }, // 3
		{ new String("    moveElementToFront(i);}"), Co_DefaultColor, new Boolean(false) }, // 4
		{ new String("  }"), Co_DefaultColor, new Boolean(true) }, // 5
		{ new String("}"), Co_DefaultColor, new Boolean(false) }, // 6
		{ new String("Transpose(key) {"), Co_DefaultColor, new Boolean(false) }, // 7
		{ new String("  i=0;"), Co_DefaultColor, new Boolean(false) }, // 8
		{ new String("  while(data[i!=key && i<data.length) i++;"), Co_DefaultColor, new Boolean(false) }, // 9
		{ new String("  if(i>0 && i<data.length) { "), Co_DefaultColor, new Boolean(false) }, // 10
		{ new String("    swapWithLeftNeighbour(i);}"), Co_DefaultColor, new Boolean(false) }, // 11
		{ new String("  }"), Co_DefaultColor, new Boolean(true) }, // 12
		{ new String("}"), Co_DefaultColor, new Boolean(false) }, // 13
		{ new String("FrequencyCount(key, reorder) {"), Co_DefaultColor, new Boolean(false) }, // 14
		{ new String("  i=0;"), Co_DefaultColor, new Boolean(false) }, // 15
		{ new String("  while(data[i!=key && i<data.length) i++;"), Co_DefaultColor, new Boolean(false) }, // 16
		{ new String("  if(i>=0 && i<data.length) { "), Co_DefaultColor, new Boolean(false) }, // 17
		{ new String("    increaseCounter(i);}"), Co_DefaultColor, new Boolean(false) }, // 18
		{ new String("  }"), Co_DefaultColor, new Boolean(true) }, // 19
		{ new String("  if(reorder==true) {"), Co_DefaultColor, new Boolean(false) }, // 20
		{ new String("      sortList;"), Co_DefaultColor, new Boolean(false) }, // 21
		{ new String("  }"), Co_DefaultColor, new Boolean(false) }, // 22
		{ new String("}"), Co_DefaultColor, new Boolean(false) } };// 23     
  }
  
  /**
   * Algorithmus wird als Thread ausgeführt, Startpunkt ist hauptmethode <b>selfOrder</b>.
   */
  @Override
  public void runAlgorithm() throws StopThreadException {
    selfOrder();
  }
  
  /**
   * Implementierung des eigentlichen Algorithmus.
   */
  private void selfOrder() throws StopThreadException {
    // Gives 6 for the 21-row legend, the distance between matching entries of the three strategy
    // blocks.
    int lnLegendArea = (laLegend.length - 3) / 3;
    
    for(int i=0; i<laSearch.length;i++) {
		if (gnReorder != 0) {
			// Legend row 16 is the Frequency-Count pass label. With a reorder value it also shows
			// how many keys remain until the next sort; for example gnReorder 3 and i 0 give
			// "Durchlauf(0,3)".
			laLegend[4 + 2 * lnLegendArea][0] = new StringBuilder("Durchlauf(")
					.append(i).append(",").append(gnReorder - i % gnReorder)
					.append(")").toString();
		} else {
			laLegend[4 + 2 * lnLegendArea][0] = new StringBuilder("Durchlauf(")
					.append(i).append(")").toString();
		}

      // The searched key is shown in the "gesucht" row of each of the three blocks.
      laLegend[1][2] = new Integer(laSearch[i]);
      laLegend[1+lnLegendArea][2] = new Integer(laSearch[i]);
      laLegend[1+2*lnLegendArea][2] = new Integer(laSearch[i]);
      laLegend[4][0] = new StringBuilder("Durchlauf(")
				.append(i + 1).append(")").toString();
      laLegend[5+2*lnLegendArea][2] = new Integer(5);
      // The header of the block being animated holds -5. It is reset to 0 when that strategy's
      // part is done, and the next block's header then gets -5.
      laLegend[5][2] = new Integer(-5);
      
      int lnSearchedPos, k;
      
      // -----------------------------------------------
      // Move-To-Front: sequSearch(i)
      // -----------------------------------------------
      
      setSourceColor(0);
      // sequSearch returns an absolute laData index inside region 0; it is used only to pre-mark
      // the key before the animated scan.
      lnSearchedPos = sequSearch(laSearch[i], 0);
      setDataColor(lnSearchedPos, lnSearchedPos, Co_LookForColor);
      notifyBusinessObj(false);
      setSourceColor(1);
      notifyBusinessObj(false);
      k = 0;
      setSourceColor(2);
      // Animated scan of region 0: each comparison that does not match adds one to the
      // "betrachten" counter in legend row 0, and the matching comparison is counted after the
      // loop.
      while(((Integer)laData[k][0]).intValue() != laSearch[i] && k<gnArea) {
        if(k>0) setDataColor(k-1, k-1, Co_UnsortedColor);
        setDataColor(k, k, Co_LookAtColor);
        laLegend[0][2] = new Integer(((Integer)laLegend[0][2]).intValue()+1);
        notifyBusinessObj(false);
        k++;
      }
      if(k>0) setDataColor(k-1, k-1, Co_UnsortedColor);
      // k below gnArea means the key was found. Otherwise k equals gnArea, and the region's last
      // cell, k-1, gets the not-found color.
      if(k<gnArea) {
        setDataColor(k, k, Co_FoundColor);
        laLegend[0][2] = new Integer(((Integer)laLegend[0][2]).intValue()+1);
      } else setDataColor(k-1, k-1, Co_NotFoundColor);
      laSource[3][2] = new Boolean(true);
      setSourceColor(3);
      notifyBusinessObj(false);
      laSource[3][2] = new Boolean(false);
      laSource[5][2] = new Boolean(false);
      
      // move elements [0....k-1] one position to the right and k to 0
      if(k>=0 && k<gnArea) {
        setDataColor(k, k, Co_SwapColor);
        setSourceColor(4);
        notifyBusinessObj(false);
        moveElements(k,0);
        notifyBusinessObj(false);
        setDataColor(0, 0, Co_UnsortedColor);
      }
      setSourceColor(5);
      notifyBusinessObj(false);
      laSource[5][2] = new Boolean(true);
      setSourceColor(6);
      notifyBusinessObj(false);
      // After a miss, the not-found color on the region's last row is cleared.
      if(k==gnArea) setDataColor(k-1, k-1, Co_UnsortedColor);
      laLegend[5][2] = new Integer(0);
      laLegend[5+lnLegendArea][2] = new Integer(-5);
      
      // -----------------------------------------------
      // Transpose: sequSearch(i+gnArea)
      // -----------------------------------------------
      
      laLegend[4+lnLegendArea][0] = new StringBuilder("Durchlauf(")
			.append(i + 1).append(")").toString();
      setSourceColor(7);
      lnSearchedPos = sequSearch(laSearch[i], gnArea);
      setDataColor(lnSearchedPos, lnSearchedPos, Co_LookForColor);
      notifyBusinessObj(false);
      setSourceColor(8);
      notifyBusinessObj(false);
      k = gnArea;
      setSourceColor(9);
      // Same scan over region 1, counted in the "betrachten" row of the Transpose block.
      while(((Integer)laData[k][0]).intValue() != laSearch[i] && k<2*gnArea) {
        if(k>gnArea) setDataColor(k-1, k-1, Co_UnsortedColor);
        laLegend[0+lnLegendArea][2] = new Integer(((Integer)laLegend[0+lnLegendArea][2]).intValue()+1);
        setDataColor(k, k, Co_LookAtColor);
        notifyBusinessObj(false);
        k++;
      }
      if(k>gnArea) setDataColor(k-1, k-1, Co_UnsortedColor);
      if(k<2*gnArea) {
        setDataColor(k, k, Co_FoundColor);
        laLegend[0+lnLegendArea][2] = new Integer(((Integer)laLegend[0+lnLegendArea][2]).intValue()+1);  
      } else setDataColor(k-1, k-1, Co_NotFoundColor);
      laSource[10][2] = new Boolean(true);
      setSourceColor(10);
      notifyBusinessObj(false);
      laSource[10][2] = new Boolean(false);
      laSource[12][2] = new Boolean(false);
      
      // swap element k with left neighbour
      if(k>gnArea && k<2*gnArea) {
        setDataColor(k, k, Co_SwapColor);
        setSourceColor(11);
        notifyBusinessObj(false);
        moveElements(k,k-1);
        notifyBusinessObj(false);
        setDataColor(k-1, k-1, Co_UnsortedColor);
      }
      setSourceColor(12);
      notifyBusinessObj(false);
      setSourceColor(13);
      laSource[12][2] = new Boolean(true);
      notifyBusinessObj(false);
      if(k==2*gnArea) setDataColor(k-1, k-1, Co_UnsortedColor);
      // A hit on the region's first row, k==gnArea, caused no swap, so its found color is cleared
      // here.
      if(k==gnArea) setDataColor(k, k, Co_UnsortedColor);
      laLegend[5+lnLegendArea][2] = new Integer(0);
      laLegend[5+2*lnLegendArea][2] = new Integer(-5);
      
      // ----------------------------------------------
      // Frequency Count: sequSearch(i+2*gnArea)
      // ----------------------------------------------
		if (gnReorder != 0) {
			// Label after this key: (gnReorder - (i+1)%gnReorder)%gnReorder keys remain until the
			// next sort. With gnReorder 3, i=0 gives "Durchlauf(1,2)" and i=2 gives
			// "Durchlauf(3,0)", matching the sort that runs when (i+1)%gnReorder is 0.
			laLegend[4 + 2 * lnLegendArea][0] = new StringBuilder("Durchlauf(")
					.append(i + 1).append(",").append((gnReorder - (i + 1)
							% gnReorder)
							% gnReorder).append(")").toString();
		} else {
			laLegend[4 + 2 * lnLegendArea][0] = new StringBuilder("Durchlauf(")
					.append(i + 1).append(")").toString();
		}

      setSourceColor(14);
      lnSearchedPos = sequSearch(laSearch[i], 2*gnArea);
      setDataColor(lnSearchedPos, lnSearchedPos, Co_LookForColor);
      notifyBusinessObj(false);
      setSourceColor(15);
      notifyBusinessObj(false);
      k = 2*gnArea;
      setSourceColor(16);
      // Here the bound is tested before the element, because k==3*gnArea is already past the end
      // of laData.
      while(k<3*gnArea && ((Integer)laData[k][0]).intValue() != laSearch[i]) {
        if(k>2*gnArea) setDataColor(k-1, k-1, Co_UnsortedColor);
        laLegend[0+2*lnLegendArea][2] = new Integer(((Integer)laLegend[0+2*lnLegendArea][2]).intValue()+1);
        setDataColor(k, k, Co_LookAtColor);
        notifyBusinessObj(false);
        k++;
      }
      if(k>2*gnArea) setDataColor(k-1, k-1, Co_UnsortedColor);
      if(k<3*gnArea) {
        setDataColor(k, k, Co_FoundColor);
        laLegend[0+2*lnLegendArea][2] = new Integer(((Integer)laLegend[0+2*lnLegendArea][2]).intValue()+1);  
      } else setDataColor(k-1, k-1, Co_NotFoundColor);
      laSource[17][2] = new Boolean(true);
      setSourceColor(17);
      // increase frequency counter on item temporarily for the display
      if(k<laData.length) laData[k][3] = new Integer(((Integer)laData[k][3]).intValue() + 1);
      notifyBusinessObj(false);
      if(k<laData.length) laData[k][3] = new Integer(((Integer)laData[k][3]).intValue() - 1);
      laSource[19][2] = new Boolean(false);
      laSource[17][2] = new Boolean(false);
      
      // increase counter of element k
      if(k>=2*gnArea && k<3*gnArea) {
        laData[k][3] = new Integer(((Integer)laData[k][3]).intValue() + 1);
        setSourceColor(18);
        notifyBusinessObj(false);
        setDataColor(k-1, k-1, Co_UnsortedColor);
      }
      setSourceColor(19);
      notifyBusinessObj(false);
      laSource[19][2] = new Boolean(true);
      setSourceColor(20);
      // On every gnReorder-th key (i+1 divisible by gnReorder), the highlight on the current or
      // last row is cleared and the region is re-sorted by counter. A reorder value of 0 or below
      // never sorts.
      if(gnReorder>0 && (i+1) % gnReorder == 0) {
        if(k==3*gnArea) setDataColor(k-1, k-1, Co_UnsortedColor);
        if(k<3*gnArea) setDataColor(k, k, Co_UnsortedColor);
        sortData();
        setSourceColor(21);
        notifyBusinessObj(false);
      }
      notifyBusinessObj(false);
      setSourceColor(22);
      notifyBusinessObj(false);
      notifyBusinessObj(false);
      setSourceColor(23);
      notifyBusinessObj(false);
      if(k==3*gnArea) setDataColor(k-1, k-1, Co_UnsortedColor);
      if(k<3*gnArea) setDataColor(k, k, Co_UnsortedColor);
    }
    notifyBusinessObj(true);
  }

/**
 * Führt sequentielle Suche in laData innerhalb des Arraybereichs ab Position <b>tnStartPos</b>
 * laData muss ganzzahlig unsortiert sein. gibt die gefundene Position oder -1 zurück
 * @param tnSearchedElement Element das gesucht werden soll (Suchschlüssel)
 * @param tnStartPos Startpostion im Bereich der Bearbeitung der Suche
 */	
private int sequSearch(int tnSearchedElement, int tnStartPos) {
  // Scans rows tnStartPos to tnStartPos+gnArea-1 and returns the absolute index, or -1 when the
  // region lacks the key. For example, with gnArea 5 and start 5, a key in row 7 yields 7, not 2.
  int lnCounter;
  
  for(lnCounter = tnStartPos; lnCounter < (tnStartPos+gnArea) &&
      tnSearchedElement != ((Integer)laData[lnCounter][0]).intValue(); lnCounter++);
  
  if(lnCounter < (tnStartPos+gnArea)) {
    return lnCounter;
  }
  return -1;
}

/**
 * Setzt den gwünschten Reorder-Wert 
 * @param tnReorderNumber Anzahl der Iterationen bei denen ein Sort erfolgt
 */
public void setReorderValue(int tnReorderNumber)
{
	// selfOrder reads this at every key, both for the pass labels and for the sort trigger.
	gnReorder = tnReorderNumber;
}
	
	/** 
	* aktualisiert laData, indem die Elementpositionen verschoben werden
	*/

	private void moveElements(int tnElementPos, int tnStartPos) {
		// Rotates rows tnStartPos..tnElementPos one step to the right, so row tnElementPos ends up
		// at tnStartPos. All columns move with the row, the counter included. It expects
		// tnStartPos <= tnElementPos; when the two are equal, nothing changes.
		Object[] laTemp = new Object[laData[0].length];

		for (int j = 0; j < laData[0].length; j++) {
			laTemp[j] = laData[tnElementPos][j];
		}
		for (int i = tnElementPos; i > tnStartPos; i--) {
			for (int j = 0; j < laData[0].length; j++) {
				laData[i][j] = laData[i - 1][j];
			}
		}
		for (int j = 0; j < laData[0].length; j++) {
			laData[tnStartPos][j] = laTemp[j];
		}
	}
	
	/** 
	* sortiert das laData Array nach der Haufigkeitszaehlung
	*/
	
	private void sortData() {
		// Selection sort of the Frequency-Count region in descending order of column 3. Each pass
		// takes the largest counter from j onward and swaps it into row j; the strict > keeps the
		// first of equal counters. For example, counters [1,3,2] become [3,2,1]. Only columns 0
		// and 3 are exchanged; columns 1 and 2 stay at their row positions.
		for (int j = 2*gnArea; j < laData.length; j++)
		{
			int max = j;
			for (int i = j;  i < laData.length; i++)
			{
				// Found a new maximum value !
				if ( ((Integer)laData[i][3]).compareTo((Integer)laData[max][3]) >0)
					max = i;
			}
			Object tempValue = laData[max][0];
			Object tempFreq = laData[max][3];

			laData[max][0] = laData[j][0];
			laData[max][3] = laData[j][3];

			laData[j][0] = tempValue;
			laData[j][3] = tempFreq;
		}
	}
}
