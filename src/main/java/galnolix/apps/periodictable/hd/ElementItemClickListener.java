/*
 * Handles a tap on a search result row. It fetches the Element at the tapped position, opens
 * ElementDetail with its atomic number and category, and then stores the atomic number under
 * CURRENT_ELEMENT.
 */
package galnolix.apps.periodictable.hd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class ElementItemClickListener implements AdapterView.OnItemClickListener {
    final SearchElementsFragment fragment;

    ElementItemClickListener(SearchElementsFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Element e = (Element) fragment.elementList.getItemAtPosition(pos);

        Intent intent = new Intent(fragment.getActivity(), ElementDetail.class);
        intent.putExtra("number", e.atomicNumber);
        intent.putExtra("type", e.category);

        fragment.startActivity(intent);

        // commit writes before returning. PeriodicTableFragment reads a CURRENT_ELEMENT key in
        // onResume to restore its selection.
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putInt("CURRENT_ELEMENT", e.atomicNumber);
        editor.commit();

    }
}
