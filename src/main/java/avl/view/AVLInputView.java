/*
 * Collects user input for the tree and passes it to the controller. The panel has two layouts
 * built from the same components. The input layout shows the editable input list with Random and
 * Reset, and disables single insert and delete. The execution layout replaces the list with a
 * read-only history line and enables single insert and delete. All four buttons report to
 * actionPerformed, which branches on the event source: single inserts and deletes go to the
 * controller and are logged as +n or -n, Random appends up to five new values from 1 to 99 to the
 * input list, and Reset, after confirmation, resets the model and clears every field.
 */
package avl.view;

import avl.controller.AVLController;
import avl.model.exceptions.InputException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

/**
 *          Diese View erlaubt das Einlesen der Eingabe.
 * 
 */
public class AVLInputView extends JPanel implements ActionListener {

	/**
	 * Button um die Knoten zufaellig zu generieren.
	 */
	private JButton randomButton;

	/**
	 * Button um mittels Darstellungsweise 2 Knoten einzufuegen.
	 */
	private JButton insertButton;

	/**
	 * Button um mittels Darstellungsweise 2 Knoten zu loeschen.
	 */
	private JButton deleteButton;

	/**
	 * Button, um den Baum zurueckzusetzen
	 */
	private JButton resetButton;

	/**
	 * Textfeld fuer Darstellungsweise 2 einzufuegende Knoten.
	 */
	private JTextField insertTextField;

	/**
	 * Textfeld fuer Darstellungsweise 2 zu loeschende Knoten.
	 */
	private JTextField deleteTextField;

	/**
	 * Textfeld, in welches die Knoten geschrieben werden
	 */
	private JTextField inputTextField;

	/**
	 * JLabel, welches das Einlesen von Knoten fuer Darstellungsweise 2
	 * kennzeichnet.
	 */
	private JLabel insertDeleteLabel;

	/**
	 * Label fuer die Eingabe
	 */
	private JLabel inputLabel;

	/**
	 * JScrollPane, in dem die Historie gezeigt wird.
	 */
	private JScrollPane historyPane;

	/**
	 * Label, welches die Historie beschreibt
	 */
	private JLabel historyLabel;

	/**
	 * Textfeld, welches die Historie in Darstellungsweise 2 zeigt.
	 */
	private JTextField historyTextField;

	/**
	 * Zugehoeriger Controller.
	 */
	private AVLController controller;

	/**
	 * Loader der View.
	 * 
	 * @param controller
	 *            Zugehoeriger Controller
	 */
	public AVLInputView(AVLController controller) {
		super();
		this.controller = controller;
		// Unlike the other views, this one hands itself to the controller here rather than in
		// AVLFrame.
		this.controller.setAVLInputView(this);
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		initComponents();
	}

	/**
	 * Initialisiert alle Elemente der View.
	 */
	private void initComponents() {
		randomButton = new JButton("Random");
		randomButton.setToolTipText("Werte zuf\u00e4llig generieren");
		insertButton = new JButton("Hinzuf\u00fcgen");
		insertButton.setToolTipText("Einzelnen Knoten einf\u00fcgen");
		deleteButton = new JButton("L\u00f6schen");
		deleteButton.setToolTipText("Einzelnen Knoten l\u00f6schen");
		resetButton = new JButton("Reset");
		resetButton.setToolTipText("Baum zur\u00fccksetzen");

		historyLabel = new JLabel("Input-History:");
		historyPane = new JScrollPane();
		historyTextField = new JTextField();

		insertTextField = new JTextField();
		deleteTextField = new JTextField();

		inputTextField = new JTextField(30);
		inputTextField.setToolTipText("Liste der einzuf\u00fcgenden/zul\u00f6schenden Knoten manuell bearbeiten");

		insertDeleteLabel = new JLabel("Knoten:");
		inputLabel = new JLabel("Eingabeliste:");

		// Listeners are added once here rather than in the layout methods, which can run many
		// times and would otherwise register this view again on each call, so actionPerformed
		// would fire repeatedly per click.
		addListenerToButtons();

		setInputLayout();
	}

