/*
 * Animates a bidirectional bubble sort (shaker sort) over the shared laData rows, each holding a
 * value, its display colour and a marker. The constructor fills laLegend with labelled counters
 * and laSource with the pseudo-code shown beside the bars. runAlgorithm then walks the data, and
 * before every notifyBusinessObj call it selects a pseudo-code row by index (0 to 20, one per
 * laSource row), recolours the compared cells and updates the counters, so the listener receives
 * one snapshot per step. Each round moves the largest remaining value right, then the smallest
 * left, and marks both ends sorted.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

import java.awt.Color;

public class bo_ShakerSort extends ac_Algorithm implements if_Constants, if_ChildThread
{
  public bo_ShakerSort(if_Algorithms toBusinessObj, Object[][] taData)
  {
    super(toBusinessObj, taData);
    
    // Each row is a label, a colour and a counter in column 2. Row 0 counts swaps, row 1 counts
    // comparisons, row 2 counts slots marked sorted, and row 4 carries the value drawn as the
    // comparison line. The last row receives the total step count written by
    // bo_Sort.setTotalStepCount.
    laLegend = new Object[][] {
      {new String("tauschen"), Co_SwapColor,             new Integer("0")},
      {new String("vergleichen"),         Co_CmpColor,              new Integer("0")},
      {new String("sortiert"),              Co_SortedColor,              new Integer("0")},
      {new String("Shaker Sort: stabile Version, C(min)=O(n), C(max)=O(n²)"),                          Co_Header,                  new Integer("0")},
      {new String("Vergleichslinie"),                  Co_SortCmpLineColor,              new Integer("0")},
      {new String("Schritt"),          Co_LineColor,              new Integer("0")},
      {new String("Schrittanzahl"), Co_LineColor,              new Integer("0")}
    };    
    // A row's index is the value ShakerSort passes to setSourceColor, so adding or removing a row
    // shifts every later index used below.
    laSource = new Object[][] {
        {new String("ShakerSort() {"),                    Co_DefaultColor,        new Boolean(true)},
        {new String("   int j, i;"),                         Co_DefaultColor,        new Boolean(false)},  //1
        {new String("   j = 1;"),                            Co_DefaultColor,        new Boolean(false)},
        {new String("   do {"),                              Co_DefaultColor,        new Boolean(false)},
        {new String("     for (i=j-1; i<data.length-j; i++) {"),       Co_DefaultColor,        new Boolean(false)},
        {new String("       if (data[i] > data[i + 1]) {"),      Co_DefaultColor,        new Boolean(true)},
        {new String("         temp = data[i+1];"),               Co_DefaultColor,        new Boolean(true)},  //6
        {new String("         data[i+1]=data[i];"),              Co_DefaultColor,        new Boolean(false)},
        {new String("         data[i]=temp;"),                      Co_DefaultColor,        new Boolean(false)},
        {new String("       }"),                                Co_DefaultColor,        new Boolean(false)},
        {new String("     }"),                                Co_DefaultColor,        new Boolean(false)},
        {new String("     for (i=data.length-j-2; i >=j-1; i--) {"),     Co_DefaultColor,        new Boolean(false)},
        {new String("       if (data[i] > data[i + 1]) {"),      Co_DefaultColor,        new Boolean(true)},
        {new String("         temp = data[i];"),               Co_DefaultColor,        new Boolean(true)},   //13
        {new String("         data[i]=data[i+1];"),              Co_DefaultColor,        new Boolean(false)},
        {new String("         data[i+1]=temp;"),                      Co_DefaultColor,        new Boolean(false)},
        {new String("       }"),                                Co_DefaultColor,        new Boolean(false)},
        {new String("     }"),                                Co_DefaultColor,        new Boolean(false)},
        {new String("     j = j + 1;"),                              Co_DefaultColor,        new Boolean(false)},
        {new String("   } while (j <= data.length / 2);"),              Co_DefaultColor,        new Boolean(false)},    //19
        {new String("}"),                                                       Co_DefaultColor,        new Boolean(true)}                
     };

    for (int i=0; i < laLegend.length; i++)
    {
      laLegend[i][2] = new Integer("0");
    }    
  }

  @Override
  public void runAlgorithm() throws StopThreadException
  {
    ShakerSort();
  }  

  private void ShakerSort() throws StopThreadException
  {
    int j;
    int i;
    Integer Temp;
    Color TempColor;

    // Visualization
    setSourceColor(0);
    notifyBusinessObj(false);                               //SS

    j = 1;
    setSourceColor(1);
    notifyBusinessObj(false);                               //SS
    
    setSourceColor(2);
    notifyBusinessObj(false);                                //SS

    // The comparison line starts at the first value before any pass runs.
    laLegend[4][2] = (Integer) laData[0][0];
    
    do
    {
      setSourceColor(3);                                    //Visualization
      notifyBusinessObj(false);                               //SS
      setSourceColor(4);                                    //Visualization
      notifyBusinessObj(false);                               //SS
      
      // The forward pass compares neighbours from j-1 up to n-j-1, so the largest value in the
      // unsorted window ends at index n-j; for n=5 and j=1 it compares pairs (0,1) through (3,4).
      for (i = j - 1; i < (int)(laData.length - j); i++)
      {
        setDataColor(i, i + 1, Co_CmpColor);              //Visualization
        setSourceColor(5);                                    //Visualization
        // The comparison counter is raised before the step is published, so the snapshot for
        // pseudo-code row 5 already includes this comparison.
        laLegend[1][2] = new Integer ( ((Integer) laLegend[1][2]).intValue() + 1);
        notifyBusinessObj(false);                               //SS
        
        if ( ( (Integer) laData[i][0]).compareTo((Integer) laData[i + 1][0]) > 0)
        {
          setDataColor(i, i + 1, Co_SwapColor);            //Visualization
          laLegend[0][2] = new Integer ( ((Integer) laLegend[0][2]).intValue() + 1);
          {

            // The swap runs as three published steps mirroring pseudo-code rows 6 to 8. Value and
            // colour move together so each bar keeps its colour, and the snapshot after row 7
            // shows the same value in both cells.
            Temp =  (Integer) laData[i + 1][0];
            TempColor = (Color) laData[i + 1][1];
            setSourceColor(6);                                    //Visualization
            notifyBusinessObj(false);                             //SS
            laData[i + 1][0] = laData[i][0]  ;
            laData[i + 1][1] = laData[i][1]  ;
            setSourceColor(7);                                    //Visualization
            notifyBusinessObj(false);                             //SS
            laData[i][0] = Temp;
            laData[i][1] = TempColor;
            setSourceColor(8);                                    //Visualization
            notifyBusinessObj(false);                             //SS                    
          }
          setDataColor(i, i + 1, Co_UnsortedColor);              //Visualization          
          setSourceColor(9);                                    //Visualization
          notifyBusinessObj(false); //SS
        }
        else
        {
          setDataColor(i, i + 1, Co_UnsortedColor);           //Visualization          
          // With no swap, the right-hand value, the larger of the pair, becomes the comparison
          // line.
          laLegend[4][2] = (Integer) laData[i + 1][0];
        }
          setSourceColor(10);                                 //Visualization
          setDataColor(i,i, Co_UnsortedColor);
          
          notifyBusinessObj(false); //SS          
      }
      // Here i is n - j, the slot the forward pass just filled. The comparison line takes the
      // value left at n - j - 1, or at index 0 when there is no such slot.
      setDataColor(i,i, Co_SortedColor);                    //Visualization      
      laLegend[2][2] = new Integer ( ((Integer) laLegend[2][2]).intValue() + 1);      
      setSourceColor(11);                                   //Visualization          
      laLegend[4][2] = (Integer) laData[Math.max(i - 1, 0)][0];
      notifyBusinessObj(false); //SS      
        
      // The backward pass runs from n-j-2 down to j-1, carrying the smallest value of the window
      // to index j-1. For n=5 and j=1 it compares (2,3), (1,2) and (0,1), skipping slot 4, which
      // is already fixed.
      for (i = laData.length - j - 2; i >= j - 1; i--)
      {
        setDataColor(i, i+1, Co_CmpColor);                  //Visualization
        setSourceColor(12);                                 //Visualization
        notifyBusinessObj(false); //SS        
        // Unlike the forward pass, here the comparison counter is raised after the step for row 12
        // is published.
        laLegend[1][2] = new Integer ( ((Integer) laLegend[1][2]).intValue() + 1);
        if ( ( (Integer) laData[i][0]).compareTo((Integer) laData[i + 1][0]) > 0)
        {          
          setSourceColor(13);                               //Visualization
          setDataColor(i, i+1, Co_SwapColor);               //Visualization
          laLegend[0][2] = new Integer ( ((Integer) laLegend[0][2]).intValue() + 1);
          // The left value is saved first, the reverse of the forward pass, to match pseudo-code
          // rows 13 to 15.
          Temp   =   (Integer) laData[i][0] ;
          TempColor = (Color) laData[i][1];
          notifyBusinessObj(false); //SS
          laData[i][0] = laData[i + 1][0]  ;
          laData[i][1] = laData[i + 1][1]  ;
          setSourceColor(14);                               //Visualization
          notifyBusinessObj(false);  //SS          
          laData[i + 1][0] = Temp;
          laData[i + 1][1] = TempColor;
          setSourceColor(15);                               //Visualization
          notifyBusinessObj(false); //SS          
          setDataColor(i, i+1, Co_UnsortedColor);           //Visualization          
          setSourceColor(16);                               //Visualization
          notifyBusinessObj(false); //SS          
        }
        else
        {
            setDataColor(i, i+1, Co_UnsortedColor);                      //Visualization          
            laLegend[4][2] = (Integer) laData[i][0];
        }
        setSourceColor(17);                                 //Visualization
        setDataColor(i,i+1,Co_UnsortedColor);               //Visualization
        notifyBusinessObj(false); //SS        
      }//end for
      
      setSourceColor(18);                                              //Visualization
      // When the backward loop ran, i ends at j-2, so i+1 is slot j-1, which just received the
      // smallest value; for n=5 and j=1, i ends at -1 and slot 0 is marked.
      setDataColor(i+1, i+1, Co_SortedColor);
      laLegend[2][2] = new Integer ( ((Integer) laLegend[2][2]).intValue() + 1);      
      
      notifyBusinessObj(false); //SS      
      
      // j is increased before the comparison line is read, but i is not, so i+2 still addresses
      // the element right of the freshly sorted left slot; after the first round with n=5 this is
      // laData[1].
      j++;
      setSourceColor(19);                                   //Visualization    
      laLegend[4][2] = (Integer) laData[i+2][0];
      notifyBusinessObj(false);  //SS                        

    }
    while (j <= (int) (laData.length / 2));
    
    // Visualization
    setDataColor(j-1, j, Co_SortedColor);                   //Visualization
    // Rounds stop once j exceeds n/2 under integer division; for n=5 that happens after j=2, and
    // the call just above marks slots 2 and 3, covering the middle slot left by the passes.
    setSourceColor(20);                                     //Visualization          
    laLegend[4][2] = new Integer(0);
    // Passing true marks the final step, the only call in this method that does so, after the
    // comparison line has been cleared to 0.
    notifyBusinessObj(true);  //Stop        
  }
}
