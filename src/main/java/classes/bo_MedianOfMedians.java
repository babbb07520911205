/*
 * Animates finding the i-th smallest value with the median-of-medians method. runAlgorithm runs
 * the selection twice: a silent pass records the answer, the step count and the deepest recursion,
 * then a visible pass redraws everything from scratch. computeIsmallest and getMedianOfMedians
 * call each other: groups of five yield medians, their median becomes the pivot, sortMedian
 * partitions around it, and the search recurses into one side. The display lives in laData, a flat
 * list of cells split into lines by -11 separators, one line per recursion depth. In laData, -10
 * marks an empty cell, and getLine, first and last locate a line's values.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;

import java.awt.Color;
import java.util.Vector;

public class bo_MedianOfMedians extends ac_Algorithm {
	/**
	 * Total step count measured by the silent pass; isLast compares temp_ against it to recognise
	 * the final step.
	 */
	private int maxSteps_ = 1;
	/**
	 * Step counter, raised at partition, group and median steps; reset to 1 before the visible
	 * pass.
	 */
	private int temp_ = 1;
	/**
	 * Debug output in printIfReady starts only once temp_ reaches this step.
	 */
	private int begin_ = 1;
	/**
	 * Recursion levels entered through the list of medians; together with splitRecDepth_ it gives
	 * currentDepth, the display line in use.
	 */
	private int recdepth_ = 0;
	/**
	 * Recursion levels entered by recursing into one side of a partition.
	 */
	private int splitRecDepth_ = 0;
	/**
	 * Value of splitRecDepth_ saved when a medians recursion starts, so the partition lines opened
	 * below it can be erased back to this level.
	 */
	private int formerSplitRecDetpth_ = 0;
	
	/**
	 * Set while inside a medians recursion, so nested calls do not overwrite
	 * formerSplitRecDetpth_.
	 */
	private boolean isInRecursion = false;
	/**
	 * False during the silent pass, where it suppresses every notifyBusinessObj call.
	 */
	private boolean visualize = false;
	/**
	 * Answer from the silent pass; the visible pass compares against it to colour the final
	 * result.
	 */
	private int solution = 0;
	/**
	 * Number of display lines below the first. It starts at 10 for the silent pass, is zeroed
	 * there, and grows to the deepest currentDepth reached, which then sizes laData for the
	 * visible pass.
	 */
	private int maximalRec_ = 10;
	
	Color resultColor = new Color (152,150,150);
	
	private boolean debug = false;

	String text_ = new String("");
	

	public bo_MedianOfMedians (if_Algorithms toBusinessObj, Object [][] taData, int [] taSearch ) {
		super( toBusinessObj, taData, taSearch );

		laLegend = new Object[][]{ 	{new String("Pivotelement")						, Color.blue				, new Integer(-1)},
									{new String("5erGruppenMedian")					, Co_LookForColor			, new Integer( -1)},
									{new String("T(7N/10)")										, Color.yellow 	, new Integer( -1)},
									{new String("T(N/5)")										, Color.green 	, new Integer( -1)},
									{new String("gefunden")                          , resultColor, new Integer( -1)},
									{new String("                               Median of Medians: unsortiert, C(max)=O(n)")				,Co_UnsortedColor    ,new Integer("0")},
									{new String("Vergleichslinie")				, Co_SortCmpLineColor    , new Integer( "0" )},
									{new String("Schritt")					, Co_LineColor    , new Integer( "0" )},
									{new String("Schrittanzahl")					, Co_LineColor    , new Integer( "0" )},
	};
		// Pseudo-code shown beside the animation; the trailing numbers are the indices passed to
		// setSourceColor to highlight a line.
		laSource = new Object[][] { { new String("Ismall (data, i){")			, Co_DefaultColor	,new Boolean(true)}, 					//0	
									{ new String(" if(data.length >5){") 		, Co_DefaultColor	, new Boolean(false)},					//1
									{ new String("        grps:= data.getGroups;") 		, Co_DefaultColor	, new Boolean(false)},				//2
									{ new String("        ms[] = new int[grps.length];") 		, Co_DefaultColor	, new Boolean(false)},		//3
									{ new String("        for(g :grps){") 		, Co_DefaultColor	, new Boolean(false)},					//4
									{ new String("                ms[k] = Ismall(g, g.length/2 + 1 );") 		, Co_DefaultColor	, new Boolean(false)},	//5
									{ new String("                k++;") 		, Co_DefaultColor	, new Boolean(false)},						//6
									{ new String("        }") 		, Co_DefaultColor	, new Boolean(false)},								//7
									{ new String("        mom:= Ismallest(ms, ms.length/2 +1 );") 	, Co_DefaultColor	, new Boolean(true)},	//8
									{ new String("        elementSwap(data,mom);") 			, Co_DefaultColor	, new Boolean(true)},					//9
									{ new String("        n = data.getPosition(mom);") 			, Co_DefaultColor	, new Boolean(false)},	//10
									{ new String("        if(i<n+1){") 			, Co_DefaultColor	, new Boolean(false)},					//11
									{ new String("                Ismall(data[0...n-1],i);") 			, Co_DefaultColor	, new Boolean(false)},//12
									{ new String("        }") 			, Co_DefaultColor	, new Boolean(false)},								//13
									{ new String("        else if(i>n+1){") 			, Co_DefaultColor	, new Boolean(false)},				//14
									{ new String("                Ismall(data[n+1\u2026data.length-1],n-i-1);") 			, Co_DefaultColor	, new Boolean(false)},//15
									{ new String("        }") 			, Co_DefaultColor	, new Boolean(false)},								//16
									{ new String("        else return mom;") 			, Co_DefaultColor	, new Boolean(true)},				//17
									{ new String("}") 			, Co_DefaultColor	, new Boolean(false)},									//18
									{ new String(" else{") 		, Co_DefaultColor	, new Boolean(false)},									//19
									{ new String("        return sort(data)[i-1];") 		, Co_DefaultColor	, new Boolean(true)},					//20
									{ new String("   }") 		, Co_DefaultColor	, new Boolean(false)},									//21
									{ new String("}") 			, Co_DefaultColor	, new Boolean(false)},									//22
	
	};
	}		

	public void runAlgorithm () throws StopThreadException, CloneNotSupportedException {
		

		// Reads column 0 of the input into ints and keeps a copy, because the silent pass sorts
		// and swaps its array in place.
		int[] arr = new int[laData.length];
		
		for (int i = 0; i < arr.length; i++) {
			arr[i] = ((Integer)laData[i][0]).intValue();
		}
		
		int[] arr2 = copyPart( arr, 0, arr.length-1);
			
		// first pass without visualization determines the solution and step count
		visualize = false;

		solution = run(arr, laSearch[0]);
		// Carry the measured step count over and reset every counter, so the visible pass starts
		// at depth 0 and step 1.
		maxSteps_ = temp_;
		temp_ = 1;
		recdepth_ = 0;
		splitRecDepth_ = 0;
		formerSplitRecDetpth_ = 0;
		isInRecursion =false;
		visualize = true;
		run(arr2, laSearch[0]);
	}
	
	/**
	 * Rebuilds laData as maximalRec_+1 lines of arr2.length cells, each line followed by a -11
	 * separator, with every value cell emptied to -10 and its other columns zeroed.
	 */
	private int run(int[] arr2, int i) throws StopThreadException{
		 laData = new Object[(arr2.length+1)*(maximalRec_+1)][10];
			for (int l = 0; l < laData.length; l++) {
				laData[l][0] = -10;
				setDataColor( l, l, Co_UnsortedColor );
				laData[l][2] = 0;
				laData[l][3] = 0;
				laData[l][4] = 0;
				laData[l][5] = 0;
				laData[l][6] = 0;
				laData[l][7] = 0;
				laData[l][8] = 0;
				laData[l][9] = 0;
			}
			int t = 0;
			// Separator positions: for length 6 they land at 6, 13, 20 and so on, so line l begins
			// at l*(length+1).
			for (int l = 1; l <= maximalRec_+1; l++){
				if (l > 1) {
					laData[arr2.length*l+t][0] = -11;
				} else {
				laData[arr2.length*l][0] = -11;
				}
				t = l;
			}
		// Zeroed only on the silent pass, after the buffer was sized, so that pass records the
		// true deepest level in maximalRec_.
		if (!visualize) {
			maximalRec_ = 0;
		}
		 for (int k = 0; k < arr2.length; k++) {
			 laData[k][0] = arr2[k];
		 }
		 
		return computeIsmallest(arr2, i);
	}


	/**
	 * Returns the i-th smallest value of arr, with i counted from 1, and draws each step on line
	 * currentDepth. Arrays of more than five values are partitioned around the median of medians
	 * and the search recurses into one side; smaller arrays are sorted directly.
	 */
	public int computeIsmallest(int[] arr, int i) throws StopThreadException {

		setSourceColor(0);
		showInHistory(currentDepth());
		notifyBusinessObj(false);

		
		// The line's first cell keeps the sought rank (column 6) and the depth (column 7) for the
		// display.
		laData[getLine(currentDepth())][6] = i;
		laData[getLine(currentDepth())][7] = currentDepth();
		int n = 0;
		
		setSourceColor(1);
		notifyBusinessObj(false);
		
		if (arr.length > 5) {
			
			
			int med = getMedianOfMedians(arr);
			
			
			
			showInHistory(currentDepth());
			removeCompLines(currentDepth());
			setDefaultColor(currentDepth());
			temp_++;
			int k = 0;
			// Find where the pivot sits; setting j to arr.length ends the loop at the first match.
			for (int j = 0; j < arr.length; j++) {
				if (arr[j] == med) {
					k = j;
					j = arr.length;
				}
			}
			setDataColor(first(currentDepth()) + k, first(currentDepth()) + k,Co_CmpColor);
			setSourceColor(9);
			notifyBusinessObj(false);
			// Move the pivot to the last slot, as sortMedian requires, and mirror the swap in the
			// displayed cells, whose index is first(currentDepth()) plus the array index.
			swap( arr, k, arr.length-1 );
			setDataColor(first(currentDepth()) + k, first(currentDepth()) + k,Co_SwapColor);
			setDataColor(first(currentDepth()) + arr.length-1, first(currentDepth()) + arr.length-1, Co_SwapColor);
			notifyBusinessObj(false);
			
			Object o1 = laData[first(currentDepth()) + k][0];
			Object o2 = laData[first(currentDepth()) + arr.length - 1][0];
			laData[first(currentDepth()) + k][0] = o2 ;
			laData[first(currentDepth()) + arr.length - 1][0] = o1;
			
			notifyBusinessObj(false);
			setDataColor(first(currentDepth()) + k, first(currentDepth()) + k, Co_UnsortedColor);
			setDataColor(first(currentDepth()) + arr.length-1, first(currentDepth()) + arr.length-1,Co_CmpColor);
				
			// n is the pivot's final index: with 12 distinct values of which 4 are at most the
			// pivot, n is 3.
			n = sortMedian(arr,med);
			
			setSourceColor(10);
			notifyBusinessObj(false);
	
		}	
		// Base case: sort in place and take index i-1, so [9,4,7] with i=2 yields 7.
		if (arr.length<=5) {
			setSourceColor(19);
			notifyBusinessObj(false);
			// isLast holds only when the value matches the silent pass's answer and the step
			// counter exceeds the total minus two, so only the final result gets resultColor and a
			// forced view update.
			boolean isLast = ((sortPart(arr,0,arr.length-1))[i-1] == solution  && temp_ > maxSteps_-2);
			setSourceColor(20);
			// The last value cell of the line shows the found value (column 3) and the array size
			// (column 5).
			laData[last(currentDepth())-1][3] = (sortPart(arr,0,arr.length-1))[i-1];
			laData[last(currentDepth())-1][5] = arr.length;
			
			for (int k = first(currentDepth()); k <= last(currentDepth()); k++) {
				if( ((Integer)laData[k][0]).intValue() ==(sortPart(arr,0,arr.length-1))[i-1] ) {
					if(isLast) {
						setDataColor(k, k, resultColor);
					}
					else {
						setDataColor(k, k, Co_CmpColor);
					}
					break;
				}
			}
			if(isLast){
				notifyBusinessObj(true);
			}
			else{
				notifyBusinessObj(false);
			}
			
			// Leaving the outermost medians recursion: erase the partition lines opened below it,
			// down to the level saved in formerSplitRecDetpth_.
			if(recdepth_ == 1){ 
				isInRecursion = false;
				while(splitRecDepth_ > formerSplitRecDetpth_){

					eraseLine(currentDepth());
					splitRecDepth_--;
				}
			}
			
			// Lines of intermediate results are cleared; the line with the final answer stays
			// visible.
			if(!isLast) {
				eraseLine(currentDepth());
			}
			
			// Undo one medians level, unless none is open.
			if(recdepth_ != 0){
				recdepth_--;
			}

			return (sortPart(arr,0,arr.length-1))[i-1];
			
		} else {
			// The pivot has rank n+1. With n=5 and i=3, the five values left of the pivot are
			// searched for the same rank.
			if(i < (n+1)) {
				
				setSourceColor(11);
				notifyBusinessObj(false);
				setSourceColor(12);	
				notifyBusinessObj(false);
				// Copy the left part onto the next line, aligned under its parent's cells.
				for (int k = 0; k < n; k++) {
					laData[getLine(currentDepth()+1)+(first(currentDepth())-getLine(currentDepth())) + k][0] = arr[k];
				}
				splitRecDepth_++;
				// Record the deepest line reached, which sizes laData for the visible pass.
				if (recdepth_+splitRecDepth_ > maximalRec_) {
					maximalRec_ = (recdepth_+splitRecDepth_);
				}
				laData[getLine(currentDepth())][8] = -1; //Löscht Pfeil, da nun die Rekursion einen neuen aufbaut
				laData[getLine(currentDepth())][6] = i;
				laData[getLine(currentDepth())][7] = currentDepth();
				return computeIsmallest(copyPart(arr, 0, n-1), i);
	
			} else if(i > (n+1)) {
				
				// Right side: with n=5 and i=9, the values after the pivot are searched for rank
				// 9-5-1=3.
				setSourceColor(11);
				notifyBusinessObj(false);
				setSourceColor(14);
				notifyBusinessObj(false);
				setSourceColor(15);
				notifyBusinessObj(false);
				for (int k = n+1; k < arr.length; k++) {
					laData[getLine(currentDepth()+1)+(first(currentDepth())-getLine(currentDepth())) + k][0] = arr[k];
				}
				splitRecDepth_++;
				if (recdepth_+splitRecDepth_ > maximalRec_) {
					maximalRec_ = (recdepth_+splitRecDepth_);
				}
				laData[getLine(currentDepth())][8] = -1; //Löscht Pfeil, da nun die Rekursion einen neuen aufbaut
				laData[getLine(currentDepth())][6] = i - n - 1;
				laData[getLine(currentDepth())][7] = currentDepth();
				return computeIsmallest(copyPart(arr,n+1, arr.length-1), i - n - 1);
	
			} else {
				
				// i equals n+1, so the pivot itself is the answer.
				setSourceColor(11);
				notifyBusinessObj(false);
				setSourceColor(14);
				notifyBusinessObj(false);
				setSourceColor(17);
				notifyBusinessObj(false);
	
	
				boolean isLast = ((sortPart(arr,0,arr.length-1))[i-1] == solution  && temp_ > maxSteps_-2);
				setDataColor(first(currentDepth()) + n,first(currentDepth()) + n,Co_CmpColor);
				
				laData[last(currentDepth())-1][3] = arr[n];
				laData[last(currentDepth())-1][5] = arr.length;
				notifyBusinessObj(false);
				
				if(!isLast) {
					notifyBusinessObj(false);
				}
				else {
					setDataColor(first(currentDepth()) + n,first(currentDepth()) + n,resultColor);
					notifyBusinessObj(true);
				}
				// A pivot result ends the search at this level, so pending partition lines are
				// erased unless this is the final answer.
				isInRecursion = false;
				if(recdepth_ != 0 && !isLast) {
					while(splitRecDepth_ > formerSplitRecDetpth_){
						eraseLine(currentDepth());
						splitRecDepth_--;
					}
				}
				
				if(!isLast) {
					eraseLine(currentDepth());
				}
	
				setSourceColor(17);
				recdepth_--;
	
				return arr[n];

				
			}
		}
		
		
	}
		
	
	
	
	/**
	 * For more than five values, returns the middle-ranked group median via computeIsmallest,
	 * drawing the groups and the medians line. For five or fewer, sorts arr in place and returns
	 * its median, which is how each group's median is found.
	 */
	private int getMedianOfMedians(int[] arr) throws StopThreadException {
		int[] medians;
		// One slot per full group of five, plus one for a remainder: 12 values give 12/5=2 full
		// groups and 3 medians. Math.ceil receives an already truncated int quotient, so it
		// changes nothing.
		if ( arr.length % 5 == 0 ) {
			medians = new int[(int)Math.ceil(arr.length / 5 )];
		}
		else {
			medians = new int[(int)Math.ceil(arr.length / 5 ) + 1]; //größe ggf. ausgleichen
		}
		if(arr.length > 5) {
			temp_++;
			for (int i = 0; i <= Math.ceil(arr.length/5); i++){
				if (i < Math.ceil(arr.length/5) ){
					// Column 4 marks the last cell of each full group for the display.
					laData[first(currentDepth()) + 5*i + 4][4] = 1;
				}
			}
			setSourceColor(2);

			notifyBusinessObj(false);
			setSourceColor(3);
			notifyBusinessObj(false);
			for (int i = 0; i <= Math.ceil(arr.length/5); i++) {
				
				if(i < Math.ceil(arr.length/5) ) {
					
					temp_++;
					// The sorted five-value copy takes the else branch below, which returns its
					// index 2.
					medians[i] = getMedianOfMedians(sortPart(copyPart(arr, 5*i, 5*i+4),0,4));
					
				
					
					int m = 0;
					// Locate the displayed cell holding this median so it can be highlighted; the
					// last matching cell wins.
					for(int k = (first(currentDepth()) + 5*i); k <= (first(currentDepth()) + 5*i+4) ; k++){
						if(laData[k][0].equals(medians[i])) {
							m = k;
						}
					}
					setSourceColor(4);

					notifyBusinessObj(false);
					
					// Highlights the pseudo-code lines of a call on a small group, while the
					// median itself was computed directly above.
					setSourceColor(5);
					notifyBusinessObj(false);
					setSourceColor(0);
					notifyBusinessObj(false);
					setSourceColor(1);
					notifyBusinessObj(false);
					setSourceColor(19);
					notifyBusinessObj(false);
					setSourceColor(20);
					setDataColor(m,m, Co_LookForColor);
					laData[first(currentDepth()) + 5*i + 4][3] = medians[i];
					laData[first(currentDepth()) + 5*i + 4][5] = 5;
					notifyBusinessObj(false);
					setSourceColor(6);
					notifyBusinessObj(false);
					
					

				}
				
				// remaining group with fewer than five elements
				else if(i == Math.ceil(arr.length/5) && Math.ceil(arr.length % 5) != 0.0) {
					
					
					// Remainder group: 12 values give i=2 and test=10+2-1=11, the last index, so
					// the copy spans indices 10 and 11.
					int test = 5*i + arr.length % 5 -1; 
					
					int[] qi3b = sortPart(copyPart(arr, 5*i, test),0,test-5*i);
					
					temp_++;
					
					medians[i] = getMedianOfMedians(qi3b);
					
					
					int m = 0;
					for(int k = (first(currentDepth()) + 5*i); k <= (first(currentDepth()) + 5*i+4) ; k++){
						if(laData[k][0].equals(medians[i])) {
							m = k;
						}
					}
					notifyBusinessObj(false);
					
					setSourceColor(4);
					notifyBusinessObj(false);
					setSourceColor(5);
					notifyBusinessObj(false);
					
					setSourceColor(20);
					setDataColor(m,m, Co_LookForColor);
					
					// The remainder's result is written at its last cell, together with the
					// remainder's size.
					laData[first(currentDepth()) + test][3] = medians[i];
					laData[first(currentDepth()) + test][5] = arr.length % 5;
					notifyBusinessObj(false);
					setSourceColor(6);
					notifyBusinessObj(false);

				}
				
				
			}
			
			// Only the outermost medians recursion saves the split depth to return to.
			if(!isInRecursion) {
				
				formerSplitRecDetpth_ = splitRecDepth_;
			}
			recdepth_++;
			
			if (recdepth_+splitRecDepth_ > maximalRec_) {
				maximalRec_ = (recdepth_+splitRecDepth_);
			}
			isInRecursion = true;
			temp_++;
			
			
			for (int i = 0; i < medians.length; i++) {
				// The medians go on the new line, at the same leading offset as the parent's
				// values.
				laData[getLine(currentDepth()) + first(currentDepth()-1) - getLine(currentDepth()-1) + i][0] = medians[i];
				
				setDataColor(getLine(currentDepth()) + first(currentDepth()-1) - getLine(currentDepth()-1) + i, getLine(currentDepth()) + first(currentDepth()-1) - getLine(currentDepth()-1) + i, Co_LookForColor);
				
			}	
			// Rank of the middle median: 3 medians give 3/2=1 and ceil(1.1)=2; 2 medians also give
			// 2, the upper one.
			laData[getLine(currentDepth())][6] = (int) Math.ceil(medians.length/2+0.1) ;
			laData[getLine(currentDepth())][7] = currentDepth();
			// Column 8 flags the line's arrow; the partition branches set it to -1.
			laData[getLine(currentDepth())][8] = 1;
			setSourceColor(8);
			showInHistory(currentDepth());
			notifyBusinessObj(false);	
			setDefaultColor(currentDepth());

			return computeIsmallest(medians, (int) Math.ceil(medians.length/2+0.1) );	

	
		} else {
			// Sorted in place; index ceil(length/2+0.1)-1 is 2 for five values and 1 for two, so
			// even counts take the upper middle.
			sortPart(arr, 0, arr.length-1);
			int median = arr[(int) Math.ceil(arr.length/2+0.1) - 1];
			
			return median;
		}	
		
	}

	
	/**
	 * Copies arr[start..end], both ends inclusive; end = start-1 gives an empty array.
	 */
	private int[] copyPart(int[] arr, int start, int end) {
		int[] result = new int[end - start + 1];
		for (int i = start; i <= end; i++) {
			result[i-start] = arr[i];
		}
		return result;
	}
	
	/**
	 * Bubble sort of arr[start..end] in place; it returns the same array, so callers can sort and
	 * index in one expression.
	 */
	private int[] sortPart(int[] arr, int start, int end) {
		for (int n = end; n > start; --n) {
			for (int i = start; i < n; ++i) {
			    int left = arr[i];
			    int right = arr[i+1];
			    if (right < left) {
			      arr[i] = right;
			      arr[i+1] = left;

			    }
			}
		}
		return arr;
	}
	
	/**
	 * Partitions arr around median, which the caller placed in the last slot, mirroring every swap
	 * in laData. Returns the count of values at most median minus one, which is the pivot's final
	 * index when values are distinct.
	 */
	private int sortMedian(int[] arr, int median) throws StopThreadException{
		Vector<Integer> smaller = new Vector<Integer>();
		int i;
		for (i = 0; i < arr.length; i++) {
			if (arr[i] <= median) {
				smaller.add(arr[i]);
			}
		}
		
		// Scan only up to length-2, leaving the pivot in place: i stops at a value above the
		// pivot, j at one below it, and such a pair is swapped.
		i = 0;
		int j = arr.length-2;
		
		while(i < j){

			while (arr[i] <= median && i < arr.length-1){
				i++;
			}
			
			while (arr[j] >= median && j > 0) {
				j--;
			}
			
			if(i<j) {

				setDataColor(first(currentDepth()) + i,first(currentDepth()) + i,Co_SwapColor);
				setDataColor(first(currentDepth()) + j,first(currentDepth()) + j,Co_SwapColor);
				
				notifyBusinessObj(false);
				
				int valueI = arr[i]; 
				int valueJ = arr[j];	
					
				arr[i] = valueJ; 
				arr[j] = valueI; 
				
				Object o1 = laData[first(currentDepth()) + i][0];
				Object o2 = laData[first(currentDepth()) + j][0];
				
				laData[first(currentDepth()) + i][0] = o2 ;
				laData[first(currentDepth()) + j][0] = o1;

				notifyBusinessObj(false);
				setDataColor(first(currentDepth()) + i,first(currentDepth()) + i,Co_UnsortedColor);
				setDataColor(first(currentDepth()) + j,first(currentDepth()) + j,Co_UnsortedColor);

			} 
		}

	
		// Move the pivot into the first slot holding a larger value. For [7,2,9,4,8,5], one swap
		// gives [4,2,9,7,8,5], the scans stop at i=2, and 9 trades with 5, giving [4,2,5,7,8,9]
		// and a return value of 2.
		if(arr[i] > median){

			swap( arr, i, arr.length-1 );
			
			Object o1 = laData[first(currentDepth()) + i][0];
			Object o2 = laData[first(currentDepth()) + arr.length - 1][0];
			
			setDataColor(first(currentDepth()) + i,first(currentDepth()) + i,Co_SwapColor);
			setDataColor(first(currentDepth()) + arr.length-1,first(currentDepth()) + arr.length-1, Co_SwapColor);
			
			notifyBusinessObj(false);

			laData[first(currentDepth()) + i][0] = o2 ;
			laData[first(currentDepth()) + arr.length - 1][0] = o1;
			
			
			setDataColor(first(currentDepth()) + i,first(currentDepth()) + i,Co_CmpColor);
			setDataColor(first(currentDepth()) + arr.length-1,first(currentDepth()) + arr.length-1,Co_UnsortedColor);
			
			notifyBusinessObj(false);

		}
		
		temp_++;
		return (smaller.size() - 1);
		
	}
	
	private String printArray(int[] arr) {
		String result = new String("");
		for (int j = 0; j < arr.length; j++) {
			result = result.concat(" " + arr[j]);
		}
		return result;
	}
	
	/**
	 * Prints message only in debug mode from step begin_ on, indenting every line by recursion
	 * depth; text_ is cleared either way.
	 */
	private void printIfReady(String message) {
		if( debug && temp_ >= begin_) {
			System.out.println(getRecTab() + message.replace("\n", "\n" + getRecTab()));
		}
		text_ = "";
	}
	
	/**
	 * Two tabs per medians level, or empty when debug is off.
	 */
	private String getRecTab() {
		String tab = "";
		if(debug) {
			tab = new String("");
			for (int k = 0; k < recdepth_; k++) {
				tab += "\t\t";
			}
			return tab;
		}
		return tab;
		
	}
	
	private void swap(int[] arr, int i, int j) {
		int valueI = arr[i]; 
		int valueJ = arr[j];	
		arr[i] = valueJ; 
		arr[j] = valueI; 
	}
	
	/**
	 * Debug dump of column 0, one display line per output line.
	 */
	private void printData() {
		
		if(debug) {
			System.out.print("\n\n");
			for (int i = 0; i < laData.length; i++) {
				if (laData[i][0].equals(-11)) {
					System.out.print(laData[i][0] + "\n");
				} else {
					System.out.print(laData[i][0] + " ");
				}
			}
		System.out.println("\n");
		
		}
	}
	private int getLine(int i) {
		int j = 0;
		int k = 0;
		for (k = 0; k < laData.length && j!=i ; k++) {
			if(laData[k][0].equals(-11)) {
				j++;
			}
			
		}
		return k;	
		
	}
	
	/**
	 * Clears line i's header columns 6 to 9, empties its cells to -10 with columns 3 and 5 zeroed
	 * up to the separator, and resets its colours.
	 */
	private void eraseLine(int i) {
		int k = 0;
		k = getLine(i);
		laData[k][6] = 0;
		laData[k][7] = 0;
		laData[k][8] = 0;
		laData[k][9] = 0;
		while (!laData[k][0].equals(-11)) {
			laData[k][0] = -10;
			laData[k][3] = 0;
			laData[k][5] = 0;
			k++;
		}
		setDefaultColor(i);
	}
	
	/**
	 * Skips leading empty cells, so lines aligned under a parent's offset still yield their first
	 * value.
	 */
	private int first(int i) {
		int k;
		
		k = getLine(i);

		while (laData[k][0].equals(-10)) {
			k++;
		}

		return k;	
		
	}
	
	/**
	 * Index just past the last value, at the next empty cell or separator; callers use last-1 for
	 * the final value cell.
	 */
	private int last(int i) {
		int k = first(i);  
		while (!laData[k][0].equals(-10) && !laData[k][0].equals(-11)) {
			k++;
		}
		
		return k;
	}
	
	/**
	 * Colours every cell of line i, since getLine(i+1)-1 is line i's separator.
	 */
	private void setDefaultColor(int i) {
		for (int k = getLine(i); k < getLine(i + 1)-1 ; k++) {
			
			setDataColor(k, k, Co_UnsortedColor);
		}
		
	}
	
	/**
	 * Clears the found-value, group-end and size columns of line i.
	 */
	private void removeCompLines(int i) {
		for (int k = getLine(i); k < getLine(i + 1)-1 ; k++) {
			
			laData[k][3] = 0;
			laData[k][4] = 0;
			laData[k][5] = 0;
		}
		
	}
	/**
	 * Only one line at a time has column 9 set, marking the line shown in the history.
	 */
	private void showInHistory(int i) {
		for (int k = 0; k < laData.length; k++) {
			laData[k][9] = 0;
		}
		laData[getLine(i)][9] = 1;
	}
	
	/**
	 * Depth counts both kinds of recursion, so every nested call draws on its own line.
	 */
	private int currentDepth() {
		return (recdepth_ + splitRecDepth_);
	}
	
	/**
	 * Forwards only in the visible pass, so the silent pass produces no view updates.
	 */
	public void notifyBusinessObj( boolean tlForceNotifyView ) throws StopThreadException{
		if(visualize) {
			super.notifyBusinessObj(tlForceNotifyView);
		}
	}
	
	/**
	 * Number of -11 separators in arr.
	 */
	public static int countLines(Object[][] arr) {
		int k = 0;
	
		for (int i = 0; i < arr.length; i++) {
			if(arr[i][0].equals(-11)) {
				k++;
			}
			
		}
		return k;	
		
	}

}
