/*
 * Groups one list row's layout and its number, name, symbol and formula text views with the
 * ElementAdapter that owns them.
 */
package galnolix.apps.periodictable.hd;

import android.widget.LinearLayout;
import android.widget.TextView;

class RowHolder {
	LinearLayout row;
	TextView numberView;
	TextView nameView;
	TextView symbolView;
	TextView formulaView;
	
	final ElementAdapter owner;
	
	RowHolder(ElementAdapter owner) {
		this.owner = owner;
	}
}
