package net.wellavik.planner.ui;

/**
 * Colours of the planner UI module, read by its views, bindings and dialogs.
 */
public final class ColorResources {
    public static final int toastBackground = R.color.toastBackground;
    public static final int toastText = R.color.toastText;
    public static final int disabledColor = R.color.disabledColor;
    public static final int enabledColor = R.color.enabledColor;
    public static final int hintText = R.color.hintText;
    public static final int primaryText = R.color.primaryText;
}
