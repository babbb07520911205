/*
 * Checks bo_Search without opening its window. error() builds a new bo_Search, passes it the input
 * list, the search list, an empty third field and an algorithm name, and turns the returned code
 * into its message. The Fibonacci test plays a run to the end and reads the last cell of the
 * algorithm's data.
 */
package classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

import interfaces.if_Constants;
import testsupport.Gui;

/** The input rules and algorithms behind Algorithmen > Suchen (bo_Search as frm_Search uses it). */
public class SearchRulesTest {

	private static String error(String list, String search, String algorithm) {
		bo_Search search1 = new bo_Search(null);
		return search1.getErrorDesc(search1.setRawData(list, search, "", algorithm));
	}

	@Test
	public void eachInputErrorShowsItsOwnText() {
		assertEquals("Ihre Eingabeliste ist ungültig!", error("", "3", "Sequentielle Suche"));
		assertEquals("Ihre Eingabeliste ist ungültig!", error("1 2 3", "3", "Sequentielle Suche"));
		assertEquals("Ihre Suchliste ist ungültig!", error("1 2 3 4", "", "Binäre Suche"));
		assertEquals("Ihre Suchliste ist ungültig!", error("1 2 3 4", "100", "Binäre Suche"));
		assertTrue(error("1 2 3 4", "9", "Min Heap").startsWith("Ihr Suchindex ist ausserhalb"));
		assertTrue(error("1 2 3 4", "9", "Median of Medians").startsWith("Ihr Suchindex ist ausserhalb"));
		assertTrue(error("1 2 3 4", "1 2", "Sequentielle Suche").startsWith("Mehrere Suchelemente"));
		StringBuilder many = new StringBuilder();
		for (int i = 1; i <= 41; i++)
			many.append(i).append(' ');
		// The numbers 1 to 41 are one value more than the limit of 40 for this algorithm.
		assertTrue(error(many.toString().trim(), "1", "Median of Medians").contains("nicht mehr als 40"));
		// 51 is outside the allowed range of 1 to 50.
		assertTrue(error("1 2 3 51", "1", "Median of Medians").contains("zwischen 1 und 50"));
		// 2 appears twice, which counts as a repeated value.
		assertTrue(error("1 2 2 4", "1", "Median of Medians").contains("mehrfach"));
	}

	@Test
	public void fibonacciSearchFindsTheLargestValue() {
		bo_Search search = new bo_Search(null);
		assertEquals(0, search.setRawData("1 2 3 4 5 6 7 8", "8", "", "Fibonacci Suche"));
		// Play runs on its own, so the test polls isFinished before it reads the result.
		search.play(false, 0);
		Gui.waitFor("the search", search::isFinished);
		Object[][] data = search.loActiveAlgorithm.laData;
		// Row 7 is the eighth and largest value, 8, and it must carry the colour for a found
		// element.
		assertEquals(8, data[7][0]);
		assertEquals(if_Constants.Co_FoundColor, (Color) data[7][1]);
	}
}
