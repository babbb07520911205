package pathfinding;

import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import containers.cnt_PrintHeader;
import forms.frm_FullScreen;
import interfaces.If_AddChild;
import interfaces.ac_ChildFrm;

import pathfinding.algorithms.AStar;
import pathfinding.algorithms.Dijkstra;
import pathfinding.algorithms.GAlgorithm;
import pathfinding.algorithms.GBFS;
import pathfinding.graph.GEdge;
import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;
import pathfinding.listeners.GControllerListener;
import pathfinding.listeners.GInputListener;
import pathfinding.listeners.GMainListener;
import pathfinding.views.GControlView;
import pathfinding.views.GInputView;
import pathfinding.views.GMainView;
import pathfinding.views.GTableView;

/**
 * Main class for the application that extends JInternalFrame. It contains
 * various views for different parts of the application and handles events to
 * control the algorithms.
 * 
 * @see {@link pathfinding.graph.GGraph}
 * @see {@link pathfinding.algorithms.Dijkstra}
 * @see {@link pathfinding.algorithms.AStar}
 * @see {@link pathfinding.algorithms.GBFS}
 * @see {@link pathfinding.views.GControlView}
 * @see {@link pathfinding.views.GMainView}
 * @see {@link pathfinding.views.GInputView}
 * @see {@link pathfinding.views.GTableView}
 * @see {@link pathfinding.listeners.GControllerListener}
 * @see {@link pathfinding.listeners.GInputListener}
 * @see {@link pathfinding.listeners.GMainListener}
 */
public class GFrame extends ac_ChildFrm implements GControllerListener, GMainListener, GInputListener {

	private GGraph graph; // The graph to be visualized.
	private GTableView tableView; // View for showing the table.
	private GControlView controlView; // View for controlling the algorithm.
	private GMainView mainView; // Main view for visualizing the graph.
	private GInputView inputView; // View for handling user input.
	private GAlgorithm algorithm; // The path-finding algorithm.
	private final String[] algorithms = { "Dijkstra", "Greedy Best First", "AStar" }; // List of available algorithms.
	private boolean algCalculated = false; // Flag to indicate whether the algorithm has been calculated.
	private int totalAlgSteps; // Total steps in the algorithm.
	/**
	 * Ranges from 0 to totalAlgSteps. 0 means no algorithm state is shown.
	 */
	private int step = 0; // Current step in the algorithm.
	private Timer algTimer; // Timer for automatically stepping through the algorithm.
	private int algDelay; // Delay between steps in the algorithm.
	/**
	 * -1 means no id has been entered yet. setStartAndEndNode rejects it.
	 */
	private int startNodeId = -1; // The ID of the starting node.
	private int endNodeId = -1; // The ID of the ending node.
	private String gcFilePath; // The file the graph was opened from or saved to.
	private cnt_PrintHeader cntPrintHeader = new cnt_PrintHeader("Graphen"); // Hidden header for printing.
	private GridBagConstraints mainGrid, controlGrid; // Places of the views handed to full screen.

	/**
	 * Constructor for the GFrame class. Sets the title and behavior of the window.
	 * Initializes the components of the main window.
	 */
	public GFrame() {
		setTitle("Visualisierung von Graphen");
		setClosable(true);
		setMaximizable(true);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		initComponents();
	}

	/**
	 * Callback method that responds to a change in the selected algorithm.
	 * 
	 * @param alg The name of the newly selected algorithm.
	 */
	@Override
	public void algorithmChanged(String alg) {

		// The checkbox is re-enabled first so that only Dijkstra leaves it editable. GBFS and
		// AStar turn it off and force auto weight mode on. Switching back to Dijkstra leaves the
		// mode on.
		inputView.enableAutoModeCheckBox(true);

		// Any change of algorithm, graph or endpoint invalidates the computed steps. The same
		// reset sequence appears in each of those handlers.
		algCalculated = false; // Reset the "algorithm_calculated" flag
		controlView.enableStepField(false); // Disable the step input field in the control view
		controlView.resetTotalSteps(); // Reset the total steps label in the control view
		graph.resetAllNodes(); // Reset all nodes in the graph
		resetController(); // Reset the controller

		// An unknown name keeps the previous algorithm instance.
		switch (alg) {
		case "Dijkstra":
			algorithm = new Dijkstra(graph, false); // Initialize Dijkstra algorithm
			break;
		case "Greedy Best First":
			inputView.enableAutoModeCheckBox(false);
			inputView.autoModeCheckBoxSelected(true);
			mainView.setAutoWeightMode(true);
			algorithm = new GBFS(graph); // Initialize Greedy Best First Search algorithm
			break;
		case "AStar":
			inputView.enableAutoModeCheckBox(false);
			inputView.autoModeCheckBoxSelected(true);
			mainView.setAutoWeightMode(true);
			algorithm = new AStar(graph, false); // Initialize AStar algorithm
			break;
		}

	}

