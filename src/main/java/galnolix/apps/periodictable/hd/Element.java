/*
 * Plain data record for one periodic-table element, plus three lookups that turn its category code
 * into resources. Categories 0 to 9 each map to a colour, a border drawable (normal or 'on') and a
 * type-name string. Any other category, including the default -1, makes each lookup return -1. The
 * element views use getBorderRes for their backgrounds and treat categories 6 and 7 as the
 * lanthanoid and actinoid tips.
 */
package galnolix.apps.periodictable.hd;

public class Element {
	/**
	 * Stays -1 only with the no-argument constructor; the other constructors store a 1-based
	 * number.
	 */
	public int atomicNumber = -1;
	public int category = -1;
	public String name = null;
	public String symbol = null;	
	public String atomicWeight = null;
	
	public Element() {}
	
	/**
	 * Takes a zero-based index and stores it plus one: Element(25, 5) gets atomicNumber 26, so its
	 * string resources are named element_26_...
	 */
	public Element(int atomicNumber, int category) {
		this.atomicNumber = atomicNumber + 1;  		
		this.category = category;
	}
	
	/**
	 * Applies the same 1-based shift as above and also keeps the given name, which getName
	 * returns.
	 */
	public Element(int atomicNumber, int category,String name) {
		this.atomicNumber = atomicNumber + 1;
		this.category = category;
		this.name = name;
	}
	
	/**
	 * Returns a colour resource id; callers must handle -1 for a category outside 0 to 9.
	 */
	public int getColorRes() {
		int result = -1;
		switch(category) {
		case 0:
			result = R.color.type_other_nonmetals;
			break;
		case 1:
			result = R.color.type_noble_gases;
			break;
		case 2:
			result = R.color.type_halogens;
			break;
		case 3:
			result = R.color.type_metalloids;
			break;
		case 4:
			result = R.color.type_post_transition_metals;
			break;
		case 5:
			result = R.color.type_transition_metals;
			break;
		case 6:
			result = R.color.type_lanthanoids;
			break;
		case 7:
			result = R.color.type_actinoids;
			break;
		case 8:
			result = R.color.type_alkaline_earth_metals;
			break;
		case 9:
			result = R.color.type_alkali_metals;
			break;
		}
        
        return result;		
	}

	/**
	 * isOn picks the highlighted border variant; the element views pass false when first built and
	 * the activation state from setActivated.
	 */
	public int getBorderRes(boolean isOn) {
		int result = -1;
		switch(category) {
		case 0:
			result = (isOn) ? R.drawable.border_type_other_nonmetals_on : R.drawable.border_type_other_nonmetals;
			break;
		case 1:
			result = (isOn) ? R.drawable.border_type_noble_gases_on : R.drawable.border_type_noble_gases;
			break;
		case 2:
			result = (isOn) ? R.drawable.border_type_halogens_on : R.drawable.border_type_halogens;
			break;
		case 3:
			result = (isOn) ? R.drawable.border_type_metalloids_on : R.drawable.border_type_metalloids;
			break;
		case 4:
			result = (isOn) ? R.drawable.border_type_post_transition_metals_on : R.drawable.border_type_post_transition_metals;
			break;
		case 5:
			result = (isOn) ? R.drawable.border_type_transition_metals_on : R.drawable.border_type_transition_metals;
			break;
		case 6:
			result = (isOn) ? R.drawable.border_type_lanthanoids_on : R.drawable.border_type_lanthanoids;
			break;
		case 7:
			result = (isOn) ? R.drawable.border_type_actinoids_on : R.drawable.border_type_actinoids;
			break;
		case 8:
			result = (isOn) ? R.drawable.border_type_alkaline_earth_metals_on : R.drawable.border_type_alkaline_earth_metals;
			break;
		case 9:
			result = (isOn) ? R.drawable.border_type_alkali_metals_on : R.drawable.border_type_alkali_metals;
			break;			
		}
        
        return result;		
	}
	
	public int getTypeNameRes() {
		int result = -1;
		switch(category)
		{
		case 0:
			result = R.string.type_element_othernonmetals;
			break;
		case 1:
			result = R.string.type_element_noble_gases;
			break;
		case 2:
			result = R.string.type_element_halogens;
			break;
		case 3:
			result = R.string.type_element_metalloids;
			break;
		case 4:
			result = R.string.type_element_post_transition_metals;
			break;
		case 5:
			result = R.string.type_element_transition_metals;
			break;
		case 6:
			result = R.string.type_element_lanthanoids;
			break;
		case 7:
			result = R.string.type_element_actinoids;
			break;
		case 8:
			result = R.string.type_element_alkaline_earth_metals;
			break;
		case 9:
			result = R.string.type_element_alkali_metals;
			break;
		}
				
        return result;		
	}
	
	public String getName() {
		return name;
	}
}
