/*
 * Shows a German explanation of the step the visualisation has reached: inserting, deleting,
 * searching for the critical node, or a single or double rotation. update maps each reported
 * operation to one of five writers. Each writer empties the text pane and appends a centred
 * heading and justified body paragraphs; the rotation writers also put a centred image between two
 * paragraphs. insertParagraph is the one place text enters the document and the place where
 * paragraph alignment is applied. Operation types without a matching branch leave the previous
 * explanation in place.
 */
package avl.view;

import avl.model.operations.AVLTreeOperation;
import avl.model.operations.MarkNodeOperation;
import avl.model.operations.RotationOperation;

import java.awt.Color;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class AVLExplanationView extends JScrollPane implements ModelObserver
{
    /**
     * A read-only pane inside this scroll pane; each explanation replaces its whole content.
     */
    private JTextPane explanationPane;

    public AVLExplanationView()
    {
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        initComponents();
    }

    /**
     * The untyped callback does nothing; only the typed overload below changes the text.
     */
    public void update(Observable o, Object arg)
    {
    }

    /**
     * Marking a node explains what comes next, insert and delete are explained directly, and a
     * rotation picks the single or double text. Types 0, 3, 6 and any other code fall through and
     * keep the current text.
     */
    public void update(Observable o, AVLTreeOperation op)
    {
        // operation types: 1 mark node, 2 insert, 4 delete, 5 rotate
        if (op.getOperationType() == 1)
        {
            MarkNodeOperation mop = (MarkNodeOperation) op;
            // node types: 0 insert/delete node, 3 critical node
            if (mop.getNodeType() == 0)
            {
                // The next manipulation uses the same codes as the operation types, so 2 is insert
                // and 4 is delete; any other value leaves the text unchanged.
                if (mop.getNextManipulationOperation() == 2)
                {
                    setInsertExplanation();
                }
                else if (mop.getNextManipulationOperation() == 4)
                {
                    setDeleteExplanation();
                }
            }
            // This check is separate from the one above, so a mark of node type 3 always shows the
            // search text. Node types other than 0 and 3 leave the text unchanged.
            if (mop.getNodeType() == 3)
            {
                setCriticalNodeSearchExplanation();
            }
        }
        else if (op.getOperationType() == 2)
        {
            setInsertExplanation();
        }
        else if (op.getOperationType() == 4)
        {
            setDeleteExplanation();
        }
        else if (op.getOperationType() == 5)
        {
            RotationOperation rop = (RotationOperation) op;
            // isDoubleRotation decides which explanation and which image appear.
            if (rop.isDoubleRotation() == true)
            {
                setDoubleRotationExplanation();
            }
            else
            {
                setRotationExplanation();
            }
        }
    }

    /**
     * The pane cannot be edited, so readers cannot change the explanation; the scroll bars appear
     * only when the text outgrows the view.
     */
    private void initComponents()
    {
        explanationPane = new JTextPane();
        explanationPane.setEditable(false);
        setViewportView(explanationPane);
    }

    private void setInsertExplanation()
    {
        String explanationText = "Beim Einfügen eines Knoten in einen AVLBaum wird zunächst gleich vorgegangen,"
                + "wie beim Einfügen in einen gewöhnlich sortierten binären Wurzelbaum."
                + "Dazu wird der Schlüssel k* des einzufügenden Knoten v* mit dem Schlüssel k des geradebetrachteten Knoten v verglichen. "
                + "Ist k* größer als k so wird mit dem rechten Nachfolgervon v fortgefahren, "
                + "ist k* kleiner als k mit dem linken Nachfolger von v."
                + "Begonnen wird bei der Wurzel. Der oben beschriebene Schritt wird solange wiederholt, bis man bei einem leeren Blatt angelangt ist. "
                + "Dort wird der neue Knoten eingefügt.";

        StyledDocument doc = explanationPane.getStyledDocument();

        try
        {
            // Clearing first makes each explanation replace the previous one instead of adding to
            // it; insertParagraph then appends from the start.
            explanationPane.setText("");
            // The heading and body go in as separate paragraphs, so each keeps its own font and
            // alignment.
            insertParagraph(doc, "Knoten einfügen\n\n", getHeaderStyle());
            insertParagraph(doc, explanationText, getNormalStyle());
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same sequence as the insert text. The blank lines inside the body string set the
     * three deletion cases apart as separate paragraphs.
     */
    private void setDeleteExplanation()
    {
        String explanationText = "Beim Entfernen eines Knotens aus einem AVLBaum wird gleich vorgegangen wie beim "
                + "Löschen aus einem gewöhnlich sortierten binären Wurzelbaum. Es werden dabei drei "
                + "Fälle unterschieden:\n\n"

                + "Fall a): Ist der zu entfernende Knoten ein Blatt so kann er ohne Weiteres aus dem Baum entfernt werden. \n\n"

                + "Fall b): Hat der zu entfernende Knoten einen Nachfolger so wird er durch diesen ersetzt.\n\n"

                + "Fall c): Hat der zu entfernende Knoten zwei NachFolger so muss zuerst entweder der symmetrische Vorgänger oder "
                + "der symmetrische Nachfolger "
                + "(Knoten mit größtem Wert im linken Teilbaum oder Knoten mit kleinstem Wert im rechten Teilbaum)"
                + "ermittelt werden. Dieser wird dann an seiner ursprünglichen Stelle nach eben beschriebenen "
                + "Algorithmus entfernt und an die Stelle des zu löschenden Knoten gesetzt.";

        StyledDocument doc = explanationPane.getStyledDocument();

        try
        {
            explanationPane.setText("");
            insertParagraph(doc, "Knoten entfernen\n\n", getHeaderStyle());
            insertParagraph(doc, explanationText, getNormalStyle());
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    private void setCriticalNodeSearchExplanation()
    {
        String explanationText = "Nach dem Einfügen oder Löschen eines Knoten müssen die Knoten auf dem Weg zur Wurzel betrachtet werden, "
                + "bis man bei einen Knoten findet, dessen rechter und linker Teilbaum sich in der Höhe um mehr als 1 unterscheiden. "
                + "Ein derartiger Knoten wird auch als kritischer Knoten bezeichnet. "
                + "Ist man bei einem kritischen Knoten angelangt, muss der Teilbaum mit diesem Knoten als Wurzel entsprechend rotiert werden. "
                + "Nach einer Einfüge-Operation ist maximal eine Rotation erforderlich. "
                + "Nach dem Löschen muss jeder Knoten bis einschließlich der Wurzel betrachtet werden.";

        StyledDocument doc = explanationPane.getStyledDocument();

        try
        {
            explanationPane.setText("");
            insertParagraph(doc, "Kritischen Knoten suchen \n\n", getHeaderStyle());
            insertParagraph(doc, explanationText, getNormalStyle());
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Builds four paragraphs in order: heading, the situation before rotating, the image, and the
     * result after rotating, so the image sits between the two texts it illustrates.
     */
    private void setRotationExplanation()
    {

        String explanationText1 = "Die Ausgangslage bei einer einfachen Rotation nach links (rechts) ist ,"
                + " wie in folgender Abbildung zu sehen, wiefolgt. Der rechte (linke) Teilbaumdes"
                + " kritischen Knotens x ist um 2 höher als der linke (rechte) und der rechte (linke) "
                + "Teilbaum C des rechten (linken) Nachfolgers y ist um 1 höher als der entsprechende linke (rechte)"
                + " Teilbaum B. \n\n";

        String explanationText2 = "Um den Baum wieder zu balancieren wird nun y an die Stelle von x gesetzt und "
                + "x der neue linke (rechte) Nachfolger von y. Dadurch muss der Teibaum B neu im Baum positioniert"
                + " werden und zwar links (rechts) von y und rechts (links) von x (Ordnung muss erhalten bleiben) "
                + "da y aber nun der Vorgänger von x ist kann B als rechter (linker) Teilbaum von wieder x in den Baum \"eingehängt\" werden "
                + "\n\n";

        StyledDocument doc = explanationPane.getStyledDocument();

        try
        {
            explanationPane.setText("");
            insertParagraph(doc, "Rotation\n\n", getHeaderStyle());
            insertParagraph(doc, explanationText1, getNormalStyle());
            // The placeholder text carries the icon attribute, so the pane shows Rotation.png in
            // that run, centred between the two paragraphs.
            insertParagraph(doc, "Bild wird nicht angezeigt!\n", getImageStyle(new ImageIcon(AVLExplanationView.class.getResource("/images/Rotation.png"))));
            insertParagraph(doc, explanationText2, getNormalStyle());
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same four-paragraph layout as the single rotation, with the double-rotation text
     * and image.
     */
    private void setDoubleRotationExplanation()
    {

        String explanationText1 = "Die Ausgangslage bei einer Doppelrotation nach links (rechts) ist ,"
                + " wie in folgender Abbildung zu sehen, wiefolgt. Der rechte (linke) Teilbaumdes"
                + " kritischen Knotens x ist um 2 höher als der linke (rechte) und der linke (rechte) "
                + "Teilbaum, bestehend aus B1,z und B2,  des rechten (linken) Nachfolgers y ist um 1 höher als der entsprechende rechte (linke)"
                + " Teilbaum C. \n\n";

        String explanationText2 = "Eine Doppelrotation nach links (rechts) kann in zwei einfache Rotationen unterteilt werden:"
                + "Zuerst muss der um den Knoten y nach rechts (links) rotiert werden sodass der rechte (linke) Teilbaum von y um 1 höher ist "
                + "als der linke (rechte), danach wird eine einfache Rotation um den Knoten x nach links (rechts)durchgeführt."
                + "\n\n";

        StyledDocument doc = explanationPane.getStyledDocument();

        try
        {
            explanationPane.setText("");
            insertParagraph(doc, "Doppelrotation\n\n", getHeaderStyle());
            insertParagraph(doc, explanationText1, getNormalStyle());
            // As in the single rotation, the placeholder run is shown as DoubleRotation.png.
            insertParagraph(doc, "Bild wird nicht angezeigt!\n", getImageStyle(new ImageIcon(AVLExplanationView.class.getResource("/images/DoubleRotation.png"))));
            insertParagraph(doc, explanationText2, getNormalStyle());
        }
        catch (BadLocationException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Empties the pane, leaving no explanation until the next matching operation arrives.
     */
    public void clearView()
    {
        explanationPane.setText("");
    }

    /**
     * A new attribute set is built on every call, so a change to one paragraph's style never
     * reaches another.
     */
    private SimpleAttributeSet getHeaderStyle()
    {
        SimpleAttributeSet headerStyle = new SimpleAttributeSet();
        StyleConstants.setFontSize(headerStyle, 16);
        StyleConstants.setBold(headerStyle, true);
        StyleConstants.setForeground(headerStyle, Color.BLUE);
        StyleConstants.setAlignment(headerStyle, StyleConstants.ALIGN_CENTER);
        return headerStyle;
    }

    /**
     * Only alignment and icon are set; the icon attribute makes the styled run render as the
     * image.
     */
    private SimpleAttributeSet getImageStyle(ImageIcon image)
    {
        SimpleAttributeSet imageStyle = new SimpleAttributeSet();
        StyleConstants.setAlignment(imageStyle, StyleConstants.ALIGN_CENTER);
        StyleConstants.setIcon(imageStyle, image);
        return imageStyle;
    }

    /**
     * Body text is justified; insertParagraph carries that alignment over to the paragraph.
     */
    private SimpleAttributeSet getNormalStyle()
    {
        SimpleAttributeSet normalStyle = new SimpleAttributeSet();
        StyleConstants.setFontSize(normalStyle, 12);
        StyleConstants.setBold(normalStyle, false);
        StyleConstants.setForeground(normalStyle, Color.BLACK);
        StyleConstants.setAlignment(normalStyle, StyleConstants.ALIGN_JUSTIFIED);
        return normalStyle;
    }

    /**
     * Appends at the end of the document, then sets paragraph alignment over the same range.
     * Alignment is a paragraph attribute that insertString does not apply, so without the second
     * step every paragraph would stay left-aligned. Example: after the 17-character heading
     * "Knoten einfügen\n\n", the body starts at offset 17 and is justified from there. Passing
     * false merges the alignment into the existing paragraph attributes instead of replacing them.
     */
    private void insertParagraph(StyledDocument doc, String text, SimpleAttributeSet style) throws BadLocationException
    {
        int start = doc.getLength();
        doc.insertString(start, text, style);
        SimpleAttributeSet paragraphStyle = new SimpleAttributeSet();
        StyleConstants.setAlignment(paragraphStyle, StyleConstants.getAlignment(style));
        doc.setParagraphAttributes(start, text.length(), paragraphStyle, false);
    }
}
