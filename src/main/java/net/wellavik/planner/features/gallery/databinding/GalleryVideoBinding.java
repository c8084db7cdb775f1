/*
 * Gives typed access to a gallery video page: a ConstraintLayout root with an ExoPlayer
 * PlayerView, a progress bar and a RelativeLayout of controls, plus a container field. inflate
 * builds it from GalleryLayouts.video. bind resolves the player, the progress bar and the controls
 * in that order, and throws with the first missing id.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import net.wellavik.planner.features.gallery.GalleryLayouts;
import net.wellavik.planner.features.gallery.GalleryViewIds;

public final class GalleryVideoBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final PlayerView playerView;

	public final ProgressBar progressBar;

	/**
	 * bind sets this to the root view itself, the same object as rootView.
	 */
	public final ConstraintLayout container;

	public final RelativeLayout controls;

	public GalleryVideoBinding(
			final ConstraintLayout rootView,
			final PlayerView playerView,
			final ProgressBar progressBar,
			final ConstraintLayout container,
			final RelativeLayout controls) {
		this.rootView = rootView;
		this.playerView = playerView;
		this.progressBar = progressBar;
		this.container = container;
		this.controls = controls;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * The root is cast to ConstraintLayout twice, once for container and once for rootView, so any
	 * other root type throws ClassCastException.
	 */
	public static GalleryVideoBinding bind(final View view) {
		int id;
		id = GalleryViewIds.playerView;
		PlayerView playerView = ViewBindings.findChildViewById(view, id);
		if (playerView != null) {
			id = GalleryViewIds.videoProgressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
			if (progressBar != null) {
				// Taken from the root rather than looked up, so it cannot be missing. The id
				// variable still holds videoProgressBar until the controls lookup.
				ConstraintLayout container = (ConstraintLayout) view;
				id = GalleryViewIds.controls;
				RelativeLayout controls = ViewBindings.findChildViewById(view, id);
				if (controls != null) {
					return new GalleryVideoBinding((ConstraintLayout) view, playerView, progressBar, container, controls);
				}
			}
		}
		String missingId;
		missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static GalleryVideoBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent) {
		// A non-null parent is needed when attachToParent is true.
		View root = inflater.inflate(GalleryLayouts.video, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
