/*
 * View callback taking node table, tree structure, delete flags and line coordinates.
 */
package interfaces;

import classes.bo_BinTreeDatastructure;

public interface if_BinTListener {
	boolean refreshView(Object[][] laBinNodes, bo_BinTreeDatastructure structure, boolean[] lodelete, int[] laLineCoordinates);

}
