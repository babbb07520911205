/*
 * Builds the internal window that visualises search algorithms over a list the user types or
 * randomises, and drives a bo_Search runner that updates six attached views as it steps. Button
 * and combo commands arrive in actionPerformed and go to the eh_ handlers, which start, resume,
 * pause or rewind the runner through play, playBack, eh_Pause and eh_Stop. These handlers keep the
 * inherited flags llInitialised, llPaused, llEditInput, llReady and llStepCountCalculated
 * consistent and set the control panel's state code. The first play cleans the three input fields,
 * passes them to bo_Search.setRawData and picks which of three stacked visual views is shown; once
 * per input, a throw-away runner counts the total steps. Jumping to a step stops the run and
 * replays from the start up to that step with view notification off, while full-screen mode lends
 * the visible view to frm_FullScreen until setVisibility puts the panels back.
 */
package forms;

import classes.Utilities;
import classes.bo_Search;
import classes.bo_TreeWrapper;

import containers.cnt_Control;
import containers.cnt_PrintHeader;
import containers.cnt_ViewHistorySS;
import containers.cnt_ViewSelfOrderList;
import containers.cnt_ViewSourceSS;
import containers.cnt_ViewStepCount;
import containers.cnt_ViewVisualBinTree;
import containers.cnt_ViewVisualSort;

import interfaces.If_AddChild;
import interfaces.ac_ChildFrm;
import interfaces.if_Constants;

import java.awt.Color;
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

public class frm_Search extends ac_ChildFrm implements ActionListener, ChangeListener, if_Constants{
   JButton cmdRandom1 = new JButton();
   JButton cmdRandom2 = new JButton();
   JButton cmdReset = new JButton();
   JButton cmdSwitchTreeRect = new JButton();
   JTextField txtEingabeliste = new JTextField();
   JTextField txtSuchliste = new JTextField();
   JTextField txtReorder = new JTextField();
   JLabel lblEingabeliste = new JLabel();
   JLabel lblSecondInput = new JLabel();
   JLabel lblReorder = new JLabel();
   JPanel cntUmrandungEingabe = new JPanel();
   JComboBox cboAlgorithms;
   /**
    * Only stored and returned through setPath and getPath; nothing in this class reads a file from
    * it.
    */
   String gcFilePath;
   /**
    * Algorithm name taken at the most recent first-time start in play; unlike the combo selection,
    * it only changes at the next start, and customizeForm uses it to decide whether the Min Heap
    * tree/bar switch may be enabled.
    */
   String bcActiveAlgorithm = "";
   cnt_Control cntControl;
   cnt_ViewVisualSort cntViewVisualSort = new cnt_ViewVisualSort();
   cnt_ViewSelfOrderList cntViewSelfOrderList = new cnt_ViewSelfOrderList();
   cnt_ViewVisualBinTree cntViewVisualBinTree = new cnt_ViewVisualBinTree();
   cnt_ViewHistorySS cntViewHistorySS = new cnt_ViewHistorySS();
   cnt_ViewSourceSS cntViewSourceSS = new cnt_ViewSourceSS();
   cnt_ViewStepCount cntViewStepCount = new cnt_ViewStepCount();
   /**
    * Wraps the binary-tree view so it can be attached to boSearch like the other views; the view
    * itself is still shown and hidden directly.
    */
   bo_TreeWrapper oTreeWrapper;
   GridBagLayout goGbLayout = new GridBagLayout();
   /**
    * Reused for every component: GridBagLayout.setConstraints stores a copy, so overwriting this
    * object for the next component leaves earlier ones unchanged.
    */
   GridBagConstraints goGbConstraints;
   bo_Search boSearch;
   /**
    * Handed out only by printForm; jbInit keeps it hidden and at negative coordinates inside the
    * sort view, so it never shows on screen.
    */
   private cnt_PrintHeader cntPrintHeader = new cnt_PrintHeader("Suchen");
   /**
    * Combo index restored when customizeForm finds the input not editable; it starts at 0, the
    * first entry.
    */
   private int prevSelectedAlgo;
   
  
   /**
    * Flags are set before jbInit because jbInit ends in customizeForm, which reads them through
    * eh_Pause, isInputEditable and eh_Stop; the six views are attached only after layout, so that
    * first customizeForm runs with none attached.
    */
   public frm_Search(){
      try{
         addKeyListeners();
         llInitialised = false;
         llPaused = true;
         llEditInput = true;
         llStepCountCalculated = false;
         llReady = true;
         lnTotalStepCount = 0;
         boSearch = new bo_Search(this);
         oTreeWrapper = new bo_TreeWrapper(cntViewVisualBinTree);

         ImageIcon loImage = new ImageIcon(frm_Search.class.getResource("/images/frmLogo.gif"));
         setFrameIcon(loImage);
         this.jbInit();
         cntControl.setState(101);
         boSearch.attachView(cntViewHistorySS);
         boSearch.attachView(cntViewSourceSS);
         boSearch.attachView(cntViewVisualSort);
         boSearch.attachView(oTreeWrapper);
         boSearch.attachView(cntViewSelfOrderList);
         boSearch.attachView(cntViewStepCount);
      }
      catch (Exception e){
         // A failure in any step above is only printed; the remaining steps are skipped and the
         // frame is left partly built.
         e.printStackTrace();
      }
   }
   
