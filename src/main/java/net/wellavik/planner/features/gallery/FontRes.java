/*
 * Gives the gallery's description font the regular resource and its title font the semibold one.
 */
package net.wellavik.planner.features.gallery;

import net.wellavik.planner.ui.R;

/**
 * Fonts of the full-screen gallery.
 */
public final class FontRes {
    public static final int descriptionFont = R.font.proximanovaregular;
    public static final int titleFont = R.font.proximanovasemibold;
}
