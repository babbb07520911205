/*
 * Shows a maze as a grid of Swing buttons and keeps a GGraph in step with it: every cell that is
 * not a wall has a node at its (x, y), and a wall cell has none. Mouse presses, drags and releases
 * on a cell add or remove that cell's node at once and recolor the button. Double-clicks or the
 * place modes set the graph's start or end node. updateCells repaints from the graph's node
 * colors, and the listener hears about each change. The mode flags are fields of the panel, so all
 * cells share them.
 */
package pathfinding.views;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;
import pathfinding.listeners.MMainListener;

public class MMainView extends JPanel{
    private int width, height;

    /**
     * Set by a press in any cell and cleared by the next armed release; while it is set, entering
     * or leaving cells paints them, which is how dragging draws.
     */
    private boolean mouseSinglePressed = false;
    /**
     * Chosen per press: left button sets it true, right button false, and any other button keeps
     * the last value.
     */
    private boolean drawWallMode = true; // inverse is remove Wall
    private boolean placeStartNode = false, placeEndNode = false;
    /**
     * Alternates the double-click target: the first double-click places the start, the next one
     * the end, and so on.
     */
    private boolean togglePlaceStartNode = true;

    private Color wallColor = new Color(0, 0, 100);
    private Color pathColor = Color.white;
    private Color pathBorderColor = new Color(153, 204, 255);
    private Color startColor = Color.cyan;
    private Color endColor = Color.orange;

    /**
     * Indexed [row y][column x], so the array is height by width.
     */
    private CellButton[][] cellBtns;
    private GGraph graph;
    private MMainListener listener;

    public MMainView(GGraph graph, int width, int height) {
        this.graph = graph;
        setBackground(Color.white);
        setMazeSize(width, height);
    }

    public void setListener(MMainListener listener) {
        this.listener = listener;
    }

    public void setMazeSize(int width, int height) {
        this.width = width;
        this.height = height;
        // GridLayout fills row by row, so adding cells with j outer and i inner puts
        // cellBtns[j][i] at column i of row j.
        cellBtns = new CellButton[height][width];

        // Drops the old buttons so a resize does not leave the previous grid in the panel.
        removeAll();
        revalidate();
        repaint();

        setLayout(new GridLayout(this.height, this.width, 0, 0));

        for(int j = 0 ; j < this.height ; j++) {
            for(int i = 0 ; i < this.width; i++) {
                cellBtns[j][i] = new CellButton(i, j);
                add(cellBtns[j][i]);
            }
        }

        // New cells start with isWall false, so the rebuilt graph gets one node per cell, for
        // example 6 nodes for a 3 by 2 maze.
        updateGraph();
    }

    public void updateGraph() {
        // The graph is rebuilt from the cells' isWall flags alone; edges are set in a second pass
        // that runs only once every node has been added.
        graph.clear();

        // Create Nodes
        for(int j = 0 ; j < height ; j++) {
            for(int i = 0 ; i < width; i++) {
                if(!cellBtns[j][i].isWall)
                    graph.addNode(i, j, 0);
            }
        }

        // Create edges
        for(int j = 0 ; j < height ; j++) {
            for(int i = 0 ; i < width; i++) {
                GNode node = graph.getNodeAt(i, j);
                if(node != null)
                    graph.setMazeEdges(node, 1);
            }
        }
    }

    /**
     * Every cell first becomes a wall; only cells whose position has a node in the graph are then
     * repainted as open, so cells without a node stay walls.
     */
    public void updateCells() {
        // Default Cells
        for(int j = 0 ; j < height ; j++) {
            for(int i = 0 ; i < width; i++) {
                cellBtns[j][i].isWall = true;
                cellBtns[j][i].setBorder(new LineBorder(wallColor));
                cellBtns[j][i].setBackground(wallColor);
            }
        }

        updateCells(graph.getAllNodes());
    }

    /**
     * Start and end use fixed colors; any other node is filled with its own color, and its border
     * matches the fill unless the color is the same object as pathColor, which gets the lighter
     * path border.
     */
    public void updateCells(List<GNode> nodes) {
        GNode start = graph.getStartNode();
        GNode end = graph.getEndNode();
        for(GNode node : nodes) {
            int x = node.getPosX();
            int y = node.getPosY();

            // Check if is wall
            if(graph.getNodeAt(x, y) == null) {
                cellBtns[y][x].isWall = true;
                cellBtns[y][x].updateCell(true);
                continue;
            }

            cellBtns[y][x].isWall = false;
            if(node == start) {
                cellBtns[y][x].setBackground(startColor);
                cellBtns[y][x].setBorder(new LineBorder(startColor));
            } else if(node == end) {
                cellBtns[y][x].setBackground(endColor);
                cellBtns[y][x].setBorder(new LineBorder(endColor));
            } else {
                if(node.getColor() == pathColor)
                    cellBtns[y][x].setBorder(new LineBorder(pathBorderColor));
                else
                    cellBtns[y][x].setBorder(new LineBorder(node.getColor()));
                cellBtns[y][x].setBackground(node.getColor());
            }
        }
    }

    /**
     * Each updateCell adds or removes that cell's node, then the whole grid is repainted from the
     * graph.
     */
    public void setAllCells(boolean isWall) {
        for(int j = 0 ; j < height ; j++) {
            for(int i = 0 ; i < width; i++) {
                cellBtns[j][i].updateCell(isWall);
            }
        }

        updateCells();
    }

