/*
 * Central pool of constants shared by the visualisation frames and algorithm threads: message
 * texts, colours, fonts, frame sizes and input bounds, grouped by visualisation. Implementing
 * classes such as ac_Algorithm and ac_ChildFrm read them without qualification. Every interface
 * field is implicitly public, static and final, so the explicit modifiers on some fields change
 * nothing and no field can be reassigned. The Color, Font and Integer objects are created once
 * when the interface is initialised and are then shared by all users.
 */
package interfaces;

import java.awt.Color;
import java.awt.Font;

public interface if_Constants {

	String Cc_Version = "5.3";
	boolean Cl_Exe = true;
	/**
	 * int and String constants with literal values are inlined into the classes that use them, so
	 * after changing one, every such class must be recompiled.
	 */
	int Cn_MaxInputCharLength = 3000;

	//=============================  Design  ===============================
	public Color Co_Header 				= Color.black;
	public Color Co_DefaultBkgColor 	= new Color(212,208,200);
	public Color Co_DisabledBkgColor	= new Color(184,192,199);
	public Color Co_DisabledTextColor 	= new Color(128,128,128);
	public Color Co_MainBackgroundColor = new Color (0,0,150);
	public Color Co_ValueArea 			= new Color(215, 215, 215);
	public Font  Co_StandardFont		= new Font("Dialog", Font.PLAIN, 12);
	public Font  Co_BoldFont 			= new Font("Dialog", Font.BOLD, 12);
	/**
	 * If the Arial Narrow family is not installed, AWT substitutes a default font, so text metrics
	 * can differ between machines.
	 */
	public Font  Co_HashBoldFont 		= new Font("Arial Narrow", Font.BOLD, 15);
	public Font  Co_TitleBoldFont 		= new Font("Dialog", Font.BOLD, 26);
	public Font  Co_UndertitleBoldFont 	= new Font("Dialog", Font.BOLD, 14);
	public Font  Co_SmallerStandardFont = new Font("Dialog", Font.PLAIN, 11);
	public Font  Co_SmallerBoldFont 	= new Font("Dialog", Font.BOLD, 11);
	
	public int Cn_SmallerChildHeight 	= 520;
	public int Cn_SmallerChildWidth 	= 600;
	public int Cn_ChildHeight 			= 643;
	public int Cn_ChildWidth 			= 1008;
	public int Cn_ChildStartingpointX 	= 1;
	public int Cn_ChildStartingpointY 	= 1;
	
	/**
	 * These are Integer objects, not compile-time constants, so they are not inlined; compare them
	 * with equals or intValue, because == compares references.
	 */
	Integer Co_MaxValue = new Integer ("99");
	Integer Co_MinValue = new Integer ("1");
	
	String Cc_InvalidInputMsg 				= "Ihre Eingabewerte sind ungültig.";
	String Cc_InvalidDeletingInputMsg 		= "Dieser Wert kannn nicht gelöscht werden, weil er im Baum nicht vorhanden ist.";
	String Cc_InvalidAddInputMsg 			= "Doppelte Werte oder ungültige Eingaben können nicht hinzugefügt werden.";
	String Cc_NoTreeForDeletingMsg 			= "Dieser Wert kann nicht gelöscht werden, da noch kein Baum vorhanden ist.";
	String Cc_NotForSavingMsg 				= "Dieser Wert kannn nicht gespeichert werden.";
	String Cc_MaxInputMsg 					= "Die Maximale Anzahl der Elemente ist erreicht.";
	/**
	 * ac_ChildFrm.isInputEditable shows this text before stopping a running visualisation, and
	 * confirmReset shows Cc_ResetWarning.
	 */
	String Cc_InputEditWarning				= "Wenn Sie die Eingabeliste bzw. sonstige Parameter während der Visualisierung ändern, wird diese zurückgesetzt.\nWollen Sie wirklich ändern?";
	String Cc_ResetWarning					= "Wollen Sie wirklich alle Ihre Eingaben zurücksetzen?";
	//===============================  Sort  ====================================

