package interfaces;

import classes.StopThreadException;

import java.awt.Color;

/**
 * Base for algorithm threads: each step goes through notifyBusinessObj, which pauses or blocks the
 * thread between steps.
 */
public abstract class ac_Algorithm extends Thread implements if_Constants, if_ChildThread {
	public Object[][] laData;  		// [Index][BarHeight, Color, BarZone]
	public if_Algorithms 	loBusinessObj;
	public boolean 	llStep;  			// Einzelschritt=true, Play=false
	public int 		lnSleepTime;  		// Pausierungszeit zwischen n-er Schritten [ms]
	public Object[][] laLegend;
	public Object[][] laSource;
	public Object[] laStringSearch;
	public int[] laSearch;
	public int lnStepCounter; 	    		// aktuelle Stelle
	public int lnBackStep;        	  		// Rückschritt bis zu n-er Stelle
	public boolean llRunning;

	public ac_Algorithm(if_Algorithms toBusinessObj, Object[][] taData) {
		loBusinessObj 	= toBusinessObj;
		laData	 		= taData;
		llStep  		= false;
		llRunning  		= false;
		lnSleepTime 	= 300;  		// default
		lnStepCounter 	= 0;  			// default
		// -1 turns the run-to-step pause off; a target of 0 pauses at the first step.
		lnBackStep 		= -1; 			// default
	}

	public ac_Algorithm(if_Algorithms toBusinessObj, Object[][] taData, int[] taSearch) {
		this(toBusinessObj, taData);
		laSearch 		= taSearch;
	}

	public ac_Algorithm(if_Algorithms toBusinessObj, Object[][] taData, Object[] taStringSearch) {
		this(toBusinessObj, taData);
		laStringSearch 	= taStringSearch;
	}

	public void run() { // muss public sein
		llRunning = true;
		try {
			runAlgorithm();
		} catch (StopThreadException e) {
			llRunning = false;
		} catch (CloneNotSupportedException e) {
			llRunning = false;
		}
		// A stop leaves llRunning false, so only a run that ends on its own reports finished.
		if(llRunning) {
			loBusinessObj.setFinished(true);
		}
	}

	// ====================  Abstract  ===========================
	
	public abstract void runAlgorithm() throws StopThreadException, CloneNotSupportedException;

	// ===========================================================

	// thread stoppen
	public void stopp() {
		llRunning = false;
		llStep = false;
		lnSleepTime = 0;
		// Wakes a thread blocked in wait(); with llRunning false its next notifyBusinessObj call
		// throws StopThreadException and ends run().
		setResume();
	}

	public void setSourceColor(int tnRowNumber) {
		for (int i = 0; i < laSource.length; i++) {
			laSource[i][1] = Co_DefaultColor; 		// neues Value
		}
		// All rows are reset first; an out-of-range row throws after that reset.
		laSource[tnRowNumber][1] = Co_SourceColor; // neues Value
	}
	
	public void setDataColor(int tnRowIndex1, int tnRowIndex2, Color toColor) {
		// A negative index means no row to colour.
		if(tnRowIndex1 >= 0) {
			laData[tnRowIndex1][1] = toColor;
		}
		if(tnRowIndex2 >= 0) {
			laData[tnRowIndex2][1] = toColor;
		}
	}

	public void setAreaColor(int tnLow, int tnHigh) {
		for(int i=0; i<laData.length; i++) {
			laData[i][2] = new Integer("0"); // default
		}
		// Zone codes: 0 none, 2 low, 1 high; out-of-range indices are ignored, and if both match,
		// the high code wins.
		if (tnLow >= 0 && tnLow < laData.length) {
			laData[tnLow][2] = new Integer("2");
		}
		if (tnHigh >= 0 && tnHigh < laData.length) {
			laData[tnHigh][2] = new Integer("1");
		}
	}


	// synchronized lässt i immer Konsistent Zustand bleiben
	public synchronized void notifyBusinessObj(boolean tlForceNotifyViews) throws StopThreadException {
		if (llRunning) {
			try {
				lnStepCounter++; // increment +1

				// The step count goes to column 2 of the second-to-last legend row, so laLegend
				// needs at least two rows.
				laLegend[laLegend.length - 2][2] = new Integer(lnStepCounter);
				if (tlForceNotifyViews) {
					loBusinessObj.setNotifyViews(true);
				}
				// Reaching the target step switches to step mode, so the wait below blocks right
				// there.
				if (lnBackStep >= 0 && lnStepCounter >= lnBackStep) { // Pausieren bei n-er Stelle
					lnBackStep = -1; 	// reset
					setStep(true); 	 	// StepMode onn
					loBusinessObj.setNotifyViews(true);
					loBusinessObj.setReady();  // Bereit geben
				}
				loBusinessObj.notifyViews(laData, laLegend, laSource);

				// A forced notification only refreshes the views and never pauses the thread.
				if(!tlForceNotifyViews) {
					if (llStep) {
						wait(); // blockieren - verl. synchronize-Sperre im Wait-State
					} else {
						// Pausieren
						sleep(lnSleepTime);  // unterbrechen u. fortsetzen
					}
				}
			} catch (Exception e) {
				// Interrupts and errors from the views are only printed; the algorithm carries on.
				e.printStackTrace();
			}

		} else {
			throw new StopThreadException();
		}
	}

	// 'notify()' von Main-Thread ruft Thread wieder auf
	public synchronized void setResume() {
		notify(); 
		// notify() wird von einem Thread aufgerufen, um andere Threads der vorher auf
		// dasselbe Object 'waiting' haben mittzuteilen, dass sie weitermachen können
	}

	//-------------------------------------------------------
	public void setStep(boolean tlStep) {
		this.llStep = tlStep;
	}

	public void setSleepTime(int tnSleepTime) {
		this.lnSleepTime = tnSleepTime;
	}

	public void setBackStep(int tnStep) {
		lnBackStep = tnStep;
	}

	public int getCurrentStep() {
		return lnStepCounter;
	}
	
	public void setCurrentStep(int step) {
		lnStepCounter = step;
	}
	//-------------------------------------------------------

}
