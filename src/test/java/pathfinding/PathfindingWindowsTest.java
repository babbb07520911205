/*
 * Checks the graph and maze pathfinding windows opened from the main window's menu. openGraph
 * builds a three-node graph directly through the frame's graph object and tells the frame the
 * start and end nodes; openMaze selects Dijkstra and places start and end on the grid. Most tests
 * then call the frame's control methods directly on the event thread and check node and edge
 * colours, step counters, and flags or views read by reflection. picture turns every node's colour
 * into text, so the pictures of different steps can be compared.
 */
package pathfinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Test;

import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;
import pathfinding.listeners.GControllerListener;
import pathfinding.views.GTableView;
import testsupport.Gui;

/** Pfadfindung > Graphen and Pfadfindung > Labyrinth, started from the main window's menu. */
public class PathfindingWindowsTest {

	@After
	public void closeWindows() {
		Gui.closeAll();
	}

	/** Nodes 0, 1, 2 in a row; edges 0-1 and 1-2 of weight 1, 0-2 of weight 5. */
	private static GFrame openGraph(boolean directed) {
		GFrame frame = (GFrame) Gui.menu("mniGraph");
		GGraph graph = Gui.field(frame, "graph");
		Gui.run(() -> {
			frame.checkDirected(directed);
			GNode[] n = { graph.addNode(50, 50, 20), graph.addNode(150, 120, 20), graph.addNode(250, 50, 20) };
			graph.setEdge(n[0], n[1], directed, 1);
			graph.setEdge(n[1], n[2], directed, 1);
			graph.setEdge(n[0], n[2], directed, 5);
			frame.graphUpdated();
			// Start and end are given as node ids 0 and 2, after graphUpdated has been told of the
			// new nodes and edges.
			frame.startChanged(0);
			frame.endChanged(2);
		});
		return frame;
	}

	private static GNode node(GFrame frame, int id) {
		return Gui.<GGraph>field(frame, "graph").getNode(id);
	}

	@Test
	public void everyAlgorithmFindsThePathFromStartToEnd() {
		// The path 0-1-2 costs 2 against 5 for the direct edge, and each algorithm must colour
		// both end nodes green.
		for (String algorithm : new String[] { "Dijkstra", "Greedy Best First", "AStar" }) {
			GFrame frame = openGraph(false);
			Gui.run(() -> {
				frame.algorithmChanged(algorithm);
				frame.jmpToEnd();
			});
			assertEquals(algorithm, Color.green, node(frame, 0).getColor());
			assertEquals(algorithm, Color.green, node(frame, 2).getColor());
			Gui.flush();
			// The result table is read through the table view, and it must hold more than one row.
			DefaultTableModel table = (DefaultTableModel) Gui.<javax.swing.JTable>field(
					Gui.<GTableView>field(frame, "tableView"), "table").getModel();
			assertTrue(algorithm, table.getRowCount() > 1);
			Gui.closeAll();
		}
	}

	@Test
	public void directedPathEdgesTurnGreen() {
		GFrame frame = openGraph(true);
		Gui.run(frame::jmpToEnd);
		// In the directed graph, both edges of the path 0 to 1 to 2 must turn green.
		assertEquals(Color.green, node(frame, 0).getReachableEdge(node(frame, 1)).getColor());
		assertEquals(Color.green, node(frame, 1).getReachableEdge(node(frame, 2)).getColor());
	}

	@Test
	public void graphFileSavesAndOpensAgain() throws Exception {
		GFrame frame = openGraph(true);
		String saved = frame.saveData();
		File file = File.createTempFile("graph", ".g2o");
		Files.write(file.toPath(), saved.getBytes("UTF-8"));
		Gui.closeAll();
		Gui.run(() -> Gui.main().openFileDirectly(file.getPath()));
		GFrame opened = (GFrame) Gui.onEdt(() -> Gui.main().oDesk.getSelectedFrame());
		// Saving the reopened window must give exactly the text that was written to the file.
		assertEquals(saved, opened.saveData());
		assertEquals(file.getPath(), opened.getPath());
		Gui.run(opened::jmpToEnd);
		assertEquals(Color.green, node(opened, 2).getColor());
	}

