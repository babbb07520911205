/*
 * A single-row control bar with start and end buttons, width and height sliders, and a reset
 * button. It reports every user action to one optional listener. Buttons are told apart by event
 * source in actionPerformed. Each slider change is reported continuously as a cell count. A
 * separate mouse-release callback lets the listener wait until a slider drag ends. The enable
 * methods let the owner grey out the start and end buttons.
 */
package pathfinding.views;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pathfinding.listeners.MInputListener;

/**
 * View for start/end and maze input settings
 */
public class MInputView extends JPanel implements ActionListener, ChangeListener {
    private MInputListener listener;

    private JButton resetButton;
    private JButton setStartButton;
    private JButton setEndButton;
    private JSlider widthSlider;
    private JLabel widthLabel;
    private JSlider heightSlider;
    private JLabel heightLabel;

    public MInputView() {
        initComponents();
    }

    public void setListener(MInputListener listener) {
        this.listener = listener;
    }

    private void initComponents() {
        this.resetButton = new JButton();
        resetButton.setText("Reset");

        this.setStartButton = new JButton();
        setStartButton.setText("Start setzen");
        // The cyan and orange borders give the two buttons distinct looks. Turning off
        // content-area fill while staying opaque lets the white background show instead of the
        // default button fill.
        setStartButton.setBorder(new LineBorder(Color.cyan, 4));
        setStartButton.setContentAreaFilled(false);
        setStartButton.setOpaque(true);
        setStartButton.setBackground(Color.white);

        this.setEndButton = new JButton();
        setEndButton.setText("Ziel setzen");
        setEndButton.setBorder(new LineBorder(Color.orange, 4));
        setEndButton.setContentAreaFilled(false);
        setEndButton.setOpaque(true);
        setEndButton.setBackground(Color.white);

        // Horizontal slider (orientation 0) from 1 to 5 with a starting value of 3. stateChanged
        // turns this into 31 cells.
        this.widthSlider = new JSlider(0, 1, 5, 3);
        this.widthLabel = new JLabel("Anz. Zellen Breite:");

        this.heightSlider = new JSlider(0, 1, 5, 3);
        this.heightLabel = new JLabel("Anz. Zellen Höhe:");

        // Layout runs before the listeners are attached, so no events are sent while the
        // components are being built.
        setInputLayout();

        resetButton.addActionListener(this);
        setStartButton.addActionListener(this);
        setEndButton.addActionListener(this);
        widthSlider.addChangeListener(this);
        heightSlider.addChangeListener(this);

        // listens if a slider is released (not continuously update)
        MouseAdapter sliderAdapter = new MouseAdapter() {
            // Fires once per release, unlike the change events. The same adapter serves both
            // sliders, so the listener is not told which one was released.
            public void mouseReleased(MouseEvent e) {
                if (listener != null)
                    listener.sliderReleased();
            }
        };
        widthSlider.addMouseListener(sliderAdapter);
        heightSlider.addMouseListener(sliderAdapter);
    }

    public void setInputLayout() {
        // variablen für Layout
        GridBagLayout gbl = new GridBagLayout();
        this.setLayout(gbl);
        // A single GridBagConstraints is reused for every component, so each block must reset the
        // fields it relies on. Anchor is not reset, so the values set for the sliders and labels
        // carry forward to later additions.
        GridBagConstraints gbc = new GridBagConstraints();


        // Start button
        gbc.fill = GridBagConstraints.NONE; // besser
        gbc.weightx = 1;
        gbc.gridx = 0;
        gbc.gridy = 0;
        setStartButton.setPreferredSize(new Dimension(100, 25));
        add(setStartButton, gbc);

        // End button
        gbc.fill = GridBagConstraints.NONE; // besser
        gbc.weightx = 1;
        gbc.gridx = 1;
        gbc.gridy = 0;
        setEndButton.setPreferredSize(new Dimension(100, 25));
        add(setEndButton, gbc);

        // reset button
        gbc.fill = GridBagConstraints.HORIZONTAL; // dehnen
        gbc.fill = GridBagConstraints.NONE; // besser
        gbc.weightx = 1;
        // The reset button takes column 6, the last one. The sliders and labels fill columns 2 to
        // 5, so the components appear in the order start, end, width label, width slider, height
        // label, height slider, reset.
        gbc.gridx = 6;
        gbc.gridy = 0;
        add(resetButton, gbc);


        // width slider
        gbc.fill = GridBagConstraints.HORIZONTAL; // dehnen
        gbc.fill = GridBagConstraints.NONE; // besser
        gbc.anchor = GridBagConstraints.WEST; // links
        gbc.weightx = 1;
        gbc.gridx = 3;
        gbc.gridy = 0;
        widthSlider.setMajorTickSpacing(10);
        widthSlider.setPreferredSize(new Dimension(100, 25));
        add(widthSlider, gbc);

        // width label
        gbc.fill = GridBagConstraints.HORIZONTAL; // dehnen
        gbc.fill = GridBagConstraints.NONE; // besser
        gbc.anchor = GridBagConstraints.EAST; // rechts
        gbc.weightx = 1;
        gbc.gridx = 2;
        gbc.gridy = 0;
        add(widthLabel, gbc);

        // height slider
        gbc.fill = GridBagConstraints.HORIZONTAL; // dehnen
        gbc.fill = GridBagConstraints.NONE; // besser
        gbc.anchor = GridBagConstraints.WEST; // links
        gbc.weightx = 1;
        gbc.gridx = 5;
        gbc.gridy = 0;
        heightSlider.setMajorTickSpacing(10);
        heightSlider.setPreferredSize(new Dimension(100, 20));
        add(heightSlider, gbc);

        // height label
        gbc.fill = GridBagConstraints.HORIZONTAL; // dehnen
        gbc.fill = GridBagConstraints.NONE; // besser
        gbc.anchor = GridBagConstraints.EAST; // rechts
        gbc.weightx = 1;
        gbc.gridx = 4;
        gbc.gridy = 0;
        add(heightLabel, gbc);
    }

    /**
     * gets called if slider value changes. continuously
     * @param e event info
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        // Slider changes made before a listener is set are dropped rather than queued.
        if (listener == null) return;

        if (e.getSource().equals(widthSlider)) {
            // Maps the slider value v to v*10+1, so 1 gives 11, 3 gives 31 and 5 gives 51. The
            // boolean is true for width and false for height.
            listener.sizeChanged(widthSlider.getValue()*10+1, true);
        } else if (e.getSource().equals(heightSlider)) {
            listener.sizeChanged(heightSlider.getValue()*10+1, false);
        }
    }

    /**
     * gets called if a button is pressed
     * @param e event info
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the event source against each button, so only these three buttons trigger a
        // callback.
        if (listener == null) return;

        if (e.getSource().equals(resetButton)) {
            listener.resetButtonPressed();
        } else if (e.getSource().equals(setEndButton)) {
            listener.setEndPressed();
        } else if (e.getSource().equals(setStartButton)) {
            listener.setStartPressed();
        }
    }

    /**
     * Lets the owner disable the start button, for example while another step is in progress.
     * enableEndButton does the same for the end button.
     */
    public void enableStartButton(boolean enable) {
        setStartButton.setEnabled(enable);
    }

    public void enableEndButton(boolean enable) {
        setEndButton.setEnabled(enable);
    }

}
