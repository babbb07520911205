/*
 * Checked exception for rejected user input, carrying one of five integer codes. getMessage maps
 * the code to a fixed German text, and getType exposes the raw code for callers that branch on it.
 */
package avl.model.exceptions;

public class InputException extends Exception {
	public static final int _DUPLICATE_VALUE = 0;
	public static final int _WRONG_STRING = 1;
	public static final int _STRING_TOO_LONG = 2;
	public static final int _VALUE_OUT_OF_RANGE = 3;
	public static final int _VALUE_NOT_FOUND = 4;
	private int type;
	
	public InputException(int type){		
		this.type = type;
	}
	
	/**
	 * Tests literal codes that match the constants above. Any code other than 0 to 3, including
	 * _VALUE_NOT_FOUND, falls through to the not-found text.
	 */
	public String getMessage(){
		if(type == 0)
			return "Wert darf nicht zweimal eingefügt werden";
		if(type == 1)
			return "Eingabe unzulässig";
		if(type == 2)
			return "Maximale Anzahl an Werten erreicht";
		if(type == 3)
			return "Erlaubter Wertebereich: 1-99";
		else
			return "Wert nicht vorhanden";					
	}
	
	public int getType(){
		return type;
	}
}
