package interfaces;

/**
 * Implemented by ac_Algorithm; both setters take effect at the thread's next step.
 */
public interface if_ChildThread {
	void setStep(boolean tlStep);  		// Einzelschritt=true, Play=false
	void setSleepTime(int tnSleepTime);	// Pausierungszeit [ms]
}
