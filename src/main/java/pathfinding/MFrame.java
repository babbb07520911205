/*
 * Runs a maze editor that shows pathfinding and maze-generation algorithms step by step, and
 * coordinates a graph, a grid view, an input panel and a control panel, listening to all three
 * views. play, nextStep and jmpToEnd first run calcAlgorithm when nothing is calculated yet, which
 * computes the whole run and its step count. Steps are then replayed onto the graph one at a time,
 * by jumping, or by a java.util.Timer whose ticks are moved onto the Swing event thread. The
 * fields step, totalAlgSteps, algCalculated and algTimer are shared by every callback. Any change
 * of algorithm, maze or size goes through resetController, so the step counter, button states and
 * the algorithm's replay position all return to zero together.
 */
package pathfinding;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;

import pathfinding.algorithms.AStar;
import pathfinding.algorithms.Dijkstra;
import pathfinding.algorithms.GAlgorithm;
import pathfinding.algorithms.GBFS;
import pathfinding.algorithms.MGeneratorDFS;
import pathfinding.algorithms.MGeneratorRnd;
import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;
import pathfinding.listeners.GControllerListener;
import pathfinding.listeners.MInputListener;
import pathfinding.listeners.MMainListener;
import pathfinding.views.GControlView;
import pathfinding.views.MInputView;
import pathfinding.views.MMainView;

public class MFrame extends JInternalFrame implements GControllerListener, MInputListener, MMainListener{

	private GGraph graph;
	private MMainView mainView;
	private GControlView controlView;
	private MInputView inputView;

	/**
	 * These entries must match the case labels in algorithmChanged exactly, or a selection leaves
	 * the current algorithm unchanged; the first entry matches the Dijkstra instance created in
	 * initialize.
	 */
	private final String[] algorithms = new String[]{"Dijkstra", 
			"Generator (DFS)", 
			"Generator (Random)", 
			"A*", 
			"Greedy Best First"};

	private int mazeWidth = 21;
	private int mazeHeight = 21;

	private double maxSpeed = 0.25;	//Sekunden pro Labyrinthseite (maximale Geschwindigkeit)
	private double minSpeed = 10;	//Sekunden pro Labyrinthseite (minimale Geschwindigkeit)

	private boolean algCalculated = false;	//true = Algorithmus wurde berechnet
	/**
	 * Current replay position, kept between 0 and totalAlgSteps by every navigation method.
	 */
	private int step = 0;

	/**
	 * Set by calcAlgorithm from calculate(); -1 there means no solution, and then algCalculated
	 * stays false.
	 */
	private int totalAlgSteps;

	/**
	 * Non-null from play until stop, resetController or speedChanged cancels it; the play task
	 * compares it by identity.
	 */
	private Timer algTimer;
	private int algDelay;

	private GAlgorithm algorithm;

	public MFrame(){
		setTitle("Visualisierung von Labyrinthen");
		setClosable(true);
		setMaximizable(true);

		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		
		initialize();
	}
	
	@Override
	public void algorithmChanged(String alg) {
		algCalculated = false;
		controlView.enableStepField(false);
		controlView.resetTotalSteps();
		graph.resetAllNodes();
		
		resetController();
		
		switch(alg){
		case "Generator (Random)":
			graph.clear();
			mainView.setAllCells(true);
			algorithm = new MGeneratorRnd(graph, mazeWidth, mazeHeight);
			break;
		case "Generator (DFS)":
			graph.clear();
			mainView.setAllCells(true);
			algorithm = new MGeneratorDFS(graph, mazeWidth, mazeHeight);
			break;
		case "A*":
			algorithm = new AStar(graph, true);
			break;
		case "Dijkstra":
			algorithm = new Dijkstra(graph, true);
			break;
		case "Greedy Best First":
			algorithm = new GBFS(graph);
			break;
		}
	}

	@Override
	public void sizeChanged(int value, boolean width) {
		if(width){	mazeWidth = value;	}
		else {		mazeHeight = value;	}

		resetController();
		
		if(algorithm instanceof MGeneratorDFS)
			algorithm = new MGeneratorDFS(graph, mazeWidth, mazeHeight);
		else if(algorithm instanceof MGeneratorRnd)
			algorithm = new MGeneratorRnd(graph, mazeWidth, mazeHeight);
		
		algCalculated = false;
		controlView.enableStepField(false);
		controlView.resetTotalSteps();
		mainView.setMazeSize(mazeWidth, mazeHeight);
		
		updateSpeedSlider();
	}

	@Override
	public void sliderReleased(){
		if(algorithm instanceof MGeneratorDFS || algorithm instanceof MGeneratorRnd)
			mainView.setAllCells(true);
	}

	@Override
	public void setStartPressed() {
		inputView.enableStartButton(false);
		inputView.enableEndButton(true);

		mainView.setPlaceStartMode();
	}

	@Override
	public void setEndPressed() {
		inputView.enableStartButton(true);
		inputView.enableEndButton(false);

		mainView.setPlaceEndMode();
	}

