/*
 * View callback that receives the data, legend and source tables in the same order ac_Algorithm
 * passes them, plus an init call.
 */
package interfaces;

public interface if_SListener {
	boolean refreshView(Object[][] taData, Object[][]  taLegend, Object[][] taSource);
	boolean setInit();
}
