/*
 * Names four drawable resource ids as int constants fixed at compile time.
 */
package net.wellavik.planner.multi.checklist;

public final class DrawableIds {

    public static final int iconAdd = 2131230975;

    public static final int iconCheck = 2131230981;

    public static final int iconDelete = 2131231185;

    public static final int iconEdit = 2131231252;
}
