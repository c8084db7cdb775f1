/*
 * Re-exports gallery string ids from the ui module: locale language and country, and the video
 * error message with its positive button text.
 */
package net.wellavik.planner.features.gallery;

import net.wellavik.planner.ui.R;

/**
 * Strings of the full-screen gallery.
 */
public final class GalleryStrings {
    public static final int localeLanguage = R.string.locale_language;
    public static final int localeCountry = R.string.locale_country;
    public static final int MESSAGE = R.string.gallery_video_error;
    public static final int POSITIVE = R.string.gallery_video_error_ok;
}
