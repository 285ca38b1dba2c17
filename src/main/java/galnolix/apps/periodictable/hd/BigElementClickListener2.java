/*
 * A tap on the large element panel opens the detail screen for the fragment's currently selected
 * element view.
 */
package galnolix.apps.periodictable.hd;

import android.view.View;

class BigElementClickListener2 implements View.OnClickListener {
    final PeriodicTableFragment ptf;

    BigElementClickListener2(PeriodicTableFragment ptf) {
        this.ptf = ptf;
    }

    @Override
    public void onClick(View view) {
        this.ptf.openElementDetail(this.ptf.selectedElement);
    }
}
