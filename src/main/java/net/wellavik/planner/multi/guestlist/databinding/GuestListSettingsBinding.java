/*
 * Binds a settings screen rooted in a CoordinatorLayout: an app bar, error and loading views, a
 * scroll view, an empty view, two LinearLayouts, a RecyclerView, a switch, a toolbar, and title
 * and message text views. inflate builds guest_list_settings, optionally attaches it, and passes
 * it to bind. bind searches for all twelve children in one nested chain, then either builds the
 * binding or throws a NullPointerException carrying the resource name of the first one absent. The
 * fields are final and set once by the constructor, so a binding always refers to the view tree it
 * was bound to.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.guestlist.R;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestListSettingsBinding implements ViewBinding {
    public final AppBarLayout appBar;

    /**
     * Found under the id status_bar_container.
     */
    public final LinearLayout buttonRow;

    public final CoordinatorLayout root;

    /**
     * Found under the id search_container.
     */
    public final LinearLayout contentLayout;

    /**
     * Found under the id empty_view. It is typed as a plain View, so any view class with that id
     * satisfies bind.
     */
    public final View emptyView;

    public final ConnectionErrorView errorView;

    public final CorporateLoadingView loadingView;

    /**
     * Found under the id tableGuests.
     */
    public final RecyclerView recyclerView;

    public final NestedScrollView scrollView;

    public final MaterialToolbar toolbar;

    /**
     * Found under the id switch_view.
     */
    public final SwitchCompat switchView;

    /**
     * Found under the id view_update_message, while titleView comes from view_title.
     */
    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * The constructor takes thirteen parameters, with the root first, and bind passes them in
     * exactly this order. Several parameters share a type (two LinearLayouts and two TextViews),
     * so swapping those in a call still compiles but binds the wrong views.
     */
    public GuestListSettingsBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            ConnectionErrorView errorView, CorporateLoadingView loadingView,
            NestedScrollView scrollView, View emptyView,
            LinearLayout contentLayout, LinearLayout buttonRow,
            RecyclerView recyclerView, SwitchCompat switchView,
            MaterialToolbar toolbar, TextView titleView,
            TextView subtitleView) {
        this.root = rootView;
        this.appBar = appBar;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.buttonRow = buttonRow;
        this.recyclerView = recyclerView;
        this.switchView = switchView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The lookups follow the constructor's parameter order, twelve levels deep, and the first null
     * ends the chain. For example, a layout missing tableGuests fails with that name, and
     * switch_view, toolbar, view_title and view_update_message are never searched.
     */
    public static GuestListSettingsBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = R.id.error_view;
                ConnectionErrorView errorView = ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    id = R.id.loadingView;
                    CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                    if (loadingView != null) {
                        id = R.id.scrollView;
                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = R.id.empty_view;
                            View emptyView = ViewBindings.findChildViewById(rootView, id);
                            if (emptyView != null) {
                                id = R.id.search_container;
                                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                if (contentLayout != null) {
                                    id = R.id.status_bar_container;
                                    LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
                                    if (buttonRow != null) {
                                        id = R.id.tableGuests;
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                        if (recyclerView != null) {
                                            id = R.id.switch_view;
                                            SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
                                            if (switchView != null) {
                                                id = R.id.toolbar;
                                                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    id = R.id.view_title;
                                                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleView != null) {
                                                        id = R.id.view_update_message;
                                                        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleView != null) {
                                                            return new GuestListSettingsBinding((CoordinatorLayout) rootView, appBar,
                                                                    errorView, loadingView, scrollView, emptyView, contentLayout, buttonRow,
                                                                    recyclerView, switchView, toolbar, titleView, subtitleView);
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
            }
            // Reached only after a failed lookup, since every success path returns. At this point
            // id holds the value used by the lookup that failed.
            break missingId;
        }
        // The id is turned into its resource name for the message. The exception type is
        // NullPointerException even though nothing was dereferenced.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Detached inflation makes inflate return the layout root rather than parent, which is the
     * view bind casts to CoordinatorLayout. With attachToParent true, a null parent throws at
     * addView before any binding happens.
     */
    public static GuestListSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.guest_list_settings, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
