package avl.model;

import avl.controller.AVLController;
import avl.model.exceptions.ModelException;
import avl.model.operations.AVLTreeOperation;
import avl.model.operations.DeleteNodeOperation;
import avl.model.operations.InsertNodeOperation;
import avl.model.operations.MarkNodeOperation;
import avl.model.operations.RedrawTreeOperation;
import avl.model.operations.RotationOperation;
import avl.model.operations.UpdateHistoryOperation;
import avl.model.operations.UpdateStepCountOperation;
import avl.view.ModelObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The AVLModel class manages the {@link AVLTree} object which is visualised. To
 * do so, {@link AVLModel} has a reference of the {@link AVLTree}. All objects
 * observing the model register as {@link ModelObserver} to get informed about
 * model updates.
 */
public class AVLModel extends Observable {

	/**
	 * Max count of nodes in one tree.
	 */
	public static final int _MAX_NODE_COUNT = 30;

	/**
	 * Observers which get informed about every operation of this model.
	 */
	private ArrayList<ModelObserver> observers;

	/**
	 * Current AVLTree managed by this model.
	 */
	private AVLTree tree;

	/**
	 * Reference of the recently executed operation.
	 */
	private AVLTreeOperation recentlyExecuted;

	/**
	 * Flag that indicates if execution continues from the recently executed
	 * operation instead of starting from the beginning.
	 */
	private boolean toFinish;

	/**
	 * Number of the current operation.
	 */
	private int currentOperationNumber;

	/**
	 * Reference to {@link AVLThread} used for execution of operations.
	 */
	private AVLThread toExecute;

	/**
	 * {@link ArrayList} of recorded {@link AVLTreeOperation}.
	 */
	private ArrayList<AVLTreeOperation> operations = new ArrayList<AVLTreeOperation>();

	/**
	 * {@link RedrawTreeOperation} object ({@link AVLTree} for redrawing)
	 */
	private RedrawTreeOperation redrawTree;

	/**
	 * Interim {@link AVLTree} object which is the tree with only the rotation
	 * executed (not two rotations for double AVL rotation operations).
	 */
	private RedrawTreeOperation interimTree;

	/**
	 * Multiplies the 500 ms pause between animated steps.
	 */
	private double speedFactor;
	private AVLController controller;
	/**
	 * Counts the redraws already shown for the current delete step; it is only 0 or 1.
	 */
	private int deleteOperationRedrawCounter;

	/**
	 * Creates an {@link AVLModel} object with a new, empty {@link AVLTree}.
	 */
	public AVLModel() {
		observers = new ArrayList<ModelObserver>();
		tree = new AVLTree();
		toFinish = false;
		// -1 stands for "no operation executed yet" throughout this class.
		currentOperationNumber = -1;
		deleteOperationRedrawCounter = 0;
		speedFactor = 1.0;
	}

	/**
	 * Inserts the nodes with the given values one after another and records
	 * the resulting operations.
	 */
	public void insertNodes(List<Integer> nodeValueSet) throws ModelException {

		for (Integer nodeValue : nodeValueSet) {

			ArrayList<AVLTreeOperation> toAdd = tree.insert(nodeValue);
			int index = operations.size();
			for (AVLTreeOperation operation : toAdd) {
				operation.setOperationNr(index);
				index++;
			}
			if (!operations.isEmpty()) {
				operations.get(operations.size() - 1).setLastOp(false);
			}
			operations.addAll(toAdd);
			operations.get(operations.size() - 1).setLastOp(true);
		}
		// Observers get the total number of recorded operations, not just the new ones.
		UpdateStepCountOperation op = new UpdateStepCountOperation((operations.size()));
		this.notifyObservers(op);
	}

