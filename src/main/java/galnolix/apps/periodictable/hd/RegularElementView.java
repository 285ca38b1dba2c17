/*
 * Builds one square periodic-table cell as a vertical LinearLayout with a bold symbol row and
 * regular-weight number, name and weight rows. The caller's sizeMode chooses the text sizes,
 * decides whether the name and weight rows exist, and scales the margins. configure reads colour
 * and margins, sizes the cell and sets the category border. It then either builds and fills the
 * element rows or, in tip mode, a two-row lanthanoid or actinoid placeholder. setActivated swaps
 * in the highlighted border.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

public class RegularElementView extends LinearLayout {
	private Context context;
	private Resources resources;	
	
	private Element element;
	private RegularRobotoTextView atomicNumberView;
	private BoldRobotoTextView symbolView;
	private RegularRobotoTextView nameView;
	private RegularRobotoTextView weightView;
		
	private int textColor;
	private int margin;
	private int miniMargin;	
	
	/**
	 * When true, configure builds the placeholder rows instead of the element rows; it must be set
	 * before configure runs.
	 */
	private boolean tipLayout = false;
	
	// 1 selects the smaller "nano" cell layout with symbol only
	private int sizeMode = -1;
	
	public RegularElementView(Context context, int cellSize, Element element, int sizeMode) {
		super(context);
		this.sizeMode = sizeMode;
		this.configure(context, element, cellSize);
	}
	
	/**
	 * Both constructors store sizeMode (and this one tipLayout) before calling configure, which
	 * reads them.
	 */
	public RegularElementView(Context context, int cellSize, Element element, boolean tipLayout, int sizeMode) {
		super(context);
		
		this.tipLayout = tipLayout;
		this.sizeMode = sizeMode;
		this.configure(context, element, cellSize);
	}
	
	/**
	 * Adds rows from top to bottom using the textColor and margins that configure has already
	 * computed, and makes the cell clickable.
	 */
	private void createViews() {
		setClickable(true);

		atomicNumberView = new RegularRobotoTextView(context);
		atomicNumberView.setTextColor(textColor);
		atomicNumberView.setIncludeFontPadding(false);
		// Any sizeMode other than 1 uses the mini sizes; only 1 selects the nano sizes.
		atomicNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize((this.sizeMode != 1) ? R.dimen.text_size_mini_atomic_number : R.dimen.text_size_nano_atomic_number));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);		

		params.gravity = Gravity.RIGHT;
		params.rightMargin = margin + miniMargin;
		params.topMargin = margin;		
		this.addView(atomicNumberView, params);

		symbolView = new BoldRobotoTextView(context);
		symbolView.setTextColor(textColor);
		symbolView.setIncludeFontPadding(false);
		symbolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize((this.sizeMode != 1) ? R.dimen.text_size_mini_symbol : R.dimen.text_size_nano_symbol));
		symbolView.setGravity(Gravity.CENTER);

		params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				0);
		// Zero height with weight 1 lets the symbol fill whatever height the other rows leave in
		// the fixed-size cell.
		params.weight = 1f;
		this.addView(symbolView, params);
		
		// With sizeMode 1 the name and weight rows are never created, so those fields stay null
		// for fillTexts.
		if (this.sizeMode != 1)
		{
			nameView = new RegularRobotoTextView(context);
			nameView.setTextColor(textColor);
			nameView.setIncludeFontPadding(false);
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_mini_name));
			nameView.setGravity(Gravity.CENTER_HORIZONTAL);
	
			params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			
			this.addView(nameView, params);	
		}
		
		if (this.sizeMode != 1)
		{
			weightView = new RegularRobotoTextView(context);
			weightView.setTextColor(textColor);
			weightView.setIncludeFontPadding(false);
			weightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.text_size_mini_atomic_weight));
			weightView.setGravity(Gravity.CENTER_HORIZONTAL);
	
			params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// Bottom inset on the last row; in nano mode the symbol row has none.
			params.bottomMargin = margin;
			
			this.addView(weightView, params);
		}
	}
	
	private void configure(Context context, Element element, int cellSize)
	{
		this.context = context;
		this.resources = this.context.getResources();
		this.element = element;
		
        textColor = resources.getColor(R.color.black);
        margin = getResources().getDimensionPixelSize(R.dimen.main_margin_standard);
        // Example: a standard margin of 8px becomes 4px in nano mode, and integer division turns
        // an odd 5px into 2px.
        if (sizeMode == 1)
        	margin /= 2;
        miniMargin = getResources().getDimensionPixelSize(R.dimen.mini_margin);
        // Nano mode doubles the mini margin, for example 2px to 4px, which makes the number's
        // right inset margin + miniMargin = 4 + 4 = 8px.
        if (sizeMode == 1)
        	miniMargin *= 2;        
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				cellSize,
				cellSize);
		
		// The gap between cells is half the already adjusted margin: a standard 8px gives 4px per
		// side normally and 2px in nano mode.
		params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
		setLayoutParams(params);
		
        setBackgroundResource(this.element.getBorderRes(false));
        
        setOrientation(LinearLayout.VERTICAL);
        
        // Tip cells skip createViews and fillTexts and are not made clickable here.
        if (!this.tipLayout)
        {
	        createViews();
	        fillTexts(); 
        }
        else
        {
        	RegularRobotoTextView atomicNumberView_tip = new RegularRobotoTextView(this.context);
        	atomicNumberView_tip.setTextColor(textColor);
        	atomicNumberView_tip.setIncludeFontPadding(false);
        	atomicNumberView_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize((this.sizeMode != 1) ? R.dimen.text_size_mini_atomic_number : R.dimen.text_size_nano_atomic_number));
        	atomicNumberView_tip.setGravity(Gravity.CENTER_HORIZONTAL);
        	LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
            		android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);	        	
            params2.topMargin = margin;
        	this.addView(atomicNumberView_tip, params2);
        	
        	RegularRobotoTextView symbolView_tip = new RegularRobotoTextView(this.context);
        	symbolView_tip.setTextColor(textColor);
        	symbolView_tip.setIncludeFontPadding(false);
        	// The tip symbol has its own pair of text sizes, chosen by sizeMode like the rows
        	// above; this placeholder gets no bottom margin.
        	symbolView_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize((this.sizeMode != 1) ? R.dimen.text_size_mini_symbol_for_lan_act_tip : R.dimen.text_size_nano_symbol_for_lan_act_tip));
        	symbolView_tip.setGravity(Gravity.CENTER);
        	params2 = new LinearLayout.LayoutParams(
            		android.view.ViewGroup.LayoutParams.FILL_PARENT,
					0);
        	params2.weight = 1f;
        	this.addView(symbolView_tip, params2);
        	
			// Only categories 6 and 7 get text; other categories leave both rows blank.
			switch(element.category)
			{
			case 6:
				atomicNumberView_tip.setText(getResources().getString(R.string.elements_lanthanoids_atomic_numbers));
				symbolView_tip.setText(getResources().getString(R.string.elements_lanthanoids_tip));
				break;
			case 7:
				atomicNumberView_tip.setText(getResources().getString(R.string.elements_actinoids_atomic_numbers));
				symbolView_tip.setText(getResources().getString(R.string.elements_actinoids_tip));
				break;
			}        	
        }
	}

	/**
	 * Builds resource names from the 1-based atomic number; for example, 8 gives element_8_name.
	 * Each name must exist, because getIdentifier returns 0 for an unknown name and setText(0)
	 * raises Resources.NotFoundException.
	 */
	private void fillTexts() {
		String baseName = "element_" + element.atomicNumber + "_";

		if (atomicNumberView != null)
			atomicNumberView.setText(resources.getIdentifier(baseName + "atomic_number", "string", context.getPackageName()));
		if (symbolView != null)
			symbolView.setText(resources.getIdentifier(baseName + "symbol", "string", context.getPackageName()));
		if (nameView != null)
			nameView.setText(resources.getIdentifier(baseName + "name", "string", context.getPackageName()));
		if (weightView != null)
			weightView.setText(resources.getIdentifier(baseName + "atomic_weight", "string", context.getPackageName()));
	}

	public Element getElement() {
		return element;
	}
	
	/**
	 * Highlights the cell by switching to the category's 'on' border drawable.
	 */
	@Override
    public void setActivated (boolean activated) {
        setBackgroundResource(element.getBorderRes(activated));
	}	
}
