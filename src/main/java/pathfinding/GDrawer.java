package pathfinding;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import pathfinding.graph.GEdge;
import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;

/**
 * Die Klasse GDrawer kümmert sich um das Zeichnen von Graphen auf einem
 * Graphics2D Objekt. Die statischen draw-Methoden zeichnen die Kanten und
 * Knoten direkt auf das jeweils übergebene Graphics2D Objekt.
 *
 * @see GDrawer#drawEdges
 * @see GDrawer#drawNodes
 */
public class GDrawer {

	/**
	 * Die Maße für die Pfeil Formen der gerichteten Kanten welche die Richtung
	 * angeben (je Größer, desto größer der Pfeil!).
	 */
	private static final int arrowWidth = 12, arrowHeight = 12;

	/**
	 * Die draw-Methode für die Kanten.
	 * 
	 * Sie benötigt den Graphen, dessen Kanten gezeichnet werden sollen, die
	 * ausgewählte Kante (optional!), welche dann orange statt in ihrer eigenen
	 * Farbe gezeichnet wird und ein Graphics2D Objekt zum Zeichnen.
	 * 
	 * Existiert zu einer Kante auch die Gegenkante, wird nur eine einfache Linie
	 * gezeichnet. Sonst wird ein Pfeil gezeichnet, dessen Ende um den Radius des
	 * Zielknotens (plus einen kleinen Abstand) verkürzt wird, damit die Spitze
	 * nicht im Knoten liegt. Zusätzlich wird das Gewicht jeder Kante in der Mitte
	 * der Kante angezeigt.
	 * 
	 * @param graph        Der Graph dessen Kanten gezeichnet werden sollen.
	 * @param selectedEdge Die Kante die ausgewählt ist (optional!).
	 * @param g2d          Das Graphics2D Objekt auf dem die entsprechenden
	 *                     Grafiken gezeichnet werden sollen.
	 */
	public static void drawEdges(GGraph graph, GEdge selectedEdge, Graphics2D g2d) {
		g2d.setStroke(new BasicStroke(1.5f));
		g2d.setFont(new Font("Arial", Font.BOLD, 15));
		// Reverse edges already drawn as half of a two-way pair go here. Each pair then gets one
		// plain line and one weight label, taken from whichever edge of the pair comes first in
		// getAllEdges.
		List<GEdge> skipEdges = new ArrayList<>();
		for (GEdge edge : graph.getAllEdges()) {
			// die Zeichnen der Kante zwischen 2 u u' erledigt schon den Edge von u u' siehe
			// weiter unten drawNonDirectedEdge!
			if (skipEdges.contains(edge))
				continue;
			boolean isNotDirected = false;
			// The scan stops at the first edge running back from destination to origin, so only
			// that one reverse edge is skipped later.
			for (GEdge edgePair : graph.getAllEdges()) {
				if ((edge.getDestination() == edgePair.getOrigin()) && (edgePair.getDestination() == edge.getOrigin())) {
					isNotDirected = true;
					// Edges, welche so mit gezeichnet werden sollen daher überspringen
					skipEdges.add(edgePair);
					break;
				}
			}
			int x1 = edge.getOrigin().getPosX(), y1 = edge.getOrigin().getPosY(), x2 = edge.getDestination().getPosX(),
					y2 = edge.getDestination().getPosY();
			Color color = edge.getColor();
			// Selecting either direction of a two-way pair highlights the shared line.
			if (selectedEdge != null && (selectedEdge == edge || selectedEdge == graph.getEdge(edge.getDestination(), edge.getOrigin())))
				color = new Color(255, 135, 0);
			if (isNotDirected)
				drawNonDirectedEdge(x1, y1, x2, y2, color, g2d);
			else {
				// The tip is pulled back by the destination radius plus 6 px so it stays outside
				// the node circle. Example: from (0,0) to (100,0) with radius 20, the tip ends at
				// (74,0).
				Line2D.Double shortened = shortenLine(x1, y1, x2, y2, edge.getDestination().getRadius() + 6);
				drawDirectedEdge(x1, y1, (int) shortened.x2, (int) shortened.y2, color, g2d);
			}

			// The label sits at the integer midpoint, moved 5 px left and 5 px down. Example:
			// (0,0) and (100,50) give a baseline at (45,30).
			int weightPosX = ((edge.getOrigin().getPosX() + edge.getDestination().getPosX()) / 2) - 5;
			int weightPosY = ((edge.getOrigin().getPosY() + edge.getDestination().getPosY()) / 2) + 5;
			String str = String.valueOf(edge.getWeight());
			// These metrics belong to the bold 15 px font set at the top, so the background box
			// matches the drawn text.
			FontMetrics fm = g2d.getFontMetrics();
			Rectangle2D rect = fm.getStringBounds(str, g2d);
			g2d.setPaint(Color.lightGray);
			// The box starts at baseline minus ascent because drawString places text on its
			// baseline, not its top edge.
			g2d.fillRect(weightPosX, weightPosY - fm.getAscent(), (int) rect.getWidth(), (int) rect.getHeight());
			g2d.setPaint(Color.blue);
			g2d.drawString(edge.getWeight() + "", weightPosX, weightPosY);
		}
	}

