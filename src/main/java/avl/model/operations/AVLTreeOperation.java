/*
 * Base for the step records that describe a tree change one action at a time. Each record is
 * tagged with a type code, so a consumer can switch on getOperationType and cast to the matching
 * subclass. Subclasses set operationType in their constructors, while the number, the animation
 * flag and the first/last markers are set afterwards through setters. compareOperationLists checks
 * two recorded sequences for equality position by position.
 */
package avl.model.operations;

import java.util.ArrayList;

public abstract class AVLTreeOperation {
	public static final int _REDRAW_TYPE = 0;
	public static final int _MARK_NODE_TYPE = 1;
	public static final int _INSERT_NODE_TYPE = 2;
	public static final int _UPDATE_STEPCOUNT_TYPE = 3;
	public static final int _DELETE_NODE_TYPE = 4;
	public static final int _ROTATION_TYPE = 5;
	public static final int _UPDATE_HISTORY_TYPE = 6;	
	protected int operationType;
	protected int operationNr;
	protected boolean animation;
	protected boolean lastOp;
	protected boolean firstOp;
	
	public int getOperationType(){
		return operationType;
	}
	
	public int getOperationNr(){
		return operationNr;
	}
	public void setOperationNr(int operationNr){
		this.operationNr = operationNr;
	}
	public void setAnimation(boolean animation){
		this.animation = animation;
	}
	
	public boolean getAnimation(){
		return animation;
	}
	
	public boolean isLastOP(){
		return lastOp;
	}
	
	public void setLastOp(boolean lastOp){
		this.lastOp = lastOp;
	}
	
	public boolean isFirstOp(){
		return firstOp;
	}
	
	public void setFirstOp(boolean firstOp){
		this.firstOp = firstOp;
	}
	
	/**
	 * Lists of different length are unequal at once. Otherwise the first pair whose
	 * compareOperations fails ends the scan with false, so two empty lists compare equal.
	 */
	public static boolean compareOperationLists(ArrayList<AVLTreeOperation> listA, ArrayList<AVLTreeOperation> listB){
		if(listA.size() != listB.size())
			return false;
		
		
		for(int i = 0; i < listA.size(); i++){
			if(!listA.get(i).compareOperations(listB.get(i)))
				return false;
		}
		
		return true;
	}
	
	/**
	 * Called on the listA element with the listB element at the same index.
	 */
	public abstract boolean compareOperations(AVLTreeOperation op);
	
	public abstract void printOperation();

	
}
