/*
 * Turns a space-separated list of distinct numbers into a B-tree and records a snapshot in
 * loFBFieldTree after every insert and every colour reset, then lets a bo_BTree player step
 * through those snapshots. setRawData must run first, because it builds the tree and creates the
 * player that play then starts. addNode and deleteNode append further snapshots and wake the
 * player. The player moves lnCurrVPos through setVectorPos, and refreshViews pushes the snapshot
 * at that index, with the step counter, to every attached if_BTListener. stop drops the tree, the
 * steps and the player, so a new run starts with setRawData again.
 */
package classes;

import forms.frm_BTree;

import interfaces.if_BTListener;
import interfaces.if_Constants;

import java.util.Vector;

public class bo_BTreeController implements if_Constants
{
    /**
     * Holds a single message; with NROFBADERRORS at 1, getErrorDesc reaches it only for code -1.
     */
    String[] laErrorDesc={"Ihre Eingabe ist ungültig!"};
    
    private static int NROFBADERRORS=1;
    /**
     * Attached listeners in a raw Vector, cast to if_BTListener whenever views are refreshed or
     * reset.
     */
    private Vector loViews=new Vector();
    /**
     * Recorded snapshots in order; the one at lnCurrVPos is shown, and the list size is handed to
     * the form as the total step count.
     */
    private Vector<bo_BTreeVisualisationStep> loFBFieldTree=new Vector();
    private int lnCurrVPos;
    /**
     * Set when the tree holds its maximum number of keys, or when the initial input has too many
     * or too few numbers; while it is set, checkInputValue rejects every new key.
     */
    boolean llMaxBTreeReached;
    bo_BTree loActiveAlgorithm;
    frm_BTree frmBTree;
    boolean llNotifyViews;
    private boolean llReachedEnd;
    bo_BList loActiveBTree;
    int lnMinNodeGrade;
    int lnMaxNodeGrade;
    int lnNodeGrade;
    boolean llIsInteger;

    public bo_BTreeController(int tnNodeGrade,frm_BTree tfrmBTree)
    {
        frmBTree=tfrmBTree;
        llNotifyViews=true;
        setNodeGrade(tnNodeGrade);
        llReachedEnd=false;
        llMaxBTreeReached=false;
    }
    /**
     * Derives the key limits from grade t as 2t-1 and t-1; e.g. t=3 gives 5 and 2.
     */
    public void setNodeGrade(int tnNodeGrade)
    {
        lnNodeGrade=tnNodeGrade;
        lnMaxNodeGrade=2*lnNodeGrade-1;
        lnMinNodeGrade=lnNodeGrade-1;
    }
    /**
     * Starts the player that setRawData created; a Thread can be started only once, so each new
     * run needs a fresh setRawData.
     */
    public synchronized void play(boolean tlStep,int tnSleepTime)
    {
        loActiveAlgorithm.setStep(tlStep);
        loActiveAlgorithm.setSleepTime(tnSleepTime);
        loActiveAlgorithm.start();
    }
    /**
     * Changes the position only through the running player, then wakes it with setResume.
     */
    public void back()
    {
        if(loActiveAlgorithm!=null&&loActiveAlgorithm.isAlive())
        {
            loActiveAlgorithm.setBack();
            loActiveAlgorithm.setResume();
        }
    }
    public void goBegin()
    {
        if(loActiveAlgorithm!=null&&loActiveAlgorithm.isAlive())
        {
            // pause puts the player into step mode before the jump to the beginning and the
            // wake-up.
            pause();
            
            loActiveAlgorithm.goBegin();
            loActiveAlgorithm.setResume();
        }
    }
    public void stop()
    {
        if(loActiveAlgorithm!=null&&loActiveAlgorithm.isAlive()) //wenn gestartet wurde
        {
            // State is reset only while a player is alive; otherwise the tree and steps are kept.
            loActiveAlgorithm.stopp();
            loActiveAlgorithm=null;     
            loFBFieldTree=null;
            lnCurrVPos=0; 
            loActiveBTree=null;
            llReachedEnd=false;  
            llMaxBTreeReached=false;
        }
    }
    public void pause()
    {
        if(loActiveAlgorithm!=null&&loActiveAlgorithm.isAlive()) //wenn gestartet wurde
            loActiveAlgorithm.setStep(true);
    }
    public void resume(boolean tlStep,int tnSleepTime)
    {
        if(loActiveAlgorithm!=null&&loActiveAlgorithm.isAlive()) //wenn gestartet wurde
        {
            loActiveAlgorithm.setStep(tlStep);
            loActiveAlgorithm.setSleepTime(tnSleepTime);
            loActiveAlgorithm.setResume();
        }
    }
    
