package pathfinding.graph;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**  Class to represent a node on the graph */
public class GNode {
	private int id;
	private int posX, posY; // position on the map
	private int distance;   // tentative distance to start node
	private boolean visited;
	private boolean isStartNode;
	private boolean isEndNode;
	private boolean isAlive;
	private List<GEdge> reachableEdges;       // edges where you start from this node
	private int radius;                       // for hittesting
	private GNode shortestPredecessor;        // tentative predecessor
	private int h, f;                         // heuristic weight and f value

	// color to give a temporary color, for example to distinguish visited nodes from the starting node
	private Color color = Color.black;

	public GNode(int id, int posX, int posY, int radius) {
		// Adding any positive weight to MAX_VALUE overflows to a negative int, so check for it
		// before relaxing.
		distance = Integer.MAX_VALUE;		// defaults to infinity
		visited = false;
		isStartNode = false;
		isEndNode = false;
		isAlive = true;
		f = 0;
		h = 0;

		// neighbour nodes
		reachableEdges = new ArrayList<GEdge>();

		this.id = id;
		this.posX = posX;
		this.posY = posY;
		this.radius = radius;
		setShortestPredecessor(null);
	}

	/** Reset node to its original state */
	public void reset() {
		// Id, position, radius, edges and start and end flags survive a reset; only search state
		// and colour go back.
		distance = Integer.MAX_VALUE;
		visited = false;
		isAlive = true;
		color = Color.black;
		shortestPredecessor = null;
		f = 0;
		h = 0;
	}

	/**  Returns all edges */
	public List<GEdge> getReachableEdges() {
		// A copy, so changing the list leaves the node's edges alone, though the edge objects are
		// shared.
		List<GEdge> edges = new ArrayList<GEdge>();

		for (GEdge edge : reachableEdges) {
			edges.add(edge);
		}

		return edges;
	}

	/**  Returns all edges as they are in the nodelist (use extreme care) */
	protected List<GEdge> getOriginalReachableEdges() {
		// Removing from this list deletes edges from the graph; GGraph relies on that to delete
		// through an iterator.
		return reachableEdges;
	}

	/** Returns the edge from one node to another (null if nothing is found) */
	public GEdge getReachableEdge(GNode node) {
		for (GEdge edge : reachableEdges) {
			if (edge.getDestination() == node) return edge;
		}
		return null;
	}

	/** Adds an edge to another graph node, unless one already exists */
	protected void addReachableEdge(GNode node, int weight) {
 		// At most one edge per destination; an existing edge keeps its old weight.
 		if (getReachableEdge(node) == null)	reachableEdges.add(new GEdge(this, node, weight));
	}

	/** Removes an edge */
	protected void removeReachableEdge(GEdge edge) {
		reachableEdges.remove(edge);
	}

	/** Disconnect every edge for a certain node */
	protected void disconnectAllReachableEdges(GNode node) {
		Iterator<GEdge> i = reachableEdges.iterator();
		while (i.hasNext()) {
		   GEdge edge = i.next();
		   // Removes only edges whose destination is the given node; all others stay.
		   if (edge.getDestination() == node) i.remove();
		}
	}

	// getters & setters

	public void setPos(int x, int y) {
		// Edges are left as they are; getNodeAt hit tests use the new position at once.
		this.posX = x;
		this.posY = y;
	}

	public int getPosX() {
		return posX;
	}

	public int getPosY() {
		return posY;
	}

	public int getId() {
		return id;
	}

	/**
	 * Protected so ids change only through GGraph, which renumbers them in removeNodeAt.
	 */
	protected void setId(int id) {
		this.id = id;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public boolean isVisited() {
		return visited;
	}

	public void setVisited(boolean visited) {
		this.visited = visited;
	}

	public boolean isStartNode() {
		return isStartNode;
	}

	protected void setStartNode(boolean isStartNode) {
		this.isStartNode = isStartNode;
	}

	public boolean isEndNode() {
		return isEndNode;
	}

	protected void setEndNode(boolean isEndNode) {
		this.isEndNode = isEndNode;
	}

	public boolean isAlive() {
		return isAlive;
	}

	public void setAlive(boolean isAlive) {
		this.isAlive = isAlive;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public GNode getShortestPredecessor() {
		return shortestPredecessor;
	}

	public void setShortestPredecessor(GNode shortestPredecessor) {
		this.shortestPredecessor = shortestPredecessor;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public int getF() {
		return f;
	}

	public void setF(int f) {
		this.f = f;
	}
}
