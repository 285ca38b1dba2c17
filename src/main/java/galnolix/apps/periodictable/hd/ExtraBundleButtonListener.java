/*
 * The reminder button asks the hosting PeriodicTable activity to launchPurchase; the cast assumes
 * the fragment is attached to that activity.
 */
package galnolix.apps.periodictable.hd;

import android.view.View;

class ExtraBundleButtonListener implements View.OnClickListener {
    final PeriodicTableFragment ptf;

    ExtraBundleButtonListener(PeriodicTableFragment ptf) {
        this.ptf = ptf;
    }

    @Override
    public void onClick(View v) {
        PeriodicTable pt = (PeriodicTable)this.ptf.getActivity();
        pt.launchPurchase();
    }
}
