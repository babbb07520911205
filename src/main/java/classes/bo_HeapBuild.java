package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

import java.awt.Color;

public class bo_HeapBuild extends ac_Algorithm implements if_Constants, if_ChildThread{
    
    public bo_HeapBuild(if_Algorithms toBusinessObj, Object[][] taData) {
        super(toBusinessObj, taData);
        
        // Initialisieren der Legende
        laLegend  = new Object[][]{
        /** Vertauschungen **/
            {new String("tauschen"), Co_SwapColor, new Integer("0")},
			/** Anzahl Vergleiche **/
			{new String("vergleichen"), Co_CmpColor, new Integer("0")},
			/** Zusaetzlich aktiver Bereich zum Sortieren (= sortierter Bereich laut Default-Farbe) **/
			{new String("Bereich"), Co_UnsortedColor, new Integer("-1")},
			/** Ueberschrift Algorithmus **/
			{new String("Heap Aufbau: nicht stabile Version, C(max)=O(log j -log i)"), Co_Header, new Integer("7")},
			/** Vergleichslinie **/
			{new String("Vergleichslinie"), Co_SortCmpLineColor, new Integer("0")},
			/** Vergleiche count **/
			{new String("Schritt"), Co_LineColor, new Integer("0")},
			{new String("Schrittanzahl"), Co_LineColor, new Integer("0")}
		};

        // Initialisieren des Quellcodes
		laSource  = new Object[][]{
		  {new String("HeapBuild(int i, int j) {"), Co_DefaultColor, new Boolean(true)},
          {new String("    k=i;"), Co_DefaultColor, new Boolean(false)},
          {new String("    m=2*k;"), Co_DefaultColor, new Boolean(false)},
          {new String("    while (m<=j) {"), Co_DefaultColor, new Boolean(false)},
          {new String("      if ((m<j) && (data[m]<data[m+1])) {"), Co_DefaultColor, new Boolean(true)},
          {new String("        m++;"), Co_DefaultColor, new Boolean(false)},
          {new String("      }"), Co_DefaultColor, new Boolean(false)},
          {new String("      if (data[k]>=data[m]) {"), Co_DefaultColor, new Boolean(true)},
          {new String("        break;"), Co_DefaultColor, new Boolean(false)},
          {new String("      }"), Co_DefaultColor, new Boolean(false)},
          {new String("      temp=data[k];"), Co_DefaultColor, new Boolean(true)},
          {new String("      data[k]=data[m];"), Co_DefaultColor, new Boolean(false)},
          {new String("      data[m]=temp;"), Co_DefaultColor, new Boolean(false)},
          {new String("      k=m;"), Co_DefaultColor, new Boolean(false)},
          {new String("      m=2*k;"), Co_DefaultColor, new Boolean(false)},
          {new String("    }"), Co_DefaultColor, new Boolean(false)},
          {new String("}"), Co_DefaultColor, new Boolean(true)}
		};
        
    }
    
    
    /**
	 * Real Sort-Algorithm
	 */
	public void runAlgorithm() throws StopThreadException {
        
        // Nodes above n/2 are leaves, so sifting starts at the last inner node and works up to the
        // root. Each sift assumes both child subtrees are already heaps. Example: 10 elements sift
        // nodes 5 down to 1.
        for (int i=(laData.length/2); i>=1; i--)
            HeapBuild2(i,laData.length);
        // reset background processing to normal state
		setActualBackground(-1);
		notifyBusinessObj(true);
    }
    
    
    /**
	 * Heap Aufbau
	 * @param i Startelement Bereich
     * @param j Endelement Bereich
	 */
	private void HeapBuild2(int i, int j) throws StopThreadException {
		// k and m are 1-based heap positions. Node k's element is laData[k-1], and its children
		// are nodes 2k and 2k+1.
		int k, m;
        Integer lnTemp; // Temporaere Speicherung der Routine
        Color loTempColor; // Temporaere Speicherung der Farbe
        int lnColor;
        
        laLegend[2][0] = "Bereich("+i+","+j+")";
		setSourceColor(0);
		notifyBusinessObj(false);
        
        k=i;
        setSourceColor(1);
        notifyBusinessObj(false);
        
        m=2*k;
        setSourceColor(2);
        notifyBusinessObj(false);
        
        // Abspeichern temporaer
        lnTemp = (Integer)laData[i-1][0];
        loTempColor = (Color)laData[i-1][1];
        // Farbe aenderung an dieser position
        lnColor = i-1;
        
        while(m<=j){
            
            // Setze Hintergrundfarben fuer aktuelle Elemente von i
            setActualBackground(k);
            
            setSourceColor(3);
            notifyBusinessObj(false);
            
            // Vergleichsfarbe
            if (m<laData.length) 
				setDataColor(m-1, m, Co_CmpColor);
			else
				setDataColor(m-1, m-1, Co_CmpColor);
            
            // Setze Wert von m
            laLegend[4][2] = (Integer)laData[m-1][0];
            
            setSourceColor(4);
            // Two comparisons are counted per round, one for each if of the shown source.
            laLegend[1][2] = new Integer(((Integer)laLegend[1][2]).intValue()+1);
            notifyBusinessObj(false);

            // m < j ensures a right child exists. laData[m] is node m+1 in 1-based terms.
            if ((m<j) && (((Integer)laData[m-1][0]).compareTo(((Integer)laData[m][0]))<0)){
                // Resete color
				setDataColor(m-1, m, Co_UnsortedColor);
                m++;
                
                // richtige Position
                setSourceColor(5);
                // Setze Wert von m+1
                laLegend[4][2] = (Integer)laData[m-1][0];
                notifyBusinessObj(false);
            }
            else {
				if (m<laData.length) 
					setDataColor(m-1, m, Co_UnsortedColor);
				else
					setDataColor(m-1, m-1, Co_UnsortedColor);
            }
            
            setSourceColor(6);
            notifyBusinessObj(false);

			// reset color/set color at last position
			setDataColor(lnColor, m-1, Co_CmpColor);
                
            setSourceColor(7);
            laLegend[1][2] = new Integer(((Integer)laLegend[1][2]).intValue()+1);
            notifyBusinessObj(false);
            
            // lnTemp always equals the value at node k here. It starts as laData[i-1] while k = i,
            // and after each swap it moves down to node m, which then becomes the new k.
            if (lnTemp.compareTo(((Integer)laData[m-1][0]))<0) {
                setSourceColor(9);
                notifyBusinessObj(false);
                // Set and read data, color, as it ca be a swap position
                lnTemp = (Integer)laData[k-1][0];
                loTempColor = (Color)laData[k-1][1];
                
                // Tauschfarbe setzen
                setDataColor(k-1, m-1, Co_SwapColor);
                
                setSourceColor(10);
                notifyBusinessObj(false);
                                                
                // richtige Position
                setSourceColor(11);
                laData[k-1][0] = laData[m-1][0];
                laData[k-1][1] = laData[m-1][1];
                notifyBusinessObj(false);
                
                // Set and read data, color, as it ca be a swap position
                loTempColor = Co_SwapColor;
                // The element moved down is stored with the swap colour.
                laData[m-1][0] = lnTemp;
                laData[m-1][1] = loTempColor;
                
                // Farbe setzen
                lnColor = m-1;
                
                setSourceColor(12);
                laLegend[0][2] = new Integer(((Integer)laLegend[0][2]).intValue()+1);
                notifyBusinessObj(false);
                
                // Resete color
                setDataColor(k-1, m-1, Co_UnsortedColor);
                
                setSourceColor(13);
                // Loesche Wert von m
                laLegend[4][2] = new Integer(0);
                notifyBusinessObj(false);
                k=m;
                
                setSourceColor(14);
                notifyBusinessObj(false);
                m=2*k;
                continue;
            }
            // else zweites ende
            // Resete color
            setDataColor(i-1, m-1, Co_UnsortedColor);
            
            setSourceColor(8);
            // Loesche Wert von m
            laLegend[4][2] = new Integer(0);
            notifyBusinessObj(false);
            // The parent is not smaller than its larger child, so the heap property holds below it
            // and sifting ends here.
            break;
        }
        setSourceColor(15);
		notifyBusinessObj(false);
        
        setSourceColor(16);
		setDataColor(k-1, i-1, Co_UnsortedColor);
        notifyBusinessObj(false);
    }
    
    
    /**
	 * Hebt in der aktuellen Anzeige den Knoten m und seine Kinder
	 * 2m und 2m+1 hervor, alle anderen Elemente erhalten den
	 * normalen Hintergrund.
	 * @param m aktueller Knoten (1-basiert), -1 setzt alles zurueck
	 */
	private void setActualBackground(int m) {
		for (int i=0; i<laData.length; i++) {
      // Node m and its two children get background code 3, and all others get 0. With m = -1 no
      // index matches, so every element is reset. Example: m = 2 marks indices 1, 3 and 4.
      if ((i+1==m) || (i+1==2*m) || (i+1==2*m+1))
				laData[i][2] = new Integer("3");
      else
        laData[i][2] = new Integer("0");
    }
	}
}