	/**
	 * Die View wird auf die Eingabendarstellung eingestellt.
	 */
	public void setInputLayout() {

		// Both layout methods start from an empty panel and a fresh GridBagLayout, so switching
		// drops what only the other layout shows: the history line when returning here, and the
		// input list and Random button when going to the execution layout.
		removeAll();

		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);

		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(15, 20, 5, 5);
		c.gridx = 0;
		c.gridy = 0;
		inputLabel.setHorizontalAlignment(JLabel.RIGHT);
		add(inputLabel, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(15, 20, 5, 100);
		c.weightx = 0.0;
		// The input list spans columns 1 and 2; gridwidth goes back to 1 for the Random button.
		c.gridwidth = 2;
		c.gridx = 1;
		c.gridy = 0;
		add(inputTextField, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		c.gridwidth = 1;
		c.insets = new Insets(15, 0, 0, 0);
		c.gridx = 3;
		c.gridy = 0;
		add(randomButton, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 20, 5, 5);
		c.weightx = 0.0;
		c.gridx = 0;
		c.gridy = 1;
		insertDeleteLabel.setHorizontalAlignment(JLabel.RIGHT);
		add(insertDeleteLabel, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 0.1;
		c.gridx = 1;
		c.gridy = 1;
		insertTextField.setMinimumSize(new Dimension(50, 20));
		insertTextField.setPreferredSize(new Dimension(50, 20));
		// In this layout the single insert and delete fields and buttons are shown but disabled;
		// the execution layout enables them.
		insertTextField.setEnabled(false);
		add(insertTextField, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 0, 5, 100);
		c.weightx = 0.5;
		c.gridx = 2;
		c.gridy = 1;
		insertButton.setEnabled(false);
		add(insertButton, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 20, 15, 5);
		c.weightx = 0.1;
		c.gridx = 1;
		c.gridy = 2;
		deleteTextField.setMinimumSize(new Dimension(50, 20));
		deleteTextField.setPreferredSize(new Dimension(50, 20));
		deleteTextField.setEnabled(false);
		add(deleteTextField, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 0, 15, 100);
		c.weightx = 0.5;
		c.gridx = 2;
		c.gridy = 2;
		deleteButton.setEnabled(false);
		add(deleteButton, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		c.gridwidth = 1;
		c.insets = new Insets(0, 0, 15, 0);
		c.gridx = 3;
		c.gridy = 2;
		add(resetButton, c);

		// validate and repaint make a panel that is already on screen lay out and draw the newly
		// added components.
		this.validate();
		this.repaint();

	}

	/**
	 * Die View wird auf die Ausfuehrungsdarstellung eingestellt.
	 */
	public void setExecutionLayout() {

		removeAll();

		final GridBagLayout layout = new GridBagLayout();
		setLayout(layout);

		final GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.insets = new Insets(5, 20, 5, 5);
		c.gridy = 0;
		// ipady 20 adds height to the history row. The history pane inherits it too, and it is
		// reset to 0 further down.
		c.ipady = 20;
		historyLabel.setPreferredSize(new Dimension(60, 40));
		add(historyLabel, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 1;
		c.gridy = 0;
		c.gridwidth = 3;
		// The history line is read-only and only grows, so its pane always shows a horizontal
		// scroll bar.
		historyTextField.setEditable(false);
		historyPane.setViewportView(historyTextField);
		historyPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		add(historyPane, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 20, 5, 5);
		c.ipady = 0;
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		insertDeleteLabel.setHorizontalAlignment(JLabel.RIGHT);
		add(insertDeleteLabel, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 0.1;
		c.gridx = 1;
		c.gridy = 1;
		insertTextField.setMinimumSize(new Dimension(50, 20));
		insertTextField.setPreferredSize(new Dimension(50, 20));
		insertTextField.setEnabled(true);
		add(insertTextField, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 0, 5, 5);
		c.weightx = 0.9;
		c.gridx = 2;
		c.gridy = 1;
		insertButton.setEnabled(true);
		add(insertButton, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 20, 5, 5);
		c.weightx = 0.1;
		c.gridx = 1;
		c.gridy = 2;
		deleteTextField.setMinimumSize(new Dimension(50, 20));
		deleteTextField.setPreferredSize(new Dimension(50, 20));
		deleteTextField.setEnabled(true);
		add(deleteTextField, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(5, 0, 5, 5);
		c.weightx = 0.9;
		c.gridx = 2;
		c.gridy = 2;
		deleteButton.setEnabled(true);
		add(deleteButton, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.EAST;
		c.gridwidth = 1;
		c.insets = new Insets(0, 0, 0, 0);
		c.gridx = 3;
		c.gridy = 2;
		add(resetButton, c);

		this.validate();
		this.repaint();

	}

	@Override
	public void actionPerformed(ActionEvent event) {
		if (event.getSource().equals(insertButton)) {
			try {
				// The controller parses the text, and only a positive result is appended to the
				// history as +n. The field is cleared after any normal return but kept when
				// InputException is thrown, so faulty text stays for correction.
				int value = controller.addInsertOperation(insertTextField.getText());
				insertTextField.setText("");

				if (value > 0) {
					historyTextField.setText(historyTextField.getText() + " +" + value);
				}
			} catch (InputException ie) {
				JOptionPane.showMessageDialog(getParent(), ie.getMessage(), "Eingabefehler", JOptionPane.ERROR_MESSAGE);
			}
		} else if (event.getSource().equals(deleteButton)) {
			try {
				// Same flow as insert; a positive result is recorded as -n.
				int value = controller.addDeleteOperation(deleteTextField.getText());
				deleteTextField.setText("");

				if (value > 0) {
					historyTextField.setText(historyTextField.getText() + " -" + value);
				}
			} catch (InputException ie) {
				JOptionPane.showMessageDialog(getParent(), ie.getMessage(), "Eingabefehler", JOptionPane.ERROR_MESSAGE);
			}
		} else if (event.getSource().equals(randomButton)) {

			Random rand = new Random();
			int value;
			int index = 0;
			String toConcat = "";

			// Trimming first keeps outer spaces from adding empty pieces to the splits below.
			inputTextField.setText(inputTextField.getText().trim());

			try {
				// If the controller rejects the current list, InputException skips generation and
				// its message is shown in a dialog.
				controller.checkInputList(inputTextField.getText());
				// At most five values are added, and the list is kept at 30 entries: with 27
				// entries, 30-27=3 are generated, and with 10 entries, min(5, 20)=5. An empty
				// field still splits into one piece, so toGenerate is min(5, 29)=5. With 30 or
				// more entries it is 0 or less and the loop does not run.
				int toGenerate = Math.min(5, 30 - inputTextField.getText().split(" ").length);

				while (index < toGenerate) {
					// nextInt(99) yields 0 to 98, so values range from 1 to 99.
					value = rand.nextInt(99) + 1;

					boolean duplicate = false;

					// Pruefen, ob der Wert bereits im Eingabetextfeld steht
					if (inputTextField.getText().length() > 0) {
						String[] array = inputTextField.getText().split(" ");
						for (String s : array) {
							if (!s.equals("") && Integer.parseInt(s) == value) {
								duplicate = true;
								break;
							}
						}
					}
					// Falls kein Duplikat gefunden wurde, wird der Wert
					// angehangen
					if (!duplicate) {
						// index counts only accepted values, so a rejected duplicate is redrawn
						// rather than reducing the number added.
						index++;
						// A separating space is needed only when the field already holds text.
						if (inputTextField.getText().length() > 0) {
							toConcat = " " + value;
						} else {
							toConcat = "" + value;
						}
						inputTextField.setText(inputTextField.getText() + toConcat);
					}
				}
			} catch (InputException e) {
				JOptionPane.showMessageDialog(getParent(), e.getMessage(), "Maximale Anzahl erreicht",
						JOptionPane.ERROR_MESSAGE);
			}
		} else if (event.getSource().equals(resetButton)) {
			int choice = JOptionPane.showConfirmDialog(getParent(), "Baum wirklich zur\u00fccksetzen?", "",
					JOptionPane.YES_NO_OPTION);
			// Only Yes resets; No or closing the dialog leaves the tree and the fields as they
			// are.
			if (choice == JOptionPane.YES_OPTION) {
				controller.resetModel();
				inputTextField.setText("");
				insertTextField.setText("");
				deleteTextField.setText("");
				historyTextField.setText("");
				inputTextField.setEditable(true);
			}
		}
	}

	/**
	 * De- bzw. Aktiviert die Text- und Button fuer die Knoten-Insert/Delete
	 * 
	 * @param insert
	 *            True zum Aktivieren
	 * @param delete
	 *            True zum Aktivieren
	 */
	public void changeButtonState(boolean insert, boolean delete) {
		// Each text field is toggled together with its button, so a field cannot be typed into
		// while its button is off.
		insertTextField.setEnabled(insert);
		insertButton.setEnabled(insert);
		deleteTextField.setEnabled(delete);
		deleteButton.setEnabled(delete);
	}

	/**
	 * Setze die Eingabezeile auf die uebergebene Einstellung.
	 * 
	 * @param edit
	 *            True zum Aktivieren False zum de-Aktivieren.
	 */
	public void setInputTextFieldEditable(boolean edit) {
		inputTextField.setEditable(edit);
	}

	/**
	 * Setzt den Inhalt der Eingabezeile auf uebergebenen Wert.
	 * 
	 * @param input
	 *            String des Inhalts
	 */
	public void setInputTextFieldText(String input) {
		inputTextField.setText(input);
	}

	/**
	 * Getter fuer den aktuellen Text des InputTextfields
	 * 
	 * @return Aktuell gespeicherter String
	 */
	public String getInputTextFieldText() {
		return inputTextField.getText();
	}

	/**
	 * Setzt den Inhalt der Historie auf uebergebenen Wert.
	 * 
	 * @param text
	 *            String des Inhalts
	 */
	public void setHistoryTextFieldText(String text) {
		historyTextField.setText(text);
	}

	/**
	 * Fuegt Listener zu den Button hinzu
	 */
	private void addListenerToButtons() {
		// All four buttons share this view as listener; actionPerformed tells them apart by event
		// source.
		randomButton.addActionListener(this);
		insertButton.addActionListener(this);
		deleteButton.addActionListener(this);
		resetButton.addActionListener(this);
	}

}
