/*
 * Robolectric tests of ClassicTableFragment on the first screen. They gather every BoldElementView
 * from the fragment's view tree to check the cell count, tags and clickability. They then tap
 * cells to check the detail intent, the stored element and the moving activated mark.
 */
package galnolix.apps.periodictable.hd;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static galnolix.apps.periodictable.hd.MainScreenTest.*;
import static galnolix.apps.periodictable.hd.PeriodicTableTest.backgroundRes;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassicTableTest {

	/**
	 * A depth-first walk that stops at a BoldElementView, so views inside a cell are not visited.
	 */
	static void collect(View v, ArrayList<BoldElementView> cells) {
		if (v instanceof BoldElementView)
			cells.add((BoldElementView) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), cells);
	}

	@Test
	public void theFirstScreenHolds118ElementCellsAndTwoTips() {
		ArrayList<BoldElementView> cells = new ArrayList<BoldElementView>();
		collect(shown(start()).getView(), cells);
		// That is 118 element cells plus the two tips standing at 57 and 89 in periods 6 and 7.
		assertEquals(120, cells.size());
		int tips = 0;
		for (BoldElementView cell : cells) {
			// Tip cells are the only untagged ones; tagged cells must carry their element's atomic
			// number and be clickable.
			if (cell.getTag() == null) {
				tips++;
				assertFalse(cell.isClickable());
			} else {
				assertEquals(cell.getTag(), cell.getElement().atomicNumber);
				assertTrue(cell.isClickable());
			}
		}
		assertEquals(2, tips);
	}

	@Test
	public void aTapOnIronOpensItsDetailAndMovesTheMark() {
		PeriodicTable activity = start();
		View table = shown(activity).getView();
		View hydrogen = table.findViewWithTag(1);
		View iron = table.findViewWithTag(26);
		hydrogen.performClick();
		// Discards hydrogen's detail intent so the next read returns iron's.
		shadowOf(activity).getNextStartedActivity();
		assertEquals(R.drawable.border_type_other_nonmetals_on, backgroundRes(hydrogen));

		iron.performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ElementDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(26, detail.getIntExtra("number", 0));
		assertEquals(5, detail.getIntExtra("type", -1));
		assertEquals(26, prefs().getInt("CURRENT_ELEMENT", 0));
		assertEquals(R.drawable.border_type_transition_metals_on, backgroundRes(iron));
		// The mark moves: iron gets its _on border and hydrogen returns to its plain one.
		assertEquals(R.drawable.border_type_other_nonmetals, backgroundRes(hydrogen));
	}
}
