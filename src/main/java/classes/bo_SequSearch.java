/*
 * Animates one sequential search for the first key of laSearch over all of laData. The constructor
 * sets up the legend and a pseudo-code listing, and runAlgorithm then steps through the scan. Each
 * visible step selects a pseudo-code line with setSourceColor, colors the inspected cell with
 * setDataColor and publishes the step with notifyBusinessObj(false); the final call passes true.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

/**
 * Diese Klasse implementiert die sequentielle Suche.
 * 
 * @see ac_Algorithm
 */
public class bo_SequSearch extends ac_Algorithm implements
		if_Constants, if_ChildThread {

	/**
	 * Konstruktor, bekommt Datenarray und Sucharray. Sucharray muss ganzzahlig
	 * unsortiert sein.
	 * 
	 * @param toBusinessObj <b>if_Algorithms</b>-Objekt.
	 * @param taData Datenarray.
	 * @param taSearch Sucharray.
	 */
	public bo_SequSearch(if_Algorithms toBusinessObj, Object taData[][],
			int taSearch[]) {
		super(toBusinessObj, taData, taSearch);

		// Row 0 counts the inspected elements during the run, and row 1 is later set to the
		// searched key.
		laLegend = new Object[][] {
				{ new String("betrachten"), Co_LookAtColor, new Integer("0") },
				{ new String("gesucht"), Co_LookForColor, new Integer("0") },
				{ new String("gefunden"), Co_FoundColor, new Integer(-1) },
				{ new String("nicht gefunden"), Co_NotFoundColor,
						new Integer(-1) },
				{
						new String(
								"Sequentielle Suche: unsortiert, C(max)=O(n), C(avg)=O((n+1)/2)"),
						Co_UnsortedColor, new Integer("0") },
				{ new String("Vergleichslinie"), Co_SortCmpLineColor,
						new Integer("0") },
				{ new String("Schritt"), Co_LineColor, new Integer("0") },
				{ new String("Schrittanzahl"), Co_LineColor, new Integer("0") } };

		laSource = new Object[][] {
				{ new String("SequSearch(data[],key) {"), Co_DefaultColor,
						new Boolean(true) }, // 0 
				{ new String("  i=0;"), Co_DefaultColor, new Boolean(false) }, // 1
				{ new String("  while(i<data.length&&data[i]!=key)"),
						Co_DefaultColor, new Boolean(true) }, // 2
				{ new String("     {"), Co_DefaultColor, new Boolean(false) }, // 3
				{ new String("        i++;"), Co_DefaultColor, new Boolean(false) }, // 4
				{ new String("     }"), Co_DefaultColor, new Boolean(false) }, // 5
				{ new String("  if(i<data.length) return i;"), Co_DefaultColor,
						new Boolean(false) }, // 6
				{ new String("  else return -1;"), Co_DefaultColor,
						new Boolean(false) }, // 7
				{ new String("}"), Co_DefaultColor, new Boolean(true) } }; // 8
	}

	/**
	 * Algorithmus wird als Thread ausgeführt, Startpunkt ist hauptmethode
	 * <b>sequSearch</b>.
	 */
	@Override
	public void runAlgorithm() throws StopThreadException {
		sequSearch();
	}

	/**
	 * Implementierung des eigentlichen Algorithmus.
	 */
	private void sequSearch() throws StopThreadException {
		int lnCounter;
		boolean llFound = false;

		// erst gesuchtes Element farbig markieren
		for (int i = 0; i < laData.length; i++) {
			// The key's position is marked before scanning so the target is visible; if the key is
			// absent, nothing is marked.
			if (((Integer) laData[i][0]).intValue() == laSearch[0]) {
				setDataColor(i, i, Co_LookForColor);
				break;
			}
		} // for

		laLegend[1][2] = new Integer(laSearch[0]);
		setSourceColor(0);
		notifyBusinessObj(false);

		lnCounter = 0;
		setSourceColor(1);

		notifyBusinessObj(false);
		while (lnCounter < laData.length
				&& laSearch[0] != ((Integer) laData[lnCounter][0]).intValue()) {
			laLegend[0][2] = new Integer(((Integer) laLegend[0][2]).intValue()+1);
			
			setSourceColor(2);
			setDataColor(lnCounter, lnCounter, Co_LookAtColor);
			
			notifyBusinessObj(false);
			setSourceColor(3);

			notifyBusinessObj(false);
			setSourceColor(4);
			
			notifyBusinessObj(false);
			lnCounter++;
			
			setSourceColor(5);		
			notifyBusinessObj(false);
			setDataColor(lnCounter - 1, lnCounter - 1, Co_UnsortedColor);
			// Once the scan has passed the last element, the Boolean of the while line is cleared.
			if (lnCounter == laData.length)
				laSource[2][2] = new Boolean(false);
		} // while			

		setSourceColor(2);
		notifyBusinessObj(false);
      
		// lnCounter below laData.length means a hit at that index; otherwise the last element is
		// colored as not found further down.
		if (lnCounter < laData.length) {
		  // Item wurde gefunden
		  setDataColor(lnCounter, lnCounter, Co_FoundColor);
		  llFound = true;
		  setSourceColor(6);
		  notifyBusinessObj(false);
		} else {
			setSourceColor(7);      
			notifyBusinessObj(false);
		}
		setSourceColor(8);
		if (!llFound)
			setDataColor(laData.length - 1, laData.length - 1, Co_NotFoundColor);

		notifyBusinessObj(true);
	}
}
