/*
 * Builds a white 750 by 50 print header, with a 50-pixel picture on the left and a bold title
 * label filling the rest of the row, arranged with a GridBagLayout. The constructor stores the
 * header text before jbInit runs, because jbInit puts a space in front of that text. setHeaderText
 * later replaces the text exactly as given, without the space.
 */
package containers;

import classes.Utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

// *************************************************
// Header of Algorithms for print
// *************************************************
public class cnt_PrintHeader extends JPanel {

    public cnt_PrintHeader (String toHeader) {
    // CONSTRUCTOR

        super();

        try {
            // set header text
            lblTitel.setText(toHeader);
            // build panel
            jbInit();
        } catch (Exception e){
            // Errors are only printed, and the panel is returned even if its layout was not
            // finished.
            e.printStackTrace();
        }

    }
    // CONSTRUCTOR


    // global variables
    JLabel lblTitel = new JLabel();
	JLabel lblGotoAlgoPic = new JLabel();
	ImageIcon imgGo2Algo = new ImageIcon (cnt_PrintHeader.class.getResource("/images/Go2algo.jpg"));
    GridBagLayout goGbLayout = new GridBagLayout();
    /**
     * The same field is reused for both cells; GridBagLayout.setConstraints keeps its own copy, so
     * reassigning this field later does not change cells already set.
     */
    GridBagConstraints goGbConstraints;

    public void setHeaderText (String tcHeader) {
    // set header of the algorithm

        lblTitel.setText(tcHeader);

    }
    // setHeaderText


    private void jbInit() throws Exception {
    // build panel

        // set panel size and other attributes
        this.setBackground(Color.white);
        this.setBorder(null);
        this.setPreferredSize(new Dimension(750, 50));
        this.setRequestFocusEnabled(false);

        this.setLayout(goGbLayout);
        
        // set label properties
        lblTitel.setBackground(Color.white);
        // Style 1 is Font.BOLD, at 16 points.
        lblTitel.setFont(new java.awt.Font("Dialog", 1, 16));
        lblTitel.setOpaque(true);
        // This runs after the constructor set the text, so the title starts with one space; an
        // empty header becomes a single space.
        lblTitel.setText(" " + lblTitel.getText());
        lblTitel.setPreferredSize(new Dimension(200, 40));
        
        lblGotoAlgoPic.setOpaque(true);
        lblGotoAlgoPic.setPreferredSize(new Dimension(50, 50));
        
		lblGotoAlgoPic.setIcon(imgGo2Algo);

        // assign properties
        goGbConstraints = Utilities.makeGbc(0, 0, 1, 1, 2, 2, 2, 2);
        goGbConstraints.fill = GridBagConstraints.NONE;
        goGbConstraints.anchor = GridBagConstraints.WEST;
        // Weight 0 keeps the picture column at its 50-pixel preferred width, anchored to the left.
        goGbConstraints.weightx = 0;
        goGbLayout.setConstraints(lblGotoAlgoPic, goGbConstraints);

        // add picture
        this.add(lblGotoAlgoPic);
        
        // add label
        goGbConstraints = Utilities.makeGbc(1, 0, 1, 1, 2, 2, 2, 2);
        goGbConstraints.fill = GridBagConstraints.HORIZONTAL;
        goGbConstraints.anchor = GridBagConstraints.CENTER;
        // Weight 100 against the picture's 0 gives this column all extra width, and HORIZONTAL
        // fill stretches the label across it.
        goGbConstraints.weightx = 100;
        goGbLayout.setConstraints(lblTitel, goGbConstraints);

        // add title
        this.add(lblTitel);

        // refresh panel
        this.revalidate();

    }
    // jbInit

}
