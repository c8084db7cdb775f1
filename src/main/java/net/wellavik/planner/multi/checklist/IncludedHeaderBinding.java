package net.wellavik.planner.multi.checklist;

/**
 * Theme of the checklist dialogs that show the included header (StyleIds.headerStyle).
 */
public final class IncludedHeaderBinding {

    public static final int headerStyle = StyleIds.headerStyle;
}
