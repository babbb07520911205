package classes;

/**
 * Ergebnisobjektknoten
 *
 */
public class bo_DataStore {
    /** Liste mit Elemtenen */
    Object[][] laData;
    
    /** Nächstes DataStore Objekt */
    bo_DataStore next;
    
    /** Setzt die Daten des bo_DataStore Objekts */
    public void setData(Object[][] taData) {
        // Only the array reference is stored, so later changes to taData show through.
        this.laData = taData;
    }
    
    /**
     * Returns a special Object of Inputdates
     * @param x Zeile im Feld
     * @param y Spalte im Feld
     * @return Object mit dem Wert 
     */
    public Object getValue(int x, int y) {    
        // x selects the row and y the column. An index out of range throws.
        return this.laData[x][y];
    }
    
}
