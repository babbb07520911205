package classes;

import interfaces.if_Constants;

/**
 * This is the datastructure for a binary tree.
 */
public class bo_BinTreeDatastructure {

	/**
	 * The root of the tree.
	 */
	private Node wurzel;
	
	/**
	 * Representor for a binary tree node.
	 */
	private class Node {
		
		/**
		 * Null only in the placeholder root of an empty tree. Every walk treats a root with null
		 * content as empty.
		 */
		Comparable Inhalt;
		Node RSohn;
		Node LSohn;

		public Node(Comparable x, Node r, Node l)
		{
			Inhalt = x; RSohn = r; LSohn = l;
		}
		public String toString()
		{
			return Inhalt.toString();
		}
	} // Ende der Knotendeklaration
	
	/**
	 * Container to save the order of operations.
	 */
	private String loInputOrder = "";

	/**
	 * Constructor for the binary tree.
	 */
	public bo_BinTreeDatastructure()
	{
		//an empty root is created, so insert works on an empty tree
		wurzel = new Node(null, null, null);
	}

	/**
	 * Insert node into tree.
	 * 
	 * @param s <code>Comparable</code> Value to insert in the tree.
	 */
	public void insert(Comparable s)
	{
		// Logged even when the value is already present and nothing is added. Inserting 5 then 3
		// gives " +5 +3".
		loInputOrder += " +" + s.toString();
		//indicate, root is empty, so make it a complete empty node
		if (this.wurzel == null)
			this.wurzel = new Node(null, null, null);
		
		insert(wurzel, s);
	}
	private void insert(Node v, Comparable s)
	{
		// Neuer Knoten im leeren Baum
		if (wurzel.Inhalt == null) {
			wurzel.Inhalt = s;
			return;
		}
		Node Vater = null;
		// Stops at an equal value, so duplicates are never stored.
		while( v != null && v.Inhalt.compareTo(s) != 0 )
		{
			Vater = v;
			if( s.compareTo(v.Inhalt) < 0 ) v = v.LSohn;
			else v = v.RSohn;
		}
		if( v == null ) // Wert nicht im Baum vorhanden
		{
			v = new Node(s, null, null);
			// Vater is never null here: the root has content, so the loop ran at least once before
			// v became null.
			if( s.compareTo(Vater.Inhalt) < 0 ) Vater.LSohn = v;
			else Vater.RSohn = v;
		}
	} // Ende der Deklaration
	
	/**
	 * Get the node that can replace the toValue.
	 * 
	 * @param toValue <code>Comparable</code> Node that want to be replaced.
	 * @return <code>Object</code> The node that can replace the toValue or null.
	 */
	public Object getReplaceNodeForDelete(Comparable toValue)
	{
		return getReplaceNodeForDelete(wurzel, toValue);
	}
	/**
	 * Yields the value that delete moves into the deleted node's place: its only child, or the
	 * largest value of its left subtree. toValue must be in the tree, because the loop follows
	 * children without a null check.
	 */
	private Object getReplaceNodeForDelete(Node toN, Comparable toValue)
	{
		if (toN == null || toN.Inhalt == null) return null;
		while(toN.Inhalt.compareTo(toValue) != 0)
		{
			if (toN.Inhalt.compareTo(toValue) < 0) { toN = toN.RSohn; }
			else { toN = toN.LSohn; }
		}
		
		//now toN is at the node which will be deleted
		//detect, if toN has children
		if (toN.LSohn == null)
			if (toN.RSohn == null)
				//toN has no children
				return null;
			else
				return toN.RSohn.Inhalt;
		else if (toN.RSohn == null)
			return toN.LSohn.Inhalt;
		
		//toN has 2 children, so search for the largest element in the left subtree
		toN = toN.LSohn;
		// Example: deleting 8 whose left subtree is 3 with right chain 5, 6 gives 6.
		while (toN.RSohn != null)
		{ toN = toN.RSohn; }
		
		return toN.Inhalt;
	}

