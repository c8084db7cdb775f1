/*
 * Turns the inflated edit layout into an object holding typed references to five child views and
 * the CoordinatorLayout root. inflate builds the layout from UserSettingsLayoutIds.editLayoutId,
 * can add it to a parent, and delegates to bind. bind looks up appBar, connectionErrorView,
 * loadingView, nameInput and toolbar in that order, and throws on the first one that is missing.
 */
package net.wellavik.planner.feature.user_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
 * Fields are final and are filled once; when built by bind, none of them is null.
 */
public final class UserSettingsEditBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final ConnectionErrorView connectionErrorView;
    public final CorporateLoadingView loadingView;
    public final GPEditText nameInput;
    public final MaterialToolbar toolbar;

    public UserSettingsEditBinding(CoordinatorLayout root, AppBarLayout appBar, ConnectionErrorView connectionErrorView, CorporateLoadingView loadingView, GPEditText nameInput, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.connectionErrorView = connectionErrorView;
        this.loadingView = loadingView;
        this.nameInput = nameInput;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching so the parent only supplies layout params. If attachToParent is
     * true, parent must be non-null because addView is then called on it.
     */
    public static UserSettingsEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(UserSettingsLayoutIds.editLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A single id variable tracks the current lookup, so the error path can name exactly which
     * view was missing. The root cast to CoordinatorLayout happens only after all five children
     * are found.
     */
    public static UserSettingsEditBinding bind(View view) {
        int id = UserSettingsViewIds.appBarId;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = UserSettingsViewIds.connectionErrorId;
            ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, id);
            if (connectionErrorView != null) {
                id = UserSettingsViewIds.loadingId;
                CorporateLoadingView loadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, id);
                if (loadingView != null) {
                    id = UserSettingsViewIds.editNameInputId;
                    // nameInput uses UserSettingsViewIds.editNameInputId, so this layout is
                    // matched under that id and not under any other name-input id.
                    GPEditText nameInput = (GPEditText) ViewBindings.findChildViewById(view, id);
                    if (nameInput != null) {
                        id = UserSettingsViewIds.toolbarId;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            return new UserSettingsEditBinding((CoordinatorLayout) view, appBar, connectionErrorView, loadingView, nameInput, toolbar);
                        }
                    }
                }
            }
        }
        // For example, if every lookup succeeds up to nameInput and toolbar is absent, id equals
        // UserSettingsViewIds.toolbarId and the message names that resource. The exception is
        // thrown instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(
                        id
                )
        );
    }
}
