package pathfinding.algorithms;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pathfinding.graph.GEdge;
import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;

/**
 * Greedy best-first search: always expands the open node with the smallest h and ignores edge
 * weights. openHistory and closedHistory always have the same length.
 */
public class GBFS extends GAlgorithm {


    private List<Integer[]> openHistory;
    private List<Integer[]> closedHistory;
    /**
     * Node ids from the end node back towards the start node.
     */
    private Integer[] path;

    public GBFS(GGraph graph) {
        super(graph);

    }

    /**
     * Here step is the step shown (setGraphToStep stores it as given and setGraphToNextStep
     * raises it before drawing), so before the first step it is 0.
     */
    @Override
    public void resetSteps() {
        this.step = 0;
    }

    /**
     * Calculates the positions of the open- and closed-lists for all steps as long as one path from start- to endnode exists.
     * The actual path as well as the length of that path are set after calculation.
     */
    @Override
    public int calculate() {
        resetSteps();
        List<GNode> closed = new ArrayList<>();
        List<GNode> open = new ArrayList<>();
        openHistory = new ArrayList<>();
        closedHistory = new ArrayList<>();
        GNode bestPick = graph.getStartNode();    // define starting parent

        GNode endNode = graph.getEndNode();             // goal

        bestPick.setH(calcHValue(bestPick, endNode));   // set h value for the start node
        open.add(bestPick);                             // the starting node is first in the open list
        openHistory.add(new Integer[]{bestPick.getId()});       // first step of open list
        // Row 0 shows the start node as open and nothing closed.
        closedHistory.add(new Integer[0]);          // first step of closed list (nothing added)
        while (open.size() > 0) {                       // while the open set is not empty
            int smallestH = Integer.MAX_VALUE;          // a high value (close to being sure to be overwritten)
            for (GNode node : open) {                   // iterates over all nodes in the open set
                // Strict < keeps the earliest node in open when h values tie.
                if (node.getH() < smallestH) {          // finds the node with the smallest distance value
                    bestPick = node;
                    smallestH = node.getH();
                }
            }
            open.remove(bestPick);                      // sets the current node from open to closed
            closed.add(bestPick);
            // Two rows per iteration: this one after moving the pick to closed, and one after
            // expanding it. The final iteration records only the first row.
            openHistory.add(getNodeIDs(open));          // adds new steps to open and closed lists
            closedHistory.add(getNodeIDs(closed));

            if (bestPick == endNode) {                    // finishes calculation when the end node was found
                path = getNodeIDs(getPath(closed));     // calculate path
                // Result is the recorded rows plus the path entries.
                return closedHistory.size() + path.length;    // total number of steps (calculation + resulting path)
            }

            for (GEdge connection : bestPick.getReachableEdges()) {
                // A node's predecessor is set only when it is first discovered and is never
                // updated afterwards.
                if (!open.contains(connection.getDestination()) && !closed.contains(connection.getDestination())) {
                    GNode expandedNode = connection.getDestination();
                    expandedNode.setShortestPredecessor(bestPick);
                    expandedNode.setH(calcHValue(expandedNode, endNode));
                    open.add(expandedNode);
                }
            }

            // Second row of this iteration: open after adding the newly discovered neighbours.
            openHistory.add(getNodeIDs(open));
            closedHistory.add(getNodeIDs(closed));
        }

        return -1;
    }

    /**
     * Manhattan distance, e.g. (1,2) to (4,6) gives 3 + 4 = 7.
     */
    private int calcHValue(GNode node, GNode endNode) {
        return Math.abs(node.getPosX() - endNode.getPosX()) + Math.abs(node.getPosY() - endNode.getPosY());
    }

    private Integer[] getNodeIDs(List<GNode> nodes) {
        Integer[] ids = new Integer[nodes.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = nodes.get(i).getId();
        }
        return ids;
    }

    /**
     * Gets path from the closed list by following the shortest predecessors starting at the last node in the closed list.
     * @param closedNodes Closed List.
     * @return The path as list of Nodes.
     */
    private List<GNode> getPath(List<GNode> closedNodes) {
        // if start==end, no path has to be calculated
        if (graph.getStartNode() == graph.getEndNode())
            return new ArrayList<GNode>(Arrays.asList(graph.getStartNode()));

        List<GNode> path = new ArrayList<>();
        // When called from calculate, the last closed node is the end node.
        GNode node = closedNodes.get(closedNodes.size()-1);   // get node from the end
        path.add(node);                                             // add node to path
        node = node.getShortestPredecessor();
        while (node != null && node != graph.getStartNode()) {        // check predecessor of node until the start node or null
            path.add(node);
            node = node.getShortestPredecessor();
        }
        path.add(graph.getStartNode());                         // adds the start node to the path
        return path;
    }

    /**
     * Sets the graphs colors to all the steps up to the given one.
     *
     * @param step Step up to which colors should be set.
     */
    @Override
    public void setGraphToStep(int step) {
        this.step = step;
        if (openHistory == null || closedHistory == null)
            throw new IllegalStateException("calculate not called!");

        // Rows count from 1; steps past the history are capped at the last row.
        int row = step - 1;
        if (step >= openHistory.size())      // if step>=size: set row to maximum possible index
            row = openHistory.size() - 1;
        if (row < 0)                         // step 0: state before the first step, nothing to colour
            return;

        for (Integer id : openHistory.get(row))         // for each node in the open list: color blue
            graph.getNode(id).setColor(Color.blue);


        for (Integer id : closedHistory.get(row))       // for each node in the closed list: color red
            graph.getNode(id).setColor(Color.red);

        // Each step past the history colours one more path node green, starting at path[0].
        for (int i = 0; i < step - closedHistory.size(); i++)       // for each new step: color green
            graph.getNode(path[i]).setColor(Color.green);

    }

    @Override
    public List<GNode> setGraphToNextStep() {
        step++;
        List<GNode> updatedNodes = new ArrayList<>();
        if (step <= openHistory.size()) {
            if (step > 1) {
                // closed is only appended to, so the last id in the row is the most recently
                // closed node.
                int newClosedID = closedHistory.get(step - 1)[closedHistory.get(step - 1).length - 1];
                GNode newClosed = graph.getNode(newClosedID);
                newClosed.setColor(Color.red);
                updatedNodes.add(newClosed);
            }
            for (Integer id : openHistory.get(step - 1)) {         // for each node in the open list: color blue
                GNode node = graph.getNode(id);
                node.setColor(Color.blue);
                updatedNodes.add(node);
            }
            return updatedNodes;
        } else {
            // The first step past the history (closedHistory.size() + 1) maps to path[0].
            GNode newPathNode = graph.getNode(path[step - closedHistory.size() - 1]);
            newPathNode.setColor(Color.green);
            updatedNodes.add(newPathNode);
            return updatedNodes;
        }
    }

    /**
     * Returns a String List containing the headers for the table of open/closed
     *
     * @return List of headers for the table.
     */
    @Override
    public List<String> getTableHeader() {
        return Arrays.asList("Open", "Closed");
    }

    /**
     * Returns a string-list containing the open- and closed-list as strings.
     *
     * @param step Steps up to which the information should be set.
     * @return String-list as table of open/closed.
     */
    @Override
    public List<List<String>> getTableFromStep(int step) {
        // A negative step makes this constructor throw IllegalArgumentException.
        List<List<String>> data = new ArrayList<>(step);
        if (step > openHistory.size())
            step = openHistory.size();

        for (int row = 0; row < step; row++)
            data.add(Arrays.asList(Arrays.toString(openHistory.get(row)), Arrays.toString(closedHistory.get(row))));

        return data;
    }
}
