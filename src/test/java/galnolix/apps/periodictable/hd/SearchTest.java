/*
 * Robolectric tests of the element search screen. Each test opens a fresh SearchElementsActivity
 * through open(), reads rows from the ListView's adapter, and drives the filter by setting text in
 * the search field. The helpers keep no state of their own. Both open() and type() call
 * MainScreenTest's idle() after acting, and the assertions that follow read the adapter only after
 * that call.
 */
package galnolix.apps.periodictable.hd;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static galnolix.apps.periodictable.hd.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	static SearchElementsActivity open() {
		SearchElementsActivity search = Robolectric.setupActivity(SearchElementsActivity.class);
		idle();
		return search;
	}

	static ListView list(SearchElementsActivity search) {
		return (ListView) search.findViewById(R.id.lvElementList);
	}

	/**
	 * Positions count within the current filtered adapter, not the full element list, and each
	 * item is cast to Element.
	 */
	static Element row(SearchElementsActivity search, int position) {
		return (Element) list(search).getAdapter().getItem(position);
	}

	static void type(SearchElementsActivity search, String text) {
		((EditText) search.findViewById(R.id.etSearch)).setText(text);
		idle();
	}

	@Test
	public void listsAllElementsByName() {
		SearchElementsActivity search = open();
		assertEquals(118, list(search).getAdapter().getCount());
		assertEquals("Actinium", row(search, 0).getName());
		assertEquals("Zirconium", row(search, 117).getName());
		// String.compareTo is case-sensitive, and a result below zero fails on equal neighbours,
		// so this proves strictly ascending names with no duplicates.
		for (int i = 1; i < 118; i++)
			assertTrue(row(search, i - 1).getName().compareTo(row(search, i).getName()) < 0);
	}

	@Test
	public void typingFiltersByNameOrSymbolIgnoringCase() {
		SearchElementsActivity search = open();
		type(search, "ca");
		int count = list(search).getAdapter().getCount();
		assertEquals(5, count);
		for (int i = 0; i < count; i++) {
			Element e = row(search, i);
			// A row passes if either its name or its symbol starts with the typed text after
			// lower-casing. The element name is the failure message.
			assertTrue(e.getName(), e.getName().toLowerCase().startsWith("ca") || e.symbol.toLowerCase().startsWith("ca"));
		}
		type(search, "xyz");
		assertEquals(0, list(search).getAdapter().getCount());
		// Clearing the text must bring back all 118 rows after the empty "xyz" result.
		type(search, "");
		assertEquals(118, list(search).getAdapter().getCount());
	}

	@Test
	public void aTapOnAFilteredRowOpensItsDetailAndStoresIt() {
		SearchElementsActivity search = open();
		// The mixed-case "fE" must still match case-insensitively and leave two rows, with Iron at
		// position 1, so the click below taps Iron.
		type(search, "fE");
		assertEquals(2, list(search).getAdapter().getCount());
		assertEquals("Iron", row(search, 1).getName());
		shadowOf(list(search)).performItemClick(1);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(ElementDetail.class.getName(), detail.getComponent().getClassName());
		// The defaults 0 and -1 differ from the expected 26 and 5, so a missing extra fails rather
		// than passing by accident.
		assertEquals(26, detail.getIntExtra("number", 0));
		assertEquals(5, detail.getIntExtra("type", -1));
		assertEquals(26, prefs().getInt("CURRENT_ELEMENT", 0));
	}

	@Test
	public void upClosesTheSearch() {
		SearchElementsActivity search = open();
		// Choosing the home (up) item must finish the activity.
		shadowOf(search).clickMenuItem(android.R.id.home);
		assertTrue(search.isFinishing());
	}
}
