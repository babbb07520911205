/*
 * Input panel for a graph run, holding start and end node fields of at most two digits, checkboxes
 * for directed edges and automatic weights, and a reset button in a two-row GridBagLayout. The
 * constructor builds and lays out the widgets and registers this panel as their action and key
 * listener. User input is reported to one GInputListener set through setListener, while the setter
 * methods push values from the owner back into the fields and checkboxes. The directed state is
 * held in isClicked and flipped on every click, so setting that box from code has to go through
 * directedCheckBoxSelected to keep both in step.
 */
package pathfinding.views;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pathfinding.listeners.GInputListener;

@SuppressWarnings("serial")
public class GInputView extends JPanel implements ActionListener, KeyListener {

	/**
	 * Null until setListener; actionPerformed ignores events while it is null.
	 */
	private GInputListener listener;

	//Views
	private JButton resetButton;

	private JTextField startNodeField;
	private JTextField endNodeField;

	private JCheckBox directedCheckBox;
	private JCheckBox autoWeightModeCheckBox;

	private JLabel startNodeLabel;
	private JLabel endNodeLabel;
	private JLabel directedLabel;
	private JLabel autoWeightModeLabel;

	/**
	 * Directed state reported to the listener; it is flipped on each directed-box action rather
	 * than read from the box, so it matches the box only while every change made from code goes
	 * through directedCheckBoxSelected.
	 */
	private boolean isClicked;

	public GInputView() {
		initComponents();
	}

	public void setListener(GInputListener listener) {
		this.listener = listener;
	}

	private void initComponents() {
		isClicked = false;

		startNodeField = new JTextField(2);
		startNodeLabel = new JLabel("Startknoten:");
		endNodeField = new JTextField(2);
		endNodeLabel = new JLabel("Zielknoten:");
		autoWeightModeCheckBox = new JCheckBox();
		autoWeightModeLabel = new JLabel("Automatische Gewichte:");
		directedCheckBox = new JCheckBox();
		directedLabel = new JLabel("Gerichtet:");
		resetButton = new JButton();
		resetButton.setText("Reset");

		setInputLayout();

		resetButton.addActionListener(this);
		// Both node fields share keyReleased, which tells them apart by comparing the event source
		// with each field.
		startNodeField.addKeyListener(this);
		endNodeField.addKeyListener(this);
		directedCheckBox.addActionListener(this);
		autoWeightModeCheckBox.addActionListener(this);

	}

