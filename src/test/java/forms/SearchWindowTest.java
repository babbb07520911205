/*
 * Tests the search window, which each test opens through the main menu with an algorithm index, an
 * input list and a search list. step() presses the step button and waits for bo_Search to report
 * the expected step, because steps run outside the test thread. rows() lets pending events run
 * before it counts history rows, so the count matches the last step. Other tests cover going back,
 * resetting, cancelled changes, the step counter, the bar view and printing of the history table.
 * closeWindows() closes every window after each test.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

import classes.bo_PrintUtilities;
import classes.bo_TablePrinter;
import containers.cnt_Control;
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
			// The algorithm is chosen by its index in the combo box.
			frm.cboAlgorithms.setSelectedIndex(algorithm);
			frm.txtEingabeliste.setText(list);
			frm.txtSuchliste.setText(search);
		});
		return frm;
	}

	private static int rows(frm_Search frm) {
		// Pending table updates run first, so the count reflects the last step.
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
		// A run to the end leaves more than two history rows.
		assertTrue(rowsAtEnd > 2);
		assertEquals(5, (int) Gui.onEdt(() -> frm.cntViewHistorySS.getTable().getColumnCount()));
		PageFormat pf = new PageFormat();
		// The printed form has to fill at least three pages.
		assertTrue(new bo_PrintUtilities(null).makeBook(pf, frm.printForm()).getNumberOfPages() >= 3);
		int endStep = frm.boSearch.getCurrentStep();
		Gui.press(frm, "cmdBack");
		// Back replays the run up to one step before the end, and the history then shrinks or
		// stays at the same size.
		Gui.waitFor("the replay", () -> Gui.<Boolean>field(frm, "llReady") && frm.boSearch.getCurrentStep() == endStep - 1);
		Gui.waitFor("the history up to that step", () -> rows(frm) > 0 && rows(frm) <= rowsAtEnd);
	}

	@Test
	public void medianOfMediansHistoryShowsOneLineOfTheInput() {
		frm_Search frm = openSearch("7 3 9 1 5 8 2", "3", 4);
		Gui.press(frm, "cmdGoEnd");
		Gui.waitFor("the end of the run", () -> frm.boSearch.isFinished());
		assertTrue(rows(frm) > 0);
		// Seven input values give seven history columns.
		assertEquals(7, (int) Gui.onEdt(() -> frm.cntViewHistorySS.getTable().getColumnCount()));
	}

	@Test
	public void stepCounterIsPlacedAndItsFieldShownOnceARunExists() {
		frm_Search frm = openSearch("4 3 2 1", "2", 0);
		// The step counter has to sit directly in the window's content pane.
		assertSame(frm.getContentPane(), frm.cntViewStepCount.getParent());
		step(frm, 1);
		// The step field of the counter appears only after a run exists.
		assertTrue(frm.cntViewStepCount.getStepField().isVisible());
		assertTrue(frm.cntViewStepCount.getTotalStepCount() > 1);
	}

	@Test
	public void backFromTheFirstStepStaysThereAndTheWindowAnswers() {
		frm_Search frm = openSearch("4 3 2 1", "2", 0);
		step(frm, 1);
		// Pressing back twice from step 1 must keep the run at step 1; stepping on afterwards has
		// to reach step 2.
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
		// The reset confirmation is answered with OK before the longer list is entered.
		Gui.answer(JOptionPane.OK_OPTION);
		Gui.run(() -> {
			frm.txtEingabeliste.setText("9 8 7 6 5 4 3 2 1");
			frm.txtSuchliste.setText("1");
		});
		step(frm, 1);
		int newTotal = frm.cntViewStepCount.getTotalStepCount();
		// The longer list needs more steps, so the total must grow instead of keeping the old
		// total.
		assertTrue(newTotal > oldTotal);
	}

	@Test
	public void cancellingAnAlgorithmChangeAsksOnce() {
		frm_Search frm = openSearch("4 3 2 1", "2", 0);
		step(frm, 1);
		Gui.press(frm, "cmdPlay");
		// The algorithm change runs later on the event thread, so this thread can answer the
		// dialog.
		javax.swing.SwingUtilities.invokeLater(() -> frm.cboAlgorithms.setSelectedIndex(1));
		Gui.answer(JOptionPane.CANCEL_OPTION);
		// Cancelling must not bring up a second dialog, and the old algorithm stays selected.
		Gui.noDialog();
		assertEquals(0, (int) Gui.onEdt(() -> frm.cboAlgorithms.getSelectedIndex()));
	}

	@Test
	public void aWarningThatStartsTheRunLeavesThePlayingState() {
		// Two search values make play show a warning about several search elements.
		frm_Search frm = openSearch("34 7 23 32 5 62 18 41", "5 7", 0);
		cnt_Control control = Gui.field(frm, "cntControl");
		Gui.press(frm, "cmdPlay");
		assertTrue(Gui.answer(JOptionPane.OK_OPTION).startsWith("Mehrere Suchelemente"));
		// After the warning is confirmed, the controls stay in the playing state: pause enabled,
		// play disabled.
		assertTrue(Gui.onEdt(() -> Gui.<javax.swing.JButton>field(control, "cmdPause").isEnabled()
				&& !Gui.<javax.swing.JButton>field(control, "cmdPlay").isEnabled()));
	}

	@Test
	public void goToBeginningShowsTheTotalWithTheFirstStep() {
		frm_Search frm = openSearch("8 3 5 1 9", "9", 0);
		Gui.press(frm, "cmdGoEnd");
		Gui.waitFor("the end of the run", () -> frm.boSearch.isFinished());
		// The last step of the full run is the total the counter must keep showing.
		int total = frm.boSearch.getCurrentStep();
		for (int i = 0; i < 5; i++) {
			// Going to the beginning is repeated five times; each time the run returns to step 1
			// and keeps the same total.
			Gui.command(frm, "cmdGoBegin");
			Gui.waitFor("step 1", () -> frm.boSearch.getCurrentStep() == 1);
			assertEquals(total, frm.cntViewStepCount.getTotalStepCount());
		}
	}

	@Test
	public void randomMinHeapIndexOfAOneValueListAddsNothing() {
		frm_Search frm = openSearch("5", "", 3);
		Gui.run(() -> frm.cmdRandom2.doClick());
		// With only one value in the list, the random button for the search field adds nothing to
		// it.
		assertEquals("", Gui.onEdt(() -> frm.txtSuchliste.getText()));
	}

	@Test
	public void barViewWithFrequencyLegendDrawsThreeColumnData() {
		frm_Search frm = openSearch("4 3 2 1", "2", 0);
		// Each data row has a value, a colour and a third number; the legend's first row carries
		// the number 5.
		Object[][] data = { { 4, Color.gray, 0 }, { 3, Color.gray, 0 }, { 2, Color.gray, 0 }, { 1, Color.gray, 0 } };
		Object[][] legend = { { "Titel", Color.gray, 5 }, { "", Color.gray, 0 }, { "Schritt", Color.gray, 0 }, { "Schrittanzahl", Color.gray, 0 } };
		BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		Gui.run(() -> {
			frm.cntViewVisualSort.setSize(600, 400);
			// The view is sized before it is drawn. The test asserts nothing and checks only that
			// refresh and paint accept data of this shape.
			frm.cntViewVisualSort.refreshView(data, legend, null);
			frm.cntViewVisualSort.paint(image.getGraphics());
		});
	}

	@Test
	public void printedHistoryRowsShowTheirColours() {
		frm_Search frm = openSearch("8 3 5 1 9", "5", 0);
		Gui.press(frm, "cmdGoEnd");
		Gui.waitFor("the end of the run", () -> frm.boSearch.isFinished());
		PageFormat pf = new PageFormat();
		BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, page.getWidth(), page.getHeight());
		// Page index 2 of the history table is printed onto a white page.
		Gui.run(() -> new bo_TablePrinter(frm.cntViewHistorySS.getTable(), pf).print(g, pf, 2));
		int found = interfaces.if_Constants.Co_FoundColorGrid.getRGB();
		boolean marked = false;
		// The page must contain at least one pixel in the grid colour for a found element.
		for (int x = 0; x < page.getWidth() && !marked; x++)
			for (int y = 0; y < page.getHeight() && !marked; y++)
				marked = page.getRGB(x, y) == found;
		assertTrue(marked);
	}
}
