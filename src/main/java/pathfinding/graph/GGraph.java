package pathfinding.graph;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Class to represent a graph. */
public class GGraph {
	private List<GNode> nodes;

	public GGraph() {
		nodes = new ArrayList<GNode>();
	}

	/** Clears the complete graph */
	public void clear() {
		// Nodes already handed out keep their edges; only the graph stops holding them.
		nodes = new ArrayList<GNode>();
	}

	/** Returns the amount of nodes in the graph */
	public int getSize() {
		return nodes.size();
	}

	/** Return a node by id */
	public GNode getNode(int id) {
		for (GNode node : nodes) {
			if (node.getId() == id) return node;
		}
		return null;
	}

	/** Returns the start node */
	public GNode getStartNode() {
		for (GNode node : nodes) {
			if (node.isStartNode()) return node;
		}
		return null;
	}

	/** Return every defined node */
	public List<GNode> getAllNodes() {
		// A new list; the nodes in it are shared with the graph.
		List<GNode> loop = new ArrayList<GNode>();

		for (GNode node : nodes) {
			loop.add(node);
		}

		return loop;
	}

	/** Set the id of a node */
	public void setNodeId(GNode node, int id) {
		node.setId(id);
	}

	/** Set a node as the start node */
	public void setStartNode(int id) {
		GNode start = getStartNode();
		if (start != null) {
			start.setStartNode(false);
		}
		// Clearing first keeps a single start node; an unknown id throws NullPointerException
		// after the old start is already cleared.
		getNode(id).setStartNode(true);
	}

	/** Set a node as the end node */
	public void setEndNode(int id) {
		GNode end = getEndNode();
		if (end != null) {
			end.setEndNode(false);
		}
		getNode(id).setEndNode(true);
	}

	/** Returns the end node */
	public GNode getEndNode() {
		for (GNode node : nodes) {
			if (node.isEndNode()) return node;
		}
		return null;
	}

	/** Add a node to the graph, with a pair of coordinates.
	 *  The id is the first unused int */
	public GNode addNode(int x, int y, int radius) {
		// Any node whose hit box covers (x, y) is returned as is, so the radius argument is then
		// ignored.
		GNode check = getNodeAt(x, y);
		if (check != null) return check;

		// Takes the lowest free id, filling gaps left by removeNode; each probe is a linear scan.
		int i = 0;
		while (true) {
			if (getNode(i) == null) {
				GNode node = new GNode(i, x, y, radius);
				nodes.add(node);
				return node;
			}
			i++;
		}
	}

	/** Return all nodes to their original state */
	public void resetAllNodes() {
		for (GNode node : nodes) {
			node.reset();
		}
	}

	/** Set all node colors to a specific value */
	public void setAllNodeColors(Color color) {
		for (GNode node : nodes) {
			node.setColor(color);
		}
	}

	/** Set all edge colors to a specific value */
	public void setAllEdgeColors(Color color) {
		for (GEdge edge : getAllEdges()) {
			setEdgeColor(edge, color);
		}
	}

	/** Reset the start node */
	public void resetStartNode() {
		GNode node = getStartNode();
		if (node != null) node.setStartNode(false);
	}

	/** Reset the end node */
	public void resetEndNode() {
		GNode node = getEndNode();
		if (node != null) node.setEndNode(false);
	}

	/**  Removes a node and all edges coming into and going out of it */
	public void removeNode(GNode node) {
		for (GNode n : nodes) {
			Iterator<GEdge> iter = n.getOriginalReachableEdges().iterator();
		    while (iter.hasNext()) {
		    	GEdge e = iter.next();
		        if (e.getDestination() == node) iter.remove();
		    }
		}

		nodes.remove(node);
	}

	/**  Return the node at a x-y coordinate (null if no node is found) */
	public GNode getNodeAt(int x, int y) {
		for (GNode node : nodes) {
			// The hit box is an inclusive square of side 2 * radius + 1, so radius 0 matches only
			// the exact point. The first node in insertion order wins.
			if (x < node.getPosX() - node.getRadius() || x > node.getPosX() + node.getRadius() ||
			    y < node.getPosY() - node.getRadius() || y > node.getPosY() + node.getRadius()) continue;
			return node;
		}
		return null;
	}

	/**  Removes a node and all edges coming into and going out of it at a certain point */
	public void removeNodeAt(int x, int y) {
		GNode node = getNodeAt(x, y);
		if (node == null) return;

		for (GNode n : nodes) {

			// fix id's
			int id = n.getId();
			// Ids above the removed one shift down, so removing id 2 from 0..4 leaves 0..3 with no
			// gap; removeNode does not renumber.
			if (id > node.getId()) n.setId(id-1);

			// remove reachable edges to deleted node
			Iterator<GEdge> iter = n.getOriginalReachableEdges().iterator();
		    while (iter.hasNext()) {
		    	GEdge e = iter.next();
		        if (e.getDestination() == node) iter.remove();
		    }
		}

		// remove node
		nodes.remove(node);
	}

	/** Removes an edge, and every non-directed counterpart */
	public void removeEdge(GEdge edge) {

		// remove directed edge
		GNode origin = edge.getOrigin();
		origin.removeReachableEdge(edge);

		// remove non-directed edge
		GNode dest = edge.getDestination();
		// The reverse edge is removed too, whatever its weight.
		GEdge nonDirectedEdge = dest.getReachableEdge(origin);
		if (nonDirectedEdge != null) {
			dest.removeReachableEdge(nonDirectedEdge);
		}
	}

