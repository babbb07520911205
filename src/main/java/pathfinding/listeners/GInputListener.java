/*
 * Callbacks for graph input: new start and end node numbers, reset, and toggling directed edges or
 * automatic weights.
 */
package pathfinding.listeners;

/**
 * Zuständig für Eingabe-Änderungen.
 * 
 *
 */
public interface GInputListener {

	void startChanged(int start);

	void endChanged(int end);

	void resetButtonPressed();

	void checkDirected(Boolean isDirected);

	void checkAutoWeightMode(Boolean isAutoMode);

}
