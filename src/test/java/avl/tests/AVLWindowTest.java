package avl.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Observable;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import avl.controller.AVLController;
import avl.model.AVLModel;
import avl.model.AVLTree;
import avl.model.operations.AVLTreeOperation;
import avl.model.operations.RedrawTreeOperation;
import avl.view.AVLFrame;
import avl.view.ModelObserver;
import testsupport.Gui;

/** Bäume > AVL-Baum, started from the main window's menu and driven through its controller. */
public class AVLWindowTest {
	private AVLFrame frame;
	private AVLController controller;
	private AVLModel model;
	private AVLTree drawn;

	@Before
	public void open() {
		frame = (AVLFrame) Gui.menu("mniAVLTree");
		controller = Gui.field(frame, "controller");
		model = Gui.field(controller, "model");
		model.addObserver(new ModelObserver() {
			public void update(Observable o, Object arg) {
			}

			public void update(Observable o, AVLTreeOperation op) {
				if (op instanceof RedrawTreeOperation)
					drawn = ((RedrawTreeOperation) op).getTree();
			}
		});
	}

	@After
	public void closeWindows() {
		Gui.closeAll();
	}

	private void input(String list) {
		Gui.run(() -> frame.getInputView().setInputTextFieldText(list));
	}

	private int historyRows() {
		return Gui.onEdt(() -> Gui.<JTable>field(Gui.field(frame, "historyView"), "historyTable").getRowCount());
	}

	private int operations() {
		return Gui.<List<?>>field(model, "operations").size();
	}

	private void end() {
		Gui.run(() -> Gui.<JButton>field(frame.getControlView(), "afterLastStep").doClick());
	}

	@Test
	public void insertsAndDeletesAListToTheEnd() {
		input("10 5 15 20 -5");
		end();
		assertEquals("10 15 20 ", drawn.getTreeInOrder(drawn.getRoot()));
		assertEquals(operations(), historyRows());
		assertEquals(operations() + "", Gui.<JTextField>field(frame.getControlView(), "gotoStepTextField").getText());
	}

	@Test
	public void endAfterPauseOrStartListsEveryStepOnce() throws Exception {
		input("30 20 10 25 27 5");
		Gui.run(() -> {
			try {
				controller.allOperations();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		Gui.sleep(1200);
		Gui.run(controller::stopExecuting);
		Gui.sleep(800);
		end();
		assertEquals(operations(), historyRows());
		Gui.run(controller::beforeFirstStep);
		end();
		assertEquals(operations(), historyRows());
	}

	@Test
	public void endShowsTheUpdatedBalances() {
		input("10 5 15");
		end();
		assertEquals(0, drawn.getRoot().getBalance());
		// Step 4 is the mark after inserting 5, which shows 10 with balance -1.
		Gui.run(() -> controller.gotoStepNr(4));
		assertEquals(-1, drawn.getRoot().getBalance());
	}

	@Test
	public void jumpsToTheFirstStepAndPastTheLast() {
		input("10 5 15");
		Gui.run(controller::nextStep);
		Gui.run(() -> controller.gotoStepNr(1));
		assertEquals("10 ", drawn.getTreeInOrder(drawn.getRoot()));
		assertEquals(1, historyRows());
		Gui.run(() -> controller.gotoStepNr(operations() + 1));
		assertEquals("5 10 15 ", drawn.getTreeInOrder(drawn.getRoot()));
		assertEquals(operations(), historyRows());
	}

	@Test
	public void endWithoutARunDoesNothing() {
		end();
		assertSame(null, drawn);
	}

	@Test
	public void stepFieldWorksAgainAfterReset() {
		input("10 5");
		end();
		JButton reset = Gui.field(frame.getInputView(), "resetButton");
		SwingUtilities.invokeLater(reset::doClick);
		Gui.answer(JOptionPane.YES_OPTION);
		input("7 3");
		Gui.run(controller::nextStep);
		JTextField field = Gui.field(frame.getControlView(), "gotoStepTextField");
		assertTrue(field.isEnabled() && field.isEditable());
	}

	@Test
	public void aLoneSignIsAnInputError() {
		input("5 - 3");
		SwingUtilities.invokeLater(controller::nextStep);
		assertEquals("Erlaubter Wertebereich: 1-99", Gui.answer(JOptionPane.OK_OPTION));
		assertEquals(0, operations());
	}
}
