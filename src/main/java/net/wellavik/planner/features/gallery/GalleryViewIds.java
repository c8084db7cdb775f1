/*
 * Re-exports the gallery's view ids from the ui module's R: top bar, pager, image views with a
 * progress bar, video player with controls and a progress bar, web view, and text views for title,
 * caption and description.
 */
package net.wellavik.planner.features.gallery;

import net.wellavik.planner.ui.R;

/**
 * View ids of the full-screen gallery.
 */
public final class GalleryViewIds {
    public static final int contentGroup = R.id.contentGroup;
    public static final int actionButton = R.id.actionButton;
    public static final int imageButton = R.id.imageButton;
    public static final int topBar = R.id.topBar;
    public static final int pager = R.id.pager;
    /**
     * image, pageImage, thumbnail and secondaryImage are distinct ids; findViewById returns null
     * for one that is absent from the inflated layout.
     */
    public static final int image = R.id.image;
    public static final int imageProgressBar = R.id.imageProgressBar;
    public static final int thumbnail = R.id.thumbnail;
    public static final int secondaryImage = R.id.secondaryImage;
    public static final int pageImage = R.id.pageImage;
    public static final int title = R.id.title;
    public static final int caption = R.id.caption;
    public static final int playerView = R.id.playerView;
    public static final int videoProgressBar = R.id.videoProgressBar;
    public static final int controls = R.id.controls;
    public static final int webView = R.id.webView;
    public static final int description = R.id.description;
}