	/**
	 * Die draw-Methode für die Knoten.
	 * 
	 * Sie benötigt den Graphen, dessen Knoten gezeichnet werden sollen, einen
	 * ausgewählten Knoten, welcher orange gefüllt wird, einen Zielknoten, welcher
	 * blau (keine Kante zum ausgewählten Knoten) oder rot (Kante vorhanden)
	 * gefüllt wird, und einen gezogenen Knoten, welcher magentafarben gefüllt
	 * wird. Alle anderen Knoten werden weiß gefüllt.
	 * 
	 * @param graph         Der Graph dessen Knoten gezeichnet werden sollen.
	 * @param selectedNode  Der ausgewählte Knoten.
	 * @param targetTipNode Der Zielknoten; ist er gesetzt, muss auch
	 *                      selectedNode gesetzt sein.
	 * @param dragNode      Der Knoten, der gerade gezogen wird.
	 * @param g2d           Das Graphics2D Objekt auf dem die entsprechenden
	 *                      Grafiken gezeichnet werden sollen.
	 */
	public static void drawNodes(GGraph graph, GNode selectedNode, GNode targetTipNode, GNode dragNode, Graphics2D g2d) {
		g2d.setFont(new Font("Arial", Font.BOLD, 16));
		g2d.setStroke(new BasicStroke(2.25f));
		for (GNode node : graph.getAllNodes()) {
			// Colours are chosen in a fixed order. A node that is both selected and dragged shows
			// as selected.
			if (selectedNode == node)
				g2d.setPaint(new Color(255, 135, 0));
			else if (targetTipNode == node) {
				// This dereferences selectedNode, so a non-null targetTipNode requires a non-null
				// selectedNode. Blue means no edge in either direction, red means at least one.
				if (selectedNode.getReachableEdge(node) == null && node.getReachableEdge(selectedNode) == null)
					g2d.setPaint(new Color(100, 150, 255));
				else
					g2d.setPaint(Color.red);
			} else if (dragNode == node)
				g2d.setPaint(Color.magenta);
			else
				g2d.setPaint(Color.white);
			// The fill comes before the outline so the outline in the node's own colour stays
			// visible on top.
			g2d.fill(new Ellipse2D.Double(node.getPosX() - node.getRadius(), node.getPosY() - node.getRadius(),
					node.getRadius() * 2, node.getRadius() * 2));

			g2d.setPaint(node.getColor());
			g2d.draw(new Ellipse2D.Double(node.getPosX() - node.getRadius(), node.getPosY() - node.getRadius(),
					node.getRadius() * 2, node.getRadius() * 2));

			// Ids below 10 are shifted 4 px left, all others 8 px, to roughly centre one- and
			// two-digit labels on the node.
			if (node.getId() < 10)
				g2d.drawString(node.getId() + "", node.getPosX() - 4, node.getPosY() + 6);
			else
				g2d.drawString(node.getId() + "", node.getPosX() - 8, node.getPosY() + 6);
		}
	}

	/**
	 * Die draw-Methode für alle ungerichteten Kanten. Sie erhält die x und y
	 * Koordinaten des Startknoten und des Endknoten und zeichnet die
	 * Verbindungslinie zwischen ihnen.
	 * 
	 * @param x1
	 *            Die x-Koordinate des Startknoten der Kante.
	 * @param y1
	 *            Die y-Koordinate des Startknoten der Kante.
	 * @param x2
	 *            Die x-Koordinate des Endknoten der Kante.
	 * @param y2
	 *            Die y-Koordinate des Endknoten der Kante.
	 * @param color
	 *            Die Farbe der Kante.
	 * @param g2d
	 *            Das Graphics2D Objekt auf dem entsprechende Grafiken gezeichnet
	 *            werden sollen.
	 */
	public static void drawNonDirectedEdge(int x1, int y1, int x2, int y2, Color color, Graphics2D g2d) {
		g2d.setPaint(color);
		g2d.draw(new Line2D.Double(x1, y1, x2, y2));
	}