   private void addKeyListeners(){
      addKeyListener(txtEingabeliste);
      addKeyListener(txtSuchliste);
      addKeyListener(txtReorder);
   }

   public boolean closeChild() {
      return false;
   }
   
   /**
    * Splits on "@", the separator saveData writes, and fills up to three fields in order: input
    * list, search list, reorder list. Missing parts leave their field unchanged, and extra parts
    * are ignored. Example: "SUCHEN: 3 5 @ 5 @ " is trimmed to end in "@", and split drops the
    * trailing empty string, so only two parts come back and the reorder field keeps its old text.
    * Each part passes through transformString. It always returns true.
    */
   public boolean openFile(String tcFileContent){
      tcFileContent = tcFileContent.trim();
      String[] laInput = tcFileContent.split("@");
      if(laInput.length > 0)
         txtEingabeliste.setText(transformString(laInput[0]));
      if(laInput.length > 1)
         txtSuchliste.setText(transformString(laInput[1]));
      if(laInput.length > 2)
         txtReorder.setText(transformString(laInput[2]));
      
      return true;
   }

   /**
    * Writes each field as transformString leaves it, joined by " @ " behind a "SUCHEN: " tag; with
    * an empty reorder field the text ends in " @ ", which openFile trims away.
    */
   public String saveData(){
      return "SUCHEN: " + transformString(txtEingabeliste.getText()) + " @ " + 
                          transformString(txtSuchliste.getText()) + " @ " +
                          transformString(txtReorder.getText());
   }
   
