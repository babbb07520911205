/*
 * Finds the i-th smallest value (1-based) of an int array by median-of-medians selection and
 * builds a German step-by-step explanation in text_. computeIsmallest checks the input, gets a
 * pivot from getMedianOfMedians, partitions around it with sortMedian and recurses into one side.
 * getMedianOfMedians in turn calls computeIsmallest on the group medians, so the two recurse into
 * each other. They share the step counter temp_, the depth counters and the flags isInRecursion,
 * isFound and longarr, none of which are reset between calls.
 */
package classes;

import java.util.Vector;

public class Ismallest {
	  public int maxSteps_ = 1; // notwendige schritte für berechnung des medians 
      public int begin_ =1; // erster Schritt
      public int temp_ = 1; // aktueller schritt
      /**
       * Count of open median-of-medians recursions, raised before computeIsmallest runs on the
       * medians and lowered when a call returns.
       */
      public int recdepth_ = 0; // gleichzeitige rekursiossschritte
      public int maxRecDepth_ = 0;
      public int maximalRec_ = 0;
      public int usedMaxRecDepth_ = 0;
      /**
       * Count of left/right descents; maximalRec_ keeps the largest sum of this and recdepth_.
       */
      public int splitRecDepth_ = 0;
      /**
       * Saved before the outermost median search and restored once its median of medians is found.
       */
      public int formerSplitRecDetpth_ = 0;
      public int maxSplitRecDepth_ = 0;
      public int usedMaxSplitRecDepth_ = 0;
      public boolean isInRecursion = false;
      public boolean isFound = false;
      String text_ = new String("");
      public boolean longarr= false;
      
      
     
