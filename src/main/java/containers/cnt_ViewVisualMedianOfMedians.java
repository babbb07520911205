package containers;

import interfaces.if_Constants;
import interfaces.if_SListener;

import javax.swing.JPanel;

/**
 * Leerer Container für den MedianOfMedians-Algorithmus; zeichnet keine eigenen Inhalte
 * Verwendung:
 *       Methode refreshView(): verarbeitet keine Daten
 *       Methode setInit():     führt keine Initialisierung durch
 */
public class cnt_ViewVisualMedianOfMedians extends JPanel implements if_SListener, if_Constants {

    
    /**
     * Keine Datenverarbeitung
     * @return immer false
     */
    @Override
    public boolean refreshView(Object[][] taData, Object[][] taLegend, Object[][] taSource) {
        
        return false;
    } //refreshView
    
    
    /**
     * Unlike the hash and sort views, this returns false: the container keeps no state and has
     * nothing to initialise.
     */
    @Override
    public boolean setInit() {
        return false;
    }
    
} //cnt_ViewVisualMedianOfMedians
