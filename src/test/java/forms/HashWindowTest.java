/*
 * Tests the hashing window, which each test opens through the main menu with an input list. Tests
 * press the window's buttons and read bo_Hash and the view containers from private fields. view()
 * picks the table of one probing method, and row() reads the first row of that table once pending
 * events have run. Modal dialogs raised by the window are answered with Gui.answer while they are
 * open. closeWindows() closes every window after each test.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import classes.bo_Hash;
import containers.cnt_Control;
import containers.cnt_PrintHeader;
import containers.myRenderer;
import interfaces.if_Constants;
import testsupport.Gui;

/** Algorithmen > Hashing, started from the main window's menu. */
public class HashWindowTest {

	@After
	public void closeWindows() {
		Gui.closeAll();
	}

	private static frm_Hash openHash(String input) {
		frm_Hash frm = (frm_Hash) Gui.menu("mniHash");
		Gui.run(() -> Gui.<JTextField>field(frm, "txtEingabeliste").setText(input));
		return frm;
	}

	private static bo_Hash bo(frm_Hash frm) {
		return Gui.field(frm, "boHash");
	}

	/** The table of one probing method (0 linear, 1 linear inverse, 2 quadratic, 3 double). */
	private static Object view(frm_Hash frm, int method) {
		String[] names = { "cntViewLinear", "cntViewLinearInv", "cntViewSquared", "cntViewDouble" };
		return Gui.field(Gui.field(frm, "cntViewHashtables"), names[method]);
	}

	private static List<Object> row(frm_Hash frm, int method) {
		// Lets queued table updates finish first, so the row shows the state after the last step.
		Gui.flush();
		JTable table = Gui.field(view(frm, method), "tblHashtable");
		List<Object> values = new ArrayList<>();
		for (int i = 0; i < table.getColumnCount(); i++)
			values.add(table.getValueAt(0, i));
		return values;
	}

	/**
	 * 3, 22 and 41 share one remainder modulo 19, so every probing method has to resolve
	 * collisions.
	 */
	@Test
	public void allFourMethodsPlaceEveryKeyAndKeepAHistory() {
		frm_Hash frm = openHash("3 22 41 7");
		Gui.press(frm, "cmdGoEnd");
		Gui.waitFor("the end of the run", () -> bo(frm).isFinished());
		for (int method = 0; method < 4; method++) {
			List<Object> values = row(frm, method);
			// 19 columns is the table size when the field count is not changed.
			assertEquals(19, values.size());
			// For every method, 3 must sit in column 3; the other keys only need to appear
			// somewhere in the row, because where they land depends on the probing method.
			assertEquals("3", String.valueOf(values.get(3)));
			for (String key : new String[] { "3", "22", "41", "7" })
				assertTrue("method " + method + " key " + key, values.toString().contains(key));
		}
		DefaultListModel<?> history = Gui.field(Gui.field(frm, "cntViewHistoryHash"), "loListModel");
		// At least one history entry for each of the four keys.
		assertTrue(history.size() >= 4);
	}

	@Test
	public void savedFileKeepsListAndTableSizes() throws Exception {
		frm_Hash frm = openHash("3 22 41");
		Gui.run(() -> {
			// Table size and the value for the second function are changed so the test can see
			// that both were written to the file.
			Gui.<JSpinner>field(frm, "spnAnzFelder").setValue(23);
			Gui.<JSpinner>field(frm, "spnFunktion2").setValue(11);
		});
		File file = File.createTempFile("hash", ".g2o");
		Files.write(file.toPath(), frm.saveData().getBytes("UTF-8"));
		// All windows are closed before reopening, so the selected frame read below is the one
		// loaded from the file.
		Gui.closeAll();
		Gui.run(() -> Gui.main().openFileDirectly(file.getPath()));
		frm_Hash opened = (frm_Hash) Gui.onEdt(() -> Gui.main().oDesk.getSelectedFrame());
		assertEquals("3 22 41", Gui.<JTextField>field(opened, "txtEingabeliste").getText());
		assertEquals(23, Gui.<JSpinner>field(opened, "spnAnzFelder").getValue());
		assertEquals(11, Gui.<JSpinner>field(opened, "spnFunktion2").getValue());
	}

