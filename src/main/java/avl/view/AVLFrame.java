/*
 * Builds the internal window of the AVL visualisation by creating one controller and five views,
 * wiring them together and laying them out in a two-column grid. The controller is created first
 * because the input and control views take it in their constructors. Four views are then
 * registered as model observers and handed to the controller, and the control view receives the
 * input view. The left column stacks the input, tree and control views, and the right column holds
 * the explanation above the history.
 */
package avl.view;

import avl.controller.AVLController;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JInternalFrame;

public class AVLFrame extends JInternalFrame {

	private static final long serialVersionUID = 1L;

	private AVLMainView mainView;

	private AVLInputView inputView;

	private AVLControlView controlView;

	private AVLHistoryView historyView;

	private AVLExplanationView explanationView;

	private AVLController controller;

	public AVLFrame() {
		super();

		setTitle("Visualisierung von AVL-B\u00e4umen");
		setClosable(true);
		setMaximizable(true);
		setDefaultCloseOperation(JInternalFrame.EXIT_ON_CLOSE);

		initComponents();
	}

	public AVLMainView getMainView() {
		return mainView;
	}
	
	public AVLInputView getInputView() {
		return inputView;
	}
	
	public AVLControlView getControlView() {
		return controlView;
	}

	private void initComponents() {
		// Initialize controller
		controller = new AVLController();

		// Initialize internal views
		mainView = new AVLMainView();
		inputView = new AVLInputView(controller);
		controlView = new AVLControlView(controller);
		historyView = new AVLHistoryView();
		explanationView = new AVLExplanationView();

		// Add observers to the model
		controller.addObserverToModel(controlView);
		controller.addObserverToModel(historyView);
		controller.addObserverToModel(explanationView);
		controller.addObserverToModel(mainView);

		controller.setAVLMainView(mainView);
		controller.setHistoryView(historyView);
		controller.setExplanationView(explanationView);
		controller.setControlView(controlView);
		
		controlView.setInputView(inputView);

		// Layout of the frame
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		// This one constraints object is reused for all five views, so any field not reset carries
		// over: the control view inherits ipadx 250, the explanation view weighty 0.01 and the
		// history view weightx 0.2.
		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.8;
		c.gridx = 0;
		c.gridy = 0;
		add(inputView, c);

		c.fill = GridBagConstraints.BOTH;
		c.gridheight = 2;
		c.ipadx = 250;
		c.weighty = 0.5;
		c.gridx = 0;
		c.gridy = 1;
		add(mainView, c);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridheight = 1;
		c.weighty = 0.01;
		c.gridx = 0;
		c.gridy = 3;
		add(controlView, c);

		c.fill = GridBagConstraints.BOTH;
		c.weightx = 0.2;
		c.ipadx = 300;
		c.ipady = 450;
		c.gridheight = 2;
		c.gridx = 1;
		c.gridy = 0;
		add(explanationView, c);

		c.fill = GridBagConstraints.BOTH;
		c.ipadx = 300;
		c.ipady = 300;
		c.gridheight = 2;
		c.weighty = 0.5;
		c.gridx = 1;
		c.gridy = 2;
		add(historyView, c);
	}

}
