/*
 * Billing setup callback for the PeriodicTable it holds: a failed result is logged under tag PT,
 * and a successful one passes the table's setupListener to table.billing.startSetup.
 */
package galnolix.apps.periodictable.hd;

import android.util.Log;

import galnolix.apps.periodictable.hd.billing.BillingResult;
import galnolix.apps.periodictable.hd.billing.SetupFinishedListener;

class BillingSetupListener
implements SetupFinishedListener
{
	final PeriodicTable table;
	
	BillingSetupListener(PeriodicTable t)
	{
		table = t;
	}
	
	@Override
	public void onIabSetupFinished(BillingResult result) 
	{
		if (!result.isSuccess()) 
			Log.e("PT", "Problem setting up In-app Billing: " + result);
		else
		{
			// Skipped when the table's billing field is null, so no call is made on a missing
			// billing object.
			if (table.billing != null)
				table.billing.startSetup(table.setupListener);
		}
	}
}
