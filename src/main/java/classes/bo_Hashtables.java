package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

public class bo_Hashtables extends ac_Algorithm implements if_Constants, if_ChildThread {	
	
	private int	nFunktion2;
	private int[] laEingabe;
	/**
	 * Index of the next input. Because it is a field, a second run continues after the last
	 * processed key instead of starting over.
	 */
	private int	counter	= 0;
	
	private boolean	lLinear		= true;
	private boolean	lLinearInv	= true;
	private boolean	lSquare		= true;
	private boolean	lDouble		= true;

	// Abbruch
	private boolean	lSquareQuit	= false;
	private boolean lDoubleQuit	= false;

	protected int nAnzFelder;
	protected int gnArea;

	public bo_Hashtables(if_Algorithms toBusinessObj, Object[][] taData, int tnAnzFelder,
	  int tnFunktion2) {	
		
		super(toBusinessObj, taData);
		nFunktion2 = tnFunktion2;
		nAnzFelder = tnAnzFelder;
		gnArea = taData.length;
		laEingabe = new int[ taData.length ];

		for (int i = 0; i < taData.length; i++) {
			// Every input row must hold an Integer in column 0. Anything else fails the cast, and
			// null fails the unboxing.
			Integer temp = (Integer) taData[i][0];
			laEingabe[i] = temp;
		}

		// LaDaten: laData , laLegend
		laData   = new Object[ tnAnzFelder * 4 ][ 3 ];
		laLegend = new Object[][] {
			/** Legende fuer lineares Sondieren **/
			{ new String( "h(k) = k MOD " + nAnzFelder + " " ), Co_ActiveView, new Integer( "0" ) },
			{ new String( "" ), Co_Occupied, new Integer( "0" ) },
			{ new String( "" ), Co_FoundColor, new Integer( "-1" ) },		// Gefunden
			{ new String( "" ), Co_NotFoundColor, new Integer( "-1" )},		// Nicht gefunden
			
			/** Legende fuer invertiertes lineares Sondieren **/
			{ new String( "h(k) = k MOD " + nAnzFelder + " " ), Co_DefaultBkgColor, new Integer( "0" ) },
			{ new String( "" ), Co_LookForColor, new Integer( "0" ) },
			{ new String( "" ), Co_FoundColor, new Integer( "-1" ) },		// Gefunden
			{ new String( "" ), Co_NotFoundColor, new Integer( "-1" )},		// Nicht gefunden

			/** Legende fuer quadratisches Sondieren **/
			{ new String( "h(k) = k MOD " + nAnzFelder + " " ), Co_DefaultBkgColor, new Integer( "0" ) },
			{ new String( "" ), Co_LookForColor, new Integer( "0") },
			{ new String( "" ), Co_FoundColor, new Integer( "-1" ) },		// Gefunden
			{ new String( "" ), Co_NotFoundColor, new Integer( "-1" )},		// Nicht gefunden

			/** Legende fuer doppeltes Hashing **/
			{ new String( "h(k) = k MOD " + nAnzFelder + " " ), Co_DefaultBkgColor, new Integer( "0" ) },
			{ new String( "" ), Co_LookForColor, new Integer( "0" ) },
			{ new String( "" ), Co_FoundColor, new Integer( "-1" ) },		// Gefunden
			{ new String( "" ), Co_NotFoundColor, new Integer( "-1" )},		// Nicht gefunden

			// Vergleiche count
			{ new String( "Schritt" ), Co_LineColor, new Integer( "0" ) },
			{ new String( "Schrittanzahl" ), Co_LineColor, new Integer( "0" ) },
			
		};

		// Legende und Kommentar fuer Hashlist
		laSource = new Object[][]{
			{ new String("" ), Co_DefaultColor, new Boolean(false)},		// Hashwert
			{ new String("" ), Co_DefaultColor, new Boolean(false)},		// Lineares Sondieren
			{ new String("" ), Co_DefaultColor, new Boolean(false)},		// Lineares Sondieren Inv
			{ new String("" ), Co_DefaultColor, new Boolean(false)},		// Quadratisches Sondieren
			{ new String("" ), Co_DefaultColor, new Boolean(false)},		// Doppeltes Hashing
			{ new String("" ), Co_DefaultColor, new Boolean(true)},		// Zweit. Hashfunktion
			{ new String("" ), Co_DefaultColor, new Boolean(false) }
		};
	} // constructor


	public void runAlgorithm() throws StopThreadException {
		hashing();
	}


