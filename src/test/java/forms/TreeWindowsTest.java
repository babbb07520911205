/*
 * Exercises the binary tree and B-tree windows from the main window's menu. Helpers open each
 * window, run it to its end by pressing Go to end and polling the controller, and add or delete
 * single values through the text fields and buttons. The B-tree's active tree is reached by
 * reflection. assertBTree walks its linked nodes recursively, checking the sibling and son links,
 * the key count per node and a single leaf depth, and collects the keys in order for comparison.
 * Binary tree checks read the tree's WLR string and the history table's row count.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

import classes.bo_BList;
import classes.bo_BTreeVisualisationStep;
import classes.bo_BinTreeController;
import containers.cnt_ViewStepCount;
import interfaces.if_BTListener;
import testsupport.Gui;

/** Bäume > Binär - Baum and Bäume > B - Baum, started from the main window's menu. */
public class TreeWindowsTest {

	@After
	public void closeWindows() {
		Gui.closeAll();
	}

	// ---------------- binary tree ----------------

	private static frm_BinTree openBinTree(String input) {
		frm_BinTree frm = (frm_BinTree) Gui.menu("mniBinTree");
		Gui.run(() -> frm.txtEingabeliste.setText(input));
		return frm;
	}

	private static void binToEnd(frm_BinTree frm) {
		Gui.press(frm, "cmdGoEnd");
		bo_BinTreeController c = frm.boBinTreeController;
		// The run counts as done once the controller's current step has reached its total.
		Gui.waitFor("the end of the run", () -> c.getCurrentStep() == c.getTotalStepCount());
	}

	private static int historyRows(frm_BinTree frm) {
		// The pause and flush let the history rows posted after the run's end arrive before they
		// are counted.
		Gui.sleep(200);
		Gui.flush();
		return Gui.onEdt(() -> frm.cntViewHistorySS.getTable().getRowCount());
	}

	@Test
	public void binaryTreeInsertsAListThenAddsAndDeletes() {
		frm_BinTree frm = openBinTree("50 30 70");
		binToEnd(frm);
		assertEquals(3, historyRows(frm));
		Gui.run(() -> frm.txtAddNode.setText("60"));
		Gui.press(frm, "cmdAddNode");
		// Adding 60 must give the WLR string "50 30 70 60".
		Gui.waitFor("the insertion", () -> frm.boBinTreeController.getActTree().WLR().trim().equals("50 30 70 60"));
		binToEnd(frm);
		Gui.run(() -> frm.txtDelNode.setText("30"));
		Gui.press(frm, "cmdDelNode");
		// Deleting 30 must leave the WLR string "50 70 60".
		Gui.waitFor("the deletion", () -> frm.boBinTreeController.getActTree().WLR().trim().equals("50 70 60"));
		binToEnd(frm);
		// After the add and the delete, the history again holds three rows.
		assertEquals(3, historyRows(frm));
	}

	@Test
	public void binaryTreeHistoryIsFilledAgainAfterStop() {
		frm_BinTree frm = openBinTree("5");
		binToEnd(frm);
		assertEquals(1, historyRows(frm));
		// Stop is called directly, and a new one-value list must fill the history with one row
		// again.
		Gui.run(frm::eh_Stop);
		Gui.run(() -> frm.txtEingabeliste.setText("7"));
		binToEnd(frm);
		assertEquals(1, historyRows(frm));
	}

	@Test
	public void binaryTreeShowsTheRightMessageForEachRefusal() {
		frm_BinTree frm = openBinTree("5 8");
		binToEnd(frm);
		Gui.run(() -> frm.txtAddNode.setText("1 2"));
		Gui.press(frm, "cmdAddNode");
		// Two values in the add field, or in the delete field, are refused with a message
		// containing "nur ein Wert"; a single value that is not in the tree gets its own message.
		assertTrue(Gui.answer(JOptionPane.OK_OPTION).contains("nur ein Wert"));
		Gui.run(() -> frm.txtDelNode.setText("5 8"));
		Gui.press(frm, "cmdDelNode");
		assertTrue(Gui.answer(JOptionPane.OK_OPTION).contains("nur ein Wert"));
		Gui.run(() -> frm.txtDelNode.setText("9"));
		Gui.press(frm, "cmdDelNode");
		assertEquals("Eingabewert ist nicht im Baum vorhanden!", Gui.answer(JOptionPane.OK_OPTION));
	}

	// ---------------- B-tree ----------------

	private static frm_BTree openBTree(String input) {
		frm_BTree frm = (frm_BTree) Gui.menu("mniBTree");
		Gui.run(() -> frm.txtEingabeliste.setText(input));
		return frm;
	}

	private static void bToEnd(frm_BTree frm) {
		Gui.press(frm, "cmdGoEnd");
		Gui.waitFor("the end of the run", () -> frm.boBTreeController.hasReachedEnd());
	}

