/*
 * An editor canvas for a weighted graph, drawn on a Swing panel. Mouse clicks create nodes, select
 * nodes or edges, and connect two nodes, while a drag moves a node. Typed digits edit the selected
 * edge's weight or node's id. A private inner handler turns the raw mouse and key events into
 * calls on handleClick, handleKeyInput and the drag logic. Those calls change the shared graph and
 * the selection fields, then call repaint. Each change to the graph is also reported to the
 * optional listener, and paintComponent draws the current state.
 */
package pathfinding.views;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import pathfinding.GDrawer;
import pathfinding.graph.GEdge;
import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;
import pathfinding.listeners.GMainListener;

public class GMainView extends JPanel {
    private GMainListener listener;
    private MainViewEvents events;

    private GGraph graph;
    /**
     * The current selection. When both an edge and a node are set, digit and Backspace input goes
     * to the edge.
     */
    private GEdge selectedEdge = null;
    private GNode selectedNode = null;
    /**
     * The node under the cursor while a node is selected, handed to the drawer for highlighting.
     * It is never the selected node itself and is cleared on every click.
     */
    private GNode targetTipNode = null;

    private int nodeRadius = 14;
    /**
     * The node being moved. While it is non-null, releasing the mouse ends the drag instead of
     * counting as a click.
     */
    private GNode dragNode = null;

    private boolean drawDirectedEdgeMode = false;
    private boolean autoWeightMode = false;
    /**
     * Where the current press began. It is cleared once a drag starts, so the node to drag is
     * picked only once per gesture.
     */
    private Point mousePressedPoint;
    /**
     * The distance in pixels the mouse must move after a press before it counts as a drag and not
     * a click.
     */
    private final int noDragTolerance = 5;

    public GMainView(GGraph graph) {
        this.graph = graph;
        this.setBackground(getBackground());
        this.setBackground(Color.white);

        events = new MainViewEvents();
        this.addMouseListener(events);
        this.addMouseMotionListener(events);
        this.addKeyListener(events);
    }

    public void setListener(GMainListener listener) {
        this.listener = listener;
    }

    /**
     * With a node selected, clicking another node links the two with a new weight-0 edge, unless
     * an edge already exists either way. Clicking the same node, or any node with nothing
     * selected, selects it. Clicking empty space selects an edge under the cursor, adds a node, or
     * clears the selection.
     */
    public void handleClick(int x, int y) {
        // Takes keyboard focus so that later digit, Backspace, Escape and Delete keys reach this
        // panel's key listener.
        this.requestFocus();
        targetTipNode = null;
        GNode clickedNode = graph.getNodeAt(x, y);

        if (clickedNode != null) {
            if (selectedNode == null || selectedNode == clickedNode) {
                selectedNode = clickedNode;
                this.selectedEdge = null;
                if (listener != null)
                    listener.nodeSelected(selectedNode);
            } else {
                // An existing edge in either direction blocks a second edge. Without one, a
                // directed edge A→B would not stop a B→A edge from being created.
                GEdge e = selectedNode.getReachableEdge(clickedNode);
                if (e == null) {
                    e = clickedNode.getReachableEdge(selectedNode);
                    if (e == null) {
                        // A node whose id clashes with another is not allowed to gain edges. The
                        // return skips repaint and listener calls, and the selection stays
                        // unchanged.
                        if (checkDuplicateNodeId(selectedNode)) {
                            return;
                        }

                        graph.setEdge(selectedNode, clickedNode, drawDirectedEdgeMode, 0);
                        // Selects the new edge so typed digits set its weight straight away.
                        // Starting from 0, typing 4 then 2 gives 42.
                        selectedEdge = graph.getEdge(selectedNode, clickedNode);
                        if (autoWeightMode) {
                            updateEdgeWeightsToDistance();
                        }
                        if (listener != null)
                            listener.graphUpdated();
                    }
                }
                // A node is deselected only when its id is unique. A duplicate id keeps it
                // selected, after a dialog, so the user must retype the id first.
                if (!checkDuplicateNodeId(selectedNode)) {
                    selectedNode = null;
                }
                if (listener != null)
                    listener.noSelection();
            }

            repaint();
            return;
        }

        // clicked at empty canvas
        if (selectedNode == null && selectedEdge == null) {
            // Nothing is selected, so a click on an edge selects it and a click elsewhere creates
            // a node. After addNode, control falls through to the shared reset below.
            selectedEdge = graph.getEdgeAt(x, y);
            if (selectedEdge != null) {
                repaint();
                if (listener != null)
                    listener.edgeSelected(selectedEdge);
                return;
            } else {
                addNode(x, y);
            }
        } else if (selectedEdge != null) {
            // An edge is selected, so this click either moves the selection to another edge or
            // clears it. It never creates a node.
            selectedEdge = graph.getEdgeAt(x, y);
            if (listener != null) {
                if (selectedEdge != null)
                    listener.edgeSelected(selectedEdge);
                else
                    listener.noSelection();
            }
            repaint();
            return;
        }

        selectedEdge = null;

        // Also reached when a node was selected and empty space was clicked. The node is released
        // unless its id is still a duplicate.
        if (selectedNode != null && !checkDuplicateNodeId(selectedNode)) {
            selectedNode = null;
        }

        if (listener != null)
            listener.noSelection();
        repaint();
    }

