/*
 * Exposes the image picker's string resource ids as constants: the source chooser's title,
 * message, and camera and gallery options, and the crop screen title. The private constructor
 * prevents instances.
 */
package net.wellavik.planner.android;

/**
 * String resources of the image picker.
 */
public final class StringRes {
    public static final int imageSourceTitle = R.string.image_source_title;
    public static final int imageSourceMessage = R.string.image_source_message;
    public static final int imageSourceCamera = R.string.image_source_camera;
    public static final int imageSourceGallery = R.string.image_source_gallery;
    public static final int cropImageTitle = R.string.crop_image_title;

    private StringRes() {}
}
