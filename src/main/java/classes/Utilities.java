package classes;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class Utilities {
	
	
	/**
	 * Converts a letter or number to the corresponding numeric value
	 * 
	 * @param tcTest letter or number that should be converted
	 * @param tlNumber the first parameter is a number
	 * @return the numeric value of the character between 1 and 26 if the first 
	 * 				parameter is not a number or the value between 0 and 9
	 * 				when the parameter tcTest is a number,
	 * 		or -1 if the character is neither a letter nor a number
	 * */  
	public static int charToInt(char tcTest, boolean tlNumber)	
	{
		int retVal; // return value
		
		if (tlNumber) {
			// Digits are unchanged by toUpperCase, and 48 is '0', so '7' gives 7.
			retVal = Character.toUpperCase(tcTest) - 48;
			if (retVal >= 0 && retVal <= 9) {
				return retVal;
			} else
				return -1;
		} else {
		// compared as capital letter
			retVal = Character.toUpperCase(tcTest) - 64;
		
			// 64 is just below 'A', and the input is uppercased first, so 'a' and 'A' both give 1.
			if ((retVal >= 1) && (retVal <= 26))
				return retVal;
			else
				return -1;
		}
	}
	
	/**
	 * Converts a number into the corresponding uppercase letter
	 * @param tnValue the value of the letter to return (A -> 1 etc.)
	 * @return the corresponding Character, or "-1" if the value is out of range
	 * */  
	public static String intToChar(int tnValue)	
	{
		int charIndex; // holds the index of the character
		
		// 1 gives "A" and 26 gives "Z". Other values return the text "-1", not a letter.
		if ((tnValue >=1) && (tnValue <=26))
		{
			// get ASCII code of capital 'A'
			charIndex = tnValue+64;
			return Character.toString((char) charIndex);
		}
		else
			return "-1";
	}
	
	/**
	 * Checks whether the passed character is indeed a digit or not
	 * @param tcTest the character to test
	 * @return true if its a digit, false otherwise
	 * */  
	public static boolean checkDigit(char tcTest) {
		// 48 to 57 are '0' to '9'; other Unicode digits give false.
		if ((tcTest>=48)&&(tcTest<=57)) {
			return true;
		}
		else {
			return false;
		}
		
	}
	
	/**
	 * Creates a new GridBagConstraints object with all the given parameter values
	 * @param tnX specifies in which column the component should be placed
	 * @param tnY specifies in which row the component should be placed
	 * @param tnWidth specified how many columns the component should take
	 * @param tnHeight specified in how many rows the component should take
	 * @param tnInsetTop specifies the top border around the component
	 * @param tnInsetLeft specifies the left border around the component
	 * @param tnInsetBottom specifies the bottom border around the component
	 * @param tnInsetRight specifies the right border around the component
	 * @return the GridBagConstraints object with the given parameter values
	 * */ 
	public static GridBagConstraints makeGbc(int tnX, int tnY, int tnWidth, int tnHeight, 
												int tnInsetTop, int tnInsetLeft, int tnInsetBottom, 
												int tnInsetRight) {
		// Fields not set here keep the GridBagConstraints defaults.
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.gridx = tnX;
		gbc.gridy = tnY;
		gbc.gridwidth = tnWidth;
		gbc.gridheight = tnHeight;
		gbc.insets = new Insets(tnInsetTop, tnInsetLeft, tnInsetBottom, tnInsetRight);
		return gbc;
	} // makeGbc 
	
	/**
	 * checks if the given String array contains two equal elements
	 * @param arr the array to check 
	 * @return true if there are two equal elements, false otherwise
	 * */
	public static boolean containsRepeatedElements(String[] arr){
		
		// Every ordered pair is compared, so cost grows quadratically. An empty array gives false,
		// and a null element throws NullPointerException.
		for(int i=0;i<arr.length;i++)
			for(int j=0; j<arr.length;j++)
				if(arr[j].equals(arr[i]) && j!=i)
					return true;
		
		return false;
	}
	
	/**
	 * checks if the given String array contains only elements lower or equal than the given bound
	 * @param arr the array to check 
	 * @param bound the maximal allowed value
	 * @return true if no non-empty element is greater than the bound, false otherwise
	 * */
	public static boolean upperBound(String[] arr, int bound){
		
		for(int i=0; i<arr.length;i++){
			// Blank entries are skipped. Others are parsed untrimmed, so surrounding spaces or
			// non-numeric text throw NumberFormatException.
			if(!arr[i].trim().equals("")&&Integer.parseInt(arr[i])>bound)
				return false;
		}
		
		return true;
	}
	
}