	private void hashing() throws StopThreadException  {
		notifyBusinessObj(false);
        
		// 18 legend rows / 4 = 4 by integer division, so table b's legend rows start at 4*b. The
		// two step-count rows at the end fall outside these blocks.
		int legLength = laLegend.length/4;
		int linLegCount = 0;
		int linInvLegCount = 0;
		int quadLegCount = 0;
		int doubLegCount = 0; 
		           
		int funktion2 = 0;
		// Alle Eingaben eintragen, solange die Tabelle noch Platz hat
		while ((laEingabe.length > counter) && (counter < nAnzFelder)){
			int eingabe;
			// Eintraege in hashliste eintragen
			eingabe = laEingabe[counter];
			// Keys must be non-negative. % keeps the sign of the key, and a negative result would
			// index outside the table's block.
			int position = (eingabe % nAnzFelder);
			int posTemp = position;
			int count = 1;
			
			///////////////////////////////////////////////////////////////////////////
			//-----------Lineares Sondieren--------------Lineares Sondieren--------- //
			///////////////////////////////////////////////////////////////////////////

			laLegend[0][0] =  "h(" + eingabe + ") = " + eingabe + " MOD " + nAnzFelder + " = " + position + " ";
			laSource[0][0] =  "h(" + eingabe + ") = " + eingabe + " MOD " + nAnzFelder + " = " + position + " ";
			laLegend[1][0] =  "";
			setDataColor(position, position, Co_Position);
			notifyBusinessObject(lLinear);
			
			// Solange die Position besetzt ist, nach unten weitersondieren
			while (((laData[posTemp][0]) != null) && (count < nAnzFelder) ) {
				setDataColor(posTemp, posTemp, Co_Occupied);
				notifyBusinessObject(lLinear);		
				// Position ist besetzt
				setDataColor(posTemp, posTemp, Co_Default);
				
				
				// Adding nAnzFelder keeps the value non-negative, since count < nAnzFelder.
				// Example: 7 slots, h = 1 and count = 2 give (1 - 2 + 7) mod 7 = 6, so this table
				// probes downward and wraps.
				posTemp = (( position - count + nAnzFelder) % nAnzFelder);
				laSource[1][0] = "(h(" + eingabe + ") -" + count + ") MOD " + nAnzFelder + " = " + posTemp + " ";	
				laLegend[1][0] = count + " ";	
				count++; 
				laLegend[2][0] = ++linLegCount +""; 
			} // while
			if (count <= nAnzFelder) {
				// Freies Feld gefunden, eintragen
				setDataColor(posTemp, posTemp, Co_Empty);
				notifyBusinessObject(lLinear);	
				laSource[1][0] = "";	
				laData[posTemp][0] = eingabe + "";
				notifyBusinessObject(lLinear);	
				laSource[1][0] = "";	
			} // if
			setDataColor(posTemp, posTemp, Co_Default);
			notifyBusinessObject(lLinear);	

			posTemp = position;	// reset position
			count = 1;	 // reset counter

			///////////////////////////////////////////////////////////////////////////
			//-----------Lineares Sondieren--------------Lineares Sondieren--------- //
			//--------------------Invertiert----------------Invertiert-------------- //
			///////////////////////////////////////////////////////////////////////////

			// Set 1. Legende
			laLegend[legLength+0][0] =  "h(" + eingabe + ") = " + eingabe + " MOD " + nAnzFelder + " = " + position + " ";
			laLegend[legLength+1][0] =  "";
			// Lege position fest
			setDataColor(nAnzFelder + position, nAnzFelder + position, Co_Position);
			notifyBusinessObject(lLinearInv);

			// Fange bei Position an bis ein leeres Feld gefunden wird
			while (((laData[nAnzFelder + posTemp][0]) != null) ) {
				//wenn die Position an der gesucht wird besetzt ist, dann:
				setDataColor(nAnzFelder + posTemp, nAnzFelder + posTemp, Co_Occupied);
				notifyBusinessObject(lLinearInv);		
				
				// Resete Farbe
				setDataColor(nAnzFelder + posTemp, nAnzFelder + posTemp, Co_Default);

				// Setze neue Position (h+j)mod m
				posTemp = (( position + count ) % nAnzFelder);
				
				laSource[2][0] =  " (h(" + eingabe + ") +" + count + ") MOD " + nAnzFelder + " = " + posTemp + " ";	
				laLegend[legLength+1][0] = count + " ";

				// Steigere Schritte
				laLegend[legLength+2][0] = (++linInvLegCount + "");

				count++;
			} // while
			
			// Wenn Feld frei und count im Bereich, dann eintragen
			if ((count <= nAnzFelder) ) {
				// Eintragen
				setDataColor(nAnzFelder + posTemp, nAnzFelder + posTemp, Co_Empty);
				notifyBusinessObject(lLinearInv);			
				laData[nAnzFelder + posTemp][0] = eingabe +"";
				notifyBusinessObject(lLinearInv);
				setDataColor(nAnzFelder + posTemp, nAnzFelder + posTemp, Co_Default);
				laSource[2][0] = "";	
			} else {
				laSource[2][0] =  " Fehler";	
			}
			
			notifyBusinessObject(lLinearInv);	

			///////////////////////////////////////////////////////////////////////////
			//-----------Quadratisches Sondieren---Quadratisches Sondieren---------- //
			///////////////////////////////////////////////////////////////////////////
			
			// Quadratisches Sondieren, solange nicht abgebrochen
			if ( ! lSquareQuit) 
			{
				posTemp = position;	// reset position
				count = 1;	 // reset counter
				
				// Set 2. Legende
				laLegend[(legLength*2)+0][0] =  "h(" + eingabe + ") = " + eingabe + " MOD " + nAnzFelder + " = " + position + " ";
				laLegend[(legLength*2)+1][0] =  "";
				// Lege position fest
				setDataColor((nAnzFelder*2) + (position), 
							 (nAnzFelder*2) + (position), Co_Position);
				notifyBusinessObject(lSquare);
	
				// Fange bei Position an bis ein leeres Feld gefunden wird
				int fix = 1;
				// At most 25 rounds run: fix starts at 1 and the loop continues while 2*fix-1 <
				// 50, so fix = 26 ends it. Each round probes position + fix², then position - fix²
				// if that slot is also taken.
				while (((laData[(nAnzFelder*2) + (posTemp)][0]) != null) && ( fix * 2 - 1 < Cn_MaxProbingSteps) ) {
					setDataColor((nAnzFelder*2) + (posTemp), 
								 (nAnzFelder*2) + (posTemp), Co_Occupied);
					notifyBusinessObject(lSquare);
					
					// Resete Farbe
					setDataColor((nAnzFelder*2) + (posTemp), 
							     (nAnzFelder*2) + (posTemp), Co_Default);
 	
					// Setze neue quadratische Position (h+j^2)mod m
					count = (int)Math.pow(fix, 2);
					posTemp = (( position + count ) % nAnzFelder);
					
					laSource[3][0] =  " (h(" + eingabe + ") + " + count + ") MOD " + nAnzFelder + " = " + posTemp  + " ";	
					// Steigere Schritte
					laLegend[(legLength*2)+2][0] = ++quadLegCount +"";
					laLegend[(legLength*2)+1][0] = (2 * fix - 1 ) + " ";

					if ((laData[(nAnzFelder*2) + (posTemp)][0]) != null) {

						// Position ist besetzt
						setDataColor((nAnzFelder*2) + (posTemp), 
									 (nAnzFelder*2) + (posTemp), Co_Occupied);
						notifyBusinessObject(lSquare);

						// Resete Farbe
						setDataColor((nAnzFelder*2) + (posTemp), 
								     (nAnzFelder*2) + (posTemp), Co_Default);


						// Setze neue quadratische Position (h-j^2)mod m
						posTemp = ( position - count ) % nAnzFelder;

						//wenn modwert negativ ist, dann addiere answert mit dem anzahl der Faecher
						posTemp = (posTemp + nAnzFelder) % nAnzFelder; 
							
						
						laSource[3][0] =  " (h("+eingabe+") - "+count+") MOD "+ nAnzFelder +" = "+ posTemp +" ";
						// Steigere Schritte
						laLegend[(legLength*2)+1][0] = (2 * fix) + " ";
						laLegend[(legLength*2)+2][0] = ++quadLegCount +"";

					} // if 
					fix++;
				}// While
	
				// Wenn Feld frei, dann eintragen
				if ((laData[(nAnzFelder*2) + (posTemp)][0]) == null) {
					setDataColor((nAnzFelder*2) + (posTemp), 
							     (nAnzFelder*2) + (posTemp), Co_Empty);

					notifyBusinessObject(lSquare);			
					// Eintragen
					laData[(nAnzFelder*2) + (posTemp)][0] = eingabe + "";
					notifyBusinessObject(lSquare);

					setDataColor((nAnzFelder*2) + (posTemp), 
					 			 (nAnzFelder*2) + (posTemp), Co_Default);
					laSource[3][0] = "";	
	
				}  else {
					laLegend[(legLength*2)+2][0] = quadLegCount + " - Abbruch!";	
					// This flag is set once and never cleared, so one failed insert stops
					// quadratic probing for all remaining inputs.
					lSquareQuit = true;
					notifyBusinessObject(lSquare);
					laSource[3][0] = "-1";	
					laLegend[(legLength*2)+3][0] = "-1";
				} //  
	
			
				notifyBusinessObject(lSquare);
				
				laLegend[(legLength*2)+3][0] =  "";
			} // Squarecount
			
			///////////////////////////////////////////////////////////////////////////
			//-----------Double Hashing----------Double Hashing---------------------- //
			///////////////////////////////////////////////////////////////////////////

			
			if ( ! lDoubleQuit) 
			{
				count = 1; 
				posTemp = position;
				
				// Lege position fest
				setDataColor((nAnzFelder*3) + (position), (nAnzFelder*3) + (position), Co_Position);
				laLegend[(legLength*3)+0][0] =  "h(" + eingabe + ") = " + eingabe + " MOD " + nAnzFelder + " = " + position + " ";
				laLegend[(legLength*3)+1][0] =  "";
				
				notifyBusinessObject(lDouble);
				
				// Von Position aus mit der zweiten Hashfunktion sondieren
				while (((laData[(nAnzFelder*3) + (posTemp)][0]) != null) && (count < Cn_MaxProbingSteps)) {
					
					setDataColor((nAnzFelder*3) + (posTemp), 
								 (nAnzFelder*3) + (posTemp), Co_Occupied);
					notifyBusinessObject(lDouble);		
					// Position ist besetzt
					setDataColor((nAnzFelder*3) + (posTemp), 
							     (nAnzFelder*3) + (posTemp), Co_Default);
	
					// Erstelle zweite hashfunktion
					funktion2 = 1 + (eingabe % nFunktion2);
					laSource[5][0] =   "h'("+eingabe+") = 1 + "+  eingabe +" MOD "+ nFunktion2 + " = " + funktion2;
					
					//  Setze neue Position 
					posTemp = ((    position - (count * funktion2)   ) % nAnzFelder); 					
					// wenn modwert negativ ist, dann addiere answert mit dem anzahl der Faecher
					posTemp = (( posTemp + nAnzFelder ) % nAnzFelder ); 
					
					laSource[4][0] =  "(h(" + eingabe + ") - "+ count +" * h'("+ eingabe + ") ) " +
										"MOD " + nAnzFelder + " = " + posTemp;
					laLegend[(legLength*3)+1][0] = (count)+ " ";
					laLegend[(legLength*3)+2][0] = ++doubLegCount +"";
					count++; 
				}// While
				// The loop stops after 49 probes. If the last slot is still occupied, this aborts
				// double hashing for every later input as well.
				if ((laData[(nAnzFelder*3) + (posTemp)][0]) != null) {
					laLegend[(legLength*3)+2][0] = doubLegCount + " - Abbruch!";	
					lDoubleQuit = true;
					notifyBusinessObject(lDouble);
					laSource[4][0] = "-1";	
					laLegend[(legLength*3)+3][0] = "-1";
				}// if 
				else 
				{
					// Wenn Feld frei und count im Bereich, dann eintragen
					setDataColor((nAnzFelder*3) + (posTemp), (nAnzFelder*3) + (posTemp), Co_Empty);

					notifyBusinessObject(lDouble);
					laData[(nAnzFelder*3) + (posTemp)][0] = (eingabe+"");
					
					notifyBusinessObject(lDouble);
					setDataColor((nAnzFelder*3) + (posTemp), (nAnzFelder*3) + (posTemp), Co_Default);
				} //  

				notifyBusinessObject(lDouble);
				laSource[5][0] = "";	
				laLegend[(legLength*3)+3][0] =   "";
				// After an abort, the "-1" in laSource[4] stays visible.
				if (!lDoubleQuit) {
					laSource[4][0] = "";	
				} // if
			} // Doublehash
			counter++;
		} // While
		notifyBusinessObj(true);
	} // Hashing



	/** 
	 * Hilfsmethode zum benachrichtigen des BO flag ist nur wenn
	 * die liste in Auswahl ist 
	 */
	private void notifyBusinessObject(boolean tlFlag) throws StopThreadException {
		// Steps of a table that is switched off are still computed but not shown. The selection
		// can change while the algorithm runs.
		if (tlFlag) notifyBusinessObj(false);
	}


	/**
	 *  @param linear - lineares Sondieren ein- oder ausschalten fuer die Laufzeit
	 *  @param linearInv - invertiertes lineares Sondieren ein- oder ausschalten fuer die Laufzeit
	 *  @param square - quadr. Sondieren ein- oder ausschalten fuer die Laufzeit 
	 *  @param doubleHash - doppeltes Hashen ein- oder ausschalten fuer die Laufzeit 
	 */
	public void setSelectedAlgorithms(boolean linear, boolean linearInv, 
					boolean square, boolean doubleHash) {

		// This takes effect at the next step, since each step checks its flag when it is reached.
		this.lLinear	= linear;
		this.lLinearInv = linearInv;
		this.lSquare	= square;
		this.lDouble	= doubleHash;

	} // setSelectedAlgorithms
}
