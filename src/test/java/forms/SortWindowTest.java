/*
 * Drives the sort window the way a user would, through the Gui helper. Each test opens a fresh
 * window from the menu, types an input list, and presses control buttons or sends their commands.
 * It then polls the sort object and step counter until a run or step has finished, and checks the
 * sorted data, the echoed input, the history table and the step counter. The After method closes
 * all windows between tests, and tests that loop over several inputs close them inside the loop,
 * so that the menu call hands back the new window.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import interfaces.if_Constants;
import testsupport.Gui;

/** Algorithmen > Sortieren, started from the main window's menu. */
public class SortWindowTest {

	@After
	public void closeWindows() {
		Gui.closeAll();
	}

	private static frm_Sort openSort(String input) {
		frm_Sort frm = (frm_Sort) Gui.menu("mniSort");
		Gui.run(() -> frm.txtEingabeliste.setText(input));
		return frm;
	}

	/**
	 * Reads every column of the history table's last row on the event thread, after a flush, so
	 * rows posted by earlier events are already in the table.
	 */
	private static Object[] lastHistoryRow(frm_Sort frm) {
		Gui.flush();
		return Gui.onEdt(() -> {
			JTable table = frm.cntViewHistorySS.getTable();
			Object[] row = new Object[table.getColumnCount()];
			for (int i = 0; i < row.length; i++)
				row[i] = table.getValueAt(table.getRowCount() - 1, i);
			return row;
		});
	}

	@Test
	public void everyAlgorithmSortsToTheEnd() {
		// Runs each of the first nine entries of the algorithm box on its own fresh window with
		// the same six values.
		for (int a = 0; a < 9; a++) {
			frm_Sort frm = openSort("5, 3 9;1 7 2");
			int index = a;
			Gui.run(() -> frm.cboAlgorithms.setSelectedIndex(index));
			Gui.press(frm, "cmdGoEnd");
			Gui.waitFor("the end of the run", () -> frm.boSort.isFinished());
			Object[][] data = Gui.field(frm.boSort, "laData");
			String name = (String) frm.cboAlgorithms.getSelectedItem();
			for (int i = 1; i < data.length; i++) {
				int prev = (Integer) data[i - 1][0], cur = (Integer) data[i][0];
				// "Heap Aufbau" only builds a heap, so the check is the max-heap rule on the
				// parent at (i - 1) / 2; for example, i = 5 is compared with index 2.
				if (name.equals("Heap Aufbau"))
					assertTrue(name, (Integer) data[(i - 1) / 2][0] >= cur);
				else
					assertTrue(name, prev <= cur);
			}
			// The commas and semicolon in the typed list come back as single spaces once the run
			// has used the input.
			assertEquals("5 3 9 1 7 2", frm.txtEingabeliste.getText());
			assertTrue(name, Gui.onEdt(() -> frm.cntViewHistorySS.getTable().getRowCount()) > 1);
			// At the end of a run, the sort object's current step must equal the total shown by
			// the step counter.
			assertEquals(name, frm.cntViewStepCount.getTotalStepCount(), frm.boSort.getCurrentStep());
			// Closed here so that the next menu call selects the new window and not this one.
			Gui.closeAll();
		}
	}

	@Test
	public void stepsBackAndForthWithHistoryAndCounter() {
		frm_Sort frm = openSort("4 3 2 1");
		for (int i = 0; i < 4; i++) {
			Gui.press(frm, "cmdStep");
			Gui.waitFor("a step", () -> frm.cntViewStepCount.getCurrentStep() >= 1);
		}
		// The counter condition above is already true after the first press, so the fourth step is
		// awaited on the sort object itself.
		Gui.waitFor("step 4", () -> frm.boSort.getCurrentStep() == 4);
		assertTrue(frm.cntViewStepCount.getStepField().isVisible());
		assertTrue(frm.cntViewStepCount.getTotalStepCount() > 4);
		int rowsAtStep4 = Gui.onEdt(() -> frm.cntViewHistorySS.getTable().getRowCount());
		Gui.press(frm, "cmdBack");
		// llReady is awaited as well, so the replay behind Back has finished before step 3 is
		// checked.
		Gui.waitFor("step 3", () -> Gui.<Boolean>field(frm, "llReady") && frm.boSort.getCurrentStep() == 3);
		Gui.press(frm, "cmdStep");
		Gui.waitFor("step 4 again", () -> frm.boSort.getCurrentStep() == 4);
		// Stepping forward again must leave as many history rows as before the Back, with none
		// added twice.
		assertEquals(rowsAtStep4, (int) Gui.onEdt(() -> frm.cntViewHistorySS.getTable().getRowCount()));
		// Back down to the first step and once more: it stays on step 1 and the window answers.
		for (int i = 0; i < 4; i++) {
			// Sent as a command so that it reaches the window even when the Back button is
			// disabled on step 1.
			Gui.command(frm, "cmdBack");
			Gui.waitFor("the replay", () -> Gui.<Boolean>field(frm, "llReady"));
		}
		Gui.waitFor("step 1", () -> frm.boSort.getCurrentStep() == 1);
	}

	@Test
	public void savesAndReopensItsFile() throws Exception {
		frm_Sort frm = openSort("12 7 33 1");
		File file = File.createTempFile("sort", ".g2o");
		// The window's saved text goes to a temporary file, which is opened through the main
		// window as a user-chosen file would be; the opened window becomes the selected frame.
		Files.write(file.toPath(), frm.saveData().getBytes("UTF-8"));
		Gui.closeAll();
		Gui.run(() -> Gui.main().openFileDirectly(file.getPath()));
		JInternalFrame opened = Gui.onEdt(() -> Gui.main().oDesk.getSelectedFrame());
		assertEquals("12 7 33 1", ((frm_Sort) opened).txtEingabeliste.getText());
		assertEquals(file.getPath(), ((frm_Sort) opened).getPath());
	}

	@Test
	public void rejectsTooFewValuesAndValuesAbove99() {
		// "3 2 1" has too few values, and "5 100 3 2" holds 100, which is above 99.
		for (String input : new String[] { "3 2 1", "5 100 3 2" }) {
			frm_Sort frm = openSort(input);
			Gui.press(frm, "cmdPlay");
			// answer waits for the dialog, presses OK on it and returns its message.
			assertEquals(if_Constants.Cc_InvalidInputMsg, Gui.answer(JOptionPane.OK_OPTION));
			Gui.closeAll();
		}
	}

	@Test
	public void cancellingAnAlgorithmChangeAsksOnce() {
		frm_Sort frm = openSort("9 8 7 6 5 4 3 2 1");
		Gui.press(frm, "cmdStep");
		// llInitialised marks that a run exists, so changing the algorithm now has to ask first.
		Gui.waitFor("a step", () -> Gui.<Boolean>field(frm, "llInitialised"));
		// Posted with invokeLater because the question blocks the event thread until the test
		// thread answers it with Cancel below.
		javax.swing.SwingUtilities.invokeLater(() -> frm.cboAlgorithms.setSelectedIndex(2));
		Gui.answer(JOptionPane.CANCEL_OPTION);
		// One Cancel must end it, with no second question.
		Gui.noDialog();
		assertEquals(0, (int) Gui.onEdt(() -> frm.cboAlgorithms.getSelectedIndex()));
	}
}