	@Test
	public void cellsGetTheSlotColour() {
		frm_Hash frm = openHash("3 22");
		Gui.press(frm, "cmdStep");
		Gui.press(frm, "cmdStep");
		Gui.waitFor("two steps", () -> bo(frm).getCurrentStep() >= 2);
		myRenderer renderer = Gui.field(view(frm, 0), "loRenderer");
		// Colour code that the renderer uses for the position colour; the cell colour string is
		// compared with it at index 3.
		char position = renderer.code_color(if_Constants.Co_Position).charAt(0);
		// The renderer updates after the step, so the test polls until the first cell's colour
		// code carries the position colour.
		Gui.waitFor("the slot colour", () -> {
			Vector<?> colours = Gui.field(renderer, "loCellColor");
			return !colours.isEmpty() && ((String) colours.get(0)).charAt(3) == position;
		});
	}

	@Test
	public void printHeaderIsPlacedAndRandomKeepsNinetyNineNumbers() {
		frm_Hash frm = openHash("");
		cnt_PrintHeader header = Gui.field(frm, "cntPrintHeader");
		// The print header has to be inside the window and have a height.
		assertNotNull(header.getParent());
		assertTrue(header.getHeight() > 0);
		// Choosing the menu item again must still leave exactly 99 numbers in listNumbers.
		Gui.menu("mniHash");
		assertEquals(99, Gui.<List<?>>field(frm, "listNumbers").size());
	}

	@Test
	public void playStartsARunAfterACancelledChange() {
		frm_Hash frm = openHash("3 22");
		// 900 is marked in the code as the fastest setting.
		Gui.run(() -> Gui.<cnt_Control>field(frm, "cntControl").setSliderValue(900)); // fastest
		Gui.press(frm, "cmdPlay");
		Gui.waitFor("the end of the run", () -> bo(frm).isFinished());
		// Changing the table size after a finished run opens a dialog; it is cancelled, and the
		// next step must still start a new run from step 1.
		SwingUtilities.invokeLater(() -> Gui.<JSpinner>field(frm, "spnAnzFelder").setValue(23));
		Gui.answer(JOptionPane.CANCEL_OPTION);
		Gui.press(frm, "cmdStep");
		Gui.waitFor("a new run", () -> !bo(frm).isFinished() && bo(frm).getCurrentStep() == 1);
	}

	@Test
	public void goToBeginningWithACancelledWarningKeepsTheWindowWorking() {
		List<Throwable> errors = new ArrayList<>();
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		// Any exception thrown on any thread is collected, so the test fails even if the error
		// happens on a thread other than this one.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
		try {
			frm_Hash frm = openHash("3 5");
			Gui.run(() -> Gui.<JSpinner>field(frm, "spnAnzFelder").setValue(20));
			Gui.press(frm, "cmdStep");
			// Setting 20 fields causes a warning when the step starts; it is confirmed with OK.
			Gui.answer(JOptionPane.OK_OPTION);
			Gui.waitFor("a step", () -> bo(frm).getCurrentStep() == 1);
			Gui.press(frm, "cmdStep");
			Gui.waitFor("a paused run", () -> bo(frm).getCurrentStep() == 2);
			Gui.press(frm, "cmdGoBegin");
			// Cancelling the warning shown by go-to-beginning must not throw.
			Gui.answer(JOptionPane.CANCEL_OPTION);
			Gui.flush();
			assertEquals("[]", errors.toString());
		} finally {
			// The previous handler is put back even if an assertion fails.
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
	}

	@Test
	public void aStepChangesTheTableInTheEventThreadOnly() {
		frm_Hash frm = openHash("3 22");
		// A Vector, because the listener may be called from a thread other than the test thread.
		List<Boolean> onEdt = new Vector<>();
		Gui.run(() -> Gui.<JTable>field(view(frm, 0), "tblHashtable").getModel()
				.addTableModelListener(e -> onEdt.add(SwingUtilities.isEventDispatchThread())));
		Gui.press(frm, "cmdStep");
		Gui.waitFor("a step", () -> bo(frm).getCurrentStep() == 1);
		Gui.flush();
		// At least one change has to reach the table, and all changes have to arrive on the event
		// thread.
		assertTrue(onEdt.contains(true));
		assertFalse(onEdt.contains(false));
	}

	@Test
	public void backFromTheFirstStepStaysThere() {
		frm_Hash frm = openHash("3 22");
		Gui.press(frm, "cmdStep");
		Gui.waitFor("a step", () -> bo(frm).getCurrentStep() == 1);
		Gui.command(frm, "cmdBack");
		// Back from step 1 replays the run, then ends ready and still at step 1.
		Gui.waitFor("the replay", () -> Gui.<Boolean>field(frm, "llReady") && bo(frm).getCurrentStep() == 1);
	}
}
