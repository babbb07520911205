package pathfinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Test;

import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;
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
		for (String algorithm : new String[] { "Dijkstra", "Greedy Best First", "AStar" }) {
			GFrame frame = openGraph(false);
			Gui.run(() -> {
				frame.algorithmChanged(algorithm);
				frame.jmpToEnd();
			});
			assertEquals(algorithm, Color.green, node(frame, 0).getColor());
			assertEquals(algorithm, Color.green, node(frame, 2).getColor());
			Gui.flush();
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
		SwingUtilities.invokeLater(frame::jmpToEnd);
		assertEquals("Startknoten wurde nicht festgelegt!", Gui.answer(JOptionPane.OK_OPTION));
		assertEquals("Endknoten wurde nicht festgelegt!", Gui.answer(JOptionPane.OK_OPTION));
	}

	@Test
	public void switchingAutoWeightsDropsTheOldRun() {
		GFrame frame = openGraph(false);
		Gui.run(frame::jmpToEnd);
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
		GNode first = open.get(0), last = open.get(open.size() - 1);
		for (String algorithm : new String[] { "Dijkstra", "A*", "Greedy Best First" }) {
			Gui.run(() -> {
				frame.algorithmChanged(algorithm);
				pathfinding.views.MMainView mainView = Gui.field(frame, "mainView");
				mainView.placeStartOrEndNode(first.getPosX(), first.getPosY(), true);
				mainView.placeStartOrEndNode(last.getPosX(), last.getPosY(), false);
				frame.nextStep();
			});
			int total = Gui.field(frame, "totalAlgSteps");
			for (int i = 1; i < total; i++)
				Gui.run(frame::nextStep);
			assertEquals(algorithm, total, (int) Gui.field(frame, "step"));
			assertEquals(algorithm, Color.green, graph.getStartNode().getColor());
			Gui.run(frame::jmpToStart);
		}
	}
}
