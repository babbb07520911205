package avl.model;

import avl.model.exceptions.ModelException;
import avl.model.operations.AVLTreeOperation;
import avl.model.operations.DeleteNodeOperation;
import avl.model.operations.InsertNodeOperation;
import avl.model.operations.MarkNodeOperation;
import avl.model.operations.RotationOperation;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Class modeling the AVL-Tree
 */
public class AVLTree implements Cloneable {

	/**
	 * Reference to the root node of the tree
	 */
	private AVLNode root;
	
	/**
	 * Holds the amount of nodes in the tree
	 */
	private int nodeCount;
	
	/**
	 * Constructor - creates an empty AVL-tree
	 */
	public AVLTree () {
		this.root = null;
		this.nodeCount = 0;
	}
	
	/**
	 * Constructor - creates an AVL-tree with the given node as root
	 */
	public AVLTree (AVLNode root) {
		this.root = root;
		this.nodeCount = 1;
	}
	
	/**
	 * Initializes the insertion operation - Backtracks the path, finds a critical node if there is one
	 * and handles the rotations if needed
	 * 
	 * @param value 	The key of a node that should be inserted
	 * @return			An {@code ArrayList} of AVLTreeOperations representing all steps necessary to search through/manipulate the AVL-Tree
	 * @throws ModelException if the value already exists or the tree is full
	 */
	public ArrayList<AVLTreeOperation> insert(int value) throws ModelException {
		
		// Value already exists
		if (this.contains(value)) {
			throw new ModelException(0);
		}
		
		// The tree has already 30 elements and can not hold any more
		else if (this.nodeCount == 30) {
			// The tree holds at most 30 nodes, so this is checked before any node is created.
			throw new ModelException(1);
		}
		
		AVLNode node = new AVLNode(value, null);
		ArrayList<AVLTreeOperation> ret = new ArrayList<AVLTreeOperation>();
		
		// Check if we already added some nodes or not
		if (this.root != null) {
			
			AVLNode parent = this.root;
			
			// Every node visited on the way down is recorded as a clone, so later relinking and
			// rotations do not change what that step shows.
			MarkNodeOperation mop = new MarkNodeOperation(parent.clone());
			mop.setNextManipulationOperation(2);
			ret.add(mop);
			
			// We search for our parent node and save it in the variable parent
			boolean found = false;
			while (!found) {
				if (node.getKey() < parent.getKey()) {
					if (parent.getLeft() == null) {
						
						// We found our parent
						node.setParent(parent);
						parent.setLeft(node);
						
						// Add the insertion operation to the result array
						ret.add(new InsertNodeOperation(node.clone(), this.clone()));
						
						found = true;
					}
					else {
						parent = parent.getLeft();
						mop = new MarkNodeOperation(parent.clone());
						mop.setNextManipulationOperation(2);
						ret.add(mop);
					}
				}
				else {
					if (parent.getRight() == null) {
						
						// We found our parent
						node.setParent(parent);
						parent.setRight(node);
						
						// Add the insertion operation to the result array
						ret.add(new InsertNodeOperation(node.clone(), this.clone()));
						
						found = true;
					}
					else {
						parent = parent.getRight();
						mop = new MarkNodeOperation(parent.clone());
						mop.setNextManipulationOperation(2);
						ret.add(mop);
					}
				}
				
				// Backtrack the tree to find a critical node if we inserted our node
				if (found) {
					// Here we add the list of operations for finding the critical node
					ret.addAll(searchCriticalNode(node.getParent()));
				}
				
				// If there is a critical node, we add the rotation operations required here
				if (ret.get(ret.size()-1) instanceof MarkNodeOperation) {
					// This check runs on every pass of the loop. While still descending, the last
					// operation is a path mark, so a rotation can only follow after
					// searchCriticalNode has appended its result.
					MarkNodeOperation lastOp = (MarkNodeOperation)ret.get(ret.size()-1);
					if (lastOp.getNodeType() == 1) {
						// The mark holds a clone, so the live node is looked up again by its key
						// before it is rotated.
						AVLNode critNode = this.search(lastOp.getNode().getKey());
						// A positive balance means the right side is higher, which is why the
						// single case below rotates left. If the right child leans left (balance <
						// 0), one left rotation would not restore balance, so the child is rotated
						// right first.
						if (critNode.getBalance() > 0) {
							if (critNode.getRight().getBalance() < 0) {
								// Right left rotation
								ret.addAll(this.rotate(critNode.getRight(), false, true, true));
								ret.addAll(this.rotate(critNode, true, false, true));
							}
							else {
								// Left rotation
								ret.addAll(this.rotate(critNode, true, false, false));
							}
						}
						else {
							// This mirrors the right-heavy case: a left child leaning right
							// (balance > 0) is rotated left before critNode is rotated right.
							if (critNode.getLeft().getBalance() > 0) {
								// Left right rotation
								ret.addAll(this.rotate(critNode.getLeft(), true, true, true));
								ret.addAll(this.rotate(critNode, false, false, true));
							}
							else {
								// Right rotation
								ret.addAll(this.rotate(critNode, false, false, false));
							}
						}
					}
				}
			}
		}
		else {
			this.root = node;
			ret.add(new InsertNodeOperation(node.clone(), this.clone()));
		}
		this.nodeCount += 1;
		return ret;
	}
	
