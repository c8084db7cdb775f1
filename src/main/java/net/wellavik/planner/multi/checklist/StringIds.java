/*
 * Names three string resource ids as compile-time int constants for code to read.
 */
package net.wellavik.planner.multi.checklist;

public final class StringIds {

    public static final int errorText = 2131623947;

    public static final int subtitleText = 2131623948;

    public static final int titleText = 2131623951;
}
