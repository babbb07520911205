/*
 * Internal frame where the user types or generates a list of numbers, picks one of nine sorting
 * algorithms and plays its run on a bo_Sort, which has four attached views (visual, source,
 * history, step count). The control buttons and the combo box all arrive at actionPerformed, which
 * dispatches to the eh_ handlers. These handlers share inherited flags (llInitialised, llPaused,
 * llEditInput, llReady, llStepCountCalculated, isStarted), and the flags decide whether play
 * starts a fresh run or resumes one. A jump to a step stops the run and replays it silently, after
 * waiting for llReady. Before the first run, a separate ownerless bo_Sort counts the total number
 * of steps.
 */
package forms;

import classes.Utilities;
import classes.bo_Sort;

import containers.cnt_Control;
import containers.cnt_PrintHeader;
import containers.cnt_ViewHistorySS;
import containers.cnt_ViewSourceSS;
import containers.cnt_ViewStepCount;
import containers.cnt_ViewVisualSort;

import interfaces.If_AddChild;
import interfaces.ac_ChildFrm;
import interfaces.if_Constants;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Fenster zur Visualisierung der Sortieralgorithmen von bo_Sort.
 */
public class frm_Sort extends ac_ChildFrm implements ActionListener, ChangeListener, if_Constants{
   JButton cmdRandom = new JButton();
   JButton cmdReset = new JButton();
   JTextField txtEingabeliste = new JTextField();
   JLabel lblEingabeliste = new JLabel();
   JPanel cntUmrandungEingabe = new JPanel();
   JComboBox cboAlgorithms;
   String gcFilePath;
   cnt_Control cntControl;
   cnt_ViewVisualSort cntViewVisualSort = new cnt_ViewVisualSort();
   cnt_ViewHistorySS cntViewHistorySS = new cnt_ViewHistorySS();
   cnt_ViewSourceSS cntViewSourceSS = new cnt_ViewSourceSS();
   cnt_ViewStepCount cntViewStepCount = new cnt_ViewStepCount();
   GridBagLayout goGbLayout = new GridBagLayout();
   GridBagConstraints goGbConstraints;
   bo_Sort boSort;
   private cnt_PrintHeader cntPrintHeader = new cnt_PrintHeader("Sortieren");
   /**
    * Index of the algorithm last accepted in the combo box; customizeForm restores it when a
    * change is refused. It starts at 0, which is the default selection.
    */
   private int prevSelectedAlgo;

   public frm_Sort(){
      try{
         addKeyListener(txtEingabeliste);
         llInitialised = false;
         llPaused = true;
         llEditInput = true;
         llStepCountCalculated = false;
         llReady = true;
         lnTotalStepCount = 0;
         // Created before jbInit, which builds the views; the views are attached only after jbInit
         // has run.
         boSort = new bo_Sort(this);

         ImageIcon loImage = new ImageIcon(frm_Sort.class.getResource("/images/frmLogo.gif"));
         setFrameIcon(loImage);
         this.jbInit();
         // cntControl is created inside jbInit, so its state can be set only after that call.
         cntControl.setState(101);
         boSort.attachView(cntViewHistorySS);
         boSort.attachView(cntViewSourceSS);
         boSort.attachView(cntViewVisualSort);
         boSort.attachView(cntViewStepCount);
      }
      catch (Exception e){
         e.printStackTrace();
      }
   }

   /**
    * Always returns false and does nothing else.
    */
   public boolean closeChild() {
      return false;
   }

   public boolean openFile(String tcFileContent){
      // Loaded text is normalised like typed input before it is shown.
      txtEingabeliste.setText(transformString(tcFileContent));
      return true;
   }

   public String saveData(){
      // Example: if checkDigit rejects the comma, the input "4,2 9" is saved as "SORTIEREN: 4 2
      // 9".
      return "SORTIEREN: " + transformString(txtEingabeliste.getText());
   }

   public Component[] printForm(){
      // The slots hold the visual view, the source, the history table and the print header; the
      // history slot stays null when the source view returns no source component.
      Component[] goPrintViews = new Component[4];
      goPrintViews[0] = cntViewVisualSort;
      goPrintViews[1] = cntViewSourceSS.getSource();
      if (goPrintViews[1] != null)
         goPrintViews[2] = cntViewHistorySS.getTable();
      goPrintViews[3] = cntPrintHeader;
      return goPrintViews;
   }

   public String getPath(){
      return gcFilePath;
   }

