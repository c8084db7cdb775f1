/*
 * Gives typed access to a gallery page that shows a WebView inside a FrameLayout root. inflate
 * builds it from GalleryLayouts.webView, attaches it to parent only on request, and hands it to
 * bind.
 */
package net.wellavik.planner.features.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.gallery.GalleryLayouts;
import net.wellavik.planner.features.gallery.GalleryViewIds;

public final class GalleryWebViewBinding implements ViewBinding {
	public final FrameLayout rootView;

	public final WebView webView;

	public GalleryWebViewBinding(final FrameLayout rootView, final WebView webView) {
		this.rootView = rootView;
		this.webView = webView;
	}

	@Override
	public FrameLayout getRoot() {
		return rootView;
	}

	/**
	 * With a single child, the check runs the other way round: a missing WebView throws at once
	 * with its resource name. Otherwise the root is cast to FrameLayout, which throws
	 * ClassCastException for any other root type.
	 */
	public static GalleryWebViewBinding bind(final View view) {
		int id = GalleryViewIds.webView;
		WebView webView = ViewBindings.findChildViewById(view, id);
		if (webView == null) {
			String missingId = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		return new GalleryWebViewBinding((FrameLayout) view, webView);
	}

	public static GalleryWebViewBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToParent) {
		// Inflated unattached so bind receives this root rather than parent.
		View root = inflater.inflate(GalleryLayouts.webView, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}

		return bind(root);
	}
}
