package classes;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;

/**
 * ViewPrinter (Objekte dieser Klasse koennen Objekte vom Typ JPanel zu einem Drucker senden).
 */
public class bo_ViewPrinter implements Printable {
    protected PageFormat goPf;
    protected JPanel jpData;
    protected JPanel jpPrintHeader;

    /**
     * Erstelle einen neuen ViewPrinter.
     *
     * @param toData Panel mit Daten, die gedruckt werden sollen
     * @param toPf PageFormat (Seitenformat), welche als Vorlage fuer ImageableArea gilt.
     * @param toPrintHeader PrintHeader
     */
    public bo_ViewPrinter(JPanel toData, PageFormat toPf, JPanel toPrintHeader) {
        super();
        this.goPf = toPf;
        this.jpData = toData;
        this.jpPrintHeader = toPrintHeader;
    }

    /* (non-Javadoc)
     * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
     */
    @Override
    public int print(Graphics g, PageFormat pf, int index) {
        Graphics2D g2d;
        int lnMaxWidth, lnMaxHeight, lnOffsetX, lnOffsetY;
        double pageWidth, pageHeight, panelWidth, panelHeight;

        if (this.jpData == null || this.goPf == null) {
            return Printable.NO_SUCH_PAGE;
        }
 
        switch (index) {
        // Only page 0 exists, so the output is always a single page.
        case 0:
            g2d = (Graphics2D) g;
 
            // get free space in this panel
            lnMaxWidth = (int) pf.getImageableWidth();
            lnMaxHeight = (int) pf.getImageableHeight();

            // The header takes its height off the top; the data panel gets the rest.
            lnMaxHeight -= this.jpPrintHeader.getHeight();

            // calculate offset, if ImageableX (resp. y) > 0
            lnOffsetX = (int) pf.getImageableX();
            lnOffsetY = (int) pf.getImageableY();

            // translate graphic context of actual page
            g.translate(lnOffsetX, lnOffsetY);

            // if panel is too wide for imageable page, then cut it off
            g.clipRect(0, 0, lnMaxWidth, lnMaxHeight + this.jpPrintHeader.getHeight());
            // The header is painted unscaled, before the origin moves below it.
            this.jpPrintHeader.paint(g);

            // clipRect intersects with the current clip, so the clip set next lies inside the
            // first one and starts below the header.
            g.translate(0, this.jpPrintHeader.getHeight());

            // if panel is too wide for imageable page, then cut it off
            g.clipRect(0, 0, lnMaxWidth, lnMaxHeight);

            // determine scaling
            pageWidth = (double)lnMaxWidth;
            pageHeight = (double)lnMaxHeight;
            panelWidth = (double)this.jpData.getWidth();
            panelHeight = (double)this.jpData.getHeight();

            double scaleX = pageWidth / panelWidth;
            double scaleY = pageHeight / panelHeight;

            // The smaller factor keeps the aspect ratio and fits both sides; e.g. a 500x700 space
            // and a 1000x700 panel give 0.5 and 1.0, so 0.5. A panel smaller than the space is
            // enlarged.
            double scaleFactor = Math.min(scaleX, scaleY);

            // scaling
            g2d.scale(scaleFactor, scaleFactor);

            // Drucke "Datenfenster" (Animation)
            this.jpData.paint(g);

            return Printable.PAGE_EXISTS;
 
        default:
            return Printable.NO_SUCH_PAGE;
        }
    }
}
