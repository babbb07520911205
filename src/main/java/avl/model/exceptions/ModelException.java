/*
 * Checked exception from the tree model that carries only an integer code (exists, full, not
 * found), read by callers through getType.
 */
package avl.model.exceptions;

public class ModelException extends Exception {
	public static final int _VALUE_ALREADY_EXISTS = 0;
	public static final int _MAXIMUM_SIZE_REACHED = 1;
	public static final int _VALUE_NOT_FOUND = 2;
	private int type;
	
	public ModelException(int type){
		this.type = type;		
	}
	
	public int getType(){
		return type;
	}
}