	/**
	 * Searches the AVL-tree for a node with a search key of {@code value} and returns it
	 * @param value search key
	 * @return	The node with the search key specified in {@code value}, or {@code null} if no such node exists
	 */
	public AVLNode search(int value) {
		AVLNode tmp = this.root;
		while (tmp != null) {
			System.out.println(tmp.getKey());
			if (value == tmp.getKey())
				return tmp;
			else if (value < tmp.getKey()) {
				tmp = tmp.getLeft();
			}
			else {
				tmp = tmp.getRight();
			}
		}
		return null;
	}
	
	/**
	 * Find out if a search key is already stored in the tree
	 * @param value	search key to search for
	 * @return		{@code true} if and only if the search key is already present in the AVL-tree, otherwise {@code false}
	 */
	public boolean contains(int value) {
		AVLNode tmp = this.root;
		while (tmp != null) {
			if (value == tmp.getKey())
				return true;
			else if (value < tmp.getKey()) {
				tmp = tmp.getLeft();
			}
			else {
				tmp = tmp.getRight();
			}
		}
		return false;
	}
	
	/**
	 * Initializes the delete operation - searches the node specified by key {@code value}, calculates
	 * the node that needs to be replaced and searches the AVL-tree for critical nodes.
	 * 
	 * @param value The search key of the node to delete
	 * @return		An {@code ArrayList} of AVLTreeOperations representing all steps necessary to search through/manipulate the AVL-Tree
	 * @throws 		ModelException if there is no such node with search key {@code value}, therefore nothing can be deleted
	 */
	public ArrayList<AVLTreeOperation> delete(int value) throws ModelException {
		
		// Node specified by "value" does not exist in this AVL-tree
		if (!this.contains(value)) {
			throw new ModelException(2);
		}
		
		ArrayList<AVLTreeOperation> ret = new ArrayList<AVLTreeOperation>();
		
		AVLNode tmp = this.root;
		AVLNode critNodeSearchStart = null;
		boolean left = false;
		// The key is known to exist, so tmp never becomes null on this descent. left records which
		// side of its parent the target hangs from, for relinking below; it is not used when the
		// target is the root.
		while (tmp.getKey() != value) {
			MarkNodeOperation mop = new MarkNodeOperation(tmp.clone()); 
			mop.setNextManipulationOperation(4);
			ret.add(mop);
			if (value < tmp.getKey()) {
				left = true;
				tmp = tmp.getLeft();
			}
			else {
				left = false;
				tmp = tmp.getRight();
			}
		}
		// tmp holds the node we want to delete
		if (tmp.equals(this.root) && this.root.isLeaf()) {
			// Delete the root node (root is a leaf node)
			AVLNode removed = tmp.clone();
			this.root = null;
			AVLTree treeAfterOperation = this.clone();
			ret.add(new DeleteNodeOperation(removed, null, treeAfterOperation));
		}
		else if (tmp.isLeaf()) {
			// Delete a leaf node
			AVLNode removed = tmp.clone();
			if (left)
				tmp.getParent().setLeft(null);
			else
				tmp.getParent().setRight(null);
			ret.add(new DeleteNodeOperation(removed, null, this.clone()));
			
			critNodeSearchStart = tmp.getParent();
		}
		else if (tmp.getLeft() != null && tmp.getRight() != null) {
			// With two children, the node returned by getSymmetricPredecessor takes the deleted
			// node's place.
			AVLNode successor = tmp.getSymmetricPredecessor();
			
			AVLNode removed = tmp.clone();
			AVLNode replace = successor.clone();
			
			// replace is a new copy, so every neighbour that pointed to tmp or to successor must
			// be pointed at it instead.
			replace.setParent(tmp.getParent());
			
			replace.setRight(tmp.getRight());
			replace.getRight().setParent(replace);
			
			// Check if the predecessor is not a direct child of the deleted node
			if (!successor.getParent().equals(tmp)) {
				replace.setLeft(tmp.getLeft());
				// successor is unlinked from its parent's right side, and its left child, possibly
				// null, moves up into that slot.
				successor.getParent().setRight(successor.getLeft());
				if (successor.getLeft() != null) {
					successor.getLeft().setParent(successor.getParent());
				}
				tmp.getLeft().setParent(replace);
			}
			else {
				// Attach the predecessor's left child to the replacement node
				if (successor.getLeft() != null) {
					successor.getLeft().setParent(replace);
				}
			}
			if (!tmp.isRoot()) {
				if (left)
					replace.getParent().setLeft(replace);
				else
					replace.getParent().setRight(replace);
			}
			else {
				// Tmp references the root node, so "replace" is set as new root node
				this.root = replace;
			}
			ret.add(new DeleteNodeOperation(removed, replace.clone(), this.clone()));
			
			// Handle the critical node search
			if (successor.getLeft() != null) {
				// Search begins at child of the predecessor
				critNodeSearchStart = successor.getLeft();
			}
			else if (successor.getParent().equals(tmp)) {
				critNodeSearchStart = replace;
			}
			else {
				// Search begins at parent of the predecessor
				critNodeSearchStart = successor.getParent();
			}
		}
		else if (tmp.getLeft() != null) {
			
			AVLNode removed = tmp.clone();
			AVLNode replace = tmp.getLeft().clone();
			
			// Perform the actual delete operation
			tmp.getLeft().setParent(tmp.getParent());
			if (tmp != this.root) {
				if (left) {
					tmp.getParent().setLeft(tmp.getLeft());
				}
				else {
					tmp.getParent().setRight(tmp.getLeft());
				}
			}
			else {
				this.root = tmp.getLeft();
			}
			ret.add(new DeleteNodeOperation(removed, replace.clone(), this.clone()));
			
			// The child that moved up is the starting point; the walk climbs through every former
			// ancestor of the deleted node.
			critNodeSearchStart = tmp.getLeft();
		}
		else {
			
			AVLNode removed = tmp.clone();
			AVLNode replace = tmp.getRight().clone();
			
			// Perform the actual delete operation
			tmp.getRight().setParent(tmp.getParent());
			if (tmp != this.root) {
				if (left) {
					tmp.getParent().setLeft(tmp.getRight());
				}
				else {
					tmp.getParent().setRight(tmp.getRight());
				}
			}
			else {
				this.root = tmp.getRight();
			}
			ret.add(new DeleteNodeOperation(removed, replace, this.clone()));
			
			critNodeSearchStart = tmp.getRight();
		}
		// If searchCriticalNode returns nothing, the last operation stays the DeleteNodeOperation
		// and no rotation runs.
		ret.addAll(this.searchCriticalNode(critNodeSearchStart));
		
		AVLTreeOperation lastOp = ret.get(ret.size()-1);
		if (lastOp instanceof MarkNodeOperation) {
			MarkNodeOperation op = (MarkNodeOperation)lastOp;
			
			// Unlike an insertion, one rotation after a deletion can leave a higher ancestor
			// unbalanced. The search therefore repeats above each rotated subtree until no
			// critical node is found.
			while (op != null && op.getNodeType() == 1) {
				AVLNode critNode = this.search(op.getNode().getKey());
				
				// This is captured before rotating, because afterwards critNode's parent is the
				// child that moved up into its place.
				AVLNode nextNode = critNode.getParent();
				
				// Execute rotation
				if (critNode.getBalance() > 0) {
					if (critNode.getRight().getBalance() < 0) {
						// Right left rotation
						ret.addAll(this.rotate(critNode.getRight(), false, true, true));
						ret.addAll(this.rotate(critNode, true, false, true));
					}
					else {
						// Left rotation
						ret.addAll(this.rotate(critNode, true, false, false));
					}
				}
				else {
					if (critNode.getLeft().getBalance() > 0) {
						// Left right rotation
						ret.addAll(this.rotate(critNode.getLeft(), true, true, true));
						ret.addAll(this.rotate(critNode, false, false, true));
					}
					else {
						// Right rotation
						ret.addAll(this.rotate(critNode, false, false, false));
					}
				}
				
				// Prepare for possible next critical node
				ret.addAll(this.searchCriticalNode(nextNode));
				
				lastOp = ret.get(ret.size()-1);
				if (lastOp instanceof MarkNodeOperation) {
					op = (MarkNodeOperation)lastOp;
				}
				else {
					op = null;
				}
			}
		}
		
		this.nodeCount -= 1;
		return ret;
	}
	
