package net.wellavik.launcher.presentation;

/**
 * Drawables of the launcher's cards and lists.
 */
public final class CardResources {
    public static final int divider = R.drawable.hsc_divider;
    public static final int startIcon = R.drawable.startIcon;
}
