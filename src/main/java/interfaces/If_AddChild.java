/*
 * Contract for a host that reports its size and places internal frames at given start coordinates.
 */
package interfaces;

import javax.swing.JInternalFrame;

public interface If_AddChild {
	int giveHeight();
	int giveWidth();
	boolean addChild(JInternalFrame child, int startX, int startY);
	boolean addSmallerChild(JInternalFrame child, int startX, int startY);
}
