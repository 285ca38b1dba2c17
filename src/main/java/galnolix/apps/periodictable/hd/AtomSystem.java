/*
 * Draws an atom as stacked child views. setAtomInfo supplies a space-separated string of orbit
 * labels, and onSizeChanged derives the center, electron radius and orbit spacing from the padded
 * size. The first onLayout then builds one AtomView per orbit plus an inner one, and stretches
 * each over the whole view. setAtomInfo must run before the first layout, because onLayout splits
 * orbitNames there.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class AtomSystem extends ViewGroup
{

	volatile View[] atoms;
	int nucleusColor;
	String label;
	private String[] orbitLabels;
	private String orbitNames;

	// sizes derived from the view dimensions
	float				electronRadius;
	float				orbitSpacing;
	float[]				center	= new float[2];

	private final Context	context;

	// to prevent initialize multiple times
	private boolean	initialized	= false;

	public AtomSystem(final Context context)
	{
		super(context);
		this.context = context;
	}

	public AtomSystem(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	public static float dpToPx(Context context, int dp)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public void loadAtoms()
	{
		new LoadAtomsTask(this).execute();
	}

	public void setAtomInfo(String orbitNames, String label, int nucleusColor)
	{
		this.orbitNames = orbitNames;
		this.label = label;
		this.nucleusColor = nucleusColor;
	}

	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
	{
		if (!initialized)
		{
			initialized = true;
			// Splitting on single spaces means "1s 2s" gives two labels and therefore three views.
			orbitLabels = orbitNames.split(" ");
			atoms = new View[orbitLabels.length + 1];
			// Within a layout pass, the framework calls onSizeChanged before onLayout, so
			// orbitSpacing is already set here. With a spacing of 15 and two labels, the radii run
			// 30, 45 and 60.
			atoms[0] = new AtomView(this, context, 2 * orbitSpacing, null);
			for (int i = 1; i < atoms.length; i++)
			{
				atoms[i] = new AtomView(this, context, 2 * orbitSpacing + i * orbitSpacing, orbitLabels[i - 1]);
			}
			for (int i = 0; i < atoms.length; i++)
			{
				addView(atoms[i]);
			}
			// arrange all of the children
			for (int i = 0; i < getChildCount(); i++)
			{
				View child = getChildAt(i);
				// Every child gets the full bounds, so the views overlap and share one center.
				child.layout(0, 0, getWidth(), getHeight());
			}
		}
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// get the available inner space
		float innerW = w - (getPaddingLeft() + getPaddingRight());
		float innerH = h - (getPaddingTop() + getPaddingBottom());

		// compute the center
		center[0] = innerW / 2;
		center[1] = innerH / 2;

		// compute the radius of the drawing area
		float size = Math.min(innerW, innerH);
		float radius = 0.5f * size;
		electronRadius = radius * 0.03f;
		orbitSpacing = radius * 0.1f;
	}

}
