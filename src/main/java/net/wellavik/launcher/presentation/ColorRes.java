/*
 * Names colour resource ids for the presentation code; each is an id to resolve through a Context
 * or Resources, not an ARGB value. filter_text is the only one whose name differs from its
 * resource, filter_item_text.
 */
package net.wellavik.launcher.presentation;

/**
 * Colours of the launcher's presentation layer, read by its image bindings.
 */
public final class ColorRes {
    public static final int imagePlaceholder = R.color.imagePlaceholder;
    public static final int highlight = R.color.highlight;
    public static final int copiedColor = R.color.copiedColor;
    public static final int copyColor = R.color.copyColor;
    public static final int snackbarText = R.color.snackbarText;
    public static final int snackbarBackground = R.color.snackbarBackground;
    public static final int emptyNameText = R.color.emptyNameText;
    public static final int primaryText = R.color.primaryText;
    public static final int accentText = R.color.accentText;
    public static final int filter_text = R.color.filter_item_text;
    /**
     * Points at the same colour as imagePlaceholder, so the two always match.
     */
    public static final int imageBackground = R.color.imagePlaceholder;
}