	/**
	 * Callback method that responds to changes in the graph. It disables user
	 * interface elements for future steps in the algorithm and resets the
	 * controller.
	 */
	@Override
	public void graphUpdated() {
		algCalculated = false; // Reset the "algorithm_calculated" flag
		controlView.enableStepField(false); // Disable the step input field in the control view
		controlView.resetTotalSteps(); // Reset the total steps label in the control view
		graph.resetAllNodes(); // Reset all nodes in the graph
		resetController(); // Reset the controller
	}

	/**
	 * Callback method that responds when a node is selected.
	 * 
	 * @param node The node that has been selected.
	 */
	@Override
	public void nodeSelected(GNode node) {
	}

	/**
	 * Callback method that responds when an edge is selected.
	 * 
	 * @param edge The edge that has been selected.
	 */
	@Override
	public void edgeSelected(GEdge edge) {
	}

	/**
	 * Callback method that responds when no node or edge is selected.
	 */
	@Override
	public void noSelection() {
	}

	/**
	 * Method to start the algorithm execution.
	 * 
	 * It checks if the algorithm needs to be calculated, and if so, it calculates
	 * it. Then, it sets up the necessary timers and UI components to simulate the
	 * step-by-step execution of the algorithm.
	 */
	@Override
	public void play() {
		// Calculation is lazy and shared with nextStep and jmpToEnd. If it fails, no state or
		// button changes.
		if (!algCalculated) {
			if (!calcAlgorithm()) {
				return;
			}
			// The algorithm is now to be executed.
			algCalculated = true;
			controlView.enableStepField(true);
			controlView.setTotalSteps(totalAlgSteps);
		}
		controlView.enableStopBtn(true);
		controlView.enablePlayBtn(false);
		controlView.enableNextStepBtn(false);
		controlView.enablePreviousStepBtn(false);
		controlView.enableJmpToEndBtn(false);
		controlView.enableJmpToStartBtn(false);

		// A fresh java.util.Timer is created for each play. It ticks first after algDelay ms and
		// then every algDelay ms (1500 ms by default), and each tick runs on the event thread.
		algTimer = new Timer();
		algTimer.schedule(new TimerTask() {
			// A tick that reaches the event thread after stop, reset or a new speed has cancelled
			// this timer is dropped.
			private final Timer playTimer = algTimer;

			@Override
			public void run() {
				if (!SwingUtilities.isEventDispatchThread()) {
					SwingUtilities.invokeLater(this);
					return;
				}
				if (algTimer == playTimer && step < totalAlgSteps) {
					step++;
					graph.setAllNodeColors(Color.black);
					graph.setAllEdgeColors(Color.black);
					algorithm.setGraphToStep(step);
					tableView.updateTable(algorithm.getTableHeader(), algorithm.getTableFromStep(step));
					mainView.repaint();
					controlView.setStepField(step);

					// On the last step the task cancels itself, but algTimer stays non-null. stop
					// and resetController cancel it later, and speedChanged skips the restart
					// because step is no longer below totalAlgSteps.
					if (step == totalAlgSteps) {
						controlView.enableJmpToStartBtn(true);
						controlView.enablePreviousStepBtn(true);
						controlView.enableStopBtn(false);
						controlView.enablePlayBtn(false);
						// This cancels only the TimerTask. The Timer thread ends when
						// algTimer.cancel() runs.
						cancel();
					}
				}
			}
		}, algDelay, algDelay);
	}

