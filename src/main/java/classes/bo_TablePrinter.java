package classes;

import interfaces.if_Constants;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.CellRendererPane;
import javax.swing.JTable;

/**
 * TablePrinter (Objekte dieser Klasse können die Historientabelle zu einem Drucker senden).
 * Die Tabellenseiten folgen der Ansicht (Index 0) und dem Quelltext (Index 1).
 */
public class bo_TablePrinter implements Printable {
    protected PageFormat goPf;
    protected JTable jtData;

    /** Index der ersten Tabellenseite im Buch */
    private static final int FIRST_PAGE = 2;
    /** Zeilenhöhe in Punkten */
    private static final int ROW_HEIGHT = if_Constants.Co_StandardFont.getSize() + 4;
    /** kleinste Spaltenbreite in Punkten */
    private static final int MIN_COL_WIDTH = 18;

    /**
     * Erstelle einen neuen TablePrinter.
     *
     * @param toData Tabelle, die gedruckt werden soll (darf null sein)
     * @param toPf PageFormat (Seitenformat), welche als Vorlage fuer ImageableArea gilt.
     */
    public bo_TablePrinter(JTable toData, PageFormat toPf) {
        this.jtData = toData;
        this.goPf = toPf;
    }

    /**
     * Anzahl der Datenzeilen pro Seite (die Kopfzeile steht auf jeder Seite)
     */
    private int getRowsPerPage(PageFormat pf) {
        return Math.max(1, (int)(pf.getImageableHeight() / ROW_HEIGHT) - 1);
    }

    /**
     * @return Anzahl der Seiten, die die Tabellenzeilen füllen
     */
    public int getNumberOfPages() {
        if (this.jtData == null || this.goPf == null) {
            return 0;
        }
        int lnRowsPerPage = getRowsPerPage(this.goPf);
        return Math.max(1, (this.jtData.getRowCount() + lnRowsPerPage - 1) / lnRowsPerPage);
    }

    @Override
    public int print(Graphics g, PageFormat pf, int index) {
        if (this.jtData == null || this.goPf == null || pf == null) {
            return Printable.NO_SUCH_PAGE;
        }
        int lnPage = index - FIRST_PAGE;
        if (lnPage < 0 || lnPage >= getNumberOfPages()) {
            return Printable.NO_SUCH_PAGE;
        }
        int lnWidth = (int)pf.getImageableWidth();
        int lnCols = this.jtData.getColumnCount();
        int lnColWidth = Math.max(MIN_COL_WIDTH, lnWidth / Math.max(1, lnCols));

        g.translate((int)pf.getImageableX(), (int)pf.getImageableY());
        g.clipRect(0, 0, lnWidth, (int)pf.getImageableHeight());

        // Kopfzeile fett
        g.setFont(if_Constants.Co_BoldFont);
        int lnY = ROW_HEIGHT;
        for (int c = 0; c < lnCols; c++) {
            g.drawString(this.jtData.getColumnName(c), c * lnColWidth + 2, lnY - 4);
        }
        g.drawLine(0, lnY, Math.min(lnWidth, lnCols * lnColWidth), lnY);

        // Zeilen dieser Seite, jede Zelle über den Renderer der Tabelle (mit den Farben des Schrittes)
        CellRendererPane loPane = new CellRendererPane();
        int lnRowsPerPage = getRowsPerPage(pf);
        int lnLast = Math.min(this.jtData.getRowCount(), (lnPage + 1) * lnRowsPerPage);
        for (int r = lnPage * lnRowsPerPage; r < lnLast; r++) {
            for (int c = 0; c < lnCols; c++) {
                Component loCell = this.jtData.prepareRenderer(this.jtData.getCellRenderer(r, c), r, c);
                loPane.paintComponent(g, loCell, null, c * lnColWidth, lnY, lnColWidth, ROW_HEIGHT);
            }
            lnY += ROW_HEIGHT;
        }
        return Printable.PAGE_EXISTS;
    }
}
