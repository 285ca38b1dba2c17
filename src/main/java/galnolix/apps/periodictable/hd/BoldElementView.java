/*
 * Builds one square periodic-table cell for a given Element as a vertical LinearLayout of bold
 * text rows. Both constructors lead into configure, which reads colour and margins and picks the
 * row set from the screen configuration. It then either creates the number, symbol, name and
 * weight rows and fills them from string resources named after the atomic number, or, in tip mode,
 * builds a two-row placeholder with fixed lanthanoid or actinoid text. The element's category
 * chooses the border drawable, and setActivated swaps it for the highlighted variant.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

public class BoldElementView extends LinearLayout {
	private Context context;
	private Resources resources;	
	
	/**
	 * Supplies the category (border and tip text) and the atomic number (resource names); set once
	 * in configure.
	 */
	private Element element;
	private BoldRobotoTextView atomicNumberView;
	private BoldRobotoTextView symbolView;
	private BoldRobotoTextView nameView;
	private BoldRobotoTextView weightView;
	
	private int textColor;
	/**
	 * True for the compact layout: the name and weight rows are left out and the symbol row takes
	 * the bottom margin instead.
	 */
	private boolean hasBottomMargin;
	private int margin;
	private int miniMargin;
	
	/**
	 * When true, configure builds the lanthanoid/actinoid placeholder instead of the element rows.
	 */
	private boolean tipLayout = false;
	
	public BoldElementView(Context context, int cellSize, Element element) {
		super(context);
		this.configure(context, element, cellSize);
	}
	
	public BoldElementView(Context context, int cellSize, Element element, boolean tipLayout) {
		super(context);
		
		// Assigned before configure because configure reads it to pick the layout.
		this.tipLayout = tipLayout;
		this.configure(context, element, cellSize);
	}
	
	/**
	 * Adds rows from top to bottom and needs textColor, margin, miniMargin and hasBottomMargin
	 * already set by configure. It also makes the cell clickable, which the tip layout does not
	 * do.
	 */
	private void createViews() {
		setClickable(true);

		atomicNumberView = new BoldRobotoTextView(context);
		atomicNumberView.setTextColor(textColor);
		atomicNumberView.setIncludeFontPadding(false);
		atomicNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.old_text_size_mini_atomic_number));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);		

		params.gravity = Gravity.RIGHT;
		// Places the number at the top right, inset by the standard margin plus the mini margin.
		params.rightMargin = margin + miniMargin;
		params.topMargin = margin;		
		this.addView(atomicNumberView, params);

		symbolView = new BoldRobotoTextView(context);
		symbolView.setTextColor(textColor);
		symbolView.setIncludeFontPadding(false);
		symbolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.old_text_size_mini_symbol));
		symbolView.setGravity(Gravity.CENTER);

		params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				0);
		// Zero height with weight 1 makes the symbol take all the vertical space the other rows
		// leave in the fixed-size cell.
		params.weight = 1f;
		// In the compact layout the symbol is the last row, so it carries the bottom inset that
		// the weight row would otherwise have.
		if (hasBottomMargin)
			params.bottomMargin = margin;
		this.addView(symbolView, params);
		
		// Name and weight rows exist only in the full layout; otherwise nameView and weightView
		// stay null, which fillTexts checks.
		if (!hasBottomMargin)
		{
			nameView = new BoldRobotoTextView(context);
			nameView.setTextColor(textColor);
			nameView.setIncludeFontPadding(false);
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.old_text_size_mini_name));
			nameView.setGravity(Gravity.CENTER_HORIZONTAL);

			params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			this.addView(nameView, params);			
		}
		
		if (!hasBottomMargin)
		{
			weightView = new BoldRobotoTextView(context);
			weightView.setTextColor(textColor);
			weightView.setIncludeFontPadding(false);
			weightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.old_text_size_mini_atomic_weight));
			weightView.setGravity(Gravity.CENTER_HORIZONTAL);

			params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// Bottom inset on the last row of the full layout.
			params.bottomMargin = margin;
			
			this.addView(weightView, params);			
		}
	}
	
	private void configure(Context context, Element element, int cellSize)
	{
		this.context = context;
		this.resources = this.context.getResources();
		this.element = element;
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				cellSize,
				cellSize);
		
		// Leaves a fixed 1px gap on every side between neighbouring cells.
		params.setMargins(1, 1, 1, 1);
		setLayoutParams(params);
		
        setBackgroundResource(this.element.getBorderRes(false));
        
        // Name and weight rows are shown only on xlarge screens whose smallest width is not below 800dp
        int deviceType = 0;
        final int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        
        // On API levels below HONEYCOMB_MR2, smallestScreenWidthDp is not read and deviceType
        // stays 0, so an xlarge screen alone selects the full layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Configuration config = getResources().getConfiguration();
            deviceType = config.smallestScreenWidthDp < 800 ? 1 : 0;
        }

        // Example: an xlarge screen on API 13+ with smallestScreenWidthDp 720 gets deviceType 1
        // from the check above, so the result is 1 and hasBottomMargin is true. With 800 it stays
        // 0 and the full layout is used.
        deviceType = ((screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) && (deviceType == 0)) ? 0 : 1;
        hasBottomMargin = deviceType != 0;
        
        textColor = resources.getColor(R.color.black);
        margin = getResources().getDimensionPixelSize(R.dimen.old_main_margin_standard);
        miniMargin = getResources().getDimensionPixelSize(R.dimen.old_mini_margin);
        
        setOrientation(LinearLayout.VERTICAL);
        
        // Tip cells skip createViews and fillTexts, so the row fields stay null and the cell is
        // not made clickable here.
        if (!this.tipLayout)
        {
	        createViews();
	        fillTexts(); 
        }
        else
        {
        	BoldRobotoTextView atomicNumberView_tip = new BoldRobotoTextView(context);
        	atomicNumberView_tip.setTextColor(textColor);
        	atomicNumberView_tip.setIncludeFontPadding(false);
        	atomicNumberView_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.old_text_size_mini_atomic_number));
        	atomicNumberView_tip.setGravity(Gravity.CENTER_HORIZONTAL);

        	LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
    						android.view.ViewGroup.LayoutParams.FILL_PARENT,
    						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);	
        	
            params2.topMargin = margin;
        	
        	this.addView(atomicNumberView_tip, params2);
        	
        	BoldRobotoTextView symbolView_tip = new BoldRobotoTextView(context);
        	symbolView_tip.setTextColor(textColor);
        	symbolView_tip.setIncludeFontPadding(false);
        	symbolView_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.old_text_size_mini_symbol_for_lan_act_tip));
        	symbolView_tip.setGravity(Gravity.CENTER);

        	params2 = new LinearLayout.LayoutParams(
            		android.view.ViewGroup.LayoutParams.FILL_PARENT,
					0);
        	params2.weight = 1f;
        	if (hasBottomMargin)
        		params2.bottomMargin = margin;        	
        	this.addView(symbolView_tip, params2);
        	
			// Only categories 6 and 7 get text; any other category leaves both tip rows empty.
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
	 * Looks up strings by a composed name; for example, atomic number 26 gives element_26_symbol.
	 * Each name must exist, because getIdentifier returns 0 for an unknown name and setText with 0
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
	 * Shows activation only through the element's 'on' border drawable; false restores the normal
	 * border.
	 */
	@Override
    public void setActivated (boolean activated) {
        setBackgroundResource(element.getBorderRes(activated));
	}	
}