	/**
	 * Stops the algorithm execution. Updates user interface elements and cancels
	 * the timer that drives the step-by-step execution of the algorithm.
	 */
	@Override
	public void stop() {
		// The algorithm is now stopped. Adjust button and input states.
		controlView.enableStopBtn(false);
		controlView.enablePlayBtn(true);

		// Forward buttons are enabled only while steps remain, backward buttons only past step 0.
		if (step < totalAlgSteps) {
			controlView.enableNextStepBtn(true);
			controlView.enableJmpToEndBtn(true);

		}
		if (step > 0) {
			controlView.enablePreviousStepBtn(true);
			controlView.enableJmpToStartBtn(true);
		}
		if (algTimer != null) {
			algTimer.cancel();
			algTimer = null;
		}
	}

	/**
	 * Move to the previous step in the algorithm execution. Updates user interface
	 * elements and the currently displayed step.
	 */
	@Override
	public void previousStep() {
		// Enable navigation to the next step and to jump to the end
		controlView.enableNextStepBtn(true);
		controlView.enableJmpToEndBtn(true);
		controlView.enablePlayBtn(true);

		// Check if there is a previous step to navigate to
		if (step > 0) {
			step--; // Move to the previous step

			// Check if there are still steps before the initial step
			if (step > 0) {
				graph.setAllNodeColors(Color.black);
				graph.setAllEdgeColors(Color.black);

				// Set the algorithm's state to the previous step
				algorithm.setGraphToStep(step);

				// Update the table view with the table data for the current step
				tableView.updateTable(algorithm.getTableHeader(), algorithm.getTableFromStep(step));

				mainView.repaint(); // Repaint the main view

				// Update the step count in the control view
				controlView.setStepField(step);
				return;
			}
		}
		// At the initial step, reset the controller
		resetController();
	}

	/**
	 * Move to the next step in the algorithm execution. Updates user interface
	 * elements and the currently displayed step.
	 */
	@Override
	public void nextStep() {
		if (!algCalculated) {
			if (!calcAlgorithm()) {
				return;
			}
			// The algorithm is now to be executed.
			algCalculated = true;
			controlView.enableStepField(true);
			controlView.setTotalSteps(totalAlgSteps);
		}

		// Enable navigation to the previous step and jump to the start
		controlView.enablePreviousStepBtn(true);
		controlView.enableJmpToStartBtn(true);
		controlView.enablePlayBtn(true);

		// Check if there is a next step to navigate to
		if (step < totalAlgSteps) {
			step++; // Move to the next step

			// Reset the visual representation of the graph before stepping to the next step
			graph.setAllNodeColors(Color.black);
			graph.setAllEdgeColors(Color.black);

			// Set the algorithm's state to the next step
			algorithm.setGraphToStep(step);

			// Update the table view with the table data for the current step
			tableView.updateTable(algorithm.getTableHeader(), algorithm.getTableFromStep(step));

			mainView.repaint(); // Repaint the main view

			// Update the step count in the control view
			controlView.setStepField(step);

			// Disable the next step and jmp to end buttons if we are at the final step
			if (step == totalAlgSteps) {
				controlView.enableNextStepBtn(false);
				controlView.enableJmpToEndBtn(false);
				controlView.enablePlayBtn(false);
			}
		}
	}

	/**
	 * Move to the initial step of the algorithm execution. Resets the controller
	 * and updates user interface elements.
	 */
	@Override
	public void jmpToStart() {
		resetController(); // Reset the controller to the initial state
	}

	/**
	 * Move to the final step of the algorithm execution. Updates user interface
	 * elements and the currently displayed step.
	 */
	@Override
	public void jmpToEnd() {
		if (!algCalculated) {
			if (!calcAlgorithm()) {
				return;
			}
			// The algorithm is now to be executed.
			algCalculated = true;
			controlView.enableStepField(true);
			controlView.setTotalSteps(totalAlgSteps);
		}
		// Jumps straight to the final state without running the steps in between.
		step = totalAlgSteps;
		graph.setAllNodeColors(Color.black);
		graph.setAllEdgeColors(Color.black);
		algorithm.setGraphToStep(step);
		tableView.updateTable(algorithm.getTableHeader(), algorithm.getTableFromStep(step));
		mainView.repaint();
		controlView.setStepField(step);

		// disable jump, step and play buttons, enable jmp to start and previous step button
		controlView.enableJmpToEndBtn(false);
		controlView.enableNextStepBtn(false);
		controlView.enablePlayBtn(false);
		controlView.enableJmpToStartBtn(true);
		controlView.enablePreviousStepBtn(true);
	}

