/*
 * Unit tests for AVLTree.delete that check the recorded operation list, not just the final tree.
 * Each test builds a tree, deletes one key, then builds the expected list by hand and compares it
 * with AVLTreeOperation.compareOperationLists. The expected order is as follows. First come marks
 * on the ancestors visited while searching for the key. Then comes one DeleteNodeOperation that
 * holds the removed node, its replacement and the tree right after removal. Last come bottom-up
 * critical-node search marks and rotations with the tree after each step.
 */
package avl.tests;

import avl.model.AVLNode;
import avl.model.AVLTree;
import avl.model.exceptions.ModelException;
import avl.model.operations.AVLTreeOperation;
import avl.model.operations.DeleteNodeOperation;
import avl.model.operations.MarkNodeOperation;
import avl.model.operations.RotationOperation;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

/**
 * Every AVLNode built here has a null second argument and an explicit balance, so expected nodes
 * differ from actual ones only in key and balance. Balance is right subtree height minus left, as
 * the numbers below show.
 */
public class AVLTreeDeleteNodeTest {

	/**
	 * Deleting an absent key must throw ModelException with type 2; here 14 lies between 10 and 15
	 * but is not stored.
	 */
	@Test
	public void ValueNotFoundModelExceptionTest() {
		// The first string lists the keys in ascending order and the second lists them in
		// pre-order; together they fix the shape: 10 at the root, 5 on its left, 15 on its right
		// and 20 below 15.
		AVLTree tree = AVLTree.buildTreeFromOrder(
				"5 10 15 20",
				"10 5 15 20");
		ArrayList<AVLTreeOperation> ret = null;
		try {
		     ret = tree.delete(14);
			// Reached only if delete returns normally; the AssertionError from fail is not a
			// ModelException, so the catch below lets it through.
			Assert.fail("No Exception thrown");
		} catch (ModelException e) {
			Assert.assertTrue(e.getType() == 2);
		}
	}
	
	/**
	 * A one-node tree yields a single DeleteNodeOperation with no ancestor marks before it and no
	 * rebalancing after it.
	 */
	@Test
	public void deleteLastNodetest() {
		AVLTree tree = AVLTree.buildTreeFromOrder("10", "10");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			toTest = tree.delete(10);
		} catch (ModelException e) {
			e.printStackTrace();
		}
		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();

