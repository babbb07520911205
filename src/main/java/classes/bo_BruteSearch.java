package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

/**
 * Implementation of the naive search algorithm. Time complexity: m * n in
 * worst case, where m is the length of the pattern and n the length of the
 * string.
 */
public class bo_BruteSearch extends ac_Algorithm implements if_Constants,
		if_ChildThread {

	/**
	 * Constructor for the class.
	 * 
	 * @param toBusinessObj
	 *            if_Algorithms Object for the outputs.
	 * @param taData
	 *            Object [][] The zeichenkette.
	 * @param taSearch
	 *            Object [] The pattern to search for.
	 */
	public bo_BruteSearch(if_Algorithms toBusinessObj, Object[][] taData, Object[] taSearch) {
		super(toBusinessObj, taData, taSearch);

		// One legend row per data character: [0] shows the pattern aligned under it, [2] shows the
		// match mark.
		laLegend = new Object[taData.length][3];
		laSource    = new Object[][] {

				{ new String("Grober Algorithmus"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String(" "),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("i := 1;"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("j := 1;"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("repeat"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("   if( a[i] = p[i] )) then"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("      i := i + 1; j := j + 1;"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("   else"),
					Co_DefaultColor, new Boolean(true)						},
				{ new String("      i := i - j + 2; j := 1;"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("   end;"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("until (( j>M )or ( i>N ));"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("if ( j > M ) then"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("   pos := i - M;"),
					Co_DefaultColor, new Boolean(true)						},
				{ new String("else"),
					Co_DefaultColor, new Boolean(false)						},
				{ new String("   pos := -1;"),
					Co_DefaultColor, new Boolean(true)						}
								};
	}
	
	/**
	 * The numbers passed to setSourceColor are row indices of laSource and must stay in step with
	 * its order.
	 */
	public void runAlgorithm()throws StopThreadException
	{
		bruteSearch();
	}

	/**
	 * The method which calculates the inputs and write the outputs in the array.
	 */
	private void bruteSearch()throws StopThreadException {

		if(laStringSearch!=null)
		{
			// Initializing Legende
			for(int i=0; i<laStringSearch.length && i < laLegend.length; i++)
			{
				// The legend has one row per data character, so pattern characters beyond the
				// data are dropped.
				laLegend[i][0] = laStringSearch[i];
			}
			notifyBusinessObj(false);

			// Indices are 0-based while the shown pseudocode is 1-based. So i-j+1 here matches
			// i-j+2 there and restarts one past the previous start.
			int m = laStringSearch.length, n = laData.length;
			int i = 0, j = 0, pos = -1;
			setSourceColor(2);
			notifyBusinessObj(false);
			setSourceColor(3);
			notifyBusinessObj(false);
			while (j < m && i < n) {
				setSourceColor(4);
				notifyBusinessObj(false);
				setSourceColor(5);
				notifyBusinessObj(false);
				//checking, if character is not the same as designated one in laStringSearch
				//if not
				if (!laData[i][0].equals(laStringSearch[j])) //no match
				{
				    setSourceColor(7);
					laLegend[i][2] = "--";
					System.out.println(String.valueOf(i));
					notifyBusinessObj(false);
					//get rid of ||
					for(int k=0; k<laLegend.length; k++)
					{
						// Marks are cleared only after the notify above, so the failed comparison
						// is shown once.
						laLegend[k][2] = null;
					}

					i = i-j+1; j = 0;

					//clear 'LegendPanel' at character level
					for(int k=0; k<laLegend.length; k++)
					{
						laLegend[k][0] = "";
					}

					// filling the LEGENDE with the pattern beginning from i
					for (int k=0; k<laStringSearch.length && (i + k) < laLegend.length; k++)
					{
						// Realigns the pattern under the new start i. Characters beyond the data
						// are dropped.
						laLegend[i+k][0] = laStringSearch[k];
					}

					setSourceColor(8);
					notifyBusinessObj(false);
				}
				else //match
				{
					// Setzen der || Markierung im EingabeArray
					laLegend[i][2] = "||";
					System.out.println(String.valueOf(i));
					i++; j++;
					setSourceColor(6);
					notifyBusinessObj(false);
				}
				setSourceColor(9);
				notifyBusinessObj(false);
				setSourceColor(10);
			    notifyBusinessObj(false);
			}
			setSourceColor(11);
			notifyBusinessObj(false);
			if (j >= m)
			{
				setSourceColor(12);
				notifyBusinessObj(false);
				// 0-based start of the match. Data "abc" with pattern "bc" ends with i=3, so
				// pos=1.
				pos = i-m;
			}
			else
			{
				setSourceColor(13);
				notifyBusinessObj(false);
				setSourceColor(14);
				notifyBusinessObj(false);
			}
			System.out.print(pos);
			notifyBusinessObj(true);
		}
	}
	
	/**
	 * Highlight the given line of the source.
	 * 
	 * @param tnRowNumber <code>int</code> Line number.
	 */
	public void setSourceColor(int tnRowNumber)
	{
		//clears all lines of the source field
		for (int i = 0; i < laSource.length; i++)
			laSource[i][1] = Co_DefaultColor;
		
		//set color of pseudo-rows
		laSource[tnRowNumber][1] = Co_SourceColor;
	}
	
}// end class bo_BruteSearch
