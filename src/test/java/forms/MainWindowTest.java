/*
 * Tests the main window: splash screen and start, menus and toolbar, opening and saving files,
 * full-screen mode, text printing and the support mail form. Most tests use the shared main window
 * from Gui.main(), and closeWindows() closes every window after each test. open() writes the given
 * content to a temporary file and returns its path. File tests load that path with
 * openFileDirectly and compare what the selected child window saves with what was loaded. Dialogs
 * and separate windows are found by polling Window.getWindows() until one of the expected type is
 * showing.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import avl.view.AVLFrame;
import classes.bo_TextPrinter;
import interfaces.ac_ChildFrm;
import jakarta.mail.internet.MimeMessage;
import mailing.frm_Mail;
import pathfinding.GFrame;
import pathfinding.MFrame;
import testsupport.Gui;

/** The main window: start, menu and toolbar, files, full screen, printing margin, support mail. */
public class MainWindowTest {

	@After
	public void closeWindows() {
		Gui.closeAll();
	}

	@Test
	public void startsWithSplashThenMainWindowWhoseMenuOpensEveryWindow() {
		frm_SplashScreen splash = new frm_SplashScreen("go2algo", "/images/img_go2algoLogo-small.gif", "Fuß");
		// showFor runs on its own thread, so this thread can watch the splash appear and then
		// close.
		Thread shower = new Thread(() -> splash.showFor(300));
		shower.start();
		Gui.waitFor("the splash screen", splash::isShowing);
		Gui.waitFor("the splash screen to close", () -> !splash.isDisplayable());
		frm_Main main = Gui.main();
		assertTrue(main.isShowing());
		assertEquals(3, main.getJMenuBar().getMenuCount());
		// The toolbar is read on the event thread; it must hold at least six components.
		assertTrue(Gui.onEdt(() -> Gui.<tlb_Main>field(main, "tlbMain").getComponentCount()) >= 6);
		Object[][] windows = { { "mniSearch", frm_Search.class }, { "mniSort", frm_Sort.class },
				{ "mniHash", frm_Hash.class }, { "mniBinTree", frm_BinTree.class }, { "mniBTree", frm_BTree.class },
				{ "mniAVLTree", AVLFrame.class }, { "mniGraph", GFrame.class }, { "mniMaze", MFrame.class },
				{ "mniInfo", frm_Info.class } };
		for (Object[] w : windows) {
			JInternalFrame frame = Gui.menu((String) w[0]);
			// Each menu item must open a window of exactly the listed class.
			assertSame(w[0] + "", w[1], frame.getClass());
		}
	}

	private static String open(String content) throws Exception {
		File file = File.createTempFile("open", ".g2o");
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file.getPath();
	}

	@Test
	public void opensAFileOfEveryHeaderAndReportsBadFiles() throws Exception {
		String[] contents = { "SUCHEN: 4 3 2 1 @ 2 @ ", "BINBAUM: 5 3 8", "BBAUM: 10 20", "SORTIEREN: 4 3 2 1",
				"HASHING: 3 22 @ 19 @ 15" };
		for (String content : contents) {
			String path = open(content + "\n");
			Gui.run(() -> Gui.main().openFileDirectly(path));
			ac_ChildFrm child = (ac_ChildFrm) Gui.onEdt(() -> Gui.main().oDesk.getSelectedFrame());
			// Saving a loaded file must give back the same header and values once runs of
			// whitespace are reduced to one space.
			assertEquals(content.trim(), child.saveData().trim().replaceAll("\\s+", " "));
		}
		String missing = new File("does-not-exist.g2o").getAbsolutePath();
		// Run later on the event thread, so this thread can answer the error dialog.
		SwingUtilities.invokeLater(() -> Gui.main().openFileDirectly(missing));
		assertEquals("Aus der angegebenen Datei konnte nicht gelesen werden!", Gui.answer(JOptionPane.OK_OPTION));
		String unknown = open("UNBEKANNT: 1 2 3");
		SwingUtilities.invokeLater(() -> Gui.main().openFileDirectly(unknown));
		assertEquals("Die angegebene Datei enthält einen ungültigen Dateikopf!", Gui.answer(JOptionPane.OK_OPTION));
	}

	@Test
	public void saveWritesTheFileChosenBySaveAs() throws Exception {
		String first = open("SORTIEREN: 4 3 2 1");
		Gui.run(() -> Gui.main().openFileDirectly(first));
		frm_Sort frm = (frm_Sort) Gui.onEdt(() -> Gui.main().oDesk.getSelectedFrame());
		// The .g2o suffix is added to a temporary path, so this file does not exist yet and
		// exists() becomes true only after the save.
		File second = new File(File.createTempFile("second", "").getPath() + ".g2o");
		Gui.press(Gui.main().getJMenuBar(), "mniSaveAs");
		JFileChooser[] chooser = new JFileChooser[1];
		// The file dialog opens asynchronously, so the test polls for a showing file chooser.
		Gui.waitFor("the file dialog", () -> (chooser[0] = Gui.onEdt(MainWindowTest::showingChooser)) != null);
		Gui.run(() -> {
			chooser[0].setSelectedFile(second);
			chooser[0].approveSelection();
		});
		Gui.waitFor("the saved file", second::exists);
		// Save As has to make the chosen file the window's path.
		assertEquals(second.getPath(), frm.getPath());
		Gui.run(() -> frm.txtEingabeliste.setText("9 8 7 6"));
		Gui.press(Gui.main().getJMenuBar(), "mniSave");
		Gui.waitFor("the second save", () -> read(second).contains("9 8 7 6"));
		// The file that was first opened must be left unchanged.
		assertEquals("SORTIEREN: 4 3 2 1", read(new File(first)).trim());
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Looks for a JFileChooser directly inside the content pane of a showing dialog, and returns
	 * null so the caller keeps polling until one appears.
	 */
	private static JFileChooser showingChooser() {
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof javax.swing.JDialog)
				for (java.awt.Component c : ((javax.swing.JDialog) w).getContentPane().getComponents())
					if (c instanceof JFileChooser)
						return (JFileChooser) c;
		return null;
	}

