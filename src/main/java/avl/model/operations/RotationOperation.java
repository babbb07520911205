/*
 * Records one rotation step: its direction, the node it concerns, and the tree after it. The
 * double-rotation and first-part flags stay false until their setters are called, so a plain
 * single rotation needs only the constructor. Matching compares all of these fields.
 */
package avl.model.operations;

import avl.model.AVLNode;
import avl.model.AVLTree;

public class RotationOperation extends AVLTreeOperation {
	private boolean leftRotation;
	private boolean doubleRotation;
	private boolean firstPart;
	private AVLNode node;
	private AVLTree newTree;
	
	public RotationOperation(boolean leftRotation, AVLNode node, AVLTree newTree){
		this.leftRotation = leftRotation;
		this.node = node;
		this.newTree = newTree;
		operationType = _ROTATION_TYPE;
		this.animation = true;
	}
	
	public boolean isLeftRotation(){
		return leftRotation;
	}
	
	public AVLNode getNode(){
		return node;
	}
	
	public AVLTree getNewTree(){
		return newTree;
	}
	
	public boolean isDoubleRotation(){
		return doubleRotation;
	}
	
	public void setDoubleRotation(boolean doubleRotation){
		this.doubleRotation = doubleRotation;
	}
	
	public boolean isFirstPart(){
		return firstPart;
	}
	
	public void setFirstPart(boolean firstPart){
		this.firstPart = firstPart;
	}

	@Override
	public boolean compareOperations(AVLTreeOperation op) {
		// A mismatched argument type is reported on standard output with the argument's number and
		// answered with false, rather than propagated.
		RotationOperation toCompare = null;
		try{
			toCompare = (RotationOperation) op;
		} catch (ClassCastException cce){
			System.out.println("OpNr " + op.operationNr + ": Operationsarten stimmen nicht überein");
			return false;
		}
		
		// Checks run from node to direction, then the double and first-part flags, then the
		// resulting tree, stopping at the first difference.
		if (!this.node.compare(toCompare.node))
			return false;
		
		if(this.leftRotation != toCompare.isLeftRotation())
			return false;
		
		if(this.doubleRotation != toCompare.isDoubleRotation()){
			return false;
		}
		
		if(this.firstPart != toCompare.isFirstPart()){
			return false;
		}
		
		if(!this.newTree.compare(toCompare.newTree))
			return false;

		return true;
	}
	
	@Override
	public void printOperation() {
		System.out.println(operationNr + ". RotationOperation: " + node.getKey() + " " + newTree.getTreeInOrder(newTree.getRoot()) + " " + newTree.getTreePreOrder(newTree.getRoot()));		
	}

}