	@Test
	public void resetForgetsStartAndEnd() {
		GFrame frame = openGraph(false);
		Gui.run(frame::resetButtonPressed);
		GGraph graph = Gui.field(frame, "graph");
		Gui.run(() -> {
			graph.addNode(50, 50, 20);
			graph.addNode(150, 50, 20);
		});
		// Posted later because each message blocks the event thread. The missing start is reported
		// first and the missing end second, each answered with OK.
		SwingUtilities.invokeLater(frame::jmpToEnd);
		assertEquals("Startknoten wurde nicht festgelegt!", Gui.answer(JOptionPane.OK_OPTION));
		assertEquals("Endknoten wurde nicht festgelegt!", Gui.answer(JOptionPane.OK_OPTION));
	}

	@Test
	public void switchingAutoWeightsDropsTheOldRun() {
		GFrame frame = openGraph(false);
		Gui.run(frame::jmpToEnd);
		// algCalculated is set by the finished run, and turning on auto weights clears it and
		// turns the end node black again.
		assertTrue(Gui.<Boolean>field(frame, "algCalculated"));
		Gui.run(() -> frame.checkAutoWeightMode(true));
		assertFalse(Gui.<Boolean>field(frame, "algCalculated"));
		assertEquals(Color.black, node(frame, 2).getColor());
	}

	@Test
	public void mazeIsGeneratedThenSolvedStepByStep() {
		MFrame frame = (MFrame) Gui.menu("mniMaze");
		GGraph graph = Gui.field(frame, "graph");
		Gui.run(() -> {
			frame.algorithmChanged("Generator (DFS)");
			frame.jmpToEnd();
		});
		assertTrue(graph.getSize() > 100);
		java.util.List<GNode> open = graph.getAllNodes();
		// The first and last generated nodes serve as start and end for each solver.
		GNode first = open.get(0), last = open.get(open.size() - 1);
		for (String algorithm : new String[] { "Dijkstra", "A*", "Greedy Best First" }) {
			Gui.run(() -> {
				frame.algorithmChanged(algorithm);
				pathfinding.views.MMainView mainView = Gui.field(frame, "mainView");
				// true places the start node and false the end node.
				mainView.placeStartOrEndNode(first.getPosX(), first.getPosY(), true);
				mainView.placeStartOrEndNode(last.getPosX(), last.getPosY(), false);
				frame.nextStep();
			});
			// totalAlgSteps is read only after the first step; the remaining total - 1 steps must
			// bring the step counter to the total.
			int total = Gui.field(frame, "totalAlgSteps");
			for (int i = 1; i < total; i++)
				Gui.run(frame::nextStep);
			assertEquals(algorithm, total, (int) Gui.field(frame, "step"));
			assertEquals(algorithm, Color.green, graph.getStartNode().getColor());
			// Jumping back to the start readies the maze for the next algorithm.
			Gui.run(frame::jmpToStart);
		}
	}

	/** Each node's colour as three digits (red, green, blue of 0 or 1). */
	private static String picture(GGraph graph) {
		StringBuilder colors = new StringBuilder();
		for (GNode node : graph.getAllNodes()) {
			Color c = node.getColor();
			// Each channel divided by 255 is 1 only at full strength; for example, green (0, 255,
			// 0) gives "010".
			colors.append(c.getRed() / 255).append(c.getGreen() / 255).append(c.getBlue() / 255).append(' ');
		}
		return colors.toString();
	}

	/** An open maze with Dijkstra, start (2,2) and end (6,4). */
	private static MFrame openMaze() {
		MFrame frame = (MFrame) Gui.menu("mniMaze");
		Gui.run(() -> {
			frame.algorithmChanged("Dijkstra");
			pathfinding.views.MMainView mainView = Gui.field(frame, "mainView");
			mainView.placeStartOrEndNode(2, 2, true);
			mainView.placeStartOrEndNode(6, 4, false);
		});
		return frame;
	}