		AVLNode node = new AVLNode(10, null);
		node.setBalance(0);
		AVLNode symPred = null;
		// With no children there is no replacement, so the second argument is null; the resulting
		// tree is a freshly constructed empty AVLTree.
		DeleteNodeOperation op = new DeleteNodeOperation(node, symPred, new AVLTree());
		test.add(op);

		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}

	@Test
	public void deleteLeafWithoutRotationTest() {
		// The root 10 has 5 (with left leaf 2) on its left and 15 (with left leaf 12) on its
		// right, so root balance is 0.
		AVLTree tree = AVLTree.buildTreeFromOrder("2 5 10 12 15",
				"10 5 2 15 12");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			// If delete throws, toTest stays null and the comparison below decides the outcome.
			toTest = tree.delete(2);
		} catch (ModelException e) {
			e.printStackTrace();
		}

		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// First color 10 and 5 red
		AVLNode node = new AVLNode(10, null);
		node.setBalance(0);
		MarkNodeOperation mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		node = new AVLNode(5, null);
		node.setBalance(-1);
		mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		// Now delete the node
		node = new AVLNode(2, null);
		node.setBalance(0);
		AVLNode symPred = null;
		DeleteNodeOperation dop = new DeleteNodeOperation(node, symPred,
				AVLTree.buildTreeFromOrder("5 10 12 15", "10 5 15 12"));
		test.add(dop);

		// All nodes until node 5 get searched for the critical node but no
		// rotation takes place
		node = new AVLNode(5, null);
		node.setBalance(0);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);

		// Node 10 holds balance 1
		node = new AVLNode(10, null);
		node.setBalance(1);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);

		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}

	@Test
	public void deleteLeafWithLeftRotationTest() {
		// Root 10 starts at balance 1 because its right subtree (15, 12, 17, 19) has height 3
		// against 2 on the left.
		AVLTree tree = AVLTree.buildTreeFromOrder("2 5 10 12 15 17 19",
				"10 5 2 15 12 17 19");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			toTest = tree.delete(2);
		} catch (ModelException e) {
			e.printStackTrace();
		}

		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// First color 10 and 5 red, but 10 gets a balance of 1
		AVLNode node = new AVLNode(10, null);
		node.setBalance(1);
		MarkNodeOperation mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		node = new AVLNode(5, null);
		node.setBalance(-1);
		mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		// Now delete the node
		node = new AVLNode(2, null);
		node.setBalance(0);
		AVLNode symPred = null;
		DeleteNodeOperation dop = new DeleteNodeOperation(node, symPred,
				AVLTree.buildTreeFromOrder("5 10 12 15 17 19",
						"10 5 15 12 17 19"));
		test.add(dop);

		// All nodes until node 5 get searched for the critical node
		node = new AVLNode(5, null);
		node.setBalance(0);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);

		// Node 10 holds critical, a rotation takes place
		node = new AVLNode(10, null);
		node.setBalance(2);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNode();
		test.add(mop);

		// tree after rotation
		node = new AVLNode(10, null);
		node.setBalance(0);
		// true is paired with balance +2 and false with -2 throughout this file, matching the test
		// names' left and right rotations. After a left rotation about 10, 15 becomes the root and
		// 10 keeps 5 and takes 12.
		RotationOperation rop = new RotationOperation(true, node, AVLTree
				.buildTreeFromOrder("5 10 12 15 17 19", "15 10 5 12 17 19"));
		test.add(rop);

		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	@Test
	public void deleteLeafWithTwoLeftRotationsTest() {
		// Node 5 has balance 1 here: left leaf 2 against right chain 7 then 8.
		AVLTree tree = AVLTree.buildTreeFromOrder("2 5 7 8 10 11 12 13 15 16 17 18 19",
				"10 5 2 7 8 15 12 11 13 17 16 18 19");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			toTest = tree.delete(2);
		} catch (ModelException e) {
			e.printStackTrace();
		}

		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// First color 10 and 5 red, but 10 gets a balance of 1
		AVLNode node = new AVLNode(10, null);
		node.setBalance(1);
		MarkNodeOperation mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		node = new AVLNode(5, null);
		node.setBalance(1);
		mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		// Now delete the node
		node = new AVLNode(2, null);
		node.setBalance(0);
		AVLNode symPred = null;
		DeleteNodeOperation dop = new DeleteNodeOperation(node, symPred,
				AVLTree.buildTreeFromOrder("5 7 8 10 11 12 13 15 16 17 18 19",
						"10 5 7 8 15 12 11 13 17 16 18 19"));
		test.add(dop);

		// Node 5 holds critical, a rotation takes place
		node = new AVLNode(5, null);
		node.setBalance(2);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNode();
		test.add(mop);

		//rotation 1
		node = new AVLNode(5, null);
		node.setBalance(0);
		// Rotating left about 5 lifts 7 with children 5 and 8. This shortens the subtree under 10
		// from height 3 to 2, which pushes 10 from 1 to 2.
		RotationOperation rop = new RotationOperation(true, node,
				AVLTree.buildTreeFromOrder("5 7 8 10 11 12 13 15 16 17 18 19",
				"10 7 5 8 15 12 11 13 17 16 18 19"));
		test.add(rop);
		
		// Node 10 holds critical, a rotation takes place
		node = new AVLNode(10, null);
		node.setBalance(2);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNode();
		test.add(mop);
		// tree after rotation
		node = new AVLNode(10, null);
		node.setBalance(0);
		// The second left rotation about 10 lifts 15 to the root; 10 keeps the new 7 subtree and
		// takes 12 from 15.
		rop = new RotationOperation(true, node, AVLTree
				.buildTreeFromOrder("5 7 8 10 11 12 13 15 16 17 18 19", "15 10 7 5 8 12 11 13 17 16 18 19"));
		test.add(rop);

		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	
	@Test
	public void deleteLeafWithRightRotationTest() {
		// Mirror of the left-rotation test: 10 has balance -1 because the left side (5, 2, 1) is
		// one level deeper than 15 with 12.
		AVLTree tree = AVLTree.buildTreeFromOrder("1 2 5 7 10 12 15",
				"10 5 2 1 7 15 12");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			// Key 12 is the leaf under 15, so the search path marks 10 and then 15.
			toTest = tree.delete(12);
		} catch (ModelException e) {
			e.printStackTrace();
		}

		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// First color 10 and 15 red
		AVLNode node = new AVLNode(10, null);
		node.setBalance(-1);
		MarkNodeOperation mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		node = new AVLNode(15, null);
		node.setBalance(-1);
		mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		// Now delete the node
		node = new AVLNode(12, null);
		node.setBalance(0);
		AVLNode symPred = null;
		DeleteNodeOperation dop = new DeleteNodeOperation(node, symPred,
				AVLTree.buildTreeFromOrder("1 2 5 7 10 15",
						"10 5 2 1 7 15"));
		test.add(dop);

		// All nodes from node 15 get searched for the critical node, search stops at critical 
		node = new AVLNode(15, null);
		node.setBalance(0);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);

		// After 15 drops to 0, root 10 becomes -2; false gives a right rotation that lifts 5, and
		// 10 takes 7 as its left child.
		node = new AVLNode(10, null);
		node.setBalance(-2);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNode();
		test.add(mop);

		// tree after rotation
		node = new AVLNode(10, null);
		node.setBalance(0);
		RotationOperation rop = new RotationOperation(false, node, AVLTree
				.buildTreeFromOrder("1 2 5 7 10 15", "5 2 1 10 7 15"));
		test.add(rop);

		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	@Test
	public void deleteLeafWithTwoRightRotationsTest() {
		// Node 15 starts at -1 with the chain 13 then 12 on its left and leaf 17 on its right.
		AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 10 12 13 15 17",
				"10 5 2 1 3 4 7 6 8 15 13 12 17");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			toTest = tree.delete(17);
		} catch (ModelException e) {
			e.printStackTrace();
		}

		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// First color 10 and 15 red
		AVLNode node = new AVLNode(10, null);
		node.setBalance(-1);
		MarkNodeOperation mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		node = new AVLNode(15, null);
		node.setBalance(-1);
		mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		// Now delete the node
		node = new AVLNode(17, null);
		node.setBalance(0);
		AVLNode symPred = null;
		DeleteNodeOperation dop = new DeleteNodeOperation(node, symPred,
				AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 10 12 13 15",
						"10 5 2 1 3 4 7 6 8 15 13 12"));
		test.add(dop);

		// Node 15 holds critical, a rotation takes place
		node = new AVLNode(15, null);
		node.setBalance(-2);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNode();
		test.add(mop);

		//rotation 1
		node = new AVLNode(15, null);
		node.setBalance(0);
		// Rotating right about 15 lifts 13 with children 12 and 15. The right height of 10 falls
		// from 3 to 2 while its left stays 4, so 10 becomes -2.
		RotationOperation rop = new RotationOperation(false, node, AVLTree
				.buildTreeFromOrder("1 2 3 4 5 6 7 8 10 12 13 15", "10 5 2 1 3 4 7 6 8 13 12 15"));
		test.add(rop);
		
		node = new AVLNode(10, null);
		node.setBalance(-2);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNode();
		test.add(mop);

		//rotation 2
		node = new AVLNode(10, null);
		node.setBalance(0);
		// The right rotation about 10 lifts 5 to the root; 10 takes 7 as its left child and keeps
		// 13 on its right.
		rop = new RotationOperation(false, node, AVLTree
				.buildTreeFromOrder("1 2 3 4 5 6 7 8 10 12 13 15", "5 2 1 3 4 10 7 6 8 13 12 15"));
		test.add(rop);

		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	
	/**
	 * Deleting the root that has two children uses its symmetric predecessor, the largest key on
	 * its left, here 5.
	 */
	@Test
	public void deleteRootWithoutRotationTest() {
		AVLTree tree = AVLTree.buildTreeFromOrder("2 5 10 12 15",
				"10 5 2 15 12");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			// The key sits at the root, so the list has no search-path marks before the delete
			// step.
			toTest = tree.delete(10);
		} catch (ModelException e) {
			e.printStackTrace();
		}

		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// Now delete the node
		AVLNode node = new AVLNode(10, null);
		node.setBalance(0);
		// The predecessor is recorded with its balance before the move: 5 had only the left child
		// 2, so its balance is -1.
		AVLNode symPred = new AVLNode(5, null);
		symPred.setBalance(-1);
		DeleteNodeOperation dop = new DeleteNodeOperation(node, symPred,
				AVLTree.buildTreeFromOrder("2 5 12 15", "5 2 15 12"));
		test.add(dop);

		// All nodes until node 5 get searched for the critical node
		node = new AVLNode(2, null);
		node.setBalance(0);
		MarkNodeOperation mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);

		// Node 5 holds balance 1
		node = new AVLNode(5, null);
		node.setBalance(1);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);

		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}

	@Test
	public void deleteRootWithLeftDoubleRotationTest() {
		// Root 10 starts at 1. Its predecessor 5 has only the left leaf 2, and the right side is
		// 15 with subtree 12 (11, 13) and leaf 17.
		AVLTree tree = AVLTree.buildTreeFromOrder("2 5 10 11 12 13 15 17",
				"10 5 2 15 12 11 13 17");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			toTest = tree.delete(10);
		} catch (ModelException e) {
			e.printStackTrace();
		}

		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// Now delete the node
		AVLNode node = new AVLNode(10, null);
		node.setBalance(1);
		AVLNode symPred = new AVLNode(5, null);
		symPred.setBalance(-1);
		DeleteNodeOperation dop = new DeleteNodeOperation(node, symPred,
				AVLTree.buildTreeFromOrder("2 5 11 12 13 15 17",
						"5 2 15 12 11 13 17"));
		test.add(dop);

		// All nodes until node 5 get searched for the critical node
		node = new AVLNode(2, null);
		node.setBalance(0);
		MarkNodeOperation mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);

		// With 5 at the root, the left height is 1 against 3 on the right, giving 2. Its right
		// child 15 leans left (12 deeper than 17), which the test expects to trigger a double
		// rotation.
		node = new AVLNode(5, null);
		node.setBalance(2);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNode();
		test.add(mop);

		//rotation 1
		node = new AVLNode(15, null);
		node.setBalance(0);
		RotationOperation rop = new RotationOperation(false, node, AVLTree
				.buildTreeFromOrder("2 5 11 12 13 15 17", "5 2 12 11 15 13 17"));
		rop.setDoubleRotation(true);
		rop.setFirstPart(true);
		test.add(rop);
		
		//rotation 2
		node = new AVLNode(5, null);
		node.setBalance(0);
		rop = new RotationOperation(true, node, AVLTree
				.buildTreeFromOrder("2 5 11 12 13 15 17", "12 5 2 11 15 13 17"));
		rop.setDoubleRotation(true);
		test.add(rop);
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	
	@Test
	public void deleteRootWithRightDoubleRotationTest() {
		// Node 5 has left child 2 (which has right child 4) and the leaf 7, so the predecessor of
		// root 10 is the leaf 7.
		AVLTree tree = AVLTree.buildTreeFromOrder("2 4 5 7 10 12 15 17",
				"10 5 2 4 7 15 12 17");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			toTest = tree.delete(10);
		} catch (ModelException e) {
			e.printStackTrace();
		}

		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// Now delete the node
		AVLNode node = new AVLNode(10, null);
		node.setBalance(-1);
		AVLNode symPred = new AVLNode(7, null);
		symPred.setBalance(0);
		DeleteNodeOperation dop = new DeleteNodeOperation(node, symPred,
				AVLTree.buildTreeFromOrder("2 4 5 7 12 15 17",
						"7 5 2 4 15 12 17"));
		test.add(dop);

		// Node 5 holds critical, a double rotation takes place
		node = new AVLNode(5, null);
		node.setBalance(-2);
		MarkNodeOperation mop = new MarkNodeOperation(node);
		mop.setCriticalNode();
		test.add(mop);

		//rotation 1
		node = new AVLNode(2, null);
		node.setBalance(0);
		// Left child 2 leans right, so the first half rotates left about 2 to lift 4 above it.
		RotationOperation rop = new RotationOperation(true, node, AVLTree
				.buildTreeFromOrder("2 4 5 7 12 15 17", "7 5 4 2 15 12 17"));
		rop.setDoubleRotation(true);
		rop.setFirstPart(true);
		test.add(rop);
		
		//rotation 2
		node = new AVLNode(5, null);
		node.setBalance(0);
		// The second half rotates right about 5, leaving 4 with children 2 and 5.
		rop = new RotationOperation(false, node, AVLTree
				.buildTreeFromOrder("2 4 5 7 12 15 17", "7 4 2 5 15 12 17"));
		rop.setDoubleRotation(true);
		test.add(rop);

		// After the double rotation the search continues to root 7, whose two subtrees now both
		// have height 2.
		node = new AVLNode(7,null);
		node.setBalance(0);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);
		
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	@Test
	public void deleteInnerNodeSingleRightChild() {
		// Node 5 has only a right child 7, so 7 is passed as the replacement in the second
		// argument even though it lies to the right.
		AVLTree tree = AVLTree.buildTreeFromOrder(
				"5 7 10 12 15",
				"10 5 7 15 12");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			toTest = tree.delete(5);
		} catch (ModelException e) {
			e.printStackTrace();
		}

		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// First color 10 red
		AVLNode node = new AVLNode(10, null);
		node.setBalance(0);
		MarkNodeOperation mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		// The removed node is recorded with balance 1 from its single right child; only 10 was
		// marked on the way down.
		node = new AVLNode(5, null);
		node.setBalance(1);
		AVLNode symPred = new AVLNode(7, null);
		symPred.setBalance(0);
		DeleteNodeOperation dop = new DeleteNodeOperation(node, symPred,
				AVLTree.buildTreeFromOrder("7 10 12 15", "10 7 15 12"));
		test.add(dop);

		// All nodes up to the root get searched for the critical node
		node = new AVLNode(7, null);
		node.setBalance(0);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);
		
		node = new AVLNode(10, null);
		node.setBalance(1);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);

		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	@Test
	public void deleteInnerNodeLeftRotationTest() {
		// Node 5 has 3 (with right child 4) on its left and 7 (6, and 8 with 9) on its right; its
		// predecessor is 4.
		AVLTree tree = AVLTree.buildTreeFromOrder(
				"3 4 5 6 7 8 9 10 13 14 15 16 17 18",
				"10 5 3 4 7 6 8 9 15 13 14 17 16 18");
		ArrayList<AVLTreeOperation> toTest = null;

		try {
			toTest = tree.delete(5);
		} catch (ModelException e) {
			e.printStackTrace();
		}

		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// First color 10 red, it holds a balance of -1
		AVLNode node = new AVLNode(10, null);
		node.setBalance(-1);
		MarkNodeOperation mop = new MarkNodeOperation(node);
		mop.setNextManipulationOperation(4);
		test.add(mop);

		node = new AVLNode(5, null);
		node.setBalance(1);
		AVLNode symPred = new AVLNode(4, null);
		symPred.setBalance(0);
		DeleteNodeOperation dop = new DeleteNodeOperation(node, symPred,
				AVLTree.buildTreeFromOrder("3 4 6 7 8 9 10 13 14 15 16 17 18",
						"10 4 3 7 6 8 9 15 13 14 17 16 18"));
		test.add(dop);

		// All nodes until node 4 get searched for the critical node
		node = new AVLNode(3, null);
		node.setBalance(0);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);

		// Node 4 holds critical, a rotation takes place
		node = new AVLNode(4, null);
		node.setBalance(2);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNode();
		test.add(mop);

		// tree after rotation
		node = new AVLNode(4, null);
		node.setBalance(0);
		// Rotating left about 4 lifts 7 with children 4 (3, 6) and 8 (9).
		RotationOperation rop = new RotationOperation(
				true,
				node,
				AVLTree.buildTreeFromOrder("3 4 6 7 8 9 10 13 14 15 16 17 18",
						"10 7 4 3 6 8 9 15 13 14 17 16 18"));
		test.add(rop);

		// Root 10 had balance -1 with left height 4. The rotation lowers that height to 3, so 10
		// ends at 0 and is marked as searched.
		node = new AVLNode(10, null);
		node.setBalance(0);
		mop = new MarkNodeOperation(node);
		mop.setCriticalNodeSearch();
		test.add(mop);

		// Here the expected list is the first argument, unlike the other tests.
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(test, toTest));
	}

}
