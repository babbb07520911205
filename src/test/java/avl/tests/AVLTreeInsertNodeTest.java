package avl.tests;

import avl.model.AVLNode;
import avl.model.AVLTree;
import avl.model.exceptions.ModelException;
import avl.model.operations.AVLTreeOperation;
import avl.model.operations.InsertNodeOperation;
import avl.model.operations.MarkNodeOperation;
import avl.model.operations.RotationOperation;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

/**
 ************************************************************************************* 
 * This test-case class is designed to test the insert Node method of the tree 
 * model. It covers following cases:
 * 
 * - a standard simple case (a node is inserted, without any 
 * 		rebalancing operations) 
 * - an insertion with a rotation
 * - an insertion with a rotation, so a substree must be inserted
 * - an insertion with a double rotation without subtree
 * - an maxSizeReached exception
 * - an equals exception
 ***************************************************************************************
 */
public class AVLTreeInsertNodeTest 
{
	//1.TRIVIAL CASE
	/*
	 *	test any cases where no rebalancing is needed! 
	 *	(without rotation-operation) 
	 *		a:) case 1 only root in tree
	 *		b:) case 2 root has left child
	 *		c:) case 3 root has right child
	 */
	
	//2.REBALANCING WITHOUT DOUBLEROTATION
	/*
	 *	test any cases where rebalancing is needed (rotation/ subtree),
	 *	but no double rotation!
	 *  (without subtree & without double rotation )
	 *		a:) left rotation: right sided structure needs it (top)
	 *		b:) right rotation: left sided structure needs it (top)
	 *	(with subtree & without double rotation )
	 *		c:) left rotation: right sided structure needs it (bottom)
	 *		d:) right rotation: left sided structure needs it (bottom)
	 * */
	
	//3. DOUBLE ROTATIONS
	/*
	 *	test any cases where 2 rotations are needed for balancing
	 * 		(without subtree)
	 *  		a:) left double rotation
	 *  		b:) right double rotation
	 */

	//4. Exceptions
	/* test any cases where a (Model)exception must be thrown
	 * 	a:) maxSizeReached
	 * 	b:) equals
	 */
	
	////4. EXCEPTIONS
	
	
	/**
	 * test if a ModelException is thrown when a duplicate value is inserted.
	 */
	@Test
	public void DuplicateValueModelExceptionTest(){
		// The first string lists the keys in ascending (in-order) sequence and the second in
		// pre-order; together they fix the shape: root 10, children 5 and 15, and 20 right of 15.
		AVLTree tree = AVLTree.buildTreeFromOrder("5 10 15 20", "10 5 15 20");
		ArrayList<AVLTreeOperation> ret = null;
		try {
			// 15 is already in the tree, so insert must throw; type 0 marks a duplicate key.
			ret = tree.insert(15);
			Assert.fail("No Exception thrown");
		} catch (ModelException e) {
			Assert.assertTrue(e.getType() == 0);
		}
	}

