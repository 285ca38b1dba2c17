/*
 * A TextView that sets the platform's default bold typeface from each of its three constructors,
 * whether it is created in code or inflated from XML with attributes or a default style.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldRobotoTextView extends TextView
{
	public static Typeface	boldTypeface	= null;

	public BoldRobotoTextView(final Context context)
	{
		super(context);
		applyBoldTypeface();
	}

	public BoldRobotoTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		applyBoldTypeface();
	}

	public BoldRobotoTextView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		applyBoldTypeface();
	}

	public void applyBoldTypeface()
	{
		setTypeface(Typeface.DEFAULT_BOLD);
	}
}
