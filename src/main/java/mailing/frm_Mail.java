/*
 * Collects a sender address, a subject and a message in a small form and sends them as one
 * plain-text mail to a fixed recipient. The constructor lays out the grid and shows the window.
 * The send button leads through actionPerformed to eh_Send, which checks for a message text,
 * builds a MimeMessage on a session made from the system properties and sends it with Transport. A
 * failure keeps the form open and shows the error text; a successful send closes the form.
 */
package mailing;

import classes.Utilities;

import interfaces.if_Constants;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Formular für Fehlermeldungen und Supportanfragen an die Kontaktadresse (siehe frm_Info).
 * Versand über SMTP; Server und Port aus den Systemeigenschaften mail.smtp.host / mail.smtp.port.
 */
public class frm_Mail extends JFrame implements ActionListener, if_Constants {
	/**
	 * Fixed recipient, shown in the first field row and used as the TO address.
	 */
	static final String Cc_SupportAddress = "info@research-group.example";

	JTextField txtSender = new JTextField();
	JTextField txtSubject = new JTextField("Fehlermeldung/Supportanfrage");
	JTextArea txaMessage = new JTextArea(12, 40);
	JButton cmdSend = new JButton("Senden");

	public frm_Mail() {
		jbInit();
		setVisible(true);
	}

	private void jbInit() {
		setTitle("Fehlermeldung/Supportanfrage");
		// Closing disposes only this frame and leaves the application running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		GridBagLayout goGbLayout = new GridBagLayout();
		getContentPane().setLayout(goGbLayout);
		getContentPane().setBackground(Co_DefaultBkgColor);
		String[] laLabels = {"An:", "Ihre eMail-Adresse:", "Betreff:", "Nachricht:"};
		// Labels go in column 0, one per row from 0 to 3, matching the fields added to column 1
		// below.
		for (int i = 0; i < laLabels.length; i++) {
			JLabel lblLabel = new JLabel(laLabels[i]);
			lblLabel.setFont(Co_BoldFont);
			GridBagConstraints goGbConstraints = Utilities.makeGbc(0, i, 1, 1, 5, 5, 5, 5);
			goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
			goGbLayout.setConstraints(lblLabel, goGbConstraints);
			getContentPane().add(lblLabel);
		}
		JLabel lblRecipient = new JLabel(Cc_SupportAddress);
		lblRecipient.setFont(Co_StandardFont);
		JScrollPane scpMessage = new JScrollPane(txaMessage);
		txaMessage.setLineWrap(true);
		java.awt.Component[] laFields = {lblRecipient, txtSender, txtSubject, scpMessage};
		for (int i = 0; i < laFields.length; i++) {
			GridBagConstraints goGbConstraints = Utilities.makeGbc(1, i, 1, 1, 5, 5, 5, 5);
			goGbConstraints.weightx = 100;
			// Only the message area in row 3 takes extra height when the window grows.
			goGbConstraints.weighty = (i == 3) ? 100 : 0;
			goGbConstraints.fill = GridBagConstraints.BOTH;
			goGbLayout.setConstraints(laFields[i], goGbConstraints);
			getContentPane().add(laFields[i]);
		}
		cmdSend.setFont(Co_StandardFont);
		cmdSend.setActionCommand("cmdSend");
		cmdSend.addActionListener(this);
		// The button sits in row 4 under the fields, aligned right.
		GridBagConstraints goGbConstraints = Utilities.makeGbc(1, 4, 1, 1, 5, 5, 5, 5);
		goGbConstraints.anchor = GridBagConstraints.EAST;
		goGbLayout.setConstraints(cmdSend, goGbConstraints);
		getContentPane().add(cmdSend);
		setMinimumSize(new Dimension(500, 380));
		pack();
		setLocationRelativeTo(null);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase("cmdSend"))
			eh_Send();
	}

	private void eh_Send() {
		// A message of only whitespace counts as empty; nothing is sent and the form stays open.
		if (txaMessage.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(this, "Bitte geben Sie eine Nachricht ein.", "Fehlermeldung/Supportanfrage", JOptionPane.WARNING_MESSAGE);
			return;
		}
		try {
			// Each send builds a new session from the current system properties.
			Session loSession = Session.getInstance(System.getProperties());
			MimeMessage loMessage = new MimeMessage(loSession);
			// The sender field is parsed strictly; a malformed address throws AddressException,
			// which is a MessagingException, and ends in the error dialog.
			loMessage.setFrom(new InternetAddress(txtSender.getText().trim(), true));
			loMessage.setRecipient(Message.RecipientType.TO, new InternetAddress(Cc_SupportAddress));
			// Subject and body are encoded as UTF-8, so non-ASCII text such as umlauts is kept.
			loMessage.setSubject(txtSubject.getText(), "UTF-8");
			loMessage.setText(txaMessage.getText(), "UTF-8");
			// Runs on the thread that handles the button press, so the window waits until the
			// server answers or the send fails.
			Transport.send(loMessage);
		} catch (MessagingException ex) {
			// Returning here keeps the form and the typed text for another try.
			JOptionPane.showMessageDialog(this, "Die Nachricht konnte nicht gesendet werden:\n" + ex.getMessage(), "Fehlermeldung/Supportanfrage", JOptionPane.ERROR_MESSAGE);
			return;
		}
		JOptionPane.showMessageDialog(this, "Ihre Nachricht wurde gesendet.", "Fehlermeldung/Supportanfrage", JOptionPane.INFORMATION_MESSAGE);
		dispose();
	}
}