   public boolean setPath(String tcFilePath){
      gcFilePath = tcFilePath;
      return true;
   }

   protected void eh_Pause(){
      if (!llPaused){
         llPaused = true;
         cntControl.setState(103);
         boSort.pause();
      }
   }

   protected void eh_Play(){
      int currStep = cntViewStepCount.getCurrentStep();
      // A step typed into the step field is jumped to before the run resumes.
      if (isStarted && llInitialised && currStep != boSort.getCurrentStep() && currStep > 0 && currStep <= cntViewStepCount.getTotalStepCount()){
         eh_GoToStep(currStep);
         try{Thread.sleep(110);}catch (InterruptedException e){}
      }else{
         // Marks that a run has begun; later Play presses need this mark before a typed step is
         // jumped to.
         isStarted = true;
      }
      // Only a successful start or resume turns off input editing, turns on view updates and sets
      // the running control state; after invalid input nothing else changes.
      if(play(false, cntControl.getSliderValue())){
         llEditInput = false;
         boSort.setNotifyViews(true);
         cntControl.setState(102);
      }
   }

   protected void eh_GoEnd(){
      // Passes a sleep time of 0 instead of the slider value; view notifications are turned off
      // and llPaused is set again afterwards.
      if(play(false, 0)){
         llPaused = true;
         llEditInput = false;
         boSort.setNotifyViews(false);
      }
   }

   protected void eh_GoBegin(){
      // Stopping and then stepping once restarts the run at its first step; the state is set last,
      // so it overrides the one eh_Step chose.
      eh_Stop();
      eh_Step();
      cntControl.setState(101);
   }

   protected void eh_Step(){
      // Runs one step (tlStep true) with the slider's sleep time; the control state then depends
      // on whether the run is still before step 1.
      if(play(true, cntControl.getSliderValue())){
         llPaused = true;
         llEditInput = false;
         boSort.setNotifyViews(true);
         if(boSort.getCurrentStep() < 1)
            cntControl.setState(101);
         else
            cntControl.setState(103);
      }
   }

   public void eh_Stop(){
      // Only an initialised run has views and a bo_Sort run to reset; the flags below are reset in
      // every case.
      if(llInitialised){
         boSort.notifyViews(null, null, null);
         boSort.stop();
         llInitialised = false;
         cntControl.setState(101);
      }
      llPaused = true;
      llEditInput = true;
      llReady = true;
   }

   protected void eh_Back(){
      // From step 1 this asks for step 0, which eh_GoToStep treats like step 1 when it chooses the
      // state.
      eh_GoToStep(boSort.getCurrentStep() - 1);
   }

   protected void eh_GoToStep(int step){
      if(llInitialised){
         // Waits in 10 ms slices until llReady is true; setFinished, setReady and eh_Stop set it,
         // and this method clears it for its own replay, so a second jump waits until it is set
         // again.
         while(!llReady){
            try{
               Thread.sleep(10);
            }catch (Exception e){}
         }
         llReady = false;
         boSort.stop();
         playBack(step);
         // Up to step 1, the control gets the state used at start and by eh_Stop; later steps get
         // the state that eh_Pause sets.
         if(step <= 1)
            cntControl.setState(101);
         else
            cntControl.setState(103);
      }
   }

   private void eh_Random(){
      // Runs only while the inherited isInputEditable allows it; the step total is marked stale
      // because the list changes.
      if(isInputEditable()){
         llEditInput = true;
         llStepCountCalculated = false;
         isStarted = false;
         // Counts the space-separated values already present so that the list ends with no more
         // than Cn_MaxSortInput values. For example, with 45 values present and a limit of 50,
         // five values are appended.
         int count = txtEingabeliste.getText().trim().split(" ").length;
         Random oRandom = new Random();
         String values = "";
         for(int i = 0; i < 10 && count < Cn_MaxSortInput; i++, count++)
            values = values + " " + (oRandom.nextInt( 99 ) + 1);
         txtEingabeliste.setText(txtEingabeliste.getText() + values);
         // The run is stopped, so the next Play starts over with the extended list.
         eh_Stop();
      }
   }

   protected void eh_Reset(){
      // Nothing is cleared unless the inherited confirmReset agrees.
      if(confirmReset()){
         eh_Stop();
         isStarted = false;
         llStepCountCalculated = false;
         cntViewStepCount.eraseStepField();
         txtEingabeliste.setText("");
      }
   }

