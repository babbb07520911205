/*
 * Shows a borderless window with a title, an image loaded from the class path and a footer,
 * centred on the screen, then removes it after a given time. The constructor builds and sizes the
 * content; showFor must then be called to display the window, and it disposes the window when the
 * time is up.
 */
package forms;

import interfaces.if_Constants;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * Startbild: rahmenloses Fenster in der Bildschirmmitte mit Logo, Titel und Fußzeile.
 */
public class frm_SplashScreen extends JWindow implements if_Constants {

	public frm_SplashScreen(String tcTitle, String tcImagePath, String tcFooter) {
		JPanel cntContent = new JPanel(new BorderLayout(10, 10));
		cntContent.setBackground(Co_DefaultBkgColor);
		cntContent.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.black),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		JLabel lblTitle = new JLabel(tcTitle, SwingConstants.CENTER);
		lblTitle.setFont(Co_UndertitleBoldFont);
		// The path is resolved relative to this class, so a path starting with '/' is looked up
		// from the class-path root.
		JLabel lblImage = new JLabel(new ImageIcon(frm_SplashScreen.class.getResource(tcImagePath)));
		JLabel lblFooter = new JLabel(tcFooter, SwingConstants.CENTER);
		lblFooter.setFont(Co_SmallerStandardFont);
		cntContent.add(lblTitle, BorderLayout.NORTH);
		cntContent.add(lblImage, BorderLayout.CENTER);
		cntContent.add(lblFooter, BorderLayout.SOUTH);
		setContentPane(cntContent);
		pack();
		// pack gives the window its size first; passing null then centres it on the screen.
		setLocationRelativeTo(null);
	}

	/**
	 * Zeigt das Startbild für tnMillis Millisekunden und schließt es dann.
	 */
	public void showFor(int tnMillis) {
		setVisible(true);
		try {
			// Blocks the calling thread for the whole display time; on interruption the flag is
			// restored and the window closes early.
			Thread.sleep(tnMillis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		setVisible(false);
		dispose();
	}
}