	/**
	 * Inserts the {@link AVLNode} with value nodeValue into the tree and
	 * records the resulting operations.
	 * 
	 * @param nodeValue
	 *            - the value of the node to insert.
	 * @see AVLModel#deleteNode(int)
	 */
	public void insertNode(int nodeValue) throws ModelException {
		ArrayList<AVLTreeOperation> toAdd = tree.insert(nodeValue);
		// Operation numbers are positions in the whole list. With 3 recorded operations and 2 new
		// ones, the new ones get numbers 3 and 4.
		int index = operations.size();
		for (AVLTreeOperation op : toAdd) {
			op.setOperationNr(index);
			index++;
		}
		// Only the final recorded operation carries the last-operation flag, so the previous final
		// one is cleared first.
		if (!operations.isEmpty()) {
			operations.get(operations.size() - 1).setLastOp(false);
		}
		operations.addAll(toAdd);
		operations.get(operations.size() - 1).setLastOp(true);
		UpdateStepCountOperation op = new UpdateStepCountOperation((operations.size()));
		this.notifyObservers(op);
	}

	/**
	 * Deletes the {@link AVLNode} with value nodeValue from the tree and
	 * records the resulting operations.
	 * 
	 * @param nodeValue
	 *            - the value of the node to delete.
	 * @see AVLModel#insertNode(int)
	 */
	public void deleteNode(int nodeValue) throws ModelException {
		ArrayList<AVLTreeOperation> toAdd = tree.delete(nodeValue);
		int index = operations.size();
		for (AVLTreeOperation op : toAdd) {
			op.setOperationNr(index);
			index++;
		}
		if (!operations.isEmpty()) {
			operations.get(operations.size() - 1).setLastOp(false);
		}
		operations.addAll(toAdd);
		operations.get(operations.size() - 1).setLastOp(true);
		UpdateStepCountOperation op = new UpdateStepCountOperation((operations.size()));
		this.notifyObservers(op);
	}

	/**
	 * Executes all steps of an operation with animation.
	 * 
	 */
	public void allSteps() {
		if (toFinish && recentlyExecuted != null) {
			// On resume, the tree is drawn as it stands after the recently executed operation,
			// as End, Back and go-to draw it.
			this.currentOperationNumber = operations.indexOf(recentlyExecuted);
			redrawTree = new RedrawTreeOperation(treeAtStep(this.currentOperationNumber));
		}

		if (redrawTree != null) {
			this.notifyObservers(redrawTree);
			redrawTree = null;
		}
		toExecute = new AVLThread();

		if (!toFinish) {
			this.currentOperationNumber = -1;
		} else {
			// If the recently executed operation is the last one, this equals size(), so no
			// history entry is sent and the thread loop ends at once.
			this.currentOperationNumber = operations.indexOf(this.recentlyExecuted) + 1;
			if (currentOperationNumber < operations.size())
				this.notifyObservers(new UpdateHistoryOperation(operations.get(currentOperationNumber)));
		}
		toFinish = false;
		toExecute.start();
	}

	/**
	 * Executes the next step of an operation.
	 * 
	 */
	public void nextSteps() {

		if (redrawTree != null) {
			this.notifyObservers(redrawTree);
			redrawTree = null;

		}

		currentOperationNumber = operations.indexOf(recentlyExecuted) + 1;
		// The thread is still started here, but with the index at size() it ends without showing
		// anything.
		if (currentOperationNumber == operations.size()) {
			afterLastStep();
			currentOperationNumber = operations.size();
		}
		toExecute = new AVLThread();
		toExecute.start();

	}

