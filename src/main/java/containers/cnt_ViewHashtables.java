/*
 * Stacks four cnt_ViewVisualHash views in one column, each built with a title and a different mode
 * number from 0 to 3, and passes every call it receives on to all of them. refreshView hands the
 * same three tables to each view and reports true only if all four report true. setInit combines
 * the views' results the same way.
 */
package containers;

import interfaces.if_SListener;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

// *************************************************
// Container refreshes Hash-Objects
// *************************************************
// contains one sub-container per probing method
public class cnt_ViewHashtables extends JPanel implements if_SListener {
	
	// Sub-Container
	cnt_ViewVisualHash cntViewLinear;
	cnt_ViewVisualHash cntViewLinearInv;
	cnt_ViewVisualHash cntViewSquared;
	cnt_ViewVisualHash cntViewDouble;

	// *************************************************
	// Construcor
	// *************************************************
	public cnt_ViewHashtables () {

		super();

		// initialise gui elements
		try {

			// create elements
			jbInit();

		} catch (Exception e) {
			// Errors are only printed, so the panel may end up with fewer than four views.
			e.printStackTrace();
		}

	} // constructor


	private void jbInit() throws Exception {
	// build container with GUI components

		// define border
		this.setBorder(BorderFactory.createEtchedBorder());

		// panel settings
		this.setOpaque(false);
		// Four rows and one column give each view an equal share of the height, in the order they
		// are added.
		this.setLayout(new GridLayout(4, 1));
		
		// create Sub-Containers (second argument selects the probing method)
		cntViewLinear = new cnt_ViewVisualHash("lineares Sondieren", 0);
		cntViewLinearInv = new cnt_ViewVisualHash("lineares Sondieren mit Sondierfunktion s(j,k) = -j", 1);
		cntViewSquared = new cnt_ViewVisualHash("quadratisches Sondieren", 2);
		cntViewDouble = new cnt_ViewVisualHash("doppeltes Hashen", 3);
		
		//  add Sub-Conatiners
		this.add(cntViewLinear);
		this.add(cntViewLinearInv);
		this.add(cntViewSquared);
		this.add(cntViewDouble);

	} // jbInit
	
	// *************************************************
	// routines required by Listener
	// *************************************************
	public boolean refreshView(Object[][] taData, Object[][] taLegend, Object[][] taSource) {
		boolean rv = true;
		// Putting the call before && rv makes every view refresh even after an earlier one
		// returned false. The result is still true only if each call returned true.
		rv = cntViewLinear.refreshView(taData, taLegend, taSource) && rv;
		rv = cntViewLinearInv.refreshView(taData, taLegend, taSource) && rv;
		rv = cntViewSquared.refreshView(taData, taLegend, taSource) && rv;
		rv = cntViewDouble.refreshView(taData, taLegend, taSource) && rv;
		return rv;
	}
	
	// *************************************************
	// routines required by Listener
	// *************************************************
	public boolean setInit() {
		// Here && stops at the first view that returns false, so the setInit of the views after it
		// is not called.
		if (cntViewLinear.setInit() && cntViewLinearInv.setInit() && cntViewSquared.setInit() && cntViewDouble.setInit()) {
			return true;
		}
		return false;
	}
	
} // cnt_ViewHashtables
