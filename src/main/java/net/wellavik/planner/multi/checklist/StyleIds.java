/*
 * Names one style resource id as a compile-time int constant.
 */
package net.wellavik.planner.multi.checklist;

public final class StyleIds {

    public static final int headerStyle = 2131951948;
}
