package net.wellavik.launcher.presentation;

/**
 * Layouts of the launcher's inflated image items.
 */
public final class Layouts {
    public static final int inflatedImage = R.layout.inflated_image;
}
