/*
 * Purchase callback that, on success for the extrabundle SKU, stores IS_EXTRA_BUNDLE as true and
 * calls the table's onExtraBundlePurchased. Failures are logged at debug level, and other SKUs are
 * ignored.
 */
package galnolix.apps.periodictable.hd;

import android.content.SharedPreferences;
import android.util.Log;

import galnolix.apps.periodictable.hd.billing.BillingPurchase;
import galnolix.apps.periodictable.hd.billing.BillingResult;
import galnolix.apps.periodictable.hd.billing.PurchaseListener;

class PurchaseFinishedListener
implements PurchaseListener
{
	final PeriodicTable table;
	
	PurchaseFinishedListener(PeriodicTable t)
	{
		table = t;
	}
	
	@Override
	public void onIabPurchaseFinished(BillingResult result, BillingPurchase purchase)
	{
		// Ignored once the table's billing field is null.
		if (table.billing == null)
			return;

		if (result.isFailure())
			Log.d("PT", "Error purchasing: " + result);
		else
		{
			// The stored flag is not checked first here, unlike in the inventory path, so each
			// successful extrabundle result triggers onExtraBundlePurchased.
			if (purchase.getSku().equals("extrabundle"))
			{
				SharedPreferences.Editor edit = table.prefs.edit();
				edit.putBoolean("IS_EXTRA_BUNDLE", true);
				edit.commit();
				
				table.onExtraBundlePurchased();
			}
		}
	}
}
