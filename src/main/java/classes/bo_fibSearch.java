/*
 * Animates a Fibonacci search over the Integer values in column 0 of laData as a series of steps,
 * each reported through notifyBusinessObj. runAlgorithm hands over to fibSearch. fibSearch sorts
 * the values with its own quickSort, scans once for the key's first position so the target bar can
 * be colored, and then narrows a window by Fibonacci numbers until it matches the key or runs out.
 * Between steps it writes its state into shared tables: legend rows hold the probe count, the key
 * and an Off/Fib text, and markFib writes column 2 of laData. The indices passed to setSourceColor
 * line up with rows of laSource, such as 13 for the key < data[mid] test and 22 for return -1. The
 * single notifyBusinessObj(true) at the end closes the run.
 */
package classes;

import interfaces.ac_Algorithm;
import interfaces.if_Algorithms;
import interfaces.if_ChildThread;
import interfaces.if_Constants;

public class bo_fibSearch
     extends     ac_Algorithm
  implements if_Constants
                 , if_ChildThread {

  /**
   * Hands the caller, the data rows and the search keys to ac_Algorithm, then builds the two
   * tables that fibSearch updates; only laSearch[0] is used as the key.
   */
  public bo_fibSearch(if_Algorithms toBusinessObj,
                         Object[][] taData, int[] taSearch) { super(toBusinessObj, taData, taSearch);

    // Each legend row is a label, a color and an Integer. Row 0 counts probes, row 1 later holds
    // the key, and row 4's label is overwritten with the Off/Fib text. Row 5 is the fourth from
    // last, where CopyOfcnt_ViewVisualSort reads the value 7 as numbering captions from 1; that
    // view also shows no number after a label whose value is -1.
    laLegend =
      new Object[][] { { new String("betrachten"), Co_LookAtColor, new Integer("0") },
                       { new String("gesucht"), Co_LookForColor, new Integer("0") },
                       { new String("gefunden"), Co_FoundColor, new Integer(-1) },
                       { new String("nicht gefunden"), Co_NotFoundColor, new Integer(-1) },
                       { new String("Bereich"), Co_UnsortedColor, new Integer("-1") },  // Marked Area
                       { new String("Fibonacci Suche: sortiert, C(max)=O(log n)"), Co_UnsortedColor, new Integer("7") },
                       { new String("Vergleichslinie"), Co_SortCmpLineColor, new Integer("0") },
                       { new String("Schritt"), Co_LineColor, new Integer("0") },
                       { new String("Schrittanzahl"), Co_LineColor, new Integer("0") } };

    // Pseudo-code shown beside the animation, one row per line as text, color and a Boolean.
    // fibSearch refers to these rows by index, so inserting or removing a row shifts every later
    // step.
    laSource =
      new Object[][] { { new String("fibSearch(key) {"), Co_DefaultColor, new Boolean(true) }
                     , { new String("  quickSort(0, data.length - 1);"), Co_DefaultColor, new Boolean(false) }
                     , { new String("  Fib1=1, Fib2=1, Fib3=2, mid=0;"), Co_DefaultColor, new Boolean(false) }
                     , { new String("  while(Fib3<data.length) {"), Co_DefaultColor, new Boolean(false) }
                     , { new String("    Fib1=Fib2; Fib2=Fib3; Fib3=Fib2+Fib1;"), Co_DefaultColor, new Boolean(false) }
                     , { new String("  }"), Co_DefaultColor, new Boolean(false) }

                     , { new String("  Offset = 0;"), Co_DefaultColor, new Boolean(false) }
                     , { new String("  while (Fib3 > 1) {"), Co_DefaultColor, new Boolean(false) }
                     , { new String("    if (Offset + Fib1 < data.length - 1) {"), Co_DefaultColor, new Boolean(false) }
                     , { new String("      mid = Offset + Fib1;"), Co_DefaultColor, new Boolean(false) }
                     , { new String("    } else {"), Co_DefaultColor, new Boolean(false) }
                     , { new String("      mid = data.length - 1;"), Co_DefaultColor, new Boolean(false) }
                     , { new String("    }"), Co_DefaultColor, new Boolean(false) }

                     , { new String("    if (key < data[mid]) {"), Co_DefaultColor, new Boolean(true) }
                     , { new String("      Fib3=Fib1; Fib2=Fib2-Fib1; Fib1=Fib3-Fib2;"), Co_DefaultColor, new Boolean(false) }
                     , { new String("    } else if (key > data[mid]) {"), Co_DefaultColor, new Boolean(false) }
                     , { new String("      Offset = mid;"), Co_DefaultColor, new Boolean(false) }
                     , { new String("      Fib3=Fib2; Fib2=Fib1; Fib1=Fib3-Fib2;"), Co_DefaultColor, new Boolean(false) }
                     , { new String("    } else {"), Co_DefaultColor, new Boolean(false) }

                     , { new String("      return mid;"), Co_DefaultColor, new Boolean(true) }

                     , { new String("    }"), Co_DefaultColor, new Boolean(false) }
                     , { new String("  }"), Co_DefaultColor, new Boolean(false) }
                     , { new String("  return -1;"), Co_DefaultColor, new Boolean(true) }
                     , { new String("}"), Co_DefaultColor, new Boolean(true) } };
    }


  /**
   * Entry point for the algorithm thread; the StopThreadException declared by fibSearch is passed
   * on unchanged.
   */
  public void runAlgorithm()
                    throws StopThreadException { fibSearch();
                                               }

  /**
   * Positions in the search loop are 1-based: ln_mid = k stands for laData[k-1], which is why each
   * data access and each color call subtracts one. lnOffset counts the leading positions already
   * ruled out.
   */
  private void fibSearch()
                   throws StopThreadException { int lnFib, lnFibMinus1, lnFibMinus2, ln_mid;
                                                int lnOffset;
                                                String lsFibPos;
                                                // Set only on a match; together with lnFib = 0 it
                                                // ends the main loop, and afterwards it selects the
                                                // found or the not-found ending.
                                                boolean llFound = false;

                                                this.laLegend[4][0] = "Off(" + 0 + ") "
                                                                    + "Fib(" + 0 + "," + 0 + "," + 0 + ")";

                                                setSourceColor(0);
                                                notifyBusinessObj(false);
                                                setSourceColor(1);

                                                // The Fibonacci narrowing needs ascending values.
                                                // Only column 0 moves, so the colors and marks in
                                                // the other columns stay with their index.
                                                quickSort(0, laData.length - 1);

                                                // Search smallest idx of Element
                                                int lnSearchedElementPos = sequSearch(laSearch[0], 0);
                                                // lnSearchedElementPos comes from a scan of the
                                                // sorted data from index 0, so it is the first of
                                                // any equal values, and it is -1 when the key is
                                                // absent. It only colors the target bar and takes no
                                                // part in the search below; legend row 1 now shows
                                                // the key.
                                                this.laLegend[1][2] = new Integer(laSearch[0]);
                                                setDataColor(lnSearchedElementPos, lnSearchedElementPos, Co_LookForColor);
                                                notifyBusinessObj(false);

                                                // lnFibMinus2, lnFibMinus1 and lnFib play the parts
                                                // of Fib1, Fib2 and Fib3 in laSource, and they hold
                                                // three consecutive Fibonacci numbers while they
                                                // grow.
                                                lnFibMinus2 = 1;
                                                lnFibMinus1 = 1;
                                                lnFib       = 2;
                                                ln_mid      = 0;

                                                this.laLegend[4][0] = "Off(" + 0 + ") "
                                                                    + "Fib(" + lnFibMinus2 + "," + lnFibMinus1 + ","
                                                                             + lnFib       + ")";
                                                setSourceColor(2);
                                                notifyBusinessObj(false);
                                                // Example: with 10 elements the triple grows from
                                                // (1,1,2) to (1,2,3), (2,3,5), (3,5,8) and (5,8,13),
                                                // and stops at 13. With 1 or 2 elements the loop
                                                // never runs and lnFib stays 2.
                                                while (lnFib < laData.length) { // Build smallest Fib-Number not smaller than Array-Length
                                                  setSourceColor(3); // Check if Fib3 < Array-Length
                                                  notifyBusinessObj(false);

                                                  lnFibMinus2 = lnFibMinus1;    // Build next Fib-Number
                                                  lnFibMinus1 = lnFib;
                                                  lnFib = lnFibMinus1 + lnFibMinus2;
                                                  this.laLegend[4][0] = "Off(" + 0 + ") "
                                                                      + "Fib(" + lnFibMinus2 + "," + lnFibMinus1 + ","
                                                                               + lnFib + ")";

                                                  setSourceColor(4);
                                                  notifyBusinessObj(false);
                                                  setSourceColor(5);
                                                  notifyBusinessObj(false);
                                                }

                                                lnOffset = 0;  // Start offset

                                                // Marks offset plus each Fibonacci value as a
                                                // 0-based index. With 10 elements and (5,8,13) these
                                                // are 12, 4 and 7; 12 lies past the end and matches
                                                // no row, so only two bars are marked.
                                                markFib(lnFib - 1     + lnOffset,
                                                        lnFibMinus2 - 1 + lnOffset,
                                                        lnFibMinus1 - 1 + lnOffset);

                                                setSourceColor(6);
                                                notifyBusinessObj(false);
                                                setSourceColor(7); // Check loop1 condition
                                                notifyBusinessObj(false);

                                                // Each pass probes one position and steps the triple
                                                // down one or two places. Trace for the values 10 to
                                                // 100 and key 70: probe 5 (value 50) moves right to
                                                // offset 5 with (3,5,8); probe 8 (80) moves left
                                                // with (1,2,3); probe 6 (60) moves right to offset 6
                                                // with (1,1,2); probe 7 (70) matches after four
                                                // probes.
                                                while (lnFib > 1) {
                                                  // unmark the previously looked-at element
                                                  setDataColor(ln_mid-1, ln_mid-1, Co_UnsortedColor);

                                                  setSourceColor(8);
                                                  notifyBusinessObj(false);
                                                  // The probe is offset + Fib1 while that lies inside
                                                  // the array. Otherwise the last element, at position
                                                  // laData.length, is probed, because the Fibonacci
                                                  // window can reach past the end.
                                                  if (lnOffset + lnFibMinus2 < laData.length) {
                                                    setSourceColor(9);
                                                    notifyBusinessObj(false);
                                                    ln_mid = lnOffset + lnFibMinus2;
                                                    setSourceColor(10);
                                                    notifyBusinessObj(false);
                                                  } else {
                                                    setSourceColor(11);
                                                    notifyBusinessObj(false);
                                                    ln_mid = laData.length;
                                                    setSourceColor(12);
                                                    notifyBusinessObj(false);
                                                  }

                                                  // mark mid as looked at
                                                  setDataColor(ln_mid - 1, ln_mid - 1, Co_LookAtColor);
                                                  setSourceColor(13);
                                                  // Legend row 0 counts comparisons; the last-probe
                                                  // check after the loop adds one more when it
                                                  // matches.
                                                  this.laLegend[0][2] = new Integer(((Integer) this.laLegend[0][2]).intValue() + 1);
                                                  notifyBusinessObj(false);

                                                  // Key smaller: the part right of the probe is
                                                  // dropped and the offset stays. The triple steps
                                                  // down two places, so (5,8,13) becomes (2,3,5).
                                                  if (laSearch[0] < ((Integer) laData[ln_mid-1][0]).intValue() ) { // Rechte Seite abtrennen, Offset=Offset
                                                    lnFib = lnFibMinus2;
                                                    lnFibMinus1 = lnFibMinus1 - lnFibMinus2;
                                                    lnFibMinus2 = lnFib - lnFibMinus1;

                                                    lsFibPos = "Off(" + lnOffset + ") " + "Fib(" + lnFibMinus2 + "," + lnFibMinus1 + "," + lnFib + ")";
                                                    this.laLegend[4][0] = lsFibPos;
                                                    markFib(lnFib-1+lnOffset, lnFibMinus2-1+lnOffset, lnFibMinus1-1+lnOffset);

                                                    setSourceColor(14);
                                                    notifyBusinessObj(false);
                                                    setSourceColor(15);
                                                    notifyBusinessObj(false);
                                                  } else if (laSearch[0] > ((Integer) laData[ln_mid-1][0]).intValue() ) { // Linke Seite abtrennen, Offset verschieben
                                                    lnOffset = ln_mid;
                                                    setSourceColor(16);
                                                    notifyBusinessObj(false);

                                                    lnFib = lnFibMinus1;
                                                    lnFibMinus1 = lnFibMinus2;
                                                    lnFibMinus2 = lnFib - lnFibMinus1;

                                                    lsFibPos = "Off(" + lnOffset + ") " + "Fib(" + lnFibMinus2 + "," + lnFibMinus1 + "," + lnFib + ")";
                                                    this.laLegend[4][0] = lsFibPos;
                                                    markFib(lnFib-1+lnOffset, lnFibMinus2-1+lnOffset, lnFibMinus1-1+lnOffset);

                                                    setSourceColor(17);
                                                    notifyBusinessObj(false);
                                                    setSourceColor(18);
                                                    notifyBusinessObj(false);
                                                  } else {  // if key == data[mid] then set Fib3 to 0 to get out of the while loop
                                                    setSourceColor(19);
                                                    setDataColor(ln_mid - 1, ln_mid - 1, Co_FoundColor);
                                                    // Zero fails the loop condition at once. No
                                                    // notification is sent in this branch, so the found
                                                    // state first appears with the final
                                                    // notifyBusinessObj(true).
                                                    lnFib = 0;
                                                    llFound = true;
                                                  }

                                                  if (llFound == false) {
                                                    setSourceColor(21);
                                                    notifyBusinessObj(false);
                                                  }
                                                }

                                                // The last probe: when the loop ends after a step to
                                                // the right with Fib2 = 1, the position after the
                                                // offset has not been compared yet.
                                                if (llFound == false && lnFibMinus1 == 1 && lnOffset < laData.length
                                                    && laSearch[0] == ((Integer) laData[lnOffset][0]).intValue()) {
                                                  // From (1,1,2) a step right gives (0,1,1) and a step
                                                  // left gives (1,0,1), so only a step right passes
                                                  // the lnFibMinus1 == 1 test. Example: for data 10,
                                                  // 20 and key 20, position 1 (value 10) is probed,
                                                  // the offset moves to 1 with (0,1,1), and this check
                                                  // matches laData[1].
                                                  setDataColor(ln_mid-1, ln_mid-1, Co_UnsortedColor);
                                                  // lnOffset is used here as a 0-based index, so the
                                                  // matching 1-based position is lnOffset + 1.
                                                  ln_mid = lnOffset + 1;
                                                  this.laLegend[0][2] = new Integer(((Integer) this.laLegend[0][2]).intValue() + 1);
                                                  setSourceColor(19);
                                                  setDataColor(ln_mid - 1, ln_mid - 1, Co_FoundColor);
                                                  llFound = true;
                                                }
                                                // On a miss the loop leaves ln_mid on the last
                                                // probe, so that bar gets the not-found color.
                                                if (llFound == false) {  // no value found.
                                                  setSourceColor(22);
                                                  setDataColor(ln_mid-1, ln_mid-1, Co_NotFoundColor);
                                                }
                                                // true marks the last step; every earlier call
                                                // passes false.
                                                notifyBusinessObj(true);
                                                }

  /**
   * Linear scan from tnStartPos for the first row whose column-0 value equals tnSearchedElement.
   * It returns that index, or -1 once the scan reaches the end, including when tnStartPos is
   * already at or past it.
   */
  private int sequSearch(int tnSearchedElement, int tnStartPos) {
              int lnCounter;

              lnCounter = tnStartPos;
              while ((lnCounter < laData.length) && (tnSearchedElement != ((Integer)laData[lnCounter][0]).intValue()))
                lnCounter++;

              if (lnCounter < laData.length)
                return lnCounter;
              else
                return -1;
    }

  /**
   * Sorts the column-0 values between tnLow and tnHigh inclusive into ascending order, with the
   * last element as pivot; only column 0 is swapped. Example [3,1,2]: the pivot is 2, bottom stops
   * at 3 and top stops at 1, giving [1,3,2]. On the next pass bottom stops at index 1 and top at
   * 0, the scans cross, and the pivot swap gives [1,2,3] before the recursion on single elements.
   */
  private void quickSort(int tnLow, int tnHigh) { int lnTop, lnBottom;
                                                  Integer lnPivot, lnTemp;

                                                  if (tnHigh > tnLow) {
                                                    lnPivot = (Integer) laData[tnHigh][0];
                                                    lnBottom = tnLow-1;
                                                    lnTop = tnHigh;

                                                    for (;;) {
                                                      // The bottom scan stops at the first value not below
                                                      // the pivot, and at the latest on the pivot itself
                                                      // at tnHigh.
                                                      while (++lnBottom < laData.length
                                                             && ((Integer) laData[lnBottom][0]).compareTo(lnPivot)<0);

                                                      // The top scan stops at the first value not above
                                                      // the pivot, or at index 0.
                                                      while (--lnTop > 0
                                                             && ((Integer) laData[lnTop][0]).compareTo(lnPivot)>0);
                                                      if (lnBottom >= lnTop) break;

                                                      lnTemp = (Integer) laData[lnBottom][0];
                                                      laData[lnBottom][0] = laData[lnTop][0];
                                                      laData[lnTop][0] = lnTemp;
                                                    }

                                                    // Moves the pivot into slot lnBottom, so the two
                                                    // recursive calls can leave that slot out.
                                                    lnTemp = (Integer) laData[lnBottom][0];
                                                    laData[lnBottom][0] = laData[tnHigh][0];
                                                    laData[tnHigh][0] = lnTemp;

                                                    quickSort(tnLow, lnBottom-1);
                                                    quickSort(lnBottom+1, tnHigh);
                                                  }
                                                }
  /**
   * Rewrites column 2 of every row, with 3 at the three given 0-based indices and 0 everywhere
   * else; an index outside the array matches no row. The parameters are indices, not Fibonacci
   * values.
   */
  private void markFib(int Fib1, int Fib2, int Fib3) { for (int i=0; i < laData.length; i++)
                                                        if ((i != Fib1) && (i != Fib2) && (i != Fib3))
                                                          laData[i][2] = new Integer("0");
                                                        else
                                                          laData[i][2] = new Integer("3");
                                                      }
  }
