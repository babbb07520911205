/*
 * View callback for one tree step with page number, back-step availability and page bounds.
 */
package interfaces;

import classes.bo_BTreeVisualisationStep;

public interface if_BTListener {
	boolean refreshView(bo_BTreeVisualisationStep step, int lnPageNumb, boolean lnPrevStepAvailable, int[] laPageBounds);
}