	/**
	 * Search a node with toValue in the tree.
	 * 
	 * @param toValue <code>Comparable</code> The value to search.
	 * @return <code>Object</code> toValue or null.
	 */
	public Object search(Comparable toValue)
	{
		return search(wurzel, toValue);
	}
	private Object search(Node toN, Comparable toValue)
	{
		if (toN != null && toN.Inhalt != null)
		{
			// Returns the argument, not the stored object.
			if (toN.Inhalt.compareTo(toValue) == 0) return toValue;
			else if (toN.Inhalt.compareTo(toValue) <= 0) return search(toN.RSohn, toValue);
			else return search(toN.LSohn, toValue);		
		}
		return null;	
	}
	/**
	 * Returns the parent of the rightmost node in toN's subtree, not that node itself, and toF
	 * must be toN's parent. If toN has no right child, the result is toF.
	 */
	private Node treeMax(Node toN, Node toF)
	{
		if (toN.RSohn != null) return( treeMax(toN.RSohn,toN));
		else return toF;
	}

	/**
	 * Delete the node with the value toValue in the binray tree.
	 * 
	 * @param toValue <code>Integer</code> Node that want to be deleted.
	 * @return <code>boolean</code> True, if it was deleted, otherwise false.
	 */
	public boolean delete(Integer toValue)
	{
		loInputOrder += " -" + toValue.toString();
		if( wurzel == null || wurzel.Inhalt == null) return false;
		return( delete( wurzel, null, toValue));
	}
	/**
	 * toF is toN's parent, or null for the root. The recursion keeps that pairing so the parent
	 * link can be rewritten. Every stored value must be an Integer because of the casts.
	 */
	private boolean delete(Node toN, Node toF, Integer toValue)
	{
		if (((Integer)toN.Inhalt).compareTo(toValue) == 0)
		{
//wenn x = toN auf Blatt verweist:
			if( toN.LSohn == null && toN.RSohn == null)
			{
				if( toF != null && toF.LSohn == toN ) { toF.LSohn = null; }
				if( toF != null && toF.RSohn == toN ) { toF.RSohn = null; }
				// Deleting the only node leaves wurzel null, not the placeholder. insert and every
				// null check on wurzel cover that state.
				if( toN == wurzel ) { wurzel = null; }
			}
/*wenn x nur linken Sohn hat:*/
			if (toN.LSohn != null && toN.RSohn == null)
			{
				if( toF != null )
				{
					if( toF.RSohn == toN ) { toF.RSohn = toN.LSohn; }
					if( toF.LSohn == toN ) { toF.LSohn = toN.LSohn; }
				}
				else wurzel = toN.LSohn;
			}
/*wenn x nur rechten Sohn hat: */
			if (toN.RSohn != null && toN.LSohn == null)
			{
				if( toF != null )
				{
					if( toF.RSohn == toN ) { toF.RSohn = toN.RSohn; }
					if( toF.LSohn == toN ) { toF.LSohn = toN.RSohn; }
				} 
				else wurzel = toN.RSohn;
			}
/*wenn x 2 Soehne hat*/
			if (toN.RSohn != null && toN.LSohn != null)
			{
		//left son has no right son, so it takes the place of x directly
				if (toN.LSohn.RSohn == null) 
				{
					// The left child has no right child, so it is the predecessor itself. It keeps
					// its left subtree and takes toN's right one. Example: deleting 5 with
					// children 3 and 8 gives 3 with right child 8.
					toN.LSohn.RSohn = toN.RSohn;
					if( toF != null )
					{
						if( toF.RSohn == toN ) { toF.RSohn = toN.LSohn; }
						if( toF.LSohn == toN ) { toF.LSohn = toN.LSohn; }
					}
					else wurzel = toN.LSohn;
					// Return early so the general predecessor case below does not run too.
					return( true );
				}
				// toN.LSohn has a right child here, so loFM lies inside the left subtree and its
				// right child loM is the largest value there, i.e. the in-order predecessor.
				Node loFM = treeMax(toN.LSohn, toN);
				Node loM = loFM.RSohn;
				// loM has no right child, so its left subtree (possibly null) takes loM's slot
				// under loFM.
				if (loM.LSohn != null)
					loFM.RSohn=loM.LSohn;
				else
					loFM.RSohn=null;
				// loM takes over both of toN's subtrees. The relinking above already detached loM,
				// so it cannot end up as its own child.
				loM.LSohn=toN.LSohn;
				loM.RSohn=toN.RSohn;
				if (toF != null && toF.RSohn==toN) toF.RSohn=loM;
				if (toF != null && toF.LSohn==toN) toF.LSohn=loM;
				if (toF==null)
					wurzel=loM;
			}
			
			return( true );
		}
/*else SUCHEN */
		else if (toN.RSohn != null && ((Integer)toN.Inhalt).compareTo(toValue) < 0)
			return( delete(toN.RSohn, toN, toValue));
		else if( toN.LSohn != null && ((Integer)toN.Inhalt).compareTo(toValue) > 0)
			return( delete(toN.LSohn, toN, toValue));
		// The value belongs on a side that has no child, so it is not in the tree.
		return( false );
	} // Ende der Loeschen-Deklaration