	/**
	 * Executes one step of an operation animated.
	 * 
	 */
	public void gotoNextStep() {
		System.out.println("------------------gotoNextStep------------------");
		if (redrawTree != null) {
			System.out.println("redrawTree");
			redrawTree.printOperation();
		}
		if (interimTree != null) {
			System.out.println("interimTree");
			interimTree.printOperation();
		}

		if (operations.size() == 0) {
			return;
		}

		// A rotation is shown in stages, one per call: the interim tree first, then the queued
		// redraw, then the next operation.
		if (interimTree != null) {
			this.notifyObservers(interimTree);
			interimTree = null;
			return;
		}

		if (redrawTree != null) {
			// 4 = delete operation
			if (recentlyExecuted.getOperationType() == 4) {
				DeleteNodeOperation delOp = (DeleteNodeOperation) recentlyExecuted;

				// A delete that has a symmetric predecessor is redrawn in two calls: first as an
				// interim step (counter 0 to 1), then in full (counter 1). If the next recorded
				// operation marks a node of type 1 or 3, the second redraw is dropped.
				if (delOp.getSymmetricPredecessor() != null && deleteOperationRedrawCounter == 0) {
					redrawTree.setInterimStep(true);
					this.notifyObservers(redrawTree);
					redrawTree.setInterimStep(false);
					deleteOperationRedrawCounter++;

					int index = operations.indexOf(recentlyExecuted);
					// 1 = mark node operation
					if (index < operations.size() - 1
							&& operations.get(index + 1).getOperationType() == 1) {
						MarkNodeOperation markOp = (MarkNodeOperation) operations.get(index + 1);
						if (markOp.getNodeType() == 1
								|| markOp.getNodeType() == 3)
							redrawTree = null;
					}
					return;
				} else if (deleteOperationRedrawCounter == 1) {
					this.notifyObservers(redrawTree);
					redrawTree = null;
					return;
				}
			}

			deleteOperationRedrawCounter = 0;
			this.notifyObservers(redrawTree);
			if (redrawTree.isLastOP()) {
				operations.get(operations.size() - 1).setLastOp(true);
				redrawTree = null;
				return;
			}
			redrawTree = null;
			// 5 = rotation operation
			if (recentlyExecuted.getOperationType() == 5) {
				RotationOperation rotOp = (RotationOperation) recentlyExecuted;
				if (!rotOp.isDoubleRotation())
					return;
				else if (!rotOp.isFirstPart())
					return;
			}
		}

		currentOperationNumber = operations.indexOf(recentlyExecuted) + 1;
		System.out.println("OP-Nr: " + currentOperationNumber);
		toFinish = true;
		// Past the end, the live tree is drawn with the last-operation flag instead of a recorded
		// snapshot.
		if (currentOperationNumber == operations.size()) {
			RedrawTreeOperation lastRedraw = new RedrawTreeOperation(tree);
			lastRedraw.setLastOp(true);
			this.notifyObservers(lastRedraw);
			return;
		}
		AVLTreeOperation op = operations.get(currentOperationNumber);
		if (op.getOperationType() == 4) {
			DeleteNodeOperation deleteOp = (DeleteNodeOperation) op;
			deleteOperationRedrawCounter = 0;

			AVLTree newTree = deleteOp.getNewTree();
			redrawTree = new RedrawTreeOperation(newTree);
			// The last-operation flag moves from the operation to its queued redraw, so the end
			// marker appears only after that redraw is shown.
			if (op.isLastOP()) {
				op.setLastOp(false);
				redrawTree.setLastOp(true);
			}
		} else if (op.getOperationType() == 5) {
			RotationOperation rotationOp = (RotationOperation) op;
			AVLTree newTree = rotationOp.getNewTree();
			interimTree = new RedrawTreeOperation(newTree);
			interimTree.setInterimStep(true);
			redrawTree = new RedrawTreeOperation(newTree);
			if (op.isLastOP()) {
				op.setLastOp(false);
				redrawTree.setLastOp(true);
			}
		}

		if (currentOperationNumber < operations.size()) {
			// Single steps are shown without animation.
			op.setAnimation(false);
			this.notifyObservers(new UpdateHistoryOperation(op));
			this.notifyObservers(op);
			recentlyExecuted = op;
		}
	}

	public void gotoPreviousStep() {
		System.out.println("------------------gotoPriviousStep------------------");
		if (redrawTree != null) {
			redrawTree.printOperation();
		}
		if (interimTree != null) {
			interimTree.printOperation();
		}
		redrawTree = null;
		interimTree = null;
		toFinish = true;
		currentOperationNumber = operations.indexOf(recentlyExecuted) - 1;
		if (currentOperationNumber == -1) {
			beforeFirstStep();
			return;
		}
		this.notifyObservers(new UpdateHistoryOperation(1));
		// skip rotation (5) and delete (4) operations
		while (operations.get(currentOperationNumber).getOperationType() == 5
				|| operations.get(
						currentOperationNumber).getOperationType() == 4) {
			currentOperationNumber--;
			this.notifyObservers(new UpdateHistoryOperation(1));
		}
		// The tree is taken from before the target operation, which is then replayed without
		// animation on top of it.
		RedrawTreeOperation redrawOp = new RedrawTreeOperation(treeAtStep(currentOperationNumber - 1));
		if (currentOperationNumber == 0)
			redrawOp.setFirstOp(true);
		this.notifyObservers(redrawOp);
		if (currentOperationNumber == -1) {
			beforeFirstStep();
			return;
		}
		if (currentOperationNumber < operations.size()) {
			AVLTreeOperation op = operations.get(currentOperationNumber);
			op.setAnimation(false);
			this.notifyObservers(op);
			System.out.println("Op-Nr: " + currentOperationNumber);
			recentlyExecuted = op;
		}
	}

