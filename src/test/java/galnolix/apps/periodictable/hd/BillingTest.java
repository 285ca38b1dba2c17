/*
 * Robolectric tests of the extra bundle purchase path in PeriodicTable. Some drive the real
 * buttons and menu, which under the test runner end in failed purchases. Others call the
 * activity's purchase and inventory listeners directly with made-up results, then check the
 * IS_EXTRA_BUNDLE preference and the reminder's visibility. Helpers from MainScreenTest and
 * PeriodicTableTest supply preferences, looper draining and a start in a chosen table mode.
 */
package galnolix.apps.periodictable.hd;

import android.view.View;

import java.util.ArrayList;

import galnolix.apps.periodictable.hd.billing.BillingInventory;
import galnolix.apps.periodictable.hd.billing.BillingPurchase;
import galnolix.apps.periodictable.hd.billing.BillingResult;
import galnolix.apps.periodictable.hd.billing.PurchaseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static galnolix.apps.periodictable.hd.MainScreenTest.*;
import static galnolix.apps.periodictable.hd.PeriodicTableTest.startInMode;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/** Records each purchase result before the app's own listener handles it. */
	static ArrayList<BillingResult> recordPurchases(PeriodicTable activity) {
		// The wrapper records each result first, then passes it on unchanged, so the app's own
		// handling still runs.
		final ArrayList<BillingResult> results = new ArrayList<BillingResult>();
		final PurchaseListener app = activity.purchaseListener;
		activity.purchaseListener = (result, purchase) -> {
			results.add(result);
			app.onIabPurchaseFinished(result, purchase);
		};
		return results;
	}

	static View reminder(PeriodicTable activity) {
		return activity.findViewById(R.id.rlExtraBundle);
	}

	@Test
	public void theRemindersAndSearchStartAPurchaseThatEndsUnpaid() {
		PeriodicTable activity = startInMode(2);
		ArrayList<BillingResult> results = recordPurchases(activity);
		// There are three launches in all: the reminder button, the search menu without the
		// bundle, and the reminder button again after switching to navigation entry 1. Each must
		// report one failure, store nothing and show no toast.
		activity.findViewById(R.id.btnExtraBundle).performClick();
		shadowOf(activity).clickMenuItem(R.id.mnuSearch);
		select(activity, 1);
		activity.findViewById(R.id.btnExtraBundle).performClick();
		assertEquals(3, results.size());
		for (BillingResult result : results)
			assertTrue(result.isFailure());
		assertFalse(prefs().getBoolean("IS_EXTRA_BUNDLE", false));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void aBoughtBundleIsStoredAndHidesTheReminder() {
		PeriodicTable activity = startInMode(2);
		assertEquals(View.VISIBLE, reminder(activity).getVisibility());
		// A successful result for the "extrabundle" SKU must set the preference and hide the
		// reminder; idle() lets work posted to the main looper run first.
		activity.purchaseListener.onIabPurchaseFinished(new BillingResult(0, "OK"), new BillingPurchase("extrabundle"));
		idle();
		assertTrue(prefs().getBoolean("IS_EXTRA_BUNDLE", false));
		assertEquals(View.GONE, reminder(activity).getVisibility());
	}

	@Test
	public void anInventoryHoldingTheBundleStoresIt() {
		PeriodicTable activity = startInMode(2);
		// The inventory route must reach the same outcome when the owned purchases include
		// "extrabundle".
		activity.setupListener.onQueryInventoryFinished(new BillingResult(0, "OK"),
				new BillingInventory(new BillingPurchase("extrabundle")));
		idle();
		assertTrue(prefs().getBoolean("IS_EXTRA_BUNDLE", false));
		assertEquals(View.GONE, reminder(activity).getVisibility());
	}

	@Test
	public void anotherSkuOrAFailureStoresNothing() {
		PeriodicTable activity = startInMode(2);
		// Each listener gets a success for another SKU and a failure carrying null, so both must
		// take a null purchase or inventory and store nothing.
		activity.purchaseListener.onIabPurchaseFinished(new BillingResult(0, "OK"), new BillingPurchase("other"));
		activity.purchaseListener.onIabPurchaseFinished(new BillingResult(6, "Error"), null);
		activity.setupListener.onQueryInventoryFinished(new BillingResult(0, "OK"), new BillingInventory(new BillingPurchase("other")));
		activity.setupListener.onQueryInventoryFinished(new BillingResult(6, "Error"), null);
		idle();
		assertFalse(prefs().getBoolean("IS_EXTRA_BUNDLE", false));
		assertEquals(View.VISIBLE, reminder(activity).getVisibility());
	}

	@Test
	public void aPurchaseWithTheHelperDisposedShowsTheStoreNotice() {
		PeriodicTable activity = start();
		// With the helper disposed, launchPurchase must show the gplay_not_last text as the latest
		// toast.
		activity.billing.dispose();
		activity.launchPurchase();
		assertEquals(activity.getString(R.string.gplay_not_last), ShadowToast.getTextOfLatestToast());
	}
}
