/*
 * Builds the solubility table screen. onCreateView inflates the layout and links three
 * TwoDScrollView panes so a touch on one also scrolls the others. It then fills the anion header,
 * the cation column and the 23 salt-family groups of 27 cells each from string resources, and
 * applies a condensed typeface. Each cell string has the form "text=code", and the code selects
 * the cell layout. onCreate loads preferences before onResume reads them to hide the purchase
 * banner once the flag is set.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SolubilityFragment extends Fragment {
	
	/**
	 * Assigned in onCreateView. Every builder method looks views up in it, so they can only run
	 * after inflation.
	 */
	private View rootView;
	private Typeface typeface;
	// Содержит идентификаторы рядов таблицы растворимости
	private final static String[] SALT_FAMILIES = new String[] {"hydroxides", "fluorides", "chlorides", "bromides", "iodides", "sulphides", "sulfates", "hydrosulfates", "sulphites", "perchlorates", "chlorates", "nitrates", "nitrites", "phosphates", "hydrophosphates", "dihydrophospates", "acetates", "dichromates", "chromates", "permanganates", "carbonates", "bicarbonates", "silicates"};


	/**
	 * Assigned in onCreate, which the fragment lifecycle runs before onResume reads it.
	 */
	private SharedPreferences prefs = null;
	private RelativeLayout extraBundleLayout = null;
	
	
	public static SolubilityFragment newInstance() {
		return new SolubilityFragment();
	}


	/** Вспомогательный метод. Применяет выбранную гарнитуру шрифта к описаниям
	 *  и заголовку таблицы.
	 */
	private void applyTypeface() {
		TextView descr1 = (TextView) rootView.findViewById(R.id.tv_soluble_descr);
		TextView descr2 = (TextView) rootView.findViewById(R.id.tv_low_soluble_descr);
		TextView descr3 = (TextView) rootView.findViewById(R.id.tv_no_soluble_descr);
		TextView descr4 = (TextView) rootView.findViewById(R.id.tv_destroy_descr);
		TextView descr5 = (TextView) rootView.findViewById(R.id.tv_no_data_descr);
		TextView descr6 = (TextView) rootView.findViewById(R.id.tv_no_exist_descr);
		TextView header = (TextView) rootView.findViewById(R.id.tv_header);
		
		descr1.setTypeface(typeface);
		descr2.setTypeface(typeface);
		descr3.setTypeface(typeface);
		descr4.setTypeface(typeface);
		descr5.setTypeface(typeface);
		descr6.setTypeface(typeface);
		
		header.setTypeface(typeface);
	}
	
	
	
	/**
	 * Maps a solubility code to a cell layout. Any code outside 0–3, such as 4, falls to the
	 * common value layout. The cell is inflated against the container for its layout params only,
	 * and the caller attaches it to a row.
	 */
	private TextView createCell(int solubility, LayoutInflater inflater, ViewGroup container) {
		TextView cell;
		switch (solubility) {
			case 0:
				cell = (TextView) inflater.inflate(R.layout.solubility_table_tv_soluble, container, false);
				break;
			case 1:
				cell = (TextView) inflater.inflate(R.layout.solubility_table_tv_low_soluble, container, false);
				break;
			case 2:
				cell = (TextView) inflater.inflate(R.layout.solubility_table_tv_no_soluble, container, false);
				break;
			case 3:
				cell = (TextView) inflater.inflate(R.layout.solubility_table_tv_destroy, container, false);
				break;
			default:
				cell = (TextView) inflater.inflate(R.layout.solubility_table_tv_value_common, container, false);
		}
		return cell;
	}


	private void addCationViews(LayoutInflater inflater) {
		LinearLayout kations = (LinearLayout) rootView.findViewById(R.id.kations);
		// The array must hold at least 27 entries, or the loop throws
		// ArrayIndexOutOfBoundsException. Each entry is rendered through Html.fromHtml, so it may
		// contain markup.
		String[] tokens = getResources().getStringArray(R.array.solubility_table_kations_tokens);
		
		// Добавление вертикального ряда катионов
		TextView tokenView;
		// 27 equals the number of cells each salt family gets in addSaltRows.
		for (int i=0; i<27; i++) {
			tokenView = (TextView) inflater.inflate(R.layout.solubility_table_tv_token_kation, kations, false);
			tokenView.setText(Html.fromHtml(tokens[i]));
			kations.addView(tokenView);
		}		
	}


	private void addAnionViews(LayoutInflater inflater) {
		// Добавление горизонтального ряда анионов
		final LinearLayout anions = (LinearLayout) rootView.findViewById(R.id.anions);
		LinearLayout anionsName = (LinearLayout) rootView.findViewById(R.id.anions_name);
		String[] names = getResources().getStringArray(R.array.solubility_table_anion_names);
		String[] tokens = getResources().getStringArray(R.array.solubility_table_anion_tokens);
		
		// нам нужно найти количество пикселей, которое займет самое длинное имя аниона
		// = имя аниона + 5 пробелов
		TextView tvAn = (TextView) inflater.inflate(R.layout.solubility_table_tv_name_anions, anionsName, false);
		tvAn.setTypeface(typeface);
		// Each measured string has three leading and two trailing spaces, while the displayed name
		// has only the three leading spaces. The widest name therefore gets a two-space margin.
		// The measuring paint uses the loaded typeface, so the typeface must be set before this
		// runs.
		int maxWidth = 0;
		for (int i=0; i<23; i++) {
			if (tvAn.getPaint().measureText("   " + names[i] + "  ") > maxWidth) {
				maxWidth = (int) tvAn.getPaint().measureText("   " + names[i] + "  ");
			}
		}
		
		TextView tokenView;
		TextView nameView;
		for (int i=0; i<23; i++) {
			tokenView = (TextView) inflater.inflate(R.layout.solubiltiy_table_tv_token_anion, anions, false);
			// The padding is written as &nbsp; entities because the token goes through
			// Html.fromHtml.
			tokenView.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;" + tokens[i]));
			anions.addView(tokenView);
			
			// Теперь ячейка с именем аниона (anionsName)
			nameView = (TextView) inflater.inflate(R.layout.solubility_table_tv_name_anions, anionsName, false);
			// Every name cell gets the widest measured width, so all 23 cells have equal width.
			nameView.setWidth(maxWidth);
			nameView.setText("   " + names[i]);
			nameView.setTypeface(typeface);
			anionsName.addView(nameView);
		}
	}


	private void addSaltRows(LayoutInflater inflater) {
		// общий контейнер, ему будут передаваться ячейки через inflater
		LinearLayout saltContainer = (LinearLayout) rootView.findViewById(R.id.ll_content);
		
		ArrayList<LinearLayout> rows = new ArrayList<LinearLayout>();
		ArrayList<String[]> tokens = new ArrayList<String[]>();
		
		for (int i=0; i<23; i++) {
			// View ids and arrays are resolved by name at runtime. For example, "chlorides" maps
			// to R.id.chlorides and R.array.solubility_table_chlorides, so resource names must
			// match SALT_FAMILIES exactly as spelled.
			int id = getResources().getIdentifier(SALT_FAMILIES[i], "id", getActivity().getPackageName());
			rows.add((LinearLayout) rootView.findViewById(id));
			id = getResources().getIdentifier("solubility_table_" + SALT_FAMILIES[i], "array", getActivity().getPackageName());
			tokens.add(getResources().getStringArray(id));
		}
		
		// 0-soluble, 1-low_soluble, 2-not_soluble 3-least_destroy 
		
		TextView saltView;
		String splitLine[];
		for (int i=0; i<rows.size(); i++) {
			for (int j=0; j<27; j++) {
				// A token "X=1" yields the text "X" in a low-soluble cell. A token without "="
				// throws ArrayIndexOutOfBoundsException, and a non-integer code throws
				// NumberFormatException.
				splitLine = tokens.get(i)[j].split("=");
				saltView = createCell(Integer.valueOf(splitLine[1]), inflater, saltContainer);
				saltView.setText(splitLine[0]);
				rows.get(i).addView(saltView);
			}
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // The typeface is loaded first because addAnionViews measures with it and applyTypeface
        // applies it.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "RobotoCondensed-Regular.ttf");
		
        rootView = inflater.inflate(R.layout.solubility_table_fragment, container, false);

        extraBundleLayout = (RelativeLayout) rootView.findViewById(R.id.rlExtraBundle);

        
        final TwoDScrollView scrollContent = (TwoDScrollView) rootView.findViewById(R.id.scroll_content);
        final TwoDScrollView scrollAnions = (TwoDScrollView) rootView.findViewById(R.id.scroll_anions);
        final TwoDScrollView scrollKat = (TwoDScrollView) rootView.findViewById(R.id.scroll_kat);
        
        
        View btnExtraBundle = rootView.findViewById(R.id.btnExtraBundle);
        // A tap hands off to the activity's purchase flow through ExtraBundleClickListener.
        btnExtraBundle.setOnClickListener(new ExtraBundleClickListener(this));

        
        // Each pane registers the other two, so every touch it handles is replayed on them. The
        // anion pane is locked to vertical scrolling and the cation pane to horizontal. While
        // either one is the source, its lock is imposed on the panes it drives.
        scrollContent.setListener(scrollAnions);
        scrollContent.setListener(scrollKat);
        
        scrollAnions.setListener(scrollContent);
        scrollAnions.setListener(scrollKat);
        scrollAnions.setScrollType(1);
        
        scrollKat.setListener(scrollContent);
        scrollKat.setListener(scrollAnions);
        scrollKat.setScrollType(2);
    
        // Builds anions, then cations, then salt cells, then applies the typeface to the legend
        // and header.
        addAnionViews(inflater);
        addCationViews(inflater);
        addSaltRows(inflater);
        applyTypeface();
        
		return rootView;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getActivity().getSharedPreferences("PREFS_PT", Context.MODE_PRIVATE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so a flag set while the fragment was paused hides the banner
		// when the fragment returns. Nothing here makes the banner visible again.
		if (prefs.getBoolean("IS_EXTRA_BUNDLE", false))
			extraBundleLayout.setVisibility(View.GONE);

	}

}
