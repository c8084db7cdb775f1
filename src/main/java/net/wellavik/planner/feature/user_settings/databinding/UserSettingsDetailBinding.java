/*
 * Turns an inflated detail layout into an object holding typed references to its views. inflate
 * builds the layout from UserSettingsLayoutIds.detailLayoutId, can add it to a parent, and then
 * passes the view to bind. bind finds eight child views by their UserSettingsViewIds entries and
 * stores them in final fields. Callers that already have the view can call bind directly. On
 * either path, a missing child causes a NullPointerException that names the missing resource.
 */
package net.wellavik.planner.feature.user_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.feature.user_settings.UserSettingsLayoutIds;
import net.wellavik.planner.feature.user_settings.UserSettingsViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Every field is non-null when the instance comes from bind, because bind only calls the
 * constructor after all eight lookups succeed.
 */
public final class UserSettingsDetailBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final ConnectionErrorView connectionErrorView;
    public final CorporateLoadingView loadingView;
    public final TextView label;
    public final GPEditText input;
    public final NestedScrollView scrollView;
    public final TextView subtitle;
    public final MaterialToolbar toolbar;

    public UserSettingsDetailBinding(CoordinatorLayout root, AppBarLayout appBar, ConnectionErrorView connectionErrorView, CorporateLoadingView loadingView, TextView label, GPEditText input, NestedScrollView scrollView, TextView subtitle, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.connectionErrorView = connectionErrorView;
        this.loadingView = loadingView;
        this.label = label;
        this.input = input;
        this.scrollView = scrollView;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    /**
     * Returns the concrete CoordinatorLayout rather than View, so callers get the root without a
     * cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static UserSettingsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params for the
        // root from the parent without adding it. With a null parent, the root's layout attributes
        // get no parent to resolve against.
        View view = inflater.inflate(UserSettingsLayoutIds.detailLayoutId, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks the children in a fixed order, appBar first and toolbar last. Each step overwrites id
     * before its lookup, so after a failed lookup id still holds the id that was not found. The
     * root is cast to CoordinatorLayout only after all lookups succeed.
     */
    public static UserSettingsDetailBinding bind(View view) {
        int id = UserSettingsViewIds.appBarId;
        // Returns null when no view under the given view has this id. Each cast throws
        // ClassCastException if the view that matched has another type.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = UserSettingsViewIds.connectionErrorId;
            ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, id);
            if (connectionErrorView != null) {
                id = UserSettingsViewIds.loadingId;
                CorporateLoadingView loadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, id);
                if (loadingView != null) {
                    id = UserSettingsViewIds.titleTextId;
                    TextView label = (TextView) ViewBindings.findChildViewById(view, id);
                    if (label != null) {
                        id = UserSettingsViewIds.detailInputId;
                        GPEditText input = (GPEditText) ViewBindings.findChildViewById(view, id);
                        if (input != null) {
                            id = UserSettingsViewIds.scrollViewId;
                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                            if (scrollView != null) {
                                id = UserSettingsViewIds.subtitleTextId;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (subtitle != null) {
                                    id = UserSettingsViewIds.toolbarId;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        return new UserSettingsDetailBinding((CoordinatorLayout) view, appBar, connectionErrorView, loadingView, label, input, scrollView, subtitle, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returns null. For example, if appBar and connectionErrorView
        // are found but loadingView is not, id equals UserSettingsViewIds.loadingId and the
        // message names that resource. Later views are never checked, so only the first missing
        // one is reported.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(
                        id
                )
        );
    }
}
