package avl.tests;

import avl.model.AVLTree;

/**
 * An instance of this class is used for testing the tree traversing algorithms.
 *
 */
public class TestOrderAlgo {
	
	/**
	 * Builds a tree from known in-order and pre-order lists so both traversals can be checked by
	 * eye.
	 */
	public static void main(String[] args){
		AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 5 6 7 8 10", "10 5 2 1 3 7 6 8");
		
		String inOrder = "";
		String preOrder = "";
		inOrder = tree.getTreeInOrder(tree.getRoot());
		System.out.println(inOrder + "\n");
		preOrder = tree.getTreePreOrder(tree.getRoot());
		System.out.println(preOrder + "\n");
	
	}

}
