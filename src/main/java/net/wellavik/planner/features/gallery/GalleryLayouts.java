/*
 * Re-exports the gallery layout ids from the ui module: the activity, its pages and items, and the
 * image, video and web view layouts.
 */
package net.wellavik.planner.features.gallery;

import net.wellavik.planner.ui.R;

/**
 * Layouts of the full-screen gallery.
 */
public final class GalleryLayouts {
    public static final int activity = R.layout.gallery_activity;
    public static final int image = R.layout.gallery_image;
    public static final int item = R.layout.gallery_item;
    public static final int page = R.layout.gallery_page;
    public static final int video = R.layout.gallery_video;
    public static final int webView = R.layout.gallery_web_view;
}