    /**
     * A positive code is lowered by one and then offset by NROFBADERRORS: code -1 maps to index 0
     * and returns the message, while 0 and 1 map to index 1, past the end, and give "Fatal Error".
     */
    public String getErrorDesc(int tnErrorCode)
    {
        if(tnErrorCode>0)
            tnErrorCode--;
        if(tnErrorCode+NROFBADERRORS>=laErrorDesc.length)
            return("Fatal Error");
        
        return(laErrorDesc[tnErrorCode+NROFBADERRORS]);
    }
    
    /**
     * Needs a recorded step list, with lnCurrVPos inside it. Nothing is drawn while view updates
     * are off (Go to end).
     */
    public void refreshViews()
    {
        if(!llNotifyViews)
            return;
        // Each view gets the current snapshot, the node grade, the integer flag and {current step,
        // total}.
        for(int i=0;i<loViews.size();i++)           
            (((if_BTListener)loViews.elementAt(i))).refreshView(loFBFieldTree.get(lnCurrVPos),lnNodeGrade,llIsInteger,getStepArray());
    }
    
    /**
     * Clears every view by passing null data and a grade of 0.
     */
    public void resetViews()
    {
        for(int i=0;i<loViews.size();i++)
            (((if_BTListener)loViews.elementAt(i))).refreshView(null,0,false,null);
    }

    /**
     * The current step is 1-based and the total comes from the form; e.g. position 0 of 8 steps
     * gives {1, 8}.
     */
    private int[] getStepArray()
    {
        return(new int[]{getCurrentStep(),getTotalStepCount()});
    }
    
    public void setNotifyViews(boolean tlNotifyViews)
    {
        llNotifyViews=tlNotifyViews;
    }
    public void setSleepTime(int tnSleepTime)
    {
        if(loActiveAlgorithm!=null&&loActiveAlgorithm.isAlive()) //wenn gestartet wurde
            loActiveAlgorithm.setSleepTime(tnSleepTime);
    }
    
