/*
 * Gives typed access to a gallery image page: a FrameLayout root with a TouchImageView and a
 * progress bar. inflate builds it from GalleryLayouts.image and attaches it to parent only when
 * asked. bind finds the image first and the progress bar second, and throws on the first one
 * missing.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.gallery.GalleryLayouts;
import net.wellavik.planner.features.gallery.GalleryViewIds;
import net.wellavik.planner.ui.views.touchimage.TouchImageView;

public final class GalleryImageBinding implements ViewBinding {
	public final FrameLayout rootView;

	public final TouchImageView image;

	public final ProgressBar progressBar;

	public GalleryImageBinding(
			final FrameLayout rootView,
			final TouchImageView image,
			final ProgressBar progressBar) {
		this.rootView = rootView;
		this.image = image;
		this.progressBar = progressBar;
	}

	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	public static GalleryImageBinding bind(final View view) {
		int id;
		id = GalleryViewIds.image;
		TouchImageView image = ViewBindings.findChildViewById(view, id);
		if (image != null) {
			// The progress bar is looked up under GalleryViewIds.imageProgressBar, which is a
			// different constant from the one GalleryVideoBinding uses for its own progress bar.
			id = GalleryViewIds.imageProgressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
			if (progressBar != null) {
				return new GalleryImageBinding((FrameLayout) view, image, progressBar);
			}
		}
		String missingId;
		missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static GalleryImageBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent) {
		// Inflated unattached so this method gets back the page's root rather than parent; parent
		// must be non-null when attachToParent is true.
		View root = inflater.inflate(GalleryLayouts.image, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