	/**
	 * Returns the tree as it stands after operation nr: a copy of the nearest insert (2), delete
	 * (4) or rotation (5) snapshot at or before nr, with the balances that the marks after that
	 * snapshot (up to nr) show. The snapshots are taken before the balances are updated, so
	 * stepping through shows these values too. Below 0 the tree is empty.
	 */
	private AVLTree treeAtStep(int nr) {
		AVLTree newTree = new AVLTree();
		int i = nr;
		for (; i >= 0; i--) {
			AVLTreeOperation op = operations.get(i);
			if (op.getOperationType() == 2) {
				newTree = ((InsertNodeOperation) op).getNewTree().clone();
				break;
			} else if (op.getOperationType() == 4) {
				newTree = ((DeleteNodeOperation) op).getNewTree().clone();
				break;
			} else if (op.getOperationType() == 5) {
				newTree = ((RotationOperation) op).getNewTree().clone();
				break;
			}
		}
		for (int j = i + 1; j <= nr; j++) {
			if (operations.get(j) instanceof MarkNodeOperation) {
				AVLNode marked = ((MarkNodeOperation) operations.get(j)).getNode();
				AVLNode node = newTree.search(marked.getKey());
				if (node != null)
					node.setBalance(marked.getBalance());
			}
		}
		return newTree;
	}

	/**
	 * Method to adjust the {@link AVLModel} and the {@link AVLTree} to show that
	 * the first step has not yet been executed.
	 */
	public void beforeFirstStep() {
		if (redrawTree != null)
			redrawTree = null;
		if (interimTree != null)
			interimTree = null;
		this.notifyObservers(new UpdateHistoryOperation(3));
		AVLTree newTree = new AVLTree();
		RedrawTreeOperation redrawOp = new RedrawTreeOperation(newTree);
		redrawOp.setFirstOp(true);
		this.notifyObservers(redrawOp);
		this.recentlyExecuted = null;
	}

	/**
	 * Method to adjust the {@link AVLModel} and the {@link AVLTree} to show that the
	 * last step has been executed.
	 */
	public void afterLastStep() {
		if (operations.size() == 0)
			return;
		redrawTree = null;
		interimTree = null;
		// The play thread advances only its own index, so the position is taken from the
		// recently executed operation. With nothing executed yet (index -1), every recorded
		// operation is added to the history.
		currentOperationNumber = operations.indexOf(recentlyExecuted);
		if (currentOperationNumber < operations.size()) {
			this.notifyObservers(
					new UpdateHistoryOperation(operations.subList(currentOperationNumber + 1, operations.size())));
		}
		currentOperationNumber = operations.size() - 1;
		RedrawTreeOperation redrawOp = new RedrawTreeOperation(treeAtStep(currentOperationNumber));
		redrawOp.setLastOp(true);
		this.notifyObservers(redrawOp);
		recentlyExecuted = operations.get(operations.size() - 1);

	}