    public boolean attachView(if_BTListener toView)
    {
        loViews.add(toView);
        return(true);
    }
    public boolean detachView(if_BTListener toView)
    {
        loViews.remove(toView);
        return(true);
    }
    
    
    /*
     * Wandelt die Eingabe in Integers um und baut daraus den B-Baum samt Visualisierungsschritten auf
     */
    public boolean setRawData(String tcData)
    {
        Integer laInput[]=checkInputString(tcData);
        if(laInput!=null)
        {
            // Starts a fresh step list and tree and clears both flags, which discards any earlier
            // run.
            loFBFieldTree=new Vector();
            loActiveBTree=new bo_BList(lnNodeGrade, llIsInteger);
            llReachedEnd=false;
            llMaxBTreeReached=false;
            
            int i=0;
            // Each key yields two snapshots here, one right after insert and one after the key is
            // recoloured to the normal node colour; e.g. 3 keys add 6 steps in this loop.
            for(;i<laInput.length;i++)
            {
                loActiveBTree.insert(laInput[i], lnNodeGrade,this);
                addVisualisationStep(loActiveBTree);
                
                loActiveBTree.setColor(Co_NormalBNode,laInput[i]);
                addVisualisationStep(loActiveBTree);
            }
            frmBTree.setTotalStepCount(loFBFieldTree.size());
            if(loActiveBTree.maxElementsReached())
                llMaxBTreeReached=true;
            lnCurrVPos=0;
            // The player is created but not started; play starts it.
            loActiveAlgorithm=new bo_BTree(this);
            return(true);
        }
        else
            return(false); //keine gültigen Daten im Datenfeld
    }
    public void addVisualisationStep(bo_BList bTree)
    {
        // Captures the tree's transformed data, case code and input history as they stand at this
        // moment.
        loFBFieldTree.add(new bo_BTreeVisualisationStep(bTree.transform(),bTree.getCase(),bTree.getInputHistory()));
    }
    public Integer[] checkInputString(String tcUncheckedInput)
    {
        try
        {
            String lcUncheckedInput=tcUncheckedInput;
            Integer lnMax=Co_MaxValue;
            Integer lnMin=Co_MinValue;
            // Blank input returns null without touching llMaxBTreeReached.
            if(lcUncheckedInput.trim().length()!=0)
            {
                // Splits on single spaces, so two spaces in a row leave an empty token; parsing
                // that token throws, and the whole input becomes invalid.
                String[] laUncheckedData=lcUncheckedInput.trim().split(" ");
                // A count outside Cn_MinBTreeInput..Cn_MaxBTreeInput falls through, sets
                // llMaxBTreeReached and returns null.
                if(laUncheckedData.length>=Cn_MinBTreeInput&&laUncheckedData.length<=Cn_MaxBTreeInput)
                {
                    Integer[] laInput=new Integer[laUncheckedData.length];
                    for(int i=0;i<(laUncheckedData).length;i++)
                    {
                        Integer lnValue=new Integer((laUncheckedData)[i]);  
                        // One value outside Co_MinValue..Co_MaxValue rejects the whole input.
                        if(lnValue.compareTo(lnMax)>0||lnValue.compareTo(lnMin)<0)
                            return(null);
                        // Compares the value with every earlier one, so a repeated number, as in
                        // "5 7 5", rejects the input.
                        for(int j=0;j<i;j++)
                        {
                            if(laInput[j].compareTo(lnValue)==0) //die Zahl kommt schon einmal vor
                                return(null);
                        }
                        laInput[i]=lnValue;
                    }
                    return(laInput);    
                }
                llMaxBTreeReached=true;
            }   
        }
        catch(Exception ex){}
        // Non-numeric tokens and null input throw, are caught, and end here with null.
        return(null);
    }
    public boolean getLLMaxBTreeReached() 
    {
        return(llMaxBTreeReached);
    }
    /**
     * Returns the key to insert, or -1 for any rejection; callers accept only values above 0.
     */
    private int checkInputValue(String tcUncheckedInput)
    {
        try
        {
            if(llMaxBTreeReached)
                return(-1);
            
            if(tcUncheckedInput.trim().length()==0)
                return(-1);
            
            // The text is parsed untrimmed, so surrounding spaces make the parse throw, and the
            // method returns -1.
            Integer lnUncheckedValue=new Integer(tcUncheckedInput);
            // Accepted keys run from 1 to 99.
            Integer lnMax=new Integer(99);
            Integer lnMin=new Integer(1);
            if(lnUncheckedValue.compareTo(lnMax)>0||lnUncheckedValue.compareTo(lnMin)<0)
                return(-1);
            // An emptied tree (every key deleted) has no head to search.
            if(!loActiveBTree.isEmpty()&&loActiveBTree.search(lnUncheckedValue)!=null)
                return(-1);
        
            return(lnUncheckedValue);
        }
        catch(Exception ex)
        {
            return(-1);    
        }
    }
    private int checkDeletingValue(String tcUncheckedInput)
    {
        try
        {
            // Unlike checkInputValue, there is no trim and no full-tree check, and the key must
            // already be in the tree.
            if(tcUncheckedInput.length()==0)
                return(-1);
            Integer lnUncheckedValue=new Integer(tcUncheckedInput);
            Integer lnMax=new Integer(99);
            Integer lnMin=new Integer(1);
            if(lnUncheckedValue.compareTo(lnMax)>0||lnUncheckedValue.compareTo(lnMin)<0)
                return(-1);

            if(loActiveBTree.search(lnUncheckedValue)==null)
                return(-1);
            
            return(lnUncheckedValue);
        }
        catch(Exception ex)
        {
            return(-1);    
        }
    }

