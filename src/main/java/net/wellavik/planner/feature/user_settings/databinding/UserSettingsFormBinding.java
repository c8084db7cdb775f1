/*
 * Turns the inflated form layout into an object holding typed references to eight child views and
 * a CoordinatorLayout root. inflate builds the layout from UserSettingsLayoutIds.formLayoutId, can
 * add it to a parent, and delegates to bind. bind checks each required child in a fixed order and
 * throws on the first one that is missing. The result gives callers direct, typed access to the
 * name and email inputs and the surrounding chrome.
 */
package net.wellavik.planner.feature.user_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * All nine fields are set once in the constructor. bind only constructs an instance after every
 * lookup returns a view.
 */
public final class UserSettingsFormBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final ConnectionErrorView connectionErrorView;
    public final LinearLayout contentLayout;
    public final CorporateLoadingView loadingView;
    public final GPEditText nameInput;
    public final TextView nameLabel;
    public final GPEditText emailInput;
    public final MaterialToolbar toolbar;

    public UserSettingsFormBinding(CoordinatorLayout root, AppBarLayout appBar, ConnectionErrorView connectionErrorView, LinearLayout contentLayout, CorporateLoadingView loadingView, GPEditText nameInput, TextView nameLabel, GPEditText emailInput, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.connectionErrorView = connectionErrorView;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.emailInput = emailInput;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout root typed as such rather than as View.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static UserSettingsFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean
            attachToParent) {
        // The parent is passed only so the inflater can produce layout params; attaching is
        // handled by the check below.
        View view = inflater.inflate(UserSettingsLayoutIds.formLayoutId, parent, false);
        // A true attachToParent with a null parent throws from addView, so the two arguments must
        // agree.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is appBar, connectionErrorView, contentLayout, loadingView, nameInput,
     * nameLabel, emailInput, toolbar. Each step reassigns id before searching, which keeps the
     * failing id available to the error path after the nested checks end.
     */
    public static UserSettingsFormBinding bind(View view) {
        int id = UserSettingsViewIds.appBarId;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = UserSettingsViewIds.connectionErrorId;
            ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, id);
            if (connectionErrorView != null) {
                id = UserSettingsViewIds.contentLayoutId;
                // The cast requires the view with contentLayoutId to be a LinearLayout; any other
                // type throws ClassCastException rather than the missing-view error.
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = UserSettingsViewIds.loadingId;
                    CorporateLoadingView loadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, id);
                    if (loadingView != null) {
                        id = UserSettingsViewIds.nameInputId;
                        GPEditText nameInput = (GPEditText) ViewBindings.findChildViewById(view, id);
                        if (nameInput != null) {
                            id = UserSettingsViewIds.nameLabelId;
                            TextView nameLabel = (TextView) ViewBindings.findChildViewById(view, id);
                            if (nameLabel != null) {
                                id = UserSettingsViewIds.emailInputId;
                                GPEditText emailInput = (GPEditText) ViewBindings.findChildViewById(view, id);
                                if (emailInput != null) {
                                    id = UserSettingsViewIds.toolbarId;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        // The root is cast to CoordinatorLayout here, after all
                                        // children are found, so a root of another type fails only
                                        // when the layout is otherwise complete.
                                        return new UserSettingsFormBinding((CoordinatorLayout) view, appBar, connectionErrorView, contentLayout, loadingView, nameInput, nameLabel, emailInput, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if nameInput is found but nameLabel is not, id equals
        // UserSettingsViewIds.nameLabelId and the message names that resource. emailInput and
        // toolbar are then never looked up.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(
                        id
                )
        );
    }
}