   /* starts the run or resumes it; shows the message for an invalid input */
   private boolean play (boolean tlStep, int tnSleepTime){
      // A fresh run starts only when none is initialised and the frame is paused. The text field
      // is normalised first, so bo_Sort and later replays read the same list.
      if (!llInitialised && llPaused){ // first time
         txtEingabeliste.setText(transformString(txtEingabeliste.getText()));
         // On invalid input, the started mark and the step field are reset and false is returned,
         // so callers leave their flags and control state unchanged.
         if(!boSort.setRawData(txtEingabeliste.getText(), cboAlgorithms.getSelectedItem().toString())){
            isStarted = false;
            cntViewStepCount.eraseStepField();
            JOptionPane.showInternalConfirmDialog(this, Cc_InvalidInputMsg, "Sortieren", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
         }
         llInitialised = true;
         llPaused = false;
         // The dry run happens once per input and algorithm, and blocks until it ends; eh_Random,
         // eh_Reset and customizeForm clear the flag.
         if(!llStepCountCalculated)
            computeTotalSteps();
         boSort.setTotalStepCount(lnTotalStepCount);
         cntViewStepCount.showStepField();
         boSort.play(tlStep, tnSleepTime);
      } else if(llInitialised){ // not first time
         llPaused = false;
         boSort.resume(tlStep, tnSleepTime);
      }
      return true;
   }

   /* replays the run silently up to the given step */
   private void playBack(int tnBackStep){
      // The current text field is parsed again; if that fails, nothing is replayed and the flags
      // stay as they were.
      if(boSort.setRawData(txtEingabeliste.getText(), cboAlgorithms.getSelectedItem().toString())){
         boSort.setNotifyViews(false);
         boSort.setBackStep(tnBackStep);
         llInitialised = true;
         llPaused = false;
         boSort.setTotalStepCount(lnTotalStepCount);
         // Uses the same sleep time of 0 as eh_GoEnd.
         boSort.play(false, 0);
      }
   }

   /**
    * Dry run on a separate bo_Sort with no owner; its last step is the total.
    */
   private void computeTotalSteps(){
      bo_Sort tmpSort = new bo_Sort(null);
      // If the input is rejected, the flag stays false and the previous total remains.
      if(tmpSort.setRawData(txtEingabeliste.getText(), cboAlgorithms.getSelectedItem().toString())){
         tmpSort.play(false, 0);
         // Polls every 10 ms and blocks the calling thread until the dry run reports finished; the
         // step where it stopped becomes lnTotalStepCount.
         while(!tmpSort.isFinished())
         try{
            Thread.sleep(10);
         }catch (Exception e){}
         lnTotalStepCount = tmpSort.getCurrentStep();
         llStepCountCalculated = true;
      }
   }

   private void jbInit() throws Exception{
      this.setIconifiable(true);
      this.setResizable(true);
      this.setMaximizable(true);
      this.setClosable(true);
      this.setTitle("Visualisierung von Sortieralgorithmen");
      this.setMinimumSize(new Dimension(700, 435));

      cntPrintHeader.setVisible(false);
      // The print header is hidden and placed far outside the visible area of the visual view;
      // printForm still returns it as the last print component.
      cntPrintHeader.setBounds(-800, -823, (int)cntPrintHeader.getPreferredSize().getWidth(), (int)cntPrintHeader.getPreferredSize().getHeight());
      cntViewVisualSort.add(cntPrintHeader);

      cmdRandom.setFont(Co_StandardFont);
      cmdRandom.addActionListener(this);
      cmdRandom.setOpaque(false);
      cmdRandom.setActionCommand("cmdRandom");
      cmdRandom.setText("Random");
      cmdReset.setFont(Co_StandardFont);
      cmdReset.addActionListener(this);
      cmdReset.setOpaque(false);
      cmdReset.setActionCommand("cmdReset");
      cmdReset.setText("Reset");

      getContentPane().setLayout(goGbLayout);
      this.getContentPane().setBackground(Co_DefaultBkgColor);

      lblEingabeliste.setFont(Co_BoldFont);
      lblEingabeliste.setText("Eingabeliste:  ");

      String[] laAlgorithms = {"Bubble Sort", "Quick Sort", "Selection Sort", "Shaker Sort", "Insertion Sort", "Shell Sort", "Merge Sort", "Heap Aufbau", "Heap Sort"};
      cboAlgorithms = new JComboBox<String>(laAlgorithms);
      cboAlgorithms.setFont(Co_StandardFont);
      cboAlgorithms.setBackground(Co_DefaultBkgColor);
      cboAlgorithms.setActionCommand("cboAlgorithms");
      cboAlgorithms.addActionListener(this);

      cntUmrandungEingabe.setBorder(BorderFactory.createEtchedBorder());
      cntUmrandungEingabe.setOpaque(false);

      cntControl = new cnt_Control(this, this);

      goGbConstraints = Utilities.makeGbc(0, 0, 1, 1, 2, 10, 2, 2);
      goGbConstraints.fill = GridBagConstraints.NONE;
      goGbConstraints.anchor = GridBagConstraints.WEST;
      goGbLayout.setConstraints(lblEingabeliste, goGbConstraints);
      getContentPane().add(lblEingabeliste);

      goGbConstraints = Utilities.makeGbc(1, 0, 2, 1, 2, 2, 2, 2);
      goGbConstraints.weightx = 100;
      goGbConstraints.weighty = 0;
      goGbConstraints.fill = GridBagConstraints.HORIZONTAL;
      goGbLayout.setConstraints(txtEingabeliste, goGbConstraints);
      getContentPane().add(txtEingabeliste);

      goGbConstraints = Utilities.makeGbc(3, 0, 1, 1, 5, 10, 2, 5);
      goGbConstraints.fill = GridBagConstraints.NONE;
      goGbConstraints.anchor = GridBagConstraints.EAST;
      goGbLayout.setConstraints(cmdRandom, goGbConstraints);
      getContentPane().add(cmdRandom);

      // The source view occupies column 4 over rows 0 to 3, to the right of the input rows and the
      // visual view.
      goGbConstraints = Utilities.makeGbc(4, 0, 1, 4, 1, 1, 1, 1);
      goGbConstraints.fill = GridBagConstraints.VERTICAL;
      goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
      goGbLayout.setConstraints(cntViewSourceSS, goGbConstraints);
      getContentPane().add(cntViewSourceSS);

      goGbConstraints = Utilities.makeGbc(3, 1, 1, 1, 2, 10, 5, 5);
      goGbConstraints.fill = GridBagConstraints.BOTH;
      goGbConstraints.anchor = GridBagConstraints.EAST;
      goGbLayout.setConstraints(cmdReset, goGbConstraints);
      getContentPane().add(cmdReset);

      // The etched border panel spans the two input rows. It is added after the controls it
      // surrounds, and Swing paints later-added children beneath earlier ones, so the border stays
      // behind the controls.
      goGbConstraints = Utilities.makeGbc(0, 0, 4, 2, 1, 1, 1, 1);
      goGbConstraints.weighty = 0;
      goGbConstraints.fill = GridBagConstraints.BOTH;
      goGbLayout.setConstraints(cntUmrandungEingabe, goGbConstraints);
      getContentPane().add(cntUmrandungEingabe);

      initCntVisual();

      // The history view sits below the source view in column 4 and takes all extra height.
      goGbConstraints = Utilities.makeGbc(4, 4, 1, 1, 1, 1, 1, 1);
      goGbConstraints.weighty = 100;
      goGbConstraints.fill = GridBagConstraints.BOTH;
      goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
      goGbLayout.setConstraints(cntViewHistorySS, goGbConstraints);
      getContentPane().add(cntViewHistorySS);

      initCntControl();
      initCntStepCount();

      goGbConstraints = Utilities.makeGbc(3, 5, 1, 1, 1, 1, 1, 1);
      goGbConstraints.fill = GridBagConstraints.NONE;
      goGbConstraints.anchor = GridBagConstraints.EAST;
      goGbLayout.setConstraints(cboAlgorithms, goGbConstraints);
      getContentPane().add(cboAlgorithms);

      // The slider value is what play and stateChanged pass to bo_Sort as sleep time; it starts at
      // 450 within the range 0 to 900.
      cntControl.setSliderMin(0);
      cntControl.setSliderMax(900);
      cntControl.setSliderValue(450);
      cntViewStepCount.eraseStepField();
      pack();
   }

   private void initCntVisual(){
      // setVisibility also calls this method to put the visual view back after full screen, so the
      // constraints are kept here and not in jbInit; the same holds for the two methods below.
      goGbConstraints = Utilities.makeGbc(0, 3, 4, 2, 1, 1, 1, 1);
      goGbConstraints.weightx = 100;
      goGbConstraints.fill = GridBagConstraints.BOTH;
      goGbLayout.setConstraints(cntViewVisualSort, goGbConstraints);
      getContentPane().add(cntViewVisualSort);
   }

   private void initCntControl(){
      goGbConstraints = Utilities.makeGbc(0, 5, 2, 1, 1, 1, 1, 1);
      goGbConstraints.fill = GridBagConstraints.HORIZONTAL;
      goGbConstraints.anchor = GridBagConstraints.WEST;
      goGbLayout.setConstraints(cntControl, goGbConstraints);
      getContentPane().add(cntControl);
   }

   private void initCntStepCount(){
      goGbConstraints = Utilities.makeGbc(2, 5, 1, 1, 1, 1, 1, 1);
      goGbConstraints.fill = GridBagConstraints.BOTH;
      goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
      goGbLayout.setConstraints(cntViewStepCount, goGbConstraints);
      getContentPane().add(cntViewStepCount);
   }

   /**
    * Commands are compared ignoring case; the first match handles the event and returns, and an
    * unknown command is ignored.
    */
   public void actionPerformed(ActionEvent e){
      if (e.getActionCommand().equalsIgnoreCase("cmdRandom")) {eh_Random(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdReset")) {eh_Reset(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdPlay")){eh_Play(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdStep")) {eh_Step(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdGoEnd")) {eh_GoEnd(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdPause")) {eh_Pause(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdGoBegin")) {eh_GoBegin(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdBack")) {eh_Back(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cboAlgorithms")) {customizeForm(); return;}
   }

   public void stateChanged(ChangeEvent e){
      // Applies a slider move to a run in progress, not only to the next start.
      boSort.setSleepTime(cntControl.getSliderValue());
   }

   /**
    * Runs on every combo change: a running visualisation is reset after one question; on cancel
    * the previous algorithm is selected again without asking twice.
    */
   private void customizeForm(){
      // The run is paused before the decision, and isStarted is cleared in both branches.
      eh_Pause();
      isStarted = false;
      if(isInputEditable()){
         prevSelectedAlgo = cboAlgorithms.getSelectedIndex();
         cntViewStepCount.eraseStepField();
         eh_Stop();
         llStepCountCalculated = false;
      }
      else{
         // The listener is removed while the old index is restored, so setSelectedIndex does not
         // fire cboAlgorithms again and rerun this method.
         cboAlgorithms.removeActionListener(this);
         cboAlgorithms.setSelectedIndex(prevSelectedAlgo);
         cboAlgorithms.addActionListener(this);
      }
   }

   /**
    * Keeps each character that Utilities.checkDigit accepts and turns every other character into a
    * single space, as frm_Search does.
    */
   private String transformString(String tcString){
      String lcChecked = "";
      // Example: if ',' and ' ' are rejected, "12, 7" first grows to "12 " and then, after the
      // next space, to "12  "; that is collapsed back to "12 ", which gives "12 7".
      for (int i = 0; i < tcString.length(); i++){
         char lcTest = tcString.charAt(i);
         if (Utilities.checkDigit(lcTest))
            lcChecked = lcChecked + lcTest;
         else{
            lcChecked = lcChecked + " ";
            // Collapses the double space left by consecutive rejected characters, so each such run
            // shrinks to one space; trim then removes a leading or trailing one.
            lcChecked = lcChecked.replaceAll("  ", " ");
         }
      }
      return lcChecked.trim();
   }

   public void eh_FullScreen(If_AddChild toMainFrm){
      // Makes sure a run exists and has shown a step before the visual view moves to full screen.
      if (!llInitialised)
         eh_Step();
      setVisible(false);
      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice[] devices = env.getScreenDevices();
      // The visual view leaves this content pane. frm_FullScreen gets it on the first screen
      // device, together with the control view, the step count view and this frame.
      getContentPane().remove(cntViewVisualSort);
      frm_FullScreen frmFullScreen = new frm_FullScreen(devices[0], cntViewVisualSort, cntControl, cntViewStepCount, this, toMainFrm);
      frmFullScreen.begin();
   }

   public void setVisibility(){
      // Shows the frame again and puts the three views back with their original constraints after
      // full screen.
      this.show();
      this.initCntVisual();
      this.initCntControl();
      this.initCntStepCount();
      this.revalidate();
   }

   public void setFinished(){
      // Marks the run as ended in the control and lets a waiting eh_GoToStep proceed.
      cntControl.setState(104);
      llReady = true;
   }

   public void setReady(){
      llReady = true;
   }
}
