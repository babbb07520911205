package classes;

import containers.cnt_ViewHistoryHash;

import interfaces.ac_ChildFrm;
import interfaces.if_Algorithms;
import interfaces.if_Constants;
import interfaces.if_SListener;

import java.util.Iterator;
import java.util.Vector;

/**
 * Das Hashobjekt bereitet die Eingabedaten vor und erzeugt das Algorithmenobjekt, initialisiert es und
 * verwaltet die Views, welche mit dem Objekt verbunden sind.
 * 
 */
public class bo_Hash implements if_Algorithms, if_Constants  {
    
    /** Referenz auf den Threadalgorithmus */
    bo_Hashtables loActiveAlgorithm;
    
    /** Referenz auf das Parentframe */
    ac_ChildFrm loParentFrame;
    
    /** Sollen alle Views benachrichtigt werden */
    boolean llNotifyViews;
    
    /** Läuft Algorithmentread */
    boolean llThreadAlive;
    
    /** Ist Algorithmenlauf beendet */
    boolean llFinished;
    
    /** Eingabedaten */
    Object[][] laData;
    
    /** Views, die mit dem Objekt verbunden sind */
    Vector loViews = new Vector();
    
    /** Beschreibungen zu Fehlercodes */
    String[] laErrorDesc = new String[] {
        /* code -1*/ "Die Eingabeliste ist leer.",
        /* code -2*/ "Geben Sie bitte weniger Zahlen ein!\nDie Anzahl der Elemente soll nicht\ngr\u00f6\u00dfer als die Anzahl der Felder sein.", 
        /* code -3*/ "Die Eingabeliste ist ung\u00fcltig!\nGeben Sie Zahlen von 0 bis 99 ein.",
        /* code -4*/ "Zu viele Elemente"
    };  
    
    /**
     * Creates a new instance of bo_Hash
     * @param toParentFrame Referenz auf das Parentframe
     */
    public bo_Hash(ac_ChildFrm toParentFrame) {
        // With llThreadAlive false, notifyViews ignores all updates until setRawData creates an
        // algorithm.
        this.loParentFrame = toParentFrame;
        this.llNotifyViews = true;
        this.llFinished = false;
        this.llThreadAlive = false;        
    }
    
    /**
     * Informiert alle verbundenen Views über den aktuellen Status
     * @param taData Nutzdaten
     * @param taLegend Daten der Legende
     * @param taSource Quellcode
     */
    public synchronized void notifyViews(Object[][] taData, Object[][] taLegend, Object[][] taSource) {
        // Datenaenderung an verbundene Views kommunizieren
        if(llNotifyViews && llThreadAlive) {        
        	// All views are refreshed only while notifying is on and the thread is alive. With
        	// notifying off, only history views get the step. With the thread not alive, nothing
        	// is sent.
        	for(int i=0; i<loViews.size(); i++) {
        		((if_SListener)loViews.elementAt(i)).refreshView(taData, taLegend, taSource);
        	}
        }
        else if(llThreadAlive) {
        	// nur die Historienansicht aktualisieren
        	Iterator loIterator = loViews.iterator();
        	while(loIterator.hasNext()) {
        		if_SListener loView = (if_SListener)loIterator.next();
        		if(loView instanceof cnt_ViewHistoryHash) {
        			loView.refreshView(taData, taLegend, taSource);
        		}
        	}
        }
    }
    
    /**
     * Legt fest, ob alle Views benachrichtigt werden
     * @param tlNotifyViews true => alle Views benachrichtigen
     */
    public void setNotifyViews(boolean tlNotifyViews) {
        this.llNotifyViews = tlNotifyViews;
    }
    
    /**
     * Setzt den Status des Algorithmenthreads
     * @param tlThreadAlive true => Thread laeuft
     */
    public void setThreadAlive(boolean tlThreadAlive) {
        this.llThreadAlive = tlThreadAlive;
    }
   
    /** Starte den Algorithmenlauf
     * @param tlStep Einzelschritt modus
     * @param tnSleepTime Sleeptime
     */
    public void play(boolean tlStep, int tnSleepTime) {
    	// Without a prior successful setRawData, no algorithm exists and play does nothing.
    	if(this.loActiveAlgorithm != null) {
            this.loActiveAlgorithm.setStep(tlStep);
            this.loActiveAlgorithm.setSleepTime(tnSleepTime);
            this.loActiveAlgorithm.start();
    	}
    }
    
