/*
 * Inventory query callback that records ownership of the extrabundle item. On a successful query
 * that finds its purchase, it sets IS_EXTRA_BUNDLE in the table's preferences and calls
 * onExtraBundlePurchased; failures are logged.
 */
package galnolix.apps.periodictable.hd;

import android.content.SharedPreferences;
import android.util.Log;

import galnolix.apps.periodictable.hd.billing.BillingInventory;
import galnolix.apps.periodictable.hd.billing.BillingPurchase;
import galnolix.apps.periodictable.hd.billing.BillingResult;
import galnolix.apps.periodictable.hd.billing.SetupListener;

class InventoryQueryListener
implements SetupListener
{
	final PeriodicTable table;
	
	InventoryQueryListener(PeriodicTable t)
	{
		table = t;
	}
	
	@Override
	public void onQueryInventoryFinished(BillingResult result, BillingInventory inventory)
	{
		// Does nothing once the table's billing field is null.
		if (table.billing == null) 
			return;

		if (result.isFailure()) 
			Log.e("PT","Failed to query inventory: " + result);
		else
		{
			BillingPurchase extrabundle = inventory.getPurchase("extrabundle");
			// Acts only while the flag is still false, so later queries for an already recorded
			// purchase do not call onExtraBundlePurchased again.
			if ((extrabundle != null) && (table.prefs.getBoolean("IS_EXTRA_BUNDLE", false)==false))
			{
				SharedPreferences.Editor edit = table.prefs.edit();
				edit.putBoolean("IS_EXTRA_BUNDLE", true);
				// commit writes synchronously, so the flag is stored before the table reacts.
				edit.commit();				
			
				table.onExtraBundlePurchased();				
			}
		}
	}
}
