/*
 * Single-choice dialog for the table view mode, which is stored as MODE_TABLE in the host
 * PeriodicTable's preferences. It opens with the stored mode checked. Picking a different item
 * makes the host show that view and then saves the new mode; any pick dismisses the dialog.
 */
package galnolix.apps.periodictable.hd;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ViewModeDialog extends DialogFragment implements DialogInterface.OnClickListener
{
	/**
	 * Kept so onClick can dismiss it; onClick's parameter of the same name shadows it, hence
	 * this.dialog there.
	 */
	private Dialog dialog;
		
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		int itemToCheck = 0;
		
		// Stored values 0 to 2 check the matching item; any other value falls back to item 0.
		switch (((PeriodicTable)getActivity()).prefs.getInt("MODE_TABLE", 0))
		{
			case 0:
				itemToCheck = 0;				
				break;
			case 1:
				itemToCheck = 1;				
				break;
			case 2:
				itemToCheck = 2;				
				break;
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.view_mode);
		builder.setSingleChoiceItems(getResources().getStringArray(R.array.table_view), itemToCheck, this);
		dialog = builder.create();
		return dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int item)
	{
		SharedPreferences.Editor edit = ((PeriodicTable)getActivity()).prefs.edit();
		Integer modeType = 0;	
			
		// Items outside 0 to 2 map to mode 0.
		switch (item)
		{
			case 0:
				modeType = 0;			
				break;
			case 1:
				modeType = 1;			
				break;
			case 2:
				modeType = 2;			
				break;
		}
		
		// modeType is unboxed for the comparison. The view is switched before the new mode is
		// committed, and choosing the current mode again changes nothing.
		if ( ((PeriodicTable)getActivity()).prefs.getInt("MODE_TABLE", 0) != modeType)
		{
			((PeriodicTable)getActivity()).showTableView(modeType);		
			
			edit.putInt("MODE_TABLE", modeType);
			edit.commit();
		}
		
		this.dialog.dismiss();
	}
}
