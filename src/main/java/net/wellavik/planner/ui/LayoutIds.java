package net.wellavik.planner.ui;

/**
 * Layouts of the planner UI module, read by its views, bindings and dialogs.
 */
public final class LayoutIds {
    public static final int checkItem = R.layout.check_item;
    public static final int dotsLoading = R.layout.dots_loading;
    public static final int gifRelative = R.layout.gif_relative;
    public static final int itemExpandableHeader = R.layout.item_expandable_header;
    public static final int relativeButton = R.layout.relative_button;
    public static final int searchScreen = R.layout.search_screen;
}
