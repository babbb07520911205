package classes;

import forms.frm_BinTree;

import interfaces.if_BinTListener;
import interfaces.if_Constants;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Controller between the form, the registered views and the animation thread. loFBFieldTree holds
 * the precomputed frames of all steps, and lnCurrVPos selects the one that is shown.
 */
public class bo_BinTreeController implements if_BinTListener, if_Constants {

	/**
	 * The order must match the mapping in getErrorDesc: code -1 reads entry 0, code -2 entry 1,
	 * and so on up to code -7 at entry 6.
	 */
	private String[] laErrorDesc = { "Die Eingabe enth\u00e4lt ung\u00fcltige Zeichen (a-z, A-Z, Sonderzeichen, ..)!",
	"Ein oder mehrere eingegebene Werte sind doppelt vorhanden!",
	"Es wurden zu viele Werte eingegeben (max 99)!",
	"Das Eingabefenster ist leer!",
	"Ein eingegebener Wert ist zu gro\u00df (>=100) oder zu klein (<0)!",
	"Eingabewert ist nicht im Baum vorhanden!",
	"Es kann nur ein Wert auf einmal hinzugef\u00fcgt oder gel\u00f6scht werden!" };

	private static int NROFBADERRORS = 1;

	private Vector loViews = new Vector();

	private forms.frm_BinTree frmBinTree;
	/**
	 * Kept index-aligned with loFBFieldTree: frame n is drawn together with the tree at position
	 * n, so every add to one list needs a matching add to the other.
	 */
	private Vector loForwardBackward = new Vector();
	private Vector loFBFieldTree = new Vector();
	
	/**
	 * Diese enthaelt die Stellung in loForwardBackward, welches der Algorithmus der
	 * damit zu zeichnen ist.
	 * Steht hier der Wert 5 drin, so bedeutet dies dass auch Version 5 von
	 * Algorithmus auf der Zeichenflaeche ausgegeben werden muss.
	 */
	private int lnCurrVPos;

	/**
	 * Die zuletzt gepruefte Eingabe als Integer-Werte
	 */
	private Object[] laInData;

	/**
	 * Der momentan ausgef&uuml;hrte Thread
	 */
	private bo_BinTree loActiveAlgorithm;

	private boolean llNotifyViews;

	private boolean llShowLWR;
	private boolean llShowRWL;
	
	/**
	 * Zeigt an ob der Algorithmus das Ende erreicht hat
	 */
	private boolean llReachedEnd;

	public bo_BinTreeController(frm_BinTree toFrmBinTree) {
		frmBinTree = toFrmBinTree;
		llNotifyViews = true;
		llReachedEnd = false;
	}

	/**
	 * F&uuml;gt einen neuen Beobachter zu View hinzu.
	 * 
	 * @param toView
	 *            Das View, welches in Zukunft beim Neuzeichnen aktualisiert
	 *            werden soll
	 * 
	 * @return boolean True wenn ein neuer Beobachter hinzugef&uuml;gt werden
	 *         konnte.
	 */
	public boolean attachView(if_BinTListener toView) {
		// Duplicates are not checked, so a view added twice is also notified twice.
		loViews.add(toView);
		return true;
	}

	/**
	 * Entfernt einen Beobachter aus der aktuellen Observerlist.
	 * 
	 * @param toView
	 *            Das View, welches nicht mehr beim Neuzeichnen aktualisiert
	 *            werden soll
	 * 
	 * @return Wahr wenn der Beobachter aus der Liste gel&ouml;scht werden
	 *         konnte.
	 */
	public boolean detachView(if_BinTListener toView) {
		// Removes only the first occurrence and returns true even when the view was not
		// registered.
		loViews.remove(toView);
		return true;
	}