	public void setInputLayout() {
		GridBagLayout layout = new GridBagLayout();
		this.setLayout(layout);
		// Two rows: labels go in columns 0 and 2, fields and checkboxes in columns 1 and 3, and
		// reset in column 4 of the second row; column 0 gets weight 2, so it takes a larger share
		// of extra width.
		GridBagConstraints c = new GridBagConstraints();
		//Für die Startknoten Eingabe
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 2;
		c.gridx = 0;
		c.gridy = 0;
		// The first row gets a top inset of 10; the second row uses a bottom inset of 10 instead.
		c.insets = new Insets(10, 0, 0, 0);
		startNodeLabel.setHorizontalAlignment(JTextField.RIGHT);
		this.add(startNodeLabel, c);

		c.fill = GridBagConstraints.NONE;
		// Anchor WEST is never reset afterwards, so every later component in this method keeps it.
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.gridx = 1;
		c.gridy = 0;
		c.insets = new Insets(10, 5, 0, 0);
		// Minimum and preferred size are pinned to 10 by 20 pixels; with fill NONE the field stays
		// at that preferred size.
		startNodeField.setMinimumSize(new Dimension(10, 20));
		startNodeField.setPreferredSize(new Dimension(10, 20));
		this.add(startNodeField, c);
		//Für die Endknoten Eingabe

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 2;
		c.gridx = 0;
		c.gridy = 1;
		c.insets = new Insets(7, 0, 10, 0);
		endNodeLabel.setHorizontalAlignment(JTextField.RIGHT);
		this.add(endNodeLabel, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.gridx = 1;
		c.gridy = 1;
		c.insets = new Insets(7, 5, 10, 0);
		endNodeField.setMinimumSize(new Dimension(10, 20));
		endNodeField.setPreferredSize(new Dimension(10, 20));
		this.add(endNodeField, c);

		//Der Reset Button
		c.fill = GridBagConstraints.HORIZONTAL;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		// No insets are set for the reset button, so it inherits (7, 5, 10, 0) from the end field
		// added just before it.
		c.weightx = 1;
		c.gridx = 4;
		c.gridy = 1;
		this.add(resetButton, c);

		//Für die Auswahl gerichtet / ungerichtet.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 2;
		c.gridy = 1;
		c.insets = new Insets(7, 0, 10, 0);
		directedLabel.setHorizontalAlignment(JTextField.RIGHT);
		this.add(directedLabel, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.gridx = 3;
		c.gridy = 1;
		c.insets = new Insets(7, 5, 10, 0);
		directedCheckBox.setMinimumSize(new Dimension(10, 20));
		directedCheckBox.setPreferredSize(new Dimension(10, 20));
		this.add(directedCheckBox, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 2;
		c.gridy = 0;
		c.insets = new Insets(7, 0, 10, 0);
		autoWeightModeLabel.setHorizontalAlignment(JTextField.RIGHT);
		this.add(autoWeightModeLabel, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.gridx = 3;
		c.gridy = 0;
		c.insets = new Insets(7, 5, 10, 0);
		autoWeightModeCheckBox.setMinimumSize(new Dimension(10, 20));
		autoWeightModeCheckBox.setPreferredSize(new Dimension(10, 20));
		this.add(autoWeightModeCheckBox, c);

	}

	//Setzt die Eingabe fuer den aktuellen Startknoten.
	public void setStartFieldValue(String s) {
		startNodeField.setText(s);
	}

	//Setzt die Eingabe fuer den aktuellen Zielknoten.
	public void setEndFieldValue(String s) {
		endNodeField.setText(s);
	}

	public void enableAutoModeCheckBox(boolean enabled) {
		autoWeightModeCheckBox.setEnabled(enabled);
	}

	public void directedCheckBoxSelected(boolean checked) {
		// Keeps the stored state in step with the box, as a click would.
		directedCheckBox.setSelected(checked);
		isClicked = checked;
	}

	public void autoModeCheckBoxSelected(boolean checked) {
		// There is no stored copy for this box because actionPerformed reads isSelected directly;
		// setSelected fires no action event, so the listener is not told.
		autoWeightModeCheckBox.setSelected(checked);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (listener == null)
			return;
		if (e.getSource().equals(resetButton))
			listener.resetButtonPressed();
		else if (e.getSource().equals(directedCheckBox)) {
			// Toggles the stored state: the first click reports true, the next false, and so on,
			// regardless of the box's own selection.
			if (!isClicked) {
				isClicked = true;
				listener.checkDirected(isClicked);
			} else {
				isClicked = false;
				listener.checkDirected(isClicked);
			}
		} else if (e.getSource().equals(autoWeightModeCheckBox)) {
			listener.checkAutoWeightMode(autoWeightModeCheckBox.isSelected());
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Only the two node fields register this key listener, so the cast holds.
		JTextField field = (JTextField) e.getSource();
		String text = field.getText();
		// Truncation happens before digits are filtered, so "1a2" becomes "1a" and then "1"; at
		// most two digits survive, which keeps the value in 0 to 99 so Integer.valueOf cannot
		// overflow.
		if (text.length() > 2)
			text = text.substring(0, 2);
		//Textfield darf keine Buchstaben und Sonderzeichen erhalten
		text = text.replaceAll("\\D+", "");
		field.setText(text);
		// Leading zeros vanish in the parse, so "07" reports 7; an emptied field reports -1 to
		// whichever listener method matches the field.
		if (text.length() > 0) {
			if (field.equals(startNodeField)) {
				listener.startChanged(Integer.valueOf(text));
			} else if (field.equals(endNodeField)) {
				listener.endChanged(Integer.valueOf(text));
			}
		} else {
			if (field.equals(startNodeField))
				listener.startChanged(-1);
			else if (field.equals(endNodeField))
				listener.endChanged(-1);
		}

	}
}
