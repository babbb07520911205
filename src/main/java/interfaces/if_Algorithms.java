/*
 * Receives each algorithm step's data, legend and source tables, plus pause and finish signals
 * from ac_Algorithm.
 */
package interfaces;

public interface if_Algorithms {
	void notifyViews(Object[][] taData, Object[][] taLegend, Object[][] taSource);
	void setNotifyViews(boolean llNotify);
	// called by all Algorithms
	void setFinished(boolean tnAutoPlay);
	void setReady();
}
