/*
 * Controls one sorting animation. setRawData parses a space-separated list into laData rows and
 * builds the algorithm chosen by name, while play, pause, resume and stop drive its thread.
 * notifyViews receives each step snapshot from the algorithm and passes it on to the attached
 * views, with llThreadAlive and llNotifyViews deciding which views get it, and setFinished and
 * setReady report back to the parent frame. setRawData must succeed before play, getCurrentStep,
 * setBackStep or setTotalStepCount, since these use loActiveAlgorithm directly.
 */
package classes;

import containers.cnt_ViewHistorySS;

import interfaces.ac_Algorithm;
import interfaces.ac_ChildFrm;
import interfaces.if_Algorithms;
import interfaces.if_Constants;
import interfaces.if_SListener;

import java.util.Iterator;
import java.util.Vector;

public class bo_Sort implements if_Algorithms, if_Constants {

    String[] laErrorDesc;
    /**
     * Attached views; attachView does no duplicate check, so a view added twice is refreshed
     * twice.
     */
    Vector loViews = new Vector<>();
    Object[][] laData;
    ac_Algorithm loActiveAlgorithm;
    ac_ChildFrm loParentFrame;
    boolean llFinished = false;
    boolean llNotifyViews = true;
    boolean llThreadAlive = false;

    public bo_Sort(ac_ChildFrm toParentFrame) {
        loParentFrame = toParentFrame;
    }

    public boolean attachView(if_SListener toView) {
        loViews.add(toView);
        return true;
    }

    public boolean detachView(if_SListener toView) {
        loViews.remove(toView);
        return true;
    }

    public boolean setRawData(String tcData, String tcAlgorithmType) {
        // Names are compared ignoring case, and each match replaces loActiveAlgorithm with a new
        // instance given the freshly parsed laData.
        if (checkInputString(tcData)) {
            if (tcAlgorithmType.equalsIgnoreCase("Bubble Sort")) {
                loActiveAlgorithm = new bo_BubbleSort(this, laData);
            }
            if (tcAlgorithmType.equalsIgnoreCase("Quick Sort")) {
                loActiveAlgorithm = new bo_QuickSort(this, laData);
            }
            if (tcAlgorithmType.equalsIgnoreCase("Selection Sort")) {
                loActiveAlgorithm = new bo_SelectionSort(this, laData);
            }
            if (tcAlgorithmType.equalsIgnoreCase("Shaker Sort")) {
                loActiveAlgorithm = new bo_ShakerSort(this, laData);
            }
            if (tcAlgorithmType.equalsIgnoreCase("Insertion Sort")) {
                loActiveAlgorithm = new bo_InsertionSort(this, laData);
            }
            if (tcAlgorithmType.equalsIgnoreCase("Shell Sort")) {
                loActiveAlgorithm = new bo_ShellSort(this, laData);
            }
            if (tcAlgorithmType.equalsIgnoreCase("Merge Sort")) {
                loActiveAlgorithm = new bo_MergeSort(this, laData);
            }
            if (tcAlgorithmType.equalsIgnoreCase("Heap Aufbau")) {
                loActiveAlgorithm = new bo_HeapBuild(this, laData);
            }
            if (tcAlgorithmType.equalsIgnoreCase("Heap Sort")) {
                loActiveAlgorithm = new bo_HeapSort(this, laData);
            }
            // Opens the gate that notifyViews checks before delivering any snapshot.
            llThreadAlive = true;

            //Init all Listeners mit default Daten
            for (int i = 0; i < loViews.size(); i++) {
                ((if_SListener)loViews.elementAt(i)).setInit();
            }

            return true;
        }

        return false;
    }

    public void play(boolean tlStep, int tnSleepTime) {
        loActiveAlgorithm.setStep(tlStep);
        loActiveAlgorithm.setSleepTime(tnSleepTime);
        // Step mode and delay are set before the thread starts, so the first step already uses
        // them.
        loActiveAlgorithm.start();
    }

