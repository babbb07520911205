package classes;

import containers.cnt_ViewVisualBinTree;

import interfaces.if_Constants;
import interfaces.if_SListener;

import java.awt.Color;

/**
 * TreeWrapper (verpackt binaere Bäume).
 */
public class bo_TreeWrapper implements if_SListener, if_Constants {
    /**
     * Column positions in each row of laFieldTree; INDEX also selects the content column 0 of
     * taData, and colors come from column 1.
     */
    public static final int INDEX = 0;
    public static final int INHALT = 1;
    public static final int FARBE = 2;
    public static final int LINKS = 3;
    public static final int RECHTS = 4;

    cnt_ViewVisualBinTree goTree;

    /** 
     * Erstelle einen neuen TreeWrapper.
     *
     * @param toTree zu verpackender Baum (Container)
     */
    public bo_TreeWrapper(cnt_ViewVisualBinTree toTree) {
        super();
        goTree = toTree;
    }

    /**
     * Setze die Daten (verwendet nur taData).
     *
     * @param taData Baumdaten
     * @param taLegend leer
     * @param taSource leer
     * @return true nur dann, wenn Daten gesetzt werden konnten, sonst false
     * @see interfaces.if_SListener#refreshView(Object[][], Object[][], Object[][])
     */
    @Override
    public boolean refreshView(Object[][] taData, Object[][] taLegend, Object[][] taSource) {
        // Null data clears the view and reports failure.
        if (taData == null) {
            goTree.refreshView(null, null, null, null);
            return false;
        }

        // Startposition der Daten suchen (fuehrende Suchelemente ueberspringen)
        int lnStartPos = 0;

        // This compares by identity, so only rows holding the very Co_LookForColor object are
        // skipped, not rows with a merely equal color.
        while (lnStartPos < taData.length && (Color)taData[lnStartPos][1] == Co_LookForColor)
            lnStartPos++;

        if (lnStartPos == taData.length) // nur Suchelemente vorhanden
            lnStartPos--; // for tree with only 1 Element

        // default-args: keine Umbrueche
        boolean[] laWireWrap = { false, false };

        // Hilfsbaum fuer die Elemente ab der Startposition
        bo_BinTreeDatastructure loBinTree = new bo_BinTreeDatastructure();

        // Row i-1 holds node i; the extra row stays unused.
        Object[][] laFieldTree = new Object[taData.length - lnStartPos + 1][6];

        // Baumhoehe: ld(n) + 1 Ebenen; ein Knoten je Ebene im Hilfsbaum
        int lnHeight = (int)(Math.floor(Math.log(taData.length-lnStartPos) / Math.log(2) + 1));

        // One helper node per level, e.g. 5 elements give floor(log2(5) + 1) = 3, so 1, 2 and 3
        // are inserted.
        for (int i = 0; i < lnHeight; i++)
            loBinTree.insert(new Integer(i+1));

        int lnTestLaenge = taData.length - lnStartPos;

        // erstelle das Datenarray für den DataView:
        laFieldTree[0][INDEX] = new Integer(1); // ROOT hat immer index 1
        laFieldTree[0][INHALT] = taData[0 + lnStartPos][INDEX];
        // new Color(int) builds an opaque copy that is a distinct object, so identity checks
        // against the color constants no longer match it.
        laFieldTree[0][FARBE] = new Color(((Color)taData[0 + lnStartPos][1]).getRGB());
        laFieldTree[0][LINKS] = null;
        laFieldTree[0][RECHTS] = null;

        // Kinder: Knoten i hat den Vater i/2; negative Werte verweisen auf den Vater
        for (int i = 2; i <= lnTestLaenge; i++) {
            laFieldTree[i-1][INDEX] = new Integer(i);

            laFieldTree[i-1][INHALT] = taData[i-1+lnStartPos][INDEX];
            laFieldTree[i-1][FARBE] = new Color(((Color)taData[i-1+lnStartPos][1]).getRGB());

            // Heap numbering: node i has children 2i and 2i+1. The child inherits the parent's
            // outer link before the parent's slot is overwritten with the child; the other order
            // would copy the child's own index. Example: node 3 has LINKS -1, so node 6 gets LINKS
            // -1 and RECHTS -3, then node 3 gets LINKS 6.
            int lnVater = i / 2;

            if (i % 2 == 0) { // ist linkes Kind
                if (laFieldTree[lnVater - 1][LINKS] == null) laFieldTree[i - 1][LINKS] = null;
                else laFieldTree[i-1][LINKS] = new Integer(laFieldTree[lnVater - 1][LINKS].toString());

                laFieldTree[i-1][RECHTS] = new Integer(-lnVater);

                laFieldTree[lnVater - 1][LINKS] = new Integer(i);
            }
            else { // ist rechtes Kind
                if (laFieldTree[lnVater - 1][RECHTS] == null) laFieldTree[i - 1][RECHTS] = null;
                else laFieldTree[i-1][RECHTS] = new Integer(laFieldTree[lnVater - 1][RECHTS].toString());

                laFieldTree[i - 1][LINKS] = new Integer(-lnVater);

                laFieldTree[lnVater - 1][RECHTS] = new Integer(i);
            }
        }

        // Baumdaten an die Ansicht uebergeben
        goTree.refreshView(laFieldTree, loBinTree, laWireWrap, null);

        return true;
    }

    /**
     * Ergreife Massnahmen zur Initialisierung (Wrapper).
     *
     * @return true
     * @see interfaces.if_SListener#setInit()
     */
    @Override
    public boolean setInit() {
        return true;
    }
}
