/*
 * Records a change to a history of operations, and the constructor used decides the content.
 * Passing one operation makes an _ADD_ENTRY with getOp set, and passing a list makes
 * _ADD_ALL_ENTRIES with getOpList set. Passing a code sets only the type and leaves both payloads
 * null.
 */
package avl.model.operations;

import java.util.List;

public class UpdateHistoryOperation extends AVLTreeOperation {
	public static final int _ADD_ENTRY = 0;
	public static final int _DELETE_LAST_ENTRY = 1;
	public static final int _ADD_ALL_ENTRIES = 2;
	public static final int _DELETE_ALL_ENTRIES = 3;
	private AVLTreeOperation op;
	private List<AVLTreeOperation> opList;
	private int type;
	
	public UpdateHistoryOperation(AVLTreeOperation op){
		operationType = _UPDATE_HISTORY_TYPE;
		this.op = op;
		type = _ADD_ENTRY;
	}
	
	public UpdateHistoryOperation(List<AVLTreeOperation> opList){
		operationType = _UPDATE_HISTORY_TYPE;
		this.opList = opList;
		type = _ADD_ALL_ENTRIES;
	}
	
	public UpdateHistoryOperation(int type){
		operationType = _UPDATE_HISTORY_TYPE;
		this.type = type;
	}
	
	public AVLTreeOperation getOp(){
		return op;
	}
	
	public List<AVLTreeOperation> getOpList(){
		return opList;
	}
	
	public int getType(){
		return type;
	}

	@Override
	public boolean compareOperations(AVLTreeOperation op) {
		// Always false, as with the redraw and step-count records.
		return false;
	}

	@Override
	public void printOperation() {
	}
}
