package classes;

import interfaces.if_Constants;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JTextArea;

/**
 * TextPrinter (Objekte dieser Klasse können Texte zu einem Drucker senden).
 */
public class bo_TextPrinter implements Printable {
    protected PageFormat goPf;
    protected JTextArea jtaData;

    /**
     * Erstelle einen neuen TextePrinter.
     *
     * @param toData Daten, die gedruckt werden sollen
     * @param toPf PageFormat (Seitenformat), welche als Vorlage fuer ImageableArea gilt.
     */
    public bo_TextPrinter(JTextArea toData, PageFormat toPf) {
        this.jtaData = toData;
        this.goPf = toPf;
    }

    @Override
    public int print(Graphics g, PageFormat pf, int index) {
        // Without text or page format no page is reported at all.
        if (this.jtaData == null || this.goPf == null) {
            return Printable.NO_SUCH_PAGE;
        }
 
        switch (index) {
        case 1: /* Text wird nur auf der Seite mit Index 1 gedruckt */
            g.translate((int)pf.getImageableX(), (int)pf.getImageableY());

            // zeichne die Zeilen: erste Zeile fett, die restlichen mit StandardFont
            String[] laOutString = jtaData.getText().trim().split("\n");

            // Empty text still gives one empty line, since splitting an empty string yields a
            // single element.
            g.setFont(if_Constants.Co_BoldFont);
            // drawString positions by baseline, so the first line starts one bold font height down
            // to stay inside the area.
            int lnStartY = if_Constants.Co_BoldFont.getSize();

            for (int i = 0; i < laOutString.length; i++) {
                if (i == 1) { // zweite Zeile wieder mit StandardFont
                    g.setFont(if_Constants.Co_StandardFont);
                }
                // The origin is already at the imageable area, so lines start at x = 0.
                g.drawString(laOutString[i], 0, lnStartY);
                // Every line advances by the standard font size, including the bold first line.
                lnStartY += if_Constants.Co_StandardFont.getSize();
            }
            return Printable.PAGE_EXISTS;

        default:
            return Printable.NO_SUCH_PAGE;
        }
    }
}
