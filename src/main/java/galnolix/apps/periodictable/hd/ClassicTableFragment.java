/*
 * Builds the classic table in code as one vertical LinearLayout of nine horizontal rows. Each row
 * is filled column by column with either a blank square or a BoldElementView, and the whole grid
 * is wrapped in a TwoDScrollView. A single counter walks the atomic numbers as filled cells are
 * met, so the fill rules and the counter's jumps must stay in step or every later cell shows the
 * wrong element. Taps on tagged cells reach onClick, which moves the activated mark, stores the
 * choice and opens ElementDetail.
 */
package galnolix.apps.periodictable.hd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Table mode 0: the 118 elements as BoldElementView cells in 18 columns, periods 1 to 7 with a tip
 * cell where 57 and 89 stand, then the lanthanoid and actinoid rows; a tap opens the detail.
 */
public class ClassicTableFragment extends Fragment implements View.OnClickListener {

    /**
     * The cell last tapped in this view tree; null until the first tap, and the only cell onClick
     * has to deactivate.
     */
    private BoldElementView selectedElement = null;

    public static ClassicTableFragment newInstance() {
        return new ClassicTableFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int cellSize = getResources().getDimensionPixelSize(R.dimen.cell_size);
        // Elements are read by atomicNumber - 1, so the list must hold element n at index n - 1.
        ArrayList<Element> elements = PeriodicTableFragment.createElements(118);

        LinearLayout table = new LinearLayout(getActivity());
        table.setOrientation(LinearLayout.VERTICAL);

        // The counter rises only on filled cells, which is why the jumps below are needed.
        int atomicNumber = 1;
        for (int period = 1; period <= 9; period++) {
            LinearLayout row = new LinearLayout(getActivity());
            table.addView(row);
            // Rows 8 and 9 hold 57 to 71 and 89 to 103 under groups 4 to 18.
            if (period > 7)
                atomicNumber = (period == 8) ? 57 : 89;
            for (int column = 1; column <= 18; column++) {
                boolean filled;
                // Worked counts: period 1 fills columns 1 and 18 (elements 1 and 2), periods 2 and
                // 3 fill columns 1, 2 and 13 to 18 (eight each), periods 4 to 7 fill all 18, and
                // rows 8 and 9 fill columns 4 to 18, fifteen each.
                if (period == 1)
                    filled = column == 1 || column == 18;
                else if (period <= 3)
                    filled = column <= 2 || column >= 13;
                else
                    filled = period <= 7 || column >= 4;

                if (!filled) {
                    View blank = new View(getActivity());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellSize, cellSize);
                    params.setMargins(1, 1, 1, 1);
                    row.addView(blank, params);
                } else if (period <= 7 && (atomicNumber == 57 || atomicNumber == 89)) {
                    // In periods 6 and 7 the counter reaches 57 and 89 at column 3; that cell
                    // becomes an untagged tip with no listener, and the counter jumps to 72 and
                    // 104. The period <= 7 guard keeps rows 8 and 9, which restart at 57 and 89,
                    // from turning their first cell into a tip too.
                    row.addView(new BoldElementView(getActivity(), cellSize, elements.get(atomicNumber - 1), true));
                    atomicNumber += 15;
                } else {
                    BoldElementView cell = new BoldElementView(getActivity(), cellSize, elements.get(atomicNumber - 1));
                    // The Integer tag carries the atomic number, and the tests find cells by it.
                    cell.setTag(atomicNumber++);
                    cell.setOnClickListener(this);
                    row.addView(cell);
                }
            }
        }

        TwoDScrollView scrollView = new TwoDScrollView(getActivity());
        scrollView.addView(table);
        return scrollView;
    }

    @Override
    public void onClick(View view) {
        // Only tagged cells get this listener, so tip cells never arrive here.
        BoldElementView v = (BoldElementView) view;
        if (selectedElement != null)
            selectedElement.setActivated(false);
        v.setActivated(true);
        selectedElement = v;

        // The host must be PeriodicTable for its prefs field; commit writes synchronously, before
        // the detail starts.
        SharedPreferences.Editor editor = ((PeriodicTable) getActivity()).prefs.edit();
        editor.putInt("CURRENT_ELEMENT", v.getElement().atomicNumber);
        editor.commit();

        Intent intent = new Intent(getActivity(), ElementDetail.class);
        intent.putExtra("number", v.getElement().atomicNumber);
        intent.putExtra("type", v.getElement().category);
        startActivity(intent);
    }
}