	/**
	 * Jumps to the given step number.
	 * 
	 */
	public void gotoStepNr(int stepNr) {
		redrawTree = null;
		interimTree = null;
		// Step n shows operation n - 1 executed (operation numbers are shown plus one); the last
		// step and beyond show the end. Going back from index 7 to stepNr 5 removes three history
		// entries (7, 6, 5).
		if (stepNr >= operations.size()) {
			afterLastStep();
			return;
		}
		currentOperationNumber = operations.indexOf(recentlyExecuted);
		if (stepNr <= currentOperationNumber + 1) {
			for (int i = currentOperationNumber; i > stepNr - 1; i--) {
				this.notifyObservers(new UpdateHistoryOperation(1));
			}
		} else {
			this.notifyObservers(new UpdateHistoryOperation(operations.subList(currentOperationNumber + 1, stepNr)));
		}
		currentOperationNumber = stepNr - 1;
		RedrawTreeOperation redrawOp = new RedrawTreeOperation(treeAtStep(currentOperationNumber));
		this.notifyObservers(redrawOp);
		recentlyExecuted = currentOperationNumber >= 0 ? operations.get(currentOperationNumber) : null;

	}

	/**
	 * Method to stop animation of an operation.
	 * 
	 */
	public void stopExecute() {
		System.out.println("Pause Current Op-Nr: " + currentOperationNumber);
		// Without a started thread nothing else would report the pause, so the controller is told
		// directly. setController must have been called first.
		if (toExecute != null)
			toExecute.stopThread();
		else
			controller.setPauseState();
		// Makes the next allSteps resume after the recently executed operation instead of starting
		// over.
		toFinish = true;
	}

	/**
	 * Method to reset the tree and delete all executed operations.
	 * 
	 */
	public void reset() {
		currentOperationNumber = -1;
		operations.clear();
		this.notifyObservers(new RedrawTreeOperation(new AVLTree()));
		this.notifyObservers(new UpdateStepCountOperation((-1)));
		tree = new AVLTree();
		redrawTree = null;
		interimTree = null;
		toFinish = false;
	}

	
	public void setSpeedFactor(double value) {
		speedFactor = value;
	}

	/**
	 * Adds an observer to the list of observers of this model.
	 * 
	 * @param observer
	 *            an observer to be added.
	 */
	public void addObserver(ModelObserver observer) {
		observers.add(observer);
	}

	/**
	 * Passes the given operation to the update method of every registered
	 * observer.
	 */
	@Override
	public void notifyObservers(Object arg) {
		// Every argument is cast to AVLTreeOperation, so passing any other type throws
		// ClassCastException.
		for (ModelObserver observer : observers) {
			observer.update(this, (AVLTreeOperation) arg);
		}

	}

	/**
	 * Returns the actual tree.
	 * 
	 * @return tree
	 */
	public AVLTree getTree() {
		return tree;
	}

	/**
	 * Sets a new tree.
	 * 
	 * @param tree
	 */
	public void setTree(AVLTree tree) {
		this.tree = tree;
	}

	/**
	 * Inner class modeling a {@link Thread} for animation of tree operations.
	 */
	class AVLThread extends Thread {

		volatile boolean stop;
		volatile boolean running;

		public AVLThread() {
			stop = false;
			running = false;
		}

		@Override
		public void run() {

			running = true;
			// -1 means nothing has been executed yet, so the run starts at the first operation.
			if (currentOperationNumber == -1) {
				currentOperationNumber++;
			}
			int index = currentOperationNumber;
			while (index < operations.size() && !stop) {

				setChanged();
				System.out.println("Index: " + index);
				// The flag is cleared before observers see the operation, so the controls stay in
				// their animation state; they come back only once the run is over (below).
				notifyObservers(new UpdateHistoryOperation(operations.get(index)));
				operations.get(index).setLastOp(false);
				notifyObservers(operations.get(index));
				recentlyExecuted = operations.get(index);
				index++;
				try {
					// The base delay is 500 ms, scaled by the speed factor; 0.5 gives 250 ms and
					// 2.0 gives 1000 ms.
					Thread.sleep((long) (500 * speedFactor));
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// Stop is checked after the sleep, so a pause takes effect only after the current
				// step has been shown.
				if (stop)
					controller.setPauseState();
			}
			if (!stop)
				controller.setEndState();
			running = false;
		}

		public void stopThread() {
			stop = true;
			// If run() is not active, the loop cannot report the pause, so the controller is told
			// here.
			if (!running)
				controller.setPauseState();
		}

	}

	public int getCurrentOperationNumber() {
		return currentOperationNumber;
	}

	public void setController(AVLController controller) {
		this.controller = controller;
	}
}
