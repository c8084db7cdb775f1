/*
 * Two int constants assigned once in a static initializer when the class loads.
 */
package net.wellavik.planner.features.gallery;

public final class GalleryResources {
	public static final int galleryTitleRes;

	public static final int galleryDescriptionRes;

	static {
		galleryTitleRes = 2131099841;
		galleryDescriptionRes = 2131100158;
	}
}
