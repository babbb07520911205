package containers;

import interfaces.if_Constants;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/******************************************************************************
 * Diese Klasse dient zum Setzen der Color innerhalb einer Tabelle. 
 *	
 * Es erlaubt jeder Zelle eine bestimmte Farbe zu zuweisen. 
 *
 * Co_SwapColor 
 * Co_CmpColor 
 * Co_UnsortedColor 
 * Co_SortedColor 
 * Co_FoundColor
 * Co_SourceColor
 * Co_DefaultColor
 * Co_ValueBkgColor
 * Co_LookAtColor
 * Co_LookForColor
 * Co_NotFoundColor
 * Co_BinLWRColor
 * Co_BinRWLColor
 * Co_Default
 * Co_Occupied
 * Co_Position
 * Co_Empty
 *
 * Die Farben werden im Vector loCellColor gespeichert.
 * In taData[i][1] befindet sich die Farbinformation der i-ten Zelle;
 * jede Farbe wird als Buchstabe kodiert, die erste Zelle der Zeile bekommt
 * den ersten Buchstaben der Farbinformation usw.
 *
 ******************************************************************************/

public class myRenderer extends DefaultTableCellRenderer implements if_Constants{

  /**
   * One String per table row, in the order of the setData calls; the character at a column's index
   * is that cell's color letter.
   */
  boolean llInitialised = false;
  int lnCounter = 0;
  Vector loCellColor = new Vector();

  public myRenderer(){
  } // Ende von Konstruktor

  /**
   * With no stored rows the default renderer's component is returned unchanged. Otherwise the row
   * needs a stored string, and that string needs a character at the column index; elementAt and
   * charAt throw if not.
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
                               boolean isSelected, boolean hasFocus, int row, int column){
    setForeground(null);
    setBackground(null);
    Component c = super.getTableCellRendererComponent(table, value,
                      isSelected, hasFocus, row, column);
    String lcRowColorInfo = "";
    if ((loCellColor != null) && (!loCellColor.isEmpty())){
      if (row >= 0){
        lcRowColorInfo = ((String)loCellColor.elementAt(row)).charAt(column)+"";
        c.setForeground(Color.black);
        // "C" gets the table background instead of decode_color's Co_UnsortedColor, so unsorted
        // cells blend into the table.
        if(lcRowColorInfo.equalsIgnoreCase("C")){
          c.setBackground(Co_DefaultBkgColor);
        }else{
          c.setBackground(decode_color(lcRowColorInfo));
        }
      }
    }else{
      return c;
    }
    return c;
  } // Ende von getTableCellRendererComponent

  /**
   * Appends exactly one row string per call and never replaces one, so call resetVector before
   * rebuilding the rows.
   */
  public void setData(Object [][] taData){
    if (taData == null) return;
    int i, k  = 0;
    String lcRowColorInfo = "";
    for (i=0; i < taData.length; i++){
      // Rows with null or Integer -10 in column 0 add no letter. A Long -10 does not match,
      // because -10 is boxed to Integer.
      if((taData[i][0] != null) && (!taData[i][0].equals(-10))){
        lcRowColorInfo += code_color((Color)taData[i][1]);
        k++;
      }
    }
    // Pads with "C" so the string length equals taData.length. For example, with 5 rows and 2
    // skipped, 3 color letters are followed by "CC".
    for (i=k; i < taData.length ; i++){
      lcRowColorInfo += code_color(Co_UnsortedColor);
    }
    loCellColor.add(new String(lcRowColorInfo.toString()));
    return;
  } // Ende von setData

  /*****************************************************************************
   *
   * In dieser Funktion wird die übergebene Farbe als Buchstabe
   * kodiert.
   *
   ****************************************************************************/

