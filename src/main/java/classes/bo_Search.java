/*
 * Validates the text inputs of a search view, builds the data table and search values from them,
 * creates the matching algorithm thread and passes its step snapshots to the attached views.
 * setRawData must succeed before play, which configures and starts the thread. stop, pause, resume
 * and setSleepTime act only while that thread is alive, whereas the step methods and
 * setTotalStepCount use it without a null check. The running algorithm reports back through
 * notifyViews, setFinished, setReady and setTotalStepCount, and llNotifyViews and llThreadAlive
 * decide which views receive refreshes.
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

public class bo_Search implements 
       if_Algorithms, 
       if_Constants 
{

  String[] laErrorDesc  = new String[] {
    "Die Eingabeliste darf nicht mehr als 40 Elemente enthalten!",
    "Die Eingabeliste darf nur Werte zwischen 1 und 50 enthalten!"
    , "In der Eingabeliste dürfen keine Werte mehrfach vorkommen!"
    , "Ihr Suchindex ist ausserhalb des gültigen Bereichs!"
    , "Ihre Suchliste ist ungültig!"
    , "Ihre Eingabeliste ist ungültig!"
    , "Mehrere Suchelemente sind nur bei Selbstanordnenden Listen möglich!"
  };
  
  /**
   * Codes of checkInputString in the order of laErrorDesc: over 40 values (-5), values over 50
   * (-4), repeated values (-6), index out of range (-3), invalid search list (-2), invalid input
   * list (-1), several search values (1).
   */
  private static final int[] laErrorCodes = {-5, -4, -6, -3, -2, -1, 1};
  
  /**
   * Views are refreshed in attach order; Vector.add accepts duplicates, so a view attached twice
   * is refreshed twice per step.
   */
  Vector loViews = new Vector();
  
  /**
   * One row per input value: the Integer value in column 0, its colour in column 1, and Integer 0
   * in column 2.
   */
  Object[][] laData;
  int[] laSearchData;
  
  ac_Algorithm loActiveAlgorithm;
  boolean llFinished;
  ac_ChildFrm loParentFrame;
  boolean llNotifyViews;
  boolean llThreadAlive = false;
  
  public bo_Search (ac_ChildFrm toParentForm) 
  {
	loParentFrame = toParentForm;  
    llNotifyViews = true;
    llFinished = false;
    llThreadAlive = false;
  } 

  public boolean attachView(if_SListener toView) 
  {
    loViews.add (toView);
    return true;
  } 
  	
  public boolean detachView(if_SListener toView) 
  {
    loViews.remove (toView);
    return true;
  } 
  
  
  public int setRawData(String tcData, String tcSearchData, String tcReorder, String tcAlgorithmType) 
  {
    // A non-negative code means valid input. It is 1 when several search values are given for an
    // algorithm other than self-ordering lists; then only the first value is used, and 1 is still
    // returned.
    int lnErrorCode = checkInputString(tcData, tcSearchData, tcReorder, tcAlgorithmType);
    if (lnErrorCode >= 0) 
    {
      // Labels are compared case-insensitively; if no label matches, loActiveAlgorithm keeps its
      // previous value, which may be null.
      if (tcAlgorithmType.equalsIgnoreCase("Min Heap"))
    	  loActiveAlgorithm = new bo_SequSearch(this, laData, laSearchData);
      if (tcAlgorithmType.equalsIgnoreCase("Sequentielle Suche"))
    	  loActiveAlgorithm = new bo_SequSearch(this, laData, laSearchData);
      if (tcAlgorithmType.equalsIgnoreCase("Binäre Suche"))
    	  loActiveAlgorithm = new bo_binSearch(this, laData, laSearchData);
      if (tcAlgorithmType.equalsIgnoreCase("Fibonacci Suche"))
    	  loActiveAlgorithm = new bo_fibSearch(this, laData, laSearchData);
      if (tcAlgorithmType.equalsIgnoreCase("Selbstanordnende Listen"))
      {
    	  loActiveAlgorithm = new bo_SelfOrder (this, laData, laSearchData);
    	  // Blank or non-numeric reorder text becomes 0, as does a number outside
    	  // Cn_MinReorder..Cn_MaxReorder, so setReorderValue gets either 0 or an in-range value.
    	  if (tcReorder.trim().length() == 0)
    		  tcReorder = "0";
    	  Integer lnTemp = null;
    	  try
    	  {
			lnTemp = new Integer (tcReorder);
		  } 
    	  catch (NumberFormatException ex) 
		  {
			lnTemp = new Integer(0);
		  }
    	  int lnValue = lnTemp.intValue();
    	  if (lnValue >= Cn_MinReorder && lnValue <= Cn_MaxReorder)
    	  { 
              ((bo_SelfOrder)loActiveAlgorithm).setReorderValue (lnValue);
    	  }
    	  else
    	  {
              ((bo_SelfOrder)loActiveAlgorithm).setReorderValue (0);
    	  }
      }
      if (tcAlgorithmType.equalsIgnoreCase("Min Heap"))
    	  loActiveAlgorithm = new bo_MinHeap(this, laData, laSearchData);
      if (tcAlgorithmType.equalsIgnoreCase("Median of Medians"))
    	  loActiveAlgorithm = new bo_MedianOfMedians(this, laData, laSearchData);
        // Set after any successful validation so notifyViews passes refreshes on; each view is
        // then told through setInit to prepare for the new run.
        llThreadAlive = true;
      for (int i = 0; i < loViews.size(); i++) 
      {
        ((if_SListener)loViews.elementAt(i)).setInit();
      }
    } else {
      return lnErrorCode;
    }
    return lnErrorCode;
  }


  
  /**
   * Step mode and delay are set before start so the thread begins with them; without a prior
   * successful setRawData the algorithm is null.
   */
  public void play (boolean tlStep, int tnSleepTime) 
  {
    loActiveAlgorithm.setStep (tlStep);
    loActiveAlgorithm.setSleepTime (tnSleepTime);
    loActiveAlgorithm.start();
  } 



  /**
   * Afterwards the algorithm and data table are dropped, so getDataLength and the step methods
   * need a new setRawData; a thread that has already ended leaves all state as it is.
   */
  public void stop() 
  {
  	if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive())
  	{
      loActiveAlgorithm.stopp();
      llThreadAlive = false;
      llFinished = false;
      loActiveAlgorithm = null;
      laData = null;
  	}
  } 
	
	
  /**
   * Pausing switches the thread to step mode rather than suspending it; resume sets mode and
   * delay, then calls setResume.
   */
  public void pause() 
  {
  	if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive())
  	{
  	  loActiveAlgorithm.setStep (true);
  	}
  } 
	
	
  public void resume (boolean tlStep, int tnSleepTime) 
  {
  	if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive())
  	{
  	  loActiveAlgorithm.setStep (tlStep);
  	  loActiveAlgorithm.setSleepTime (tnSleepTime);
  	  loActiveAlgorithm.setResume();
  	}
  } 
  	

  /**
   * Linear lookup: for example, -3 is found at index 3 and returns the search-index text, while 0
   * or any unlisted code yields "Fatal Error".
   */
  public String getErrorDesc (int tnErrorCode) 
  {
    // laErrorCodes[i] is the code of checkInputString whose text is laErrorDesc[i].
    for (int i = 0; i < laErrorCodes.length; i++)
      if (laErrorCodes[i] == tnErrorCode) return laErrorDesc [i];
    return "Fatal Error";
  } 

	
  /**
   * Synchronized so refreshes from the algorithm thread don't overlap; with llNotifyViews off only
   * cnt_ViewHistorySS views are refreshed, and nothing is sent once llThreadAlive is false.
   */
  public synchronized void notifyViews (Object[][] taData, Object[][] taLegend, Object[][] taSource) 
  {
    if (llNotifyViews && llThreadAlive)
    {
      for (int i = 0; i < loViews.size(); i++) 
      {
        ((if_SListener)loViews.elementAt(i)).refreshView (taData, taLegend, taSource);
      }
    } 
    else if (llThreadAlive)
    {
      for (Iterator iterator = loViews.iterator(); iterator.hasNext();) 
      {
	    if_SListener loView = (if_SListener) iterator.next();
	    if (loView instanceof cnt_ViewHistorySS)
	      loView.refreshView (taData, taLegend, taSource);
      }
      
    }
  } 
  
  
  /*------------------------------------------------------------------
   | Checks input data for bad input; returns a negative error code
   | if the input is not valid
  -------------------------------------------------------------------*/
  private int checkInputString (String tcUncheckedInput, String tcSearchData, String tnReorder, String tcAlgorithmType) 
  {
    try
    {
      int lnErrorCode = 0;
      int lnSearchMax = 99;
      int lnSearchMin = 1;
      Integer lnMax = new Integer(99);
      Integer lnMin = new Integer(1);
      if (tcUncheckedInput.trim().length() == 0) return -1;
      if (tcSearchData.trim().length() == 0) return -2;
      // Splitting on single spaces turns a double space into an empty token, which fails to parse
      // and ends in the catch with -1.
      String[] laUncheckedData = tcUncheckedInput.trim().split(" ");
      String[] laUncheckedSearchData = tcSearchData.trim().split(" ");
      if (!tcAlgorithmType.equalsIgnoreCase("Selbstanordnende Listen"))
    	  if (laUncheckedSearchData.length > 1)
    		  lnErrorCode = 1;
      if (laUncheckedData.length < Cn_MinSearchInput || laUncheckedData.length > Cn_MaxSearchInput) return -1;
      // laData is replaced before the remaining checks, so a later failure still leaves the newly
      // built table in the field.
      laData = new Object[laUncheckedData.length][3];
      for (int i = 0; i < laUncheckedData.length; i++)
      {
        Integer lnValue = new Integer(laUncheckedData[i]);
        // Each value must lie between 1 and 99; any other number gives -1.
        if ((lnValue.compareTo(lnMax) <= 0) && (lnValue.compareTo(lnMin) >= 0))
        {
          laData[i][0] = lnValue;
          laData[i][1] = Co_UnsortedColor;
          laData[i][2] = new Integer(0);
        } else 
        {
          return -1;
        }
      } 
      int lnNrSearchElements = 1;
      if (tcAlgorithmType.equalsIgnoreCase("Selbstanordnende Listen"))
    	  lnNrSearchElements = laUncheckedSearchData.length;
      // For Min Heap the search value is a position, so its upper bound is the number of data
      // values, and a value outside that range gives -3.
      if (tcAlgorithmType.equalsIgnoreCase("Min Heap"))
      {
    	  lnSearchMin = 1;
    	  lnSearchMax = laData.length;
      }
      if (tcAlgorithmType.equalsIgnoreCase("Median of Medians"))
      {
        // Median of Medians adds these rules: at most 40 values (-5), a search index not above the
        // count (-3), all values within the bound 50 (-4), and no duplicates (-6). Integer.valueOf
        // reads the whole search string, so more than one search value ends in the catch with -1.
        if (laUncheckedData.length > 40)
          return -5;
        if (Integer.valueOf(tcSearchData.trim()).intValue() > laUncheckedData.length)
          return -3;
        if (!(Utilities.upperBound(laUncheckedData,50)))
          return -4;
        if (Utilities.containsRepeatedElements(laUncheckedData))
          return -6;
      }
      laSearchData = new int[lnNrSearchElements];
      // Search values default to the range 1..99 and give -2 outside it; only self-ordering lists
      // read more than the first search token.
      for (int i = 0; i < lnNrSearchElements; i++)
      {
    	int lnSearchValue = (new Integer(laUncheckedSearchData[i])).intValue();
        if ((lnSearchValue <= lnSearchMax) && (lnSearchValue >= lnSearchMin))
        {
        	laSearchData[i] = lnSearchValue;
        } 
        else 
        {
          if (tcAlgorithmType.equalsIgnoreCase("Min Heap"))
            return -3;
          else
            return -2;
        }
      } 
      return lnErrorCode;
    } 
    catch (Exception ex) 
    {
      // Any exception, such as a NumberFormatException from non-numeric text, is printed and
      // reported as -1.
      ex.printStackTrace();
      return -1;
    } 
  } 

  public void setNotifyViews (boolean tlNotifyViews) 
  {
	this.llNotifyViews = tlNotifyViews;  
  }


  public void setSleepTime (int tnSleepTime) 
  {
  	if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive())
  	{
      loActiveAlgorithm.setSleepTime (tnSleepTime);
  	}
  }


  public int getDataLength() 
  {
	return laData.length;  
  }


  public void setThreadAlive(boolean llThreadAlive) 
  {
	this.llThreadAlive = llThreadAlive;  
  }


  public int getCurrentStep() 
  {
  	return loActiveAlgorithm.getCurrentStep();
  }


  public void setCurrentStep(int step) 
  {
    loActiveAlgorithm.setCurrentStep(step);
  }


  public void setBackStep(int tnStep) 
  {
  	loActiveAlgorithm.setBackStep (tnStep);
  }


  public void setFinished(boolean tlFinished) 
  {
	// The parent frame is told to finish whatever flag value is passed, provided a frame was
	// given.
	this.llFinished = tlFinished;  
	if (loParentFrame != null)
	{
	  loParentFrame.setFinished();
	}
  }


  public boolean isFinished() 
  {
	return llFinished;  
  }


  public void setTotalStepCount(int tnTotalStepCount) 
  {
  	// Writes column 2 of the last legend row, which in the sort algorithms is the step-count row.
  	loActiveAlgorithm.laLegend[loActiveAlgorithm.laLegend.length-1][2] = new Integer (tnTotalStepCount);
  }


  public void setReady() 
  {
	  loParentFrame.setReady();	   
  }

}
