package net.wellavik.launcher.presentation;

/**
 * Icons of the user menu's group rows: the arrow of an expanded and of a collapsed group.
 */
public final class MenuStyleIds {
    public static final int iconExpanded = R.drawable.hsc_menu_expanded;
    public static final int iconCollapsed = R.drawable.hsc_menu_collapsed;
}