    public void stop() {
        // Acts only while the thread is alive; afterwards loActiveAlgorithm and laData are null,
        // so setRawData must run again before play.
        if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
             loActiveAlgorithm.stopp();
             llThreadAlive = false;
             llFinished = false;
             loActiveAlgorithm = null;

             laData = null;            
         }
    }

    public void pause() {
        if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
            // Pausing switches the running algorithm into step mode; resume later applies the
            // caller's step flag and delay and calls setResume.
            loActiveAlgorithm.setStep(true);
        }
    }

    public void resume(boolean tlStep, int tnSleepTime) {
        if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
            loActiveAlgorithm.setStep(tlStep);
            loActiveAlgorithm.setSleepTime(tnSleepTime);

            loActiveAlgorithm.setResume();
        }
    }

    public String getErrorDesc(int tnErrorCode) {
        return laErrorDesc[tnErrorCode];
    }

    /**
     * Implements notifyViews.
     * Update all customer-views.
     * taData = laData,
     * taLegend = laLegend,
     * taSource = laSource.
     */
    @Override
    public synchronized void notifyViews(Object[][] taData,
        Object[][] taLegend,
        Object[][] taSource) {
        // With view notification on, every view is refreshed; with it off, only cnt_ViewHistorySS
        // views still get each snapshot. While llThreadAlive is false, no view is called at all.
        if (llNotifyViews == true && llThreadAlive == true) {
             for (int i = 0; i < loViews.size(); i++) {
                    ((if_SListener)loViews.elementAt(i)).refreshView(taData,
                                                        taLegend,
                                                        taSource);
                }
        }
        else {
            if (llThreadAlive) {
             Iterator it = loViews.iterator();
             if_SListener loView;
                while (it.hasNext()) {
                    loView = (if_SListener)it.next();
                    if (loView instanceof cnt_ViewHistorySS) {
                        loView.refreshView(taData, taLegend, taSource);
                    }
           }
             }

        }
    }

    /**
     * Converts and checks the raw input data
     * @param tcUncheckedInput
     * @return boolean
     */
    private boolean checkInputString(String tcUncheckedInput) {
        try {
         Integer lnMax = new Integer(99);
         Integer lnMin = new Integer(1);
         // Splits on single spaces after trimming, so a doubled space yields an empty token whose
         // parse throws and returns false; "5 12 99" gives three rows, each holding the value,
         // Co_UnsortedColor and 0.
         String[] laUncheckedData = tcUncheckedInput.trim().split(" ");

         //check Array length
         if (laUncheckedData.length < Cn_MinSortInput || laUncheckedData.length > Cn_MaxSortInput) {
            return false;
         }

         // laData is replaced before the values are checked, so a rejected value can leave a
         // partly filled array here.
         laData = new Object[laUncheckedData.length][3];
         Integer lnValue;

         for (int i = 0; i < laUncheckedData.length; i++) {
             lnValue = new Integer(laUncheckedData[i]);          //Raw data
             // Accepts only 1 to 99; a value of 0 or 100 makes the method return false.
             if (lnValue.compareTo(lnMax) > 0 || lnValue.compareTo(lnMin) < 0) {
                 return false;
             }
             else {
                 laData[i][0] = lnValue;
             }

             laData[i][1] = Co_UnsortedColor;
             laData[i][2] = new Integer(0);
        }
       return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void setNotifyViews(boolean tlNotifyViews) {
        this.llNotifyViews = tlNotifyViews;
    }

    public void setSleepTime(int tnSleepTime) {
           if (loActiveAlgorithm != null) {
            if (loActiveAlgorithm.isAlive()) {
                loActiveAlgorithm.setSleepTime(tnSleepTime);
      }
           }
    }

    public void setThreadAlive(boolean tlThreadAlive) {
        this.llThreadAlive = tlThreadAlive;
    }

    /*
     * Return actual step
     */
    public int getCurrentStep() {
        return loActiveAlgorithm.getCurrentStep();
    }

    public void setBackStep(int tnStep) {
        loActiveAlgorithm.setBackStep(tnStep);
    }

    @Override
    public void setFinished(boolean tlFinished) {
        llFinished = tlFinished;

        if (loParentFrame != null) {
          // The null check lets finishing proceed without a parent frame.
          loParentFrame.setFinished();
        }
    }

    public boolean isFinished() {
        return llFinished;
    }

    public void setTotalStepCount(int tnTotalStepCount) {
        // Writes into the last legend row, which in the sort classes here is the step-count row.
        loActiveAlgorithm.laLegend[loActiveAlgorithm.laLegend.length-1][2] =  new Integer(tnTotalStepCount);
    }

    @Override
    public void setReady() {
        loParentFrame.setReady();
    }
}