	private static boolean holds(frm_BTree frm, int value) {
		bo_BList tree = Gui.field(frm.boBTreeController, "loActiveBTree");
		// The empty check comes before the search, so a tree whose keys were all deleted reads as
		// not holding the value.
		return !tree.isEmpty() && tree.search(value) != null;
	}

	private static void add(frm_BTree frm, int value) {
		Gui.run(() -> frm.txtAddNode.setText(value + ""));
		Gui.press(frm, "cmdAddNode");
		// The add must raise no refusal dialog before the value is awaited in the tree.
		Gui.noDialog();
		Gui.waitFor("the insertion", () -> holds(frm, value) && frm.boBTreeController.hasReachedEnd());
	}

	private static void delete(frm_BTree frm, int value) {
		Gui.run(() -> frm.txtDelNode.setText(value + ""));
		Gui.press(frm, "cmdDelNode");
		Gui.noDialog();
		Gui.waitFor("the deletion", () -> frm.boBTreeController.hasReachedEnd());
	}

	/**
	 * Chooses the node grade in the node view's combo box before running the list to its end.
	 */
	private static frm_BTree openBTree(int grade, String input) {
		frm_BTree frm = openBTree(input);
		Gui.run(() -> {
			Gui.<JComboBox<?>>field(frm.cntViewBTreeNode, "cboKnotengrad").setSelectedItem(grade);
			frm.cntControl.setSliderValue(1250); // fastest
		});
		bToEnd(frm);
		return frm;
	}

	/** Walks the B-tree through its node links: its keys in order, with every rule of the grade checked. */
	private static void assertBTree(frm_BTree frm, int grade, String keys) {
		// The walk starts at the head node of the active tree and compares the collected keys with
		// the expected list text.
		List<Object> seen = new ArrayList<>();
		walk(Gui.field(Gui.field(frm.boBTreeController, "loActiveBTree"), "lbnHead"), grade, 0, seen, new int[] { -1 });
		assertEquals(keys, seen.toString());
	}

	private static void walk(Object first, int grade, int depth, List<Object> seen, int[] leafDepth) {
		// The first key of a node has no left brother, so it is the start of its node's row of
		// keys.
		assertNull(Gui.field(first, "lbnLeftBrother"));
		// Whether the node is a leaf is decided by its first key's left son, and every other key
		// must agree below.
		boolean leaf = Gui.field(first, "lbnLeftSon") == null;
		int count = 0;
		// Each key's left brother must point back to the previous key, and in a leaf no key has a
		// right son while in an inner node every key has one. Neighbouring keys share a child: the
		// previous key's right son is the next key's left son.
		for (Object node = first, previous = null; node != null; previous = node, node = Gui.field(node, "lbnRightBrother"), count++) {
			assertSame(previous, Gui.field(node, "lbnLeftBrother"));
			assertEquals(leaf, Gui.field(node, "lbnRightSon") == null);
			if (previous != null)
				assertSame(Gui.field(previous, "lbnRightSon"), Gui.field(node, "lbnLeftSon"));
		}
		// A node holds at most 2 * grade - 1 keys and, except at the root, at least grade - 1; for
		// grade 3 that is 2 to 5 keys.
		assertTrue(count <= 2 * grade - 1 && (depth == 0 || count >= grade - 1));
		// The first leaf reached fixes the leaf depth for the whole walk, shared through the
		// one-element array. Every leaf must lie at that depth and no inner node may.
		if (leaf && leafDepth[0] < 0)
			leafDepth[0] = depth;
		assertEquals(leaf, depth == leafDepth[0]);
		// Keys are collected in order: the left son's subtree first, then each key followed by its
		// right son's subtree.
		if (!leaf)
			walk(Gui.field(first, "lbnLeftSon"), grade, depth + 1, seen, leafDepth);
		for (Object node = first; node != null; node = Gui.field(node, "lbnRightBrother")) {
			seen.add(Gui.field(node, "lnValue"));
			if (!leaf)
				walk(Gui.field(node, "lbnRightSon"), grade, depth + 1, seen, leafDepth);
		}
	}

	@Test
	public void bTreeDeletesAfterARotationFromTheLeftAndOnThreeLevels() {
		// Grade 3 with seven keys, then 75 and 95 deleted; the remaining five keys must still form
		// a valid tree.
		frm_BTree frm = openBTree(3, "55 95 70 75 40 15 10");
		delete(frm, 75);
		delete(frm, 95);
		assertBTree(frm, 3, "[10, 15, 40, 55, 70]");
		// Grade 2 with seventeen keys, then three deletions; fourteen keys must remain in order.
		frm = openBTree(2, "4 97 22 99 38 71 34 31 39 56 57 74 42 53 16 47 67");
		delete(frm, 56);
		delete(frm, 53);
		delete(frm, 47);
		assertBTree(frm, 2, "[4, 16, 22, 31, 34, 38, 39, 42, 57, 67, 71, 74, 97, 99]");
	}

