/*
 * Playback toolbar with six navigation buttons, a step field with a total-steps label, a speed
 * slider and an algorithm combo box, all in one GridBagLayout row. The constructor builds and lays
 * out every widget and registers this panel as their action, change and key listener. All user
 * input therefore funnels through actionPerformed, stateChanged and keyReleased into the single
 * GControllerListener given to setListener. State flows the other way through the setters and
 * enable methods, which mirror the current step, the total and the allowed actions. Button, combo
 * box and slider events that arrive before setListener are dropped.
 */
package pathfinding.views;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pathfinding.listeners.GControllerListener;

@SuppressWarnings("serial")
public class GControlView extends JPanel implements ActionListener, ChangeListener, KeyListener {

	/**
	 * Receives every callback; it is null until setListener, and actionPerformed and stateChanged
	 * return early while it is null.
	 */
	private GControllerListener listener;
	/**
	 * Entries for the combo box, in constructor order; the selected string is passed back
	 * unchanged in algorithmChanged.
	 */
	private String[] algorithms;

	//Views
	private JLabel gotoStepLbl;
	private JTextField gotoStepField;
	private JLabel numberOfStepsLbl;
	private JButton playBtn;
	private JButton stopBtn;
	private JButton previousStepBtn;
	private JButton nextStepBtn;
	private JButton jmpToStartBtn;
	private JButton jmpToEndBtn;
	private JSlider speedChangeSld;
	private JComboBox<String> algSelectionBox;

	public GControlView(String[] algorithms) {
		this.algorithms = algorithms;
		// Runs after the array is stored because the combo box is built from it.
		initComponents();
	}

	public void setListener(GControllerListener c) {
		listener = c;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (listener == null)
			return;
		// Dispatches by comparing the event source with each stored widget; only the six buttons
		// and the combo box lead to callbacks, while typed step numbers reach the listener through
		// keyReleased.
		if (e.getSource().equals(playBtn))
			listener.play();
		else if (e.getSource().equals(stopBtn))
			listener.stop();
		else if (e.getSource().equals(previousStepBtn))
			listener.previousStep();
		else if (e.getSource().equals(nextStepBtn))
			listener.nextStep();
		else if (e.getSource().equals(jmpToStartBtn))
			listener.jmpToStart();
		else if (e.getSource().equals(jmpToEndBtn))
			listener.jmpToEnd();
		else if (e.getSource().equals(algSelectionBox))
			listener.algorithmChanged((String) algSelectionBox.getSelectedItem());
	}

	public void stateChanged(ChangeEvent e) {
		if (listener == null)
			return;

		// The slider value is mirrored inside its range before it is sent: with the initial range
		// 5 to 30, value 15 gives 30 + 5 - 15 = 20 and the rightmost value 30 gives 5, so moving
		// the knob right lowers the reported number.
		if (e.getSource().equals(speedChangeSld))
			listener.speedChanged(speedChangeSld.getMaximum() + speedChangeSld.getMinimum() - (speedChangeSld.getValue()));
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// The cast holds because this key listener is attached only to gotoStepField.
		JTextField field = (JTextField) e.getSource();
		String text = field.getText();
		//Textfield darf keine Buchstaben und Sonderzeichen erhalten
		text = text.replaceAll("\\D+", "");
		// The field is rewritten with the filtered text, so typing "1a2" leaves "12" visible and
		// reports 12.
		field.setText(text);
		// An empty field is reported as -1; any remaining digits are reported as a non-negative
		// step.
		if (text.length() > 0) {
			int step;
			try {
				// Only an overlong digit string can fail here, e.g. "99999999999" exceeds int and
				// is reported as Integer.MAX_VALUE instead of throwing.
				step = Integer.parseInt(text);
			} catch (NumberFormatException ex) {
				step = Integer.MAX_VALUE;
			}
			listener.stepChanged(step);
		} else
			listener.stepChanged(-1);
	}

	/**
	 * The value is set last so it is clamped into the new range; each change passes through the
	 * slider model and can fire stateChanged, which forwards the mirrored value to a set listener.
	 */
	public void setSlider(int min, int max, int value) {
		speedChangeSld.setMinimum(min);
		speedChangeSld.setMaximum(max);
		speedChangeSld.setValue(value);
	}

	public void setStepField(int step) {
		gotoStepField.setText(String.valueOf(step));
	}

	public void setTotalSteps(int totalSteps) {
		// Shows e.g. " von 12" beside the step field; resetTotalSteps blanks it again.
		numberOfStepsLbl.setText(new StringBuilder(" von ").append(totalSteps).toString());
	}
	
	public void resetTotalSteps() {
		numberOfStepsLbl.setText("");
	}

	/*
	 * Alle Setter-Methoden für die Kontroll-Buttons.
	 */

	public void enablePlayBtn(boolean enabled) {
		playBtn.setEnabled(enabled);
	}

	public void enableStopBtn(boolean enabled) {
		stopBtn.setEnabled(enabled);
	}

	public void enablePreviousStepBtn(boolean enabled) {
		previousStepBtn.setEnabled(enabled);
	}

	public void enableNextStepBtn(boolean enabled) {
		nextStepBtn.setEnabled(enabled);
	}

	public void enableJmpToStartBtn(boolean enabled) {
		jmpToStartBtn.setEnabled(enabled);
	}

	public void enableJmpToEndBtn(boolean enabled) {
		jmpToEndBtn.setEnabled(enabled);
	}

