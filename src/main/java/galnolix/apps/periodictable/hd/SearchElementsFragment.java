/*
 * Lists all 118 elements for searching. onCreateView inflates the search box and list and wires
 * item clicks. onActivityCreated then builds one Element per atomic number with its category and
 * its localized name, symbol and weight, sorts the list, hooks the text watcher to the search box
 * and attaches the adapter. The watcher, adapter and click listener all receive this fragment, so
 * the views and list they reach through it must exist before they are attached.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SearchElementsFragment extends Fragment
{
	private EditText	searchBox;
	ListView			elementList;
	private final int	elementCount	= 118;
	ArrayList			elements		= null;
	ElementAdapter		adapter;
	public SharedPreferences	prefs			= null;

	public SearchElementsFragment()
	{
		// The instance survives configuration changes, but its views are inflated again in each
		// onCreateView and the list is rebuilt in each onActivityCreated.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{

		// Inflating with no parent means the root's XML layout parameters are not resolved against
		// the container.
		View v = inflater.inflate(R.layout.fragment_search_elements, null);

		searchBox = (EditText) v.findViewById(R.id.etSearch);
		elementList = (ListView) v.findViewById(R.id.lvElementList);

		final OnItemClickListener elementItemClickListener = new ElementItemClickListener(this);

		elementList.setOnItemClickListener(elementItemClickListener);

		return v;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Uses the same preference file as the main activity.
		prefs = getActivity().getSharedPreferences("PREFS_PT", Context.MODE_PRIVATE);
		// build elements list
		elements = new ArrayList(elementCount);
		Integer[] nonmetalArray =
		{ 1, 6, 7, 8, 15, 16, 34 };
		ArrayList nonmetalList = new ArrayList(Arrays.asList(nonmetalArray));
		Integer[] amArray =
		{ 3, 11, 19, 37, 55, 87 };
		ArrayList amList = new ArrayList(Arrays.asList(amArray));
		Integer[] aeArray =
		{ 4, 12, 20, 38, 56, 88 };
		ArrayList aeList = new ArrayList(Arrays.asList(aeArray));
		Integer[] mlArray =
		{ 5, 14, 32, 33, 51, 52, 84 };
		ArrayList mlList = new ArrayList(Arrays.asList(mlArray));
		Integer[] igArray =
		{ 2, 10, 18, 36, 54, 86, 118 };
		ArrayList igList = new ArrayList(Arrays.asList(igArray));
		Integer[] hgArray =
		{ 9, 17, 35, 53, 85, 117 };
		ArrayList hgList = new ArrayList(Arrays.asList(hgArray));
		Integer[] postArray =
		{ 13, 31, 49, 50, 81, 82, 83, 113, 114, 115, 116 };
		ArrayList postTMList = new ArrayList(Arrays.asList(postArray));
		// category of each element, chosen by its atomic number
		int category = -1;
		for (int i = 0; i < elementCount; i++)
		{
			int an = i + 1;
			if (nonmetalList.contains(an))
			{
				category = 0;
			}
			else if (amList.contains(an))
			{
				category = 9;
			}
			else if (aeList.contains(an))
			{
				category = 8;
			}
			else if (mlList.contains(an))
			{
				category = 3;
			}
			else if (igList.contains(an))
			{
				category = 1;
			}
			else if (hgList.contains(an))
			{
				category = 2;
			}
			else if (postTMList.contains(an))
			{
				category = 4;
			}
			else if ((an >= 21) && (an <= 30) || ((an >= 39) && (an <= 48)) || ((an >= 72) && (an <= 80)) || ((an >= 104) && (an <= 112)))
			{
				category = 5;
			}
			else if ((an >= 57) && (an <= 71))
			{
				category = 6;
			}
			else if ((an >= 89) && (an <= 103))
			{
				category = 7;
			}

			// Resource names are built from the atomic number, for example element_26_name,
			// element_26_symbol and element_26_atomic_weight, and resolved by name at runtime. i,
			// one less than the atomic number, is passed as the first constructor argument.
			String str = "element_" + an + "_";
			Element e = new Element(i, category, getString(getResources().getIdentifier(str + "name", "string", getActivity().getPackageName())));
			e.symbol = getString(getResources().getIdentifier(str + "symbol", "string", getActivity().getPackageName()));
			e.atomicWeight = getString(getResources().getIdentifier(str + "atomic_weight", "string", getActivity().getPackageName()));
			elements.add(e);
		}
		// The list is sorted before the adapter is created, so the adapter is built over its final
		// order.
		Collections.sort(elements, new ElementNameComparator(this));

		// listener of modified edittext content
		searchBox.addTextChangedListener(new SearchTextWatcher(this));
		// The adapter is created last, once the list is complete and sorted.
		adapter = new ElementAdapter(this, getActivity());
		elementList.setAdapter(adapter);
	}
}
