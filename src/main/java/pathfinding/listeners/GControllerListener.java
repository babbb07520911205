/*
 * Callback contract for playback controls: play, stop, stepping, jumping to either end, and
 * changes of speed, algorithm or target step.
 */
package pathfinding.listeners;

/**
 * Zuständig für Update Events der View.
 * 
 *
 */
public interface GControllerListener {

	void play();

	void stop();

	void previousStep();

	void nextStep();

	void jmpToStart();

	void jmpToEnd();

	void speedChanged(int speed);

	void algorithmChanged(String algorithm);

	void stepChanged(int step);

}
