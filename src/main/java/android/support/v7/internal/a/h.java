/*
 * Holds a drawable, two char sequences, an int and a view in private fields and returns each
 * through overrides of the superclass getters; e() hands this object to whatever is stored in
 * field a, so a must be assigned before e() is called.
 */
package android.support.v7.internal.a;

import android.graphics.drawable.Drawable;
import android.view.View;

public class h extends android.support.v7.app.c
{

    c a;
    private android.support.v7.app.d b;
    private Drawable c;
    private CharSequence d;
    private CharSequence e;
    private int f;
    private View g;

    public h()
    {
    }

    @Override
    public int a()
    {
        return f;
    }

    @Override
    public Drawable b()
    {
        return c;
    }

    @Override
    public CharSequence c()
    {
        return d;
    }

    @Override
    public View d()
    {
        return g;
    }

    @Override
    public void e()
    {
        a.a(this);
    }

    @Override
    public CharSequence f()
    {
        return e;
    }

    public android.support.v7.app.d g()
    {
        return b;
    }
}
