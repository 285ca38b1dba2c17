/*
 * Builds the periodic table grid in code and tracks which element cell is selected.
 * onActivityCreated creates 118 Element objects and lays out a group-number header, periods 1 to 3
 * as vertical columns, periods 4 to 7 as rows, a gap, and the two f-block rows. Each placed cell
 * is tagged with its atomic number and sends taps to onClick. onClick highlights the cell, its
 * legend row and its group and period labels, fills the large panel and saves CURRENT_ELEMENT.
 * onResume reads that key back through restoreSelection, and the offset helpers feed the posted
 * scroll tasks.
 */
package galnolix.apps.periodictable.hd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This fragment is the click listener for every tagged element cell, so onClick only receives
 * RegularElementView instances and casts them.
 */
public class PeriodicTableFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared by all instances; onActivityCreated fills them with platform defaults only when still
     * null, so a typeface assigned earlier is kept.
     */
    public static Typeface regularTypeface = null;
    public static Typeface boldTypeface = null;

    /**
     * Indexed by atomic number minus one, as built by createElements; every lookup below uses
     * elements.get(n - 1).
     */
    private ArrayList<Element> elements = null;
    /**
     * Highest atomic number placed, and also the point at which the row loop wraps back to the
     * lanthanoid row.
     */
    private final int elementCount = 118;
    private RelativeLayout tableLayout = null;
    /**
     * Package-visible so ScrollToElementTask can read its size and scroll it.
     */
    TwoDScrollView tableScrollView = null;
    private LinearLayout legendLayout = null;
    private LinearLayout bigElementLayout = null;
    /**
     * The highlighted cell, or null before the first selection; BigElementClickListener2 reads it,
     * and onClick and restoreSelection compare against it.
     */
    RegularElementView selectedElement = null;
    /**
     * Read from the MODE_TABLE preference. Mode 1 halves margins and cell size and uses the
     * smaller header text; mode 2 enables the extra-bundle reminder.
     */
    public int mode = -1;
    /**
     * The header and label currently drawn bold, kept so the next selection can reset them.
     */
    private TextView selectedGroupView = null;
    private TextView selectedPeriodView = null;
    private SharedPreferences preferences = null;
    private RelativeLayout extraBundleLayout = null;

    public static PeriodicTableFragment newInstance() {
        return new PeriodicTableFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.periodic_table_fragment, container,
                false);
        // Load sub-layout for Extra-Bundle reminder
        extraBundleLayout = (RelativeLayout) v.findViewById(R.id.rlExtraBundle);
        // Link Extra-Bundle button to listener
        v.findViewById(R.id.btnExtraBundle).setOnClickListener(new ExtraBundleButtonListener(this));
        return v;
    }

    // To highlite the proper type/group on legend
    public int getGroupViewId(int category) {
        // Maps the category codes produced by createElements (0 to 9) to legend row ids; any other
        // value yields -1.
        switch (category) {
            case 0:
                return R.id.llTypeOtherNonmetals;
            case 1:
                return R.id.llTypeNobleGases;
            case 2:
                return R.id.llTypeHalogens;
            case 3:
                return R.id.llTypeMetalloids;
            case 4:
                return R.id.llTypePostTransitionMetals;
            case 5:
                return R.id.llTypeTransitionMetals;
            case 6:
                return R.id.llTypeLanthanoids;
            case 7:
                return R.id.llTypeActinoids;
            case 8:
                return R.id.llTypeAlkalineEarthMetals;
            case 9:
                return R.id.llTypeAlkaliMetals;
            default:
                return -1;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is PeriodicTable, whose prefs also back onClick and onResume.
        PeriodicTable activity = (PeriodicTable) getActivity();
        preferences = activity.prefs;
        // Defaults to 1, the halved-size layout, when the preference was never written.
        this.mode = preferences.getInt("MODE_TABLE", 1);

        if (regularTypeface == null)
            regularTypeface = Typeface.DEFAULT;
        if (boldTypeface == null)
            boldTypeface = Typeface.DEFAULT_BOLD;

        // These views belong to the activity layout, not this fragment's own view, so they are
        // looked up through getActivity once the activity exists.
        legendLayout = (LinearLayout) getActivity().findViewById(R.id.llLegend);
        bigElementLayout = (LinearLayout) getActivity().findViewById(R.id.llBigElement);
        bigElementLayout.setOnClickListener(new BigElementClickListener2(this));

        elements = createElements(elementCount);

        // All three sizes must be set before createGroupHeaderRow and createPeriodLabel run, since
        // both read them and they start at -1.
        margin = getResources().getDimensionPixelSize(
                R.dimen.main_margin_standard);
        // Example: a margin resource of 8 pixels becomes 4 in mode 1. cellSize is halved the same
        // way, but headerSize is not.
        if (mode == 1)
            margin /= 2;
        cellSize = getResources().getDimensionPixelSize(R.dimen.cell_size);
        if (mode == 1)
            cellSize /= 2;
        headerSize = getResources().getDimensionPixelSize(
                R.dimen.text_size_group_period_widht_or_height);

        // Next atomic number to place; it is advanced past the top block before the lower rows use
        // it.
        int currentElement = 1;

        tableLayout = (RelativeLayout) getActivity().findViewById(
                R.id.rlMainTable);

        tableScrollView = (TwoDScrollView) getActivity().findViewById(
                R.id.svMainTable);

        // Centers the whole table inside rlMainTable when the table is smaller than it.
        RelativeLayout.LayoutParams lpForSmallLayout = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpForSmallLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        LinearLayout tableTopLayout = new LinearLayout(getActivity());
        tableTopLayout.setLayoutParams(lpForSmallLayout);
        tableTopLayout.setOrientation(LinearLayout.VERTICAL);
        tableTopLayout.setGravity(Gravity.RIGHT);

        // The header row is the first child of the vertical table, above the period 1 to 3 block.
        tableTopLayout.addView(createGroupHeaderRow());

        // Arrangement of elements in table to be built per the displayOrder
        // array
        // per original order of created element array elements
        int[] displayOrder = {1, 3, 11, 4, 12, 5, 13, 6, 14, 7, 15, 8, 16, 9,
                17, 2, 10, 18};

        // Hold index of element to be built. Increment after build as needed.
        int currentPosition = 0;

        // Periods 1 to 3 are built column by column inside this horizontal row, consuming
        // displayOrder from the start. The first column takes 1, 3 and 11, and the second takes 4
        // and 12. The five columns after the spacer take two each (5 and 13 through 9 and 17), and
        // the last takes 2, 10 and 18, 18 in all.
        LinearLayout topPeriodsLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lpWrapContent = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        topPeriodsLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        topPeriodsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Bottom gravity aligns the two-cell columns with the lower two rows of the three-cell
        // columns, leaving the period 1 slot empty there.
        topPeriodsLayout.setGravity(Gravity.BOTTOM);

        tableTopLayout.addView(topPeriodsLayout);

        LinearLayout periodLabelsLayout = new LinearLayout(getActivity());
        periodLabelsLayout.setLayoutParams(lpWrapContent);
        periodLabelsLayout.setOrientation(LinearLayout.VERTICAL);
        topPeriodsLayout.addView(periodLabelsLayout);

        // Labels 1 to 3 form their own column at the left of the top block.
        for (int i = 1; i < 4; i++) {
            TextView tvNumber = createPeriodLabel(i);
            periodLabelsLayout.addView(tvNumber);
        }

        LinearLayout groupOneLayout = new LinearLayout(getActivity());
        groupOneLayout.setLayoutParams(lpWrapContent);
        groupOneLayout.setOrientation(LinearLayout.VERTICAL);
        topPeriodsLayout.addView(groupOneLayout);

        for (int i = 1; i < 4; i++) {
            // Each cell takes the next displayOrder value as both its element and its tag.
            currentElement = displayOrder[currentPosition];
            RegularElementView v = new RegularElementView(getActivity(),
                    cellSize, elements.get(currentElement - 1), mode);
            v.setTag(currentElement);
            v.setOnClickListener(this);
            groupOneLayout.addView(v);
            currentPosition++;
        }

        LinearLayout groupTwoLayout = new LinearLayout(getActivity());
        groupTwoLayout.setLayoutParams(lpWrapContent);
        groupTwoLayout.setOrientation(LinearLayout.VERTICAL);
        topPeriodsLayout.addView(groupTwoLayout);

        for (int i = 1; i < 3; i++) {
            currentElement = displayOrder[currentPosition];
            RegularElementView v = new RegularElementView(getActivity(),
                    cellSize, elements.get(currentElement - 1), mode);
            v.setTag(currentElement);
            v.setOnClickListener(this);
            groupTwoLayout.addView(v);
            currentPosition++;
        }

        // A zero-width, weight-1 spacer takes the width left between the second column and the
        // next ones, with twice margin on each side.
        LinearLayout firstSpacer = new LinearLayout(getActivity());

        LinearLayout.LayoutParams firstSpacerParams = new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT);
        firstSpacerParams.setMargins(margin * 2, margin * 2, margin * 2,
                margin * 2);
        firstSpacerParams.weight = 1;
        firstSpacer.setLayoutParams(firstSpacerParams);
        firstSpacer.setOrientation(LinearLayout.HORIZONTAL);

        topPeriodsLayout.addView(firstSpacer);

        // Loop for five groups created from Group 3 to Group 7
        for (int j = 1; j < 6; j++) {
            LinearLayout l = new LinearLayout(getActivity());
            l.setLayoutParams(lpWrapContent);
            l.setOrientation(LinearLayout.VERTICAL);
            topPeriodsLayout.addView(l);

            for (int i = 1; i < 3; i++) {
                currentElement = displayOrder[currentPosition];
                RegularElementView v = new RegularElementView(getActivity(),
                        cellSize, elements.get(currentElement - 1), mode);
                v.setTag(currentElement);
                v.setOnClickListener(this);
                l.addView(v);
                currentPosition++;
            }
        }

        LinearLayout groupEightLayout = new LinearLayout(getActivity());
        groupEightLayout.setLayoutParams(lpWrapContent);
        groupEightLayout.setOrientation(LinearLayout.VERTICAL);
        topPeriodsLayout.addView(groupEightLayout);

        for (int i = 1; i < 4; i++) {
            currentElement = displayOrder[currentPosition];
            RegularElementView v = new RegularElementView(getActivity(),
                    cellSize, elements.get(currentElement - 1), mode);
            v.setTag(currentElement);
            v.setOnClickListener(this);
            groupEightLayout.addView(v);
            currentPosition++;
        }

        // currentElement holds 18 here, the last value read from displayOrder, so the lower rows
        // start at 19.
        currentElement++;

        // Becomes true once the row loop wraps back to 57; from then on 57 and 89 are placed as
        // real cells instead of placeholders.
        boolean inLowerRows = false;

        // Start second part - rows 4 - 10
        for (int i = 4; i <= 10; i++) {

            // Pass 8 adds no row, only a gap half a cell tall between period 7 and the lanthanoid
            // row; passes 9 and 10 build the two f-block rows.
            if (i == 8) {

                LinearLayout.LayoutParams mgnLp = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, cellSize / 2);
                View mgn = new View(getActivity());
                mgn.setLayoutParams(mgnLp);
                tableTopLayout.addView(mgn);
            } else {

                LinearLayout l = new LinearLayout(getActivity());
                l.setLayoutParams(lpWrapContent);
                l.setOrientation(LinearLayout.HORIZONTAL);
                tableTopLayout.addView(l);

                // Lanthanoid and actinoid rows start further right
                int currentGroup = 0;

                // In rows 9 and 10, position j = 3 holds a spacer instead of a period label, and
                // cells fill j = 4 to 18, fifteen per row.
                if (i == 9 || i == 10)
                    currentGroup = 3;

                // Trace: row 4 places 19 to 36 and row 5 places 37 to 54. Row 6 places 55, 56, a
                // placeholder for 57, then 72 to 86. Row 7 places 87, 88, a placeholder for 89,
                // then 104 to 118.
                for (int j = currentGroup; j < 19; j++) {
                    // Add elements into the row
                    if (j > currentGroup) {

                        if (!inLowerRows) {
                            // The placeholder is built with an extra true argument and gets no tag
                            // or click listener here; the jump to 72 leaves 57 to 71 for row 9.
                            if (currentElement == 57) {
                                l.addView(new RegularElementView(getActivity(),
                                        cellSize, elements.get(56), true, mode));
                                currentElement = 72;
                                continue;
                            }

                            else if (currentElement == 89) {
                                // The same happens for 89: the jump to 104 leaves 89 to 103 for
                                // row 10.
                                l.addView(new RegularElementView(getActivity(),
                                        cellSize, elements.get(88), true, mode));
                                currentElement = 104;
                                continue;
                            }

                        }

                        // After row 7 the counter is 119, so the first cell of row 9 wraps it to
                        // 57.
                        if (currentElement > elementCount) {
                            currentElement = 57;
                            inLowerRows = true;
                        }

                        // After row 9 places 57 to 71 the counter reads 72 and jumps to 89 for the
                        // actinoid row. The inLowerRows guard keeps this from firing in row 6,
                        // where 72 follows the placeholder.
                        if (inLowerRows && currentElement == 72)
                            currentElement = 89;

                        final int cellNumber = currentElement;
                        currentElement++;

                        Element el = elements.get(cellNumber - 1);

                        // load the main element for the position on table
                        RegularElementView v = new RegularElementView(
                                getActivity(), cellSize, el, mode);
                        // The tag is the boxed atomic number; restoreSelection's findViewWithTag
                        // matches it by equals against the stored int.
                        v.setTag(cellNumber);
                        v.setOnClickListener(this);
                        l
                                .addView(v);
                    } else {
                        // Position j equal to currentGroup is the row's leading slot: a period
                        // label in rows 4 to 7 and a spacer in rows 9 and 10.
                        if (currentGroup == 0) {
                            // Create the view for the period number on left
                            // side of
                            // the table chart
                            TextView tvNumber = createPeriodLabel(i);
                            l.addView(tvNumber);
                        } else {
                            // Zero width with weight 1 and one cell tall, filling the leading slot
                            // of an f-block row.
                            View mgn = new View(getActivity());
                            LinearLayout.LayoutParams mgnLp = new LinearLayout.LayoutParams(
                                    0, cellSize);
                            mgnLp.setMargins(margin / 2, margin / 2,
                                    margin / 2, margin / 2);
                            mgnLp.weight = 1;
                            mgn.setLayoutParams(mgnLp);
                            l.addView(mgn);
                        }
                    }
                }
            }

        }

        // The finished tree is attached only here, so the tagged cells exist by the time onResume
        // calls restoreSelection.
        tableLayout.addView(tableTopLayout);

    }

    /**
     * Builds elementCount elements in atomic-number order, each with its category; the classic table
     * uses the same rule.
     */
    static ArrayList<Element> createElements(int elementCount) {
        // Lists are checked before ranges. Each number from 1 to 118 falls in exactly one list or
        // range, so each element gets its own category. A number above 118 matches none and keeps
        // the previous iteration's type.
        ArrayList<Integer> nonMetalOtherElements = new ArrayList<Integer>(Arrays.asList(1, 6, 7, 8, 15, 16, 34));
        ArrayList<Integer> alkaliMetalElements = new ArrayList<Integer>(Arrays.asList(3, 11, 19, 37, 55, 87));
        ArrayList<Integer> alkalineEarthElements = new ArrayList<Integer>(Arrays.asList(4, 12, 20, 38, 56, 88));
        ArrayList<Integer> metalloidElements = new ArrayList<Integer>(Arrays.asList(5, 14, 32, 33, 51, 52, 84));
        ArrayList<Integer> nobleElements = new ArrayList<Integer>(Arrays.asList(2, 10, 18, 36, 54, 86, 118));
        ArrayList<Integer> halogenElements = new ArrayList<Integer>(Arrays.asList(9, 17, 35, 53, 85, 117));
        ArrayList<Integer> postTransitionElements = new ArrayList<Integer>(Arrays.asList(13, 31, 49, 50, 81, 82, 83, 113, 114, 115, 116));

        ArrayList<Element> elements = new ArrayList<Element>(elementCount);

        int type = 0;
        for (int i = 0; i < elementCount; i++) {

            int atomicNumber = i + 1;

            if (nonMetalOtherElements.contains(atomicNumber))
                type = 0; // Other Nonmetals
            else if (alkaliMetalElements.contains(atomicNumber))
                type = 9; // Alkali Metals
            else if (alkalineEarthElements.contains(atomicNumber))
                type = 8; // Alkaline Earth Metals
            else if (metalloidElements.contains(atomicNumber))
                type = 3; // Metalloids
            else if (nobleElements.contains(atomicNumber))
                type = 1; // Noble Gases
            else if (halogenElements.contains(atomicNumber))
                type = 2; // Halogens
            else if (postTransitionElements.contains(atomicNumber))
                type = 4; // Post-transition Metals
            else if ((atomicNumber >= 21 && atomicNumber <= 30)
                    || (atomicNumber >= 39 && atomicNumber <= 48)
                    || (atomicNumber >= 72 && atomicNumber <= 80)
                    || (atomicNumber >= 104 && atomicNumber <= 112))
                type = 5; // Transition Metals
            else if (atomicNumber >= 57 && atomicNumber <= 71)
                type = 6; // Lanthanoids
            else if (atomicNumber >= 89 && atomicNumber <= 103)
                type = 7; // Actinoids

            // The constructor receives the zero-based index i, not atomicNumber.
            elements.add(new Element(i, type));
        }
        return elements;
    }

    /**
     * Returns one horizontal row: a headerSize square blank over the label column, then numbers 1
     * to 18, each cellSize wide so it lines up with a cell column.
     */
    private LinearLayout createGroupHeaderRow() {

        LinearLayout.LayoutParams lpForHeaderRow = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LinearLayout headerRow = new LinearLayout(getActivity());
        headerRow.setLayoutParams(lpForHeaderRow);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams rightSizeLP = new LinearLayout.LayoutParams(
                cellSize, headerSize);
        LinearLayout.LayoutParams leftSizeLP = new LinearLayout.LayoutParams(
                headerSize, headerSize);
        rightSizeLP.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        leftSizeLP.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);

        for (int k = 0; k < 19; k++) {

            if (k > 0) {
                TextView groupNumber = new TextView(getActivity());
                groupNumber.setText(Integer.toString(k));
                // The tvGroup tag lets onClick find this header from an element's group string,
                // for example tvGroup14.
                groupNumber.setTag("tvGroup" + k);
                groupNumber.setGravity(Gravity.CENTER);
                groupNumber.setTypeface(regularTypeface);
                // Mode 1 uses the smaller nano text size to match the halved cells.
                groupNumber.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimensionPixelSize(
                                mode != 1 ? R.dimen.text_size_group_period_header
                                        : R.dimen.text_size_group_period_header_nano));
                groupNumber.setTextColor(Color.BLACK);
                groupNumber.setLayoutParams(rightSizeLP);
                headerRow.addView(groupNumber);
            } else {

                // Empty view above the period number column
                View blank = new View(getActivity());
                blank.setLayoutParams(leftSizeLP);
                headerRow.addView(blank);

            }
        }

        return headerRow;
    }

    /**
     * Builds a label headerSize wide and cellSize tall with a cell's margins so it lines up with
     * its row; it is called for periods 1 to 7 and tagged for onClick.
     */
    private TextView createPeriodLabel(int i) {
        LinearLayout.LayoutParams rightSizeLP = new LinearLayout.LayoutParams(
                headerSize, cellSize);
        rightSizeLP.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // Create the view for the period number on left side of
        // the table chart
        TextView tvNumber = new TextView(getActivity());
        tvNumber.setText(Integer.toString(i));
        tvNumber.setTag("tvPeriod" + i);
        tvNumber.setGravity(Gravity.CENTER);
        tvNumber.setTypeface(regularTypeface);
        tvNumber.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(
                        mode != 1 ? R.dimen.text_size_group_period_header
                                : R.dimen.text_size_group_period_header_nano));
        tvNumber.setTextColor(Color.BLACK);
        tvNumber.setLayoutParams(rightSizeLP);
        return tvNumber;
    }

    /**
     * Starts ElementDetail with the same number and type extras the search list sends; the view
     * must be a RegularElementView or the cast throws.
     */
    void openElementDetail(View v) {
        RegularElementView relView = (RegularElementView) v;

        Intent intent = new Intent(getActivity(), ElementDetail.class);
        intent.putExtra("number", relView.getElement().atomicNumber);
        intent.putExtra("type", relView.getElement().category);

        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        RegularElementView v = (RegularElementView) view;

        // A tap on the already selected cell opens its detail screen and changes nothing else;
        // restoreSelection relies on this by clicking only a different cell.
        if (selectedElement != null) {
            if (v.getElement().atomicNumber == selectedElement.getElement().atomicNumber) {
                openElementDetail(v);
                return;
            } else {
                // The old cell loses its highlight and long-press shortcut, and its legend row
                // loses its border; resource 0 removes a background.
                selectedElement.setActivated(false);
                selectedElement.setOnLongClickListener(null);
                getActivity().findViewById(
                        getGroupViewId(selectedElement.getElement().category))
                        .setBackgroundResource(0);
            }
        }

        v.setActivated(true);
        View groupView = getActivity().findViewById(
                getGroupViewId(v.getElement().category));
        groupView.setBackgroundResource(R.drawable.border_type_selected);

        // Posted so the legend scroll runs after this click handling returns.
        new Handler().post(new ScrollLegendTask(this, groupView));

        // Only the selected cell carries a long-press listener, which opens its detail screen.
        v.setOnLongClickListener(new ElementLongClickListener2(this));

        // Resource names follow element_<number>_<field>, for example element_26_group.
        // getIdentifier returns 0 for a missing name, and getString then throws.
        String prefixId = "element_" + v.getElement().atomicNumber + "_";

        String group = getString(getResources().getIdentifier(prefixId + "group", "string", getActivity().getPackageName()));
        String period = getString(getResources().getIdentifier(prefixId + "period", "string", getActivity().getPackageName()));

        if (selectedGroupView != null) {
            selectedGroupView.setBackgroundResource(0);
            selectedGroupView.setTypeface(regularTypeface);
        }

        if (selectedPeriodView != null) {
            selectedPeriodView.setBackgroundResource(0);
            selectedPeriodView.setTypeface(regularTypeface);
        }

        // An element whose group string equals groupna highlights only its period. Otherwise the
        // group string must match a header tag such as tvGroup3, or the lookup returns null.
        if (!group.equals(this.getString(R.string.groupna))) {
            TextView tvGroupView = (TextView) tableLayout.findViewWithTag("tvGroup" + group);
            tvGroupView.setBackgroundResource(R.drawable.border_period_and_group);
            tvGroupView.setTypeface(boldTypeface);
            selectedGroupView = tvGroupView;
        }

        // The period string must be 1 to 7 to match a tvPeriod label tag.
        TextView tvPeriodView = (TextView) tableLayout.findViewWithTag("tvPeriod" + period);
        tvPeriodView.setBackgroundResource(R.drawable.border_period_and_group);
        tvPeriodView.setTypeface(boldTypeface);
        selectedPeriodView = tvPeriodView;

        // The large panel takes the element's border drawable, and the text fields below are each
        // set from a string resource id.
        bigElementLayout.setBackgroundResource(v.getElement().getBorderRes(false));

        String cellGroup = getString(getResources().getIdentifier(prefixId + "group", "string", getActivity().getPackageName()));
        String cellPeriod = getString(getResources().getIdentifier(prefixId + "period", "string", getActivity().getPackageName()));
        String cellBlock = getString(getResources().getIdentifier(prefixId + "block", "string", getActivity().getPackageName()));

        ((TextView) bigElementLayout.findViewById(R.id.tvGroupPeriodBlock)).setText(cellGroup + ", " + cellPeriod + ", " + cellBlock);

        ((TextView) bigElementLayout.findViewById(R.id.tvBigAtomicNumber)).setText(getResources().getIdentifier(prefixId + "atomic_number",
                "string", getActivity().getPackageName()));

        ((TextView) bigElementLayout.findViewById(R.id.tvBigSymbol)).setText(getResources().getIdentifier(prefixId + "symbol", "string",
                getActivity().getPackageName()));

        ((TextView) bigElementLayout.findViewById(R.id.tvBigElementName)).setText(getResources().getIdentifier(prefixId + "name", "string",
                getActivity().getPackageName()));

        ((TextView) bigElementLayout.findViewById(R.id.tvBigElementAtomicWeight))
                .setText(getResources().getIdentifier(prefixId + "atomic_weight", "string", getActivity().getPackageName()));

        String elecsPerShell = getString(getResources().getIdentifier(prefixId + "eletrons_per_shell", "string", getActivity().getPackageName()));
        // Spaces in the shell counts become hyphens, so "2 8 1" is shown as 2-8-1.
        elecsPerShell = elecsPerShell.replace(" ", "-");

        ((TextView) bigElementLayout.findViewById(R.id.tvBigElementElectronsPerShell)).setText(elecsPerShell);

        // Set only after the panel is filled, because the comparison and reset steps above need
        // the previous value.
        selectedElement = v;

        SharedPreferences.Editor editor = ((PeriodicTable) getActivity()).prefs
                .edit();
        // The layout tag is the atomic number, so this stores, for example, 26 for that cell.
        editor.putInt("CURRENT_ELEMENT", (Integer) selectedElement.getTag());
        editor.commit();
    }

    /**
     * Reselects the cell tagged with the stored CURRENT_ELEMENT, 1 by default, which must be 1 to
     * 118 for a view to be found. Skipping an already selected cell matters, because performClick
     * on it would open the detail screen. performClick runs onClick at once, while the scroll is
     * posted to run later.
     */
    private void restoreSelection() {
        RegularElementView v = (RegularElementView) tableLayout.findViewWithTag(preferences.getInt("CURRENT_ELEMENT", 1));
        if (selectedElement == null || v.getElement().atomicNumber != selectedElement.getElement().atomicNumber) {
            v.performClick();
            new Handler().post(new ScrollToElementTask(this, v));
        }
    }

    /**
     * Sums getLeft up the parent chain until the parent is tableLayout, giving the x offset inside
     * the table. Example: a cell at 120 in a row at 0 inside tableTopLayout at 40 gives 160. The
     * view must sit inside tableLayout, since the recursion stops only there.
     */
    int getAbsoluteLeft(View myView) {
        if (myView.getParent() == tableLayout) {
            return myView.getLeft();
        } else {
            int myLeft = myView.getLeft();
            int parentAbsLeft = getAbsoluteLeft((View) myView.getParent());
            return myLeft + parentAbsLeft;
        }
    }

    /**
     * The same walk with getTop, giving the y offset inside tableLayout.
     */
    int getAbsoluteTop(View myView) {
        if (myView.getParent() == tableLayout) {
            return myView.getTop();
        } else {
            int myTop = myView.getTop();
            int parentAbsTop = getAbsoluteTop((View) myView.getParent());
            return myTop + parentAbsTop;
        }
    }

    /**
     * The same walk up to legendLayout for a legend row's y offset; a null view, or a chain whose
     * parent is null, adds 0.
     */
    int getLegendTop(View myView) {
        if (myView == null)
            return 0;

        if (myView.getParent() == legendLayout) {
            return myView.getTop();
        } else {
            int myTop = myView.getTop();
            int parentAbsTop = getLegendTop(myView.getParent() == null ? null : (View) myView.getParent());
            return myTop + parentAbsTop;
        }
    }

    /**
     * Pixel sizes set in onActivityCreated; they stay at -1 until then.
     */
    private int margin = -1;
    private int cellSize = -1;
    private int headerSize = -1;

    @Override
    public void onResume() {
        super.onResume();
        // The extra-bundle reminder shows only in mode 2 and only while IS_EXTRA_BUNDLE is false;
        // every other case hides it.
        if (mode == 2) {
            if (this.preferences.getBoolean("IS_EXTRA_BUNDLE", false)) {
                extraBundleLayout.setVisibility(View.GONE);
            } else {
                extraBundleLayout.setVisibility(View.VISIBLE);
            }
        }
        else {
            extraBundleLayout.setVisibility(View.GONE);
        }

        // Runs on every resume, so a CURRENT_ELEMENT value written while the fragment was paused
        // moves the selection when it returns.
        restoreSelection();
    }

}
