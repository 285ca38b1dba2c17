/*
 * Starts the purchase flow from the solubility screen's button by calling launchPurchase on the
 * fragment's activity, cast to PeriodicTable.
 */
package galnolix.apps.periodictable.hd;

import android.view.View;

class ExtraBundleClickListener implements View.OnClickListener {

	final SolubilityFragment fragment;

	ExtraBundleClickListener(SolubilityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		((PeriodicTable)fragment.getActivity()).launchPurchase();
	}
	
}