	/**
	 * Get the heigth of the binary tree.
	 * 
	 * @return The heigth of the tree.
	 */
	public int getTreeHeigth()
	{
		return( getTreeHeigth( wurzel, 1));
	} // Ende der getTreeHeigth-Deklaration
	
	/**
	 * Get the heigth of the binary tree.
	 * 
	 * @param toN <code>Node</code> Root of the tree.
	 * @param tnCurrHeigth <code>int</code> Current heigth of the tree.
	 * @return The heigth of the tree.
	 */
	private int getTreeHeigth(Node toN, int tnCurrHeigth)
	{
		// Height counts nodes on the longest path. A null root gives 0, a root with one child
		// gives 2.
		if( toN == null || toN.Inhalt == null ) { return( tnCurrHeigth - 1 ); }
		int leftHeight = getTreeHeigth( toN.LSohn, tnCurrHeigth + 1);
		int rightHeight = getTreeHeigth( toN.RSohn, tnCurrHeigth + 1);
		
		if (leftHeight >= rightHeight)
			return leftHeight;
		else
			return rightHeight;
	} // Ende der getTreeHeigth-Deklaration
	
	//counts the nodes of the subtree below toNode, including toNode
	private int countNodes(Node toNode) {
		// toNode must not be null.
		int lnCount = 1;
		if( toNode.LSohn == null && toNode.RSohn == null) return lnCount;
		if( toNode.LSohn != null) {
			lnCount += countNodes(toNode.LSohn);
		}
		if( toNode.RSohn != null) {
			lnCount += countNodes(toNode.RSohn);
		}
		return lnCount;
	}
	
	/**
	 * Get the number of node from the right of the particular base node.
	 * 
	 * @param toNode <code>Integer</code> Base value of node.
	 * @return <code>int</code> The number of nodes on the right side.
	 */
	public int getRightNeighbours(Integer toNode) {
		
		// Returns -1 for an empty tree or a missing value and 0 with no right child. Otherwise it
		// returns the size of the whole right subtree. Example: node 5 whose right child 8 has
		// children 7 and 9 gives 3.
		if (wurzel == null || wurzel.Inhalt == null) {
			return -1;
		}
		if(search(toNode) == null) { return -1; }
		Node loTemp = wurzel;
		while(((Integer)loTemp.Inhalt).compareTo(toNode) != 0)
		{
			if (toNode.compareTo((Integer)loTemp.Inhalt) < 0) { loTemp = loTemp.LSohn; }
			else { loTemp = loTemp.RSohn; }
		}
		loTemp = loTemp.RSohn;
		
		if (loTemp == null) { return 0; }
		
		Node loCount = loTemp;
		int lnCount = 0;
		lnCount += countNodes(loCount);
		return lnCount;
	}
	
	/**
	 * Get the number of node from the left of the particular base node.
	 * 
	 * @param toNode <code>Integer</code> Base value of node.
	 * @return <code>int</code> The number of nodes on the left side.
	 */
	public int getLeftNeighbours(Integer toNode) {
		if (wurzel == null || wurzel.Inhalt == null) {
			return -1;
		}
		if(search(toNode) == null) { return -1; }
		Node loTemp = wurzel;
		while(((Integer)loTemp.Inhalt).compareTo(toNode) != 0)
		{
			if (toNode.compareTo((Integer)loTemp.Inhalt) < 0) { loTemp = loTemp.LSohn; }
			else { loTemp = loTemp.RSohn; }
		}
		loTemp = loTemp.LSohn;
		
		if (loTemp == null) { return 0; }
		
		Node loCount = loTemp;
		int lnCount = 0;
		
		lnCount += countNodes(loCount);
		
		return lnCount;
	}
	
	//functions to generate the [#][5] table of the tree

	/**
	 * Get the field tree.
	 * 
	 *  This is an Object because of the wire wraps.
	 * 
	 * @return <code>Object[][]</code>
	 */
	public Object[][] getFieldTree()
	{
		// One row per node. Columns: [0] 1-based row number, [1] value, [2] background colour,
		// [3]/[4] row number of the left/right child, or the negated row number of the in-order
		// predecessor/successor as a wire wrap.
		if (isEmpty()) return new Object[0][5];
		String[] laWLR = WLR().trim().split(" ");
		Object[][] laFieldTree = new Object[laWLR.length][5];
		generateFieldTree(0, wurzel, laFieldTree);
		setWireWrap(laFieldTree);
		return laFieldTree;
	}
	
