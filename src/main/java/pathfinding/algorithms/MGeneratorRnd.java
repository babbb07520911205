/*
 * Builds a random grid maze cell by cell and replays it on a GGraph. calculate() must run first:
 * it visits cells in row-major order, keeps each with a 4-in-5 chance, and stores per cell a
 * snapshot of all kept points so far. setGraphToStep rebuilds from one snapshot;
 * setGraphToNextStep advances one cell, settling the previous cell and marking the current one
 * green.
 */
package pathfinding.algorithms;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;

public class MGeneratorRnd extends GAlgorithm {
	private int width, height;
	/**
	 * Entry i holds every kept point after cell i is visited; a dropped cell reuses the previous
	 * array.
	 */
	private List<Point[]> graphHistory;

	public MGeneratorRnd(GGraph graph, int width, int height) {
		super(graph);

		this.width  = width;
		this.height = height;
	}

	@Override
	public int calculate() {
		resetSteps();
		graphHistory = new ArrayList<Point[]>();

		// nodes
		Random rnd = new Random();
		for (int y = 0; y < height; y++){
			for (int x = 0; x < width; x++){
				// nextInt(5) yields 0 to 4, so only 0 drops the cell, a 1-in-5 chance.
				if (rnd.nextInt(5) > 0) {
					Point p = new Point(x, y);

					if (graphHistory.size() > 0) {
						List<Point> newEntry = new ArrayList<Point>(Arrays.asList(graphHistory.get(graphHistory.size() - 1)));
						newEntry.add(p);
						graphHistory.add(newEntry.toArray(new Point[newEntry.size()]));

					} else {
						graphHistory.add(new Point[] {p} );
					}

				} else {
					if (graphHistory.size() > 0) {
						graphHistory.add(graphHistory.get(graphHistory.size() - 1));

					} else {
						graphHistory.add(new Point[0]);
					}
				}
			}
		}

		return width * height;
	}

	@Override
	public void setGraphToStep(int step) {
		this.step = step;
		graph.clear();

		for (Point p : graphHistory.get(step - 1)) {
			GNode node = graph.addNode(p.x, p.y, 0);
			node.setColor(Color.white);

			// connect node
			graph.setMazeEdges(node, 1);
		}

		// set current node green
		Point lastPoint = new Point((this.step - 1) % width, (this.step - 1) / width);
		// Cell index step-1 maps row-major to (index % width, index / width); width 4, step 6
		// gives (1,1).
		GNode current = graph.addNode(lastPoint.x, lastPoint.y, 0);
		current.setColor(Color.green);

		this.step++;
	}

	@Override
	public List<GNode> setGraphToNextStep() {
		step++;
		List<GNode> nodesToUpdate = new ArrayList<GNode>();

		Point lastPoint = new Point((step - 2) % width, (step - 2) / width);

		if (step >= 3){
			Point beforeLastPoint = new Point((step - 3) % width, (step - 3) / width);

			// The snapshot's last point equals the previous cell only if that cell was kept; an
			// empty snapshot means no cell kept yet.
			if (graphHistory.get(step - 3).length > 0){
				Point p = graphHistory.get(step - 3)[graphHistory.get(step - 3).length - 1];

				if (p.x == beforeLastPoint.x && p.y == beforeLastPoint.y) {
					// still on path
					GNode node = graph.getNodeAt(p.x, p.y);
					node.setColor(Color.white);
					graph.setMazeEdges(node, 1);
					nodesToUpdate.add(node);

				} else {
					// no longer on path
					graph.removeNodeAt(beforeLastPoint.x, beforeLastPoint.y);
					// A detached placeholder node carries the removed position so the caller can
					// redraw it.
					nodesToUpdate.add(new GNode(0, beforeLastPoint.x, beforeLastPoint.y, 0));
				}

			} else {
				// no longer on path
				graph.removeNodeAt(beforeLastPoint.x, beforeLastPoint.y);
				nodesToUpdate.add(new GNode(0, beforeLastPoint.x, beforeLastPoint.y, 0));
			}
		}

		// set current node green
		GNode current = graph.addNode(lastPoint.x, lastPoint.y, 0);
		current.setColor(Color.green);
		graph.setMazeEdges(current, 1);
		nodesToUpdate.add(current);

		return nodesToUpdate;
	}

	@Override
	public List<List<String>> getTableFromStep(int step) {
		return null;
	}

	@Override
	public List<String> getTableHeader() {
		return null;
	}
}
