/*
 * Callbacks for maze input: size changes with a new-maze flag, slider release, start or end
 * placement, and reset.
 */
package pathfinding.listeners;

/**
 * Zuständig für Eingabe-Änderungen.
 * 
 *
 */
public interface MInputListener {

	void sizeChanged(int size, boolean generateNewMaze);

	void sliderReleased();

	void setStartPressed();

	void setEndPressed();

	void resetButtonPressed();

}