	public Color Co_SwapColor     				= Color.red;
	public Color Co_PreSwapColor 				= new Color(244,100,64); // dunkelrot in lowerAreas
	public Color Co_CmpColor      				= Color.blue;
	public Color Co_UnsortedColor 				= Color.black;
	/**
	 * Co_FoundColor has the same RGB value (0,128,0), and Co_SortedColorGrid, Co_FoundColorGrid
	 * and Co_NormalBNode share (151,255,151). They are distinct objects, so equals matches them
	 * but == does not.
	 */
	public Color Co_SortedColor   				= new Color(0,128,0);       // dunkelgrün
	public Color Co_BoarderColor  				= new Color(192,192,192);   // light grey for Line Border
	/**
	 * ac_Algorithm.setSourceColor first sets every source row to Co_DefaultColor and then sets one
	 * row to this colour, so only one row is highlighted at a time.
	 */
	public Color Co_SourceColor   				= Color.yellow;
	public Color Co_DefaultColor 				= Color.gray;
	/**
	 * This is the same Color.gray instance as Co_DefaultColor, so even == treats the two as equal.
	 */
	public Color Co_ValueBkgColor 				= Color.gray;
	/**
	 * Co_LookForColor has the same value (151,0,151) but is a separate object.
	 */
	public Color Co_PivotColor 					= new Color (151, 0 , 151); // dunkel vilett

	public Color Co_SortedColorGrid 			= new Color(151,255,151);   // hellgrün
	/**
	 * Co_BinLWRColor and Cn_BinTreeInsertPath use the same value (151,162,255).
	 */
	public Color Co_CmpColorGrid 				= new Color(151,162,255);   // hellblau
	/**
	 * Co_BinRWLColor and Co_InsertedBNode use the same value (255,162,151).
	 */
	public Color Co_SwapColorGrid 				= new Color(255,162,151);   // orange
	public Color Co_SortCmpLineColor 			= Color.white;

	public int Cn_MinSortInput 					= 4;
	/**
	 * The sort bounds 4 and 400 match the search bounds Cn_MinSearchInput and Cn_MaxSearchInput,
	 * but changing one pair does not change the other.
	 */
	public int Cn_MaxSortInput 					= 400;

	//=============================  Hashing  ==============================

	public int Cn_MinHashInput 					= 1;
	public int Cn_MaxHashInput 					= 37;
	public int Cn_MaxProbingSteps 				= 50;
	public Color Co_Position 					= Color.blue;
	public Color Co_Occupied 					= Color.red;
	/**
	 * (230,0,0) is a slightly darker red than Co_Occupied, which is Color.red (255,0,0).
	 */
	public Color Co_Occupied2 					= new Color(230,0,0);
	public Color Co_Empty 						= Color.green;
	public Color Co_Default 					= Color.white;
	public Color Co_TableHeader 				= new Color(243,243,238);


	//=============================  LinBinSearch  ==============================

	public int Cn_MinSearchInput 				= 4;
	public int Cn_MaxSearchInput 				= 400;
	public Color Co_LookAtColor 				= Color.blue;
	public Color Co_LookForColor 				= new Color(151,0,151);   // dunkel vilett
	public Color Co_LookForColorGrid 			= new Color(211,164,221); // hell violett
	public Color Co_FoundColor 					= new Color(0,128,0);       // dunkelgrün
	public Color Co_FoundColorGrid 				= new Color(151,255,151);   // hellgrün
	public Color Co_NotFoundColor 				= Color.red;

	//=============================  Reorganizingstructure for Hashing  ==============================

	public int Cn_MinReorder 					= 0;
	/**
	 * Unlike the other minimum bounds here, this one starts at 0.
	 */
	public int Cn_MaxReorder 					= 400;

	//=============================  Back and Forwards Views ==============================

	public Color Co_ActiveView 					= new Color (225, 238, 242);

	//=============================  BinTree for Scrollviews  ==============================