	@Override
	public void resetButtonPressed() {
		algCalculated = false;
		controlView.enableStepField(false);
		controlView.resetTotalSteps();
		//Alle Zellen leeren/zurücksetzen	
		if(algorithm instanceof MGeneratorDFS || algorithm instanceof MGeneratorRnd)
			mainView.setAllCells(true);
		else
			mainView.setAllCells(false);
		graph.resetAllNodes();
		graph.resetStartNode();
		graph.resetEndNode();
		
		resetController();
	}

	@Override
	public void mazeChanged() {
		if(algCalculated){
			resetController();
			
			algCalculated = false;
			controlView.enableStepField(false);
			controlView.resetTotalSteps();
			graph.resetAllNodes();
		}
	}
	
	@Override
	public void startOrEndPlaced(boolean isStart) {
		inputView.enableStartButton(true);
		inputView.enableEndButton(true);
	}

	@Override
	public void stepChanged(int step) {
		if(step == -1)			return;
		else if(step == 0)			jmpToStart();
		else if(step >= totalAlgSteps){	jmpToEnd();					controlView.setStepField(totalAlgSteps);}	
		else{
			controlView.enablePreviousStepBtn(true);
			controlView.enableJmpToStartBtn(true);
			controlView.enableJmpToEndBtn(true);
			controlView.enableNextStepBtn(true);
			controlView.enablePlayBtn(true);

			graph.setAllNodeColors(Color.white);
			algorithm.setGraphToStep(step);
			mainView.updateCells();
			this.step = step;
		}
	}

