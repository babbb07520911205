/*
 * Animates Shell sort on the shared laData rows, with gaps that start at the largest power of two
 * not above n and halve down to 1. For each gap, every element from index gap onward is swapped
 * backwards in steps of gap until a pair is found in order. Before each notifyBusinessObj call the
 * method selects a pseudo-code row (0 to 17, one per laSource row), recolours the compared pair
 * and updates the counters. setActualRectArea marks the gap chain under comparison in the third
 * data column, and during the gap-1 pass ordered pairs are coloured and counted as sorted.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

import java.awt.Color;

public class bo_ShellSort extends ac_Algorithm implements if_Constants, if_ChildThread
{
  public bo_ShellSort(if_Algorithms toBusinessObj, Object[][] taData)
  {
    super(toBusinessObj, taData);
    
    // Counters sit in column 2: row 0 counts swaps, row 1 comparisons, row 2 shows the current
    // gap, row 3 counts slots shown sorted in the gap-1 pass, and row 5 carries the comparison
    // line value. The last row receives the total step count from bo_Sort.setTotalStepCount.
    laLegend = new Object[][] {
      {new String("tauschen"), Co_SwapColor,             new Integer("0")},
      {new String("vergleichen"),         Co_CmpColor,              new Integer("0")},
      {new String("Schrittweite"),             Co_UnsortedColor,              new Integer("0")},
      {new String("sortiert"),              Co_SortedColor,              new Integer("0")},
      {new String("Shell Sort: nicht stabile Version, C(~)=n log² n, h=2^floor(log n)"),                          Co_Header,                  new Integer("0")},
      {new String("Vergleichslinie"),                  Co_SortCmpLineColor,              new Integer("0")},
      {new String("Schritt"),          Co_LineColor,              new Integer("0")},
      {new String("Schrittanzahl"), Co_LineColor,              new Integer("0")}
    };
    
    // A row's index is the argument ShellSort passes to setSourceColor, so the rows must keep this
    // order.
    laSource = new Object[][] {
        {new String("ShellSort() {"),                    Co_DefaultColor,        new Boolean(true)},
        {new String("  h = 2^floor(log n);"),                          Co_DefaultColor,        new Boolean(false)},  //1
        {new String("  while(h > 0) {"),             Co_DefaultColor,        new Boolean(false)},
        {new String("    for (i = h; i < laData.length; i++) {"),              Co_DefaultColor,        new Boolean(false)},
        {new String("      j = i - h;"),                             Co_DefaultColor,        new Boolean(false)},
        {new String("      while (j >= 0) {"),                Co_DefaultColor,        new Boolean(false)},
        {new String("        if (data[j]>data[j+h]) {"),      Co_DefaultColor,        new Boolean(true)},  //6
        {new String("         temp = data[j+h];"),               Co_DefaultColor,        new Boolean(true)},
        {new String("         data[j+h]=data[j];"),              Co_DefaultColor,        new Boolean(false)},
        {new String("         data[j]=temp;"),                      Co_DefaultColor,        new Boolean(false)},         //9
        {new String("          j = j - h;"),                         Co_DefaultColor,        new Boolean(false)},
        {new String("        }"),                                Co_DefaultColor,        new Boolean(false)},
        {new String("        else j = -1; // break"),                      Co_DefaultColor,        new Boolean(false)},      //12
        {new String("      }"),                                Co_DefaultColor,        new Boolean(false)},
        {new String("    }"),                                  Co_DefaultColor,        new Boolean(false)},
        {new String("    h = h / 2;"),                         Co_DefaultColor,        new Boolean(false)},    //15
        {new String("  }"),                                Co_DefaultColor,        new Boolean(false)},    //16                  
        {new String("}"),                                  Co_DefaultColor,        new Boolean(true)}                
     };

    for (int i=0; i < laLegend.length; i++)
    {
      laLegend[i][2] = new Integer("0");
    }    
  }

  @Override
  public void runAlgorithm() throws StopThreadException
  {
    ShellSort();
  }  
  
  private void ShellSort() throws StopThreadException
  {
    int i,j;
    Integer Temp;
    Color loUnsortedColor, TempColor;               //Visualization
    // Set once index 0 has been counted during the gap-1 pass, so the non-swap branch adds its
    // extra count for element 0 at most once.
    boolean llFirst = false;
    
    //Step Slave
    setSourceColor(0);
    notifyBusinessObj(false);
    
    // Computes the largest power of two not above n: for n=10, log2 10 ≈ 3.32 floors to 3, giving
    // 8, so the gaps run 8, 4, 2, 1.
    int incr = (int)Math.floor(Math.pow(2, Math.floor(Math.log(laData.length)/Math.log(2))));  //calculate Sprungweite
    
    //Step Slave
    setSourceColor(1);
    notifyBusinessObj(false);
    
    laLegend[2][2] = new Integer(incr);
    // Colour for pairs found in order; it switches to the sorted colour for gap 1, where an
    // ordered pair means the prefix up to i is in order.
    loUnsortedColor = Co_UnsortedColor;
    
    while(incr  > 0)  //while sprungweite > 0 etc.
    {
      if (incr == 1)
      {
        loUnsortedColor = Co_SortedColor;
      }
      setSourceColor(2);
      notifyBusinessObj(false); //SS
      for (i = incr; i < laData.length; i++)
      {
        //Step Slave
        setSourceColor(3);
        notifyBusinessObj(false); //SS        
        
        // Starts one gap to the left of i; the inner loop keeps stepping left by the gap while
        // swaps happen.
        j = i - incr;

        //Step Slave
        setSourceColor(4);
        notifyBusinessObj(false); //SS                
        
        while (j >= 0)
        {
          //Step Slave
          setSourceColor(5);
          notifyBusinessObj(false); //SS
          
          setActualRectArea(j, incr);

          setDataColor(j, j + incr, Co_CmpColor);          //Visualization
          setSourceColor(6);                             //Visualization
          laLegend[1][2] = new Integer ( ((Integer) laLegend[1][2]).intValue() + 1);
          // The comparison line shows the right-hand value of the pair.
          laLegend[5][2] = (Integer) laData[j + incr][0];
          notifyBusinessObj(false); //SS          


          if ( ( (Integer) laData[j][0]).compareTo((Integer) laData[j + incr][0]) > 0)
          {
            setDataColor(j, j + incr, Co_SwapColor);            //Visualization
            setSourceColor(7);                                   //Visualization
            laLegend[0][2] = new Integer ( ((Integer) laLegend[0][2]).intValue() + 1);
            {

              // Three published steps mirror pseudo-code rows 7 to 9. Value and colour move
              // together, and the middle snapshot shows the same value in both cells.
              Temp     = (Integer) laData[j + incr][0]  ;
              TempColor  = (Color) laData[j + incr][1]  ;
              
              notifyBusinessObj(false); //SS                      
              
              laData[j + incr][0] = laData[j][0]  ;
              laData[j + incr][1] = laData[j][1]  ;
              
              //Step Slave
              setSourceColor(8);
              notifyBusinessObj(false); //SS                      
              
              laData[j][0] = Temp;
              laData[j][1] = TempColor;
              setSourceColor(9);                               //Visualization
              notifyBusinessObj(false); //SS
            }
            
            setDataColor(j, j + incr, Co_UnsortedColor);        //Visualization
            //Special: First case
            if (j == 0 && incr == 1)
            {
              setDataColor(j, j, Co_SortedColor);           //Visualization
              laLegend[3][2] = new Integer ( ((Integer) laLegend[3][2]).intValue() + 2);
              llFirst = true;
            }
            if (incr == 1)
            {
              setDataColor(j + incr, j + incr, Co_SortedColor);                //Visualization
            }
            
            //Step Bottom Slave
            setSourceColor(10);
            // Moves to the pair one gap further left; a negative j ends the inner loop.
            j = j - incr;
            notifyBusinessObj(false); //SS            
            setSourceColor(11);
            // In the gap-1 pass the comparison line keeps the moved value instead of being
            // cleared.
            if (incr != 1)
            {
              laLegend[5][2] = new Integer(0);
            }
            notifyBusinessObj(false); //SS            
          }
          else
          {
            setDataColor(j, j + incr, loUnsortedColor);          //Visualization
            // The first ordered pair met at index 0 in the gap-1 pass adds one for element 0, and
            // the line at 370 adds one for the pair, the same +2 a swap there gives.
            if (j == 0 && incr == 1 && llFirst == false)
            {
              laLegend[3][2] = new Integer ( ((Integer) laLegend[3][2]).intValue() + 1);        
              llFirst = true;
            }
            // Setting j to -1 ends the while loop, acting as the break shown in pseudo-code row
            // 12.
            j=-1;                                       //break-analogie
            setSourceColor(12);
            if (incr == 1)
            {
              laLegend[3][2] = new Integer ( ((Integer) laLegend[3][2]).intValue() + 1);        
            }
            laLegend[5][2] = new Integer(0);
            notifyBusinessObj(false); //SS                        
          }
          setSourceColor(13);
          if (incr != 1)
          {
            laLegend[5][2] = new Integer(0);
          }
          notifyBusinessObj(false); //SS                      
        } //end while
        
          setSourceColor(14);
          notifyBusinessObj(false); //SS                              
      } //end for

      //Step SLAVE
      setSourceColor(15);
      notifyBusinessObj(false); //SS                              
      
      // Integer halving turns 1 into 0, which ends the outer loop, so the legend's last shown gap
      // is 0.
      incr /= 2;                                        //incr whird halbiert
      laLegend[2][2] = new Integer(incr);
      
      //Step SLAVE
      notifyBusinessObj(false); //SS                              
      setSourceColor(16);
      notifyBusinessObj(false); //SS                              
    }

    //Step Slave
    setSourceColor(17);
    notifyBusinessObj(true); //Stop    
    
  } //end method ShellSort

  
  //Visualization
  private void setActualRectArea(int tnStartPos, int tnSprungweite)
  {
    // Marks with 3 in column 2 every index congruent to tnStartPos modulo the gap and sets the
    // rest to 0; for j=5, gap 4 and n=10, indices 1, 5 and 9 are marked. Java's remainder is 0 for
    // exact negative multiples, so indices left of the reduced start still match.
    int lnStartPos = getRealFirstElement(tnStartPos, tnSprungweite);
    
    for (int i=0; i<this.laData.length; i++)
    {
      if ((i-lnStartPos)%tnSprungweite == 0)
      {
        laData[i][2] = new Integer("3");
      }
      else
      {
         laData[i][2] = new Integer("0"); 
      }
    }
  }
  
  //Visualization
  private int getRealFirstElement(int tnStartPos, int tnSprungweite)
  {
    // Subtracts the gap while the result stays positive: 5 with gap 4 gives 1, but 4 with gap 4
    // stays 4 because 0 is not accepted. Either way the residue modulo the gap is unchanged, which
    // is all the caller uses.
    while (tnStartPos - tnSprungweite > 0)
    {
      tnStartPos = tnStartPos - tnSprungweite;
    }
    return tnStartPos;
  }
}
