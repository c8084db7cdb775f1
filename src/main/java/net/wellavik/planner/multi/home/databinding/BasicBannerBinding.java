/*
 * Wraps one inflated banner layout and exposes its FrameLayout root and its single
 * HomeScreenBasicBanner child. inflate creates the view and passes it to bind, which finds the
 * banner or throws.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.R;
import net.wellavik.planner.multi.home.presentation.views.HomeScreenBasicBanner;

public final class BasicBannerBinding implements ViewBinding {
    public final FrameLayout root;
    public final HomeScreenBasicBanner banner;

    public BasicBannerBinding(FrameLayout root, HomeScreenBasicBanner banner) {
        this.root = root;
        this.banner = banner;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static BasicBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand, so bind gets the banner layout itself
        // and not the parent; a null parent with attachToParent true fails at addView.
        View view = inflater.inflate(R.layout.basic_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BasicBannerBinding bind(View view) {
        int id = R.id.banner;
        HomeScreenBasicBanner banner = (HomeScreenBasicBanner) ViewBindings.findChildViewById(view, id);
        if (banner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast assumes the layout root is a FrameLayout; any other root type throws
        // ClassCastException here.
        return new BasicBannerBinding((FrameLayout) view, banner);
    }

}
