/*
 * Stand-in for appcompat-v7's action bar tab, under the short name that
 * android.support.v7.internal.a.h extends: only the members h overrides.
 */
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class c
{
	public abstract int a();

	public abstract Drawable b();

	public abstract CharSequence c();

	public abstract View d();

	public abstract void e();

	public abstract CharSequence f();
}
