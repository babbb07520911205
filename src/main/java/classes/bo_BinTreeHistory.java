package classes;

import containers.cnt_ViewHistorySS;

import interfaces.if_BinTListener;
import interfaces.if_Constants;

import java.awt.Color;

/**
 * Container that updates the viewer table after every operation.
 *
 */
public class bo_BinTreeHistory implements if_BinTListener {

	/**
	 * Viewer table for all events.
	 */
	private cnt_ViewHistorySS goTableReference;
	
	/**
	 * Information about the last input.
	 */
	private Integer lnLastInput = null;
	
	/**
	 * Constructor.
	 */
	public bo_BinTreeHistory()
	{ ; }
	
	/**
	 * It refreshes the viewer table depending on compared informations
	 */
	public boolean refreshView(Object[][] toFieldTree, bo_BinTreeDatastructure toActTree,
		boolean[] tbWireWrap, int[] tnSteps)
	{
		//now look, if the last operation is the same as last logged
		if (toFieldTree != null && lnLastInput != null)
		{
			// The last row's number equals the row count, so a refresh is skipped (returns true)
			// while the node count is unchanged, e.g. after inserting a duplicate.
			if (lnLastInput.compareTo((Integer)toFieldTree[toFieldTree.length - 1][0]) == 0) {
				return true;
			}
			else { lnLastInput = (Integer)toFieldTree[toFieldTree.length - 1][0]; }
		}
		
		// Cleared views (Stop, new input) start the next run afresh.
		if (toFieldTree == null)
			lnLastInput = null;
		// The first refresh only records the count.
		if (toFieldTree != null && lnLastInput == null)
			lnLastInput = (Integer)toFieldTree[toFieldTree.length - 1][0];
		
		//here, the refresh-method starts with creating a output-matrix
		//and then calling the refreshView-method of the viewer-panel
		goTableReference.setInitBinBaum();
		
		//copy toFieldTree in multiArray
		if (toFieldTree != null) {
				Object[][] laFieldTree = toFieldTree;
				for (int i = 0; i < laFieldTree.length; i++) {
					// One table row per node, each as value/colour pairs. Negative links are wire
					// wraps and get their own colours.
					Object[][] laData = new Object[4][2];
					laData[0][0] = laFieldTree[i][0];
					laData[0][1] = Color.black;
					laData[1][0] = laFieldTree[i][1];
					laData[1][1] = Color.black;
					laData[2][0] = laFieldTree[i][3];
					if (laFieldTree[i][3] != null &&
							((Integer)laFieldTree[i][3]).intValue() < 0)
					{ laData[2][1] = if_Constants.Co_BinLWRColor; }
					if (laFieldTree[i][3] != null &&
							((Integer)laFieldTree[i][3]).intValue() >= 0)
					{ laData[2][1] = Color.black; }
					laData[3][0] = laFieldTree[i][4];
					if (laFieldTree[i][4] != null &&
							((Integer)laFieldTree[i][4]).intValue() < 0)
					{ laData[3][1] = if_Constants.Co_BinRWLColor; }
					if (laFieldTree[i][4] != null &&
							((Integer)laFieldTree[i][4]).intValue() >= 0)
					{ laData[3][1] = Color.black; }
					goTableReference.refreshView(laData, null, null);
				}
				return false;
			}
			return false;
	}
	
	/**
	 * Reset the last saved information.
	 */
	public void resetLastHistory() {
		// Makes the next refreshView redraw even if the count is unchanged.
		lnLastInput = null;
	}
	
	/**
	 * Sets the viewer table and its columns.
	 * 
	 * @param toTableReference <code>cnt_ViewHistorySS</code> Viewer table for binary tree algorithm.
	 * @return <code>boolean</code> Always true.
	 */
	public boolean addTableReference(cnt_ViewHistorySS toTableReference)
	{
		// Must be called before refreshView, which uses this reference without a null check.
		goTableReference = toTableReference;
		String[] lsaColNames = {"Name","Inhalt","LSohn","RSohn"};
		goTableReference.setColWidth(62);
		goTableReference.setColNames(lsaColNames);
		return( true);
	}
	
} // Ende Klassen-Definition
