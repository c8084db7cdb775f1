/*
 * Gives typed access to a gallery item: a ConstraintLayout root with a thumbnail and a second
 * ImageView. inflate creates it from GalleryLayouts.item and adds it to parent when asked. bind
 * resolves both images by id and returns a binding only when both exist.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.gallery.GalleryLayouts;
import net.wellavik.planner.features.gallery.GalleryViewIds;

public final class GalleryItemBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final ImageView thumbnail;

	public final ImageView secondaryImage;

	public GalleryItemBinding(
			final ConstraintLayout rootView,
			final ImageView thumbnail,
			final ImageView secondaryImage) {
		this.rootView = rootView;
		this.thumbnail = thumbnail;
		this.secondaryImage = secondaryImage;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * If thumbnail is missing, the exception names thumbnail's id and secondaryImage is never
	 * looked up. If only secondaryImage is missing, id has already moved on and names it. The cast
	 * fails for any root that is not a ConstraintLayout.
	 */
	public static GalleryItemBinding bind(final View view) {
		int id;
		id = GalleryViewIds.thumbnail;
		ImageView thumbnail = ViewBindings.findChildViewById(view, id);
		if (thumbnail != null) {
			id = GalleryViewIds.secondaryImage;
			ImageView secondaryImage = ViewBindings.findChildViewById(view, id);
			if (secondaryImage != null) {
				return new GalleryItemBinding((ConstraintLayout) view, thumbnail, secondaryImage);
			}
		}
		String missingId;
		missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static GalleryItemBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent) {
		// parent must be non-null when attachToParent is true.
		View root = inflater.inflate(GalleryLayouts.item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
