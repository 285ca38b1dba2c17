package galnolix.apps.periodictable.hd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for the tapped search result and saves it as the current element.
 */
class ElementItemClickListener implements AdapterView.OnItemClickListener {
    final SearchElementsFragment elf;

    ElementItemClickListener(SearchElementsFragment elf) {
        this.elf = elf;
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The adapter item must be an Element.
        Element e = (Element) elf.elementList.getItemAtPosition(pos);

        Intent intent = new Intent(elf.getActivity(), ElementDetail.class);
        intent.putExtra("number", e.atomicNumber);
        intent.putExtra("type", e.category);

        elf.startActivity(intent);

        SharedPreferences.Editor editor = elf.prefs.edit();
        // Same key the table reads on resume, so returning to the table selects this element.
        editor.putInt("CURRENT_ELEMENT", e.atomicNumber);
        editor.commit();

    }
}
