/*
 * Download button handler that asks the host PeriodicTable to open the promoted app; the cast
 * fails unless the host activity is a PeriodicTable.
 */
package galnolix.apps.periodictable.hd;

import android.content.DialogInterface;

class PromoDownloadListener
implements DialogInterface.OnClickListener  
{
	final PromoDialog dialog;
	
	PromoDownloadListener(PromoDialog f)
	{
		dialog = f;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) 
	{
		((PeriodicTable) dialog.getActivity()).openPromoApp();
	}
}
