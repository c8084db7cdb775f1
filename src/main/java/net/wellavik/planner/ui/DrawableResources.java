/*
 * Exposes the UI module's drawable resource ids as static int fields copied from its generated R
 * class. The check icons keep their resource names, while toastIcon, avatarPlaceholder and the
 * password icons are camelCase forms of snake_case names.
 */
package net.wellavik.planner.ui;

/**
 * Drawables of the planner UI module, read by its views, bindings and dialogs.
 */
public final class DrawableResources {
    public static final int toastIcon = R.drawable.toast_icon;
    public static final int ic_check_card_checked = R.drawable.ic_check_card_checked;
    public static final int ic_check_checked = R.drawable.ic_check_checked;
    public static final int ic_check_square_checked = R.drawable.ic_check_square_checked;
    public static final int ic_check_square_unchecked = R.drawable.ic_check_square_unchecked;
    public static final int ic_check_unchecked = R.drawable.ic_check_unchecked;
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int icPasswordHidden = R.drawable.ic_password_hidden;
    public static final int icPasswordVisible = R.drawable.ic_password_visible;
}
