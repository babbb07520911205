/*
 * Mediates between the Swing views and an AVLModel that plays AVL insert and delete operations
 * step by step. checkInputList cleans typed input into signed integers and writes them back to the
 * input field. initExecution then reads that field and feeds each value to the model as an insert
 * or, with a leading minus, a delete. The first request to step forward, jump to the end or run
 * all triggers initExecution once per run, tracked by firstRun. Errors become InputException types
 * shown in dialogs, and resetModel flags reseted so that setPauseState can clear the model,
 * history and explanation.
 */
package avl.controller;

import avl.model.AVLModel;
import avl.model.exceptions.InputException;
import avl.model.exceptions.ModelException;
import avl.view.AVLControlView;
import avl.view.AVLExplanationView;
import avl.view.AVLHistoryView;
import avl.view.AVLInputView;
import avl.view.AVLMainView;
import avl.view.ModelObserver;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class AVLController {
  private AVLModel model;
  private ArrayList<Integer> inputList;
  private AVLHistoryView historyView;
  private AVLMainView mainView;
  private AVLInputView inputView;
  private AVLExplanationView explanationView;
  private AVLControlView controlView;
  /**
   * True until initExecution has been started for the current input; it is set back to true on an
   * empty input or by a reset in setPauseState.
   */
  private boolean firstRun;
  /**
   * Set by resetModel after an error or a reset request; setPauseState and allOperations check it
   * to clear everything back to the input layout instead of pausing.
   */
  private boolean reseted;

  public AVLController ()
  {
    model = new AVLModel();
    inputList = new ArrayList<Integer>();
    firstRun = true;
    reseted = false;
    // Registers this controller with the model so the model can reach it.
    model.setController(this);
  } // AVLController


  public void addObserverToModel (ModelObserver aObserver)
  {
    model.addObserver(aObserver);
  } // addObserverToModel


  /**
   * Cleans each space-separated token to an optional leading sign plus digits, parses it and
   * rewrites the input field with the accepted values, each followed by a space. At most 30 values
   * are kept: once 30 are accepted, any further token, even an empty one from doubled spaces,
   * writes those 30 back and throws type 2.
   */
  public void checkInputList (String aInputString) throws InputException
  {
    aInputString = aInputString.trim();
    String loInArray[] = aInputString.split(" ");
    String loInputList = "";
    int value;
    int counter = 0;
    for (int i = 0; i < loInArray.length; i++) {
      if (counter >= 30) {
        inputView.setInputTextFieldText(loInputList);
        throw new InputException(2);
      }
      // Scans right to left so removals do not shift characters not yet visited; a '+' or '-'
      // survives only at index 0. Example: "a1-2" loses '-' at index 2 to give "a12", then 'a' at
      // index 0 to give "12"; "--5" becomes "-5".
      for (int j = loInArray[i].length() - 1; j >= 0; j--) {
        if (!(Character.isDigit(loInArray[i].charAt(j)))) {
          if (!((j == 0) && ((loInArray[i].charAt(0) == '+') || (loInArray[i].charAt(0) == '-')))) {
            if (loInArray[i].length() == 1) {
              loInArray[i] = "";
            } else {
              if (j != (loInArray[i].length() - 1)) {
                loInArray[i] = loInArray[i].substring(0, j).concat(loInArray[i].substring(j + 1, loInArray[i].length()));
              } else {
                loInArray[i] = loInArray[i].substring(0, j);
              }
            }
          }
        }
      }
      // Tokens emptied by stripping, and empty tokens from repeated spaces, are skipped without
      // counting toward the limit.
      if (!loInArray[i].equals("")) {
        // A lone sign or a number beyond int range is no value.
        try {
          value = Integer.parseInt(loInArray[i]);
        } catch (NumberFormatException e) {
          throw new InputException(InputException._VALUE_OUT_OF_RANGE);
        }
        loInputList = loInputList.concat(value + " ");
        loInputList.trim();
        counter++;
      }
      // Updated after every token so the field shows the values accepted so far if a later token
      // throws.
      inputView.setInputTextFieldText(loInputList);
    }
  } // checkInputList


  /**
   * Validates the input field, then replays its values into the model in order, builds a history
   * string such as "+5 -3" and switches the input view to its execution layout. Any failure shows
   * a dialog and calls resetModel, so the caller afterwards sees reseted set.
   */
  public void initExecution()
  {
    try {
      int value;
      checkInputList(inputView.getInputTextFieldText());

      System.out.println(inputView.getInputTextFieldText());

      // An input that cleaned down to nothing returns the controls to their input state and lets
      // initExecution run again.
      if (inputView.getInputTextFieldText().length() > 0) {
        // The field holds tokens separated by single spaces with one trailing space, so split
        // yields no empty tokens and charAt(0) is always valid.
        String loTextInput[] = inputView.getInputTextFieldText().split(" ");
        String loAusgabe = "";
        boolean loDeleteOperation;
        for (String loInput : loTextInput) {
          loDeleteOperation = false;
          if (loInput.charAt(0) == '+') {
            loInput = loInput.substring(1);
          } else {
            if (loInput.charAt(0) == '-') {
              loDeleteOperation = true;
              loInput = loInput.substring(1);
            }
          }
          value = Integer.parseInt(loInput);
          try {
            if (!loDeleteOperation) {
              model.insertNode(value);
              loAusgabe = loAusgabe.concat(" +" + value);
            } else {
              model.deleteNode(value);
              loAusgabe = loAusgabe.concat(" -" + value);
            }
          } catch (ModelException e) {
            if (e.getType() == 0) {
              throw new InputException(0);
            } else {
              if (e.getType() == 1) {
                throw new InputException(2);
              } else {
                if (e.getType() == 2) {
                  throw new InputException(4);
                }
              }
            }
          }
        }
        loAusgabe = loAusgabe.trim();

        inputView.setHistoryTextFieldText(loAusgabe);
        inputView.setExecutionLayout();
      } else {
        inputView.setInputTextFieldEditable(true);
        controlView.setComponentState(false, false, true, false, true, true, false);
        firstRun = true;
      }
    } catch (InputException e) {
      // Types 2, 3 and 4 get their own dialog titles; every other type, including 0, is reported
      // with the duplicate-value title. Each branch ends in resetModel.
      if (e.getType() == 2) {
        JOptionPane.showMessageDialog(inputView.getParent(), e.getMessage(), "Maximale Anzahl erreicht!", JOptionPane.ERROR_MESSAGE);
        resetModel();
      } else {
        if (e.getType() == 3) {
          JOptionPane.showMessageDialog(inputView.getParent(), e.getMessage(), "Unzulässiger Wert!", JOptionPane.ERROR_MESSAGE);
          resetModel();
        } else {
          if (e.getType() == 4) {
            JOptionPane.showMessageDialog(inputView.getParent(), e.getMessage(), "Wert nicht vorhanden!", JOptionPane.ERROR_MESSAGE);
            resetModel();
          } else {
            JOptionPane.showMessageDialog(inputView.getParent(), e.getMessage(), "Doppelter Wert!", JOptionPane.ERROR_MESSAGE);
            resetModel();
          }
        }
      }
    }
  } // initExecution


  /**
   * Handles one interactively entered insert: every non-digit character is removed, so "4x2"
   * becomes 42 and "-5" becomes 5. Returns 0 without touching the model for blank input or a
   * single non-digit character. Otherwise the value must lie in 1..99 or type 3 is thrown, and on
   * success the model inserts it and starts stepping.
   */
  public int addInsertOperation (String aInputString) throws InputException
  {
    aInputString = aInputString.trim();
    if (aInputString.equals("")) {
      return 0;
    }
    for (int i = aInputString.length() - 1; i >= 0; i--) {
      if (!(Character.isDigit(aInputString.charAt(i)))) {
        if (aInputString.length() == 1) {
          return 0;
        } else {
          if (i != (aInputString.length() - 1)) {
            aInputString = aInputString.substring(0, i).concat(aInputString.substring(i + 1, aInputString.length()));
          } else {
            aInputString = aInputString.substring(0, i);
          }
        }
      }
    }
    int value;
    try {
      value = Integer.parseInt(aInputString);
    } catch (NumberFormatException e) {
      throw new InputException(3);
    }
    if ((value < 1) || (value > 99)) {
      throw new InputException(3);
    }
    try {
      model.insertNode(value);
      controlView.setComponentState(false, false, false, true, false, false, false);
      model.nextSteps();
    } catch (ModelException e) {
      if (e.getType() == 0) {
        throw new InputException(0);
      } else if (e.getType() == 1) {
        throw new InputException(2);
      }
    }
    return value;
  } // addInsertOperation


  /**
   * Same cleaning and 1..99 check as addInsertOperation, but deletes the value; only a model error
   * of type 2 is reported, as type 4.
   */
  public int addDeleteOperation (String aInputString) throws InputException
  {
    aInputString = aInputString.trim();
    if (aInputString.equals("")) {
      return 0;
    }
    for (int i = aInputString.length() - 1; i >= 0; i--) {
      if (!(Character.isDigit(aInputString.charAt(i)))) {
        if (aInputString.length() == 1) {
          return 0;
        } else {
          if (i != (aInputString.length() - 1)) {
            aInputString = aInputString.substring(0, i).concat(aInputString.substring(i + 1, aInputString.length()));
          } else {
            aInputString = aInputString.substring(0, i);
          }
        }
      }
    }
    int value;
    try {
      value = Integer.parseInt(aInputString);
    } catch (NumberFormatException e) {
      throw new InputException(3);
    }
    if ((value < 1) || (value > 99)) {
      throw new InputException(3);
    }
    try {
      model.deleteNode(value);
      controlView.setComponentState(false, false, false, true, false, false, false);
      model.nextSteps();
    } catch (ModelException e) {
      if (e.getType() == 2) {
        throw new InputException(4);
      }
    }
    return value;
  } // addDeleteOperation


  /**
   * Only stops the model and marks the reset; the actual clearing happens later in setPauseState.
   */
  public void resetModel ()
  {
    reseted = true;
    model.stopExecute();
  } // resetModel


  public void gotoStepNr (int aSchritt)
  {
    model.stopExecute();
    model.gotoStepNr(aSchritt);
  } // gotoStepNr


  public void previousStep ()
  {
    model.gotoPreviousStep();
    inputView.changeButtonState(false, false);
  } // previousStep


  public void nextStep ()
  {
    // On the first forward step of a run, initExecution loads the input; if the input was empty it
    // sets firstRun back to true, so the second check skips stepping.
    if (firstRun) {
      firstRun = false;
      initExecution();
    }

    if (!firstRun) {
      model.gotoNextStep();
    }
  } // nextStep


  public void beforeFirstStep ()
  {
    model.beforeFirstStep();
    controlView.setComponentState(false, false, true, false, true, true, true);
    inputView.changeButtonState(false, false);
  } // beforeFirstStep


  public void afterLastStep ()
  {
    // Same lazy start as nextStep before jumping to the last step.
    if (firstRun) {
      firstRun = false;
      initExecution();
    }

    if (!firstRun) {
      model.afterLastStep();
    }
  } // afterLastStep


  public void allOperations () throws ModelException
  {
    controlView.setComponentState(false, false, false, true, false, false, true);
    inputView.changeButtonState(false, false);

    if (firstRun) {
      firstRun = false;
      initExecution();
    }
    // If initExecution failed, reseted is now set and setPauseState clears everything instead of
    // running all steps.
    if (reseted) {
      setPauseState();
    } else if (!firstRun) {
      model.allSteps();
    }

  } // allOperations


  public void stopExecuting ()
  {
    model.stopExecute();
  } // stopExecuting


  public void setSpeedFactor (double aSpeed)
  {
    // Keeps the main view and the model on the same speed factor.
    mainView.setSpeedFactor(aSpeed);
    model.setSpeedFactor(aSpeed);
  } // setSpeedFactor


  public void setPauseState ()
  {
    // A reset empties the input list, model, history and explanation and returns to the input
    // layout with firstRun true; otherwise only the controls switch to their paused state.
    if (reseted) {
      inputList.clear();
      firstRun = true;
      model.reset();
      historyView.clearHistory();
      explanationView.clearView();
      controlView.setComponentState(false, false, true, false, true, true, false);
      inputView.setInputLayout();
      reseted = false;
    } else {
      controlView.setComponentState(true, true, true, false, true, true, true);
      inputView.changeButtonState(false, false);
    }
  } // setPauseState


  /**
   * The end of a run: backward moves and the step field, and the input view's buttons.
   */
  public void setEndState ()
  {
    controlView.setComponentState(true, true, false, false, false, false, true);
    inputView.changeButtonState(true, true);
  } // setEndState


  /**
   * Each view setter must be called before the controller methods that use that view, since the
   * constructor leaves every view null.
   */
  public void setHistoryView (AVLHistoryView aHistoryView)
  {
    this.historyView = aHistoryView;
  } // setHistoryView


  public void setAVLMainView (AVLMainView aMainView)
  {
    this.mainView = aMainView;
  } // setAVLMainView


  public void setAVLInputView (AVLInputView aInputView)
  {
    this.inputView = aInputView;
  } // setAVLInputView


  public void setExplanationView (AVLExplanationView aExplanationView)
  {
    this.explanationView = aExplanationView;
  } // setExplanationView


  public void setControlView (AVLControlView aControlView)
  {
    this.controlView = aControlView;
  } // setControlView

}