	/**
	 * Die draw-Methode für alle gerichteten Kanten. Sie erhält die x und y
	 * Koordinaten des Startpunkts und der Pfeilspitze! Daraus wird die
	 * Verbindungslinie gezeichnet, sowie das dreieckige Polygon, welches als
	 * Pfeilform am Ende gezeichnet und in Richtung der Kante gedreht wird.
	 * 
	 * @param x1
	 *            Die x-Koordinate des Startpunkts der Kante.
	 * @param y1
	 *            Die y-Koordinate des Startpunkts der Kante.
	 * @param x2
	 *            Die x-Koordinate der Spitze des Pfeils der Kante.
	 * @param y2
	 *            Die y-Koordinate der Spitze des Pfeils der Kante.
	 * @param color
	 *            Die Farbe der Kante.
	 * @param g2d
	 *            Das Graphics2D Objekt auf dem entsprechende Grafiken gezeichnet
	 *            werden sollen.
	 */
	public static void drawDirectedEdge(int x1, int y1, int x2, int y2, Color color, Graphics2D g2d) {
		Polygon arrowHead = new Polygon();
		// The triangle points along +x with its tip at (x2+6, y2), half its height beyond the end
		// of the line, and is then rotated into the edge direction.
		arrowHead.addPoint(x2 - arrowHeight / 2, y2 - arrowHeight / 2);
		arrowHead.addPoint(x2 + arrowHeight / 2, y2);
		arrowHead.addPoint(x2 - arrowHeight / 2, y2 + arrowHeight / 2);
		// The y axis points down on screen, so atan2 gives the angle as it appears in the window.
		double angle = Math.atan2(y2 - y1, x2 - x1);
		// Both centre values are the triangle's centroid, which is (x2-2, y2); the arrow rotates
		// about that point.
		int centerX = (int) Math
				.round(((x2 - arrowHeight / 2) + (x2 + arrowHeight / 2) + (x2 - arrowHeight / 2)) / 3.0);
		int centerY = (int) Math.round(((y2 - arrowHeight / 2) + (y2) + (y2 + arrowHeight / 2)) / 3.0);
		// The transform is saved and restored so the rotation does not affect anything drawn
		// afterwards.
		AffineTransform old = g2d.getTransform();
		g2d.setPaint(color);
		// The line is drawn before rotate, so it stays in unrotated coordinates.
		drawNonDirectedEdge(x1, y1, x2, y2, color, g2d);
		g2d.rotate(angle, centerX, centerY);
		g2d.fill(arrowHead);
		g2d.setTransform(old);
	}

	/**
	 * Diese Methode erhält die x und y Koordinaten von 2 Punkten, welche eine
	 * Verbindungslinie bestimmen. Sie berechnet daraus einen Punkt auf der Linie,
	 * der um pixel näher am ersten Punkt liegt als der zweite Punkt.
	 * Zurückgegeben wird die Gerade zwischen x1 y1 und diesem neuen Punkt!
	 * 
	 * @param x1
	 *            Die x-Koordinate des ersten Punktes.
	 * @param y1
	 *            Die y-Koordinate des ersten Punktes.
	 * @param x2
	 *            Die x-Koordinate des zweiten Punktes.
	 * @param y2
	 *            Die y-Koordinate des zweiten Punktes.
	 * @param pixel
	 *            Die Anzahl Pixel, um die die Linie am Ende verkürzt wird.
	 * @return Die verkürzte Verbindungslinie.
	 */
	private static Line2D.Double shortenLine(int x1, int y1, int x2, int y2, int pixel) {
		int dx = x2 - x1, dy = y2 - y1;
		double length = Math.sqrt(dx * dx + dy * dy);
		// Example: dx=30, dy=40 give length 50. With pixel 26 the scale is 0.48, so dx becomes 14
		// and dy becomes 19.
		double scale = (length - pixel) / length;
		dx = (int) Math.round(dx * scale);
		dy = (int) Math.round(dy * scale);
		int newX2 = x1 + dx;
		int newY2 = y1 + dy;
		return new Line2D.Double(x1, y1, newX2, newY2);
	}

}