    /**
     * For a valid new key, inserts it, records two snapshots, updates the form's total and wakes
     * the player through resume(false, tnWait); otherwise returns false and changes nothing.
     */
    public boolean addNode(String tcAddNode,int tnWait)
    {
        int lnValue=checkInputValue(tcAddNode);
        if(lnValue>0)
        {
            // Cleared because new steps now follow the old last one.
            llReachedEnd=false;

            loActiveBTree.insert(lnValue, lnNodeGrade,this);
            addVisualisationStep(loActiveBTree);

            loActiveBTree.setColor(Co_NormalBNode,lnValue);
            addVisualisationStep(loActiveBTree);

            frmBTree.setTotalStepCount(loFBFieldTree.size());
            if(loActiveBTree.maxElementsReached())
                llMaxBTreeReached=true;

            resume(false,tnWait);
            return(true);
        }
        else
        {
            return(false);
        }
    }
    
    /**
     * A removal means the tree is no longer full, so the flag is cleared; one snapshot is recorded
     * after the delete, and an emptied tree resets the form through visualInitialise.
     */
    public boolean deleteNode(String tcDeleteNode,int tnWait)
    {
        int lnValue=checkDeletingValue(tcDeleteNode);
        if(lnValue>0)
        {
            llReachedEnd=false;
            llMaxBTreeReached=false;
            loActiveBTree.delete(lnValue, null, this,true);
            addVisualisationStep(loActiveBTree);

            frmBTree.setTotalStepCount(loFBFieldTree.size());
            if(loActiveBTree.isEmpty())
                frmBTree.visualInitialise();
            resume(false,tnWait);
            return(true);
        }
        else
        {
            return(false);
        }
    }

    public void setLLIsInteger(boolean llNewValue)
    {
        llIsInteger=llNewValue;
    }
    /**
     * The player reports reaching or leaving the last step; only reaching it notifies the form.
     */
    public void reachedEnd(boolean tbReachedEnd)
    {
        llReachedEnd=tbReachedEnd;
        if(tbReachedEnd)
            frmBTree.visualReachedEnd();
    }

    public boolean hasReachedEnd()
    {
        return llReachedEnd;
    }

    public int getVectorSize()
    {
        return loFBFieldTree.size();
    }

    public int getVectorPos()
    {
        return(lnCurrVPos);
    }
    /**
     * Called by the player for each step it shows. The checks run in order, so position 0 in step
     * mode gives 101 even when it is also the last index; with 10 steps, position 9 gives 104.
     */
    public void setVectorPos(int tnVectorPos)
    {
        lnCurrVPos=tnVectorPos;
        // Steuerzustand der Oberfläche: 101 Anfang, 104 Ende, 103 Schrittmodus, 102 laufend
        if(tnVectorPos<1&&loActiveAlgorithm.isStep())
            frmBTree.setControlState(101);
        else if(tnVectorPos==(this.getVectorSize()-1))
            frmBTree.setControlState(104);
        else if(loActiveAlgorithm.isStep())
            frmBTree.setControlState(103);
        else
            frmBTree.setControlState(102);
    }
    /**
     * 1-based for display: position 0 is step 1.
     */
    public int getCurrentStep()
    {
        return lnCurrVPos+1;
    }

    /**
     * Read from the form, which setRawData, addNode and deleteNode set from the step list size.
     */
    public int getTotalStepCount()
    {
        return frmBTree.getTotalStepCount();
    }
}