   /**
    * Slot 0 gets whichever visual view is visible, checked in order so a later visible one wins,
    * and stays null if none is. Slot 2 holds the history table only when the source view supplies
    * a component for slot 1. Slot 3 is always the print header.
    */
   public Component[] printForm(){
      Component[] goPrintViews = new Component[4];
         if (cntViewVisualSort.isVisible())
            goPrintViews[0] = cntViewVisualSort;
         if (cntViewSelfOrderList.isVisible())
            goPrintViews[0] = cntViewSelfOrderList;
         if (cntViewVisualBinTree.isVisible())
            goPrintViews[0] = cntViewVisualBinTree.getPanel();

         goPrintViews[1] = cntViewSourceSS.getSource();
         if (goPrintViews[1] != null)
            goPrintViews[2] = cntViewHistorySS.getTable();
         else
            goPrintViews[2] = null;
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
   
   /**
    * Guarded by llPaused, so a second pause, or a pause before any start, neither changes the
    * control state nor calls the runner.
    */
   protected void eh_Pause(){
      if (!llPaused){
         llPaused = true;
         cntControl.setState(103);
         boSearch.pause();
      }
   }
   
   protected void eh_Play(){
      // The step-count view's number may differ from the runner's when the user typed a step. If a
      // run has started and that number lies in 1..total, the runner is first rewound to it.
      // Example: total 20, runner at 12, field shows 5, so eh_GoToStep(5) replays to step 5,
      // leaves the run initialised and unpaused, and play then resumes from there.
      int currStep = cntViewStepCount.getCurrentStep();
      if (isStarted && currStep != boSearch.getCurrentStep() && currStep > 0 && currStep <= cntViewStepCount.getTotalStepCount()){
         eh_GoToStep(currStep);
         try{Thread.sleep(110);}catch (InterruptedException e){}
      }else{
         // Otherwise the run is only marked as started, and a typed step is ignored until then.
         isStarted = true;
      }
      // On success the editing flag drops and view notification is switched back on, since
      // eh_GoEnd and playBack turn it off.
      if(play(false, cntControl.getSliderValue())){
         llEditInput = false;
         boSearch.setNotifyViews(true);
         cntControl.setState(102);
      }
   }
   
   /**
    * Plays with zero sleep time, then switches view notification off and marks the run paused.
    */
   protected void eh_GoEnd(){
      if(play(false, 0)){
         llPaused = true;
         llEditInput = false;
         boSearch.setNotifyViews(false);
      }
   }

   protected void eh_GoBegin(){
      // Stop, then take one step so the first state is shown.
      eh_Stop();
      eh_Step();
      cntControl.setState(101);
   }
   
   /**
    * Plays a single step at the slider's speed. The control state becomes 101 while the runner's
    * step is still below 1, and 103 after that.
    */
   protected void eh_Step(){
      if(play(true, cntControl.getSliderValue())){
         llPaused = true;
         llEditInput = false;
         boSearch.setNotifyViews(true);
         if(boSearch.getCurrentStep() < 1)
            cntControl.setState(101);
         else
            cntControl.setState(103);
      }
   }
  
   /**
    * Only an initialised run is cleared from the views, by notifying them with nulls, and then
    * stopped. The three flags below are reset in every case, so a later eh_GoToStep won't wait on
    * llReady.
    */
   public void eh_Stop(){
      if(llInitialised){
         boSearch.notifyViews(null, null, null);
         boSearch.stop();
         llInitialised = false;
         cntControl.setState(101);
   	}  
      llPaused = true;
      llEditInput = true;
      llReady = true;
   }
   
   protected void eh_Back(){
      // Replays to the runner's current step minus one; from step 1 that asks for step 0.
      eh_GoToStep(boSearch.getCurrentStep() - 1);
   }
   
   /**
    * Does nothing unless a run is initialised. It first polls every 10 ms until llReady is true
    * (setReady and eh_Stop set it), then clears it, stops the runner and replays from the start to
    * the requested step through playBack.
    */
   protected void eh_GoToStep(int step){
      if(llInitialised){
         while(!llReady){//ug, manual synchronisation
            try{
               Thread.sleep(10);// wait, until sleep is finished
  	        }catch (Exception e){}
         }
         llReady = false;
         int lnBackStep = step;
         boSearch.stop();
         playBack(lnBackStep);
         // Steps 1 and below count as the beginning for the control state, unlike eh_Step, which
         // splits at step 1.
         if(lnBackStep <= 1)
            cntControl.setState(101);
         else
            cntControl.setState(103);
      }
   }

   /**
    * Runs only when isInputEditable allows. It appends ten random values to the input list, stops
    * any run and forgets the step total, because the input changed.
    */
   private void eh_Random1(){
      if(isInputEditable()){
         llEditInput = true;
         llStepCountCalculated = false;
         isStarted = false;
         cntViewStepCount.eraseStepField();
         addRandomValues(10);
         eh_Stop();
      }
   }
   
   private void addRandomValues(int n){
      // An empty field still counts as one value, because splitting an empty string yields one
      // empty element. Values already present count toward Cn_MaxSearchInput.
      int count = txtEingabeliste.getText().trim().split(" ").length;
      Random oRandom = new Random();
      String values = "";
      for(int i = 0; i < n && count < Cn_MaxSearchInput;i++,count++){
         // For Median of Medians each value is drawn from 1..50 and redrawn until the text check
         // finds it in neither the field nor the values added so far. The inner loop runs only
         // while fewer than 40 values are counted.
         if(((String) cboAlgorithms.getModel().getSelectedItem()).compareTo("Median of Medians") == 0){
            boolean isAdded = false;
            while(!isAdded && count < 40){
               int randVal = oRandom.nextInt(50)+1;
               if (!txtEingabeliste.getText().contains(String.valueOf(randVal)) && !values.contains(String.valueOf(randVal))){
                  values = values + " " + randVal;
                  isAdded = true;
               }
            }
         }else
            values = values + " " + (oRandom.nextInt( 99 ) + 1);
      }
      // Each added value carries its own leading space, so "4 8" becomes, for example, "4 8 17 3
      // …".
      txtEingabeliste.setText(txtEingabeliste.getText() + values);
   } 
   
   /**
    * Appends one random search value. The upper bound depends on the algorithm: 99 by default, the
    * number of input values for Median of Medians, and one less than that for Min Heap. With input
    * "9 4 7 1" the range is 1..4 or 1..3.
    */
   private void eh_Random2(){
      if(isInputEditable()){
         isStarted = false;
         llEditInput = true;
         llStepCountCalculated = false;
         cntViewStepCount.eraseStepField();
         Random oRandom = new Random();
         int lnMaxValue = 99;
         if(((String) cboAlgorithms.getModel().getSelectedItem()).compareTo("Median of Medians") == 0)
           lnMaxValue = txtEingabeliste.getText().trim().split(" ").length;
         if(((String) cboAlgorithms.getModel().getSelectedItem()).compareTo("Min Heap") == 0){
            // Min Heap needs an input list to size the range, so nothing is added when the input
            // has fewer than two values.
            String [] lcTemp = txtEingabeliste.getText().trim().split(" "); 
            if(lcTemp.length < 2)
               return;
            lnMaxValue = lcTemp.length - 1;
         }             
         txtSuchliste.setText(txtSuchliste.getText() + " " + (oRandom.nextInt( lnMaxValue ) + 1) );
         eh_Stop();
      }
   }

   protected void eh_Reset(){
      // Acts only if confirmReset agrees. For Min Heap the tree/bar switch is then enabled even if
      // Min Heap was never played, which customizeForm alone would not do.
      if(confirmReset()){
         eh_Stop();
         isStarted = false;
         llStepCountCalculated = false;
         cntViewStepCount.eraseStepField();
         txtEingabeliste.setText("");
         txtSuchliste.setText("");
         txtReorder.setText("");
         if(((String) cboAlgorithms.getModel().getSelectedItem()).compareTo("Min Heap") == 0)
            cmdSwitchTreeRect.setEnabled(true);
      }
   }
   
   /* method starts/uses existing controller, when user hits play button 
    * sends error messages (if needed) via dialog-box,
    * returns true when success and false when not
   */
   private boolean play (boolean tlStep, int tnSleepTime){
      // A negative error code aborts the start and is shown as an error. A positive code is shown
      // too, but the run still starts, so this returns true and the callers set the playing state.
      int lnErrorCode = 0;
      // This branch runs only when no run is initialised and the frame is paused, which is the
      // case after eh_Stop.
      if (!llInitialised && llPaused){ // first time
         String lcChoosenAlgorithm = cboAlgorithms.getModel().getSelectedItem().toString();
         bcActiveAlgorithm = lcChoosenAlgorithm;
         // The fields are rewritten in cleaned form, so the user sees exactly what setRawData
         // receives and what playBack later reads back unchanged.
         txtEingabeliste.setText(transformString(txtEingabeliste.getText()));
         txtSuchliste.setText(transformString(txtSuchliste.getText()));
         txtReorder.setText(transformString(txtReorder.getText()));
         lnErrorCode = boSearch.setRawData(txtEingabeliste.getText(), txtSuchliste.getText(), txtReorder.getText(), lcChoosenAlgorithm);
         if(lnErrorCode >= 0){
            // Self-organising lists always use their own view. Min Heap follows the switch label,
            // where "Baum" keeps the sort view and "Balken" shows the binary tree. All other
            // algorithms use the sort view.
            if(lcChoosenAlgorithm.equalsIgnoreCase("Selbstanordnende Listen")){
               cntViewSelfOrderList.setVisible(true);
               cntViewVisualSort.setVisible(false);
               change_view("Baum");
            }else{
               cntViewSelfOrderList.setVisible(false);
               cntViewVisualSort.setVisible(true);
               if(lcChoosenAlgorithm.equalsIgnoreCase("Min Heap")){
                  cmdSwitchTreeRect.setEnabled(true);
                  if(cmdSwitchTreeRect.getText().equalsIgnoreCase("Baum"))
                     change_view("Baum");
                  else
                     change_view("Balken");
               }else
                  change_view("Baum");
            }
            llInitialised = true;
            llPaused = false;
            if(lnErrorCode != 0)   
               JOptionPane.showInternalConfirmDialog(this, boSearch.getErrorDesc(lnErrorCode),  "Suchen",JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE );
            // The total is counted only once per input; llStepCountCalculated is cleared whenever
            // the input or the algorithm changes, and the dry run blocks this thread until it
            // ends.
            if(!llStepCountCalculated)
               computeTotalSteps();
            boSearch.setTotalStepCount(lnTotalStepCount);
            cntViewStepCount.showStepField();
            boSearch.play(tlStep, tnSleepTime);
         } 
         // With a negative code the run is not started and the flags keep their first-time values,
         // so the next press tries this branch again.
         if(lnErrorCode < 0){
            isStarted = false;
            cntViewStepCount.eraseStepField();
            JOptionPane.showInternalConfirmDialog(this, boSearch.getErrorDesc(lnErrorCode),  "Suchen",JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE );
         }         
      } else if(llInitialised){ // not first time
         llPaused = false;
         boSearch.resume(tlStep, tnSleepTime);
      }  
      // This is also true when neither branch ran, that is, when the run is not initialised but
      // also not paused.
      if(lnErrorCode >= 0)
         return true;
      else
         return false;
   }
   
   /* method starts/uses existing controller to jump to a step, 
    * sends error messages (if needed) via dialog-box,
    * returns true when success and false when not
   */
   private boolean playBack(int tnBackStep){
      // Reads the fields as play left them, without cleaning, and turns view notification off
      // before setting the target step.
      String lcChoosenAlgorithm = cboAlgorithms.getModel().getSelectedItem().toString();
      int lnErrorCode = boSearch.setRawData(txtEingabeliste.getText(), txtSuchliste.getText(), txtReorder.getText(), lcChoosenAlgorithm);
      if(lnErrorCode >= 0){
         boSearch.setNotifyViews(false);
         boSearch.setBackStep(tnBackStep);
         llInitialised = true;
         llPaused = false;
         boSearch.setTotalStepCount(lnTotalStepCount);
         boSearch.play(false, 0);
      } 
      if(lnErrorCode < 0)
         JOptionPane.showInternalConfirmDialog(this, boSearch.getErrorDesc(lnErrorCode),  "Suchen",JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE );
      // Only an exact 0 counts as success here, while play also accepts positive codes; positive
      // codes show no dialog in this method.
      if(lnErrorCode == 0)
         return true;
      else
         return false;
   }

   /**
    * The button text names the view currently shown. Pressing it while it reads "Baum" shows the
    * binary-tree view and relabels it "Balken", and pressing it again reverses this.
    */
   private void eh_Switch(){
      if (cmdSwitchTreeRect.getText().equalsIgnoreCase("Baum")){
         cmdSwitchTreeRect.setText("Balken");
         change_view("Balken");
      }else{
         cmdSwitchTreeRect.setText("Baum");
         change_view("Baum");
      }         
   }  

   /**
    * Builds the whole layout on goGbLayout and ends with pack and customizeForm, so the labels and
    * the reorder field already match the first combo entry when the frame appears.
    */
   private void jbInit() throws Exception{
      this.setIconifiable(true);
      this.setResizable(true);
      this.setMaximizable(true);
      this.setClosable(true);
      this.setTitle("Visualisierung von Suchalgorithmen");
      this.setMinimumSize(new Dimension(700, 435));

      cntPrintHeader.setVisible(false);
      cntPrintHeader.setBounds(-800, -823, (int)cntPrintHeader.getPreferredSize().getWidth(), (int)cntPrintHeader.getPreferredSize().getHeight());
      cntViewVisualSort.add(cntPrintHeader);
   
      cmdRandom1.setFont(Co_StandardFont);
      cmdRandom1.addActionListener(this);
      cmdRandom1.setOpaque(false);
      cmdRandom1.setActionCommand("cmdRandom1");
      cmdRandom1.setText("Random");
      cmdRandom2.setFont(Co_StandardFont);
      cmdRandom2.addActionListener(this);
      cmdRandom2.setOpaque(false);
      cmdRandom2.setActionCommand("cmdRandom2");
      cmdRandom2.setText("Random");
      cmdReset.setFont(Co_StandardFont);
      cmdReset.addActionListener(this);
      cmdReset.setOpaque(false);
      cmdReset.setActionCommand("cmdReset");
      cmdReset.setText("Reset");
      cmdSwitchTreeRect.setFont(Co_StandardFont);
      cmdSwitchTreeRect.addActionListener(this);
      cmdSwitchTreeRect.setOpaque(false);
      cmdSwitchTreeRect.setActionCommand("cmdSwitchTreeRect");
      cmdSwitchTreeRect.setText("Baum");

      getContentPane().setLayout(goGbLayout);
      this.getContentPane().setBackground(Co_DefaultBkgColor);
      
      txtEingabeliste.setText("");
      txtSuchliste.setText("");
      lblEingabeliste.setFont(Co_BoldFont);
      lblEingabeliste.setBorder(null);
      lblEingabeliste.setText("Eingabeliste:  ");
      lblSecondInput.setFont(Co_BoldFont);
      lblSecondInput.setText("Suchliste:");
      lblReorder.setFont(Co_BoldFont);
      lblReorder.setText("Ordnen:");
      
      // These exact strings are compared throughout the class with compareTo and equalsIgnoreCase,
      // so renaming an entry means changing every comparison.
      String[] laAlgorithms = {"Sequentielle Suche", "Binäre Suche", "Fibonacci Suche", "Min Heap", "Median of Medians", "Selbstanordnende Listen"};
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
      goGbLayout.setConstraints(cmdRandom1, goGbConstraints);
      getContentPane().add(cmdRandom1);
      
      goGbConstraints = Utilities.makeGbc(4, 0, 1, 4, 1, 1, 1, 1);
      goGbConstraints.fill = GridBagConstraints.VERTICAL;
      goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
      goGbLayout.setConstraints(cntViewSourceSS, goGbConstraints);
      getContentPane().add(cntViewSourceSS);
      
      goGbConstraints = Utilities.makeGbc(0, 1, 1, 1, 2, 10, 2, 2);
      goGbConstraints.weightx = 0;
      goGbConstraints.fill = GridBagConstraints.NONE;
      goGbConstraints.anchor = GridBagConstraints.WEST;
      goGbLayout.setConstraints(lblSecondInput, goGbConstraints);
      getContentPane().add(lblSecondInput);
         
      goGbConstraints = Utilities.makeGbc(1, 1, 2, 1, 2, 2, 2, 2);
      goGbConstraints.weightx = 100;
      goGbConstraints.weighty = 0;
      goGbConstraints.fill = GridBagConstraints.HORIZONTAL;
      goGbLayout.setConstraints(txtSuchliste, goGbConstraints);
      getContentPane().add(txtSuchliste);
      
      goGbConstraints = Utilities.makeGbc(3, 1, 1, 1, 2, 10, 2, 5);
      goGbConstraints.fill = GridBagConstraints.NONE;
      goGbConstraints.anchor = GridBagConstraints.EAST;
      goGbLayout.setConstraints(cmdRandom2, goGbConstraints);
      getContentPane().add(cmdRandom2);
      
      goGbConstraints = Utilities.makeGbc(0, 2, 1, 1, 2, 10, 2, 2);
      goGbConstraints.fill = GridBagConstraints.NONE;
      goGbConstraints.anchor = GridBagConstraints.WEST;
      goGbLayout.setConstraints(lblReorder, goGbConstraints);
      getContentPane().add(lblReorder);
         
      goGbConstraints = Utilities.makeGbc(1, 2, 1, 1, 2, 2, 2, 2);
      goGbConstraints.weightx = 0;
      goGbConstraints.weighty = 0;
      goGbConstraints.fill = GridBagConstraints.NONE;
      goGbConstraints.ipadx = 30;
      goGbConstraints.anchor = GridBagConstraints.WEST;
      goGbLayout.setConstraints(txtReorder, goGbConstraints);
      getContentPane().add(txtReorder);
      
      goGbConstraints = Utilities.makeGbc(3, 2, 1, 1, 2, 10, 5, 5);
      goGbConstraints.fill = GridBagConstraints.BOTH;
      goGbConstraints.anchor = GridBagConstraints.EAST;
      goGbLayout.setConstraints(cmdReset, goGbConstraints);
      getContentPane().add(cmdReset);
      
	   // Added after the input fields it surrounds, so it gets a higher index and Swing paints it
	   // beneath them.
	   goGbConstraints = Utilities.makeGbc(0, 0, 4, 3, 1, 1, 1, 1);
      goGbConstraints.weighty = 0;
      goGbConstraints.fill = GridBagConstraints.BOTH;
      goGbLayout.setConstraints(cntUmrandungEingabe, goGbConstraints);
      getContentPane().add(cntUmrandungEingabe);
      
      initCntVisual();
      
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
      
      goGbConstraints = Utilities.makeGbc(4, 5, 1, 1, 1, 1, 1, 1);
      goGbConstraints.fill = GridBagConstraints.NONE;
      goGbConstraints.anchor = GridBagConstraints.WEST;
      goGbLayout.setConstraints(cmdSwitchTreeRect, goGbConstraints);
      getContentPane().add(cmdSwitchTreeRect);
      
      // The slider value is passed unchanged as the runner's sleep time, both to play and to
      // setSleepTime; it ranges from 0 to 900 and starts at 450.
      cntControl.setSliderMin(0);
      cntControl.setSliderMax(900);
      cntControl.setSliderValue(450);
      pack();
      customizeForm();
   }
   
   /**
    * All three views share one set of constraints and so one cell. They stack, and visibility
    * decides which one is seen. setVisibility calls this again, which also resets the list and
    * tree views to hidden.
    */
   private void initCntVisual(){
      goGbConstraints = Utilities.makeGbc(0, 3, 4, 2, 1, 1, 1, 1);
      goGbConstraints.weightx = 100;
      goGbConstraints.fill = GridBagConstraints.BOTH;
      goGbLayout.setConstraints(cntViewVisualSort, goGbConstraints);
      goGbLayout.setConstraints(cntViewSelfOrderList, goGbConstraints);
      goGbLayout.setConstraints(cntViewVisualBinTree, goGbConstraints);
      getContentPane().add(cntViewVisualSort);
      getContentPane().add(cntViewVisualBinTree);
      getContentPane().add(cntViewSelfOrderList);
      cntViewSelfOrderList.setVisible(false);
      cntViewVisualBinTree.setVisible(false);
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
    * Counts the run's length with a throw-away bo_Search that has a null owner and no attached
    * views, played with zero sleep time. The calling thread polls every 10 ms until it finishes,
    * then takes its current step as the total. If setRawData rejects the input, nothing is stored
    * and the flag stays false, so the next play tries again.
    */
   private void computeTotalSteps(){
      int stepCount;
      bo_Search tmpSearch = new bo_Search(null);
      if(tmpSearch.setRawData(txtEingabeliste.getText(), txtSuchliste.getText(), txtReorder.getText(), cboAlgorithms.getModel().getSelectedItem().toString())>=0){
         tmpSearch.play(false, 0);
         while(!tmpSearch.isFinished())
         try{
            Thread.sleep(10);// wait until the temporary search has finished
         }catch (Exception e){}
         stepCount = tmpSearch.getCurrentStep();
         tmpSearch.stop();
         lnTotalStepCount = stepCount;
         llStepCountCalculated = true;
         boSearch.setTotalStepCount(stepCount);
      }
   }
   
   /**
    * Dispatches on the action command, ignoring case. cboAlgorithms fires on each selection and is
    * routed to customizeForm; unknown commands are ignored.
    */
   public void actionPerformed(ActionEvent e){
      if (e.getActionCommand().equalsIgnoreCase("cmdRandom1")) {eh_Random1(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdRandom2")) {eh_Random2(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdSwitchTreeRect")) {eh_Switch(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdReset")) {eh_Reset(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdPlay")){eh_Play(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdStep")) {eh_Step(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdGoEnd")) {eh_GoEnd(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdPause")) {eh_Pause(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdGoBegin")) {eh_GoBegin(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cmdBack")) {eh_Back(); return;}
      if (e.getActionCommand().equalsIgnoreCase("cboAlgorithms")) {customizeForm(); return;}
   }
   
   /**
    * Applies slider moves to the runner at once, so the speed can change during a run.
    */
   public void stateChanged(ChangeEvent e){
      boSearch.setSleepTime(cntControl.getSliderValue());
   }

   /**
    * Any value other than "Baum" (ignoring case) shows the binary tree and hides both other views.
    * "Baum" hides the tree and shows the self-organising list view for "Selbstanordnende Listen",
    * otherwise the sort view.
    */
   private void change_view(String lcView){
      if(lcView.equalsIgnoreCase("Baum")){
         if(((String) cboAlgorithms.getModel().getSelectedItem()).compareTo("Selbstanordnende Listen") == 0){
            cntViewVisualSort.setVisible(false);
            cntViewSelfOrderList.setVisible(true);
         }else{
            cntViewVisualSort.setVisible(true);
            cntViewSelfOrderList.setVisible(false);
         }
         cntViewVisualBinTree.setVisible(false);
      }else{
         cntViewVisualBinTree.setVisible(true);
         cntViewVisualSort.setVisible(false);
         cntViewSelfOrderList.setVisible(false);
      }
   }
   
   /**
    * Runs on every combo change and at the end of jbInit. It pauses first, then asks
    * isInputEditable; if that refuses, the old selection is restored below.
    */
   private void customizeForm(){
      eh_Pause();
      isStarted = false;
      cntViewStepCount.getStepField().setText("");
      if(isInputEditable()){
         prevSelectedAlgo = cboAlgorithms.getSelectedIndex();
         // Records whether a run was active before eh_Stop clears llInitialised. If one was, a
         // single step is played again, now with the newly selected algorithm, because play reads
         // the combo box.
         boolean llDoFirstStep = llInitialised;
         eh_Stop();
         llStepCountCalculated = false;
         if(llDoFirstStep)
            eh_Step();//just getting back in the previous state :-)
         if(((String) cboAlgorithms.getModel().getSelectedItem()).compareTo("Selbstanordnende Listen") == 0){
            txtReorder.setEnabled(true);
            lblSecondInput.setText("Suchliste:");
            txtReorder.setBackground(Color.white);
            cmdSwitchTreeRect.setText("Baum");
            cmdSwitchTreeRect.setEnabled(false);
            return;
         }
         if(((String) cboAlgorithms.getModel().getSelectedItem()).compareTo("Min Heap") == 0){
            lblSecondInput.setText("i.kleinstes El.:");
            txtReorder.setEnabled(false);			
            txtReorder.setBackground(Co_DisabledBkgColor);
            // bcActiveAlgorithm is Min Heap here when the step above just started it, or when Min
            // Heap was the last algorithm started; otherwise the switch keeps its current enabled
            // state.
            if(bcActiveAlgorithm.equalsIgnoreCase("Min Heap")){				
               cmdSwitchTreeRect.setEnabled(true);
               if (cntViewVisualBinTree.isVisible())
                  cmdSwitchTreeRect.setText("Balken");
               else
                  cmdSwitchTreeRect.setText("Baum");
   			}
            return;
         }	
         if(((String) cboAlgorithms.getModel().getSelectedItem()).compareTo("Median of Medians") == 0){	
            lblSecondInput.setText("i.kleinstes El.:");
            txtReorder.setEnabled(false);
            txtReorder.setBackground(Co_DisabledBkgColor);
            cmdSwitchTreeRect.setEnabled(false);
            cmdSwitchTreeRect.setText("Baum");
            return;
         }
         // The remaining three entries, Sequentielle, Binäre and Fibonacci Suche, share this
         // setup.
         lblSecondInput.setText("Suchelement:");
         txtReorder.setEnabled(false);
         txtReorder.setBackground(Co_DisabledBkgColor);
         cmdSwitchTreeRect.setEnabled(false);
         cmdSwitchTreeRect.setText("Baum");
      }
      else{
         // restored without firing the combo's action again, which would ask once more
         cboAlgorithms.removeActionListener(this);
         cboAlgorithms.setSelectedIndex(prevSelectedAlgo);
         cboAlgorithms.addActionListener(this);
      }
   }

   /**
    * Keeps the characters Utilities.checkDigit accepts and turns each run of other characters into
    * one space. Each rejected character appends a space, and the replace then collapses the
    * resulting double space. Example: with a and b accepted and x rejected, "xaxxbx" becomes " a b
    * " and then "a b" after the trim.
    */
   private String transformString(String tcString){
      String lcChecked = "";
      String lcUncheckedInput = tcString;
      for (int i = 0; i < lcUncheckedInput.length(); i++){ 
         char lcTest = lcUncheckedInput.charAt(i);
         if (Utilities.checkDigit(lcTest))
            lcChecked = lcChecked + lcTest;
         else{
            lcChecked = lcChecked + " "; 
            lcChecked = lcChecked.replaceAll("  ", " ");
         }
      } 
      lcChecked = lcChecked.trim();
      return lcChecked;
   }

   /**
    * If nothing is initialised, one step is played first so the lent view has a state to show. The
    * frame hides and removes all three views. The view handed to frm_FullScreen on the first
    * screen device depends on the switch label: with "Baum", the sort view if visible, otherwise
    * the list view; with any other label, the tree view. The control and step-count panels are
    * passed along with it.
    */
   public void eh_FullScreen(If_AddChild toMainFrm){
      if (!llInitialised)
         eh_Step();
      setVisible(false);
      GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
      GraphicsDevice[] devices = env.getScreenDevices();
      getContentPane().remove(cntViewSelfOrderList);
      getContentPane().remove(cntViewVisualBinTree);
      getContentPane().remove(cntViewVisualSort);
      frm_FullScreen frmFullScreen;
      if(cmdSwitchTreeRect.getText().equalsIgnoreCase("Baum")){
         if(cntViewVisualSort.isVisible())
            frmFullScreen = new frm_FullScreen(devices[0], cntViewVisualSort, cntControl, cntViewStepCount, this, toMainFrm);
         else
            frmFullScreen = new frm_FullScreen(devices[0], cntViewSelfOrderList, cntControl, cntViewStepCount, this, toMainFrm);
      }else
         frmFullScreen = new frm_FullScreen(devices[0], cntViewVisualBinTree, cntControl, cntViewStepCount, this, toMainFrm);
      frmFullScreen.begin();
   }
   
   protected boolean isInputEditable(){
      // Gives the same answer as the inherited check, but also clears the step field whenever
      // editing is allowed.
      boolean res = super.isInputEditable();
      if(res)
         cntViewStepCount.eraseStepField();
      return res;
   }

   /**
    * Reattaches what eh_FullScreen handed away. The views are re-added and their visibility set
    * from the switch label, the control and step-count panels get their constraints again, and
    * revalidate lays the frame out anew.
    */
   public void setVisibility(){
      this.show(); //damit es offen und nicht iconified war
      this.initCntVisual();
      this.change_view(cmdSwitchTreeRect.getText());
      this.initCntControl();
      this.initCntStepCount();
      this.revalidate();
   }

   public void setFinished(){
   	// Sets control state 104, which no other method in this class sets.
   	cntControl.setState(104);
   }

   public void setReady(){
      // Sets the flag that eh_GoToStep polls for before it stops and replays the runner.
      llReady = true;
   }
   
}
