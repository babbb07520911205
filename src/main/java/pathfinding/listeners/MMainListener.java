/*
 * Callbacks for a changed maze and for a placed start or end, told apart by isStart.
 */
package pathfinding.listeners;

/**
 * Zuständig für Controller-Events.
 * 
 *
 */
public interface MMainListener {

	public void mazeChanged();

	public void startOrEndPlaced(boolean isStart);

}