  public String code_color(Color loColor){
    if(loColor == Co_SwapColor) return "A";
    if(loColor == Co_CmpColor) return  "B";
    if(loColor == Co_UnsortedColor) return  "C";
    if(loColor == Co_SortedColor) return  "D";
    if(loColor == Co_FoundColor) return  "E";
    if(loColor == Co_SourceColor) return  "F";
    if(loColor == Co_DefaultColor) return  "G";
    if(loColor == Co_ValueBkgColor) return  "H";
    if(loColor == Co_LookAtColor) return  "I";
    if(loColor == Co_LookForColor) return  "J";
    if(loColor == Co_NotFoundColor) return  "K";
    if(loColor == Co_BinLWRColor) return  "L";
    if(loColor == Co_BinRWLColor) return  "M";
    if(loColor == Co_Default) return  "N";
    if(loColor == Co_Occupied) return  "O";
    if(loColor == Co_Position) return  "P";
    if(loColor == Co_Empty) return  "Q";
    // Grün und Rot, die nicht als Konstante übergeben wurden
    if(new Color(0, 128, 0).equals(loColor)) return  "E";
    if(new Color(255, 0, 0).equals(loColor)) return  "A";
    return  "C"; 	// Dieser Fall sollte eigentlich nicht auftreten
  } //Ende von code_color

  /*****************************************************************************
   *
   * In dieser Funktion wird der Farbcode wieder in eine Farbe dekodiert.
   *
   ****************************************************************************/

  public Color decode_color(String lcColor){
    if(lcColor.equalsIgnoreCase("A")) return Co_SwapColorGrid;
    if(lcColor.equalsIgnoreCase("B")) return Co_CmpColorGrid;
    if(lcColor.equalsIgnoreCase("C")) return Co_UnsortedColor;
    if(lcColor.equalsIgnoreCase("D")) return Co_SortedColorGrid;
    if(lcColor.equalsIgnoreCase("E")) return Co_FoundColorGrid;
    if(lcColor.equalsIgnoreCase("F")) return Co_SourceColor;
    if(lcColor.equalsIgnoreCase("G")) return Co_DefaultColor;
    if(lcColor.equalsIgnoreCase("H")) return Co_ValueBkgColor;
    if(lcColor.equalsIgnoreCase("I")) return Co_LookAtColor;
    if(lcColor.equalsIgnoreCase("J")) return Co_LookForColorGrid;
    if(lcColor.equalsIgnoreCase("K")) return Co_NotFoundColor;
    if(lcColor.equalsIgnoreCase("L")) return Co_BinLWRColor;
    if(lcColor.equalsIgnoreCase("M")) return Co_BinRWLColor;
    if(lcColor.equalsIgnoreCase("N")) return Co_Default;
    if(lcColor.equalsIgnoreCase("O")) return Co_Occupied;
    if(lcColor.equalsIgnoreCase("P")) return Co_Position;
    if(lcColor.equalsIgnoreCase("Q")) return Co_Empty;

    return Co_UnsortedColor; 	// Dieser Fall sollte eigentlich nicht auftreten
  } //Ende von decode_color

  /*****************************************************************************
   *
   * In dieser Funktion wird loCellColor durch einen leeren Vector ersetzt
   *
   ****************************************************************************/

  public boolean resetVector(){
    // Replaces the vector rather than clearing it. Until setData runs again, cells render with
    // default colors.
    loCellColor = new Vector();
    return true;
  }

  /**
   * Column 9 must hold an Integer in every row checked. A result of 0 is also returned when no row
   * matches.
   */
  int getFirst(Object[][] taData){
  // Liefert den Index der ersten Zeile, deren Spalte 9 den Wert 1 hat, sonst 0.
    for(int i=0;i<taData.length;i++){
      if(((Integer)taData[i][9]).intValue() == 1)
        return i;
    }

    return 0;

  }

  /**
   * Column 0 must hold an Integer. Setting i ends the loop at the first -11, so k counts the rows
   * before that marker.
   */
  int getRowLength(Object[][] taData){
  	int k = 0;
    
    for(int i=0;i<taData.length;i++){
      if(((Integer)taData[i][0]).intValue() != -11)
        k++;
      else
        i = taData.length;
    } 
    return k;
  }
}// Ende von myRenderer
