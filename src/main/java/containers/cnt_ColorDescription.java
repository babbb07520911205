/*
 * Builds a one-row key of three node colors, where each small colored square is followed by its
 * German caption, laid out left to right by a FlowLayout. All setup happens once in jbInit, called
 * from the constructor, which prints any exception instead of passing it on.
 */
package containers;

import interfaces.if_Constants;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class cnt_ColorDescription
    extends JPanel implements if_Constants { JLabel lblNormalColor = new JLabel();
                                             JLabel lblChangedColor = new JLabel();
                                             JLabel lblDeletedColor = new JLabel();
                                             /**
                                              * A default FlowLayout centers its row and leaves
                                              * 5-pixel gaps between components.
                                              */
                                             FlowLayout flowLayout1 = new FlowLayout();
                                             JLabel lblNormalColorText = new JLabel();
                                             JLabel lblChangedColorText = new JLabel();
                                             JLabel lblDeletedColorText = new JLabel();

    public cnt_ColorDescription() { try { jbInit();
                                        } catch (Exception e) { e.printStackTrace();
                                                              }
                                    }

    /**
     * Each swatch is a text-less JLabel held at 10 by 10 pixels through its minimum, maximum and
     * preferred size. It is made opaque because a JLabel does not paint its background otherwise;
     * the foreground color has no visible effect without text.
     */
    private void jbInit() throws Exception { // Color of the normal node
                                             this.lblNormalColor.setForeground(Co_NormalBNode);
                                             this.lblNormalColor.setBackground(Co_NormalBNode);
                                             this.lblNormalColor.setMaximumSize(new Dimension(10, 10));
                                             this.lblNormalColor.setMinimumSize(new Dimension(10, 10));
                                             this.lblNormalColor.setOpaque(true);
                                             this.lblNormalColor.setPreferredSize(new Dimension(10, 10));

                                             // Color of the changed node
                                             this.lblChangedColor.setForeground(Co_ChangedBNode);
                                             this.lblChangedColor.setBackground(Co_ChangedBNode);
                                             this.lblChangedColor.setMaximumSize(new Dimension(10, 10));
                                             this.lblChangedColor.setMinimumSize(new Dimension(10, 10));
                                             this.lblChangedColor.setOpaque(true);
                                             this.lblChangedColor.setPreferredSize(new Dimension(10, 10));
                                             this.lblChangedColor.setRequestFocusEnabled(true);

                                             // Color of the deleted/inserted node
                                             this.lblDeletedColor.setForeground(Co_InsertedBNode);
                                             // The third swatch uses Co_InsertedBNode, and its
                                             // caption names both nodes to be deleted and inserted
                                             // nodes.
                                             this.lblDeletedColor.setBackground(Co_InsertedBNode);
                                             this.lblDeletedColor.setMaximumSize(new Dimension(10, 10));
                                             this.lblDeletedColor.setMinimumSize(new Dimension(10, 10));
                                             this.lblDeletedColor.setOpaque(true);
                                             this.lblDeletedColor.setPreferredSize(new Dimension(10, 10));
                                             this.lblDeletedColor.setRequestFocusEnabled(false);

                                             // A FlowLayout places components in the order they
                                             // are added, so the swatch-then-caption add order
                                             // below is what puts each caption right after its
                                             // color.
                                             this.setLayout(flowLayout1);

                                             lblNormalColorText.setText("Normaler Knoten");
                                             lblChangedColorText.setText("Veränderter Knoten");
                                             lblDeletedColorText.setText("Zu löschender/eingefügter Knoten");

                                             add(lblNormalColor, null);
                                             add(lblNormalColorText, null);
                                             add(lblChangedColor, null);
                                             add(lblChangedColorText, null);
                                             add(lblDeletedColor, null);
                                             add(lblDeletedColorText, null);
                                             }
}
