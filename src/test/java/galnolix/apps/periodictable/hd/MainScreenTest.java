/*
 * Robolectric tests of PeriodicTable's main screen, plus the static helpers the other test classes
 * import. The helpers give preference access, main looper draining, a start with or without the
 * promo, the fragment in the container, a built options menu and a chosen navigation entry. The
 * tests cover entries and menu visibility, the view mode dialog, the promo's two buttons, the
 * search and rate items, and what survives recreating the activity.
 */
package galnolix.apps.periodictable.hd;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	static SharedPreferences prefs() {
		// This store is read and written by every test; Robolectric resets it between tests, so
		// each starts with no saved keys.
		return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS_PT", 0);
	}

	static void idle() {
		// Runs tasks queued on the main looper, such as fragment transactions, so assertions see
		// their results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** PeriodicTable as the launcher starts it, with the promo already answered. */
	static PeriodicTable start() {
		// Answering the promo beforehand keeps its dialog from opening over the screen.
		prefs().edit().putBoolean("IS_SHOW_PROMO_OUR", false).commit();
		return startWithPromo();
	}

	static Fragment shown(PeriodicTable activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	static Menu menu(PeriodicTable activity) {
		// A fresh menu goes through both create and prepare, so item visibility reflects the entry
		// now shown.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	static void select(PeriodicTable activity, int entry) {
		// Picking an entry swaps the fragment, and idle lets that transaction finish.
		activity.getActionBar().setSelectedNavigationItem(entry);
		idle();
	}

	@Test
	public void entryOneShowsTheChartAndHidesTheTableMenuItems() {
		PeriodicTable activity = start();
		assertTrue(shown(activity) instanceof ClassicTableFragment);
		assertTrue(menu(activity).findItem(R.id.mnuViewMode).isVisible());

		select(activity, 1);
		assertTrue(shown(activity) instanceof SolubilityFragment);
		Menu menu = menu(activity);
		assertFalse(menu.findItem(R.id.mnuViewMode).isVisible());
		assertFalse(menu.findItem(R.id.mnuSearch).isVisible());
		assertTrue(menu.findItem(R.id.mnuRateApp).isVisible());

		select(activity, 0);
		assertTrue(shown(activity) instanceof ClassicTableFragment);
		assertTrue(menu(activity).findItem(R.id.mnuSearch).isVisible());
	}

	@Test
	public void viewModeStoresTheNewModeAndSwapsTheTable() {
		PeriodicTable activity = start();
		shadowOf(activity).clickMenuItem(R.id.mnuViewMode);
		idle();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The dialog lists three modes; item 1 must be stored as MODE_TABLE and show a
		// PeriodicTableFragment whose mode is 1.
		assertEquals(3, dialog.getItems().length);
		dialog.clickOnItem(1);
		idle();
		assertEquals(1, prefs().getInt("MODE_TABLE", 0));
		assertTrue(shown(activity) instanceof PeriodicTableFragment);
		assertEquals(1, ((PeriodicTableFragment) shown(activity)).mode);
	}

	@Test
	public void pickingTheStoredModeChangesNothing() {
		PeriodicTable activity = start();
		Fragment table = shown(activity);
		shadowOf(activity).clickMenuItem(R.id.mnuViewMode);
		idle();
		// Mode 0 is the default, so picking it keeps the same fragment, writes no MODE_TABLE key
		// and closes the dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		assertSame(table, shown(activity));
		assertFalse(prefs().contains("MODE_TABLE"));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	static PeriodicTable startWithPromo() {
		// With IS_SHOW_PROMO_OUR unset, the promo dialog is expected to open with the screen.
		PeriodicTable activity = Robolectric.setupActivity(PeriodicTable.class);
		idle();
		return activity;
	}

	static DialogFragment promo(PeriodicTable activity) {
		return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("promo_dialog");
	}

	@Test
	public void promoDownloadOpensTheStoreAndStopsThePromo() {
		// The positive button stops the promo and opens the store's details page, read from the
		// application's shadow; a second start then shows no promo.
		AlertDialog dialog = (AlertDialog) promo(startWithPromo()).getDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(prefs().getBoolean("IS_SHOW_PROMO_OUR", true));
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
		assertNull(promo(startWithPromo()));
	}

	@Test
	public void promoNoThanksOnlyStopsThePromo() {
		AlertDialog dialog = (AlertDialog) promo(startWithPromo()).getDialog();
		// The negative button only clears the flag, and no activity starts.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(prefs().getBoolean("IS_SHOW_PROMO_OUR", true));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void searchOpensOnlyWithTheExtraBundle() {
		PeriodicTable activity = start();
		// Search checks the bundle flag at each click. Without it no activity starts and the flag
		// stays unset; once set, the same item opens SearchElementsActivity.
		shadowOf(activity).clickMenuItem(R.id.mnuSearch);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(prefs().getBoolean("IS_EXTRA_BUNDLE", false));

		prefs().edit().putBoolean("IS_EXTRA_BUNDLE", true).commit();
		shadowOf(activity).clickMenuItem(R.id.mnuSearch);
		assertEquals(SearchElementsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateAppOpensTheAppsStorePage() {
		PeriodicTable activity = start();
		shadowOf(activity).clickMenuItem(R.id.mnuRateApp);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The page must name this app's package exactly.
		assertEquals("https://play.google.com/store/apps/details?id=galnolix.apps.periodictable.hd", store.getDataString());
	}

	@Test
	public void recreationKeepsTheChosenEntry() {
		prefs().edit().putBoolean("IS_SHOW_PROMO_OUR", false).commit();
		ActivityController<PeriodicTable> controller = Robolectric.buildActivity(PeriodicTable.class).setup();
		idle();
		// Entry 1 must survive recreation both as the action bar's selection and as the
		// SolubilityFragment in the container.
		select(controller.get(), 1);
		controller.recreate();
		idle();
		assertEquals(1, controller.get().getActionBar().getSelectedNavigationIndex());
		assertTrue(shown(controller.get()) instanceof SolubilityFragment);
	}

	@Test
	public void recreationKeepsAnOpenDialogAndOnePromo() {
		// The promo stays on here. After recreation the view mode dialog must still show under its
		// tag, with exactly one PromoDialog among the fragments.
		ActivityController<PeriodicTable> controller = Robolectric.buildActivity(PeriodicTable.class).setup();
		idle();
		shadowOf(controller.get()).clickMenuItem(R.id.mnuViewMode);
		idle();
		controller.recreate();
		idle();
		DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("choose_table_view_dialog");
		assertTrue(dialog.getDialog().isShowing());
		assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PromoDialog).count());
	}
}
