/*
 * Exposes the UI module's colour resource ids as static int fields, each copied from the R.color
 * entry of the same name, for its views, bindings and dialogs. The class has no methods and no
 * other state.
 */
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
    public static final int separatorNormal = R.color.separatorNormal;
    /**
     * separatorNormal, separatorError and separatorFocused give a separator its colour in each of
     * three states.
     */
    public static final int separatorError = R.color.separatorError;
    public static final int inputHint = R.color.inputHint;
    public static final int separatorFocused = R.color.separatorFocused;
    public static final int defaultTextColor = R.color.defaultTextColor;
    /**
     * The snackbar colours keep their snake_case resource names as field names.
     */
    public static final int snackbar_background = R.color.snackbar_background;
    public static final int snackbar_text = R.color.snackbar_text;
    /**
     * Bubble colours come in sender and neutral sets, each with one colour for the body and one
     * for the footer.
     */
    public static final int senderBubble = R.color.senderBubble;
    public static final int neutralBubble = R.color.neutralBubble;
    public static final int senderFooterBubble = R.color.senderFooterBubble;
    public static final int neutralFooterBubble = R.color.neutralFooterBubble;
    public static final int neutralIcon = R.color.neutralIcon;
    public static final int textColor = R.color.textColor;
    public static final int footer_active = R.color.footer_active;
    public static final int footer_inactive = R.color.footer_inactive;
    public static final int unreadText = R.color.unreadText;
    public static final int readText = R.color.readText;
    public static final int unreadBadge = R.color.unreadBadge;
    public static final int neutralBackground = R.color.neutralBackground;
    public static final int error = R.color.error;
    public static final int gray = R.color.gray;
    public static final int text = R.color.text;
}