    /**
     * Receives key-release events. In auto-weight mode, digits and Backspace are ignored because
     * weights follow the node distances.
     */
    public void handleKeyInput(KeyEvent e) {
        // if auto calculating edge weights is off (manual), number can be entered
        if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9' && !autoWeightMode) {
            // Converts the key character to its numeric value, so '7' becomes 7.
            int digit = Integer.valueOf(e.getKeyChar() - '0');
            if (selectedEdge != null) {
                addEdgeWeightDigit(selectedEdge, digit);
            } else if (selectedNode != null) {
                addNodeIdDigit(selectedNode, digit);
            }
        }

        // if auto calculating edge weights is off (manual), number can be removed
        if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE && !autoWeightMode) {
            if (selectedEdge != null) {
                removeEdgeWeightDigit(selectedEdge);
            } else if (selectedNode != null) {
                removeNodeIdDigit(selectedNode);
            }
        }

        // Escape clears the selection, but a node with a duplicate id stays selected, as it does
        // for clicks.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            selectedEdge = null;
            if (selectedNode != null && !checkDuplicateNodeId(selectedNode)) {
                selectedNode = null;
            }
        } else if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            // Delete removes whatever is selected. If both a node and an edge are selected, both
            // are removed.
            if (selectedNode != null) {
                removeNode(selectedNode);
                selectedNode = null;
            }
            if (selectedEdge != null) {
                removeEdge(selectedEdge);
                selectedEdge = null;
            }
        }

        repaint();
    }

    /**
     * Compares ids across all nodes by identity and value, and shows an error dialog on the first
     * clash. It returns true when another node shares the id.
     */
    private boolean checkDuplicateNodeId(GNode node) {
        for (GNode n : graph.getAllNodes()) {
            if (node != n && node.getId() == n.getId()) {
                JOptionPane.showMessageDialog(this, "Ein Knoten mit der ID = " + node.getId() +
                        " existiert bereits!\nBitte bennenen Sie den Knoten um.", "Ungültige ID", JOptionPane.ERROR_MESSAGE);
                return true;
            }
        }
        return false;
    }

    private void addNode(int x, int y) {
        // New nodes are refused once the graph holds 100 or more.
        if (graph.getSize() >= 100) {
            JOptionPane.showMessageDialog(this, "Maximale Anzahl an Knoten erreicht!", "Knoten konnte nicht erstellt werden", JOptionPane.ERROR_MESSAGE);
            return;
        }
        graph.addNode(x, y, nodeRadius);
        if (listener != null)
            listener.graphUpdated();
    }

    private void removeNode(GNode node) {
        this.graph.removeNode(node);
        if (listener != null)
            listener.graphUpdated();
    }

    private void removeEdge(GEdge edge) {
        this.graph.removeEdge(edge);
        if (listener != null)
            listener.graphUpdated();
    }

    private void addNodeIdDigit(GNode node, int digit) {
        // Ids are capped at two digits: only ids below 10 accept another digit. For example, 9
        // followed by 9 gives 99, after which further digits are ignored.
        if (node.getId() < 10) {
            int newId = node.getId() * 10 + digit;
            graph.setNodeId(node, newId);
            if (listener != null)
                listener.graphUpdated();
        }
    }

    private void removeNodeIdDigit(GNode node) {
        // Drops the last decimal digit, so 57 becomes 5 and 5 becomes 0. An id of 0 is left
        // unchanged and no update is sent.
        if (node.getId() >= 10) {
            int newId = node.getId() / 10;
            graph.setNodeId(node, newId);
            if (listener != null)
                listener.graphUpdated();
        } else if (node.getId() > 0) {
            graph.setNodeId(node, 0);
            if (listener != null)
                listener.graphUpdated();
        }
    }

    private void addEdgeWeightDigit(GEdge edge, int digit) {
        // Weights are capped at three digits: only weights below 100 take another digit. For
        // example, 99 followed by 9 gives 999.
        if (edge.getWeight() < 100) {
            int newWeight = edge.getWeight() * 10 + digit;
            graph.setEdgeWeight(edge, newWeight);
            if (listener != null)
                listener.graphUpdated();
        }
    }

    private void removeEdgeWeightDigit(GEdge edge) {
        // Works like removeNodeIdDigit: 123 becomes 12, 7 becomes 0, and 0 stays unchanged.
        if (edge.getWeight() >= 10) {
            int newWeight = edge.getWeight() / 10;
            graph.setEdgeWeight(edge, newWeight);
            if (listener != null)
                listener.graphUpdated();
        } else if (edge.getWeight() > 0 ) {
            graph.setEdgeWeight(edge, 0);
            if (listener != null)
                listener.graphUpdated();
        }
    }

    public int pointsDistance(int x1, int y1, int x2, int y2) {
        // Euclidean distance truncated to int. (0,0)→(3,4) gives 5, and (0,0)→(1,1) gives 1.414,
        // which truncates to 1.
        return (int) Math.sqrt(Math.pow(x2-x1, 2) + Math.pow(y2-y1, 2));
    }

    private void updateEdgeWeightsToDistance() {
        // Recomputes the weight of every edge, not only the ones touching a moved node, from the
        // current node positions.
        for (GEdge edge : graph.getAllEdges()) {
            GNode origin = edge.getOrigin();
            GNode dest = edge.getDestination();
            int distance = pointsDistance(origin.getPosX(), origin.getPosY(), dest.getPosX(), dest.getPosY());
            graph.setEdgeWeight(edge, distance);
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        Graphics2D g2d = (Graphics2D) g;
        // Edges are drawn before nodes so that node circles cover the line ends.
        GDrawer.drawEdges(graph, selectedEdge, g2d);
        GDrawer.drawNodes(graph, selectedNode, targetTipNode, dragNode, g2d);

        if (selectedNode != null) {
            g2d.setStroke(new BasicStroke(1));
            // getMousePosition returns null when the pointer is outside the panel. In that case no
            // preview line from the selected node is drawn.
            Point p = getMousePosition();
            if (p != null) {
                if (events.insidePanel(p.x, p.y)) {
                    if (drawDirectedEdgeMode) {
                        GDrawer.drawDirectedEdge(selectedNode.getPosX(), selectedNode.getPosY(), p.x, p.y, Color.black, g2d);
                    } else {
                        GDrawer.drawNonDirectedEdge(selectedNode.getPosX(), selectedNode.getPosY(), p.x, p.y, Color.black, g2d);
                    }
                }
            }
        }
    }

    public boolean isDrawDirectedEdgeMode() {
        return drawDirectedEdgeMode;
    }

    public boolean isAutoWeightMode() {
        return autoWeightMode;
    }

    public void setDrawDirectedEdgeMode(boolean drawDirectedEdgeMode) {
        this.drawDirectedEdgeMode = drawDirectedEdgeMode;
    }

    public void setAutoWeightMode(boolean autoMode) {
        this.autoWeightMode = autoMode;
        // removeFocus
        selectedEdge = null;


        // set edge weights to distance (auto calculated) when switching on auto weight mode
        if (autoMode) {
            // Turning the mode on immediately replaces all manual weights with distances. Turning
            // it off keeps the current values.
            updateEdgeWeightsToDistance();
        }

        // update view
        repaint();

    }


    /**
     * private inner class that handles all events of this view
     */
    private class MainViewEvents extends MouseAdapter implements MouseMotionListener, KeyListener {
        @Override
        public void mousePressed(MouseEvent e) {
            // Only the press point is stored. Whether this becomes a click or a drag is decided in
            // mouseDragged and mouseReleased.
            mousePressedPoint = e.getPoint();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            mousePressedPoint = null;
            // A release that ends a drag is not treated as a click. If the press was dragged past
            // the tolerance without landing on a node, dragNode stays null and the release is
            // handled as a click at the release point.
            if (dragNode != null) {
                dragNode = null;
                repaint();
            } else if (insidePanel(e.getX(), e.getY())){
                handleClick(e.getX(), e.getY());
            }
        }

        public boolean insidePanel(int x, int y) {
            // Bounds are inclusive, so x equal to getWidth() still counts as inside.
            if (x >= 0 && x <= getWidth())
                if (y >= 0 && y <= getHeight())
                    return true;

            return false;
        }

        @Override public void mouseDragged(MouseEvent e) {
            // Once the pointer moves 5 or more pixels from the press, the node under the current
            // pointer position becomes the drag target. The press point is then cleared so the
            // check is not repeated during the same gesture.
            if (mousePressedPoint != null && pointsDistance((int) mousePressedPoint.getX(), (int) mousePressedPoint.getY(), e.getX(), e.getY()) >= noDragTolerance) {
                dragNode = graph.getNodeAt(e.getX(), e.getY());
                mousePressedPoint = null;
            }

            if (dragNode != null) {
                // Positions outside the panel are ignored, so a node cannot be dragged off-canvas.
                // The early return also skips the weight update and repaint.
                if (insidePanel(e.getX(), e.getY()))
                    dragNode.setPos(e.getX(), e.getY());
                else return;

                if (autoWeightMode) {
                    updateEdgeWeightsToDistance();
                    if (listener != null) listener.graphUpdated();
                }
                repaint();
            }
        }

        @Override public void mouseMoved(MouseEvent e) {
            if (selectedNode != null) {
                Point p = e.getPoint();
                // Updates the hover target and repaints on every move so the preview line follows
                // the cursor.
                targetTipNode = graph.getNodeAt(p.x, p.y);
                if (targetTipNode == selectedNode)
                    targetTipNode = null;
                repaint();
            }
        }

        @Override public void keyTyped(KeyEvent e) {

        }

        @Override public void keyPressed(KeyEvent e) {

        }

        @Override public void keyReleased(KeyEvent e) {
            // Keys are handled on release, so holding a key adds only one digit.
            handleKeyInput(e);
        }
    }


}