      //Hauptmethode: Funktion um Das i-kleinste Element Des Arrays zu finden
		public int computeIsmallest(int[] arr,int i
				){
			
			isFound = false;
			int n = 0; // wird gleich dem index des median gesetzt 
			
			// Every rejected input returns -1 and leaves a message in text_.
			if (i>arr.length){
				text_= "In einem Array der L\u00e4nge" + arr.length + " kann nicht das "+ i + " -kleinste Element gesucht werden!";
				return -1;
			}
			// Vorbedingung
			if (arr.length>50)
			{
				text_="Das Input Array darf h\u00f6chstens 50 Elemente beinhalten.";
				return -1;
			}
			for(int k=0;k<arr.length;k++)
			{
				if(arr[k]>99)
				{
					text_ ="Als Inputelemente sind nur Zahlen von 1-99 zugelassen."; 
					return -1;
				}
			}
			
			int median;
			if (arr.length>5)
			{
				int k = 0;
				median = getMedianOfMedians(arr);
				temp_++;
				// Finds the first index holding the pivot value, and setting j ends the loop; the
				// following swap puts the pivot last, where sortMedian expects it.
				for(int j=0;j<arr.length;j++)
				{
					if (arr[j]==median)
					{
						k=j;
						j=arr.length;
					}
				}
				
				// median zuletzt stellen
				swap(arr, k, arr.length -1);
				
			 	// sort more efficient (switching values) 
			 	n=sortMedian(arr, median);
			}
			
			
			
			// Base case: the array is sorted in place and element i-1 returned; at depth one this
			// value is reported as the median of medians.
			if (arr.length<6)
			{
				if (recdepth_!=1)
				{
					text_=text_+"Schritt: " + temp_ + "/" + maxSteps_ +"\nWeniger als 6 Elemente -> Einfach Sortieren und i-tes Element w\u00e4hlen\n";
			    	text_=text_+"Ergebnis: "+sortPart(arr,0, arr.length-1 )[i-1];
				}
				else if(recdepth_==1) 
				{
					text_=text_+"Schritt: " + temp_ + "/" + maxSteps_  + "\n Weniger als 6 Elemente -> Einfach Sortieren und i-tes Element w\u00e4hlen\n";
					text_=text_+" also Median der Mediane gefunden\n"; 
					isInRecursion =false;
					text_=text_+"*********************  \n"; 
					text_=text_.concat("Der Median der Mediane ist " + sortPart(arr,0, arr.length-1 )[i-1] + "\n");
					splitRecDepth_=formerSplitRecDetpth_;
					isFound=true;
				}
				if (recdepth_!=0)
					recdepth_=recdepth_-1;
				return sortPart(arr,0, arr.length-1 )[i-1];
			}
			else if(i<n+1)
			{
				// Example: with i=2 and pivot index n=2, the pivot is the third smallest, so
				// arr[0..1] is searched with the same i.
				text_=""+i+" < "+(n+1)+" also suche im linken Bereich weiter";
				splitRecDepth_ = splitRecDepth_ + 1;
				if(splitRecDepth_+recdepth_>maximalRec_)
					maximalRec_ = splitRecDepth_+recdepth_;	
				return computeIsmallest(copyPart(arr,0, n-1), i);
			}
			else if(i>n+1)
			{
				
				text_=""+i+" > "+(n+1)+" also suche im rechten Bereich weiter";
				splitRecDepth_ = splitRecDepth_ + 1;
				if(splitRecDepth_+recdepth_>maximalRec_)
					maximalRec_ = splitRecDepth_+recdepth_;
				
				// Drops the n+1 values up to the pivot, so i shrinks by n+1; for i=5 and n=2 this
				// is the 2nd smallest of arr[3..].
				return computeIsmallest(copyPart(arr,n +1, arr.length-1), i-n-1);
			}
			
			else
				{	
					// When the call came from getMedianOfMedians and no median was reported yet,
					// this pivot is the median of medians rather than the final answer.
					if(!isInRecursion)					
					{
						text_=text_+ i + " = " + (n+1) + " also gesuchtes Element gefunden" +  "\n";					
						text_=text_+ "Ergebnis: " + arr[n];
					}
					else if(!isFound)
					{
						text_=text_+i + " = " + (n+1) + " also Median der Mediane gefunden" + "\n";
						isInRecursion =false;
						text_=text_+"*********************  \n"; 
						text_=text_.concat("Der Median der Mediane ist " + arr[n] + "\n");
						splitRecDepth_=formerSplitRecDetpth_;
						isFound=true;
					}
					
			
					if (recdepth_!=0)
						recdepth_-=1;
					return arr[n]; 
					
				}
			
			
			}

		
		// Ermittelt den Median der Mediane der 5er-Gruppen des Arrays
		public int getMedianOfMedians(int[] arr){

			
			int[] medians;
			text_= "";
			if(arr.length%5==0)
				medians = new int[(int) Math.ceil(arr.length/5)];
			else
				medians = new int[(int) Math.ceil(arr.length/5)+1];
			//wenn das array länger als fünf ist alle 5er-gruppen sortieren
			
			if(arr.length>5)
			{
				longarr=true;
				text_=text_.concat("Schritt " + temp_ + "/" + maxSteps_ + "\n");
				text_=text_.concat("Unterteile Array in 5er-Gruppen:\n");
				for(int j=0; j<arr.length;j++)
				{
					text_=text_.concat(arr[j] + " ");
					if(((j+1)%5)==0)
						text_=text_.concat(" | ");
				}
				text_=text_ + "\n";
				temp_++;
				
				// For length 12, groups 0 and 1 cover elements 0–9 and the remainder group 2 holds
				// elements 10 and 11.
				for(int i=0; i<=Math.ceil(arr.length/5);i++)
				{
					if(i<Math.ceil(arr.length/5))
					{
						text_=text_.concat("Schritt " + temp_ + "/" + maxSteps_ + "\n" +" Sortiere " + (i+1) + ". 5er-Gruppe und bestimme den Median");
						temp_++;
						// The sorted five-element copy takes the short branch of the nested call,
						// which returns its middle value.
						medians[i] = getMedianOfMedians(sortPart(copyPart(arr,5*i,5*i+4),0,4));
					}
					else if((i!=Math.ceil(arr.length/5))||(Math.ceil(arr.length%5)!=0))
					{
						// Last index of the remainder group: 5*2+2-1=11 for length 12.
						int test =(5*i+arr.length%5)-1;
						text_=text_.concat("Schritt " + temp_ + "/" + maxSteps_ + "\n" + "Sortiere Randgruppe und bestimme den Median");
    					temp_++;
						medians[i] = getMedianOfMedians(sortPart(copyPart(arr,5*i, test),0,test-5*i));
					}
					
				}
				
				// speichern alter rekursionstiefen
				if (!isInRecursion){
					formerSplitRecDetpth_ = splitRecDepth_;
				}
				
				text_=text_+"Schritt " + temp_ + "/" + maxSteps_ + "\n" + "Wende Verfahren auf die Mediane an";
				// Fall wenn rekursiver aufruf von Folgezeile
				longarr=false;
				recdepth_=recdepth_+1;
				if(recdepth_+splitRecDepth_>maximalRec_)
					maximalRec_ = recdepth_+splitRecDepth_;
				isInRecursion=true;
				temp_++;
				// Rank is ceil(len/2.0+0.1): 3 medians give rank 2, 4 give rank 3, so even counts
				// take the upper middle.
				return computeIsmallest(medians, ((int) Math.ceil(medians.length/2.0+0.1))
						);				
			}			
			// Fall wenn Rekursion stoppt:  Sortiere Geselaster Teil (im jetzigen Rekursionsschritt ausgewählt)und gebe dessen Median zurück
			else
			{	
				
				if(!longarr){
					text_=text_.concat("Sortiere Gruppe und bestimme den Median  ");
				}
				
				// Fall höchstens 5 Elemente: sortieren und Median bestimmen
				sortPart(arr, 0, arr.length-1);
				
				if(arr.length==5)
				{
					int median = arr[((int) Math.ceil(arr.length/2.0+0.1)) -1];
					text_=text_+"Median: " + median ;
					text_="";
					return median;
				}
				else
				{
					// Index len/2 in integer arithmetic: 4 elements give index 2, 3 give 1.
					int median = arr[((int) Math.ceil(arr.length/2+1)) -1];
					text_=text_+"Median: " + median ;
					text_="";
					return median;
				}
			}			
			
		}

