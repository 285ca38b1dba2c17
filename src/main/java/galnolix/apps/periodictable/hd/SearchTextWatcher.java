package galnolix.apps.periodictable.hd;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the elements whose name or symbol begins with the typed text, ignoring case; an empty text
 * shows them all.
 */
class SearchTextWatcher implements TextWatcher {
	final SearchElementsFragment fragment;

	SearchTextWatcher(SearchElementsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Locale.ENGLISH keeps case folding the same on every device locale. For example, a
		// Turkish locale would lowercase "I" to a dotless i.
		String prefix = s.toString().toLowerCase(Locale.ENGLISH);
		// The filter always runs over the full list, so deleting characters widens the result. An
		// empty prefix matches everything, since startsWith("") is true.
		ArrayList shown = new ArrayList();
		for (Object o : fragment.elements) {
			Element e = (Element) o;
			if (e.getName().toLowerCase(Locale.ENGLISH).startsWith(prefix) || e.symbol.toLowerCase(Locale.ENGLISH).startsWith(prefix))
				shown.add(e);
		}
		// The list is swapped before the notify, so the redraw reads the new contents.
		fragment.adapter.shown = shown;
		fragment.adapter.notifyDataSetChanged();
	}
}