	/**
	 * Setzt neue Daten. Baut alle Szenarien auf die durch das Einf&uuml;gen der
	 * Daten in den Baum ablaufen w&uuml;rden und legt den Algorithmus an.
	 * 
	 * @param tcData
	 *            Zu setzende Daten
	 */	
	public int setRawData(String tcData) {
		int lnErrorCode = checkInputString(tcData);
		if (lnErrorCode == 0) {
			llReachedEnd = false;
			/*
			 * Forward Backward Objekte werden auf leer gesetzt
			 */
			loForwardBackward = new Vector();
			Vector loInsertData = new Vector();
			loFBFieldTree = new Vector();

			// For every value i, a tree is rebuilt from values 0..i-1 and then the steps of
			// inserting value i are recorded.
			for (int i = 0; i < laInData.length; i++) {
				bo_BinTreeDatastructure loBTree = new bo_BinTreeDatastructure();
				for (int j=0; j<i; j++){
					loBTree.insert((Integer) laInData[j]);
				}
				
				// This call inserts the value into loBTree. For a new value whose search path
				// passes d nodes it yields d+2 frames; the first value into an empty tree yields
				// 3.
				loInsertData = getColoredInsert(loBTree, (Integer) laInData[i]);
				Enumeration loEnum = loInsertData.elements();
				int k=0;
				while (loEnum.hasMoreElements()){
					loFBFieldTree.add((Object[][]) loEnum.nextElement());
					// All frames of one insertion share this tree object, which already holds the
					// value.
					loForwardBackward.add(loBTree);
					k++;
				}
			} // end for
			
			frmBinTree.setTotalStepCount(loFBFieldTree.size());
			lnCurrVPos = 0;

			// A new thread object is needed because a Java Thread can be started only once.
			loActiveAlgorithm = new bo_BinTree(this);
			return lnErrorCode;
		} else
			return lnErrorCode;
	}
	
	public void play(boolean tlStep, int tnSleepTime){
		
		loActiveAlgorithm.setStep(tlStep);
		loActiveAlgorithm.setSleepTime(tnSleepTime);

		// Calling play again on the same algorithm without setRawData in between makes
		// Thread.start throw.
		loActiveAlgorithm.start();
	}
	
