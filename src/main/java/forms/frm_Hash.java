/*
 * An internal child window that animates hashing of a list of whole numbers with up to four
 * selectable probing strategies on a bo_Hash model. The model reads the input text, the table size
 * and the modulus of the second function, and pushes each step to the four attached view
 * containers. Button commands arrive in actionPerformed and go to the eh_ handlers, which all go
 * through play, playBack and computeTotalSteps. Those handlers share the inherited flags
 * llInitialised, llPaused, llEditInput, llStepCountCalculated and llReady, and these flags decide
 * whether a call starts a new run, resumes one or is ignored. The total step count is found by
 * running a second bo_Hash without views to its end.
 */
package forms;

import classes.Utilities;
import classes.bo_Hash;

import containers.cnt_Control;
import containers.cnt_PrintHeader;
import containers.cnt_ViewHashtables;
import containers.cnt_ViewHistoryHash;
import containers.cnt_ViewSourceHash;
import containers.cnt_ViewStepCount;

import interfaces.If_AddChild;
import interfaces.ac_ChildFrm;
import interfaces.if_Constants;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class frm_Hash extends ac_ChildFrm implements ActionListener, if_Constants, ChangeListener
{
  /**
   * Initial table size. 19 is prime and (19 - 3) % 4 == 0, so with the defaults play shows no
   * quadratic-probing warning.
   */
  private static final int INIT_ANZ_FELDER = 19;
  /**
   * Initial modulus of h'(k), shown in spnFunktion2 beside lblFunktion2. eh_Reset restores this
   * value too.
   */
  private static final int INIT_FUNKTION2 = 15;

  private JButton cmdRandom1 = new JButton();
  private JButton cmdReset = new JButton();
  private JTextField txtEingabeliste = new JTextField();
  /**
   * Both spinners allow 3 to 37 in steps of 1, so isPrim never gets 1 or 2 from them, and
   * eh_Random1 never needs more than 37 entries of listNumbers.
   */
  private JSpinner spnAnzFelder = new JSpinner(new SpinnerNumberModel(INIT_ANZ_FELDER, 3, 37, 1));
  private JSpinner spnFunktion2 = new JSpinner(new SpinnerNumberModel(INIT_FUNKTION2, 3, 37, 1));
  private JLabel lblEingabeliste = new JLabel();
  private JLabel lblAnzFelder = new JLabel("Anzahl der Felder: ");
  /**
   * Built once from the spinner's start value. The spnAnzFelder listener rewrites it on each
   * accepted change.
   */
  private JLabel lblFunktion = new JLabel("h(k) = k MOD " + spnAnzFelder.getValue());
  private JLabel lblFunktion2 = new JLabel("h'(k) = 1 + k MOD ");
  private JPanel cntUmrandungEingabe = new JPanel();
  private JPanel cntUmrandungEingabe2 = new JPanel();
  private cnt_Control cntControl;
  private cnt_ViewHistoryHash cntViewHistoryHash;
  private cnt_ViewSourceHash cntViewSourceHash;
  private cnt_ViewHashtables cntViewHashtables;
  cnt_ViewStepCount cntViewStepCount;
  /**
   * Kept hidden in jbInit. printForm hands it out with the hashtable view.
   */
  private cnt_PrintHeader cntPrintHeader = new cnt_PrintHeader("Hashing");
  private JPanel pnlChecks = new JPanel();
  /**
   * The four states are always passed to setSelectedAlgorithms in the order linear, linear
   * inverse, square, double.
   */
  private JCheckBox chkLinear = new JCheckBox("", true);
  private JCheckBox chkLinearInv = new JCheckBox("", true);
  private JCheckBox chkSquare = new JCheckBox("", true);
  private JCheckBox chkDouble = new JCheckBox("", true);


  private GridBagLayout goGbLayout = new GridBagLayout();
  /**
   * Reused for every component. Each placement takes fresh constraints from Utilities.makeGbc,
   * adjusts them and registers them with goGbLayout before the add.
   */
  private GridBagConstraints goGbConstraints;

  private bo_Hash boHash;

  // Selektionsliste für zufällig gewählte Zahlen
  private static List listNumbers = new ArrayList(99);

  //******************
  //* Initialisierung
  //*****************

  // Konstruktor der Klasse ************
  public frm_Hash()
  {

    try
    {

      // The listeners only touch fields set up at their declaration, so they can be attached
      // before jbInit creates the view containers.
      this.addListeners();

      this.boHash = new bo_Hash(this);
      // Start state: nothing loaded, treated as paused, ready for eh_Back, input editable, and no
      // total step count known.
      this.llInitialised = false;
      this.llPaused = true;
      this.llStepCountCalculated = false;
      this.llReady = true;
      this.llEditInput = true;
      this.lnTotalStepCount = 0;

      ImageIcon loImage = new ImageIcon(frm_Sort.class.getResource("/images/frmLogo.gif"));
      this.setFrameIcon(loImage);

      // jbInit creates the view containers, so the attachView calls below must follow it or null
      // views would be attached.
      this.jbInit();
      // 101 is the same control state that eh_Stop and eh_GoBegin set after clearing a run.
      this.cntControl.setState(101);

      // View-classes anmelden für update
      this.boHash.attachView(this.cntViewHistoryHash);
      this.boHash.attachView(this.cntViewSourceHash);
      this.boHash.attachView(this.cntViewHashtables);
      this.boHash.attachView(this.cntViewStepCount);

      // Tabellendarstellung sofort initialisieren
      this.initTable();

      // Liste der zu setzenden Zufallszahlen erzeugen (einmal für alle Fenster)
      for (int i = this.listNumbers.size() + 1; i <= 99; i++)
      {
        // listNumbers is static, so only the first window fills it. On the first window the size
        // is 0 and the loop adds 1 to 99. On later windows the size is 99 and the loop starts at
        // 100, so nothing is added.
        this.listNumbers.add(new Integer(i));
      }

    }
    catch (Exception ex)
    {
      // Any exception during setup is only printed, and the constructor still returns.
      ex.printStackTrace();
    }

  }

  // Verbinden der UI-Objekte mit den Eventhandlern *****
  private void addListeners()
  {
    this.addKeyListener(this.txtEingabeliste);

    // Only spnAnzFelder relabels lblFunktion. lblFunktion2 holds no number, because spnFunktion2
    // shows its own value beside it.
    this.addSpinnerChangeListener(this.spnAnzFelder, INIT_ANZ_FELDER, true);
    this.addSpinnerChangeListener(this.spnFunktion2, INIT_FUNKTION2, false);

    // All four checkboxes share one handler, which always sends the full set of states to the
    // model.
    this.addCheckBoxChangeListener(this.chkLinear);
    this.addCheckBoxChangeListener(this.chkLinearInv);
    this.addCheckBoxChangeListener(this.chkSquare);
    this.addCheckBoxChangeListener(this.chkDouble);
  }

  // Einheitlicher Verteiler für Änderungen in den Spinnern
  private void addSpinnerChangeListener(final JSpinner spinner, final int initValue, final boolean changeLabel)
  {
    // Each spinner gets its own listener object, so lastValue and flag are kept per spinner.
    spinner.addChangeListener(new ChangeListener()
    // Verteiler für Änderungen in den Spinnern
    {
      // Used to roll the spinner back when the inherited isInputEditable check refuses the change.
      private int lastValue = initValue;   // Wert *vor* der Änderung
      // Set only while a rejected change is being rolled back, so the event fired by that rollback
      // can be swallowed.
      private boolean flag = false;

      public void stateChanged(ChangeEvent e)
      {

        // Trace with a run active (llEditInput false): the user's change finds flag false, sets
        // flag true and pauses. If editing is refused, setValue(lastValue) fires this method
        // again. That nested call meets flag true, clears it and does nothing more, so the
        // rollback is not handled as a new change.
        if ((flag) && (!llEditInput))
        {
          // Bei jeder Änderung wird 2x hintereinander eine Stateänderung ausgeführt -> nachfolgenden Aufruf unterdrücken.
          // Bedingung llEditInput ist notwendig, um das Setzen zufälliger Eingabewerte durchführen zu können
          flag = false;
        }
        else
        {
          flag = !llEditInput;
          // The run is paused before isInputEditable is asked, so the model is not advancing while
          // the change is accepted or refused.
          eh_Pause();
          if (isInputEditable())
          {
            // eh_Stop only acts when a run is loaded. It clears the views and re-enables input.
            eh_Stop();  // vorhandene eintragungen löschen!
            llEditInput = true;  // Zulassen von Änderungen nach dem 'Aus-dem-Applet-gehen"
            flag = false;
            // A new size or modulus makes the stored total step count stale, so the next play,
            // back or begin recomputes it.
            llStepCountCalculated = false;
            if (changeLabel)
            {
              Integer val = (Integer)spinner.getValue();
              lblFunktion.setText("h(k) = k MOD " + val);
            }
            // Redraws an empty table sized to the spinner value now in effect.
            initTable();
          }
          else spinner.setValue(new Integer(lastValue));
          // Bild soll bei Abbruch wieder geordnet sein!
          lastValue = ((Integer)spinner.getValue()).intValue();
        }
      }
    });

  }

  // Einheitlicher Verteiler für Änderungen in den Checkboxen
  private void addCheckBoxChangeListener(final JCheckBox toCheckBox)
  {
    // An ActionEvent arrives after the box has already toggled. When editing is refused, the
    // toggle is reversed by hand, and setSelected does not fire a second ActionEvent.
    toCheckBox.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent arg0)
      {
        eh_Pause();
        if (isInputEditable())
        {
          eh_Stop();
          // Only the main model is updated here. computeTotalSteps reads the boxes itself.
          boHash.setSelectedAlgorithms(chkLinear.isSelected(), chkLinearInv.isSelected(), chkSquare.isSelected(), chkDouble.isSelected());
          // Changing the strategies changes the step count, so the stored total is marked for
          // recalculation.
          llStepCountCalculated = false;
        }
        else toCheckBox.setSelected(!toCheckBox.isSelected());
      }
    });
  }

  // Initialisierung der Formularelemente *******
  private void jbInit() throws Exception
  {
    this.cntControl = new cnt_Control(this, this);
    this.cntViewHistoryHash = new cnt_ViewHistoryHash();
    this.cntViewSourceHash = new cnt_ViewSourceHash();
    this.cntViewHashtables = new cnt_ViewHashtables();
    this.cntViewStepCount = new cnt_ViewStepCount();

    this.cntControl.setVisible(true);
    this.setIconifiable(true);
    this.setResizable(true);
    this.setMaximizable(true);
    this.setTitle("Visualisierung von Hashalgorithmen");
    this.setMinimumSize(new Dimension(700, 435));
    this.setClosable(true);

    this.cmdRandom1.setFont(Co_StandardFont);
    this.cmdRandom1.addActionListener(this);
    this.cmdRandom1.setOpaque(false);
    // These command strings are matched case-insensitively in actionPerformed.
    this.cmdRandom1.setActionCommand("cmdRandom");
    this.cmdRandom1.setText("Random");

    this.cmdReset.setFont(Co_StandardFont);
    this.cmdReset.addActionListener(this);
    this.cmdReset.setOpaque(false);
    this.cmdReset.setActionCommand("cmdReset");
    this.cmdReset.setText("Reset");

    // Every component below is registered with goGbLayout before it is added to the content pane.
    this.getContentPane().setLayout(this.goGbLayout);
    this.getContentPane().setBackground(Co_DefaultBkgColor);

    this.setOpaque(false);

    this.lblEingabeliste.setFont(Co_BoldFont);
    this.lblEingabeliste.setText("Eingabeliste:");

    this.lblAnzFelder.setFont(Co_BoldFont);

    this.lblFunktion.setFont(Co_BoldFont);

    this.lblFunktion2.setFont(Co_BoldFont);

    this.chkLinear.setBackground(Co_DefaultBkgColor);
    this.chkLinearInv.setBackground(Co_DefaultBkgColor);
    this.chkSquare.setBackground(Co_DefaultBkgColor);
    this.chkDouble.setBackground(Co_DefaultBkgColor);

    // One row per probing checkbox, in the order used for setSelectedAlgorithms.
    this.pnlChecks.setLayout(new GridLayout(4, 1));
    this.pnlChecks.setOpaque(false);
    this.pnlChecks.add(this.chkLinear);
    this.pnlChecks.add(this.chkLinearInv);
    this.pnlChecks.add(this.chkSquare);
    this.pnlChecks.add(this.chkDouble);

    // Both etched panels are added after the controls they surround. Swing paints later-added
    // children beneath earlier ones, so the controls stay visible on top.
    this.cntUmrandungEingabe.setBorder(BorderFactory.createEtchedBorder());
    this.cntUmrandungEingabe.setOpaque(false);
    
    this.cntUmrandungEingabe2.setBorder(BorderFactory.createEtchedBorder());
    this.cntUmrandungEingabe2.setOpaque(false);


    this.cntControl.setFont(Co_StandardFont);
    // The slider value, from 0 to 900 and starting at 450, is what eh_Play and eh_Step pass to
    // play as the sleep time. stateChanged forwards it to a running model.
    this.cntControl.setSliderMin(0);
    this.cntControl.setSliderMax(900);
    this.cntControl.setSliderValue(450);

    // lblEingabeliste ********************************************************************************************
    this.goGbConstraints = Utilities.makeGbc(0, 0, 2, 1, 2, 10, 2, 2);
    this.goGbConstraints.fill = java.awt.GridBagConstraints.NONE;
    this.goGbConstraints.anchor = GridBagConstraints.WEST;
    this.goGbLayout.setConstraints(this.lblEingabeliste, this.goGbConstraints);
    this.getContentPane().add(this.lblEingabeliste);

    // txtEingabeliste
    this.goGbConstraints = Utilities.makeGbc(2, 0, 3, 1, 2, 2, 2, 2);
    this.goGbConstraints.weightx = 100;
    this.goGbConstraints.weighty = 0;
    this.goGbConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    this.goGbLayout.setConstraints(this.txtEingabeliste, this.goGbConstraints);
    this.getContentPane().add(this.txtEingabeliste);

    //cmdRandom1
    this.goGbConstraints = Utilities.makeGbc(5, 0, 1, 1, 5, 10, 2, 5);
    this.goGbConstraints.fill = java.awt.GridBagConstraints.NONE;
    this.goGbConstraints.anchor = GridBagConstraints.EAST;
    this.goGbLayout.setConstraints(this.cmdRandom1, this.goGbConstraints);
    this.getContentPane().add(this.cmdRandom1);

    // cmdReset
    this.goGbConstraints = Utilities.makeGbc(5, 1, 1, 1, 2, 10, 5, 5);
    this.goGbConstraints.fill = java.awt.GridBagConstraints.NONE;
    this.goGbConstraints.anchor = GridBagConstraints.EAST;
    this.goGbLayout.setConstraints(this.cmdReset, this.goGbConstraints);
    this.getContentPane().add(this.cmdReset);


    // cntUmrandungEingabe
    this.goGbConstraints = Utilities.makeGbc(0, 0, 6, 4, 1, 1, 1, 1);
    this.goGbConstraints.weighty = 0.0;
    this.goGbConstraints.anchor = GridBagConstraints.NORTH;
    this.goGbConstraints.fill = GridBagConstraints.BOTH;
    this.goGbLayout.setConstraints(this.cntUmrandungEingabe, this.goGbConstraints);
    this.getContentPane().add(this.cntUmrandungEingabe);

    // spnAnzFelder
    this.goGbConstraints = Utilities.makeGbc(2, 1, 1, 1, 2, 2, 2, 2);
    this.goGbConstraints.weightx = 100;
    this.goGbConstraints.weighty = 0;
    this.goGbConstraints.anchor = GridBagConstraints.WEST;
    this.goGbLayout.setConstraints(this.spnAnzFelder, this.goGbConstraints);
    this.getContentPane().add(this.spnAnzFelder);

    // lblAnzFelder
    this.goGbConstraints = Utilities.makeGbc(0, 1, 2, 1, 2, 10, 2, 2);
    this.goGbConstraints.weightx = 0;
    this.goGbConstraints.fill = java.awt.GridBagConstraints.NONE;
    this.goGbConstraints.anchor = GridBagConstraints.WEST;
    this.goGbLayout.setConstraints(this.lblAnzFelder, this.goGbConstraints);
    this.getContentPane().add(this.lblAnzFelder);

    // lblFunktion
    this.goGbConstraints = Utilities.makeGbc(3, 1, 1, 1, 2, 10, 2, 2);
    this.goGbConstraints.weightx = 0;
    this.goGbConstraints.fill = java.awt.GridBagConstraints.NONE;
    this.goGbConstraints.anchor = GridBagConstraints.WEST;
    this.goGbLayout.setConstraints(this.lblFunktion, this.goGbConstraints);
    this.getContentPane().add(this.lblFunktion);

    // lblFunktion2
    this.goGbConstraints = Utilities.makeGbc(3, 2, 1, 1, 2, 10, 2, 2);
    this.goGbConstraints.weightx = 0;
    this.goGbConstraints.fill = java.awt.GridBagConstraints.NONE;
    this.goGbConstraints.anchor = GridBagConstraints.WEST;
    this.goGbLayout.setConstraints(this.lblFunktion2, this.goGbConstraints);
    this.getContentPane().add(this.lblFunktion2);

    // spnFunktion2
    this.goGbConstraints = Utilities.makeGbc(4, 2, 1, 1, 2, 2, 2, 2);
    this.goGbConstraints.weightx = 100;
    this.goGbConstraints.weighty = 0;
    this.goGbConstraints.anchor = GridBagConstraints.WEST;
    this.goGbLayout.setConstraints(this.spnFunktion2, this.goGbConstraints);
    this.getContentPane().add(this.spnFunktion2);

    // cntViewSourceHash
    this.goGbConstraints = Utilities.makeGbc(6, 0, 1, 4, 1, 1, 1, 1);
    this.goGbConstraints.fill = GridBagConstraints.BOTH;
    this.goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
    this.goGbConstraints.weightx = 30;
    this.goGbLayout.setConstraints(this.cntViewSourceHash, this.goGbConstraints);
    this.getContentPane().add(this.cntViewSourceHash);


    // pnlChecks
    this.pnlChecks.setBackground(Co_DefaultBkgColor);
    this.goGbConstraints = Utilities.makeGbc(0, 4, 1, 2, 1, 1, 1, 1);
    this.goGbConstraints.weightx = 0;
    this.goGbConstraints.weighty = 0;
    this.goGbConstraints.fill = GridBagConstraints.BOTH;
    this.goGbConstraints.anchor = GridBagConstraints.EAST;
    this.goGbLayout.setConstraints(this.pnlChecks, this.goGbConstraints);
    this.getContentPane().add(this.pnlChecks);


    // cntUmrandungEingabe2
    this.goGbConstraints = Utilities.makeGbc(0, 4, 6, 2, 1, 1, 1, 1);
    this.goGbConstraints.weighty = 0.0;
    this.goGbConstraints.anchor = GridBagConstraints.NORTH;
    this.goGbConstraints.fill = GridBagConstraints.BOTH;
    this.goGbLayout.setConstraints(this.cntUmrandungEingabe2, this.goGbConstraints);
    this.getContentPane().add(this.cntUmrandungEingabe2);


    // cntViewHistoryHash
    this.goGbConstraints = Utilities.makeGbc(6, 4, 1, 4, 1, 1, 1, 1);
    this.goGbConstraints.weightx = 100;
    this.goGbConstraints.fill = GridBagConstraints.BOTH;
    this.goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
    this.goGbLayout.setConstraints(this.cntViewHistoryHash, this.goGbConstraints);
    this.getContentPane().add(this.cntViewHistoryHash);
    this.cntViewHistoryHash.setVisible(true);

    // The same three placement methods run again in setVisibility.
    this.initCntVisual();
    this.initCntControl();
    this.initCntStepCount();

    // Druckkopf: unsichtbar und ausserhalb des sichtbaren Bereichs, printForm gibt ihn weiter
    this.cntPrintHeader.setVisible(false);
    // With the header hidden, these bounds keep it out of the visible area. It only matters
    // through printForm.
    this.cntPrintHeader.setBounds(-800, -823, (int)this.cntPrintHeader.getPreferredSize().getWidth(), (int)this.cntPrintHeader.getPreferredSize().getHeight());
    this.getContentPane().add(this.cntPrintHeader);
    // Sizes the frame to its children's preferred sizes. The minimum size set above is the lower
    // bound.
    this.pack();

  }

  /**
   * Places the hashtable view. Because Container.add first removes a component from any previous
   * parent, calling this again re-adds the view instead of duplicating it.
   */
  private void initCntVisual()
  {
    // die anderen view-classes
    this.goGbConstraints = Utilities.makeGbc(1, 4, 5, 2, 1, 1, 1, 1);
    this.goGbConstraints.weightx = 100;
    this.goGbConstraints.weighty = 10;
    this.goGbConstraints.fill = GridBagConstraints.BOTH;
    this.goGbLayout.setConstraints(this.cntViewHashtables, this.goGbConstraints);
    this.getContentPane().add(this.cntViewHashtables);


  }

  /**
   * Places the playback control bar in the bottom row.
   */
  private void initCntControl()
  {
    this.goGbConstraints = Utilities.makeGbc(0, 6, 4, 1, 1, 1, 1, 1);
    this.goGbConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    this.goGbConstraints.anchor = GridBagConstraints.WEST;
    this.goGbLayout.setConstraints(this.cntControl, this.goGbConstraints);
    this.getContentPane().add(this.cntControl);

  }

  /**
   * Places the step-count view in the bottom row, sharing that row with the control bar.
   */
  private void initCntStepCount()
  {
    // Stepcount-view
    this.goGbConstraints = Utilities.makeGbc(3, 6, 2, 1, 1, 1, 1, 1);
    this.goGbConstraints.fill = GridBagConstraints.BOTH;
    this.goGbConstraints.anchor = GridBagConstraints.NORTHWEST;
    this.goGbLayout.setConstraints(cntViewStepCount, this.goGbConstraints);
    this.getContentPane().add(cntViewStepCount);

  }

  /**
   * Sends an all-null table to the views, four rows per field, with three columns each. For
   * example, a size of 19 gives a 76 by 3 array. The model's view and alive flags are switched on
   * for the notify and the alive flag is switched off again afterwards.
   */
  private void initTable()
  // löscht alle Eintragungen in der Hashtabelle
  {
    Integer val = (Integer)spnAnzFelder.getValue();
    this.boHash.setNotifyViews(true);
    this.boHash.setThreadAlive(true);
    Object[][] dummy = new Object[val.intValue() * 4][3];
    this.boHash.notifyViews(dummy, null, null);
    this.boHash.setThreadAlive(false);
  }

  /**
   * Finds the total number of animation steps for the current input by running a separate model,
   * with no views, to its end. If setRawData rejects the input, nothing is stored, so
   * llStepCountCalculated stays false and a later call retries.
   */
  private void computeTotalSteps()
  {
    // Berechnet und speichert die Anzahl der Animationsschleifen

    // Hilfsobjekt, das bis zum Ende laufen gelassen wird
    bo_Hash tmpHash = new bo_Hash(null);  // null -> keine view-Klassen anzumelden, die etwas darstellen
    int stepCount;

    // Eingabedaten initialisieren
    if (tmpHash.setRawData(this.txtEingabeliste.getText(), (Integer)this.spnAnzFelder.getValue(), (Integer)this.spnFunktion2.getValue()) >= 0)
    {
      tmpHash.setSelectedAlgorithms(this.chkLinear.isSelected(), this.chkLinearInv.isSelected(), this.chkSquare.isSelected(), this.chkDouble.isSelected());
      // Continuous run with zero sleep, so the helper finishes as fast as possible. The loop below
      // blocks the caller until it does.
      tmpHash.play(false, 0);
      //warten, bis der Thread vollständig durchgelaufen ist
      while (!tmpHash.isFinished())
      {
        try
        {
          // Polls every 10 ms. An interruption is ignored and polling simply continues.
          Thread.sleep(10);  // 0.01 sekunden warten
        }
        catch (Exception e)
        {
        }
      }
      // Stepcount abholen
      stepCount = tmpHash.getCurrentStep();
      // Thread stoppen (natürlich ist er nach dem Ende der Eingabedaten bereits beendet!)
      tmpHash.stop();
      // die ermittelten werte speichern
      this.lnTotalStepCount = stepCount;
      // After this, play and eh_GoBegin reuse lnTotalStepCount until an input change clears the
      // flag.
      this.llStepCountCalculated = true;
      // Gesamtanzahl der Steps bekanntgeben
      this.boHash.setTotalStepCount(stepCount);
    }
  }

  //********************
  //* Eventhandler
  //********************

  //Behandlung von Button-Events
  public void actionPerformed(ActionEvent e)
  {
    // The checks are independent ifs, but each command string is distinct, so one event reaches at
    // most one handler. The commands from cmdPlay to cmdBack are not set on any button in this
    // file.
    if (e.getActionCommand().equalsIgnoreCase("cmdRandom"))
    {
      eh_Random1();
    }
    if (e.getActionCommand().equalsIgnoreCase("cmdReset"))
    {
      eh_Reset();
    }

    if (e.getActionCommand().equalsIgnoreCase("cmdPlay"))
    {
      this.eh_Play();
    }
    if (e.getActionCommand().equalsIgnoreCase("cmdStep"))
    {
      this.eh_Step();
    }
    if (e.getActionCommand().equalsIgnoreCase("cmdGoEnd"))
    {
      this.eh_GoEnd();
    }
    if (e.getActionCommand().equalsIgnoreCase("cmdPause"))
    {
      this.eh_Pause();
    }
    if (e.getActionCommand().equalsIgnoreCase("cmdGoBegin"))
    {
      this.eh_GoBegin();
    }
    if (e.getActionCommand().equalsIgnoreCase("cmdBack"))
    {
      this.eh_Back();
    }
  }

  /**
   * Appends up to 10 numbers from the shared listNumbers without exceeding the table size. Trace
   * with size 19: on empty input, the list is shuffled and entries 0 to 9 are added. On the next
   * press listLength is 10 and 10 + 10 > 19, so only entries 10 to 18 are added. A third press
   * adds nothing.
   */
  private void eh_Random1()
  {
    if (this.isInputEditable())
    {
      this.llEditInput = true;  // Zulassen von Änderungen nach dem 'Aus-dem-Applet-gehen"
      this.llStepCountCalculated = false;
      // Stopping first clears any loaded run before the input text is replaced.
      this.eh_Stop();  // vorhandene eintragungen löschen!

      String strRandomNumbers = "";      // Eingabeliste
      Integer tableSize = (Integer)this.spnAnzFelder.getValue();  // Tabellengröße
      int listLength = 0;                // Anzahl der Zahlen in der Eingabeliste
      int numbers = 10;                  // Anzahl der hinzuzufügenden neuen Zahlen
      int i;  // Laufvariable

      // Eingabeliste von Trennzeichen/Leerzeichen bereinigen
      this.txtEingabeliste.setText(transformString(this.txtEingabeliste.getText()));

      // Länge der Eingabeliste feststellen
      if (this.txtEingabeliste.getText().equals(""))
      {
        // Shuffling only on empty input keeps the list order across presses, so later presses
        // continue from position listLength instead of repeating numbers.
        listLength = 0;
        // Hilfsliste zufällig neu ordnen, um immer andere Zahlen zu erzeugen
        Collections.shuffle(this.listNumbers);
      }
      else
      {
        strRandomNumbers = this.txtEingabeliste.getText();
        // Splitting on a single space works because transformString has already reduced every
        // separator run to exactly one space.
        listLength = strRandomNumbers.trim().split(" ").length;
      }

      // Anzahl der beizufügenden Zufallszahlen
      if (tableSize.intValue() < listLength + numbers)
      {
        // When the list is already longer than the table, this goes negative and the loop below
        // does not run. Indexes therefore stay below the table size, which is at most 37.
        numbers = tableSize.intValue() - listLength;
      }


      // Füge zufällige neue Zahlen aus der Hilfsliste (ab Position listLength) an
      for (i = 0; i < numbers; i++)
      {
        // Each number is prefixed with a space. The trim below removes the leading one, which
        // appears when the list was empty.
        strRandomNumbers += " " + this.listNumbers.get(listLength + i);
      }

      this.txtEingabeliste.setText(strRandomNumbers.trim());

    }
  }

  /**
   * Returns the form to its initial values after the inherited confirmReset agrees.
   */
  protected void eh_Reset()
  // stellt den Anfangszustand wieder her.
  {
    if (confirmReset()) {
      this.eh_Stop();
      this.txtEingabeliste.setText("");
      // setValue fires the spinner listener only when the value actually changes. That listener
      // then relabels lblFunktion and redraws the table itself.
      this.spnAnzFelder.setValue(INIT_ANZ_FELDER);
      this.spnFunktion2.setValue(INIT_FUNKTION2);
      // setSelected fires no ActionEvent, so the checkbox handler does not run here. play sends
      // the box states to the model when the next run starts.
      this.chkDouble.setSelected(true);
      this.chkLinear.setSelected(true);
      this.chkLinearInv.setSelected(true);
      this.chkSquare.setSelected(true);
      // The explicit redraw covers the case where neither spinner value changed and so no listener
      // ran.
      this.initTable();
      this.llStepCountCalculated = false;
    }
  }

  /**
   * Continuous run at the slider's sleep time. Input is locked only when play reports success.
   */
  protected void eh_Play()
  // kontinuierlich durchlaufen
  {
    if (this.play(false, this.cntControl.getSliderValue()))
    {
      this.llEditInput = false;  // noch kein reinitialisieren des Algorithmus 
      this.boHash.setNotifyViews(true);
      this.cntControl.setState(102);
    }
  }

  /**
   * Advances one step. The state becomes 101 while the model is still before step 1, and 103
   * otherwise.
   */
  protected void eh_Step()
  // einzelner Animationsschritt
  {
    if (this.play(true, this.cntControl.getSliderValue()))
    {
      this.llPaused = true;
      this.llEditInput = false;
      this.boHash.setNotifyViews(true);
      if (this.boHash.getCurrentStep() < 1)
      {
        this.cntControl.setState(101);
      }
      else
      {
        this.cntControl.setState(103);
      }
    }
  }

  /**
   * Runs straight to the end with zero sleep. View notification is switched off once the run has
   * been started.
   */
  protected void eh_GoEnd()
  // kompletter Lauf mit letzem Bild
  {
    if (this.play(false, 0))
    {
      this.llPaused = true;
      this.llEditInput = false;
      this.boHash.setNotifyViews(false);
    }
  }

  /**
   * Discards the current run and replays up to the first step, then makes sure the total step
   * count is known.
   */
  protected void eh_GoBegin()
  {
    this.eh_Stop();
    this.eh_Step();
    // A cancelled start (empty input, declined warning) leaves no run to count steps on.
    if (!this.llInitialised) return;
    if (!this.llStepCountCalculated)
    {
      this.computeTotalSteps();
    }
    else
    {
      this.boHash.setTotalStepCount(this.lnTotalStepCount);
    }
    this.cntControl.setState(101);
  }


  /**
   * Acts only when running, so repeated pause requests, such as those from the spinner and
   * checkbox listeners, reach the model at most once.
   */
  protected void eh_Pause()
  // stoppt den Durchlauf
  {
    if (!this.llPaused)
    {
      this.llPaused = true;
      this.cntControl.setState(103);
      this.boHash.pause();
    }
  }

  /**
   * Does nothing when no run is loaded, so the flags are left as they are in that case.
   */
  public void eh_Stop()
  // stoppt den Hash
  {
    if (this.llInitialised)
    {
      // Alle Testausgaben löschen
      this.boHash.notifyViews(null, null, null);
      // Hashobjekt stoppen und Tabellen löschen
      this.boHash.stop();
      this.initTable();

      this.llInitialised = false;
      this.llPaused = true;
      this.llEditInput = true;
      this.cntControl.setState(101);
    }
  }

  /**
   * Steps back by rebuilding the run from the start up to the previous step. For example, at step
   * 5 the model is stopped and replayed silently to step 4.
   */
  protected void eh_Back()
  // ruft den Hash neu auf und läuft 1 Schritt zurück
  {

    if (this.llInitialised)
    {

      // warten, bis boHash wieder bereit ist
      while (!llReady)
      {
        // Blocks the caller in 10 ms sleeps until setReady sets llReady to true again.
        try
        {
          Thread.sleep(10);
        }
        catch (Exception e)
        {
        }
      }
      // Cleared here so that a second eh_Back waits until setReady reports that the replay is
      // ready.
      this.llReady = false;

      // Read before stop, because stopping may reset the model's step counter.
      int lnBackStep = this.boHash.getCurrentStep() - 1;
      this.boHash.stop();
      this.playBack(lnBackStep);

      // Algorithmenauswahl erneut setzen
      this.boHash.setSelectedAlgorithms(chkLinear.isSelected(), chkLinearInv.isSelected(), chkSquare.isSelected(), chkDouble.isSelected());

      // Going back to step 1 or earlier shows the same control state as a fresh start.
      if (lnBackStep <= 1)
      {
        this.cntControl.setState(101);
      }
      else
      {
        this.cntControl.setState(103);
      }

      // Berechne die Anzahl an Steps für die Gesamtspeicherung, falls dieser vorher nicht
      // bereits berechnet worden ist
      if (!this.llStepCountCalculated)
      {
        // Runs only when the total is still unknown, for example after an input change.
        this.computeTotalSteps();
      }

    }

  }

  //********************
  //* Private - Methoden
  //********************

  private boolean play(boolean tlStep, int tnSleepTime)
  // ruft den Hash auf
  {
    // play has three paths. It starts a fresh run when nothing is loaded and paused. It restarts a
    // finished run. Otherwise it resumes a paused one.
    Integer loFunktion2; // 2. Hashfunktion
    Integer loAnzFelder; // Anzahl der Hashtabellenfelder
    int lnErrorCode = 0;

    // Empty input is rejected before any flag changes.
    if (this.txtEingabeliste.getText().equals(""))
    {
      JOptionPane.showInternalConfirmDialog(this, "Bitte geben Sie Zahlen ein.", "Hashing - Leere Eingabeliste", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      this.txtEingabeliste.requestFocus();
      return false;
    }

    if ((!this.llInitialised) && (this.llPaused))
    {
      // Eingabeliste bereinigen
      this.txtEingabeliste.setText(transformString(this.txtEingabeliste.getText()));
      // lese Werte aus Eingabefeldern
      loFunktion2 = (Integer)this.spnFunktion2.getValue();
      loAnzFelder = (Integer)this.spnAnzFelder.getValue();
      
       // Prüfen auf quadratische Sondierung:
      // wenn Tabellengröße nicht Primzahl der form 4*j+3, kann bei quadr. Sondierung ein Zyklus entstehen.
      if (!((isPrim(loAnzFelder.intValue())) && ((loAnzFelder.intValue() - 3) % 4) == 0))
      {
        // The user is asked only when the window is shown and quadratic probing is selected.
        // Cancelling returns false with nothing loaded.
        if ((this.isVisible()) && (this.chkSquare.isSelected()))
        {
          int option = JOptionPane.showInternalConfirmDialog(this, "Wenn die Anzahl der Felder nicht einer Primzahl der Form 4*i+3 entspricht,\n kann bei der quadratischen Sondierung ein Zyklus entstehen.\n Wollen Sie fortfahren?", "Hashing - Warnung", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
          if (option != JOptionPane.OK_OPTION)
          {
            return false;
          }
        }
      }

      // A negative code rejects the input. A positive code loads it but shows the model's message.
      // Zero loads it without comment.
      lnErrorCode = this.boHash.setRawData(this.txtEingabeliste.getText(), loAnzFelder, loFunktion2);
      if (lnErrorCode >= 0)
      {
        this.llInitialised = true;
        this.llPaused = false;
        if (lnErrorCode != 0)
        {
          if (this.isVisible())
          {
            JOptionPane.showInternalConfirmDialog(this, this.boHash.getErrorDesc(lnErrorCode), "Hashing - Fehlermeldung", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
          }
        }
        // Berechne die Anzahl an Steps für die Gesamtspeicherung, falls dieser vorher nicht
        // bereits berechnet worden ist.
        if (!this.llStepCountCalculated)
        {
          // The separate helper model computes the total before boHash.play, so this run's state
          // is not touched.
          this.computeTotalSteps();
        }

        // beim erstmaligen Aufruf die Algorithmenauswahl setzen
        this.boHash.setSelectedAlgorithms(this.chkLinear.isSelected(), this.chkLinearInv.isSelected(), this.chkSquare.isSelected(), this.chkDouble.isSelected());
        this.boHash.play(tlStep, tnSleepTime);
      }

      // On rejection, the flags stay as before and focus returns to the input field.
      if ((lnErrorCode < 0) && (this.isVisible()))
      {
        JOptionPane.showInternalConfirmDialog(this, this.boHash.getErrorDesc(lnErrorCode), "Hashing - Fehlermeldung", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        this.txtEingabeliste.requestFocus();
        return false;
      }
    }
    else if (this.llInitialised && this.boHash.isFinished())
    {
      // Der Lauf ist beendet (z. B. nach einer abgebrochenen Änderung): neu starten
      this.eh_Stop();
      // eh_Stop leaves llInitialised false and llPaused true, so the recursive call takes the
      // fresh-start path and recurses only once.
      return this.play(tlStep, tnSleepTime);
    }
    else if (this.llInitialised)
    {
      this.llPaused = false;
      // Continues a paused run, in single-step or continuous mode.
      this.boHash.resume(tlStep, tnSleepTime);
    }

    // Only code 0 counts as success. With a positive code the run has started but false is
    // returned, so eh_Play, eh_Step and eh_GoEnd skip their follow-up state changes.
    if (lnErrorCode == 0) return true;
    else return false;

  }

  /**
   * Reloads the input and runs silently up to tnBackStep. It uses lnTotalStepCount as it stands at
   * the time of the call.
   */
  private boolean playBack(int tnBackStep)
  {
    // baut den Hashalgorithmus bis tnBackStep auf, ohne View-classes zu updaten
    //
    //Eingabeliste bereinigen
    this.txtEingabeliste.setText(transformString(this.txtEingabeliste.getText()));

    if (this.boHash.setRawData(this.txtEingabeliste.getText(), (Integer)this.spnAnzFelder.getValue(), (Integer)this.spnFunktion2.getValue()) >= 0)
    {
      // Views are switched off so the intermediate steps of the replay are not drawn.
      this.boHash.setNotifyViews(false);
      this.boHash.setBackStep(tnBackStep);
      this.llInitialised = true;
      this.llPaused = false;
      // die berechnete Gesamtanzahl der Steps setzen
      this.boHash.setTotalStepCount(this.lnTotalStepCount);
      this.boHash.play(false, 0);
    }
    else
    {
      // Reached only when setRawData rejects the cleaned input. In that case the model stays
      // stopped and llInitialised is unchanged.
      JOptionPane.showInternalConfirmDialog(this, "Ihre Eingabewerte sind ungültig.", "Hashing", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
      return false;
    }

    return true;
  }

  /**
   * Even numbers are rejected at once, then odd divisors are tried up to floor(sqrt(n)). For 35,
   * the limit is 5 and 35 % 5 == 0 gives false. For 37, the limit is 6, and 3 and 5 both fail to
   * divide, so it returns true.
   */
  private boolean isPrim(int number)
  {
    if (number % 2 == 0)
    {
      return false;
    }
    // For 3 the limit is 1, so the loop never runs and 3 counts as prime.
    int max = (int)Math.floor(Math.sqrt(number));
    for (int i = 3; i <= max; i += 2)
    {
      if (number % i == 0)
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Keeps the characters accepted by Utilities.checkDigit and turns every other character into a
   * space, so separator runs shrink to single spaces. If checkDigit accepts only '0' to '9', then
   * "12,, 7;" becomes "12 7".
   */
  private String transformString(String tcString)
  {
    String lcChecked = "";
    char lcTest;
    // String zur Prüfung
    String lcUncheckedInput = tcString;
    // Alle Nicht-Ziffern (auch @) werden durch einzelne Leerzeichen ersetzt

    for (int i = 0; i < lcUncheckedInput.length(); i++)
    {
      lcTest = lcUncheckedInput.charAt(i);
      if (Utilities.checkDigit(lcTest))
      {
        lcChecked += lcTest;
      }
      else
      {
        lcChecked += " ";
        // At most one extra space is added per step, so one replacement of a double space is
        // enough to keep single spaces.
        lcChecked = lcChecked.replaceAll("  ", " ");
      }
    }
    lcChecked = lcChecked.trim();
    return lcChecked;
  }

  //********************
  //* Overridden Methods
  //********************

  public boolean openFile(String tcFileContent)
  // lädt die zugehörige Datei. Rückgabewert: true=erfolgreich / false=nicht erfolgreich
  {
    // Expects the layout written by saveData: the list, then the size, then the modulus, separated
    // by "@". Integer.valueOf throws NumberFormatException on a non-numeric part, and it is not
    // caught here.
    String[] laInput = tcFileContent.split("@");
    if (laInput.length > 0)
    {
      // transformString turns any prefix characters that checkDigit rejects into spaces and trims
      // them off.
      this.txtEingabeliste.setText(this.transformString(laInput[0]));
    }
    if (laInput.length > 1)
    {
      Integer intFields = Integer.valueOf(laInput[1].trim());
      this.spnAnzFelder.setValue(intFields);
    }
    if (laInput.length > 2)
    {
      Integer intFunction2 = Integer.valueOf(laInput[2].trim());
      this.spnFunktion2.setValue(intFunction2);
    }
    return true;
  }

  /**
   * Returns false on every call.
   */
  public boolean closeChild()
  // Schliesst das Child. Rueckgabewert: true=geschlossen/false=offen
  {
    // Eigene Cleanups sind momentan nicht notwendig
    return false;
  }

  /**
   * For the list "5 12", size 19 and modulus 15, this gives "HASHING: 5 12 @ 19 @ 15".
   */
  public String saveData()
  // Gibt die Datenzeichenkette zur Übertragung an FileHandler zurück.
  {
    Integer fields = (Integer)this.spnAnzFelder.getValue();
    Integer funktion2 = (Integer)this.spnFunktion2.getValue();
    return "HASHING: " + this.transformString(this.txtEingabeliste.getText()) + " @ " + fields + " @ " + funktion2;
  }

  /**
   * A fixed four-slot array: the hashtable view in slot 0, the hidden header in slot 3, and null
   * in slots 1 and 2.
   */
  public Component[] printForm()
  // gibt die zu druckenden GUI-Objekte zurück, ansonsten NULL
  {
    Component[] goPrintViews = new Component[4];
    goPrintViews[0] = this.cntViewHashtables;
    goPrintViews[1] = null;
    goPrintViews[2] = null;
    goPrintViews[3] = this.cntPrintHeader;
    return goPrintViews;
  }


  /**
   * Always returns the empty string.
   */
  public String getPath()
  // gibt den vom Benutzer angegebenen Dateipfad zurück
  {
    return "";
  }

  /**
   * Ignores its argument and always returns false.
   */
  public boolean setPath(String tcFilePath)
  // setzt den Dateipfad
  {
    return false;
  }

  /**
   * If nothing is loaded yet, one step is started first. If that fails because of empty input,
   * invalid input or a declined warning, the window stays as it is.
   */
  public void eh_FullScreen(If_AddChild toMainFrm)
  // zeigt die tabellarischen Visualisierungen auf Vollbildschirm
  {
    if (!this.llInitialised)
    {
      this.eh_Step();
    }
    if (!this.llInitialised) return;
    this.setVisible(false);
    GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
    // Only the first screen device is used.
    GraphicsDevice[] devices = env.getScreenDevices();
    // Full-Screen-Objekt erzeugen
    frm_FullScreen frmFullScreen = new frm_FullScreen(devices[0], this.cntViewHashtables, this.cntControl, this.cntViewStepCount, this, toMainFrm);
    frmFullScreen.begin();
  }

  /**
   * Shows the frame, then re-places the three views. Container.add moves a component back into
   * this content pane even if it was last added to another container.
   */
  public void setVisibility()
  // Zeigt das Child an, nachdem es geladen worden ist
  {
    this.show();
    this.initCntVisual();
    this.initCntControl();
    this.initCntStepCount();
    this.revalidate();
  }

  /**
   * Forwards the slider value as the sleep time of the main model while the model runs.
   */
  public void stateChanged(ChangeEvent e)
  {
    boHash.setSleepTime(cntControl.getSliderValue());
  }

  /**
   * Sets control state 104.
   */
  public void setFinished()
  {
    this.cntControl.setState(104);
  }

  /**
   * Releases the wait loop in eh_Back.
   */
  public void setReady()
  {
    this.llReady = true;
  }

}
