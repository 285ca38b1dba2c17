/*
 * Robolectric tests of the periodic table in view modes 1 and 2, chosen by storing MODE_TABLE
 * before the screen starts. Cells are RegularElementView children of rlMainTable found by their
 * Integer tag, and backgrounds are compared by the drawable resource they were made from. The
 * tests cover selection marks on cells, legends and headers, the big element panel, opening the
 * detail, restoring the stored element and when the extra bundle reminder shows.
 */
package galnolix.apps.periodictable.hd;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static galnolix.apps.periodictable.hd.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PeriodicTableTest {

	static PeriodicTable startInMode(int mode) {
		// The mode is stored before start() so the activity opens in it.
		prefs().edit().putInt("MODE_TABLE", mode).commit();
		return start();
	}

	static int backgroundRes(View v) {
		// A missing background gives 0, which makes an unmarked view easy to assert.
		return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
	}

	static View table(PeriodicTable activity) {
		return activity.findViewById(R.id.rlMainTable);
	}

	static RegularElementView cell(PeriodicTable activity, int number) {
		return (RegularElementView) table(activity).findViewWithTag(number);
	}

	static String text(PeriodicTable activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theTableHolds118TaggedCells() {
		PeriodicTable activity = startInMode(1);
		// Every number from 1 to 118 must find a cell holding that element.
		for (int n = 1; n <= 118; n++)
			assertEquals(n, cell(activity, n).getElement().atomicNumber);
		assertEquals(6, cell(activity, 58).getElement().category);
		assertEquals(7, cell(activity, 92).getElement().category);
	}

	@Test
	public void aTapSelectsTheCellAndMovesTheMarks() {
		PeriodicTable activity = startInMode(2);
		View legendOfFirst = activity.findViewById(R.id.llTypeOtherNonmetals);
		// Before any tap the first element is selected: hydrogen's cell has its _on border and the
		// other nonmetals legend is marked.
		assertEquals(R.drawable.border_type_selected, backgroundRes(legendOfFirst));
		assertEquals(R.drawable.border_type_other_nonmetals_on, backgroundRes(cell(activity, 1)));

		// One tap on iron moves every mark and fills the big panel. The group 8 and period 4
		// headers are marked, the panel shows "8, 4, d" and shells 2-8-14-2, and 26 is stored as
		// CURRENT_ELEMENT.
		cell(activity, 26).performClick();

		assertEquals(R.drawable.border_type_transition_metals_on, backgroundRes(cell(activity, 26)));
		assertEquals(R.drawable.border_type_other_nonmetals, backgroundRes(cell(activity, 1)));
		assertEquals(R.drawable.border_type_selected, backgroundRes(activity.findViewById(R.id.llTypeTransitionMetals)));
		assertEquals(0, backgroundRes(legendOfFirst));
		assertEquals(R.drawable.border_period_and_group, backgroundRes(table(activity).findViewWithTag("tvGroup8")));
		assertEquals(R.drawable.border_period_and_group, backgroundRes(table(activity).findViewWithTag("tvPeriod4")));
		assertEquals(0, backgroundRes(table(activity).findViewWithTag("tvGroup1")));
		assertEquals(0, backgroundRes(table(activity).findViewWithTag("tvPeriod1")));
		assertEquals(R.drawable.border_type_transition_metals, backgroundRes(activity.findViewById(R.id.llBigElement)));
		assertEquals("26", text(activity, R.id.tvBigAtomicNumber));
		assertEquals("Fe", text(activity, R.id.tvBigSymbol));
		assertEquals("Iron", text(activity, R.id.tvBigElementName));
		assertEquals("55.845", text(activity, R.id.tvBigElementAtomicWeight));
		assertEquals("8, 4, d", text(activity, R.id.tvGroupPeriodBlock));
		assertEquals("2-8-14-2", text(activity, R.id.tvBigElementElectronsPerShell));
		assertEquals(26, prefs().getInt("CURRENT_ELEMENT", 0));
	}

	@Test
	public void aLanthanoidMarksNoGroupHeader() {
		PeriodicTable activity = startInMode(1);
		// Element 58 has no group, so no group header is marked, period 6 is, and the panel shows
		// n/a for the group.
		cell(activity, 58).performClick();
		for (int k = 1; k <= 18; k++)
			assertEquals(0, backgroundRes(table(activity).findViewWithTag("tvGroup" + k)));
		assertEquals(R.drawable.border_period_and_group, backgroundRes(table(activity).findViewWithTag("tvPeriod6")));
		assertEquals("n/a, 6, f", text(activity, R.id.tvGroupPeriodBlock));
	}

	static void assertOpensDetailOfIron(PeriodicTable activity) {
		// Reads the next started activity, so each call consumes one intent.
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ElementDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(26, detail.getIntExtra("number", 0));
		assertEquals(5, detail.getIntExtra("type", -1));
	}

	@Test
	public void aSecondTapALongPressAndTheBigPanelOpenTheDetail() {
		PeriodicTable activity = startInMode(2);
		// A first tap on an unselected cell only selects it; a second tap, a long press or a click
		// on the big panel each open iron's detail.
		cell(activity, 26).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		cell(activity, 26).performClick();
		assertOpensDetailOfIron(activity);
		cell(activity, 26).performLongClick();
		assertOpensDetailOfIron(activity);
		activity.findViewById(R.id.llBigElement).performClick();
		assertOpensDetailOfIron(activity);
	}

	@Test
	public void theStoredElementIsSelectedAgain() {
		// CURRENT_ELEMENT stored before start picks the element selected on opening.
		prefs().edit().putInt("CURRENT_ELEMENT", 26).commit();
		PeriodicTable activity = startInMode(1);
		assertEquals(R.drawable.border_type_transition_metals_on, backgroundRes(cell(activity, 26)));
		assertEquals("Fe", text(activity, R.id.tvBigSymbol));
	}

	@Test
	public void theReminderShowsInModeTwoOnlyUntilTheBundleIsBought() {
		// The reminder shows only in mode 2, and hides once IS_EXTRA_BUNDLE is true.
		assertEquals(View.GONE, startInMode(1).findViewById(R.id.rlExtraBundle).getVisibility());
		assertEquals(View.VISIBLE, startInMode(2).findViewById(R.id.rlExtraBundle).getVisibility());
		prefs().edit().putBoolean("IS_EXTRA_BUNDLE", true).commit();
		assertEquals(View.GONE, startInMode(2).findViewById(R.id.rlExtraBundle).getVisibility());
	}
}