	/**
	 * Backtracks the AVL-tree and searches for a critical node.
	 * 
	 * @param node 	The node from which backtracking should be started
	 * @return		An {@code ArrayList} of MarkNodeOperations representing all steps to the (first) critical node
	 */
	private ArrayList<AVLTreeOperation> searchCriticalNode(AVLNode node) {
		
		ArrayList<AVLTreeOperation> ret = new ArrayList<AVLTreeOperation>();
		
		// Each node's balance is refreshed just before it is tested, children before parents, so
		// every test sees current values. A null start gives an empty list.
		AVLNode tmp = node;
		if (tmp != null)
			tmp.updateBalance();
		while (tmp != null && Math.abs(tmp.getBalance()) < 2) {
			MarkNodeOperation searchCritNode = new MarkNodeOperation(tmp.clone());
			searchCritNode.setCriticalNodeSearch();
			ret.add(searchCritNode);
			tmp = tmp.getParent();
			if (tmp != null) {
				tmp.updateBalance();
			}
		}
		// tmp is non-null only when the loop stopped on a node with |balance| >= 2. That node
		// becomes the last entry, marked as critical.
		if (tmp != null) {
			MarkNodeOperation critNode = new MarkNodeOperation(tmp.clone());
			critNode.setCriticalNode();
			ret.add(critNode);
		}
		return ret;
	}
	
