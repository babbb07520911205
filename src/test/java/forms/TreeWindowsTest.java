package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

import classes.bo_BList;
import classes.bo_BTreeVisualisationStep;
import classes.bo_BinTreeController;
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
		Gui.waitFor("the end of the run", () -> c.getCurrentStep() == c.getTotalStepCount());
	}

	private static int historyRows(frm_BinTree frm) {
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
		Gui.waitFor("the insertion", () -> frm.boBinTreeController.getActTree().WLR().trim().equals("50 30 70 60"));
		binToEnd(frm);
		Gui.run(() -> frm.txtDelNode.setText("30"));
		Gui.press(frm, "cmdDelNode");
		Gui.waitFor("the deletion", () -> frm.boBinTreeController.getActTree().WLR().trim().equals("50 70 60"));
		binToEnd(frm);
		assertEquals(3, historyRows(frm));
	}

	@Test
	public void binaryTreeHistoryIsFilledAgainAfterStop() {
		frm_BinTree frm = openBinTree("5");
		binToEnd(frm);
		assertEquals(1, historyRows(frm));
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
		return !tree.isEmpty() && tree.search(value) != null;
	}

	private static void add(frm_BTree frm, int value) {
		Gui.run(() -> frm.txtAddNode.setText(value + ""));
		Gui.press(frm, "cmdAddNode");
		Gui.noDialog();
		Gui.waitFor("the insertion", () -> holds(frm, value) && frm.boBTreeController.hasReachedEnd());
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
		for (int i = 1; i <= 64; i++)
			tooMany.append(i).append(' ');
		frm_BTree frm = openBTree(tooMany.toString());
		Gui.press(frm, "cmdPlay");
		assertTrue(Gui.answer(JOptionPane.OK_OPTION).contains("Maximale Anzahl"));
		Gui.run(() -> frm.txtEingabeliste.setText("10"));
		bToEnd(frm);
		add(frm, 20);
		for (String value : new String[] { "10", "20" }) {
			Gui.run(() -> frm.txtDelNode.setText(value));
			Gui.press(frm, "cmdDelNode");
			Gui.noDialog();
			Gui.waitFor("the deletion", () -> frm.boBTreeController.hasReachedEnd());
		}
		add(frm, 30);
	}

	@Test
	public void bTreeCasePictureComesBackAfterStop() {
		frm_BTree frm = openBTree("10 20");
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
