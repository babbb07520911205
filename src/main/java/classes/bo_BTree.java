/*
 * Steps a bo_BTreeController through its recorded positions on a separate thread, refreshing the
 * views after each step. Between steps it pauses for the sleep time or, in step mode, until
 * setResume.
 */
package classes;

import interfaces.if_Constants;

/**
 * Arbeitet Daten innerhalb eines Threads ab.
 * Aktualisiert Oberflaeche regelmaessig.
 * Stimmt Geschwindigkeit des Programmablaufes ab.
 */

public class bo_BTree extends Thread implements if_Constants
{
 private bo_BTreeController loBusinessObj;
 private boolean llStep;
 private int lnSleepTime;
 private boolean llRunning;
 private int lnStep;

 public bo_BTree(bo_BTreeController toFather)
 {
  loBusinessObj = toFather;
  llStep = false;
  llRunning = true;
  lnSleepTime = 300;
  lnStep = 0;
 }

 /**
  * Holds the monitor except while waiting, so setBack, goBegin and setResume from other threads
  * take effect only during a pause. At the last position it clamps the index, reports the end and
  * switches to step mode.
  */
 public synchronized void run()
 {
  lnStep = 0;
  while(llRunning)
  {
   loBusinessObj.setVectorPos(lnStep);
   if(loBusinessObj.getVectorSize()-1 <= lnStep)
   {
    lnStep = loBusinessObj.getVectorSize()-1;
    loBusinessObj.setVectorPos(lnStep);
    loBusinessObj.reachedEnd(true);
    setStep(true);
    notifyBusinessObj(true);
   }
   else
    notifyBusinessObj(false);

   lnStep++;
  }
 }

 public synchronized void notifyBusinessObj(boolean tlForceNotifyViews)
 {
  try
  {
   if(tlForceNotifyViews)
    loBusinessObj.setNotifyViews(true);

   loBusinessObj.refreshViews();
   if(llStep)
    wait();
   else
    wait(Math.max(1, lnSleepTime));
  }
  catch (Exception ex){ex.printStackTrace();}
 }

 public synchronized void setBack()
 {
  // Goes back two because run adds one after the pause, so from step 5 the next position shown is
  // 4.
  lnStep -= 2;
 }

 public synchronized void goBegin()
 {
  // run adds one after the pause, so the next position shown is 0.
  lnStep = -1;
 }

 public void stopp()
 {
  // Clears the loop flag and wakes a waiting run so that it exits.
  llRunning = false;
  llStep = false;
  lnSleepTime = 0;

  setResume();
 }

 public synchronized void setResume()
 {
  notify();
 }

 public void setStep(boolean tlStep)
 {
  llStep = tlStep;
 }

 public boolean isStep()
 {
  return llStep;
 }

 public void setSleepTime(int tnSleepTime)
 {
  lnSleepTime = tnSleepTime;
 }
}