	/** Returns an edge at a point (null if nothing is found) */
	public GEdge getEdgeAt(int x, int y) {
		List<GEdge> edges = getAllEdges();
		for (GEdge edge : edges) {
			int originX = edge.getOrigin().getPosX();
			int originY = edge.getOrigin().getPosY();
			int destX   = edge.getDestination().getPosX();
			int destY   = edge.getDestination().getPosY();

			if (pointIsOnLine(originX, originY, destX, destY, x, y)) return edge;
		}
		return null;
	}

	/** Returns the edge from one node to another (null if nothing is found) */
	public GEdge getEdge(GNode from, GNode to) {
		List<GEdge> edges = getAllEdges();
		for (GEdge edge : edges) {
			if (edge.getOrigin() == from
					&& edge.getDestination() == to) return edge;
		}
		return null;
	}

	/** Set an edge between two nodes */
	public void setEdge(GNode node1, GNode node2, boolean directed, int weight) {

		// Both directions are dropped first because addReachableEdge keeps an existing edge and
		// its old weight; this also lets a directed edge replace an undirected pair.
		node1.removeReachableEdge(node1.getReachableEdge(node2));
		node2.removeReachableEdge(node2.getReachableEdge(node1));

		node1.addReachableEdge(node2, weight);

		if (!directed) node2.addReachableEdge(node1, weight);
	}

	/** Connect a maze node with its existing neighbours */
	public void setMazeEdges(GNode node, int weight) {
		int col = node.getPosX();
		int row = node.getPosY();

		GNode connector;

		// up
		connector = getNodeAt(col, row - 1);
		// Only the four grid neighbours one unit away are linked, each undirected, replacing any
		// existing edge weight.
		if (connector != null) setEdge(node, connector, false, weight);

		// right
		connector = getNodeAt(col + 1, row);
		if (connector != null) setEdge(node, connector, false, weight);

		// down
		connector = getNodeAt(col, row + 1);
		if (connector != null) setEdge(node, connector, false, weight);

		// left
		connector = getNodeAt(col - 1, row);
		if (connector != null) setEdge(node, connector, false, weight);
	}

	/** Returns true if an edge is directed (does not have a non-directed counterpart) */
	private boolean isDirectedEdge(GEdge edge) {
		if (edge.getDestination().getReachableEdge(edge.getOrigin()) == null) return true;
		return false;
	}

	/** Set the weight of an edge and of its counterpart, if any */
	public void setEdgeWeight(GEdge edge, int weight) {
		// Null edges and negative weights are ignored.
		if (edge == null || weight < 0) return;

		edge.setWeight(weight);

		if (isDirectedEdge(edge)) return;

		// set weight to counterpart
		edge.getDestination().getReachableEdge(edge.getOrigin()).setWeight(weight);
	}

	/** Set the weight of an edge connecting two specific nodes */
	public void setEdgeWeight(GNode node1, GNode node2, int weight) {
		GEdge edge = node1.getReachableEdge(node2);

		if (edge != null) {
			setEdgeWeight(edge, weight);

			if (isDirectedEdge(edge)) return;

			// set weight to counterpart
			setEdgeWeight(node2.getReachableEdge(node1), weight);
		}
	}

	/** Set the color of a directed edge between two nodes */
	public void setEdgeColor(GNode node1, GNode node2, Color color) {
		GEdge edge = node1.getReachableEdge(node2);
		setEdgeColor(edge, color);
	}

	/** Set the color of an edge and of its counterpart, if any */
	public void setEdgeColor(GEdge edge, Color color) {
		if (edge != null) {
			edge.setColor(color);

			if (isDirectedEdge(edge)) return;

			// set color to counterpart
			edge.getDestination().getReachableEdge(edge.getOrigin()).setColor(color);
		}
	}

	/** Returns every defined edge in every possible direction */
	public List<GEdge> getAllEdges() {
		List<GEdge> edges = new ArrayList<GEdge>();

		for (GNode node : nodes) {
			// Undirected pairs appear twice, once from each end.
			edges.addAll(node.getOriginalReachableEdges());
		}

		return edges;
	}

	/** Detect if a point lies on a line */
	private boolean pointIsOnLine(int x1, int y1, int x2, int y2, int xPoint, int yPoint) {

		// vector between origin and xyPoint
        int crossPointX = xPoint - x1;
        int crossPointY = yPoint - y1;

        // vector between origin and destination
        int crossLineX = x2 - x1;
        // The cross product is line length times the point's distance from the line, so the fixed
        // margin of 2000 allows 20 units off a line 100 long, and less on longer lines.
        int crossLineY = y2 - y1;

        // cross product of these points
        int cross = crossPointX * crossLineY - crossPointY * crossLineX;

        // compare the two (with 2000 as margin, given the high integers)
        if (cross > 2000 || cross < -2000) return false;

		// check if the point lies between the line's begin and end
        if (Math.abs(crossLineX) > Math.abs(crossLineY)) {
	        // Bounds are checked inclusively on the axis where the line is longer, so steep lines
	        // are tested by y only.
	        if (x1 < x2) {
	            if (xPoint < x1 || xPoint > x2) return false;

	        } else {
	            if (xPoint > x1 || xPoint < x2) return false;
	        }
        } else {
	        if (y1 < y2) {
	            if (yPoint < y1 || yPoint > y2) return false;

	        } else {
	            if (yPoint > y1 || yPoint < y2) return false;
	        }
        }

        return true;
	}
}