	@Override
	public void play() {
		//Algorithmus muss noch berechnet werden
		if(!algCalculated){
			if(!calcAlgorithm())	return;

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

		algTimer = new Timer();
		// This task ticks first after algDelay and then every algDelay ms, and each tick runs on
		// the event thread. After the last step it cancels only itself, and algTimer keeps its
		// Timer until stop() or resetController() cancels it.
		algTimer.schedule(new TimerTask() {
							// A tick that reaches the event thread after stop, reset or a new
							// speed has cancelled this timer is dropped.
							private final Timer playTimer = algTimer;

							@Override
							public void run() {
								// The timer thread reposts this same task to the event thread, so
								// graph, views and fields are only touched there.
								if(!SwingUtilities.isEventDispatchThread()){
									SwingUtilities.invokeLater(this);
									return;
								}
								if(algTimer == playTimer && step < totalAlgSteps){
									step++;
									List<GNode>nodesToUpdate = algorithm.setGraphToNextStep();
									mainView.updateCells(nodesToUpdate);
									controlView.setStepField(step);

									if(step == totalAlgSteps){
										controlView.enableJmpToStartBtn(true);
										controlView.enablePreviousStepBtn(true);
										controlView.enableStopBtn(false);
										controlView.enablePlayBtn(false);
										cancel();
									}
								}
							}
							
						}, 
				algDelay, algDelay);
	}

	@Override
	public void stop() {
		controlView.enableStopBtn(false);
		
		controlView.enablePlayBtn(true);
		if(step < totalAlgSteps){
			controlView.enableNextStepBtn(true);
			controlView.enableJmpToEndBtn(true);
		}
		
		if(step > 0){
			controlView.enablePreviousStepBtn(true);
			controlView.enableJmpToStartBtn(true);
		}

		if(algTimer != null){
			algTimer.cancel();
			algTimer = null;
		}
	}

	@Override
	public void previousStep() {
		controlView.enableNextStepBtn(true);
		controlView.enableJmpToEndBtn(true);
		controlView.enablePlayBtn(true);

		if(step > 0){
			step--;
			
			// Going back to step 0 runs jmpToStart instead of setGraphToStep(0). That also
			// restores the button states of the start position.
			if(step > 0){
				graph.setAllNodeColors(Color.white);
				algorithm.setGraphToStep(step);
				mainView.updateCells();
				controlView.setStepField(step);
				return;
			}
		}

		// Reached when step was already 0 or has just become 0, e.g. stepping back from 1.
		jmpToStart();
		mainView.updateCells();
	}

	@Override
	public void nextStep() {
		//Algorithmus muss noch berechnet werden
		if(!algCalculated){
			if(!calcAlgorithm())	return;
			
			algCalculated = true;
			controlView.enableStepField(true);
			controlView.setTotalSteps(totalAlgSteps);
		}
		
		controlView.enablePreviousStepBtn(true);
		controlView.enableJmpToStartBtn(true);
		controlView.enablePlayBtn(true);

		if(step < totalAlgSteps){
			step++;
			List<GNode>nodesToUpdate = algorithm.setGraphToNextStep();
			mainView.updateCells(nodesToUpdate);
			controlView.setStepField(step);
			if(step == totalAlgSteps){
				controlView.enableNextStepBtn(false);
				controlView.enableJmpToEndBtn(false);
				controlView.enablePlayBtn(false);
			}
		}
	}

	@Override
	public void jmpToStart() {
		if(algorithm instanceof MGeneratorDFS || algorithm instanceof MGeneratorRnd){
			graph.clear();
			mainView.setAllCells(true);
		}

		resetController();
	}

	@Override
	public void jmpToEnd() {
		if(!algCalculated){
			if(!calcAlgorithm())	return;
			
			algCalculated = true;
			controlView.enableStepField(true);
			controlView.setTotalSteps(totalAlgSteps);
		}
		
		step = totalAlgSteps;
		graph.setAllNodeColors(Color.white);

		algorithm.setGraphToStep(step);
		mainView.updateCells();
		controlView.setStepField(step);

		controlView.enableJmpToEndBtn(false);
		controlView.enableNextStepBtn(false);
		controlView.enablePlayBtn(false);
		controlView.enableJmpToStartBtn(true);
		controlView.enablePreviousStepBtn(true);
	}

	public boolean calcAlgorithm(){
		// Generators need no start or end node, so only pathfinding algorithms are checked.
		if(!((algorithm instanceof MGeneratorDFS) || (algorithm instanceof MGeneratorRnd)) && (graph.getStartNode() == null || graph.getEndNode() == null)){
			JOptionPane.showMessageDialog(this, "Start/Endknoten fehlt!", "Ungültige Eingabe", JOptionPane.ERROR_MESSAGE);
			
			return false;
		}

		//Algorithmus ausführen
		totalAlgSteps = algorithm.calculate();

		//Keine Lösung gefunden
		if(totalAlgSteps == -1){
			JOptionPane.showMessageDialog(this, "Es wurde keine Lösung zu diesem Graph gefunden!", "Ungültiger Graph", JOptionPane.ERROR_MESSAGE);
			
			// Clears whatever node state the failed calculation left behind.
			graph.resetAllNodes();
			
			return false;
		}
		
		return true;
	}

	@Override
	public void speedChanged(int value) {
		algDelay = value;

		if(algTimer != null && step < totalAlgSteps){
			algTimer.cancel();
			algTimer = null;
			play();
		}
	}

	private void updateSpeedSlider(){
		// With the default 21x21 maze, minSide is 21, so max = (0.25/21)*1000 = 11, min =
		// (10/21)*1000 = 476 and algDelay = (11+476)/2 = 243 ms per step.
		int minSide = Math.min(mazeHeight, mazeWidth);
		
		int max = (int)((maxSpeed / minSide) * 1000);
		int min = (int)((minSpeed / minSide) * 1000);
		algDelay = (max + min) / 2;
		
		controlView.setSlider(max, min, algDelay);
	}
	
	/**
	 * step = 0 and algorithm.resetSteps() must happen together, so that setGraphToNextStep starts
	 * again from the first step. This needs algorithm, mainView and controlView to be set already.
	 */
	public void resetController(){
		if(algTimer != null){
			algTimer.cancel();
			algTimer = null;
		}
		
		graph.setAllNodeColors(Color.white);
		mainView.updateCells();
		
		controlView.enableStopBtn(false);
		controlView.enablePreviousStepBtn(false);
		controlView.enableJmpToStartBtn(false);
		
		controlView.enablePlayBtn(true);
		controlView.enableJmpToEndBtn(true);
		controlView.enableNextStepBtn(true);
		
		controlView.setStepField(0);
		step = 0;
		
		algorithm.resetSteps();
	}

	private void initialize(){
		// The graph, algorithm and views are created before updateSpeedSlider and resetController,
		// which use all of them.
		graph = new GGraph();
		algorithm = new Dijkstra(graph, true);

		mainView = new MMainView(graph, mazeWidth, mazeHeight);
		mainView.setListener(this);
		
		controlView = new GControlView(algorithms);
		controlView.setListener(this);
		
		inputView = new MInputView();
		inputView.setListener(this);

		updateSpeedSlider();
		
		resetController();
		
		// Layout: input panel in row 0, main view in row 1 taking all extra space, control panel
		// in row 3 spanning the rest of the width.
		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		GridBagConstraints grid = new GridBagConstraints();
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.anchor = GridBagConstraints.WEST;
		grid.gridheight = 1;
		grid.weighty = 0;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.insets = new Insets(10,10,0,0);
		
		inputView.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		add(inputView, grid);
			
		grid.fill = GridBagConstraints.BOTH;
		grid.gridheight = 1;
		grid.weighty = 1;
		grid.weightx = 1;
		grid.gridx = 0;
		grid.gridy = 1;
		
		mainView.setMinimumSize(new Dimension(600, 500));
		mainView.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		add(mainView, grid);
		
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.gridheight = 1;
		grid.gridwidth = GridBagConstraints.REMAINDER;
		grid.weighty = 0;
		grid.gridx = 0;
		grid.gridy = 3;
		
		controlView.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		add(controlView, grid);
	}
}
