package avl.view;

import avl.model.operations.AVLTreeOperation;

import java.util.Observable;
import java.util.Observer;

/**
 * This interface is responsible for observing any AVLTreeModel, receiving information from
 * it giving a reference to the performed tree operation.
 *
 */
public interface ModelObserver extends Observer {

	/**
	 * Overload of Observer.update that also carries the tree operation that was performed.
	 */
	public void update (Observable o, AVLTreeOperation op);
}