	/**
	 * Performs a left or a right rotation
	 * 
	 * @param node				The parent node around which the rotation should occure
	 * @param left				Rotate left if true, right otherwise
	 * @param firstPart			Indicates if this is the first step of a double rotation
	 * @param doubleRotation	Indicates if this is a part of a double rotation
	 * @return An array of AVLTreeOperations representing the operations performed in order to do the rotation
	 */
	private ArrayList<AVLTreeOperation> rotate(AVLNode node, boolean left, boolean firstPart, boolean doubleRotation) {
		
		ArrayList<AVLTreeOperation> ret = new ArrayList<AVLTreeOperation>();
		
		boolean isLeftChild = false;
		AVLNode oldParent = null;
		// The position under the old parent is recorded before any link changes, because
		// afterwards node's parent is the pivot.
		if (!node.equals(this.root)) {
			oldParent = node.getParent();
			if (node.getParent().getLeft() != null && node.getParent().getLeft().equals(node)) {
				isLeftChild = true;
			}
			else {
				isLeftChild = false;
			}
		}
		
		if (left) {
			// For a left rotation, the right child becomes node's parent and its former left
			// subtree becomes node's right subtree. From here on, node.getParent() refers to the
			// pivot.
			node.setParent(node.getRight());
			
			node.setRight(node.getParent().getLeft());
			if (node.getRight() != null)
				node.getRight().setParent(node);
			
			node.getParent().setLeft(node);
		}
		else {
			node.setParent(node.getLeft());
			node.setLeft(node.getParent().getRight());
			if (node.getLeft() != null)
				node.getLeft().setParent(node);
			node.getParent().setRight(node);
		}
		
		// The pivot takes node's old place, either under oldParent on the same side or as the new
		// root.
		node.getParent().setParent(oldParent);
		if (oldParent != null) {
			if (isLeftChild)
				oldParent.setLeft(node.getParent());
			else
				oldParent.setRight(node.getParent());
		}
		else {
			this.root = node.getParent();
		}
		
		// Heights change for node and every ancestor, so balances are refreshed from node up to
		// the root. node comes before the pivot, which is now its parent.
		AVLNode n = node;
		while (n != null) {
			n.updateBalance();
			n = n.getParent();
		}
		
		// Add data to the operation to be able to draw individual rotation steps
		RotationOperation rop = new RotationOperation(left, node.clone(), this.clone());
		
		// Specify which part of the double rotation we have
		rop.setFirstPart(firstPart);
		rop.setDoubleRotation(doubleRotation);
		ret.add(rop);
		return ret;
	}
	
