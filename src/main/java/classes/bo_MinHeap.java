/*
 * Finds the key-th smallest value in laData by repeatedly building a min-heap and moving its root
 * to the end of the array. The constructor fills the legend and pseudo-code tables, and
 * runAlgorithm passes laSearch[0] as the key to MinHeap. Each round of MinHeap rebuilds the heap
 * over indices 0..m by calling HeapBuild2 for every position from k=m/2+1 down to 1. It then swaps
 * the root out to index m while fewer than key-1 values have been removed. The root left at index
 * 0 is the answer and gets the found colour.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

import java.awt.Color;

public class bo_MinHeap extends ac_Algorithm implements if_Constants, if_ChildThread {
	
	
    /**
     * taSearch is handed to the superclass; its first entry becomes the 1-based rank that
     * runAlgorithm searches for.
     */
    public bo_MinHeap(if_Algorithms toBusinessObj, Object[][] taData, int[] taSearch) {
        super(toBusinessObj, taData, taSearch);
        
		laLegend = new Object[][] {
				{new String("tauschen"), Co_SwapColor, new Integer("0")},
				{new String("vergleichen"), Co_CmpColor, new Integer("0")},
				{new String("aussortiert"), Co_LookForColor, new Integer("0")},
				{new String("gefunden"), Co_FoundColor, new Integer("-1")},
				{new String("Bereich"), Co_UnsortedColor, new Integer("-1")},
				{new String("MinHeap: nicht stabile Version, C(max)=O(n + i* log n)"), Co_Header, new Integer("7")},
				{new String("Vergleichslinie"), Co_SortCmpLineColor, new Integer("0")},
				{new String("Schritt"), Co_LineColor, new Integer("0")},
				{new String("Schrittanzahl"), Co_LineColor, new Integer("0")}
		};
		laSource = new Object[][] {
				{new String("MinHeap(key) {"), Co_DefaultColor, new Boolean(true)},
				{new String("  int m, k;"), Co_DefaultColor, new Boolean(false)},
				{new String("  m=data.length-1;"), Co_DefaultColor, new Boolean(false)},
				{new String("  while ((data.length-m) <= key && m >= 1) {"), Co_DefaultColor, new Boolean(false)},
				{new String("    k=(m/2)+1;"), Co_DefaultColor, new Boolean(false)},
				{new String("    while (k >= 1) {"), Co_DefaultColor, new Boolean(false)},
				{new String("      BuildHeap(k,m+1);"), Co_DefaultColor, new Boolean(true)},
				{new String("      k--;"), Co_DefaultColor, new Boolean(false)},
				{new String("    }"), Co_DefaultColor, new Boolean(false)},
				{new String("    if ((laData.length-m) < key ) {"), Co_DefaultColor, new Boolean(false)},
				{new String("      temp = data[0];"), Co_DefaultColor, new Boolean(true)},
				{new String("      data[0] = data[m];"), Co_DefaultColor, new Boolean(false)},
				{new String("      data[m] = temp;"), Co_DefaultColor, new Boolean(false)},
				{new String("    }"), Co_DefaultColor, new Boolean(false)},
				{new String("    m--;"), Co_DefaultColor, new Boolean(false)},
				{new String("  }"), Co_DefaultColor, new Boolean(false)},
				{new String("}"), Co_DefaultColor, new Boolean(true)}
		};
    }
    
    
    @Override
    public void runAlgorithm() throws StopThreadException {
        MinHeap(laSearch[0]);
    }

    
	/**
	 * Uses 1-based positions, so position p is row p-1 of laData. This method reports no steps and
	 * changes no colours; only the legend counters show its work.
	 */
	private void HeapBuild2(int i, int j, int tnStartPos) {
		// sift the element at position i down the heap, up to position j (1-based)
			
		int k = i;
		Integer lnTemp = (Integer) laData[i-1][0];
		Color loTempColor = (Color) laData[i-1][1];
			
		// With tnStartPos 0, the first child examined is 2i; after each swap, the next child is
		// 2k, the left child of the new position.
		for (int m = (((k-tnStartPos)*2)+tnStartPos); m<=j; m = 2*k) {
			// increase compare counter
			laLegend[1][2] = new Integer(((Integer) laLegend[1][2]).intValue()+1);
				
			// right sibling exists and is smaller ?
			if ((m<j) && (((Integer) laData[m-1][0]).compareTo((Integer) laData[m][0])>0)) m++;
				
			// compare element with the smaller child
			laLegend[1][2] = new Integer(((Integer) laLegend[1][2]).intValue()+1);
				
			// break if k is in correct order
			if (lnTemp.compareTo((Integer) laData[m-1][0]) <= 0) break;
				
			// increase swap counter
			laLegend[0][2] = new Integer(((Integer) laLegend[0][2]).intValue()+1);
				
			// swap the two elements
			lnTemp = (Integer) laData[k-1][0];
			loTempColor = (Color) laData[k-1][1];
			laData[k-1][0] = laData[m-1][0];
			laData[k-1][1] = laData[m-1][1];
				
			laData[m-1][0] = lnTemp;
			laData[m-1][1] = loTempColor;
				
			k = m;
		}
	}
    
	
	private void MinHeap(int tnKey) throws StopThreadException {
		setSourceColor(0);
		notifyBusinessObj(false);
		int m, k;
		
		m = laData.length-1;
		setSourceColor(1);
		notifyBusinessObj(false);
		
		setSourceColor(2);
		notifyBusinessObj(false);
		// laData.length-m is one more than the number of values already removed. Trace with 5
		// values and key 2: at m=4 the minimum is swapped to index 4; at m=3 the heap is rebuilt
		// without a swap; at m=2 the loop ends with the second smallest value at the root.
		while ((laData.length-m) <= tnKey && m >= 1) {
			setSourceColor(3);
			notifyBusinessObj(false);
			
			// Starts at the parent of the last heap position (1-based m+1) or just after it; a
			// position with no child in range leaves HeapBuild2's loop without running.
			k = (m/2)+1;
			setSourceColor(4);
			notifyBusinessObj(false);
			
			while (k >= 1) {
				setSourceColor(5);
				notifyBusinessObj(false);
				HeapBuild2(k,m+1,0);
				// The legend label is rewritten to show the current 1-based sift range.
				laLegend[4][0] = "Bereich(" + k + "," + (m+1) +")";
				
				setAreaColor(k-1,m);
				setSourceColor(6);
				notifyBusinessObj(false);
				k--;
				setSourceColor(7);
				notifyBusinessObj(false);	
				setSourceColor(8);
				notifyBusinessObj(false);	
			}
			
			int length = laData.length;
			setSourceColor(9);
			notifyBusinessObj(false);
			
			// The swap is skipped in the last round, so the key-th smallest value stays at the
			// root instead of being removed.
			if ((laData.length-m) < tnKey) {
				
				setDataColor(0,m,Co_SwapColor);
				laLegend[0][2] = new Integer(((Integer) laLegend[0][2]).intValue()+1);
				
				setSourceColor(10);
				
				Integer lnTemp = (Integer) laData[m][0];
				Color loTempColor = (Color) laData[m][1];
				notifyBusinessObj(false);
				
				setSourceColor(11);
				
				laData[m][0] = laData[0][0];
				laData[m][1] = laData[0][1];
				notifyBusinessObj(false);
				laData[0][0] = lnTemp;
				laData[0][1] = loTempColor;
				setSourceColor(12);
				notifyBusinessObj(false);
				
				setDataColor(0,m,Co_UnsortedColor);
				setAreaColor(-1,-1);
				// The removed minimum is coloured as sorted out and counted in legend row 2.
				setDataColor(m,m,Co_LookForColor);
				laLegend[2][2] = new Integer(((Integer) laLegend[2][2]).intValue()+1);
				
				setSourceColor(13);
				notifyBusinessObj(false);
				
			}
			m--;
			setSourceColor(14);
			notifyBusinessObj(false);
			
			setSourceColor(15);
			notifyBusinessObj(false);
		}
		// Position 0 is marked as found only if the loop reached the requested rank, not if it
		// stopped because m fell below 1 first.
		if ((laData.length-m) >= tnKey) setDataColor(0,0,Co_FoundColor);
		
		setSourceColor(16);
		notifyBusinessObj(true);	// notify at the end of thread
	}
	

}