    /** Stoppe den Algorithmenlauf -  bringe den Algorithmus in den Startzustand */
    public void stop() { 
        // Stoppe Thread
        if(this.loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
            // The reset happens only while the thread is alive. After it, a new setRawData is
            // needed before play.
            this.loActiveAlgorithm.stopp();
            this.llThreadAlive = false;
            this.llFinished = false;
            this.loActiveAlgorithm = null;
            this.laData = null;
        }
    }
    
    /** Halte den Algorithmenlauf an */
    public void pause() { 
        // Stoppe Thread
        if(this.loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
            // Pausing just switches the running thread to single-step mode.
            this.loActiveAlgorithm.setStep(true);
            
        }
    }
    
    /**
     * Erzeugt Eingabedaten aus der Eingabestringzeile, setzt die Eingabedaten und 
     * Konfigurationsdaten in den Algorithmus und erzeugt das Algorithmenobjekt
     * @param tcData Eingabestringzeile
     * @param tnAnzFelder Anzahl der Felder
     */
    public int setRawData(String tcData,int tnAnzFelder, int tnFunktion2) {
        // pruefe die Eingabeliste
        int lnErrorCode = this.checkInputString(tcData);
       
        if(tcData.equals("")) {
        	lnErrorCode = -1;
        	return lnErrorCode;
        }    
       
        // This runs before lnErrorCode is inspected. When laData was already built, more values
        // than fields give -2 even if a later value is out of range.
        if(laData != null && laData.length > tnAnzFelder) {
        	lnErrorCode = -2;
        	return lnErrorCode;
        }

        
        if(lnErrorCode >= 0) {
            if(this.laData != null) {
                // Erzeuge Algorithmus
                this.loActiveAlgorithm = new bo_Hashtables(this, laData, tnAnzFelder, tnFunktion2);
                this.llFinished = false;
                // Setze llThreadAlive auf TRUE
                this.llThreadAlive = true;
                
                // Views are reset only after the new algorithm exists, so their first refresh
                // belongs to this run.
                for(int i=0; i<loViews.size(); i++) {
                    ((if_SListener)loViews.elementAt(i)).setInit();
                }
            }
 	     } 
        
        return lnErrorCode;
	}
    
    /**
     * Prüft den Input String der Daten
     * @param tcUncheckedInput Eingabestring
     
     * @return Int.Wert, 
     * der angibt ob die Eingabe korrekt war bzw.
     * ggf.  den Fehlercode
     */
    private int checkInputString(String tcUncheckedInput) {                    
        try { 
            int lnErrorCode = 0;           
            Integer lnMax = new Integer(99);
            Integer lnMin = new Integer(0);
            
            if(tcUncheckedInput.trim().length() == 0)
                return -1;
            
            // Splitting on a single space turns double spaces into empty tokens. These fail to
            // parse, so "3  5" yields -3.
            String[] laUncheckedData = tcUncheckedInput.trim().split(" ");                 
            
            // More than 37 values give -2, the same code as exceeding the field count.
            if(laUncheckedData.length < Cn_MinHashInput || laUncheckedData.length > Cn_MaxHashInput )
                return -2;
                          
	          // Each row holds the value, its display colour and an Integer starting at 0.
	          laData = new Object[laUncheckedData.length][3];    
            Integer lnValue;
            for(int i=0; i<laUncheckedData.length; i++) {
                
                    // A non-numeric token throws NumberFormatException, which the catch below
                    // turns into -3. Accepted values range from 0 to 99 inclusive.
                    lnValue = new Integer(laUncheckedData[i]);
                    // Wertebereich pruefen
                    if(lnValue.compareTo(lnMax) > 0 || lnValue.compareTo(lnMin) < 0)
                        return -3;
                    
                    laData[i][0] = (Integer)lnValue;
                    laData[i][1] = Co_UnsortedColor; //Ausgabefarbe
                    laData[i][2] = new Integer(0);
            }
            
            return lnErrorCode;
        }
        catch(Exception ex) {
        	ex.printStackTrace();
            return -3;
        }
    }
        
