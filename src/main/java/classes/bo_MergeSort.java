/*
 * Animates a stable, in-place merge sort over the rows of laData, where each row holds an Integer
 * value in slot 0 and its display Color in slot 1. The constructor fills laLegend with labelled
 * counters and laSource with the pseudo-code being shown. runAlgorithm sorts the whole range
 * through the recursive MergeSort3. Before each step, MergeSort3 highlights a pseudo-code line
 * with setSourceColor and then reports an intermediate step with notifyBusinessObj(false). The
 * final notifyBusinessObj(true) marks the end of the run.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

import java.awt.Color;

public class bo_MergeSort extends ac_Algorithm implements if_Constants, if_ChildThread {
	
	public bo_MergeSort(if_Algorithms toBusinessObj, Object[][] taData) {
		super(toBusinessObj, taData);

		// Each row is label, colour and counter: MergeSort3 increments row 0 once per adjacent
		// swap, row 1 once per merge comparison and row 2 once per element coloured as partly
		// sorted.
		laLegend = new Object[][] {
				{new String("tauschen"), Co_SwapColor, new Integer("0")},
				{new String("vergleichen"), Co_CmpColor, new Integer("0")},
				{new String("teilsortiert"), Co_SortedColor, new Integer("0")},
				{new String("MergeSort: stabile Version, C(min)=C(mittel)=C(max)=O(n log n)"), Co_Header, new Integer("0")},
				{new String("Vergleichslinie"), Co_SortCmpLineColor, new Integer("0")},
				{new String("Schritt"), Co_LineColor, new Integer("0")},
				{new String("Schrittanzahl"), Co_LineColor, new Integer("0")}
		};
		
		// The row index of each pseudo-code line is the number that MergeSort3 passes to
		// setSourceColor, so reordering these rows would highlight the wrong line.
		laSource = new Object[][] {
				{new String("MergeSort(int bottom, int top) {"), Co_DefaultColor, new Boolean(true)},
				{new String("  int mid, lower, upper;"), Co_DefaultColor, new Boolean(false)},
				{new String("  if (bottom>=top) return;"), Co_DefaultColor, new Boolean(false)},
				{new String("  mid=(bottom + top) / 2;"), Co_DefaultColor, new Boolean(false)},
				{new String("  MergeSort(bottom, mid);"), Co_DefaultColor, new Boolean(false)},
				{new String("  MergeSort(mid + 1, top);"), Co_DefaultColor, new Boolean(false)},
				{new String("  lower=mid;"), Co_DefaultColor, new Boolean(false)},
				{new String("  upper=mid+1;"), Co_DefaultColor, new Boolean(false)},
				{new String("  while((bottom<=lower)&&(upper<=top)) {"), Co_DefaultColor, new Boolean(false)},
				{new String("    if(laData[bottom]<=laData[upper]) {"), Co_DefaultColor, new Boolean(true)},
				{new String("        bottom++;"), Co_DefaultColor, new Boolean(false)},
				{new String("    }"), Co_DefaultColor, new Boolean(false)},
				{new String("    else {"), Co_DefaultColor, new Boolean(false)},
				{new String("        for(i=upper; i>=bottom; i--) {"), Co_DefaultColor, new Boolean(false)},
				{new String("          temp=laData[i];"), Co_DefaultColor, new Boolean(true)},
				{new String("          laData[i]=laData[i+1];"), Co_DefaultColor, new Boolean(false)},
				{new String("          laData[i+1]=temp;"), Co_DefaultColor, new Boolean(false)},
				{new String("        }"), Co_DefaultColor, new Boolean(false)},
				{new String("        bottom++;"), Co_DefaultColor, new Boolean(false)},
				{new String("        lower++;"), Co_DefaultColor, new Boolean(false)},
				{new String("        upper++;"), Co_DefaultColor, new Boolean(false)},
				{new String("    }"), Co_DefaultColor, new Boolean(false)},
				{new String("  }"), Co_DefaultColor, new Boolean(false)},
				{new String("}"), Co_DefaultColor, new Boolean(true)}
		};
	}
	
	
	@Override
	public void runAlgorithm() throws StopThreadException {
		// The sort covers indices 0 to length-1; after it returns, the closing brace of the
		// pseudo-code (row 23) stays highlighted while the end is reported.
		MergeSort3(0, laData.length-1);
		setSourceColor(23);
		notifyBusinessObj(true);			// notify about end of runAlgorithm
	}
	
	
	/**
	 * Sorts laData[low..high] by sorting both halves recursively and then merging them in place:
	 * instead of using a buffer, each element taken from the right half is rotated leftwards into
	 * position. Sorted-colouring and the partly-sorted counter are only updated when low is 0, so
	 * only ranges anchored at the left edge show progress.
	 */
	private void MergeSort3(int low, int high) throws StopThreadException {
		
  		int bottom, top;
		int endlow, starthigh;            // endpoints of sublists to merge
		int mid;                          // middle index splitting the two halves
		boolean llFirst = true;
		Color loUnsortedColor;
		
		// When low is 0, an element the merge steps past is already in its final relative place on
		// the left, so it keeps the sorted colour instead of being reset.
		if (low==0) loUnsortedColor = Co_SortedColor;
		else loUnsortedColor = Co_UnsortedColor;
		
		// Is there anything to sort ?
		setSourceColor(0);
		// A one-element range has nothing to highlight, so the area mark is cleared and the row's
		// third slot is set to 3, the value the inline comment calls sorted.
		if (low != high) setAreaColor(low, high);
		else {
			setAreaColor(-1, -1);
			laData[low][2] = new Integer("3");	// sorted
		}
		notifyBusinessObj(false);
		 
		bottom = low;
		top = high;
		setSourceColor(1);
		notifyBusinessObj(false);
		 
		// Were there already sorted ?
		setSourceColor(2);
		notifyBusinessObj(false);
		// A single element at index 0 is the first sorted cell and is counted once; other
		// single-element ranges return without colouring.
		if (bottom >= top) {
			if (low == 0) {
				setDataColor(low, low, Co_SortedColor);
				laLegend[2][2] = new Integer(((Integer) laLegend[2][2]).intValue()+1);
			}
			
		}
		if (bottom >= top) return;
		
		// Integer division puts the extra element in the left half: for 0..4, mid is 2, giving
		// halves 0..2 and 3..4.
		mid = (bottom + top) / 2;
		setSourceColor(3);
		notifyBusinessObj(false);

		// Sort lower half of array, from laData[bottom] to laData[mid]
		setSourceColor(4);
		notifyBusinessObj(false);
		MergeSort3(bottom, mid);
		// The recursive call repaints the area for its own sub-range, so the area for low..high is
		// set again before the next step.
		setAreaColor(low, high);
		
		 
		// Sort upper half of array, from laData[mid + 1] to laData[top]
		setSourceColor(5);
		notifyBusinessObj(false);
		MergeSort3(mid + 1, top);
		setAreaColor(low, high);
		
		// Initialize indices for merge loop
		endlow = mid;
		setSourceColor(6);
		notifyBusinessObj(false);
		starthigh = mid + 1;
		setSourceColor(7);
		notifyBusinessObj(false);
		setSourceColor(8);
		notifyBusinessObj(false);
		 
		// Merge loop - main logic
		// While lower list and upper list are not exhausted ...
		while (bottom <= endlow && starthigh <= top) {
			if (llFirst != true) {
		 		setSourceColor(8);
				notifyBusinessObj(false);
			}
		 	llFirst = false;
			
			// save old colors
			Color loBottom = (Color) laData[bottom][1];
			Color loStarthigh = (Color) laData[starthigh][1];
			
			// compare laData[bottom] with laData[starthigh]
			setDataColor(bottom, starthigh, Co_CmpColor);
			laLegend[1][2] = new Integer(((Integer) laLegend[1][2]).intValue() + 1);
			setSourceColor(9);
			notifyBusinessObj(false);
			
			// bottom schon eingeordnet ?
			if (((Integer) laData[bottom][0]).compareTo(((Integer) laData[starthigh][0])) > 0) {
				// Nein
				// reset to old colors
				setDataColor(bottom, bottom, loBottom);
				setDataColor(starthigh, starthigh, loStarthigh);

				// Shift the [starthigh] value down to position [bottom]
				// Shift all in between up by one position
				setSourceColor(12);
				notifyBusinessObj(false);
				// Swapping adjacent pairs from starthigh-1 down to bottom carries the right-hand
				// value down to bottom and shifts bottom..starthigh-1 up by one.
				for (int counter = starthigh - 1; counter >= bottom; counter--) {
					setSourceColor(13);
					notifyBusinessObj(false);
					// swap
					Integer lnTemp = (Integer) laData[counter][0];

					// set swap color
					setDataColor(counter, counter+1, Co_SwapColor);
					laLegend[0][2] = new Integer(((Integer) laLegend[0][2]).intValue() + 1);
					Color loTempColor = (Color) laData[counter][1];
					setSourceColor(14);
					notifyBusinessObj(false);

					// do swap
					// save color
					Color loCounter = (Color) laData[counter][1];
					
					laData[counter][0] = laData[counter + 1][0];
					laData[counter][1] = laData[counter + 1][1];
					setSourceColor(15);
					notifyBusinessObj(false);
					
					laData[counter + 1][0] = lnTemp;
					laData[counter + 1][1] = loTempColor;
					setSourceColor(16);
					notifyBusinessObj(false);
					// reset swap color
					setDataColor(counter, counter+1, Co_UnsortedColor);
					if (low == 0) {
						setDataColor(counter + 1, counter + 1, Co_SortedColor);
						// The partly-sorted counter rises at most once per rotation, on the last
						// swap at bottom, and only when that cell was not already sorted-coloured.
						if (loCounter != Co_SortedColor && counter==bottom) laLegend[2][2] = new Integer(((Integer) laLegend[2][2]).intValue() + 1);
					}
				}
				// move one index
				setDataColor(bottom, bottom, loUnsortedColor);
				setSourceColor(17);
				notifyBusinessObj(false);
				// The left run has grown by one element and the right run has shrunk by one, so
				// bottom, endlow and starthigh all move up together.
				bottom++;
				setSourceColor(18);
				notifyBusinessObj(false);
				endlow++;
				setSourceColor(19);
				notifyBusinessObj(false);
				starthigh++;
				setSourceColor(20);
				notifyBusinessObj(false);
			} 
			else {
				setSourceColor(10);
				// Das bottom war schon eingeordnet
				setDataColor(bottom, bottom, loBottom);
				setDataColor(starthigh, starthigh, loStarthigh);
				// When the two compared cells are adjacent at the left edge, the right cell is
				// also in final relative order, so it is coloured and counted.
				if (low == 0 && starthigh == bottom+1) {
					setDataColor(starthigh, starthigh, Co_SortedColor);
					laLegend[2][2] = new Integer(((Integer) laLegend[2][2]).intValue() + 1);
				}
				notifyBusinessObj(false);
				bottom++; 
				setSourceColor(11);
				notifyBusinessObj(false);
			}
			setSourceColor(21);
			notifyBusinessObj(false);
			setSourceColor(22);
			notifyBusinessObj(false);
		} 

		// When the right run is used up first, the cells after bottom are still in order; if the
		// last cell is not yet sorted-coloured, each of them is coloured and counted here.
		if ((low==0) && (bottom != top)) {
			if ((Color) laData[top][1] != Co_SortedColor) {
				for (int i=bottom+1; i<=top; i++) {
					setDataColor(i, i, Co_SortedColor);
					laLegend[2][2] = new Integer(((Integer) laLegend[2][2]).intValue() + 1);
				}
			}
		}
		// Only the call covering the whole array colours the cell just past bottom, and only if
		// that index exists.
		if (low==0 && (bottom+1 < laData.length) && high == laData.length-1) {
			setDataColor(bottom+1, bottom+1, Co_SortedColor);
		}
		 setSourceColor(23);
		notifyBusinessObj(false);
	}
	
}
