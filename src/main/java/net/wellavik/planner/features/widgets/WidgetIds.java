package net.wellavik.planner.features.widgets;

/** Resource IDs used by the widgets feature. */
public final class WidgetIds {

    /**
     * Constant variable: Java inlines it into callers, so changing it means recompiling them.
     */
    public static final int bannerId = 2131166200;

    public static final int badgeId = 2131166201;
}
