/*
 * Stand-in for appcompat-v7's tab listener, under the short name that
 * android.support.v7.internal.a.h holds.
 */
package android.support.v7.app;

public interface d
{
}
