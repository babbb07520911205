/*
 * Draws a legend for the colours and labels used on tree nodes. Seven small coloured squares, each
 * with a German caption to its right, are placed by absolute coordinates. paintComponent adds a
 * sample node that shows where the key, index and balance appear around a node. The panel starts
 * hidden and transparent, so whatever shows it decides when it appears.
 */
package avl.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AVLDescriptionView extends JPanel
{
    private JLabel insertDeleteColorLabel;
    private JLabel insertDeleteTextLabel;
    private JLabel criticalColorLabel;
    private JLabel criticalTextLabel;
    private JLabel insertPathColorLabel;
    private JLabel insertPathTextLabel;
    private JLabel criticalPathColorLabel;
    private JLabel criticalPathTextLabel;
    private JLabel symmetricPredecessorColorLabel;
    private JLabel symmetricPredecessorTextLabel;
    private JLabel rotationRootColorLabel;
    private JLabel rotationRootTextLabel;
    private JLabel rotationNeighbourColorLabel;
    private JLabel rotationNeighbourTextLabel;

    /**
     * A zero minimum size lets a surrounding layout shrink the legend completely.
     */
    public AVLDescriptionView()
    {
        setOpaque(false);
        setMinimumSize(new Dimension(0, 0));
        setVisible(false);
        initComponents();
    }

    /**
     * The sample node is a 25-pixel circle at (50,150) with its centre at (62.5,162.5). All texts
     * are placed relative to it, so moving the circle moves the whole example.
     */
    protected void paintComponent(Graphics g)
    {

        Graphics2D g2d = (Graphics2D) g;
        Ellipse2D.Double node = new Ellipse2D.Double(50, 150, 25, 25);

        g2d.setColor(Color.WHITE);
        g2d.fill(node);

        g2d.setColor(Color.BLACK);
        g2d.draw(node);

        int stringWidth = g2d.getFontMetrics().stringWidth("Index");
        // "Index" is drawn left of and above the circle, starting at x 35 minus half its width,
        // with its baseline at y 145.
        g2d.drawString("Index", (float) (node.x - (stringWidth / 2.0) - 15), (float) (node.y - 5));
        // The index value starts at x 35 with its baseline at y 165.5, level with the lower half
        // of the circle.
        g2d.drawString("15", (float) (node.x - 15), (float) (node.y + 12.5 + 3));

        stringWidth = g2d.getFontMetrics().stringWidth("10");
        // The key is centred horizontally on the circle, with its baseline 5 pixels below the
        // centre at y 167.5.
        g2d.drawString("10", (float) (node.getCenterX() - (stringWidth / 2.0)), (float) (node.getCenterY() + 5));

        stringWidth = g2d.getFontMetrics().stringWidth("1");
        // The balance value sits under the circle with its baseline at y 187, 24.5 pixels below
        // the centre; "Balance" follows 15 pixels further down.
        g2d.drawString("1", (float) (node.getCenterX() - (stringWidth / 2.0)), (float) (node.getCenterY() + 12.5 + 12));

        stringWidth = g2d.getFontMetrics().stringWidth("Balance");
        g2d.drawString("Balance", (float) (node.getCenterX() - (stringWidth / 2.0f)), (float) (node.getCenterY() + 12.5 + 27));

    }

    /**
     * Each legend row is a 10x10 opaque label at x 10 whose background is the colour, followed by
     * a caption at x 25. Rows run from y 20 to y 110 in 15-pixel steps: insert path, insert/delete
     * node, symmetric predecessor, critical-node search, critical node, rotation root, rotation
     * neighbour.
     */
    private void initComponents()
    {
        insertDeleteColorLabel = new JLabel();
        // A JLabel that is not opaque paints no background, so the square would not show its
        // colour.
        insertDeleteColorLabel.setOpaque(true);
        insertDeleteColorLabel.setBackground(new Color(255, 100, 0));
        insertDeleteColorLabel.setBounds(10, 35, 10, 10);
        insertDeleteTextLabel = new JLabel(" Einfüge-/Löschknoten");
        insertDeleteTextLabel.setBounds(25, 35, 150, 12);
        criticalColorLabel = new JLabel();
        criticalColorLabel.setOpaque(true);
        criticalColorLabel.setBackground(Color.RED);
        criticalColorLabel.setBounds(10, 80, 10, 10);
        criticalTextLabel = new JLabel(" Kritischer Knoten");
        criticalTextLabel.setBounds(25, 80, 150, 12);
        insertPathColorLabel = new JLabel();
        insertPathColorLabel.setOpaque(true);
        insertPathColorLabel.setBackground(Color.BLUE);
        insertPathColorLabel.setBounds(10, 20, 10, 10);
        insertPathTextLabel = new JLabel(" Einfüge-/Löschpfad");
        insertPathTextLabel.setBounds(25, 20, 150, 12);

        criticalPathColorLabel = new JLabel();
        criticalPathColorLabel.setOpaque(true);
        criticalPathColorLabel.setBounds(10, 65, 10, 10);
        criticalPathColorLabel.setBackground(Color.YELLOW);
        criticalPathTextLabel = new JLabel(" Suche - Kritischer Knoten");
        criticalPathTextLabel.setBounds(25, 65, 150, 12);
        symmetricPredecessorColorLabel = new JLabel();
        symmetricPredecessorColorLabel.setOpaque(true);
        symmetricPredecessorColorLabel.setBackground(Color.GREEN);
        symmetricPredecessorColorLabel.setBounds(10, 50, 10, 10);
        symmetricPredecessorTextLabel = new JLabel(" Sym. Vorgänger/Nachfolger");
        symmetricPredecessorTextLabel.setBounds(25, 50, 150, 12);
        rotationRootColorLabel = new JLabel();
        rotationRootColorLabel.setOpaque(true);
        rotationRootColorLabel.setBackground(Color.MAGENTA);
        rotationRootColorLabel.setBounds(10, 95, 10, 10);
        rotationRootTextLabel = new JLabel(" Rotationswurzel");
        rotationRootTextLabel.setBounds(25, 95, 150, 12);
        rotationNeighbourColorLabel = new JLabel();
        rotationNeighbourColorLabel.setOpaque(true);
        rotationNeighbourColorLabel.setBounds(10, 110, 10, 10);
        rotationNeighbourColorLabel.setBackground(Color.CYAN);
        rotationNeighbourTextLabel = new JLabel(" Rotationsnachbar");
        rotationNeighbourTextLabel.setBounds(25, 110, 150, 12);

        // With no layout manager, the setBounds values above are the final positions; a layout
        // manager would override them.
        setLayout(null);
        add(insertDeleteColorLabel);

        add(insertDeleteTextLabel);
        add(insertPathColorLabel);
        add(insertPathTextLabel);
        add(symmetricPredecessorColorLabel);
        add(symmetricPredecessorTextLabel);
        add(criticalPathColorLabel);
        add(criticalPathTextLabel);
        add(criticalColorLabel);
        add(criticalTextLabel);
        add(rotationRootColorLabel);
        add(rotationRootTextLabel);
        add(rotationNeighbourColorLabel);
        add(rotationNeighbourTextLabel);
    }

}
