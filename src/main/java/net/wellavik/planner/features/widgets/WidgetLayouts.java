package net.wellavik.planner.features.widgets;

/** Layout IDs for widget UIs. */
public final class WidgetLayouts {

    /**
     * Constant variables: Java inlines them into callers, so changing them means recompiling them.
     */
    public static final int cardLayout = 2131559112;

    public static final int itemLayout = 2131559113;
}