	@Test
	public void mazeDijkstraShowsOnePictureForEachStepWhicheverControlReachedIt() {
		MFrame frame = openMaze();
		GGraph graph = Gui.field(frame, "graph");
		List<String> stepped = new ArrayList<>();
		Gui.run(() -> {
			frame.nextStep();
			stepped.add(picture(graph));
			// The picture after each forward step is stored at index step - 1.
			for (int i = 1; i < Gui.<Integer>field(frame, "totalAlgSteps"); i++) {
				frame.nextStep();
				stepped.add(picture(graph));
			}
			// Each previousStep must land on a step whose picture equals the one recorded when
			// that step was reached going forward.
			for (int step = stepped.size() - 1; step > 0; step--) {
				frame.previousStep();
				assertEquals("step " + step, stepped.get(step - 1), picture(graph));
			}
		});
	}

	@Test
	public void mazeDijkstraWithTheEndBesideTheStartSteps() {
		MFrame frame = openMaze();
		GGraph graph = Gui.field(frame, "graph");
		Gui.run(() -> {
			// The end is moved to (3, 2), beside the start at (2, 2).
			Gui.<pathfinding.views.MMainView>field(frame, "mainView").placeStartOrEndNode(3, 2, false);
			frame.nextStep();
			frame.jmpToEnd();
		});
		assertEquals(Color.green, graph.getEndNode().getColor());
		assertEquals(Color.green, graph.getStartNode().getColor());
	}

	@Test
	public void generatorBackToStepZeroShowsTheClosedGrid() {
		MFrame frame = (MFrame) Gui.menu("mniMaze");
		GGraph graph = Gui.field(frame, "graph");
		Gui.run(() -> {
			frame.algorithmChanged("Generator (DFS)");
			// Two steps forward and two back must return to an empty graph.
			frame.nextStep();
			frame.nextStep();
			frame.previousStep();
			frame.previousStep();
		});
		assertEquals(0, graph.getSize());
	}

	@Test
	public void jumpingBackFromTheEndEnablesPlay() {
		GFrame graphFrame = openGraph(false);
		Gui.run(() -> {
			graphFrame.jmpToEnd();
			// Moving from the end back to step 2 must enable Play again in both windows.
			graphFrame.stepChanged(2);
		});
		assertTrue(Gui.<JButton>field(Gui.field(graphFrame, "controlView"), "playBtn").isEnabled());
		MFrame maze = openMaze();
		Gui.run(() -> {
			maze.jmpToEnd();
			maze.stepChanged(2);
		});
		assertTrue(Gui.<JButton>field(Gui.field(maze, "controlView"), "playBtn").isEnabled());
	}

	@Test
	public void playbackStepsInTheEventThreadAndNotAfterStop() {
		// A Vector is used because the listener may add to the list from whichever thread edits
		// the field.
		List<Boolean> onEdt = new Vector<>();
		for (GControllerListener frame : new GControllerListener[] { openGraph(false), openMaze() }) {
			Gui.run(() -> {
				// Every edit of the step field records whether it ran on the event thread.
				Gui.<JTextField>field(Gui.field(frame, "controlView"), "gotoStepField").getDocument()
						.addUndoableEditListener(e -> onEdt.add(SwingUtilities.isEventDispatchThread()));
				frame.speedChanged(5);
				frame.play();
			});
			Gui.waitFor("a played step", () -> Gui.<Integer>field(frame, "step") > 0);
			// A tick falls due while the event thread is busy; it must not step after Stop.
			int stopped = Gui.onEdt(() -> {
				Gui.sleep(700);
				frame.stop();
				return Gui.<Integer>field(frame, "step");
			});
			// After a pause and a flush, the step must not have moved past the value read at Stop.
			Gui.sleep(100);
			Gui.flush();
			assertEquals(stopped, (int) Gui.field(frame, "step"));
		}
		// At least one step edit must have been seen, and every one of them must have run on the
		// event thread.
		assertTrue(onEdt.contains(true));
		assertFalse(onEdt.contains(false));
	}
}
