/*
 * Builds the playback bar that steps through a recorded run of tree operations: buttons to start,
 * pause, step back and forward, and jump to the beginning or end, plus a step-number field and a
 * speed slider. actionPerformed turns each button or field event into one call on the controller.
 * The model then reports back through update, and the operation type decides which controls are
 * enabled, what the step label and field show, and whether the input view's buttons are locked.
 * setInputView must be called before any operation of a type other than 0, 3 or 6 arrives, because
 * that branch calls the input view.
 */
package avl.view;

import avl.controller.AVLController;
import avl.model.exceptions.ModelException;
import avl.model.operations.AVLTreeOperation;
import avl.model.operations.UpdateStepCountOperation;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AVLControlView extends JPanel implements ActionListener, ModelObserver,ChangeListener 
{

    /**
     * numberOfStepsLabel reads "von N" once a run exists, and actionPerformed parses that text
     * back, so update and actionPerformed share this format.
     */
    private JLabel gotoStepLabel, numberOfStepsLabel;
    private JTextField gotoStepTextField;
    private JButton allOperations, stopExecuting, previousStep, nextStep, beforeFirstStep, afterLastStep;
    private JSlider speedChanger;
    private AVLController controller;
    /**
     * Set later through setInputView, not in the constructor; update uses it to lock that view's
     * buttons while operations play.
     */
    private AVLInputView inputView;

    /**
     * Stores the controller that receives every button action and speed change, then builds and
     * wires the controls.
     */
    public AVLControlView(AVLController controller) 
    {
        this.controller = controller;
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        initComponents();

    }

    /**
     * Dispatches by comparing the event source with each control. Only the seven components
     * registered as action listeners reach here; the slider reports through stateChanged instead.
     */
    public void actionPerformed(ActionEvent e) 
    {

        if (e.getSource().equals(allOperations)) 
        {
            try 
            {
                controller.allOperations();
            } 
            catch (ModelException e1) 
            {
                // A model failure when starting the run is printed, and the controls stay as they
                // were.
                e1.printStackTrace();
            }
        } 
        else if (e.getSource().equals(stopExecuting)) 
        {
            controller.stopExecuting();
        } 
        else if (e.getSource().equals(beforeFirstStep)) 
        {
            controller.beforeFirstStep();
        } 
        else if (e.getSource().equals(previousStep)) 
        {
            controller.previousStep();
        } 
        else if (e.getSource().equals(nextStep)) 
        {
                controller.nextStep();
        } 
        else if (e.getSource().equals(afterLastStep)) 
        {
            controller.afterLastStep();
            // Reads the total from the label text written in update as "von N". For "von 12" the
            // second token gives 12, which is then shown as the current step.
            // With no run the label is empty and there is no step to show.
            String[] laLabel = numberOfStepsLabel.getText().split(" ");
            if (laLabel.length > 1)
                gotoStepTextField.setText(laLabel[1]);
        } 
        else if (e.getSource().equals(gotoStepTextField)) 
        {
           // Step 0 and any number below it lie before the first step, so they go to
           // beforeFirstStep rather than gotoStepNr.
           int stepNr;
           try
           {
               stepNr = Integer.parseInt(gotoStepTextField.getText());
           }
           catch (NumberFormatException nfe)
           {
               // The field fires on Enter; text that is not a whole number, such as "abc" or an
               // empty field, ends the handler without any controller call.
               return;
           }
           if (stepNr <= 0)
           {
               controller.beforeFirstStep();   
           }
           else
           {
               controller.gotoStepNr(stepNr);
           }
        }

    }

    /**
     * Only the typed overload below reacts to the model; this callback does nothing.
     */
    public void update(Observable o, Object arg) 
    {

    }

    /**
     * The operation type code picks the branch, and each branch sets the control states for that
     * moment of playback.
     */
    public void update(Observable o, AVLTreeOperation op) 
    {
        
        // 3: step count update
        if (op.getOperationType() == 3) 
        {
            UpdateStepCountOperation updateOp = (UpdateStepCountOperation) op;
            
            // A step count of -1 means there is no run: the label and field are cleared, the field
            // is locked, and all six buttons are disabled.
            if(updateOp.getStepCount() == -1)
            {
                numberOfStepsLabel.setText("");
                gotoStepTextField.setText("");
                gotoStepTextField.setEditable(false);
                setComponentState(false, false, false, false, false, false,false);
                return; 
            }
            else 
            {
                // For a count of 12 the label reads "von 12", the form that the afterLastStep
                // branch splits on its space.
                numberOfStepsLabel.setText("von " + updateOp.getStepCount());
                System.out.println("UpdateStepCount");
                
            }
        } 
        
        // 0: current operation update
        else if (op.getOperationType() == 0) 
        {
                // At the last operation the controller's end state is shown: backward moves and
                // the step field, and the input view's buttons enabled again.
                if (op.isLastOP()) 
                {
                    controller.setEndState();
                } 
                else 
                {
                    if (op.isFirstOp()) 
                    {
                        // At the first operation there is nothing to go back to; the field shows
                        // step 0 until an operation writes its own number.
                        setComponentState(false, false, true, false, true, true,true);
                        gotoStepTextField.setText("0");
                    } 
                    else 
                    {
                        // Inside the run every control except pause is usable, since nothing is
                        // playing.
                        setComponentState(true, true, true, false, true, true,true);
                        
                        }
                }
        } 
        
        // 6: history update
        else if (op.getOperationType() == 6)
         {
            System.out.println("UpdateHistory");
        }
         else 
         {
            
  
            
            // Any other type is a step of the run itself. The last one hands over to the
            // controller's end state and skips the state changes below, but the step field is
            // still updated.
            if (op.isLastOP()) 
            {
                controller.setEndState();
            } 
            
            else if (op.getAnimation() == false) 
            { // keine Animation
                
                    setComponentState(true, true, true, false, true, true,true);
                    inputView.changeButtonState(false, false);
            }
             else 
             {// Animation
                    // While an animation plays only pause is enabled, so no other navigation can
                    // start in the middle of it.
                    setComponentState(false, false, false, true, false, false,false);
                    inputView.changeButtonState(false,false);

            }
            
            try
            {
                // Operation numbers count from 0 and the field counts from 1, so operation 4 shows
                // "5". If a NullPointerException is thrown here, the field keeps its old text.
                gotoStepTextField.setText((op.getOperationNr()+1) + "");
            }
            catch(NullPointerException npe)
            {
                System.out.println(npe.getCause());
            }
        }

    }

    public void setInputView(AVLInputView inputView)
    {
        this.inputView = inputView;
    }

    private void initComponents()
    {
    	ImageIcon imgPause = new ImageIcon(AVLControlView.class.getResource("/images/img_pause1.png"));
    	ImageIcon imgStep = new ImageIcon(AVLControlView.class.getResource("/images/img_step1.png"));
    	ImageIcon imgGoEnd = new ImageIcon(AVLControlView.class.getResource("/images/img_GoEnd1.png"));
    	ImageIcon imgGoBegin = new ImageIcon(AVLControlView.class.getResource("/images/img_GoBegin1.png"));
    	ImageIcon imgPlay = new ImageIcon(AVLControlView.class.getResource("/images/img_play1.png"));
    	ImageIcon imgBack = new ImageIcon(AVLControlView.class.getResource("/images/img_back1.png"));
    	
        gotoStepLabel = new JLabel("Schritt");
        numberOfStepsLabel = new JLabel();
        gotoStepTextField = new JTextField("0", 3);
        gotoStepTextField.setToolTipText("Zu bestimmten Schritt springen");
        allOperations = new JButton(imgPlay);
        allOperations.setToolTipText("Sequenzielle Ausführung starten");
        stopExecuting = new JButton(imgPause);
        stopExecuting.setToolTipText("Sequenzielle Ausführung pausieren");
        previousStep = new JButton(imgBack);
        previousStep.setToolTipText("Schritt zurück");
        nextStep = new JButton(imgStep);
        nextStep.setToolTipText("Schritt vorwärts");
        beforeFirstStep = new JButton(imgGoBegin);
        beforeFirstStep.setToolTipText("Zurück zum ersten Schritt");
        afterLastStep = new JButton(imgGoEnd);
        afterLastStep.setToolTipText("Zum Ende der Ausführung");
        // The slider runs from 50 to 200 and starts at 100; stateChanged turns the value into a
        // speed factor.
        speedChanger = new JSlider(JSlider.HORIZONTAL,50,200,100);
        speedChanger.setMajorTickSpacing(10);
        speedChanger.setPreferredSize(new Dimension(60,20));
        speedChanger.setToolTipText("Ausführungsgeschwindigkeit ändern");
        
        add(beforeFirstStep);
        add(previousStep);
        add(allOperations);
        add(stopExecuting);
        add(nextStep);
        add(afterLastStep);
        add(gotoStepLabel);
        add(gotoStepTextField);
        add(numberOfStepsLabel);
        add(speedChanger);

        allOperations.addActionListener(this);
        stopExecuting.addActionListener(this);
        // The text field fires its action on Enter, which is how step jumps reach actionPerformed.
        gotoStepTextField.addActionListener(this);
        beforeFirstStep.addActionListener(this);
        previousStep.addActionListener(this);
        nextStep.addActionListener(this);
        afterLastStep.addActionListener(this);
        speedChanger.addChangeListener(this);
        
        // Before any run, start, step forward and jump to end are enabled, the backward moves and
        // pause are off, and the step field is read-only.
        setComponentState(false, false, true, false, true, true,false);

    }

    /**
     * The seven flags map in order onto the six buttons and then the step field. The last flag
     * controls whether the field can be edited, not whether it is enabled.
     */
    public void setComponentState(boolean beforeFirstStepEnabled,boolean previousStepEnabled, boolean allOperationsEnabled, boolean stopExecutingEnabled,
            boolean nextStepEnabled, boolean afterLastStepEnabled,boolean gotoStepEnabled) 
    {
        beforeFirstStep.setEnabled(beforeFirstStepEnabled);
        previousStep.setEnabled(previousStepEnabled);
        allOperations.setEnabled(allOperationsEnabled);
        stopExecuting.setEnabled(stopExecutingEnabled);
        nextStep.setEnabled(nextStepEnabled);
        afterLastStep.setEnabled(afterLastStepEnabled);
        gotoStepTextField.setEditable(gotoStepEnabled);
    }

    public void stateChanged(ChangeEvent e) 
    {
        // The factor is the inverse of the slider percentage: 200 gives 0.5, 100 gives 1.0 and 50
        // gives 2.0. The slider's minimum of 50 keeps the divisor above zero.
        double value = 1/((double)speedChanger.getValue()/100);
        System.out.println(value);
        controller.setSpeedFactor(value);
    }
}
