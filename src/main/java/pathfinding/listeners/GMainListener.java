/*
 * Callbacks for a graph update and for selecting a node, an edge, or nothing at all.
 */
package pathfinding.listeners;

import pathfinding.graph.GEdge;
import pathfinding.graph.GNode;

/**
 * Zuständig für Graph-Aktualisierung.
 * 
 *
 */
public interface GMainListener {

	void graphUpdated();

	void nodeSelected(GNode node);

	void edgeSelected(GEdge edge);

	void noSelection();

}
