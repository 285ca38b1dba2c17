/*
 * No thanks button handler that tells the host PeriodicTable to dismiss the promo; the cast fails
 * unless the host activity is a PeriodicTable.
 */
package galnolix.apps.periodictable.hd;

import android.content.DialogInterface;

class PromoNoThanksListener
implements DialogInterface.OnClickListener
{
	final PromoDialog dialog;
	
	PromoNoThanksListener(PromoDialog f)
	{
		dialog = f;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		((PeriodicTable) dialog.getActivity()).dismissPromo();
	}
}
