/*
 * Checks that inserting the fifteen keys of a perfect binary search tree, level by level, into an
 * AVLTree yields exactly a hand-written sequence of operations. initCompleteTree runs the
 * insertions and joins the operation lists each insert returns, and initCompleteTreeCheckList
 * builds the expected sequence. The test prints both lists side by side, then asserts they are
 * equal through AVLTreeOperation.compareOperationLists. In the expected sequence, each
 * InsertNodeOperation is preceded by marks set with setNextManipulationOperation(2) along the
 * root-to-parent path used to place the key. It is followed by marks set with
 * setCriticalNodeSearch that climb from the parent back to the root.
 */
package avl.tests;

import avl.model.AVLNode;
import avl.model.AVLTree;
import avl.model.exceptions.ModelException;
import avl.model.operations.AVLTreeOperation;
import avl.model.operations.InsertNodeOperation;
import avl.model.operations.MarkNodeOperation;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

/**
 * Holds no state: each helper builds a fresh tree or list, so the two sequences never share node
 * objects and are compared only by their contents.
 */
public class AVLModelOperationTest {

	/**
	 * The printout comes before the assertion, so a failing run still shows where the produced and
	 * expected sequences first diverge.
	 */
	@Test
	public void completeBinaryTreeTest() {
		ArrayList<AVLTreeOperation> ret;
		ArrayList<AVLTreeOperation> test;
		ret = initCompleteTree();
		test = initCompleteTreeCheckList();
		
		// With 15 inserts, 34 search-path marks and 34 critical-search marks, a matching run
		// prints 83 on both sides. The 34 is 0 + 2·1 + 4·2 + 8·3 ancestors summed over the depths
		// of the keys.
		System.out.println(ret.size() + " : " + test.size());
		
		// The loop indexes test by ret's positions and casts test's entry to the class of ret's
		// entry. It therefore runs to the assertion only when both lists line up entry for entry.
		// Any entry that is not a MarkNodeOperation is treated as an InsertNodeOperation, and only
		// the expected side's tree is printed in in-order and pre-order form.
		for (int i = 0; i < ret.size(); ++i) {
			System.out.print(ret.get(i).getOperationType() + " : " + test.get(i).getOperationType());
			if (ret.get(i) instanceof MarkNodeOperation)
				System.out.print("    " + ((MarkNodeOperation)ret.get(i)).getNodeType() + " : " + ((MarkNodeOperation)test.get(i)).getNodeType() +
								 "    " + ((MarkNodeOperation)ret.get(i)).getNextManipulationOperation() + " : " + ((MarkNodeOperation)test.get(i)).getNextManipulationOperation() + 
								 "    " + ((MarkNodeOperation)ret.get(i)).getNode().getKey() + " : " + ((MarkNodeOperation)test.get(i)).getNode().getKey() +
								 "    " + ((MarkNodeOperation)ret.get(i)).getNode().getBalance() + " : " + ((MarkNodeOperation)test.get(i)).getNode().getBalance() + "\n");
			else
				System.out.print("                      " + ((InsertNodeOperation)ret.get(i)).getNode().getKey() + " : " + ((InsertNodeOperation)test.get(i)).getNode().getKey() + 
								 "    " + ((InsertNodeOperation)ret.get(i)).getNode().getBalance() + " : " + ((InsertNodeOperation)test.get(i)).getNode().getBalance() + 
								 "    " + ((InsertNodeOperation)test.get(i)).getNewTree().getTreeInOrder(((InsertNodeOperation)test.get(i)).getNewTree().getRoot()) +
								 "    " + ((InsertNodeOperation)test.get(i)).getNewTree().getTreePreOrder(((InsertNodeOperation)test.get(i)).getNewTree().getRoot()) + "\n");
		}
		
		
		// Equality is decided by compareOperationLists alone; the printed columns are only a
		// diagnostic aid.
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(ret, test));
	}
	
	/**
	 * Keys go in as 10; 5, 15; 2, 7, 12, 17; then the eight leaves. Every level is filled before
	 * the next, so each insert keeps all balances between -1 and 0.
	 */
	private ArrayList<AVLTreeOperation> initCompleteTree() {
		// Starts as null and is replaced by the first insert's list, which later inserts append to
		// in place.
		ArrayList<AVLTreeOperation> ret = null;
		AVLTree tree = new AVLTree();
		try {
			ret = tree.insert(10);
			ret.addAll(tree.insert(5));
			ret.addAll(tree.insert(15));
			ret.addAll(tree.insert(2));
			ret.addAll(tree.insert(7));
			ret.addAll(tree.insert(12));
			ret.addAll(tree.insert(17));
			ret.addAll(tree.insert(1));
			ret.addAll(tree.insert(3));
			ret.addAll(tree.insert(6));
			ret.addAll(tree.insert(8));
			ret.addAll(tree.insert(11));
			ret.addAll(tree.insert(13));
			ret.addAll(tree.insert(16));
			ret.addAll(tree.insert(18));
		} catch (ModelException e) {
			// Assert.fail throws, so the null initial value of ret is never returned to the test.
			Assert.fail("Exception thrown");
		}
		return ret;
	}
	
	/**
	 * Balances follow the convention that a left-taller node has -1. For example, 10 with only a
	 * left child 5 is -1.
	 */
	private ArrayList<AVLTreeOperation> initCompleteTreeCheckList() {
		ArrayList<AVLTreeOperation> ret = new ArrayList<AVLTreeOperation>();
		MarkNodeOperation op;
		AVLNode node;
		
		
		// The first insert goes into an empty tree, so it has neither a search path before it nor
		// a critical search after it.
		ret.add(new InsertNodeOperation(new AVLNode(10, null), AVLTree.buildTreeFromOrder("10", "10")));
		
		// The search path for inserting 5 is just the root 10, which has no children yet.
		op = new MarkNodeOperation(new AVLNode(10, null));
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(5, null), AVLTree.buildTreeFromOrder("5 10", "10 5")));
		
		// After 5 is added, the critical search starts at its parent 10, which is now left-heavy:
		// left height 1, right 0, so -1.
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		// The search path for 15 passes the root while it still carries the -1 from the previous
		// insert.
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(15, null), AVLTree.buildTreeFromOrder("5 10 15", "10 5 15")));
		
		// Adding 15 evens out the root: both subtrees have height 1, so the balance is 0.
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		// The search path for 2 walks 10 then 5, each with the balance left by inserting 15.
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(5, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(2, null), AVLTree.buildTreeFromOrder("2 5 10 15", "10 5 2 15")));
		
		// Adding 2 makes 5 left-heavy (-1), and 10's left subtree now has height 2 against 1, so
		// it is -1 too.
		node = new AVLNode(5, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		// Marks show balances from before the next insert, so 5 still carries -1 here while 7's
		// path is searched.
		node = new AVLNode(5, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(7, null), AVLTree.buildTreeFromOrder("2 5 7 10 15", "10 5 2 7 15")));
		
		// Adding 7 evens 5 to 0 without changing its height, so 10 stays at -1. The critical
		// search still continues up to the root.
		node = new AVLNode(5, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(15, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(12, null), AVLTree.buildTreeFromOrder("2 5 7 10 12 15", "10 5 2 7 15 12")));

		// Adding 12 below 15 makes 15 left-heavy (-1) and brings 10 to 0, because both sides now
		// have height 2.
		node = new AVLNode(15, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(15, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(17, null), AVLTree.buildTreeFromOrder("2 5 7 10 12 15 17", "10 5 2 7 15 12 17")));
		
		// Adding 17 completes the third level; every node on the climb from 15 to the root is
		// balanced at 0.
		node = new AVLNode(15, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(5, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		// The search path for the first leaf key 1 is three nodes long: 10, 5 and 2.
		node = new AVLNode(2, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(1, null), AVLTree.buildTreeFromOrder("1 2 5 7 10 12 15 17", "10 5 2 1 7 15 12 17")));
		
		// Adding 1 tilts every node on the climb, 2, 5 and 10, to -1, since each left subtree grew
		// by one level.
		node = new AVLNode(2, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(5, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(5, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(2, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(3, null), AVLTree.buildTreeFromOrder("1 2 3 5 7 10 12 15 17", "10 5 2 1 3 7 15 12 17")));
		
		// Adding 3 evens 2 to 0, but 5 and 10 keep the -1 they got when 1 was inserted.
		node = new AVLNode(2, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(5, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(5, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(7, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(6, null), AVLTree.buildTreeFromOrder("1 2 3 5 6 7 10 12 15 17", "10 5 2 1 3 7 6 15 12 17")));
		
		// Adding 6 under 7 tilts 7 to -1 and evens 5 to 0, because 5's right side now matches its
		// left height of 2.
		node = new AVLNode(7, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(5, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(5, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(7, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(8, null), AVLTree.buildTreeFromOrder("1 2 3 5 6 7 8 10 12 15 17", "10 5 2 1 3 7 6 8 15 12 17")));
		
		// After 8, the left half of the tree is perfect, yet 10 is still -1 because its right
		// subtree has height 2 against 3.
		node = new AVLNode(7, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(5, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(15, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(12, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(11, null), AVLTree.buildTreeFromOrder("1 2 3 5 6 7 8 10 11 12 15 17", "10 5 2 1 3 7 6 8 15 12 11 17")));
		
		// Adding 11 tilts 12 and 15 to -1, and brings the root to 0 as both halves reach height 3.
		node = new AVLNode(12, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(15, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(15, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(12, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(13, null), AVLTree.buildTreeFromOrder("1 2 3 5 6 7 8 10 11 12 13 15 17", "10 5 2 1 3 7 6 8 15 12 11 13 17")));
		
		// Adding 13 evens 12, but 15 stays -1 until its right child 17 gains children.
		node = new AVLNode(12, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(15, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(15, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(17, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		ret.add(new InsertNodeOperation(new AVLNode(16, null), AVLTree.buildTreeFromOrder("1 2 3 5 6 7 8 10 11 12 13 15 16 17", "10 5 2 1 3 7 6 8 15 12 11 13 17 16")));
		
		// Adding 16 tilts 17 to -1 and evens 15 to 0, because both of 15's subtrees now have
		// height 2.
		node = new AVLNode(17, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(15, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(15, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		node = new AVLNode(17, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		ret.add(op);
		
		// The final tree is the perfect 15-node tree; its pre-order string lists each subtree's
		// root before that subtree's children.
		ret.add(new InsertNodeOperation(new AVLNode(18, null), AVLTree.buildTreeFromOrder("1 2 3 5 6 7 8 10 11 12 13 15 16 17 18", "10 5 2 1 3 7 6 8 15 12 11 13 17 16 18")));
				
		// The last key has no following insert, so the sequence ends with its critical search
		// climbing 17, 15 and 10, all balanced at 0.
		node = new AVLNode(17, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(15, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		node = new AVLNode(10, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		ret.add(op);
		
		
		// The returned list holds fresh nodes and trees built only for comparison; none of them
		// come from the tree used in initCompleteTree.
		return ret;
	}
}