	/** 
	 * Registriert ein Anzeigeobjekt bzw. Observer
	 * @param toView Anzeigeobjekt (Referenz)
	 * @return llResult true => erfolgreich
     */
	public boolean attachView(if_SListener toView) {
		// Duplicates are not checked, so a view attached twice is refreshed twice. The result is
		// always true.
		this.loViews.add(toView);
		return true;
	}
     
    /**
     * Returns Error Descriptions
     * @param tnErrorCode Fehlercode
     * @return Fehlerbeschreibung
     */
    public String getErrorDesc(int tnErrorCode) {
        if(tnErrorCode > 0)
            tnErrorCode --;
        // Codes -1 to -4 map to indexes 0 to 3; for example, -3 becomes 3-1 = 2.
        tnErrorCode = (tnErrorCode * -1) -1;
        
        
        // Codes below -4 produce an index past the table and return "Fatal Error".
        if(tnErrorCode >= this.laErrorDesc.length)
            return "Fatal Error";
        else
            return this.laErrorDesc[tnErrorCode];
    }
    
    /** Aktiviere den Threadalgorithmus*/
    public void resume(boolean tlStep, int tnSleepTime) {
    	// if Algorithm is not null...so also a thread is created
    	if(this.loActiveAlgorithm != null && loActiveAlgorithm.isAlive()) {
            this.loActiveAlgorithm.setStep(tlStep);
            this.loActiveAlgorithm.setSleepTime(tnSleepTime);
            this.loActiveAlgorithm.setResume();
    	}
    }   
    
    /**
     * Before setRawData creates an algorithm, or after stop clears it, this has no effect.
     */
    public void setSelectedAlgorithms(boolean linear,boolean linearInv,boolean square,boolean doubleHash) {
    	// if Algorithm is not null...so also a thread is created
    	if(this.loActiveAlgorithm != null) {
    		this.loActiveAlgorithm.setSelectedAlgorithms(linear,linearInv,square,doubleHash);
    	}
    }
    
    /** 
     * Setze Standzeiten (SleepTime) fuer den Threadalgorithmus
     * @param tnSleepTime Standzeit in Millisekunden
     */
    public void setSleepTime(int tnSleepTime) {
    	// if Algorithm is not null...so also a thread is created
    	if(this.loActiveAlgorithm != null && loActiveAlgorithm.isAlive())
    		loActiveAlgorithm.setSleepTime(tnSleepTime);
    }
    
    /** 
     * Ermittele aktuellen Schritt im Lauf
     * @return Int Wert des Schrittes
     */
    public int getCurrentStep() {
        // This needs an algorithm from setRawData. There is no null check, and stop() clears the
        // field.
        return this.loActiveAlgorithm.getCurrentStep();
    }
    
    /** 
     * Setze Rueckschritt im Lauf fuer Algorithmus
     * @param tnStep aktueller Schritt
     */
    public void setBackStep(int tnStep) {
        this.loActiveAlgorithm.setBackStep(tnStep);
    }
    
    /**
     * Setzt einen Marker nach Beendigung des Algorithmenlaufs
     * @param tlFinished true => Algorithmus wurde beendet
     */ 
    public void setFinished(boolean tlFinished) {
    	// The parent frame is notified whatever the flag value, including false.
    	this.llFinished = tlFinished;
        if(this.loParentFrame != null)
        	this.loParentFrame.setFinished();
    }
    
    /**
     * Wurde Algorithmenlauf beendet
     * @return true => Algorithmus wurde beendet 
     */
    public boolean isFinished() {
    	return this.llFinished;
    }
    
    /**
     * Setzt die Anzahl der durchzufuehrenden Schritte
     */
    public void setTotalStepCount(int tnTotalStepCount) {
    	// The last legend row holds the total step count.
    	this.loActiveAlgorithm.laLegend[loActiveAlgorithm.laLegend.length-1][2] = new Integer(tnTotalStepCount);;
    }
    
    /**
     * Setzt den Algorithmus in den Bereitmarker
     */
    public void setReady() {
    	// Unlike setFinished, this requires a non-null parent frame.
    	this.loParentFrame.setReady();
    }
}