	public void enableStepField(boolean enabled) {
		gotoStepField.setEnabled(enabled);
	}

	/*
	 * Initialisiert alle benötigten Komponenten für die UI.
	 */
	private void initComponents() {
		//Versorgt die einzelnen Navigationsbuttons mit den benötigten Icons.
		ImageIcon imgPause = new ImageIcon(GControlView.class.getResource("/images/img_pause1.png"));
		// Every icon is loaded from /images at the classpath root, so those images must be
		// packaged alongside the classes.
		ImageIcon imgStep = new ImageIcon(GControlView.class.getResource("/images/img_step1.png"));
		ImageIcon imgGoEnd = new ImageIcon(GControlView.class.getResource("/images/img_GoEnd1.png"));
		ImageIcon imgGoBegin = new ImageIcon(GControlView.class.getResource("/images/img_GoBegin1.png"));
		ImageIcon imgPlay = new ImageIcon(GControlView.class.getResource("/images/img_play1.png"));
		ImageIcon imgBack = new ImageIcon(GControlView.class.getResource("/images/img_back1.png"));

		//Erzeugt alle Komponenten und Action Listener.
		gotoStepLbl = new JLabel(" Schritt");
		numberOfStepsLbl = new JLabel();
		// Starts at "0" with three columns and is disabled just below until enableStepField(true)
		// is called.
		gotoStepField = new JTextField("0", 3);
		gotoStepField.setToolTipText("Zu bestimmten Schritt springen");
		enableStepField(false);

		playBtn = new JButton(imgPlay);
		playBtn.setToolTipText("Sequenzielle Ausführung starten");
		stopBtn = new JButton(imgPause);
		stopBtn.setToolTipText("Sequenzielle Ausführung pausieren");
		previousStepBtn = new JButton(imgBack);
		previousStepBtn.setToolTipText("Schritt zurück");
		nextStepBtn = new JButton(imgStep);
		nextStepBtn.setToolTipText("Schritt vorwärts");
		jmpToStartBtn = new JButton(imgGoBegin);
		jmpToStartBtn.setToolTipText("Zurück zum ersten Schritt");
		jmpToEndBtn = new JButton(imgGoEnd);
		jmpToEndBtn.setToolTipText("Zum Ende der Ausführung");

		/*
		 * Slider für die Ausführungsgeschwindigkeit.
		 * Wertebereich kann verändert werden.
		 */
		speedChangeSld = new JSlider(0, 5, 30, 15);
		// The slider built above is horizontal (orientation 0), with range 5 to 30 and a start
		// value of 15; setSlider can replace all three.
		speedChangeSld.setMajorTickSpacing(10);
		speedChangeSld.setPreferredSize(new Dimension(60, 20));
		speedChangeSld.setToolTipText("Ausführungsgeschwindigkeit ändern");

		// A combo box built from an array starts with its first entry selected; a later selection
		// fires an action event, which becomes algorithmChanged.
		algSelectionBox = new JComboBox<>(algorithms);
		algSelectionBox.setToolTipText("Algorithmus ändern");

		setInputLayout();

		/*
		 * Fügt die Action Listener hinzu.
		 */
		playBtn.addActionListener(this);
		// One panel handles every widget, which is why each handler dispatches on the event
		// source.
		stopBtn.addActionListener(this);
		gotoStepField.addActionListener(this);
		jmpToStartBtn.addActionListener(this);
		previousStepBtn.addActionListener(this);
		nextStepBtn.addActionListener(this);
		jmpToEndBtn.addActionListener(this);
		speedChangeSld.addChangeListener(this);
		algSelectionBox.addActionListener(this);
		gotoStepField.addKeyListener(this);

	}

	/*
	 * Verwaltet alle Objekte dieser View mithilfe eines GridBagLayout Objekts.
	 */
	public void setInputLayout() {
		// Replaces the panel's layout and adds the eleven components in row 0, columns 0 to 10,
		// each filled horizontally with weight 1 so extra width is shared evenly.
		GridBagLayout layout = new GridBagLayout();
		this.setLayout(layout);
		// One constraints object is reused; GridBagLayout copies it on each add, so changing it
		// afterwards leaves already added components untouched.
		GridBagConstraints c = new GridBagConstraints();
		//Button jmpToStartBtn
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 0;
		c.gridy = 0;
		this.add(jmpToStartBtn, c);
		//Button previousStepBtn
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 1;
		c.gridy = 0;
		this.add(previousStepBtn, c);
		//Button playBtn
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 2;
		c.gridy = 0;
		this.add(playBtn, c);
		//Button stopBtn
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 3;
		c.gridy = 0;
		this.add(stopBtn, c);
		//Button nextStepBtn
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 4;
		c.gridy = 0;
		this.add(nextStepBtn, c);
		//Button jmpToEndBtn
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 5;
		c.gridy = 0;
		this.add(jmpToEndBtn, c);
		//Das Label und das entsprechende Textfeld für die Sprungfunktion an eine bestimmte Stelle.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 6;
		c.gridy = 0;
		this.add(gotoStepLbl, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 7;
		c.gridy = 0;
		this.add(gotoStepField, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 8;
		c.gridy = 0;
		this.add(numberOfStepsLbl, c);
		//Slider
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 9;
		c.gridy = 0;
		this.add(speedChangeSld, c);
		//Algorithmen Auswahlmenue
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.gridx = 10;
		c.gridy = 0;
		this.add(algSelectionBox, c);

	}

}
