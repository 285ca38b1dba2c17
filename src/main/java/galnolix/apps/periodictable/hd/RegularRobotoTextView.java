/*
 * A TextView that sets the platform's default regular typeface from each of its three
 * constructors, so views made in code or inflated from XML start with the same face.
 */
package galnolix.apps.periodictable.hd;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RegularRobotoTextView extends TextView
{
	public static Typeface	regularTypeface	= null;

	public RegularRobotoTextView(final Context context)
	{
		super(context);
		applyRegularTypeface();
	}

	public RegularRobotoTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		applyRegularTypeface();
	}

	public RegularRobotoTextView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		applyRegularTypeface();
	}

	public void applyRegularTypeface()
	{
		setTypeface(Typeface.DEFAULT);
	}
}
