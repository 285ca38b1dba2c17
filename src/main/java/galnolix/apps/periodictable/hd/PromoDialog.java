/*
 * DialogFragment showing a promotional alert whose title resource comes from newInstance. Its
 * Download and No thanks buttons hand control back to the host PeriodicTable through the two promo
 * listeners.
 */
package galnolix.apps.periodictable.hd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class PromoDialog extends DialogFragment 
{		
	/**
	 * Puts the title into the argument bundle, which the fragment framework keeps across
	 * recreation. onCreateDialog needs that argument, so create instances through this method.
	 */
	public static PromoDialog newInstance(int title){
		PromoDialog frag = new PromoDialog();
		
		Bundle args = new Bundle();
		args.putInt("title", title);
		frag.setArguments(args);
		
		return frag;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		int title = getArguments().getInt("title");		
		
		return new AlertDialog.Builder(getActivity())
			.setTitle(title)
			.setIcon(R.drawable.promo)
			.setMessage(R.string.our_new_application_message)
			.setPositiveButton(R.string.download, new PromoDownloadListener(this))
			.setNegativeButton(R.string.no_thanks, new PromoNoThanksListener(this))
			.create();
	}
}
