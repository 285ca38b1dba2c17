/*
 * Runnable posted after a selection: it measures the highlighted legend row's top within the
 * legend layout and smooth-scrolls the svLegend ScrollView vertically to it, with x fixed at 0.
 */
package galnolix.apps.periodictable.hd;

import android.view.View;
import android.widget.ScrollView;

class ScrollLegendTask implements Runnable {
    final PeriodicTableFragment ptf;
    final View view;

    ScrollLegendTask(PeriodicTableFragment ptf, View view) {
        this.ptf = ptf;
        this.view = view;
    }

    public void run() {
        int scrollTopGroupView = this.ptf.getLegendTop(this.view);
        ((ScrollView) this.ptf.getActivity().findViewById(R.id.svLegend)).smoothScrollTo(0,
                scrollTopGroupView);
    }
}