    /**
     * The two place modes exclude each other; the next armed release places the node and clears
     * the mode.
     */
    public void setPlaceStartMode() {
        placeStartNode = true;
        placeEndNode = false;
    }

    public void setPlaceEndMode() {
        placeStartNode = false;
        placeEndNode = true;
    }

    /**
     * Clears the wall flag on the cell and adds a node with maze edges there before making it the
     * new start or end.
     */
    public void placeStartOrEndNode(int x, int y, boolean isStartNode) {
        cellBtns[y][x].isWall = false;
        GNode node = graph.addNode(x, y, 0);
        graph.setMazeEdges(node, 1);

        List<GNode> nodesToUpdate = new ArrayList<>();
        nodesToUpdate.add(node);

        if(isStartNode) {
            // Replace the old start node by an empty
            GNode oldNode = graph.getStartNode();
            if(oldNode != null) {
                // The replaced start or end is recolored as a plain path and repainted together
                // with the new node.
                oldNode.setColor(pathColor);
                nodesToUpdate.add(oldNode);
            }
            graph.setStartNode(node.getId());
        } else {
            // Replace the old end node by an empty
            GNode oldNode = graph.getEndNode();
            if(oldNode != null) {
                oldNode.setColor(pathColor);
                nodesToUpdate.add(oldNode);
            }
            graph.setEndNode(node.getId());
        }

        // Only the new node and any replaced one are repainted, not the whole grid.
        updateCells(nodesToUpdate);
    }

    /**
     * Custom JButtons
     */
    private class CellButton extends JButton {
        private boolean isWall = false;
        private int x, y;
        private boolean cellDragged = false;

        public CellButton(int x, int y) {
            this.x = x;
            this.y = y;

            // Content area off and opaque on let the background color show as a flat fill behind
            // the line border.
            setFocusable(false);
            setContentAreaFilled(false);
            setOpaque(true);

            setBorder(new LineBorder(pathBorderColor));
            setBackground(pathColor);

            addMouseListener(new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    super.mousePressed(e);

                    // In a place mode a press only arms the release; the placement happens in
                    // mouseReleased.
                    if(placeEndNode || placeStartNode) {
                        mouseSinglePressed = true;
                        return;
                    }

                    cellDragged = false;

                    // Replace start and end nodes
                    if(e.getClickCount() == 2) {
                        placeStartOrEndNode(x, y, togglePlaceStartNode);
                        togglePlaceStartNode = !togglePlaceStartNode;

                        if(listener != null) {
                            // After the toggle flips, !togglePlaceStartNode is true exactly when a
                            // start node was just placed.
                            listener.startOrEndPlaced(!togglePlaceStartNode);
                        }
                    } else {
                        // Draw walls or nodes
                        mouseSinglePressed = true;

                        if(e.getButton() == MouseEvent.BUTTON1) {
                            // Left Click
                            drawWallMode = true;
                        } else if(e.getButton() == MouseEvent.BUTTON3) {
                            // Right Click
                            drawWallMode = false;
                        }
                    }
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    super.mouseReleased(e);
                    // A release without an armed press, such as the one ending a double-click,
                    // changes nothing.
                    if(!mouseSinglePressed)
                        return;

                    mouseSinglePressed = false;

                    if(placeStartNode) {
                        placeStartOrEndNode(x, y, true);
                        placeStartNode = false;

                        if(listener != null) {
                            listener.startOrEndPlaced(true);
                        }
                    } else if(placeEndNode) {
                        placeStartOrEndNode(x, y, false);
                        placeEndNode = false;

                        if(listener != null) {
                            listener.startOrEndPlaced(false);
                        }
                    } else {
                        // A plain click with no drag sets this cell to the current draw mode.
                        updateCell(drawWallMode);
                    }

                    // Fires after every armed release, including placements, so the listener sees
                    // each edit.
                    if(listener != null) {
                        listener.mazeChanged();
                    }
                }

                @Override
                public void mouseEntered(MouseEvent e) {
                    super.mouseEntered(e);
                    // While the button is held, entering a cell paints it; a cell already in the
                    // target state is skipped so its node is not removed or added again.
                    if(mouseSinglePressed && !placeStartNode && !placeEndNode) {
                        if(drawWallMode) {
                            if(isWall) return;
                            isWall = true;
                        } else {
                            if(!isWall) return;
                            isWall = false;
                        }

                        updateCell(isWall);
                    }
                }

                @Override
                public void mouseExited(MouseEvent e) {
                    super.mouseExited(e);

                    cellDragged = true;
                    // Painting on exit as well covers the cell where the drag began, which is left
                    // before any other cell is entered.
                    if(mouseSinglePressed && !placeStartNode && !placeEndNode) {
                        if(drawWallMode) {
                            if(isWall) return;
                            isWall = true;
                        } else {
                            if(!isWall) return;
                            isWall = false;
                        }

                        updateCell(isWall);
                    }
                }
            });
        }

        /**
         * A wall removes the node at this position; an open cell gets a node with maze edges and
         * the plain path look, even if it was the start or end.
         */
        public void updateCell(boolean isWall) {
            this.isWall = isWall;

            if(this.isWall) {
                setBorder(new LineBorder(wallColor));
                setBackground(wallColor);

                graph.removeNodeAt(x, y);
            } else {
                setBorder(new LineBorder(pathBorderColor));
                setBackground(pathColor);

                GNode node = graph.addNode(x, y, 0);
                graph.setMazeEdges(node, 1);
            }
        }
    }
}
