/*
 * Holds one directed, weighted link from origin to destination with a display color; GGraph models
 * undirected links as two opposite edges, and setters are protected so changes go through the
 * package.
 */
package pathfinding.graph;

import java.awt.Color;

/** Class to represent a weighted edge between two nodes. */
public class GEdge {
	private GNode origin;
	private GNode destination;
	private int weight;
	private Color color; // set an edge color, for example for a visited edge

	public GEdge(GNode origin, GNode destination, int weight) {
		// Edges made without a color start black.
		color = Color.black;

		this.origin = origin;
		this.destination = destination;
		this.weight = weight;
	}

	/**
	 * Lets a caller pick the starting color instead of black.
	 */
	public GEdge(GNode origin, GNode destination, int weight, Color color) {
		this.origin = origin;
		this.destination = destination;
		this.weight = weight;
		this.color = color;
	}

	public GNode getOrigin() {
		return origin;
	}

	protected void setOrigin(GNode origin) {
		this.origin = origin;
	}

	public GNode getDestination() {
		return destination;
	}

	protected void setDestination(GNode destination) {
		this.destination = destination;
	}

	public int getWeight() {
		return weight;
	}

	protected void setWeight(int weight) {
		this.weight = weight;
	}

	public Color getColor() {
		return color;
	}

	protected void setColor(Color color) {
		this.color = color;
	}
}
