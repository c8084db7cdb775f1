/*
 * Holds typed references to the views of one inflated auth screen whose root is a
 * CoordinatorLayout. inflate builds the view tree from AuthLayouts.loginLayout and passes it to
 * bind. bind finds four child views by their AuthViewIds constants and stores them, with the root,
 * in final fields. bind can also be called on its own for a tree inflated elsewhere. If any child
 * is missing, binding stops with a NullPointerException that names that ID, so a returned binding
 * has every field set.
 */
package net.wellavik.planner.multi.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AuthAppBarBinding implements ViewBinding {
    public final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final FrameLayout content;

    public final MaterialToolbar toolbar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public AuthAppBarBinding(CoordinatorLayout root, AppBarLayout appBar, FrameLayout content, MaterialToolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
        this.root = root;
        this.appBar = appBar;
        this.content = content;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached to
     * anything.
     */
    public static AuthAppBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root gets matching layout params; attaching
     * is done by hand afterwards, so attachToParent true needs a non-null parent.
     */
    public static AuthAppBarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(net.wellavik.planner.multi.auth.AuthLayouts.loginLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so when a lookup returns null and the labeled block is left,
     * id still holds the missing view's ID. For example, if the toolbar is absent, the message
     * names AuthViewIds.toolbar and collapsingToolbar is never looked up.
     */
    public static AuthAppBarBinding bind(View root) {
        int id;
        missingId: {
            id = net.wellavik.planner.multi.auth.AuthViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.content;
            FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (content == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(root, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
            // ClassCastException here.
            return new AuthAppBarBinding((CoordinatorLayout) root, appBar, content, toolbar, collapsingToolbar);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
