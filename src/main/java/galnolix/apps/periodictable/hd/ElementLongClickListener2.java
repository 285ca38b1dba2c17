/*
 * A long press opens the detail screen for the pressed element view and returns true to consume
 * the event.
 */
package galnolix.apps.periodictable.hd;

import android.view.View;

class ElementLongClickListener2 implements View.OnLongClickListener {
    final PeriodicTableFragment ptf;

    ElementLongClickListener2(PeriodicTableFragment ptf) {
        this.ptf = ptf;
    }

    @Override
    public boolean onLongClick(View view) {
        this.ptf.openElementDetail(view);
        return true;
    }
}
