/*
 * Turns the inflated scrolling settings layout into an object holding typed references to eleven
 * child views and the CoordinatorLayout root. inflate builds the layout from
 * UserSettingsLayoutIds.scrollLayoutId, can add it to a parent, and delegates to bind. bind looks
 * up each child in a fixed order and builds the holder only after every lookup succeeds. Otherwise
 * it throws a NullPointerException that names the first id it could not find.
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
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.feature.user_settings.UserSettingsLayoutIds;
import net.wellavik.planner.feature.user_settings.UserSettingsViewIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * There are twelve final fields, all non-null when the instance comes from bind.
 */
public final class UserSettingsScrollBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final ConnectionErrorView connectionErrorView;
    public final CorporateLoadingView loadingView;
    public final TextView titleText;
    public final GPButton saveButton;
    public final GPEditText nameInput;
    public final GPEditText emailInput;
    public final NestedScrollView scrollView;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final MaterialToolbar toolbar;

    public UserSettingsScrollBinding(CoordinatorLayout root, AppBarLayout appBar, ConnectionErrorView connectionErrorView, CorporateLoadingView loadingView, TextView titleText, GPButton saveButton, GPEditText nameInput, GPEditText emailInput, NestedScrollView scrollView, TextView firstLabel, TextView secondLabel, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.connectionErrorView = connectionErrorView;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.scrollView = scrollView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root typed as CoordinatorLayout, so callers can use it without a cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static UserSettingsScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is not attached during inflation; the parent is used only to generate layout
        // params for the root.
        View view = inflater.inflate(UserSettingsLayoutIds.scrollLayoutId, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The lookup order is appBar, connectionErrorView, loadingView, titleText, saveButton,
     * nameInput, emailInput, scrollView, firstLabel, secondLabel, toolbar. id is reassigned before
     * each search, so it always holds the id being looked for at the point of failure.
     */
    public static UserSettingsScrollBinding bind(View view) {
        int id = UserSettingsViewIds.appBarId;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = UserSettingsViewIds.connectionErrorId;
            ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, id);
            if (connectionErrorView != null) {
                id = UserSettingsViewIds.loadingId;
                CorporateLoadingView loadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, id);
                if (loadingView != null) {
                    // titleText is looked up with UserSettingsViewIds.pageTitleId, not
                    // titleTextId, so the field name and the id it is bound from differ.
                    id = UserSettingsViewIds.pageTitleId;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = UserSettingsViewIds.saveButtonId;
                        GPButton saveButton = (GPButton) ViewBindings.findChildViewById(view, id);
                        if (saveButton != null) {
                            // The two inputs use the scroll-specific ids scrollNameInputId and
                            // scrollEmailInputId, not the ids that the other bindings use for
                            // their name and email inputs.
                            id = UserSettingsViewIds.scrollNameInputId;
                            GPEditText nameInput = (GPEditText) ViewBindings.findChildViewById(view, id);
                            if (nameInput != null) {
                                id = UserSettingsViewIds.scrollEmailInputId;
                                GPEditText emailInput = (GPEditText) ViewBindings.findChildViewById(view, id);
                                if (emailInput != null) {
                                    id = UserSettingsViewIds.scrollViewId;
                                    // The view with UserSettingsViewIds.scrollViewId must be a
                                    // NestedScrollView; any other type throws ClassCastException.
                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                    if (scrollView != null) {
                                        id = UserSettingsViewIds.firstLabelId;
                                        TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (firstLabel != null) {
                                            id = UserSettingsViewIds.secondLabelId;
                                            TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (secondLabel != null) {
                                                id = UserSettingsViewIds.toolbarId;
                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                                if (toolbar != null) {
                                                    // The root is cast to CoordinatorLayout only here,
                                                    // after all eleven children are found.
                                                    return new UserSettingsScrollBinding((CoordinatorLayout) view, appBar, connectionErrorView, loadingView, titleText, saveButton, nameInput, emailInput, scrollView, firstLabel, secondLabel, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view through scrollView is found but firstLabel is missing, id
        // equals UserSettingsViewIds.firstLabelId and the message names that resource. secondLabel
        // and toolbar are then never checked, so a second missing view goes unreported until the
        // first is resolved.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(
                        id
                )
        );
    }
}
