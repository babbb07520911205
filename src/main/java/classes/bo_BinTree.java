/*
 * Plays back a bo_BinTreeController's step list on its own thread. On each pass it sets the
 * controller's position to lnStep, refreshes, then waits: until setResume in step mode, or for
 * lnSleepTime ms otherwise. At the last index it clamps the position, reports the end, switches to
 * step mode and forces views on, so it holds there until woken. setBack and goBegin only change
 * lnStep, which the loop increments after the wait. stopp ends the loop by clearing llRunning and
 * waking the thread.
 */
package classes;

import interfaces.if_Constants;

public class bo_BinTree  extends Thread implements if_Constants
{
    private bo_BinTreeController loBusinessObj;
    private boolean llStep;
    private int lnSleepTime;
    private boolean llRunning;
    /**
     * Index of the next step to show; run starts it at 0.
     */
    private int lnStep;

    public bo_BinTree(bo_BinTreeController toFather)
    {
        loBusinessObj=toFather;
        llStep=false;
        llRunning=true;
        lnSleepTime=300;
        lnStep=0;
    }
 
    public synchronized void run() 
    {
        lnStep=0;
        while(llRunning)
        {
            loBusinessObj.setVectorPos(lnStep);
            // Also catches a position pushed past the end, e.g. by resuming at the last step, and
            // clamps it back to the last index.
            if(loBusinessObj.getVectorSize()-1<=lnStep)
            {    
                lnStep=loBusinessObj.getVectorSize()-1;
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
            loBusinessObj.refresh();
            // wait releases the monitor, so setResume, setBack and goBegin get through in a timed
            // pause too. A wait of 0 would not return, hence at least 1 ms.
            if(llStep)
                wait();
            else
                wait(Math.max(1, lnSleepTime));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    public synchronized void setResume()
    {
        notify();
    }
    public synchronized void setBack()
    {
        // Minus two because run adds one after the wait: from step 5 this goes to 3, and step 4 is
        // shown.
        lnStep-=2;
    }
    public synchronized void goBegin()
    {
        // -1 plus the loop's increment shows step 0.
        lnStep=-1;
    }
    /**
     * With step mode off and a sleep time of 0, the next wait lasts 1 ms, so the loop sees
     * llRunning false right after this wake-up.
     */
    public void stopp()
    {
        llRunning=false;
        llStep=false;
        lnSleepTime=0;
        setResume();
    }
    public void setStep(boolean tlStep)
    {
        llStep=tlStep;
    }
    public boolean isStep()
    {
        return(llStep);
    }
    public void setSleepTime(int tnSleepTime)
    {
        lnSleepTime=tnSleepTime;
    }
}
