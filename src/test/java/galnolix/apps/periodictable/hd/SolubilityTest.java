/*
 * Robolectric tests of the solubility chart on the main PeriodicTable screen, which chart()
 * reaches by starting the activity and selecting entry 1 through MainScreenTest's helpers. The
 * layout test checks the chart against string-array resources. Each of 23 anion rows must hold 27
 * cells, and each cell's text and background colour come from an entry written as text=index. The
 * drag tests send a synthetic touch gesture to the content scroll view and check how the anion and
 * cation panes follow it. The last test checks a reminder view against a stored preference flag.
 */
package galnolix.apps.periodictable.hd;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static galnolix.apps.periodictable.hd.MainScreenTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SolubilityTest {

	static PeriodicTable chart() {
		PeriodicTable activity = start();
		select(activity, 1);
		return activity;
	}

	static ViewGroup group(PeriodicTable activity, int id) {
		return (ViewGroup) activity.findViewById(id);
	}

	@Test
	public void theChartHolds27CationsBy23AnionFamilies() {
		PeriodicTable activity = chart();
		String[] families = {"hydroxides", "fluorides", "chlorides", "bromides", "iodides", "sulphides", "sulfates", "hydrosulfates",
				"sulphites", "perchlorates", "chlorates", "nitrates", "nitrites", "phosphates", "hydrophosphates", "dihydrophospates",
				"acetates", "dichromates", "chromates", "permanganates", "carbonates", "bicarbonates", "silicates"};
		// Maps the number after "=" in each array entry to a colour: 0 to soluble, 1 to low, 2 to
		// insoluble and 3 to destroy, while both 4 and 5 map to the common colour.
		int[] colours = {R.color.solubility_soluble, R.color.solubility_low_soluble, R.color.solubility_no_soluble,
				R.color.solubility_destroy, R.color.solubility_value_common, R.color.solubility_value_common};
		assertEquals(27, group(activity, R.id.kations).getChildCount());
		assertEquals("NH4+", ((TextView) group(activity, R.id.kations).getChildAt(6)).getText().toString());
		assertEquals(23, group(activity, R.id.anions).getChildCount());
		assertEquals(23, group(activity, R.id.anions_name).getChildCount());
		assertEquals(23, group(activity, R.id.ll_content).getChildCount());
		for (String family : families) {
			// Row ids and array names are looked up by name at run time, so each family string
			// must match the resource names exactly as written here.
			ViewGroup row = group(activity, activity.getResources().getIdentifier(family, "id", activity.getPackageName()));
			String[] cells = activity.getResources().getStringArray(
					activity.getResources().getIdentifier("solubility_table_" + family, "array", activity.getPackageName()));
			assertEquals(27, row.getChildCount());
			for (int j = 0; j < 27; j++) {
				TextView cell = (TextView) row.getChildAt(j);
				// An entry such as "X=2" must show text X on the solubility_no_soluble colour. An
				// entry with no "=" would make token[1] throw.
				String[] token = cells[j].split("=");
				assertEquals(token[0], cell.getText().toString());
				// The cast requires each cell background to be a plain ColorDrawable.
				assertEquals(activity.getResources().getColor(colours[Integer.parseInt(token[1])]),
						((ColorDrawable) cell.getBackground()).getColor());
			}
		}
		assertEquals("I", ((TextView) group(activity, R.id.sulfates).getChildAt(11)).getText().toString());
	}

	/**
	 * All four events share downTime t, so they form one gesture: a down, a move to the midpoint
	 * at +100 ms, a move to the target at +200 ms, and an up at +5000 ms.
	 */
	static void drag(View v, float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, toX, toY, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void aDragOnTheContentScrollsTheOtherPanesAlongTheirOwnAxis() {
		PeriodicTable activity = chart();
		View content = activity.findViewById(R.id.scroll_content);
		View anions = activity.findViewById(R.id.scroll_anions);
		View kations = activity.findViewById(R.id.scroll_kat);
		// The finger moves from (150,100) to (100,60), which is 50 px left and 40 px up, so the
		// content scrolls to (50,40). The anion pane follows only Y (40) and the cation pane only
		// X (50).
		drag(content, 150, 100, 100, 60);
		assertEquals(50, content.getScrollX());
		assertEquals(40, content.getScrollY());
		assertEquals(0, anions.getScrollX());
		assertEquals(40, anions.getScrollY());
		assertEquals(50, kations.getScrollX());
		assertEquals(0, kations.getScrollY());
	}

	@Test
	public void aDragFromAClickableCellMovesTheOtherPanesFromWhereItBegan() {
		PeriodicTable activity = chart();
		// Making ll_content clickable makes the gesture start over a clickable view. The other
		// panes must still end at the same 40 and 50 offsets as in the plain drag.
		activity.findViewById(R.id.ll_content).setClickable(true);
		drag(activity.findViewById(R.id.scroll_content), 150, 100, 100, 60);
		assertEquals(40, activity.findViewById(R.id.scroll_anions).getScrollY());
		assertEquals(50, activity.findViewById(R.id.scroll_kat).getScrollX());
	}

	@Test
	public void theReminderHidesOnceTheBundleIsStored() {
		assertEquals(View.VISIBLE, chart().findViewById(R.id.rlExtraBundle).getVisibility());
		// commit() writes the flag synchronously, so the second chart() builds a new activity that
		// already sees it.
		prefs().edit().putBoolean("IS_EXTRA_BUNDLE", true).commit();
		assertEquals(View.GONE, chart().findViewById(R.id.rlExtraBundle).getVisibility());
	}
}
