/*
 * Records the removal of a node as one step. It holds the removed node, a symmetric predecessor
 * that may be null, and the tree after the removal. The constructor fixes the type to
 * _DELETE_NODE_TYPE and turns animation on, and compareOperations checks node, predecessor and
 * resulting tree in turn.
 */
package avl.model.operations;

import avl.model.AVLNode;
import avl.model.AVLTree;

public class DeleteNodeOperation extends AVLTreeOperation {
	private AVLNode symmetricPredecessor;
	private AVLNode node;
	private AVLTree newTree;
	
	public DeleteNodeOperation(AVLNode node, AVLNode symmetricPredecessor, AVLTree newTree){
		operationType = _DELETE_NODE_TYPE;
		this.node = node;
		this.symmetricPredecessor = symmetricPredecessor;
		this.newTree = newTree;		
		this.animation = true;
	}
	
	public AVLNode getNode(){
		return node;
	}
	
	public AVLNode getSymmetricPredecessor(){
		return symmetricPredecessor;
	}
	
	public AVLTree getNewTree(){
		return newTree;
	}

	@Override
	public boolean compareOperations(AVLTreeOperation op) {
		// The argument must be a DeleteNodeOperation, otherwise the cast throws
		// ClassCastException.
		DeleteNodeOperation toCompare = (DeleteNodeOperation) op;
		
		if (!this.node.compare(toCompare.node))
			return false;
		
		// A null predecessor on this side only matches a null predecessor in toCompare.
		if(this.symmetricPredecessor != null){
			if(!this.symmetricPredecessor.compare(toCompare.symmetricPredecessor))
				return false;
		} else if(toCompare.symmetricPredecessor != null){
			return false;
		}
		
		if(!this.newTree.compare(toCompare.newTree))
			return false;

		return true;
	}

	@Override
	public void printOperation() {
		System.out.println(operationNr + ". DeleteNodeOperation: " + node.getKey());		
	}
}