		// Kopierte einen Bereich des Arrays arr in ein neues Array
		public int[] copyPart(int[] arr,int start, int end){
			// Both start and end are included.
			int[] retarr = new int[end-start+1];
			for(int i=start;i<=end;i++)
			{
				retarr[i-start]=arr[i];
			}
			return retarr;
		}

		// Sortiert das übergebne Array
		private int[] sortPart(int[] arr, int front, int back){
			
			// Bubble sort in place: each pass moves the largest remaining value of
			// arr[front..back] to position n.
			for(int n=back;n>front;n--)
			{
				for(int nI=front;nI<n;nI++)
				{
					int a = arr[nI];
					int b = arr[nI+1];
					if(b<a)
					{
						arr[nI]=b;
						arr[nI+1]=a;
					}	
				}
			}
			return arr;
		}

		// Sollte alle Elemente kleiner als Median nach links bringen, Elemente größer nach rechts, Median in der Mitte
		public int sortMedianQ(int[] arr, int median) {
			// Rebuilds arr as the values ≤ median minus one copy of it, then the median, then
			// larger values, and returns the median's index.
			text_=text_+"Schritt " + temp_ + "/" + maxSteps_ + "\n" + " bringe alle Elemente die Kleiner als der Median sind nach links, die anderen nach rechts "+ "\n";
			
			Vector<Integer> smaller = new Vector<Integer>();
			Vector<Integer> bigger = new Vector<Integer>();
			
			for(int i=0; i<arr.length; i++)
			{
				if (arr[i] <= median) {
					smaller.add(arr[i]);
				} 
				else if (arr[i] > median) {
					bigger.add(arr[i]);
				}
					
			}
			
			for(int i=0;i<smaller.size();i++)
			{
				if(smaller.get(i) == median)
				{
					smaller.remove(i);
					break;
				}
			}
			
			for(int i=0; i<smaller.size(); i++)
				arr[i] = smaller.get(i);
			arr[smaller.size()] = median; 
			for(int i=smaller.size()+1; i<arr.length; i++)
				arr[i] = bigger.get(i-smaller.size()-1); 
			
			temp_ = temp_ + 1;
			
			return smaller.size();
			
		}

		// method to sort values with switching, defining median at last place
		public int sortMedian(int[] arr, int median) {
			// Two indices move toward each other swapping misplaced values; j starts before the
			// last slot so the pivot stays put.
			text_="Schritt " + temp_ + "/" + maxSteps_ + "\n" + " bringe alle Elemente die Kleiner als der Median sind nach links, die anderen nach rechts "+ "\n";
			
			// just for number of elements <= median
			Vector<Integer> smaller = new Vector<Integer>();
			for(int i=0; i<arr.length; i++)
				if (arr[i] <= median) {
					smaller.add(arr[i]);
					}	
			
			// sort double-direction, pivotelement is median
			int i = 0;
			int j = arr.length-2;
			
			while(i < j)
			{
				while(arr[i] <= median && i < arr.length - 1)
					i++;
				
				while(arr[j] > median && j > 0)
					j--;
	
				if(i < j)
				{
					int a = arr[i];
					int b = arr[j];
					arr[i] = b;
					arr[j] = a;
				}
			}
			// Example: [8,2,9,1,6,5] with median 5 becomes [1,2,9,8,6,5]; the scan stops at i=2
			// and this swap gives [1,2,5,8,6,9].
			if(arr[i] > median)
				swap(arr, i, arr.length - 1);
					
			temp_ = temp_ + 1;
			
			// Values ≤ median minus one, which is the pivot's index when its value is unique: 2
			// above.
			return smaller.size()-1;
			
		}
		
		private String getRecTab(){
			String tab = new String("");
			for(int k=0;k<recdepth_;k++)
				tab=tab.concat("\t\t");
			return tab;
		}

		
		// vertauscht die Elemente an den Stellen i und j
		private void swap(int[] arr, int i, int j) {
			int a = arr[i];
			int b = arr[j];
			arr[i] = b;
			arr[j] = a;		
		}	   
	    
		 
}
