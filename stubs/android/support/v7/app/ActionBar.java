/*
 * Stand-in for appcompat-v7's ActionBar, which no registry here serves: the members the app calls,
 * each handed on to the platform's android.app.ActionBar.
 */
package android.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SpinnerAdapter;

/**
 * This stub is concrete and built only around a platform bar, unlike appcompat, whose ActionBar is
 * abstract and is obtained from the library's own subclasses.
 */
public class ActionBar
{
	public static final int NAVIGATION_MODE_LIST = android.app.ActionBar.NAVIGATION_MODE_LIST;

	public interface OnNavigationListener
	{
		boolean onNavigationItemSelected(int itemPosition, long itemId);
	}

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar)
	{
		this.bar = bar;
	}

	public void setDisplayHomeAsUpEnabled(boolean enabled)
	{
		bar.setDisplayHomeAsUpEnabled(enabled);
	}

	public void setDisplayShowTitleEnabled(boolean enabled)
	{
		bar.setDisplayShowTitleEnabled(enabled);
	}

	public void setDisplayShowCustomEnabled(boolean enabled)
	{
		bar.setDisplayShowCustomEnabled(enabled);
	}

	public void setCustomView(int resId)
	{
		bar.setCustomView(resId);
	}

	public View getCustomView()
	{
		return bar.getCustomView();
	}

	public void setBackgroundDrawable(Drawable drawable)
	{
		bar.setBackgroundDrawable(drawable);
	}

	public void setNavigationMode(int mode)
	{
		bar.setNavigationMode(mode);
	}

	public Context getThemedContext()
	{
		return bar.getThemedContext();
	}

	public void setListNavigationCallbacks(SpinnerAdapter adapter, final OnNavigationListener listener)
	{
		bar.setListNavigationCallbacks(adapter, listener::onNavigationItemSelected);
	}

	public int getSelectedNavigationIndex()
	{
		return bar.getSelectedNavigationIndex();
	}

	public void setSelectedNavigationItem(int position)
	{
		bar.setSelectedNavigationItem(position);
	}
}