	/**
	 * Prints the tree in pre-order to the console
	 * 
	 * @param root	The node at which the printing should begin
	 */
	public void printTreePreOrder(AVLNode root) {
		if (root == null)
			return;
		System.out.print(root.getKey()+" ");
		printTreePreOrder(root.getLeft());
		printTreePreOrder(root.getRight());
	}
	
	/**
	 * 	Returns a string representation of the tree in pre-order
	 * 
	 * @param root	The node from which the traversal should be started
	 * @return		A string of the keys separated by spaces in pre-order.
	 */
	public String getTreePreOrder(AVLNode root) {
		String ret = "";
		if (root == null)
			return "";
		// Each key is followed by one space; for example, keys 2, 1, 3 give "2 1 3 ".
		ret += root.getKey()+" ";
		ret += getTreePreOrder(root.getLeft());
		ret += getTreePreOrder(root.getRight());
		return ret;
	}
	
	/**
	 * Prints the tree in in-order to the console
	 * 
	 * @param root	The node at which the printing should begin
	 */
	public void printTreeInOrder(AVLNode root) {
		if (root == null)
			return;
		printTreeInOrder(root.getLeft());
		System.out.print(root.getKey()+" ");
		printTreeInOrder(root.getRight());
	}
	
	/**
	 * 	Returns a string representation of the tree in in-order
	 * 
	 * @param root	The node from which the traversal should be started
	 * @return		A string of the keys separated by spaces in in-order.
	 */
	public String getTreeInOrder(AVLNode root) {
		String ret = "";
		if (root == null)
			return "";
		ret += getTreeInOrder(root.getLeft());
		ret += root.getKey()+" ";
		ret += getTreeInOrder(root.getRight());
		return ret;
	}
	
	/**
	 * Creates a deep copy of the AVL-tree
	 */
	public AVLTree clone() {
		AVLTree tree;
		if (this.root == null) {
			// Empty AVL-Tree
			tree = new AVLTree();
			
		}
		else {
			// buildTreeCopy gives every copied node copied children, with parent links into the
			// copy. The operation snapshots therefore stay unchanged by later edits to this tree.
			tree = new AVLTree(this.root.clone());
			AVLNode node = tree.getRoot();
			this.buildTreeCopy(this.root, node);
			tree.nodeCount = this.nodeCount;
		}
		return tree;
	}
	
	/**
	 * Compares two AVLTrees by their in-order and pre-order representations
	 * 
	 * @param other	The tree to compare with
	 * @return		{@code true} if both trees have the same in-order and pre-order representation, otherwise {@code false}
	 */
	public boolean compare(AVLTree other) {
		String inOrderA = "";
		String inOrderB = "";
		
		String preOrderA = "";
		String preOrderB = "";
		
		// With distinct keys, in-order plus pre-order fixes the shape, so equal strings mean equal
		// structure and not just equal key sets.
		inOrderA = this.getTreeInOrder(this.root);
		inOrderB = other.getTreeInOrder(other.getRoot());
		
		if (!inOrderA.equals(inOrderB))
			return false;
		
		preOrderA = this.getTreePreOrder(this.root);
		preOrderB = other.getTreePreOrder(other.getRoot());
		
		if (!preOrderA.equals(preOrderB))
			return false;
		
		return true;
	}
	