		// constants for Input
		public final int Cn_MinBinTreeInput 		= 1;
		/**
		 * These bounds equal Co_MinValue and Co_MaxValue numerically but are separate constants.
		 */
		public final int Cn_MaxBinTreeInput 		= 99;
	 	// Constants for node size
		public final int Cn_Minnodedistance  		= 14;
		/**
		 * Cn_QuadBreite and Cn_DrawHeight share this value of 26 but are separate constants.
		 */
		public final int Cn_Noderadius    			= 26;
		// Constants for leafposition
		public final int Cn_NodeDistanceForWidthOfViewVisual = 2;
		public final int Cn_NodestartY  			= 40;
		public final int Cn_VerNodeDistance    		= 60;

		/**
		 * The value is a single space character.
		 */
		public final String Cs_OrderSpace       	= " ";  // Space for the Orderlabel

		//Color for explaining elements of the wires
		//Color for wire for longest way to root node
		public Color Co_BinLWRColor =  new Color(151,162,255); //blue
		//Color for wire for shortes way to root node
		public Color Co_BinRWLColor =  new Color(255,162,151); //red
		public Color Co_BinWireLWRColor = Color.red;
		public Color Co_BinWireRWLColor = Color.blue;
		
		//==== Color for distinction
		//Normal color for insert
		public Color Cn_BinTreeInsertPath        = new Color(151,162,255); //Hellblau
		public Color Cn_BinTreeInsertNode        = new Color(242, 87, 83); //Rot
		//Color for node which should be deleted
		public  Color Co_BinTreeDeleteColor         = new Color(242, 87, 83); //Rot
		public  Color Co_BinTreeDeleteNeighbours    = new Color(145,254,107); //Gruen


		/**
		 * Although it is not written as final, this field is final as an interface field, so any
		 * assignment to it fails to compile.
		 */
		public int Cn_lnBinMaxX                     = 7500 ;
		public int Cn_lnBinMaxY                     = 500 ;

		/**
		 * This viewport width of 715 is far smaller than Cn_lnBinMaxX at 7500.
		 */
		public final int Cn_lnBinViewportX    = 715 ;
		public final int Cn_QuadBreite        = 26 ;
		public final int Cn_DrawHeight        = 26 ;
		public final int Cn_RectBreite        = 3 ;

		//Constants for the B tree
		public final int Cn_GapHorizontal          = 15;
		public final int Cn_GapVertical            = 60;
		public final int Cn_StartHeight            = 40 ;
		//Constants for choose of the input
		public final int Cn_MinBTreeInput          = 1;
		/**
		 * B-tree input accepts bounds 1 to 63, a smaller range than the binary tree's 1 to 99.
		 */
		public final int Cn_MaxBTreeInput          = 63;
		// max size for canvas
		public int Cn_lnMaxX                       = 1700 ;
		/**
		 * It has the same height of 500 as Cn_lnBinMaxY, while the width of 1700 is smaller than
		 * the binary tree's 7500.
		 */
		public int Cn_lnMaxY                       = 500 ;

		// colors
		
		
		public Color Co_NormalBNode = new Color(151,255,151);
		public  Color Co_InsertedBNode = new Color(255,162,151); //Rot;
		public  Color Co_ChangedBNode = new Color(120,187,255);
		public Color Co_BetweenPartColor = Color.black;
		
		public Color Co_LineColor = Color.black;
		public Color Co_PaintedTextColor = Color.black;

		public int Cn_BTreeMaxSliderValue = 1250; // 62,5 * 20
		public int Cn_BTreeMinSliederValue = 30; // 1,5 * 20
		/**
		 * Keep this start value between Cn_BTreeMinSliederValue and Cn_BTreeMaxSliderValue; the
		 * current values are ordered 30, 400, 1250.
		 */
		public int Cn_BTreeStartSliderValue = 400; // 20 * 20
		
		// fuer das printen des Wire Wrap
		public int Cn_NumberOfCharacterInWireWrapLine = 33;
		/**
		 * The separator is a single comma.
		 */
		public String Cs_SeparatorForPrintingWireWrap = ",";
		//======================================================================
		


}
