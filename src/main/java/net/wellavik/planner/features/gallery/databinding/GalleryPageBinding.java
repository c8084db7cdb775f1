/*
 * Gives typed access to a gallery page: a ConstraintLayout root with an image, a title and a
 * caption, plus an infoContainer field. inflate builds it from GalleryLayouts.page. bind runs the
 * three id lookups in order and throws with the first missing id.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.gallery.GalleryLayouts;
import net.wellavik.planner.features.gallery.GalleryViewIds;

public final class GalleryPageBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final ImageView image;

	/**
	 * bind fills this with the root view itself, so it refers to the same object as rootView.
	 */
	public final ConstraintLayout infoContainer;

	public final TextView title;

	public final TextView caption;

	public GalleryPageBinding(
			final ConstraintLayout rootView,
			final ImageView image,
			final ConstraintLayout infoContainer,
			final TextView title,
			final TextView caption) {
		this.rootView = rootView;
		this.image = image;
		this.infoContainer = infoContainer;
		this.title = title;
		this.caption = caption;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static GalleryPageBinding bind(final View view) {
		int id;
		id = GalleryViewIds.pageImage;
		ImageView image = ViewBindings.findChildViewById(view, id);
		if (image != null) {
			// No id lookup happens here because the root is cast directly. infoContainer can
			// therefore never be missing, and id stays on pageImage until the title lookup.
			ConstraintLayout infoContainer = (ConstraintLayout) view;
			id = GalleryViewIds.title;
			TextView title = ViewBindings.findChildViewById(view, id);
			if (title != null) {
				id = GalleryViewIds.caption;
				TextView caption = ViewBindings.findChildViewById(view, id);
				if (caption != null) {
					return new GalleryPageBinding((ConstraintLayout) view, image, infoContainer, title, caption);
				}
			}
		}
		String missingId;
		missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static GalleryPageBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent) {
		// Unattached inflation keeps the returned view as this page's root; a non-null parent is
		// required when attachToParent is true.
		View root = inflater.inflate(GalleryLayouts.page, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