	/**
	 * Calculate the algorithm based on the selected start and end nodes. Checks for
	 * duplicate node IDs and sets the start and end nodes. Shows an error message
	 * if no solution is found.
	 * 
	 * @return true if the algorithm calculation is successful, false otherwise.
	 */
	public boolean calcAlgorithm() {
		// Endpoint checks run before the duplicate-id check, so missing or unknown endpoints are
		// reported first.
		if (!setStartAndEndNode()) {
			return false;
		}

		// Any two distinct nodes with the same id cancel the run, because start and end are
		// resolved by id. The nested loop returns on the first pair it finds.
		for (GNode node : graph.getAllNodes()) {
			for (GNode n : graph.getAllNodes()) {
				if (node != n && node.getId() == n.getId()) {
					JOptionPane.showMessageDialog(this,
							"Es existieren Knoten mit identischen IDs!\nBitte bennenen Sie den Knoten um.",
							"Ung\u00fcltige IDs", JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}

		totalAlgSteps = algorithm.calculate();

		// -1 from calculate means no path was found. Any other value is the number of steps.
		if (totalAlgSteps == -1) {
			JOptionPane.showMessageDialog(this, "Es wurde keine L\u00f6sung zu diesem Graph gefunden!",
					"Ung\u00fcltiger Graph", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Change the delay speed of the algorithm. Adjusts the timer interval and
	 * restarts the algorithm if it's running.
	 * 
	 * @param value The new delay speed value.
	 */
	@Override
	public void speedChanged(int value) {
		// The slider value is in tenths of a second. The slider range of 5 to 30 gives 500 to 3000
		// ms.
		algDelay = value * 100;
		// Only a running, unfinished playback is restarted with the new delay. play() does not
		// recalculate because algCalculated is already true.
		if (algTimer != null) {
			if (step < totalAlgSteps) {
				algTimer.cancel();
				algTimer = null;
				play();
			}
		}
	}

	/**
	 * Change the start node of the algorithm.
	 * 
	 * @param id The ID of the new start node.
	 */
	@Override
	public void startChanged(int id) {
		algCalculated = false;
		controlView.enableStepField(false); // disable step input field in control view
		controlView.resetTotalSteps(); // reset label of total steps in control view
		graph.resetAllNodes(); // reset all nodes in graph
		resetController(); // reset controller
		// The old start marker is cleared now. The new id only takes effect at the next
		// calcAlgorithm.
		graph.resetStartNode();
		this.startNodeId = id;
	}

	/**
	 * Change the end node of the algorithm.
	 * 
	 * @param id The ID of the new end node.
	 */
	@Override
	public void endChanged(int id) {
		algCalculated = false;
		controlView.enableStepField(false); // disable step input field in control view
		controlView.resetTotalSteps(); // reset label of total steps in control view
		graph.resetAllNodes(); // reset all nodes in graph
		resetController(); // reset controller
		graph.resetEndNode();
		this.endNodeId = id;
	}

	/**
	 * Set the start and end nodes for the algorithm based on their IDs. Performs
	 * various checks and displays error messages if the nodes are not found or are
	 * identical.
	 * 
	 * @return true if start and end nodes are set, false otherwise.
	 */
	public boolean setStartAndEndNode() {
		boolean valid = true;
		// Both ids are checked before returning, so the user can see two dialogs at once.
		if (startNodeId == -1) {
			JOptionPane.showMessageDialog(this, "Startknoten wurde nicht festgelegt!", "Ung\u00fcltiger Knoten",
					JOptionPane.ERROR_MESSAGE);
			inputView.setStartFieldValue("");
			valid = false;
		}
		if (endNodeId == -1) {
			JOptionPane.showMessageDialog(this, "Endknoten wurde nicht festgelegt!", "Ung\u00fcltiger Knoten",
					JOptionPane.ERROR_MESSAGE);
			inputView.setEndFieldValue("");
			valid = false;
		}
		if (!valid) {
			return false;
		} else if (startNodeId == endNodeId) {
			JOptionPane.showMessageDialog(this, "Start- und Endknoten d\u00fcrfen nicht identisch sein!",
					"Ung\u00fcltiger Knoten", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Each existing endpoint is set even if the other one is unknown. An unknown id clears its
		// input field.
		if (graph.getNode(startNodeId) != null) {
			graph.setStartNode(startNodeId);
		} else {

			JOptionPane.showMessageDialog(this, "Startknoten mit ID = " + startNodeId + " existiert nicht!",
					"Ung\u00fcltiger Knoten", JOptionPane.ERROR_MESSAGE);
			inputView.setStartFieldValue("");
			startNodeId = -1;
			valid = false;
		}
		if (graph.getNode(endNodeId) != null) {
			graph.setEndNode(endNodeId);
		} else {
			JOptionPane.showMessageDialog(this, "Zielknoten mit ID = " + endNodeId + " existiert nicht!",
					"Ung\u00fcltiger Knoten", JOptionPane.ERROR_MESSAGE);
			inputView.setEndFieldValue("");
			endNodeId = -1;
			valid = false;
		}
		return valid;
	}

	/**
	 * Change the current step of the algorithm. Updates user interface elements and
	 * jumps to the specified step.
	 * 
	 * @param step The new step to jump to.
	 */
	@Override
	public void stepChanged(int step) {
		// A step value of -1 is ignored.
		if (step == -1) {
			return;
		}
		if (step == 0) {
			jmpToStart();

		} else if (step >= totalAlgSteps) {
			jmpToEnd();
			controlView.setStepField(totalAlgSteps);

		} else {
			// No calcAlgorithm here. The step field is enabled only after a successful
			// calculation.
			controlView.enablePreviousStepBtn(true);
			controlView.enableJmpToStartBtn(true);
			controlView.enableJmpToEndBtn(true);
			controlView.enableNextStepBtn(true);
			controlView.enablePlayBtn(true);

			graph.setAllNodeColors(Color.black);
			graph.setAllEdgeColors(Color.black);

			algorithm.setGraphToStep(step);
			tableView.updateTable(algorithm.getTableHeader(), algorithm.getTableFromStep(step));

			mainView.repaint();

			// The new step is stored only after the graph and table show it.
			this.step = step;
		}
	}

	/**
	 * Reset the graph and related components. Clears the graph, resets the
	 * algorithm calculation flag, disables certain user interface elements, resets
	 * input fields, and resets the controller.
	 */
	@Override
	public void resetButtonPressed() {
		graph.clear(); // Clear the graph
		mainView.repaint(); // Repaint the main view
		algCalculated = false; // Reset the algorithm calculation flag
		controlView.enableStepField(false); // Disable the step input field in the control view
		controlView.resetTotalSteps(); // Reset the total steps label in the control view
		inputView.setStartFieldValue(""); // Clear the start node input field
		inputView.setEndFieldValue(""); // Clear the end node input field
		startNodeId = -1; // setText fires no key event, so the ids are cleared here
		endNodeId = -1;
		graph.resetAllNodes(); // Reset all nodes in the graph
		resetController(); // Reset the controller
	}

	/**
	 * Enable or disable drawing directed edges.
	 *
	 * @param bool True to enable drawing directed edges, false to disable.
	 */
	@Override
	public void checkDirected(Boolean bool) {
		mainView.setDrawDirectedEdgeMode(bool);
	}

	/**
	 * Enable or disable automatic weight mode for edges.
	 *
	 * @param bool True to enable automatic weight mode, false to disable.
	 */
	@Override
	public void checkAutoWeightMode(Boolean bool) {
		mainView.setAutoWeightMode(bool);
		graphUpdated(); // the weights changed, so the computed steps are no longer valid
	}

	/**
	 * Reset the algorithm controller to its initial state. Stops the algorithm
	 * timer, resets node and edge colors, clears the table view, disables stop,
	 * previous step and jump to start buttons, enables play, jump to end and next
	 * step buttons, and sets the step count to 0.
	 */
	public void resetController() {
		// The timer is cancelled first so no further tick advances step after the reset.
		if (algTimer != null) { // Stop the algorithm timer if it exists
			algTimer.cancel();
			algTimer = null;
		}
		graph.setAllNodeColors(Color.black); // Set all node colors to black
		graph.setAllEdgeColors(Color.black); // Set all edge colors to black
		mainView.repaint(); // Repaint the main view
		tableView.clearTable(); // Clear the table view
		controlView.enableStopBtn(false); // Disable the stop button
		controlView.enablePreviousStepBtn(false); // Disable the previous step button
		controlView.enableJmpToStartBtn(false); // Disable the jump to start button
		controlView.enablePlayBtn(true); // Enable the play button
		controlView.enableJmpToEndBtn(true); // Enable the jump to end button
		controlView.enableNextStepBtn(true); // Enable the next step button
		controlView.setStepField(0); // Set the step count to 0
		step = 0; // Set the step count to 0
	}

	/**
	 * Initialize the components of the main application frame. Creates a graph,
	 * initializes views, sets up the layout, and adds the components to the main
	 * frame.
	 */
	private void initComponents() {
		graph = new GGraph(); // Create a new graph
		// Dijkstra is the default, matching the first entry of algorithms.
		algorithm = new Dijkstra(graph, false); // Initialize the algorithm (Dijkstra) with the graph
		inputView = new GInputView(); // Create the input view
		inputView.setListener(this); // Set the listener for the input view

		tableView = new GTableView(); // Create the table view
		controlView = new GControlView(algorithms); // Create the control view with available algorithms
		controlView.setListener(this); // Set the listener for the control view

		// The slider range is 5 to 30 with 15 selected. algDelay is set to 15 * 100 to match the
		// slider.
		controlView.setSlider(5, 30, 15); // Set slider properties in the control view
		algDelay = 1500; // Set the initial algorithm delay
		mainView = new GMainView(graph); // Create the main view with the graph
		mainView.setListener(this); // Set the listener for the main view
		// resetController uses mainView, tableView and controlView, so it must run after all three
		// are created.
		resetController(); // Reset the controller

		// Set up the layout using GridBagLayout
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		// One constraints object is reused, so every field not set again carries over. For
		// example, gridwidth 2 from the control view also applies to the table view.
		GridBagConstraints grid = new GridBagConstraints();

		// Configure and add the input view to the layout
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.weightx = 0.8;
		grid.insets = new Insets(10, 10, 0, 0);
		inputView.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		this.add(inputView, grid);

		// Configure and add the main view to the layout
		grid.fill = GridBagConstraints.BOTH;
		grid.gridheight = 2;
		grid.weighty = 0.5;
		grid.gridx = 0;
		// The main view spans rows 1 and 2, under the input view in row 0.
		grid.gridy = 1;
		grid.insets = new Insets(10, 10, 10, 0);
		mainView.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		this.add(mainView, grid);

		// Configure and add the control view to the layout
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.gridheight = 1;
		grid.weighty = 0.01;
		grid.gridwidth = 2;
		grid.gridx = 0;
		// The control view sits in row 3, across columns 0 and 1.
		grid.gridy = 3;
		controlView.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		this.add(controlView, grid);

		// Configure and add the table view to the layout
		grid.fill = GridBagConstraints.BOTH;
		grid.weightx = 0.2;
		grid.ipadx = 50;
		grid.gridheight = 3;
		// The table view is in column 2, spanning rows 0 to 2 beside the input and main views.
		grid.gridx = 2;
		grid.gridy = 0;
		grid.insets = new Insets(10, 10, 10, 10);
		tableView.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		this.add(tableView, grid);

		// The print header is hidden and lies outside the visible area; printForm hands it out.
		cntPrintHeader.setVisible(false);
		cntPrintHeader.setBounds(-800, -823, (int) cntPrintHeader.getPreferredSize().getWidth(),
				(int) cntPrintHeader.getPreferredSize().getHeight());
		this.add(cntPrintHeader);
	}

	// ===== ac_ChildFrm: the main window's commands on the methods above =====

	protected void eh_Play() {
		play();
	}

	protected void eh_Pause() {
		stop();
	}

	public void eh_Stop() {
		jmpToStart();
	}

	protected void eh_Step() {
		nextStep();
	}

	protected void eh_Back() {
		previousStep();
	}

	protected void eh_Reset() {
		resetButtonPressed();
	}

	protected void eh_GoBegin() {
		jmpToStart();
	}

	protected void eh_GoEnd() {
		jmpToEnd();
	}

	public boolean closeChild() {
		return false;
	}

	public String getPath() {
		return gcFilePath;
	}

	public boolean setPath(String tcFilePath) {
		gcFilePath = tcFilePath;
		return true;
	}

	public Component[] printForm() {
		return new Component[] { mainView, null, null, cntPrintHeader };
	}

	/**
	 * Writes "GRAPH" and the graph as text: the settings line "directed auto start end", then one
	 * line per node "N id x y radius" and one per edge "E from to weight directed" (an undirected
	 * edge once).
	 */
	public String saveData() {
		StringBuilder lcData = new StringBuilder("GRAPH\n");
		lcData.append(mainView.isDrawDirectedEdgeMode()).append(' ').append(mainView.isAutoWeightMode())
				.append(' ').append(startNodeId).append(' ').append(endNodeId).append('\n');
		for (GNode node : graph.getAllNodes()) {
			lcData.append("N ").append(node.getId()).append(' ').append(node.getPosX()).append(' ')
					.append(node.getPosY()).append(' ').append(node.getRadius()).append('\n');
		}
		for (GEdge edge : graph.getAllEdges()) {
			boolean directed = edge.getDestination().getReachableEdge(edge.getOrigin()) == null;
			if (directed || edge.getOrigin().getId() < edge.getDestination().getId()) {
				lcData.append("E ").append(edge.getOrigin().getId()).append(' ')
						.append(edge.getDestination().getId()).append(' ').append(edge.getWeight()).append(' ')
						.append(directed).append('\n');
			}
		}
		return lcData.toString();
	}

	/**
	 * Reads back what saveData wrote (without the "GRAPH" header) into this window.
	 */
	public boolean openFile(String tcFileContent) {
		try {
			String[] laToken = tcFileContent.trim().split("\\s+");
			boolean directed = Boolean.parseBoolean(laToken[0]);
			boolean auto = Boolean.parseBoolean(laToken[1]);
			graph.clear();
			int i = 4;
			for (; i < laToken.length && laToken[i].equals("N"); i += 5) {
				GNode node = graph.addNode(Integer.parseInt(laToken[i + 2]), Integer.parseInt(laToken[i + 3]),
						Integer.parseInt(laToken[i + 4]));
				graph.setNodeId(node, Integer.parseInt(laToken[i + 1]));
			}
			for (; i < laToken.length && laToken[i].equals("E"); i += 5) {
				graph.setEdge(graph.getNode(Integer.parseInt(laToken[i + 1])),
						graph.getNode(Integer.parseInt(laToken[i + 2])), Boolean.parseBoolean(laToken[i + 4]),
						Integer.parseInt(laToken[i + 3]));
			}
			if (i != laToken.length)
				return false;
			mainView.setDrawDirectedEdgeMode(directed);
			inputView.directedCheckBoxSelected(directed);
			mainView.setAutoWeightMode(auto);
			inputView.autoModeCheckBoxSelected(auto);
			startNodeId = Integer.parseInt(laToken[2]);
			endNodeId = Integer.parseInt(laToken[3]);
			inputView.setStartFieldValue(startNodeId == -1 ? "" : startNodeId + "");
			inputView.setEndFieldValue(endNodeId == -1 ? "" : endNodeId + "");
			graphUpdated();
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * Hands the graph view and the controls to a full-screen frame; setVisibility takes them back.
	 */
	public void eh_FullScreen(If_AddChild toMainFrm) {
		GridBagLayout layout = (GridBagLayout) getContentPane().getLayout();
		mainGrid = layout.getConstraints(mainView);
		controlGrid = layout.getConstraints(controlView);
		setVisible(false);
		new frm_FullScreen(GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[0], mainView,
				controlView, new JPanel(), this, toMainFrm).begin();
	}

	public void setVisibility() {
		this.show();
		this.add(mainView, mainGrid);
		this.add(controlView, controlGrid);
		this.revalidate();
	}

}
