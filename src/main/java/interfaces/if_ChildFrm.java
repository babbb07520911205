package interfaces;

import java.awt.Component;

/**
 * Same contract as ac_ChildFrm's public methods; there setFinished and setReady default to no-ops.
 */
public interface if_ChildFrm {

	boolean openFile(String tcPath);
	boolean closeChild();
	String saveData(); 			// returns path that data were saved under
	Component[] printForm();

	public String getPath();
	public boolean setPath(String child_title);

	// for Fullscreen
	public void eh_FullScreen(If_AddChild toMainFrm);
	public void setVisibility();
	public void setFinished();
	public void setReady();
}
