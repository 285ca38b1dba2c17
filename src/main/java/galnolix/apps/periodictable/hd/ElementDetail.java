/*
 * Shows a detail screen for one chemical element. The element number and category come from the
 * launching intent's extras, and each displayed value is read from a string resource named
 * element_<number>_<key>, resolved at runtime with getIdentifier. onCreate first fills a custom
 * action bar header with required values, then walks the property groups in a fixed order, showing
 * each optional row only when its resource exists. A per-group counter decides whether a whole
 * group is hidden, and a second counter tracks how many groups remain in the top and bottom rows,
 * so a row can be hidden or have its right margins cleared. Electron-shell data also feeds an
 * AtomSystem view, and the Up button closes the activity.
 */
package galnolix.apps.periodictable.hd;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Locale;

/**
 * Activity holding no state beyond the header views and the preferences handle; all content is
 * built once in onCreate from resources, and nothing is refreshed later.
 */
public class ElementDetail extends ActionBarActivity  {

    /**
     * Header views live in the action bar's custom view rather than in the content layout, so they
     * are found through that view in onCreate, not through the activity's findViewById.
     */
    private BoldRobotoTextView fullName;
    private RegularRobotoTextView type, atomicNumber, group, period, block, casNumber;
    /**
     * Opened in onCreate and read once, for the IS_EXTRA_BUNDLE flag that decides whether the atom
     * drawing loads its atoms.
     */
    private SharedPreferences preferences = null;

    /**
     * Opens a bold tag at the start and closes it after every ": " in the value, so a "Label:
     * value" string renders with only the label bold; for example "Density: 7.87" becomes
     * "<b>Density: </b>7.87". If the value has no ": ", no closing tag is inserted.
     */
    public Spanned toBoldHtml(String value) {
        return Html.fromHtml("<b>"+value.replace(": ", ": </b>"));
    }

