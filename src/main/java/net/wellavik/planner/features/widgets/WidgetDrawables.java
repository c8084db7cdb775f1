package net.wellavik.planner.features.widgets;

/** Resource IDs used by the widgets feature. */
public final class WidgetDrawables {

    /**
     * Constant variable: Java inlines it into callers, so changing it means recompiling them.
     */
    public static final int placeholderDrawable = 2131230841;
}
