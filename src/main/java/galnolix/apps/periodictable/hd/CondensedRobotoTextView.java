/*
 * A TextView that applies a condensed Roboto face loaded from the app's assets; every constructor
 * calls the same method, so views built in code and views inflated from XML look alike.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CondensedRobotoTextView extends TextView
{
	public static Typeface	condensedTypeface	= null;

	public CondensedRobotoTextView(final Context context)
	{
		super(context);
		applyCondensedTypeface();
	}

	public CondensedRobotoTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		applyCondensedTypeface();
	}

	public CondensedRobotoTextView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		applyCondensedTypeface();
	}

	public void applyCondensedTypeface()
	{
		// The face is read from assets once and cached in the static field, so later instances
		// share it instead of reloading the file.
		if (condensedTypeface == null)
			condensedTypeface = Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Regular.ttf");
		setTypeface(condensedTypeface);
	}
}
