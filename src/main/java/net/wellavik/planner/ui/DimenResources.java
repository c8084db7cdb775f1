package net.wellavik.planner.ui;

/**
 * Dimensions of the planner UI module, read by its views, bindings and dialogs.
 */
public final class DimenResources {
    public static final int card_content_padding = R.dimen.card_content_padding;
    public static final int card_corner_radius = R.dimen.card_corner_radius;
    public static final int card_elevation = R.dimen.card_elevation;
}
