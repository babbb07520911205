/*
 * Drives the AVL tree window through its controller and checks the tree it draws, the history
 * table and the step field. Before each test, open() gets the window from the main menu and takes
 * the controller and model from their private fields. It then registers an observer that keeps the
 * tree of the latest RedrawTreeOperation in drawn, so drawn stays null until a redraw has been
 * seen. The assertions compare drawn, the history row count and the size of the model's operations
 * list with each other. closeWindows() closes every window after each test.
 */
package avl.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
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
	/**
	 * Tree carried by the last redraw operation the observer saw; null until the first redraw, and
	 * cleared by hand in one test so a later assertion can only pass on a new redraw.
	 */
	private AVLTree drawn;

	@Before
	public void open() {
		// The frame has to come first, because the controller and model are read out of it and out
		// of each other in this order.
		frame = (AVLFrame) Gui.menu("mniAVLTree");
		controller = Gui.field(frame, "controller");
		model = Gui.field(controller, "model");
		// Registered again for every test, since each test gets a new window and so a new model.
		model.addObserver(new ModelObserver() {
			// The untyped update does nothing; only the typed overload below records anything.
			public void update(Observable o, Object arg) {
			}

			public void update(Observable o, AVLTreeOperation op) {
				// Other operation types leave drawn on the last redrawn tree.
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
		// Fills the input field of the input view on the event thread; the run starts only when a
		// control is used.
		Gui.run(() -> frame.getInputView().setInputTextFieldText(list));
	}

	private int historyRows() {
		// The history table is a Swing component, so its row count is read on the event thread.
		return Gui.onEdt(() -> Gui.<JTable>field(Gui.field(frame, "historyView"), "historyTable").getRowCount());
	}

	private int operations() {
		// Number of operations the model holds for the current input, the figure that the history
		// and step field are compared with.
		return Gui.<List<?>>field(model, "operations").size();
	}

	private void end() {
		// Presses the after-last-step button, the same control a user would press to jump to the
		// end.
		Gui.run(() -> Gui.<JButton>field(frame.getControlView(), "afterLastStep").doClick());
	}

	@Test
	public void insertsAndDeletesAListToTheEnd() {
		// The leading minus marks a delete, so 10, 5, 15 and 20 are inserted and 5 is removed
		// again, which leaves the in-order text "10 15 20 " with its trailing space.
		input("10 5 15 20 -5");
		end();
		assertEquals("10 15 20 ", drawn.getTreeInOrder(drawn.getRoot()));
		assertEquals(operations(), historyRows());
		// At the end the step field shows the total number of operations.
		assertEquals(operations() + "", Gui.<JTextField>field(frame.getControlView(), "gotoStepTextField").getText());
	}

	@Test
	public void endAfterPauseOrStartListsEveryStepOnce() throws Exception {
		input("30 20 10 25 27 5");
		Gui.run(() -> {
			try {
				// The checked exception of allOperations is rethrown unchecked so the lambda fits
				// Gui.run.
				controller.allOperations();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// Lets the play run for a while, stops it, and waits again so the stop can take effect
		// before end is pressed.
		Gui.sleep(1200);
		Gui.run(controller::stopExecuting);
		Gui.sleep(800);
		end();
		assertEquals(operations(), historyRows());
		// Jumping back before the first step and then to the end again must rebuild the history
		// without doubling its rows.
		Gui.run(controller::beforeFirstStep);
		end();
		assertEquals(operations(), historyRows());
	}

	@Test
	public void endShowsTheUpdatedBalances() {
		input("10 5 15");
		end();
		// 5 and 15 on both sides of 10 give the root a balance of 0 at the end.
		assertEquals(0, drawn.getRoot().getBalance());
		// Step 4 is the mark after inserting 5, which shows 10 with balance -1.
		Gui.run(() -> controller.gotoStepNr(4));
		assertEquals(-1, drawn.getRoot().getBalance());
	}

	@Test
	public void jumpsToTheFirstStepAndPastTheLast() {
		input("10 5 15");
		Gui.run(controller::nextStep);
		// After one step, a jump to step 1 shows the tree with only 10 and one history row.
		Gui.run(() -> controller.gotoStepNr(1));
		assertEquals("10 ", drawn.getTreeInOrder(drawn.getRoot()));
		assertEquals(1, historyRows());
		// One past the last step is accepted and behaves like the last step.
		Gui.run(() -> controller.gotoStepNr(operations() + 1));
		assertEquals("5 10 15 ", drawn.getTreeInOrder(drawn.getRoot()));
		assertEquals(operations(), historyRows());
	}

	@Test
	public void endWithoutARunDoesNothing() {
		end();
		// With no input there is no run, so the observer never sees a redraw.
		assertSame(null, drawn);
	}

	@Test
	public void stepFieldWorksAgainAfterReset() {
		input("10 5");
		end();
		JButton reset = Gui.field(frame.getInputView(), "resetButton");
		// Clicked later on the event thread, leaving this thread free to answer the confirmation
		// dialog that reset opens.
		SwingUtilities.invokeLater(reset::doClick);
		Gui.answer(JOptionPane.YES_OPTION);
		input("7 3");
		Gui.run(controller::nextStep);
		JTextField field = Gui.field(frame.getControlView(), "gotoStepTextField");
		// After a reset and a new run, the step field must be usable again.
		assertTrue(field.isEnabled() && field.isEditable());
	}

	@Test
	public void aLoneSignIsAnInputError() {
		input("5 - 3");
		// A minus with no number after it is rejected with the range message, and no operation is
		// queued.
		SwingUtilities.invokeLater(controller::nextStep);
		assertEquals("Erlaubter Wertebereich: 1-99", Gui.answer(JOptionPane.OK_OPTION));
		assertEquals(0, operations());
	}

	@Test
	public void aTooLargeSingleValueIsAnInputError() {
		input("10");
		end();
		for (String name : new String[] { "insert", "delete" }) {
			// 12345678901 is larger than Integer.MAX_VALUE (2147483647) and outside 1-99; the
			// insert field and the delete field must both report the range.
			Gui.run(() -> Gui.<JTextField>field(frame.getInputView(), name + "TextField").setText("12345678901"));
			SwingUtilities.invokeLater(Gui.<JButton>field(frame.getInputView(), name + "Button")::doClick);
			assertEquals("Erlaubter Wertebereich: 1-99", Gui.answer(JOptionPane.OK_OPTION));
		}
	}

	@Test
	public void playWithAnEmptyListLeavesPlayEnabled() {
		JButton play = Gui.field(frame.getControlView(), "allOperations");
		Gui.run(play::doClick);
		Gui.sleep(300);
		Gui.flush();
		// Play on empty input must not leave the play button disabled.
		assertTrue(play.isEnabled());
	}

	/**
	 * Inserts and deletes chosen so that the run contains rotations; the step numbers used below
	 * refer to this list.
	 */
	private static final String ROTATIONS = "10 20 30 5 1 7 25 -1 -10 -5";

	private JTextField stepField() {
		return Gui.field(frame.getControlView(), "gotoStepTextField");
	}

	private void typeStep(String step) {
		Gui.run(() -> {
			stepField().setText(step);
			// postActionEvent fires the field's action listeners as pressing Enter would.
			stepField().postActionEvent();
		});
	}

	@Test
	public void goToFromInsideADoubleRotationDropsItsSecondHalf() {
		input(ROTATIONS);
		end();
		Gui.run(() -> {
			// The jumps and steps run in a single event-thread task. Ending with root 10 and step
			// 32 shows that the step after a jump goes on from the step that was jumped to.
			controller.gotoStepNr(29);
			controller.nextStep();
			controller.gotoStepNr(31);
			controller.nextStep();
		});
		assertEquals(10, drawn.getRoot().getKey());
		assertEquals("32", stepField().getText());
	}

	@Test
	public void playAfterAJumpStartsFromTheBalancesOfThatStep() throws Exception {
		input(ROTATIONS);
		end();
		Gui.run(() -> controller.gotoStepNr(44));
		// At step 44 node 5 has balance 1; play started from there must redraw with that same
		// balance.
		assertEquals(1, drawn.search(5).getBalance());
		drawn = null;
		Gui.run(() -> {
			try {
				controller.allOperations();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Play is stopped in the same task; the redraw that play has already made is what the
			// next assertion checks.
			controller.stopExecuting();
		});
		assertEquals(1, drawn.search(5).getBalance());
	}

	@Test
	public void startShowsStepZero() {
		input("10 5 15");
		end();
		Gui.run(() -> Gui.<JButton>field(frame.getControlView(), "beforeFirstStep").doClick());
		// The before-first-step button sets the step field to 0.
		assertEquals("0", stepField().getText());
	}

	@Test
	public void aNegativeStepGoesBeforeTheFirstStepAndKeepsTheHistory() {
		input("10 5 15");
		end();
		// A negative step empties the history view, but the full history comes back at the end.
		typeStep("-1");
		assertEquals(0, historyRows());
		end();
		assertEquals(operations(), historyRows());
	}

	@Test
	public void inputButtonsComeBackOnlyWhenTheLastAnimationIsOver() {
		input("3 2 1");
		end();
		// Speed 200 is marked in the code as the fastest setting.
		Gui.run(() -> Gui.<JSlider>field(frame.getControlView(), "speedChanger").setValue(200)); // fastest
		JButton insert = Gui.field(frame.getInputView(), "insertButton");
		AtomicBoolean enabledWhileDrawn = new AtomicBoolean();
		model.addObserver(new ModelObserver() {
			public void update(Observable o, Object arg) {
			}

			// Records a failure if the insert button is enabled while any operation other than the
			// two excepted types is being drawn.
			public void update(Observable o, AVLTreeOperation op) {
				// called after the main view has drawn op (3 and 6 are the step count and the history)
				if (op.getOperationType() != 3 && op.getOperationType() != 6 && insert.isEnabled())
					enabledWhileDrawn.set(true);
			}
		});
		for (String value : new String[] { "4", "5" }) {
			Gui.run(() -> {
				try {
					controller.addInsertOperation(value);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			// A run counts as over only when the insert button is enabled again and the model's
			// toExecute thread has finished.
			Gui.waitFor("the end of the run", () -> insert.isEnabled() && !Gui.<Thread>field(model, "toExecute").isAlive());
		}
		assertFalse(enabledWhileDrawn.get());
	}
}
