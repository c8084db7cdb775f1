/*
 * Binds a web page screen rooted in a LinearLayout, holding image views for a toolbar icon, a
 * toolbar action, a page image and back, forward and refresh, plus a container, a progress bar, a
 * MaterialToolbar and a NestedScrollWebView. inflate and inflateWithParent both inflate
 * LayoutIds.webPage and hand the root to bind. bind finds ten children one by one using ViewIds
 * and either builds the binding or throws NullPointerException naming the first missing id.
 * getRoot returns the LinearLayout the binding was made from.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;
import net.wellavik.planner.ui.views.webview.NestedScrollWebView;

public final class WebPageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView webToolbarIcon;
    public final ConstraintLayout container;
    public final ImageView pageImage;
    public final ProgressBar loadingProgress;
    public final ImageView toolbarAction;
    /**
     * Same LinearLayout as rootView; bind casts the root and passes it for both fields, so this is
     * not a separate view.
     */
    public final LinearLayout contentRoot;
    public final MaterialToolbar toolbar;
    public final NestedScrollWebView webView;
    public final ImageView back;
    public final ImageView forward;
    public final ImageView refresh;

    public WebPageBinding(
            LinearLayout rootView,
            ImageView webToolbarIcon,
            ConstraintLayout container,
            ImageView pageImage,
            ProgressBar loadingProgress,
            ImageView toolbarAction,
            LinearLayout contentRoot,
            MaterialToolbar toolbar,
            NestedScrollWebView webView,
            ImageView back,
            ImageView forward,
            ImageView refresh
    ) {
        this.rootView = rootView;
        this.webToolbarIcon = webToolbarIcon;
        this.container = container;
        this.pageImage = pageImage;
        this.loadingProgress = loadingProgress;
        this.toolbarAction = toolbarAction;
        this.contentRoot = contentRoot;
        this.toolbar = toolbar;
        this.webView = webView;
        this.back = back;
        this.forward = forward;
        this.refresh = refresh;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WebPageBinding inflate(LayoutInflater inflater) {
        // A null parent with a false flag means no parent params are applied and addView is never
        // reached.
        return inflateWithParent(inflater, null, false);
    }

    /**
     * Inflates without attaching and then adds the root only on request, so a null parent is
     * allowed only when attachToParent is false.
     */
    public static WebPageBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.webPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebPageBinding bind(View rootView) {
        int id;
        // Each break leaves id set to the lookup that failed; the throw below turns it into a
        // resource name, which getResourceName can only do for a known resource id.
        missingId:
        {
            id = ViewIds.webToolbarIcon;
            ImageView webToolbarIcon = ViewBindings.findChildViewById(rootView, id);
            if (webToolbarIcon == null) {
                break missingId;
            }

            id = ViewIds.container;
            // Typed ConstraintLayout, so a view with this id of a different class throws
            // ClassCastException rather than counting as missing.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.pageImage;
            ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
            if (pageImage == null) {
                break missingId;
            }

            id = ViewIds.loadingProgress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = ViewIds.toolbarAction;
            ImageView toolbarAction = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAction == null) {
                break missingId;
            }

            // This cast sits between the toolbarAction and toolbar lookups. A root that is not a
            // LinearLayout throws ClassCastException here only once the first five views were
            // found; otherwise the NullPointerException for the missing view comes first.
            LinearLayout contentRoot = (LinearLayout) rootView;

            id = ViewIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.webView;
            NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Example: with the first seven views present and no back view, id equals ViewIds.back
            // at the break, and the message names R.id.back's resource.
            id = ViewIds.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = ViewIds.forward;
            ImageView forward = ViewBindings.findChildViewById(rootView, id);
            if (forward == null) {
                break missingId;
            }

            id = ViewIds.refresh;
            ImageView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            // Casts rootView again; contentRoot already holds the same LinearLayout, so both
            // fields refer to one object.
            return new WebPageBinding(
                    (LinearLayout) rootView,
                    webToolbarIcon,
                    container,
                    pageImage,
                    loadingProgress,
                    toolbarAction,
                    contentRoot,
                    toolbar,
                    webView,
                    back,
                    forward,
                    refresh
            );
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
