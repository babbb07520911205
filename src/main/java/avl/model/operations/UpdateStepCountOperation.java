/*
 * Carries a step count value as one operation. compareOperations always returns false and
 * printOperation writes nothing.
 */
package avl.model.operations;

public class UpdateStepCountOperation extends AVLTreeOperation {
	private int currentStepCount;
	
	public UpdateStepCountOperation(int stepCount){
		this.currentStepCount = stepCount;
		operationType = _UPDATE_STEPCOUNT_TYPE;
	}
	
	public int getStepCount(){
		return currentStepCount;
	}

	@Override
	public boolean compareOperations(AVLTreeOperation op) {
		return false;
	}

	@Override
	public void printOperation() {
	}

}