	public void stop() {
		// Clearing loActiveAlgorithm makes the next addNode rebuild everything from its single
		// value through setRawData.
		if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
			loActiveAlgorithm.stopp();
			loActiveAlgorithm = null;
			laInData = null;
		}
	}

	public void pause() {
		if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
			loActiveAlgorithm.setStep(true);
		}
	}
	
	/**
	 * A thread that has finished cannot be restarted, so a new one is created and continues from
	 * the current lnCurrVPos.
	 */
	public void resume(boolean tlStep, int tnSleepTime){
		
		if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
//			 Der Thread wird nur einmal aufgeweckt
			loActiveAlgorithm.setStep(tlStep);
			loActiveAlgorithm.setSleepTime(tnSleepTime);
			loActiveAlgorithm.setResume();
		} 
		else{
			/*
			 * Kein laufender Thread: neuen Algorithmus anlegen und starten
			 */
			loActiveAlgorithm = new bo_BinTree(this);
			loActiveAlgorithm.setStep(tlStep);
			loActiveAlgorithm.setSleepTime(tnSleepTime);
			loActiveAlgorithm.start();
		}
	}
	
	public void back() {
		if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
			// Der Thread wird nur einmal aufgeweckt
			loActiveAlgorithm.setBack();
			loActiveAlgorithm.setResume();
		}
	}

	/**
	 * Setzt den Counter auf 0 zur&uuml;ck, resettet den aktuellen Algorithmus
	 * und startet ihn erneut.
	 */
	public void goBegin() {
		// Requires that setRawData or addNode has created an algorithm; there is no null check.
		loActiveAlgorithm.goBegin();
		// Der Thread wird nur einmal aufgeweckt

		loActiveAlgorithm.setResume();
	}

	/**
	 * Aktualisiert die View nach jedem Schritt neu
	 */
	public void refresh() {
		// Nur wenn mindestens ein View vorhanden ist
		// muss man was machen sonst nicht
		if (loViews.size() > 0) {
			/*
			 * Der Baum an der aktuellen Stelle von loForwardBackward
			 * bestimmt, wie die Zeichenmethode aufgerufen wird
			 */
			if (((bo_BinTreeDatastructure) loForwardBackward.get(lnCurrVPos))
					.isEmpty()) {
				/* 
				 * Der Baum ist leer. Darum brauchen keine Feld- und
				 * View-Daten gesetzt werden
				 */
				refreshView(null,(bo_BinTreeDatastructure) loForwardBackward.get(lnCurrVPos), null, 
						new int[]{getCurrentStep(), getTotalStepCount()});
				// An empty tree has no field data, so the history is cleared instead.
				frmBinTree.getHistory().resetLastHistory();
			} else {
				refreshView((Object[][]) loFBFieldTree.get(lnCurrVPos), 
						(bo_BinTreeDatastructure) loForwardBackward
						.get(lnCurrVPos), new boolean[]{llShowLWR, llShowRWL}, 
						new int[]{getCurrentStep(), getTotalStepCount()});
			}
		}
	}

	/**
	 * Aktualisiert das View
	 * 
	 * @param toFieldTree
	 * 
	 */
	@Override
	public boolean refreshView(Object[][] toFieldTree, bo_BinTreeDatastructure toActTree,
			boolean[] tbWireWrap, int[] tnSteps) {
		if (llNotifyViews) {
			// Views always get the flags from llShowLWR and llShowRWL, never tbWireWrap, so the
			// null flags passed for an empty tree never reach them.
			for (int i = 0; i < loViews.size(); i++) {
				((if_BinTListener) loViews.elementAt(i)).refreshView(
						toFieldTree, toActTree, new boolean[]{llShowLWR, llShowRWL}, tnSteps);
			}

			return true;
		} else
			return true;
	}
	
	/**
	 * Diese Methode &uuml;berpr&uuml;ft die Eingabe auf Konsistenz und legt die
	 * Werte im privaten Array laInData ab.
	 * 
	 * @return Es werden folgende int-Werte zur&uuml;ckgegeben:
	 *         -1 Allgemeiner Fehler (r&uuml;hrt von NFE)
	 *         -2 Eingabezahl mehrfach vorhanden
	 *         -3 Anzahl zu hoch bzw. niedrig (min 1, max 99)
	 *         -4 Eingabe leer
	 *         -5 Wert ausserhalb des erlaubten Bereichs
	 *         0  Keine Fehler
	 */
	public int checkInputString(String tcUncheckedInput) {
		try {
			String lcUncheckedInput = tcUncheckedInput;
			Integer lnMax = Co_MaxValue;
			Integer lnMin = Co_MinValue;

			if (lcUncheckedInput.trim().length() == 0)
				return -4;
			// Splits on single spaces. Two adjacent spaces give an empty token, which makes new
			// Integer throw and so returns -1.
			String[] laUncheckedData = lcUncheckedInput.trim().split(" ");

			if (laUncheckedData.length < 1 || laUncheckedData.length > 99){
				return -3;
			}
			
			// laInData is replaced before the values are checked, so after a failure it holds a
			// partly filled array.
			laInData = new Integer[laUncheckedData.length];

			for(int i = 0; i < laUncheckedData.length; i++){
				// Accepts values from Co_MinValue to Co_MaxValue, both inclusive.
				Integer lnValue = new Integer(laUncheckedData[i]);
				
				// Check Max
				if ((lnValue.compareTo(lnMax) > 0) || (lnValue.compareTo(lnMin) < 0)) {
					return -5;
				}
				
				// Check Mehrfachnennung
				for (int j = 0; j < i; j++) {
					if(((Integer) laInData[j]).compareTo(lnValue) == 0)
						return -2;
				}
				
				laInData[i] = lnValue;
				
			}
		
			return 0;

		} catch (NumberFormatException ex) {
			return -1;
		}
	}//end checkInputString

	
	/**
	 * f&uuml;gt einen &uuml;bergebenen String in den bin&auml;ren Suchbaum ein
	 * @param tcAddNode
	 * 
	 * @return Status
	 */
	public int addNode(String tcAddNode, long tnWait) {
		
		/*
		 * Ueberpr&uuml;fen ob user nur eine Zahl eingegeben hat
		 */
		String[] lsTest = tcAddNode.trim().split(" ");
		
		// More than one value returns -7.
		if (lsTest.length > 1)
			return -7;
		
		int lnErrorCode;
		lnErrorCode = checkInputString(tcAddNode);
		if (lnErrorCode < 0) {
			return lnErrorCode;
		}
		
		try {
			/*
			 * Wenn noch kein baum vorhanden ist neuen erstellen
			 * Von nun an laeuft der Thread normal weiter
			 */
			if (loActiveAlgorithm == null) {
				setRawData(tcAddNode);
				play(false, (int)tnWait);
				return 0;
			}
			
			/*
			 * Das Array fuer Walk wird angelegt und ausgelesen
			 */
			String lsWLR = ((bo_BinTreeDatastructure)loForwardBackward.get(lnCurrVPos)).WLR();
			String[] laWLR = lsWLR.trim().split(" ");
			
			/*
			 * Insert-Reihenfolge des letzten Elements des Baumes merken
			 */
			String inputOrder = ((bo_BinTreeDatastructure)loForwardBackward.get(lnCurrVPos))
																	.getInputOrder();
			
			/*
			 * Der Baum wird erzeugt und nur bis zum aktuell dargestellten Wert gefuellt
			 */
			bo_BinTreeDatastructure loBTree = new bo_BinTreeDatastructure();
			for (int i = 0; i < laWLR.length; i++)
				if (laWLR[i].compareTo("") != 0)
					loBTree.insert(new Integer(laWLR[i]));
			
			/*
			 * Reihenfolge des ganzen Baumes bekannt machen
			 */
			loBTree.setInputOrder(inputOrder);
			
			/*
			 * Wenn neue Eingabe-Zahl im Baum schon vorhanden ist
			 */
			if(loBTree.search(new Integer(tcAddNode.trim())) != null)
				return -2;
			
			// The new frames are appended at the end, after any frames still ahead of the current
			// position.
			Vector loInsertData = getColoredInsert(loBTree, new Integer(tcAddNode.trim()));
			Enumeration loEnum = loInsertData.elements();
			int k=0;
			while (loEnum.hasMoreElements()){
				loFBFieldTree.add((Object[][]) loEnum.nextElement());
				
				/*
				 * Zu jedem Schritt gehoert derselbe Baum
				 */
				loForwardBackward.add(loBTree);
				
				k++;
			}
			
			// Moves one position only; the thread then plays forward through the appended frames.
			lnCurrVPos++;
			llReachedEnd = false;
			frmBinTree.setTotalStepCount(loFBFieldTree.size());
			resume(false, (int)tnWait);
			
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		return 0;
	}
	
	
	/**
	 * L&ouml;scht einen &uuml;bergebenen Wert aus dem bin&auml;ren Suchbaum
	 * 
	 * @param tcDeleteNode Der zu l&ouml;schende Wert
	 * @param tnWait Wartezeit der Animation
	 * 
	 * @return Status
	 */
	public int deleteNode(String tcDeleteNode, int tnWait) {
		
		/*
		 * Ueberpr&uuml;fen ob user nur eine Zahl eingegeben hat
		 */
		String[] lsTest = tcDeleteNode.trim().split(" ");
		
		if (lsTest.length > 1)
			return -7;
		
		int lnErrorCode;
		lnErrorCode = checkInputString(tcDeleteNode);
		if (lnErrorCode < 0) {
			return lnErrorCode;
		}
		
		if (loActiveAlgorithm == null || loForwardBackward.capacity() == 0)
			return 0;

		try {
			/* 
			 * Das Array fuer Walk wird angelegt und ausgelesen
			 */
			String lsWLR = ((bo_BinTreeDatastructure)loForwardBackward.get(lnCurrVPos)).WLR();
			String[] laWLR = lsWLR.trim().split(" ");
			
			/*
			 * Insert-Reihenfolge des letzten Elements des Baumes merken
			 */
			String inputOrder = ((bo_BinTreeDatastructure)loForwardBackward.get(lnCurrVPos))
																	.getInputOrder();

			/*
			 * Der Baum wird erzeugt und nur bis zum aktuell dargestellten Wert gefuellt
			 */
			bo_BinTreeDatastructure loBTree = new bo_BinTreeDatastructure();
			// getColoredDelete removes the value from loBTree, so this copy keeps the shape from
			// before the delete.
			bo_BinTreeDatastructure loBTree2 = new bo_BinTreeDatastructure();
			
			for (int i = 0; i < laWLR.length; i++)
				if (laWLR[i].compareTo("") != 0){
					loBTree.insert(new Integer(laWLR[i]));
					loBTree2.insert(new Integer(laWLR[i]));
				}
			
			/*
			 * Reihenfolge des ganzen Baumes bekannt machen
			 */
			loBTree.setInputOrder(inputOrder);
			
			/*
			 * Wenn die Eingabe-Zahl im aktuellen Baum noch vorhanden ist
			 */
			if(loBTree.search(new Integer(tcDeleteNode.trim())) != null){
				// Frames: [0] the node to delete and its replacement marked, [1] the tree after
				// the delete with the replacement marked, [2] the tree after the delete without
				// marking. [1] and [2] are null when the tree becomes empty.
				Object[][][] laColoredDelete = getColoredDelete(loBTree, 
													new Integer(tcDeleteNode.trim()));
				loFBFieldTree.add(laColoredDelete[0]);
				if (laColoredDelete[1] != null){
					loFBFieldTree.add(laColoredDelete[1]);
					loFBFieldTree.add(laColoredDelete[2]);

					loBTree2.setInputOrder(loBTree.getInputOrder());
						
					// Frames 0 and 1 are paired with the tree from before the delete, frame 2 with
					// the tree after it.
					loForwardBackward.add(loBTree2);		
					loForwardBackward.add(loBTree2);
					loForwardBackward.add(loBTree);

				}
				else{
					// The tree is now empty, so refresh below takes its null-field-tree branch.
					loForwardBackward.add(loBTree);
				}
				
				lnCurrVPos++;
				llReachedEnd = false;
				frmBinTree.setTotalStepCount(loFBFieldTree.size());
				resume(false, tnWait);
				if (laColoredDelete[1] == null)
					refresh();
			}
			else
				return -2;
			

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		return 0;
				
	}
	
	/**
	 * Erzeugt jedes einzelne FieldTree Element des Algorithmus.
	 * @param toActTree	Der aktuelle Baum; wird veraendert
	 * @param toInsertValue	Der Wert der eingefuegt werden soll
	 * 
	 * @return Die FieldTree Elemente aller Schritte
	 */
	private Vector getColoredInsert(bo_BinTreeDatastructure toActTree, Integer toInsertValue){

		Vector loOutData = new Vector();
		
		/* 
		 * Pfad faerben (vor Insert)
		 */
		getColoredPath (loOutData, toActTree, toInsertValue);
		
		/*
		 * Dann Insert durchfuehren
		 */
		toActTree.insert(toInsertValue);
		
		/*
		 * Pfad faerben (nach Insert)
		 */
		getColoredPath (loOutData, toActTree, toInsertValue);
		
		/*
		 * Endzustand des Baumes anhaengen
		 */
		loOutData.add(toActTree.getFieldTree());
		return loOutData;
	}

	/**
	 * Faerbt den Pfad des &uuml;bergebenen Baumes ein
	 * @param toOutData
	 * @param toActTree Baum, dem man queren will
	 * @param toInsertValue wenn Wert vorhanden, dann wird der Insertvorgang unterbrochen
	 */
	private Vector getColoredPath(Vector toOutData, bo_BinTreeDatastructure toActTree, Integer toInsertValue){

		boolean llInserted = false;
		if (toActTree.search(toInsertValue) != null)
			llInserted = true;
		
		Object[][] laFirst = null;
		int j;
		
		if (!toActTree.isEmpty()){
			laFirst =  toActTree.getFieldTree();
			
			/*
			 * Hier beginnt die Iteration ueber alle Werte
			 */
			for(int i = 0; i < laFirst.length; i = j){
				// Colors the array returned by getFieldTree in place. The copy below keeps a
				// snapshot, so later coloring of the same rows does not change frames already
				// stored.
				laFirst[i][2] = Cn_BinTreeInsertPath;
				
				/* Speichert nur wenn einzufuegender wert noch nich vorhanden
				 * unterscheidet zwischen zwichenspeicher und endergebniss
				 */
				if (llInserted == false)
					toOutData.add(copyObjectArray(laFirst));
	
				// Column 1 holds the value; columns 3 and 4 hold the left and right child as
				// 1-based row numbers, with null or a negative value meaning no child.
				j = 0;
				/*
				 * Vergleiche den Wert des aktuellen Elements mit dem einzufuegendem
				 */
				if(((Integer) laFirst[i][1]).compareTo(toInsertValue) > 0){
					
					if(laFirst[i][3] == null || ((Integer)laFirst[i][3]).intValue() < 0)
						return null; // Einfuegereference gefunden!
					
					// Converts the 1-based child reference to a row index, e.g. 3 becomes row 2.
					j = ((Integer)laFirst[i][3]).intValue()-1; 
				}
				if(((Integer) laFirst[i][1]).compareTo(toInsertValue) < 0){
					if(laFirst[i][4] == null || ((Integer)laFirst[i][4]).intValue() < 0)
						return null; // Einfuegereference gefunden!
					
					j = ((Integer)laFirst[i][4]).intValue()-1; 
				}
				// Wert vorhanden!
				if (((Integer) laFirst[i][1]).compareTo(toInsertValue) == 0){
					/*
					 *  Knoten, der eingefuegt werden soll, wird hervorgehoben
					 */
					laFirst[i][2] = Cn_BinTreeInsertNode;
					/*
					 *	Speichert nur wenn einzufuegender wert schon vorhanden 
					 * unterscheidet zwischen zwichenspeicher und endergebniss
					 */
					if (llInserted == true)
						toOutData.add(copyObjectArray(laFirst));
					
					// A frame is stored at the match only when the value was already in the tree,
					// i.e. on the call made after the insert.
					return null;
				}
			}
			
			return null;
			
		} // end if
		// Baum war leer:
		else{
			/* Es wird ein Baum mit nur dem einzufuegenden Wert erzeugt,
			*  dessen Knoten als eingefuegter Knoten gefaerbt ist
			*/ 
			
			bo_BinTreeDatastructure loTemp = new bo_BinTreeDatastructure();
			// For an empty tree, the only frame is a one-node tree with that node marked as
			// inserted.
			loTemp.insert(toInsertValue);

			Object[][] laTemp = loTemp.getFieldTree();
			laTemp[0][2] = Cn_BinTreeInsertNode;
			toOutData.add(laTemp);
		
			return null;
		}
	}

	/**
	 * Kopiert ein FieldTree-Array; Spalte 2 enthaelt die Farbe
	 */
	private Object[][] copyObjectArray(Object[][]taInData){
		Object[][] laOutData = null;

		if (taInData != null){
			// The row length is taken from row 0, so all rows are assumed to be as long as the
			// first.
			laOutData = new Object[taInData.length][taInData[0].length];

			for(int i = 0; i < taInData.length; i++) 
				for(int j = 0; j < taInData[0].length; j++) {
					// Column 2 must hold a Color and every other column an Integer, or the cast
					// throws ClassCastException.
					if (j==2)
						laOutData[i][j] = (Color) taInData[i][j];
					else
						laOutData[i][j] = (Integer) taInData[i][j];
				}
		}
		else
			return laOutData;

		return laOutData;
	}
	/**
	 * Erzeugt den l&ouml;sch Pfad 
	 * @param toActTree
	 * @param toDeleteValue
	 */
	private Object[][][] getColoredDelete(bo_BinTreeDatastructure toActTree, 
					Integer toDeleteValue){
		
		Object[][] laFirst = null;
		
		laFirst = toActTree.getFieldTree();
		
		/*
		 * Knoten, der geloescht werden soll, wird markiert
		 */
		int i = 0;
		// Requires that the value is in the tree, which deleteNode checks with search first;
		// otherwise the index runs past the array.
		while (((Integer) laFirst[i][1]).compareTo(toDeleteValue) != 0)
			i++;
			
		laFirst[i][2] = Co_BinTreeDeleteColor;
		
		/*
		 * Nachbarknoten, der fuer Swapping benutzt wird, wird markiert
		 */
		Integer loReplace = (Integer) toActTree.getReplaceNodeForDelete(toDeleteValue);
		/*
		 * Falls es zulaessig ist den Replace-Node zu faerben
		 * Der Suchalgorithmus wird nur fortgesetzt, wenn der Index hinter
		 * dem ersten Vorkommen von ToDeleteValue liegt
		 */
		if (loReplace != null){
			int j = 0;
			// Only rows from the deleted node's row onward are searched for the replacement value.
			for (j=i; j<laFirst.length; j++)
				if (((Integer) laFirst[j][1]).compareTo(loReplace) == 0)
					laFirst[j][2] = Co_BinTreeDeleteNeighbours;
		}
		
		toActTree.delete(toDeleteValue);

		Object[][] laSecond = null;
		Object[][] laThird = null;
		
		if (!toActTree.isEmpty()){
			laSecond = toActTree.getFieldTree();
			
			if (loReplace != null){
				int k = 0;
				for (k = 0; k<laSecond.length; k++)
					if (((Integer) laSecond[k][1]).compareTo(loReplace) == 0)
						break;

				// Requires the replacement value to still be in the tree after the delete;
				// otherwise k equals the length and the index is out of range.
				laSecond[k][2] = Co_BinTreeDeleteNeighbours;
			}

			laThird = toActTree.getFieldTree();
		}
		
		Object[][][] laResult = {laFirst, laSecond, laThird};
		return laResult;		
	}

	/**
	 * @param tlNotifyViews  Wahr wenn die View aktualisiert werden sollen,
	 *						sonst nicht
	 */
	public void setNotifyViews(boolean tlNotifyViews) {
		llNotifyViews = tlNotifyViews;
	}

	public void setSleepTime(int tnSleepTime) {
		if (loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
			loActiveAlgorithm.setSleepTime(tnSleepTime);
		}
	}
	
	public boolean setLWR(boolean tlLWR) {
		llShowLWR = tlLWR;
		return true;
	}
	
	public boolean getLWR() {
		return llShowLWR;
	}
	
	public boolean setRWL(boolean tlRWL) {
		llShowRWL = tlRWL;
		return true;
	}
	
	public boolean getRWL() {
		return llShowRWL;
	}
	
	/**
	 * Holt sich den aktuellen Baum
	 */
	public bo_BinTreeDatastructure getActTree(){
		if (loActiveAlgorithm != null)
			return (bo_BinTreeDatastructure) loForwardBackward.get(lnCurrVPos);
		else
			return null;
	}

	public Object[][] getActFieldTree(){
		if (loActiveAlgorithm != null)
			return (Object[][]) loFBFieldTree.get(lnCurrVPos);
		else
			return null;
	}

	public void reachedEnd(boolean tbReachedEnd){
		llReachedEnd = tbReachedEnd;
		if (tbReachedEnd)
			frmBinTree.visualReachedEnd();
	}

	public boolean hasReachedEnd() {
		return llReachedEnd;
	}
	
	/**
	 * Sucht ob es einen weiteren Vektor eintrag gibt ansonsten liefert diese Methode false zurueck
	 */
	public boolean hasNextElement(){
		// True while at least one frame follows the current one.
		if (lnCurrVPos < loForwardBackward.size()-1)
			return true;
			
		return false;
	}

	/**
	 * Liefert die groesse des VectorStacks
	 */
	public int getVectorSize(){
		return loForwardBackward.size();
	}
	
	public int getVectorPos(){
		return lnCurrVPos;
	}
	
	/**
	 * Setzt die Stelle der aktuellen Algorithmusversion
	 * @param tnVectorPos Die neue Position
	 */
	public void setVectorPos(int tnVectorPos){
		// Requires a non-null loActiveAlgorithm. The first-position check comes first, so with one
		// frame in step mode, 101 is chosen rather than 104.
		lnCurrVPos = tnVectorPos;
		
		// Je nach Vectorpos, Controlstate setzen (in GUI)
		if (tnVectorPos < 1 && loActiveAlgorithm.isStep())
			frmBinTree.setControlState(101);
		else if (tnVectorPos == getVectorSize()-1 )
			frmBinTree.setControlState(104);
		else if(loActiveAlgorithm.isStep())
			frmBinTree.setControlState(103);
		else
			frmBinTree.setControlState(102);
	}
	
	public Thread getActiveAlgorithm() {
		return loActiveAlgorithm;
	}

	/**
	 * Liefert die Fehlerbeschreibung zu einem Fehlercode
	 * @param tnErrorCode Der (negative) Fehlercode
	 * @return Die Fehlerbeschreibung
	 */
	public String getErrorDesc(int tnErrorCode) {
		// Maps a negative code to an index, e.g. -1 → 1 → -1, plus NROFBADERRORS gives index 0,
		// and -5 → 5 → 3, plus 1 gives index 4. Codes below -7 give "Fatal Error".
		tnErrorCode *= -1;
		if(tnErrorCode > 0)
			tnErrorCode -= 2;	
		if ((tnErrorCode + NROFBADERRORS) >= laErrorDesc.length)
			return "Fatal Error";
		
		return laErrorDesc[tnErrorCode + NROFBADERRORS];
	}

	public int getCurrentStep(){
		// Steps are 1-based for display, so position 0 is shown as step 1.
		return lnCurrVPos + 1;
	}
	
	public int getTotalStepCount(){
		return frmBinTree.getTotalStepCount();
	}
	
}
