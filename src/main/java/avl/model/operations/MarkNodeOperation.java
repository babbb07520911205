/*
 * Records that a node is highlighted during a step, with a sub-kind that is plain, critical node,
 * symmetric successor or critical-node search. Every record starts as _DEFAULT_TYPE, and the three
 * setters switch the kind afterwards, so the last call wins. nextManipulationOperation holds an
 * int set by the producer that is only read back or compared here.
 */
package avl.model.operations;

import avl.model.AVLNode;

public class MarkNodeOperation extends AVLTreeOperation {
//	Knotentypen:
	public static final int _DEFAULT_TYPE = 0; // gewöhnlicher Knoten
	public static final int _CRITICAL_NODE_TYPE = 1; // kritischer Knoten
	public static final int _SYMMETRIC_SUCCESSOR_TYPE = 2; // symmetrischer Nachfolger
	public static final int _SEARCH_CRITICAL_NODE_TYPE = 3; // Suche nach kritischem Knoten
	private int nodeType;
	private AVLNode node;
	/**
	 * Stays 0 until setNextManipulationOperation is called.
	 */
	private int nextManipulationOperation;
	
	public MarkNodeOperation(AVLNode node){
		operationType = _MARK_NODE_TYPE;
		nodeType = _DEFAULT_TYPE;
		this.node = node;
		this.animation = true;
	}
	
	public int getNodeType(){
		return nodeType;
	}
	
	public AVLNode getNode(){
		return node;
	}
	
	public void setCriticalNode(){
		nodeType = _CRITICAL_NODE_TYPE;
	}
	
	public void setSymmetricSuccessor(){
		nodeType = _SYMMETRIC_SUCCESSOR_TYPE;
	}
	
	public void setCriticalNodeSearch(){
		nodeType = _SEARCH_CRITICAL_NODE_TYPE;
	}
	
	public void setNextManipulationOperation(int op){
		nextManipulationOperation = op;
	}

	public int getNextManipulationOperation(){
		return nextManipulationOperation;
	}
	
	@Override
	public boolean compareOperations(AVLTreeOperation op) {
		// Two marks match only if node, kind and nextManipulationOperation all agree. The number,
		// animation and first/last flags are ignored.
		MarkNodeOperation toCompare = (MarkNodeOperation) op;
		
		if (!this.node.compare(toCompare.getNode()))
			return false;
		
		if(this.nodeType != toCompare.getNodeType())
			return false;
		
		if(this.nextManipulationOperation != toCompare.nextManipulationOperation)
			return false;

		return true;		
	}

	@Override
	public void printOperation() {
		System.out.println(operationNr + ". MarkNodeOperation: " + node.getKey() + " " + nodeType);		
	}

}