	/**
	 * 
	 * @param tnX <code>int</code> Node reference in the field.
	 * @param toN <code>Node</code> The current node.
	 * @param taFieldTree <code>Object[][]</code> The field tree to create.
	 * @return <code>Integer</code> The current node reference number in the field.
	 */
	private Integer generateFieldTree(int tnX, Node toN, Object[][] taFieldTree)
	{
		if (toN != null)
		{
			//here the node is added
			taFieldTree[tnX][0] = new Integer(tnX + 1);
			taFieldTree[tnX][1] = (Integer)toN.Inhalt;
			taFieldTree[tnX][2] = if_Constants.Co_DefaultBkgColor;
			
			//now subtree on left side is created
			if (toN.LSohn != null)
				taFieldTree[tnX][3] = generateFieldTree(tnX + 1, toN.LSohn, taFieldTree);
			
			//now subtree on right side is created
			//now search for a free place in the array
			if (toN.RSohn != null) {
				int lnI = 0;
				// The first unfilled row is the next pre-order position, because the left subtree
				// has already taken its rows. Rows therefore follow pre-order. Example: 5(3,8)
				// gives rows 1=5, 2=3, 3=8.
				while (lnI < taFieldTree.length && taFieldTree[lnI][0] != null) { lnI++; }
				taFieldTree[tnX][4] = generateFieldTree(lnI, toN.RSohn, taFieldTree);
			}
		}
		return new Integer(tnX + 1);
	}
	
	/**
	 * Set the wire wraps for the field tree.
	 * 
	 * Fieldtree has to be already generated.
	 * 
	 * @param taFieldTree <code>Object[][]</code> The field tree to do so.
	 */
	private void setWireWrap(Object[][] taFieldTree)
	{
		// Values are parsed back with new Integer, so they must be Integers. insert keeps them
		// unique, so matching a row by value finds a single row.
		String[] laLWR = LWR().trim().split(" ");
		//go through all nodes, find leaves (LSohn or RSohn missing)
		for (int i = 0; i < laLWR.length; i++)
		{
			//check, if LSohn is missing
			if (taFieldTree[i][3] == null)
			{
				//search for entry in 'taLWR'
				int j = 0;
				while (j < laLWR.length &&
						((Integer)taFieldTree[i][1]).compareTo(new Integer(laLWR[j])) != 0)
				{ j++; }
				//now [i][1] is at [j]
				
				//take previous element in 'laLWR', if it exists
				if (--j != -1)
				{
					//now test, which row in 'taField[x][1]' is the same
					//as the current element
					int k = i;
					// A node missing a child threads to an ancestor, and ancestors come earlier in
					// pre-order, so the search only goes backwards from i. Example 5(3,8): row 2
					// gets right wrap -1 and row 3 gets left wrap -1. The first and last in-order
					// nodes keep null.
					while (k > 0 &&
							((Integer)taFieldTree[k][1]).compareTo(new Integer(laLWR[j])) != 0)
					{ k--; }
					//now [k][1] is [j]
					
					//here add the wire wrap
					taFieldTree[i][3] = new Integer(
							((Integer)taFieldTree[k][0]).intValue() * -1);
				}	
			}
			
			//check, if RSohn is missing
			if (taFieldTree[i][4] == null)
			{
				//search for entry in 'taLWR'
				int j = 0;
				while (j < laLWR.length &&
						((Integer)taFieldTree[i][1]).compareTo(new Integer(laLWR[j])) != 0)
				{ j++; }
				//now [i][1] is at [j]
				
				//now look for next LWR, if there is one
				j++;
				if (j < laLWR.length)
				{
					//now test, which row in 'taField[x][1]' is the same
					//as the current element
					int k = i;
					while (k > 0 &&
							((Integer)taFieldTree[k][1]).compareTo(new Integer(laLWR[j])) != 0)
					{ k--; }
					//now [k][1] is [j]
					
					//here add the wire wrap
					taFieldTree[i][4] = new Integer(
							((Integer)taFieldTree[k][0]).intValue() * -1);
				}	
			}
		}
	}