	/**
	 * Static method for building an AVLTree from in-order and pre-order strings
	 * 
	 * @param inOrder	A string of keys in in-order (separated by spaces)
	 * @param preOrder	A string of keys in pre-order (separated by spaces)
	 * @return The AVL-tree represented by the two string representations
	 */
	public static AVLTree buildTreeFromOrder(String inOrder, String preOrder) {
		AVLTree ret = new AVLTree();
		// An empty in-order string yields an empty tree.
		if (inOrder.length() == 0)
			return ret;
		// split drops the trailing empty entry that the final space of the traversal strings would
		// otherwise produce.
		ArrayList<String> inOrderList = new ArrayList<String>(Arrays.asList(inOrder.split(" ")));
		ArrayList<String> preOrderList = new ArrayList<String>(Arrays.asList(preOrder.split(" ")));
		ret.root = buildTree(preOrderList, new Integer(0), inOrderList);
		ret.nodeCount = inOrderList.size();
		return ret;
	}
	
	/**
	 * Static recursive method for building the tree from an in-order and a pre-order representation
	 * 
	 * @param preOrderList	The list of elements of the pre-order string representation
	 * @param preOrderIndex	The index in the pre-order list of the root of the current subtree
	 * @param subList 		The part of the in-order list belonging to the current subtree
	 * @return The node that acts as a root for the subtree
	 */
	private static AVLNode buildTree(ArrayList<String> preOrderList, Integer preOrderIndex, ArrayList<String> subList) {
	
		AVLNode root = null;
		if (subList.size() > 0) {
			String key = preOrderList.get(preOrderIndex);
			root = new AVLNode(Integer.parseInt(key), null);
			
			// indexOf finds the first match, so keys must be distinct for the split into subtrees
			// to be correct.
			int inOrderIndex = subList.indexOf(key);
			
			ArrayList<String> leftSubList = new ArrayList<String>();
			leftSubList.addAll(subList.subList(0, inOrderIndex));
			ArrayList<String> rightSubList = new ArrayList<String>();
			rightSubList.addAll(subList.subList(inOrderIndex+1, subList.size()));
			
			int leftSubListSize;
			// Integer is immutable and passed by value, so a recursive call cannot advance the
			// caller's index. The right subtree's root is found by skipping the left subtree's
			// size. For example, with in-order "1 2 3" and pre-order "2 1 3", root 2 is at index
			// 0, the left part [1] starts at 1, and the right part starts at 1 + 1 = 2, which is
			// 3.
			preOrderIndex++;
			leftSubListSize = leftSubList.size();
			root.setLeft(buildTree(preOrderList, preOrderIndex, leftSubList));
			if (root.getLeft() != null)
				root.getLeft().setParent(root);
			preOrderIndex += leftSubListSize;
			root.setRight(buildTree(preOrderList, preOrderIndex, rightSubList));
			if (root.getRight() != null)
				root.getRight().setParent(root);
			// Balance is computed only after both children are attached.
			root.updateBalance();
		}
		return root;
	}
	
	/**
	 * Helper method for the cloning (deep copy) of an AVL-tree
	 * 
	 * @param root		The node of which the children should be copied
	 * @param rootCopy	The node of which the copies of the children will replace the old children
	 */
	private void buildTreeCopy(AVLNode root, AVLNode rootCopy) {
		// Copied children are hung under rootCopy with parent links into the copy, never back into
		// the source tree.
		if (root.getLeft() != null) {
			rootCopy.setLeft(root.getLeft().clone());
			rootCopy.getLeft().setParent(rootCopy);
			this.buildTreeCopy(root.getLeft(), rootCopy.getLeft());
		}
		if (root.getRight() != null) {
			rootCopy.setRight(root.getRight().clone());
			rootCopy.getRight().setParent(rootCopy);
			this.buildTreeCopy(root.getRight(), rootCopy.getRight());
		}
	}
	
	/**
	 * Returns the root node of the AVLTree
	 * @return root node
	 */
	public AVLNode getRoot() {
		return this.root;
	}
	
	/**
	 * Sets the root node of the AVLTree
	 * @param root	the new root node
	 */
	public void setRoot(AVLNode root) {
		this.root = root;
	}
}
