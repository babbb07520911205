/*
 * Opens and saves simulation data files (.g2o) through one shared JFileChooser that shows a
 * read-only text preview beside the file list. loadDaten shows the dialog and returns the chosen
 * file's text or a string code. saveDaten writes text either straight to an existing path or to a
 * file picked in the dialog, and returns an int code. Both store the file in goFile, which
 * getFilePath reports. The chooser reports selection changes to propertyChange, which fills the
 * previewer, and the filter lists only directories and .g2o files.
 */
package forms;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class frm_OpenFile extends JInternalFrame implements PropertyChangeListener
{

    /**
     * The same chooser serves both loading and saving, so settings made in one call, such as title
     * or approve button text, stay on it for the next.
     */
    JFileChooser loChooser;
    TextPreviewer loPreviewer;
    PreviewPanel loPreviewPanel;
    /**
     * Set by loadDaten and saveDaten and read by getFilePath, so it always names the file last
     * picked or written.
     */
    File goFile;//das zugehoerige File

    public frm_OpenFile() {
        super();
        loChooser = new JFileChooser();//Dateiauswahl fuer E/A
        // Must be created before the panel, because the PreviewPanel constructor adds loPreviewer
        // and would otherwise see null.
        loPreviewer = new TextPreviewer();//Vorschau des Dateiinhalts
        loPreviewPanel = new PreviewPanel();//Panel mit Label und loPreviewer
    }

    class PreviewPanel extends JPanel {//Panel, das Label und loPreviewer anzeigt

        public PreviewPanel() {
            JLabel lblTextPrviewer = new JLabel("Preview", SwingConstants.CENTER);

            // Fixes the preferred width at 250 pixels; the height of 0 is left to the chooser's
            // layout.
            setPreferredSize(new Dimension(250, 0));

            setLayout(new BorderLayout());
            lblTextPrviewer.setBorder(BorderFactory.createEtchedBorder());
            add(lblTextPrviewer, BorderLayout.NORTH);
            add(loPreviewer, BorderLayout.CENTER);
        }
    }

    /**
     * Returns the whole file text on success, "-2" when the dialog is cancelled or yields no file,
     * and "-1" when reading fails, so callers must check for these codes before using the text as
     * content.
     */
    public String loadDaten() {//Methode zur Oeffnung eines Simulationsdaten-File

        getContentPane().add(loPreviewPanel);//Panel zur ContentPane hinzufuegen
        Container cntContentPane = getContentPane();
        cntContentPane.setLayout(new FlowLayout());

        // Registering this frame as listener further down lets the accessory panel's previewer
        // follow the chooser's current selection.
        loChooser.setAccessory(loPreviewPanel);//Panel dem Chooser als Accessory hinzufuegen
        loChooser.setDialogType(JFileChooser.OPEN_DIALOG);
        loChooser.setMultiSelectionEnabled(false);//nur eine Datei auswaehlbar

        loChooser.setFileFilter(new go2algoFilter());

        //Dialog im uebergeordneten goalgo-Ordner oeffnen
        File fil = new File("..");//User-Working-Directory
        String lcPath = fil.getAbsolutePath();//parent Pfad
        lcPath = lcPath.substring(0, lcPath.length() - 2);//letzten ..\ streichen
        fil = new File(lcPath);

        //Dialog im Ordner 'go2algo/Beispiele' oeffnen

        lcPath = System.getProperty("exe.dir");
        lcPath = lcPath + "/Beispiele";
        fil = new File(lcPath);
        loChooser.setCurrentDirectory(fil);
        loChooser.addPropertyChangeListener(this);

        //Dialogueigenschaften festlegen
        loChooser.setDialogTitle("Simulationsdaten öffnen");
        loChooser.setPreferredSize(new Dimension(650, 400));

        //Dialog oeffnen
        int lnState = loChooser.showOpenDialog(null);

        // Only cancel is caught here; any other result reads whatever file the chooser holds as
        // selected.
        if (lnState == JFileChooser.CANCEL_OPTION) {
            return "-2";
        }
        goFile = loChooser.getSelectedFile();
        if (goFile != null) {
            return readFromFile(goFile);
        } else {
            return "-2";
        }
    }

    /**
     * Returns "" until a file has been loaded or saved.
     */
    public String getFilePath() {

        if (goFile == null) {
            return "";
        } else {
            return goFile.toString();

        }

    }

    /**
     * Reads in chunks of up to 3000 chars with the platform default charset, appending each chunk;
     * a 7000-char file takes reads of 3000, 3000 and 1000 before -1 ends the loop.
     */
    private String readFromFile(File toFile) {
        // Read file
        String lcContent = new String();
        char[] laBuffer = new char[3000];
        try (InputStreamReader loInputStreamReader = new FileReader(toFile)) {
            int lnCounter = 0;
            while ((lnCounter = loInputStreamReader.read(laBuffer, 0, laBuffer.length)) != -1) {
                lcContent += new String(laBuffer, 0, lnCounter);
            }
            return lcContent;
        }
         catch (IOException ex) {
            return "-1";
        }
    }

    /**
     * Returns 0 on success, -1 if the dialog was cancelled, -2 if writing failed and -3 if no file
     * object is present.
     */
    public int saveDaten(String tcFileContent, String tcFilePath) {

        if (tcFilePath == null) {
            tcFilePath = "";
        }

        goFile = new File(tcFilePath);

        // An existing path is overwritten without asking; only a missing or empty path, e.g. null
        // mapped to "", opens the dialog.
        if (!goFile.exists()) {
            getContentPane().add(loPreviewPanel);//Panel zur ContentPane hinzufuegen
            loChooser.setFileFilter(new go2algoFilter());
            loChooser.setApproveButtonText("Speichern");

            loChooser.setDialogTitle("Simulationsdaten speichern");
            loChooser.setPreferredSize(new Dimension(650, 400));

            int lnState = loChooser.showOpenDialog(null);
            if (lnState == JFileChooser.CANCEL_OPTION) {
                return -1;// KEIN File ausgesucht
            }

            goFile = loChooser.getSelectedFile();
            String lcTemp = goFile.toString();

            // Appends the extension unless the last four chars already match it
            // case-insensitively: "run" becomes "run.g2o", while "run.G2O" is kept.
            if (lcTemp.substring(lcTemp.length() - 4, lcTemp.length()).compareToIgnoreCase(".g2o") != 0) {
                lcTemp = lcTemp + ".g2o";
                goFile = new File(lcTemp);
            }
        }

        if (goFile != null) {
            boolean llSuccess = saveToFile(goFile, tcFileContent);
            if (llSuccess == false) {
                return -2;// File konnte nicht gespeichert werden!
            }
        } else {
            return -3;//goFile == NULL
        }
        return 0;// saven erfolgreich
    }

    /**
     * Directories and cleared selections leave the previous preview in place.
     */
    public void propertyChange(PropertyChangeEvent e) {

        if (e.getPropertyName().equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
            if ((e.getNewValue() != null) && (((File) e.getNewValue()).isDirectory() == false)) {

                loPreviewer.configure((File) e.getNewValue());
            }
        }
    }

    /**
     * Writes the content followed by one line separator; on failure it shows the exception message
     * in an error dialog before returning false.
     */
    private boolean saveToFile(File toFile, String tcFileContent) {

        try (BufferedWriter outWriter = new BufferedWriter(new FileWriter(toFile))) {
            outWriter.write(tcFileContent);
            outWriter.newLine();
            outWriter.close();
        }
         catch (IOException ex) {
            JOptionPane.showConfirmDialog(this, ex.getMessage(), "I/O - Fehler", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Accepts directories so the user can still browse into them.
     */
    class go2algoFilter extends FileFilter {

        public boolean accept(File lfFile) {
            boolean llAccept = lfFile.isDirectory();
            if (!llAccept) {
                String lcSuffix = getSuffix(lfFile);
                if (lcSuffix != null) {
                    llAccept = lcSuffix.equals("g2o");
                }
            }
            return llAccept;
        }

        public String getDescription() {
            return "go2algo Dateien (*.g2o)";
        }

        /**
         * Returns the lowercased text after the last dot of the full path, or null when the dot is
         * at index 0 or is the final char: "a/Run.G2O" gives "g2o".
         */
        private String getSuffix(File lfFile) {
            String lcPath = lfFile.getPath();
            String lcSuffix = null;

            int lnLastIndexOfDot = lcPath.lastIndexOf('.');
            if (lnLastIndexOfDot > 0 && lnLastIndexOfDot < lcPath.length() - 1) {
                lcSuffix = lcPath.substring(lnLastIndexOfDot + 1).toLowerCase();
            }
            return lcSuffix;
        }
    }

    class TextPreviewer extends JComponent {

        private JTextArea txaTextPreview;
        private JScrollPane scpTextPreview;

        public TextPreviewer() {
            txaTextPreview = new JTextArea();
            scpTextPreview = new JScrollPane(txaTextPreview);

            txaTextPreview.setEditable(false);
            setBorder(BorderFactory.createEtchedBorder());
            setLayout(new BorderLayout());
            add(scpTextPreview, BorderLayout.CENTER);
        }

        /**
         * The scroll back to the top is queued on the event thread so it runs after the events
         * already pending from the text change.
         */
        public void configure(File lfFile) {
            txaTextPreview.setText(contentsOfFile(lfFile));
            // Position to the start line
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    JViewport vptTextPreview = scpTextPreview.getViewport();
                    vptTextPreview.setViewPosition(new Point(0, 0));
                }
            });
        }

        /**
         * On failure it returns a German error message instead of the content, which the preview
         * then shows as text.
         */
        public String contentsOfFile(File lfFile) {
            String lcContent = new String();
            char[] laBuffer = new char[3000];
            try (InputStreamReader loInputStreamReader = new FileReader(lfFile)) {
                int lnCounter = 0;
                while ((lnCounter = loInputStreamReader.read(laBuffer, 0, laBuffer.length)) != -1) {
                    lcContent += new String(laBuffer, 0, lnCounter);
                }
                return lcContent;
            }
             catch (IOException ex) {
                lcContent = "Die Datei konnte nicht geladen werden";
            }
            return lcContent;
        }
    }
}