    /**
     * Deprecation warnings are suppressed for the older resource calls used below: getDrawable,
     * getColor and Configuration.locale.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detail layout must be set before any activity-level findViewById below, since every
        // optional row is looked up in it.
        setContentView(R.layout.detail);

        // Private preferences file shared by name with any other code that writes the same
        // "PREFS_PT" file.
        preferences = getSharedPreferences("PREFS_PT", MODE_PRIVATE);

        final ActionBar actionBar = getSupportActionBar();
        // Enables the Up arrow; its click arrives in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // The default title is turned off and replaced by the element_title layout, which holds
        // the name, type and identity fields wired up just below.
        actionBar.setCustomView(R.layout.element_title);
        View v = actionBar.getCustomView();
        fullName = (BoldRobotoTextView) v.findViewById(R.id.tvElementFullName);
        type = (RegularRobotoTextView) v.findViewById(R.id.tvElementType);
        atomicNumber = (RegularRobotoTextView) v.findViewById(R.id.tvAtomicNumber);
        group = (RegularRobotoTextView) v.findViewById(R.id.tvGroup);
        period = (RegularRobotoTextView) v.findViewById(R.id.tvPeriod);
        block = (RegularRobotoTextView) v.findViewById(R.id.tvBlock);
        casNumber = (RegularRobotoTextView) v.findViewById(R.id.tvCasNumber);

        // The launching intent must carry extras with the keys "number" and "type"; getExtras is
        // dereferenced without a null check.
        Bundle b = getIntent().getExtras();
        // Only the atomic number and category are set on this Element; they are enough for the
        // color and type-name resources used here.
        Element e = new Element();
        e.atomicNumber = b.getInt("number");
        e.category = b.getInt("type");

        // Tints the action bar with the element's category color, the same color passed later to
        // the atom drawing.
        actionBar.setBackgroundDrawable(getResources().getDrawable(e.getColorRes()));

        // number of visible columns in the top row of property groups
        int layout_type_index = 4;
        // Every resource key for this element starts with this prefix, for example element_26_name
        // for atomic number 26.
        String resource_index = "element_"+e.atomicNumber+"_";
        String prefix = null;
        String t = "";
        int resId = 0;

        String elementName, elementSymbol;
        // The header values are looked up without checking for a zero id, so each element number
        // passed in needs name, symbol, atomic_number, group, period, block and cas_number
        // strings; getString throws Resources.NotFoundException for id 0.
        resId = getResources().getIdentifier(resource_index+"name", "string", getPackageName());
        elementName = getString(resId);
        resId = getResources().getIdentifier(resource_index+"symbol", "string", getPackageName());
        elementSymbol = getString(resId);

        fullName.setText(elementName+" ("+elementSymbol+")");
        // A category label that spans two lines in its resource is flattened to one line for the
        // header.
        type.setText(getString(e.getTypeNameRes()).replace("\n", " "));

        resId = getResources().getIdentifier(resource_index+"atomic_number", "string", getPackageName());
        atomicNumber.setText(getString(resId));

        resId = getResources().getIdentifier(resource_index+"group", "string", getPackageName());
        group.setText(getString(resId));

        resId = getResources().getIdentifier(resource_index+"period", "string", getPackageName());
        period.setText(getString(resId));

        resId = getResources().getIdentifier(resource_index+"block", "string", getPackageName());
        block.setText(getString(resId));

        resId = getResources().getIdentifier(resource_index+"cas_number", "string", getPackageName());
        casNumber.setText(getString(resId));

        // Same prefix as resource_index; from here on every lookup goes through getIdentifier,
        // which returns 0 when the resource does not exist, and that 0 is what hides a row.
        prefix = "element_" + e.atomicNumber + "_";
        // index holds the id of the last lookup, and count holds how many rows of the current
        // group are still visible. The overview group starts at 3 for the Latin name, discovery
        // year and discoverer.
        int index = 0; int count = 3;
        RegularRobotoTextView tv;

        tv = (RegularRobotoTextView) findViewById(R.id.tvEnglishName);
        // The extra name row is considered only when the device language is not English; on an
        // English device it is always hidden, and count stays at 3.
        if (!getResources().getConfiguration().locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            t = getString(R.string.desc_english_name);
            Configuration conf = new Configuration(getResources().getConfiguration());
            conf.locale = Locale.ENGLISH;
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            new Resources(getAssets(), metrics, conf);
            index = getResources().getIdentifier(prefix + "name", "string", getPackageName());
            // When the name resource is found, the row is shown and count rises to 4, so this row
            // alone keeps the overview group visible if the three rows below are all missing.
            if (index != 0) {
                tv.setText(toBoldHtml(String.format(t, getString(index))));
                tv.setVisibility(View.VISIBLE);
                count = 4;
            } else {
                tv.setVisibility(View.GONE);
            }
            conf = new Configuration(getResources().getConfiguration());
            new Resources(getAssets(), metrics, conf);
        } else {
            tv.setVisibility(View.GONE);
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvLatinName);
        index = getResources().getIdentifier(prefix + "latin_name", "string", getPackageName());
        if (index != 0) {
            // The desc_latin_name format string receives the Latin name as its argument;
            // toBoldHtml then bolds the part before ": ".
            tv.setText(toBoldHtml(getString(R.string.desc_latin_name, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            // Each missing row lowers count by one; when every row of a group is missing, count
            // reaches 0 and the group container is hidden.
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvDiscoveryYear);
        index = getResources().getIdentifier(prefix+"discovery_year", "string", getPackageName());
        if (index != 0) {
            t = getString(index);
            // A minus sign in the stored year marks a year before the common era. The sign is
            // stripped and the number is wrapped in the bc format string, so "-3000" is passed as
            // "3000".
            if (t.contains("-")) {
                t = getString(R.string.bc, t.replace("-", ""));
            }
            tv.setText(toBoldHtml(getString(R.string.desc_discovery_year, t)));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvDiscoverer);
        index = getResources().getIdentifier(prefix+"discoverer", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_discoverer, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        // The group is hidden only when all of its rows are missing; each hidden group also lowers
        // layout_type_index by one.
        findViewById(R.id.llOverview).setVisibility((count == 0)?View.GONE:View.VISIBLE);
        if (count == 0) --layout_type_index;

        // The atomic-properties group has eight rows: weight, oxidation states, gas
        // multiplicities, electrons per shell, electron configuration, and the atomic, covalent
        // and van der Waals radii.
        count = 8;
        tv = (RegularRobotoTextView) findViewById(R.id.tvAtomicWeight);
        index = getResources().getIdentifier(prefix+"atomic_weight", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_atomic_weight, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvOxidationStates);
        index = getResources().getIdentifier(prefix+"oxidation_states", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_oxidation_states, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvGasAtomicMultiplicities);
        index = getResources().getIdentifier(prefix+"gas_atomic_multiplicities", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_gas_atomic_multiplicities, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        // Shell letters in order from the innermost shell; the n-th count in the
        // electrons-per-shell string is labelled with the n-th letter.
        String[] shells = new String[] {"K", "L", "M", "N", "O", "P", "Q"};

        tv = (RegularRobotoTextView) findViewById(R.id.tvElectronsPerShell);
        // The resource key spelling "eletrons_per_shell" must match the resource names exactly as
        // written here.
        index = getResources().getIdentifier(prefix+"eletrons_per_shell", "string", getPackageName());
        String[] parsed_shell = null;
        if (index != 0) {
            // Counts are separated by single spaces and paired with shell letters by position, so
            // the data can hold at most seven counts. For example "2 8 14 2" becomes "K2 L8 M14
            // N2".
            parsed_shell = getString(index).split(" ");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < parsed_shell.length; i++) {
                sb.append(shells[i]);
                sb.append(parsed_shell[i]);
                sb.append(" ");
            }
            tv.setText(toBoldHtml(getString(R.string.desc_electrons_per_shell, sb.toString().trim())));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        // Depends on index still holding the electrons-per-shell lookup, so this block must stay
        // before the next getIdentifier call reassigns index.
        AtomSystem as = (AtomSystem) findViewById(R.id.asElectronShell);
        if (index != 0) {
            // The atom drawing receives the raw space-separated shell counts, the element symbol
            // and the category color resolved from the same resource used for the action bar.
            as.setAtomInfo(getString(index), getString(getResources().getIdentifier(prefix+"symbol", "string", getPackageName())), getResources().getColor(e.getColorRes()));
            as.setVisibility(View.VISIBLE);

            // The atoms are only loaded when the IS_EXTRA_BUNDLE preference is true; otherwise the
            // view is made visible after setAtomInfo without calling loadAtoms.
            if (preferences.getBoolean("IS_EXTRA_BUNDLE", false)) {
                as.loadAtoms();
            }
        } else {
            as.setVisibility(View.GONE);
        }

        // Subshell letters searched in this fixed order; for each token, the first letter in this
        // list that occurs in it marks where the superscript begins.
        String[] shell_between = {"s","p","d","f","g","h","i"};
        tv = (RegularRobotoTextView) findViewById(R.id.tvElectronConfiguration);
        index = getResources().getIdentifier(prefix+"electron_configuration", "string", getPackageName());
        if (index != 0) {
            // Tokens are space-separated, and parsed_shell is reused here to hold them.
            parsed_shell = getString(index).split(" ");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < parsed_shell.length; i++) {
                String f = parsed_shell[i];
                int split_index = -1;
                for (int iter = 0; iter < shell_between.length; iter++) {
                    // The search stops at the first letter of the list that is found, not at the
                    // earliest position in the token.
                    split_index = f.indexOf(shell_between[iter]);
                    if (split_index != -1) break;
                }
                // Everything up to and including the subshell letter stays normal size, and the
                // rest becomes a small superscript. For example, "3d6" splits at index 1 into "3d"
                // and the superscript "6". If no letter matches, split_index stays -1, the normal
                // part is empty, and the whole token is superscripted.
                sb.append(f.substring(0, split_index+1));
                sb.append("<small><sup>" + f.substring(split_index + 1) + "</sup></small>");
                sb.append(" ");
            }
            tv.setText(toBoldHtml(getString(R.string.desc_electron_configuration, sb.toString().trim())));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvAtomicRadius);
        index = getResources().getIdentifier(prefix+"atomic_radius", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_atomic_radius, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvCovalentRadius);
        index = getResources().getIdentifier(prefix+"covalent_radius", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_covalent_radius, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvVanDerWaalsRadius);
        index = getResources().getIdentifier(prefix+"van_der_waals_radius", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_van_der_waals_radius, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        findViewById(R.id.llAtomicProperties).setVisibility((count == 0)?View.GONE:View.VISIBLE);
        if (count == 0) --layout_type_index;

        // The thermodynamic group has eight rows: boiling, melting and Néel points, phase, fusion
        // heat, specific heat, thermal expansion and vaporization heat.
        count = 8;
        tv = (RegularRobotoTextView) findViewById(R.id.tvBoilingPoint);
        index = getResources().getIdentifier(prefix+"boiling_point", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_boiling_point, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvMeltingPoint);
        index = getResources().getIdentifier(prefix+"melting_point", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_melting_point, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvNeelPoint);
        index = getResources().getIdentifier(prefix+"neel_point", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_neel_point, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvPhase);
        index = getResources().getIdentifier(prefix+"phase", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_phase, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvFusionHeat);
        index = getResources().getIdentifier(prefix+"fusion_heat", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_fusion_heat, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvSpecificHeat);
        index = getResources().getIdentifier(prefix+"specific_heat", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_specific_heat, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvThermalExpansion);
        index = getResources().getIdentifier(prefix+"thermal_expansion", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_thermal_expansion, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvVaporizationHeat);
        index = getResources().getIdentifier(prefix+"vaporization_heat", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_vaporization_heat, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        // Third group of the top row; hiding it lowers the column count, just as for the two
        // groups before it.
        findViewById(R.id.llThermodynamicProperties).setVisibility((count == 0)?View.GONE:View.VISIBLE);
        if (count == 0) --layout_type_index;

        // The material group has fourteen rows, from color through Young's modulus; the starting
        // value must equal the number of rows checked below, or the group will not hide when all
        // are missing.
        count = 14;
        tv = (RegularRobotoTextView) findViewById(R.id.tvColor);
        index = getResources().getIdentifier(prefix+"color", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_color, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvBrinellHardness);
        index = getResources().getIdentifier(prefix+"brinell_hardness", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_brinell_hardness, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }
        tv = (RegularRobotoTextView) findViewById(R.id.tvBulkModulus);
        index = getResources().getIdentifier(prefix+"bulk_modulus", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_bulk_modulus, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvDensity);
        index = getResources().getIdentifier(prefix+"density", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_density, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvLiquidDensity);
        index = getResources().getIdentifier(prefix+"liquid_density", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_liquid_density, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvMohsHardness);
        index = getResources().getIdentifier(prefix+"mohs_hardness", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_mohs_hardness, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvMolarVolume);
        index = getResources().getIdentifier(prefix+"molar_volume", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_molar_volume, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvRefractiveIndex);
        index = getResources().getIdentifier(prefix+"refractive_index", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_refractive_index, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvPoissonRatio);
        index = getResources().getIdentifier(prefix+"poisson_ratio", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_poisson_ratio, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvShearModulus);
        index = getResources().getIdentifier(prefix+"shear_modulus", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_shear_modulus, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvSoundSpeed);
        index = getResources().getIdentifier(prefix+"sound_speed", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_sound_speed, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvThermalConductivity);
        index = getResources().getIdentifier(prefix+"thermal_conductivity", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_thermal_conductivity, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvVickersHardness);
        index = getResources().getIdentifier(prefix+"vickers_hardness", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_vickers_hardness, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvYoungModulus);
        index = getResources().getIdentifier(prefix+"young_modulus", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_young_modulus, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        // Last of the four top-row groups; after this line, layout_type_index holds how many top
        // groups are still visible, from 0 to 4.
        findViewById(R.id.llMaterialProperties).setVisibility((count == 0)?View.GONE:View.VISIBLE);
        if (count == 0) --layout_type_index;

        // Example: if only the material group has data, layout_type_index drops from 4 to 1. The
        // right margin of each child of the row, hidden ones included, is then set to 0 so the
        // single visible group is not offset, and the row stays visible. At 0 the whole row is
        // hidden.
        LinearLayout ll = (LinearLayout) findViewById(R.id.llTopProperties);
        if (layout_type_index == 1) {
            for (int i = 0; i < ll.getChildCount(); ++i) {
                ((LinearLayout.LayoutParams)ll.getChildAt(i).getLayoutParams()).rightMargin = 0;
            }
        }
        ll.setVisibility((layout_type_index == 0)?View.GONE:View.VISIBLE);

        // The bottom row starts the same tally over for its three groups: reactivity, nuclear and
        // electromagnetic.
        layout_type_index = 3;
        // The reactivity group has three rows: electronegativity, valence and electron affinity.
        count = 3;
        tv = (RegularRobotoTextView) findViewById(R.id.tvElectronegativity);
        index = getResources().getIdentifier(prefix+"electronegativity", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_electronegativity, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvValence);
        index = getResources().getIdentifier(prefix+"valence", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_valence, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvElectronAffinity);
        index = getResources().getIdentifier(prefix+"electron_affinity", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_electron_affinity, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        findViewById(R.id.llReactivity).setVisibility((count == 0)?View.GONE:View.VISIBLE);
        if (count == 0) --layout_type_index;


        // The nuclear group has five rows: radioactive, half-life, lifetime, neutron cross section
        // and decay mode.
        count = 5;
        tv = (RegularRobotoTextView) findViewById(R.id.tvRadioactive);
        index = getResources().getIdentifier(prefix+"radioactive", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_radioactive, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvHalfLife);
        index = getResources().getIdentifier(prefix+"half_life", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_half_life, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvLifetime);
        index = getResources().getIdentifier(prefix+"lifetime", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_lifetime, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvNeutronCrossSection);
        index = getResources().getIdentifier(prefix+"neutron_cross_section", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_neutron_cross_section, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvDecayMode);
        index = getResources().getIdentifier(prefix+"decay_mode", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_decay_mode, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        findViewById(R.id.llNuclearProperties).setVisibility((count == 0)?View.GONE:View.VISIBLE);
        if (count == 0) --layout_type_index;


        // The electromagnetic group has nine rows, from electrical conductivity through Curie
        // point.
        count = 9;
        tv = (RegularRobotoTextView) findViewById(R.id.tvElectricalConductivity);
        index = getResources().getIdentifier(prefix+"electrical_conductivity", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_electrical_conductivity, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }
        tv = (RegularRobotoTextView) findViewById(R.id.tvElectricalType);
        index = getResources().getIdentifier(prefix+"electrical_type", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_electrical_type, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvMagneticType);
        index = getResources().getIdentifier(prefix+"magnetic_type", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_magnetic_type, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvVolumeMagneticSusceptibility);
        index = getResources().getIdentifier(prefix+"volume_magnetic_susceptibility", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_volume_magnetic_susceptibility, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvMassMagneticSusceptibility);
        index = getResources().getIdentifier(prefix+"mass_magnetic_susceptibility", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_mass_magnetic_susceptibility, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvMolarMagneticSusceptibility);
        index = getResources().getIdentifier(prefix+"molar_magnetic_susceptibility", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_molar_magnetic_susceptibility, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvResistivity);
        index = getResources().getIdentifier(prefix+"resistivity", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_resistivity, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvSuperconductingPoint);
        index = getResources().getIdentifier(prefix+"superconducting_point", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_superconducting_point, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        tv = (RegularRobotoTextView) findViewById(R.id.tvCuriePoint);
        index = getResources().getIdentifier(prefix+"curie_point", "string", getPackageName());
        if (index != 0) {
            tv.setText(toBoldHtml(getString(R.string.desc_curie_point, getString(index))));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
            count--;
        }

        // Last of the three bottom-row groups; layout_type_index now holds how many of them are
        // visible, from 0 to 3.
        findViewById(R.id.llElectromagneticProperties).setVisibility((count == 0)?View.GONE:View.VISIBLE);
        if (count == 0) --layout_type_index;

        // Same rule as the top row: with exactly one visible group, each child's right margin is
        // cleared, and with none, the row is hidden.
        ll = (LinearLayout) findViewById(R.id.llBottomProperties);
        if (layout_type_index == 1) {
            for (int i = 0; i < ll.getChildCount(); ++i) {
                ((LinearLayout.LayoutParams)ll.getChildAt(i).getLayoutParams()).rightMargin = 0;
            }
        }
        ll.setVisibility((layout_type_index == 0)?View.GONE:View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            // The Up arrow enabled in onCreate simply finishes this activity, returning to
            // whichever screen is below it on the back stack.
            case android.R.id.home:
                finish();
                return true;
            default:
                // Any other menu item falls through to the default handling, which reports whether
                // it was consumed.
                return super.onOptionsItemSelected(item);
        }
    }
}