	/**
	 * Left Wurzel Right (LWR) - In-Order
	 * 
	 * @return <code>String</code> The representation of the tree.
	 */
	public String LWR()
	{
		return(LWR( wurzel));
	}
	/**
	 * Every value is preceded by a space, which callers trim. An empty or placeholder root yields
	 * "".
	 */
	private String LWR(Node v)
	{
		String s = "";
		if( v != null && v.Inhalt != null) {
			s += LWR( v.LSohn ); 
			s += " " + v.toString();
			s += LWR( v.RSohn );
		}
		return s;
	} // Ende INORDER-Deklaration
	
	/**
	 * Right Wurzel Left (RWL) - Reverse In-Order
	 * 
	 * @return <code>String</code> The representation of the tree.
	 */	
	public String RWL()
	{
		return(RWL( wurzel ));
	}
	private String RWL(Node v)
	{
		String s = "";
		if( v != null && v.Inhalt != null){
			s += RWL( v.RSohn );
			s += " " + v.toString();
			s += RWL( v.LSohn );
		}
		return s;
	} // Ende RWL Deklaration (Reverse-Inorder-Tree-Walk)
	
	/**
	 * Wurzel Left Right (WLR) - Pre-Order
	 * 
	 * @return <code>String</code> The representation of the tree.
	 */
	public String WLR()
	{
		return(WLR( wurzel ));
	}
	private String WLR(Node v)
	{
		String s = "";
		if( v != null && v.Inhalt != null){
			s += " " + v.toString();
			s += WLR( v.LSohn );
			s += WLR( v.RSohn );
		}
		return s;
	} // Ende PREORDER-Deklaration
	
	/**
	 * Wurzel Right Left (WRL) - Reverse Pre-Order
	 * 
	 * @return <code>String</code> The representation of the tree.
	 */	
	public String WRL()
	{
		return(WRL( wurzel ));
	}
	private String WRL(Node v)
	{
		String s = "";
		if( v != null && v.Inhalt != null){
			s += " " + v.toString();
			s += WRL( v.RSohn );
			s += WRL( v.LSohn );
		}
		return s;
	} // Ende WRL Deklaration (Reverse-Pre-Order)

	/**
	 * Left Right Wurzel (LRW) - Post-Order
	 * 
	 * @return <code>String</code> The representation of the tree.
	 */
	public String LRW()
	{
		return(LRW( wurzel));
	}
	private String LRW(Node v)
	{
		String s = "";
		if( v != null && v.Inhalt != null){
			s += LRW( v.LSohn );
			s += LRW( v.RSohn );
			s += " " + v.toString();
		}
		return s;
	} // Ende LRW Deklaration (Post-Order-Tree-Walk)
	
	/**
	 * Right Left Wurzel (RLW) - Reverse Post-Order
	 * 
	 * @return <code>String</code> The representation of the tree.
	 */
	public String RLW()
	{
		return(RLW( wurzel));
	} // Ende RLW-R-Deklaration
	private String RLW(Node v)
	{
		String s = "";
		if( v != null && v.Inhalt != null)
		{
			s += RLW( v.RSohn );
			s += RLW( v.LSohn );
			s += " " + v.toString();
		}
		return s;
	} // Ende RLW Deklaration (Reverse-Post-Order-Tree-Walk)
	
	/**
	 * Whether the tree is empty or not.
	 * 
	 * @return <code>boolean</code> True, if tree is empty, otherwise false.
	 */
	public boolean isEmpty()
	{
		if( wurzel != null && wurzel.Inhalt != null) return( false);
		else return( true);
	} // Ende isEmpty-Deklaration
	
	/**
	 * Empty the whole tree.
	 */
	public void reset()
	{
		// The input order log is kept.
		wurzel = new Node(null, null, null);
	}
	
	/**
	 * Get the insert order of the tree.
	 * 
	 * @return <code>String</code> The insert order.
	 */
	public String getInputOrder() {
		if (loInputOrder == null) return null;
		return( loInputOrder);
	}
	
	/**
	 * Set the insert order string.
	 * 
	 * @param tsNewInput <code>String</code> The new string.
	 */
	public void setInputOrder(String tsNewInput) {
		loInputOrder = tsNewInput;
	}

	/**
	 * The string representation of the whole tree. (LWR)
	 */
	public String toString()
	{	
		// An empty tree gives "[ ]"; 3 and 5 give "[ 3 5 ]".
		String s = "[";
		if( wurzel != null && wurzel.Inhalt != null) s += LWR( wurzel);
		return( s + " ]");
	}
} // Ende Klassen-Deklaration
