package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.print.PageFormat;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

import classes.bo_PrintUtilities;
import testsupport.Gui;

/** Algorithmen > Suchen, started from the main window's menu. */
public class SearchWindowTest {

	@After
	public void closeWindows() {
		Gui.closeAll();
	}

	private static frm_Search openSearch(String list, String search, int algorithm) {
		frm_Search frm = (frm_Search) Gui.menu("mniSearch");
		Gui.run(() -> {
			frm.cboAlgorithms.setSelectedIndex(algorithm);
			frm.txtEingabeliste.setText(list);
			frm.txtSuchliste.setText(search);
		});
		return frm;
	}

	private static int rows(frm_Search frm) {
		Gui.flush();
		return Gui.onEdt(() -> frm.cntViewHistorySS.getTable().getRowCount());
	}

	private static void step(frm_Search frm, int expected) {
		Gui.press(frm, "cmdStep");
		Gui.waitFor("step " + expected, () -> frm.boSearch.getCurrentStep() == expected);
	}

	@Test
	public void searchRunsToTheEndWithHistoryAndPrintsItsTable() {
		frm_Search frm = openSearch("8 3 5 1 9", "5", 0);
		Gui.press(frm, "cmdGoEnd");
		Gui.waitFor("the end of the run", () -> frm.boSearch.isFinished());
		int rowsAtEnd = rows(frm);
		assertTrue(rowsAtEnd > 2);
		assertEquals(5, (int) Gui.onEdt(() -> frm.cntViewHistorySS.getTable().getColumnCount()));
		PageFormat pf = new PageFormat();
		assertTrue(new bo_PrintUtilities(null).makeBook(pf, frm.printForm()).getNumberOfPages() >= 3);
		int endStep = frm.boSearch.getCurrentStep();
		Gui.press(frm, "cmdBack");
		Gui.waitFor("the replay", () -> Gui.<Boolean>field(frm, "llReady") && frm.boSearch.getCurrentStep() == endStep - 1);
		Gui.waitFor("the history up to that step", () -> rows(frm) > 0 && rows(frm) <= rowsAtEnd);
	}

	@Test
	public void medianOfMediansHistoryShowsOneLineOfTheInput() {
		frm_Search frm = openSearch("7 3 9 1 5 8 2", "3", 4);
		Gui.press(frm, "cmdGoEnd");
		Gui.waitFor("the end of the run", () -> frm.boSearch.isFinished());
		assertTrue(rows(frm) > 0);
		assertEquals(7, (int) Gui.onEdt(() -> frm.cntViewHistorySS.getTable().getColumnCount()));
	}

	@Test
	public void stepCounterIsPlacedAndItsFieldShownOnceARunExists() {
		frm_Search frm = openSearch("4 3 2 1", "2", 0);
		assertSame(frm.getContentPane(), frm.cntViewStepCount.getParent());
		step(frm, 1);
		assertTrue(frm.cntViewStepCount.getStepField().isVisible());
		assertTrue(frm.cntViewStepCount.getTotalStepCount() > 1);
	}

	@Test
	public void backFromTheFirstStepStaysThereAndTheWindowAnswers() {
		frm_Search frm = openSearch("4 3 2 1", "2", 0);
		step(frm, 1);
		for (int i = 0; i < 2; i++) {
			Gui.command(frm, "cmdBack");
			Gui.waitFor("the replay", () -> Gui.<Boolean>field(frm, "llReady"));
			Gui.waitFor("step 1", () -> frm.boSearch.getCurrentStep() == 1);
		}
		step(frm, 2);
	}

	@Test
	public void resetForgetsTheOldStepTotal() {
		frm_Search frm = openSearch("4 3 2 1", "2", 0);
		step(frm, 1);
		int oldTotal = frm.cntViewStepCount.getTotalStepCount();
		Gui.press(frm, "cmdReset");
		Gui.answer(JOptionPane.OK_OPTION);
		Gui.run(() -> {
			frm.txtEingabeliste.setText("9 8 7 6 5 4 3 2 1");
			frm.txtSuchliste.setText("1");
		});
		step(frm, 1);
		int newTotal = frm.cntViewStepCount.getTotalStepCount();
		assertTrue(newTotal > oldTotal);
	}

	@Test
	public void cancellingAnAlgorithmChangeAsksOnce() {
		frm_Search frm = openSearch("4 3 2 1", "2", 0);
		step(frm, 1);
		Gui.press(frm, "cmdPlay");
		javax.swing.SwingUtilities.invokeLater(() -> frm.cboAlgorithms.setSelectedIndex(1));
		Gui.answer(JOptionPane.CANCEL_OPTION);
		Gui.noDialog();
		assertEquals(0, (int) Gui.onEdt(() -> frm.cboAlgorithms.getSelectedIndex()));
	}
}
