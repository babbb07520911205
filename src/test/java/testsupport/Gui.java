package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import forms.frm_Main;

/**
 * Test helper: runs the program's main window under Xvfb and drives it as a user would, through
 * the action commands of its menu items, toolbar and control buttons, answering its dialogs.
 */
public final class Gui {
	private static frm_Main main;

	private Gui() {
	}

	/** The main window, created once as go2algo.main does (without the splash screen). */
	public static synchronized frm_Main main() {
		if (main == null) {
			main = onEdt(() -> {
				frm_Main frm = new frm_Main();
				frm.setSize(1024, 738);
				frm.setVisible(true);
				return frm;
			});
		}
		return main;
	}

	public static <T> T onEdt(Callable<T> work) {
		Object[] result = new Object[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result[0] = work.call();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void run(Runnable work) {
		onEdt(() -> {
			work.run();
			return null;
		});
	}

	/** Waits until the event queue has handled everything posted so far. */
	public static void flush() {
		run(() -> {
		});
	}

	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!holds(condition)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			sleep(20);
		}
		flush();
	}

	/** A run that does not exist yet (null) counts as not there. */
	private static boolean holds(BooleanSupplier condition) {
		try {
			return condition.getAsBoolean();
		} catch (NullPointerException e) {
			return false;
		}
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Clicks the button or menu item with this action command below root, later on the event thread (a dialog may block). */
	public static void press(Container root, String command) {
		AbstractButton button = onEdt(() -> find(root, command));
		if (button == null)
			throw new AssertionError("no button " + command);
		SwingUtilities.invokeLater(button::doClick);
		sleep(50);
	}

	/** Sends a control command to a window as its buttons do, whether or not the button is enabled now. */
	public static void command(java.awt.event.ActionListener window, String command) {
		SwingUtilities.invokeLater(() -> window.actionPerformed(new java.awt.event.ActionEvent(window, 0, command)));
		sleep(50);
	}

	/** Clicks a menu item of the main window by its action command and returns the active child. */
	public static JInternalFrame menu(String command) {
		press(main().getJMenuBar(), command);
		flush();
		return onEdt(() -> main().oDesk.getSelectedFrame());
	}

	private static AbstractButton find(Component c, String command) {
		if (c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand()))
			return (AbstractButton) c;
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children) {
			AbstractButton b = find(child, command);
			if (b != null)
				return b;
		}
		return null;
	}

	/** Waits for a dialog, answers it with the given option and returns its message. */
	public static String answer(int option) {
		JOptionPane[] pane = new JOptionPane[1];
		waitFor("a dialog", () -> (pane[0] = onEdt(Gui::showingPane)) != null);
		return onEdt(() -> {
			String message = String.valueOf(pane[0].getMessage());
			pane[0].setValue(option);
			return message;
		});
	}

	/** The dialog showing now, or null. */
	public static JOptionPane showingPane() {
		List<Component> all = new ArrayList<>();
		for (Window w : Window.getWindows())
			if (w.isShowing())
				collect(w, all);
		for (Component c : all)
			if (c instanceof JOptionPane && c.isShowing())
				return (JOptionPane) c;
		return null;
	}

	private static void collect(Component c, List<Component> all) {
		all.add(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				collect(child, all);
	}

	/** Asserts that no dialog comes up within a short while. */
	public static void noDialog() {
		sleep(300);
		JOptionPane pane = onEdt(Gui::showingPane);
		if (pane != null) {
			String message = String.valueOf(pane.getMessage());
			run(() -> pane.setValue(JOptionPane.CANCEL_OPTION));
			throw new AssertionError("unexpected dialog: " + message);
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Class<?> c = owner.getClass();
			while (true) {
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return (T) f.get(owner);
				} catch (NoSuchFieldException e) {
					c = c.getSuperclass();
					if (c == null)
						throw e;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Closes every child window, so each test starts on an empty desktop. */
	public static void closeAll() {
		for (JInternalFrame f : onEdt(() -> main().oDesk.getAllFrames())) {
			run(() -> {
				try {
					f.setClosed(true);
				} catch (Exception e) {
					f.dispose();
				}
			});
		}
		flush();
	}
}
