/*
 * Records the insertion of a node as one step, together with the resulting tree. The constructor
 * fixes the type to _INSERT_NODE_TYPE with animation on, and two records match when both node and
 * tree compare equal.
 */
package avl.model.operations;

import avl.model.AVLNode;
import avl.model.AVLTree;

public class InsertNodeOperation extends AVLTreeOperation {
	private AVLNode node;
	private AVLTree newTree;
	
	public InsertNodeOperation(AVLNode node, AVLTree newTree){
		operationType = _INSERT_NODE_TYPE;
		this.node = node;
		this.newTree = newTree;
		this.animation = true;
	}
	
	public AVLNode getNode(){
		return node;
	}
	
	public AVLTree getNewTree(){
		return newTree;
	}

	@Override
	public boolean compareOperations(AVLTreeOperation op) {
		InsertNodeOperation toCompare = (InsertNodeOperation) op;
		
		if (!this.node.compare(toCompare.node))
			return false;
		
		if(!this.newTree.compare(toCompare.newTree))
			return false;

		return true;
	}

	@Override
	public void printOperation() {
		System.out.println(operationNr + ". InsertNodeOperation: " + node.getKey());		
	}

}