	/**
	 * test if a ModelException is thrown when the maximum tree size is reached.
	 */
	@Test
	public void MaxSizeReachedModelExceptionTest(){
		// Thirty keys 1 to 30 arranged as a balanced tree rooted at 16; at this size inserting 31
		// must be refused with type 1, the size-limit error.
		AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30",
				"16 8 4 2 1 3 6 5 7 12 10 9 11 14 13 15 24 20 18 17 19 22 21 23 28 26 25 27 30 29");
		ArrayList<AVLTreeOperation> ret = null;
		try {
			ret = tree.insert(31);
			Assert.fail("No Exception thrown");
		} catch (ModelException e) {
			Assert.assertTrue(e.getType() == 1);
		}
	} 
	
	////1. TRIVIAL CASE
	
	/**
	 * insert an root node into an empty tree.
	 */
	@Test
	public void insertRootTest(){
		AVLTree tree = new AVLTree();
		ArrayList<AVLTreeOperation> ret = null;
		try {
			// An empty tree has no search path, so the insert itself is the only expected
			// operation.
			ret = tree.insert(10);
		} catch (ModelException e) {
			Assert.fail("Exception thrown");
		}
		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// Every freshly inserted leaf in these tests carries balance 0.
		AVLNode insertNode = new AVLNode(10, null);
		insertNode.setBalance(0);
		InsertNodeOperation op = new InsertNodeOperation(insertNode, 
				AVLTree.buildTreeFromOrder("10", "10"));
		test.add(op);
		Assert.assertEquals(ret.size(), 1L);
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(ret, test));
	}
	
	/**
	 * insert a left child node.
	 */ 
	@Test 
	public void insertLeftChildTest(){
		AVLTree tree = new AVLTree(new AVLNode(10, null));
		ArrayList<AVLTreeOperation> toTest = null;
		try{
			toTest = tree.insert(5);
		} catch (ModelException e){
			Assert.fail("Exception thrown");
		}
		// Expected order: mark each node on the search path, then the insert, then walk back up
		// marking nodes while looking for a critical node.
		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		// Marks on the way down carry balances from before the insert, so 10 is still 0 here.
		AVLNode node = new AVLNode(10, null);
		node.setBalance(0);
		MarkNodeOperation op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(5, null);
		node.setBalance(0);
		// The tree attached to an insert is the state right after insertion, before any
		// rebalancing.
		InsertNodeOperation iop = new InsertNodeOperation(node, 
				AVLTree.buildTreeFromOrder("5 10", "10 5"));
		test.add(iop);
		// Balance is right height minus left height: a lone left child gives -1, a lone right
		// child +1.
		node = new AVLNode(10, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		// A balance of -1 stays below 2 in size, so the upward walk ends with no critical node and
		// no rotation.
		test.add(op);
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	
	/**
	 * insert a right child node.
	 */
	@Test 
	public void insertRightChildTest(){
		AVLTree tree = new AVLTree(new AVLNode(10, null));
		ArrayList<AVLTreeOperation> toTest = null;
		try{
			toTest = tree.insert(15);
		} catch (ModelException e){
			Assert.fail("Exception thrown");
		}
		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		AVLNode node = new AVLNode(10, null);
		node.setBalance(0);
		MarkNodeOperation op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(15, null);
		node.setBalance(0);
		InsertNodeOperation iop = new InsertNodeOperation(node, 
				AVLTree.buildTreeFromOrder("10 15", "10 15"));
		test.add(iop);
		node = new AVLNode(10, null);
		node.setBalance(1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		test.add(op);
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	
	////2. REBALANCING WITHOUT SUBTREE AND DOUBLE ROTATION
	
	/**
	 * rotate left the tree (the right of the root child is too high). examine that the following operation are made good:
	 * searchCritical Node operation at the child node of the root.
	 * critical Node operation at the root.
	 * left Rotation operation at the root.
	 */
	@Test 
	public void insertWithLeftRotationTest(){
		AVLTree tree = AVLTree.buildTreeFromOrder("10 15", "10 15");
		ArrayList<AVLTreeOperation> toTest = null;
		try{
			toTest = tree.insert(20);
		} catch(ModelException e){
			Assert.fail("Exception thrown");
		}
		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		AVLNode node = new AVLNode(10, null);
		// 10 already leans right (+1) before 20 arrives, which is what makes it critical
		// afterwards.
		node.setBalance(1);
		MarkNodeOperation op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(15, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(20, null);
		node.setBalance(0);
		InsertNodeOperation iop = new InsertNodeOperation(node, AVLTree.buildTreeFromOrder("10 15 20", "10 15 20"));
		test.add(iop);
		node = new AVLNode(15, null);
		node.setBalance(1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		test.add(op);
		// After the insert 10 reaches +2, so it becomes the critical node and the upward search
		// stops there.
		node = new AVLNode(10, null);
		node.setBalance(2);
		op = new MarkNodeOperation(node);
		op.setCriticalNode();
		test.add(op);
		// The rotation is recorded at the old critical node 10, whose balance is 0 afterwards;
		// true selects a left rotation.
		node = new AVLNode(10, null);
		node.setBalance(0);
		// 15 moves up as root with 10 and 20 as children, giving pre-order "15 10 20".
		RotationOperation rop = new RotationOperation(true, node, AVLTree.buildTreeFromOrder("10 15 20", "15 10 20"));
		test.add(rop);
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	
	/**
	 * rotate right the tree (the left of the root child is too high). examine that the following operation are made good:
	 * searchCritical Node operation at the child node of the root.
	 * critical Node operation at the root.
	 * right Rotation operation at the root.
	 */
	@Test
	public void insertWithRightRotationTest(){	
		AVLTree tree = AVLTree.buildTreeFromOrder("5 10", "10 5");
		ArrayList<AVLTreeOperation> toTest = null;
		try{
			toTest = tree.insert(2);
		} catch(ModelException e){
			Assert.fail("Exception thrown");
		}
		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		AVLNode node = new AVLNode(10, null);
		node.setBalance(-1);
		MarkNodeOperation op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(5, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(2, null);
		node.setBalance(0);
		InsertNodeOperation iop = new InsertNodeOperation(node, AVLTree.buildTreeFromOrder("2 5 10", "10 5 2"));
		test.add(iop);
		node = new AVLNode(5, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		test.add(op);
		node = new AVLNode(10, null);
		node.setBalance(-2);
		op = new MarkNodeOperation(node);
		op.setCriticalNode();
		test.add(op);
		node = new AVLNode(10, null);
		node.setBalance(0);
		// false selects a right rotation; 5 becomes root over 2 and 10.
		RotationOperation rop = new RotationOperation(false, node, AVLTree.buildTreeFromOrder("2 5 10", "5 2 10"));
		test.add(rop);
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}

	
	////3. REBALANCING WITH SUBTREE WITHOUT DOUBLE ROTATION
	
	/**
	 * rotate left the tree and insert a subtree (the right of the root child is too high). examine that the following operation are made good:
	 * searchCritical Node operation at the parent of the inserted node.
	 * searchCritical Node operation at the root's child node.
	 * critical Node operation at the root.
	 * left Rotation operation at the root.
	 */
	@Test
	public void insertWithLeftRotationAndSubtreeTest(){
		// Starting shape: 10 with left 5 and right 15, and 15 holding 12 and 17; inserting 19
		// under 17 deepens the right side.
		AVLTree tree = AVLTree.buildTreeFromOrder("5 10 12 15 17", "10 5 15 12 17");
		ArrayList<AVLTreeOperation> toTest = null;
		try{
			toTest = tree.insert(19);
		} catch(ModelException e){
			Assert.fail("Exception thrown");
		}
		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		AVLNode node = new AVLNode(10, null);
		node.setBalance(1);
		MarkNodeOperation op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(15, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(17, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(19, null);
		node.setBalance(0);
		InsertNodeOperation iop = new InsertNodeOperation(node, 
				AVLTree.buildTreeFromOrder("5 10 12 15 17 19", "10 5 15 12 17 19"));
		test.add(iop);
		// The upward walk marks every ancestor whose balance shifted: 17 and then 15 both go to +1
		// before 10 reaches +2.
		node = new AVLNode(17, null);
		node.setBalance(1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		test.add(op);
		node = new AVLNode(15, null);
		node.setBalance(1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		test.add(op);
		node = new AVLNode(10, null);
		node.setBalance(2);
		op = new MarkNodeOperation(node);
		op.setCriticalNode();
		test.add(op);
		node = new AVLNode(10, null);
		node.setBalance(0);
		// After the left rotation at 10, 15's former left subtree 12 is reattached as 10's right
		// child, giving pre-order "15 10 5 12 17 19".
		RotationOperation rop = new RotationOperation(true, node,  
				AVLTree.buildTreeFromOrder("5 10 12 15 17 19", "15 10 5 12 17 19"));
		test.add(rop);
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
		
	}
	
	/**
	 * rotate right the tree and insert a subtree (the left of the root child is too high). examine that the following operation are made good:
	 * searchCritical Node operation at the parent of the inserted node.
	 * searchCritical Node operation at the root's child node.
	 * critical Node operation at the root.
	 * right Rotation operation at the root.
	 */
	@Test
	public void insertWithRightRotationAndSubtreeTest(){
		AVLTree tree = AVLTree.buildTreeFromOrder("2 5 7 10 15", "10 5 2 7 15");
		ArrayList<AVLTreeOperation> toTest = null;
		try{
			toTest = tree.insert(1);
		} catch(ModelException e){
			Assert.fail("Exception thrown");
		}
		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		AVLNode node = new AVLNode(10, null);
		node.setBalance(-1);
		MarkNodeOperation op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(5, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(2, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(1, null);
		node.setBalance(0);
		InsertNodeOperation iop = new InsertNodeOperation(node, 
				AVLTree.buildTreeFromOrder("1 2 5 7 10 15", "10 5 2 1 7 15"));
		test.add(iop);
		node = new AVLNode(2, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		test.add(op);
		node = new AVLNode(5, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		test.add(op);
		node = new AVLNode(10, null);
		node.setBalance(-2);
		op = new MarkNodeOperation(node);
		op.setCriticalNode();
		test.add(op);
		node = new AVLNode(10, null);
		node.setBalance(0);
		// Mirror image of the left case: 7, formerly right of 5, ends up as 10's left child.
		RotationOperation rop = new RotationOperation(false, node,
				AVLTree.buildTreeFromOrder("1 2 5 7 10 15", "5 2 1 10 7 15"));
		test.add(rop);
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	
	////4. REBALANCING WITHOUT SUBTREE WITH DOUBLE ROTATION 
	
	/**
	 * rotate the root's child and then the root in order to balance the tree (right left double rotation). examine that the following operation are made good:
	 * searchCritical Node operation at the root's child node.
	 * critical Node operation at the root.
	 * right Rotation operation at the root's child node.
	 * left Rotation operation at the root.
	 */
	@Test
	public void insertWithLeftDoubleRotationTest(){
		AVLTree tree = AVLTree.buildTreeFromOrder("10 15", "10 15");
		ArrayList<AVLTreeOperation> toTest = null;
		try{
			toTest = tree.insert(12);
		} catch(ModelException e){
			Assert.fail("Exception thrown");
		}
		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		AVLNode node = new AVLNode(10, null);
		node.setBalance(1);
		MarkNodeOperation op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(15, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(12, null);
		node.setBalance(0);
		InsertNodeOperation iop = new InsertNodeOperation(node, AVLTree.buildTreeFromOrder("10 12 15", "10 15 12"));
		test.add(iop);
		// 12 lands left of 15, so 15 leans -1 while 10 is +2; these opposite signs call for a
		// double rotation instead of a single one.
		node = new AVLNode(15, null);
		node.setBalance(-1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		test.add(op);
		node = new AVLNode(10, null);
		node.setBalance(2);
		op = new MarkNodeOperation(node);
		op.setCriticalNode();
		test.add(op);
		// The first half rotates right at 15, giving the chain 10, 12, 15 (pre-order "10 12 15")
		// with the in-order unchanged.
		node = new AVLNode(15, null);
		node.setBalance(0);
		RotationOperation rop = new RotationOperation(false, node, AVLTree.buildTreeFromOrder("10 12 15", "10 12 15"));
		rop.setDoubleRotation(true);
		rop.setFirstPart(true);
		test.add(rop);
		// The second half rotates left at 10, leaving 12 as root over 10 and 15.
		node = new AVLNode(10, null);
		node.setBalance(0);
		rop = new RotationOperation(true, node, AVLTree.buildTreeFromOrder("10 12 15", "12 10 15"));
		rop.setDoubleRotation(true);
		rop.setFirstPart(false);
		test.add(rop);
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	
	/**
	 * rotate the root's child and then the root in order to balance the tree (left right double rotation). examine that the following operation are made good:
	 * searchCritical Node operation at the root's child node.
	 * critical Node operation at the root.
	 * left Rotation operation at the root's child node.
	 * right Rotation operation at the root.
	 */
	@Test
	public void insertWithRightDoubleRotationTest(){
		AVLTree tree = AVLTree.buildTreeFromOrder("2 10", "10 2");
		ArrayList<AVLTreeOperation> toTest = null;
		try{
			toTest = tree.insert(5);
		} catch(ModelException e){
			Assert.fail("Exception thrown");
		}
		ArrayList<AVLTreeOperation> test = new ArrayList<AVLTreeOperation>();
		AVLNode node = new AVLNode(10, null);
		node.setBalance(-1);
		MarkNodeOperation op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(2, null);
		node.setBalance(0);
		op = new MarkNodeOperation(node);
		op.setNextManipulationOperation(2);
		test.add(op);
		node = new AVLNode(5, null);
		node.setBalance(0);
		InsertNodeOperation iop = new InsertNodeOperation(node, AVLTree.buildTreeFromOrder("2 5 10", "10 2 5"));
		test.add(iop);
		node = new AVLNode(2, null);
		// 5 lands right of 2, so 2 leans +1 against 10's -2, and a left rotation at 2 comes first.
		node.setBalance(1);
		op = new MarkNodeOperation(node);
		op.setCriticalNodeSearch();
		test.add(op);
		node = new AVLNode(10, null);
		node.setBalance(-2);
		op = new MarkNodeOperation(node);
		op.setCriticalNode();
		test.add(op);
		node = new AVLNode(2, null);
		node.setBalance(0);
		RotationOperation rop = new RotationOperation(true, node, AVLTree.buildTreeFromOrder("2 5 10", "10 5 2"));
		rop.setDoubleRotation(true);
		rop.setFirstPart(true);
		test.add(rop);
		node = new AVLNode(10, null);
		node.setBalance(0);
		// A right rotation at 10 then finishes with 5 as root over 2 and 10.
		rop = new RotationOperation(false, node, AVLTree.buildTreeFromOrder("2 5 10", "5 2 10"));
		rop.setDoubleRotation(true);
		rop.setFirstPart(false);
		test.add(rop);
		Assert.assertTrue(AVLTreeOperation.compareOperationLists(toTest, test));
	}
	
}
