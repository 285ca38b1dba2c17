/*
 * Stand-in for the client of the store's billing service, which is not rebuilt here. It answers
 * unpaid: setup succeeds, the inventory holds no purchase and every purchase flow fails.
 */
package galnolix.apps.periodictable.hd.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingHelper {
	private boolean disposed = false;

	public BillingHelper(Context context, String publicKey) {
	}

	public void startSetup(SetupFinishedListener listener) {
		checkNotDisposed();
		// Calls back before returning, with no service bound.
		listener.onIabSetupFinished(new BillingResult(0, "Setup successful."));
	}

	/**
	 * The inventory query.
	 */
	public void startSetup(SetupListener listener) {
		checkNotDisposed();
		listener.onQueryInventoryFinished(new BillingResult(0, "Inventory refreshed."), new BillingInventory());
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener, String extraData) {
		checkNotDisposed();
		listener.onIabPurchaseFinished(new BillingResult(3, "Billing service unavailable."), null);
	}

	/**
	 * No store screen is ever started, so no result is ever this helper's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		disposed = true;
	}

	private void checkNotDisposed() {
		if (disposed)
			throw new IllegalStateException("BillingHelper was disposed of.");
	}
}
