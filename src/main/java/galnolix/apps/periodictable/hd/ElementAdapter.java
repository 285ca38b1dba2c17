/*
 * Feeds a list view from the shown list, inflating element_row once per recycled row and caching
 * its root and four text views in a RowHolder kept as the row's tag. The list starts as the
 * fragment's own elements list; SearchTextWatcher assigns a filtered list and calls
 * notifyDataSetChanged, after which every getter reads the new one.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the search fragment's elements, all of them or those SearchTextWatcher leaves, one row
 * each, tinted by category.
 */
class ElementAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * The elements shown, in the fragment's name order.
	 */
	ArrayList shown;

	/**
	 * Shares the fragment's list object rather than copying it, until shown is replaced.
	 */
	ElementAdapter(SearchElementsFragment fragment, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.shown = fragment.elements;
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public Object getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are atomic numbers, so an element keeps its id while the filter changes its
		// position.
		return ((Element) shown.get(position)).atomicNumber;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowHolder holder;
		// A null convertView means a fresh row; otherwise the holder stored in its tag is reused,
		// which needs element_row's root to be a LinearLayout.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.element_row, parent, false);
			holder = new RowHolder(this);
			holder.row = (LinearLayout) convertView;
			holder.numberView = (TextView) convertView.findViewById(R.id.tvRowNumber);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvRowName);
			holder.symbolView = (TextView) convertView.findViewById(R.id.tvRowSymbol);
			holder.formulaView = (TextView) convertView.findViewById(R.id.tvRowFormula);
			convertView.setTag(holder);
		} else {
			holder = (RowHolder) convertView.getTag();
		}
		Element e = (Element) shown.get(position);
		// Every field is rebound, background included, because a recycled row still shows the
		// element it last held.
		holder.row.setBackgroundResource(e.getBorderRes(false));
		holder.numberView.setText(String.valueOf(e.atomicNumber));
		holder.nameView.setText(e.getName());
		holder.symbolView.setText(e.symbol);
		holder.formulaView.setText(e.atomicWeight);
		return convertView;
	}
}