	@Test
	public void fullScreenShowsTheViewAndExitBringsItBack() {
		frm_Search frm = (frm_Search) Gui.menu("mniSearch");
		frm_FullScreen full = fullScreen(frm);
		// In full-screen mode the visual view is moved into the full-screen window and the main
		// window is hidden.
		assertSame(full.getContentPane(), frm.cntViewVisualSort.getParent());
		assertFalse(Gui.main().isShowing());
		Gui.run(() -> Gui.<JButton>field(full, "cmdExit").doClick());
		assertTrue(Gui.main().isShowing());
		assertFalse(full.isDisplayable());
		// Exit puts the view back into the search window and shows the main window again.
		assertSame(frm.getContentPane(), frm.cntViewVisualSort.getParent());
		assertTrue(frm.isVisible());
	}

	private static frm_FullScreen fullScreen(frm_Search frm) {
		Gui.run(() -> {
			// The search window is filled with input before full-screen mode is switched on.
			frm.txtEingabeliste.setText("4 3 2 1");
			frm.txtSuchliste.setText("2");
		});
		Gui.press(Gui.main().getContentPane(), "mniFullScreen");
		frm_FullScreen[] full = new frm_FullScreen[1];
		Gui.waitFor("the full-screen window", () -> {
			for (Window w : Window.getWindows())
				if (w instanceof frm_FullScreen && w.isShowing())
					full[0] = (frm_FullScreen) w;
			return full[0] != null;
		});
		return full[0];
	}

	@Test
	public void closingTheFullScreenWindowWorksLikeExit() {
		frm_Search frm = (frm_Search) Gui.menu("mniSearch");
		frm_FullScreen full = fullScreen(frm);
		// Closing the window by its close event must restore the view just as the exit button
		// does.
		Gui.run(() -> full.dispatchEvent(new WindowEvent(full, WindowEvent.WINDOW_CLOSING)));
		assertTrue(Gui.main().isShowing());
		assertFalse(full.isDisplayable());
		assertSame(frm.getContentPane(), frm.cntViewVisualSort.getParent());
	}

	@Test
	public void printedSourceTextStartsAtTheMargin() {
		PageFormat pf = new PageFormat();
		Paper paper = new Paper();
		// The printable area starts 100 points from the left edge of the paper.
		paper.setImageableArea(100, 50, 300, 500);
		pf.setPaper(paper);
		JTextArea text = new JTextArea("Code:\nWWWWWW");
		BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 600, 800);
		g.setColor(Color.black);
		// The text is printed with page index 1 onto a white image.
		new bo_TextPrinter(text, pf).print(g, pf, 1);
		int left = 600;
		for (int x = 0; x < 600; x++)
			for (int y = 0; y < 800; y++)
				if (page.getRGB(x, y) != Color.white.getRGB())
					left = Math.min(left, x);
		// The leftmost non-white pixel has to lie within 10 points of the left margin.
		assertTrue("text starts at " + left, left >= 100 && left < 110);
	}

	@Test
	public void supportMailReachesTheServerAndAnEmptyMessageIsRefused() throws Exception {
		GreenMail server = new GreenMail(ServerSetupTest.SMTP);
		server.start();
		// Mail is sent to the local GreenMail server on its test SMTP port.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
		try {
			Gui.press(Gui.main().getContentPane(), "mniMail");
			frm_Mail[] mail = new frm_Mail[1];
			Gui.waitFor("the mail window", () -> {
				for (Window w : Window.getWindows())
					if (w instanceof frm_Mail && w.isShowing())
						mail[0] = (frm_Mail) w;
				return mail[0] != null;
			});
			Gui.press(mail[0], "cmdSend");
			// Sending with empty fields is refused with a message, and nothing reaches the server.
			assertTrue(Gui.answer(JOptionPane.OK_OPTION).contains("Nachricht ein"));
			assertEquals(0, server.getReceivedMessages().length);
			Gui.run(() -> {
				Gui.<javax.swing.JTextField>field(mail[0], "txtSender").setText("nutzer@example.org");
				Gui.<JTextArea>field(mail[0], "txaMessage").setText("Der Heap Sort hält an.");
			});
			Gui.press(mail[0], "cmdSend");
			String answer = Gui.answer(JOptionPane.OK_OPTION);
			assertTrue(answer, answer.contains("gesendet"));
			MimeMessage[] received = server.getReceivedMessages();
			// After a sender and a message are filled in, exactly one mail arrives at the fixed
			// support address and contains the message text.
			assertEquals(1, received.length);
			assertEquals("info@research-group.example", received[0].getAllRecipients()[0].toString());
			assertTrue(((String) received[0].getContent()).contains("Der Heap Sort hält an."));
			Gui.waitFor("the mail window to close", () -> !mail[0].isDisplayable());
			assertNotNull(received[0].getSubject());
		} finally {
			// The server is stopped even if an assertion fails.
			server.stop();
		}
	}
}
