/*
 * Records a full redraw of a given tree as one step, optionally flagged as an interim step.
 * Animation is never set here, so getAnimation stays false.
 */
package avl.model.operations;

import avl.model.AVLTree;

public class RedrawTreeOperation extends AVLTreeOperation {
	private AVLTree newTree;
	private boolean interimStep;
	
	public RedrawTreeOperation(AVLTree tree){
		operationType = _REDRAW_TYPE;
		newTree = tree;
		interimStep = false;
	}
	
	public AVLTree getTree(){
		return newTree;
	}
	
	public boolean isInterimStep(){
		return interimStep;
	}
	
	public void setInterimStep(boolean interimStep){
		this.interimStep = interimStep;
	}

	@Override
	public boolean compareOperations(AVLTreeOperation op) {
		// Always reports a mismatch, so compareOperationLists fails whenever listA holds one of
		// these.
		return false;
	}

	@Override
	public void printOperation() {
		System.out.println(operationNr + ". RedrawTreeOperation: " + newTree.getTreeInOrder(newTree.getRoot()) + " " + newTree.getTreePreOrder(newTree.getRoot()) + " " + interimStep);		
	}
}
