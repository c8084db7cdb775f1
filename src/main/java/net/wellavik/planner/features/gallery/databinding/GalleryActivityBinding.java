/*
 * Gives typed access to the gallery screen: a ConstraintLayout root with a constraint Group, an
 * action button, an image button, a top bar and a ViewPager2. inflate or inflateDefault create the
 * tree from GalleryLayouts.activity. bind then resolves the five children by id, in order, and
 * returns a binding only when all of them are present.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import net.wellavik.planner.features.gallery.GalleryLayouts;
import net.wellavik.planner.features.gallery.GalleryViewIds;
import net.wellavik.planner.features.gallery.views.GalleryTopBarView;

public final class GalleryActivityBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final Group contentGroup;

	public final MaterialButton actionButton;

	public final ImageButton imageButton;

	public final GalleryTopBarView topBar;

	public final ViewPager2 pager;

	public GalleryActivityBinding(
			final ConstraintLayout rootView,
			final Group contentGroup,
			final MaterialButton actionButton,
			final ImageButton imageButton,
			final GalleryTopBarView topBar,
			final ViewPager2 pager) {
		this.rootView = rootView;
		this.contentGroup = contentGroup;
		this.actionButton = actionButton;
		this.imageButton = imageButton;
		this.topBar = topBar;
		this.pager = pager;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Each lookup runs only if the previous one succeeded, and id is set before each one, so the
	 * exception names the first missing child. For example, a layout lacking only topBar throws
	 * with topBar's resource name, even though contentGroup, actionButton and imageButton were
	 * found.
	 */
	public static GalleryActivityBinding bind(final View view) {
		int id;
		id = GalleryViewIds.contentGroup;
		Group contentGroup = ViewBindings.findChildViewById(view, id);
		if (contentGroup != null) {
			id = GalleryViewIds.actionButton;
			MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
			if (actionButton != null) {
				id = GalleryViewIds.imageButton;
				ImageButton imageButton = ViewBindings.findChildViewById(view, id);
				if (imageButton != null) {
					id = GalleryViewIds.topBar;
					GalleryTopBarView topBar = ViewBindings.findChildViewById(view, id);
					if (topBar != null) {
						id = GalleryViewIds.pager;
						ViewPager2 pager = ViewBindings.findChildViewById(view, id);
						if (pager != null) {
							return new GalleryActivityBinding((ConstraintLayout) view, contentGroup, actionButton, imageButton, topBar, pager);
						}
					}
				}
			}
		}
		String missingId;
		missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Passes a null parent with attachToParent false, so the returned root has no parent and no
	 * layout params taken from one.
	 */
	public static GalleryActivityBinding inflateDefault(final LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static GalleryActivityBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent) {
		// When attachToParent is true, parent must be non-null, since addView is then called on
		// it.
		View root = inflater.inflate(GalleryLayouts.activity, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
