/*
 * Stand-in for appcompat-v7's action bar implementation, under the short name that
 * android.support.v7.internal.a.h holds: only the tab selection that h calls.
 */
package android.support.v7.internal.a;

public abstract class c
{
	public abstract void a(android.support.v7.app.c tab);
}