	@Test
	public void bTreeAddsWhereTheMiddleKeyMovesUpInFrontOfItsFather() {
		frm_BTree frm = openBTree(2, "74 61 73 47 50 24 41 40 6 2 10 32 26 22");
		add(frm, 30);
		assertBTree(frm, 2, "[2, 6, 10, 22, 24, 26, 30, 32, 40, 41, 47, 50, 61, 73, 74]");
	}

	/**
	 * At the end: Back, Go to end, Back, ...: each Back is drawn, and Add/Delete come back at the
	 * end. Go to end enables Add itself before the run gets there, so the run's end flag is awaited too.
	 */
	private static void backAndEndAgain(java.awt.event.ActionListener frm, cnt_ViewStepCount counter, AbstractButton add,
			java.util.function.BooleanSupplier reachedEnd) {
		// The total is read once at the end. Each of the ten rounds steps back to total - 1, then
		// alternates Go to end on even rounds with Step on odd rounds, and waits for both the end
		// flag and the Add button.
		int total = counter.getTotalStepCount();
		for (int round = 0; round < 10; round++) {
			Gui.command(frm, "cmdBack");
			Gui.waitFor("Back drawn", () -> Gui.<Integer>field(counter, "lnStep") == total - 1);
			Gui.command(frm, round % 2 == 0 ? "cmdGoEnd" : "cmdStep");
			Gui.waitFor("the end with Add enabled", () -> reachedEnd.getAsBoolean() && add.isEnabled());
		}
	}

	@Test
	public void treeWindowsDrawAgainAfterGoToEndAndEnableAddAtTheEnd() {
		frm_BinTree bin = openBinTree("50 30 70 20");
		binToEnd(bin);
		backAndEndAgain(bin, bin.cntViewStepCount, bin.cmdAddNode, bin.boBinTreeController::hasReachedEnd);
		// This overload already runs the list to its end before the rounds start.
		frm_BTree b = openBTree(2, "10 20 30 40 50");
		backAndEndAgain(b, b.cntViewStepCount, b.cmdAddNode, b.boBTreeController::hasReachedEnd);
	}

	@Test
	public void bTreeInsertsAListThenAddsAndDeletes() {
		frm_BTree frm = openBTree("10 20 30 40 50");
		bToEnd(frm);
		add(frm, 25);
		Gui.run(() -> frm.txtDelNode.setText("10"));
		Gui.press(frm, "cmdDelNode");
		Gui.waitFor("the deletion", () -> !holds(frm, 10) && frm.boBTreeController.hasReachedEnd());
		assertTrue(holds(frm, 25) && holds(frm, 50));
	}

	@Test
	public void bTreeGoToEndDrawsOnlyTheEnd() {
		frm_BTree frm = openBTree("10 20 30 40 50 60 70");
		AtomicInteger drawn = new AtomicInteger();
		// The extra listener counts every drawing that carries a step, and Go to end must draw
		// exactly once.
		frm.boBTreeController.attachView(new if_BTListener() {
			public boolean refreshView(bo_BTreeVisualisationStep step, int grade, boolean isInteger, int[] steps) {
				if (step != null)
					drawn.incrementAndGet();
				return true;
			}
		});
		bToEnd(frm);
		assertEquals(1, drawn.get());
	}

	@Test
	public void bTreeAcceptsAddsAfterAnOverlongListAndAfterDeletingEveryKey() {
		StringBuilder tooMany = new StringBuilder();
		// Sixty-four values, 1 to 64, are refused with a message containing "Maximale Anzahl"
		// before the one-value list is run.
		for (int i = 1; i <= 64; i++)
			tooMany.append(i).append(' ');
		frm_BTree frm = openBTree(tooMany.toString());
		Gui.press(frm, "cmdPlay");
		assertTrue(Gui.answer(JOptionPane.OK_OPTION).contains("Maximale Anzahl"));
		Gui.run(() -> frm.txtEingabeliste.setText("10"));
		bToEnd(frm);
		add(frm, 20);
		delete(frm, 10);
		// This deletion empties the tree, and the add of 30 after it must still be accepted.
		delete(frm, 20);
		add(frm, 30);
	}

	@Test
	public void bTreeCasePictureComesBackAfterStop() {
		frm_BTree frm = openBTree("10 20");
		// The case picture label is read by reflection. In each of two runs, the first step shows
		// an icon and Stop clears it again.
		JLabel picture = Gui.field(frm.cntViewBTreeInfo, "lblBTreeLabel");
		for (int run = 0; run < 2; run++) {
			Gui.press(frm, "cmdStep");
			Gui.waitFor("the first step", () -> picture.getIcon() != null);
			Gui.run(frm::eh_Stop);
			assertEquals(null, picture.getIcon());
		}
		assertNotNull(frm);
	}
}
