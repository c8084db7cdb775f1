/*
 * Binds a screen rooted in a CoordinatorLayout that holds a loading view, a PopUpMenuView, a
 * RecyclerView and a toolbar. bind looks up the four children in order and builds the binding only
 * when all of them exist; otherwise it throws a NullPointerException naming the first missing id.
 * getRoot returns the root field, which is set from the rootView argument.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.guestlist.R;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.popupmenu.PopUpMenuView;

public final class GuestListPopUpBinding implements ViewBinding {
    public final CorporateLoadingView loadingView;

    public final PopUpMenuView popUpMenu;

    /**
     * The root is stored in a field named root, not rootView, and getRoot reads this field.
     */
    public final CoordinatorLayout root;

    /**
     * Found under the id tvGuests.
     */
    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public GuestListPopUpBinding(CoordinatorLayout rootView, CorporateLoadingView loadingView,
            PopUpMenuView popUpMenu, RecyclerView recyclerView,
            MaterialToolbar toolbar) {
        this.root = rootView;
        this.loadingView = loadingView;
        this.popUpMenu = popUpMenu;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is loadingView, popUpMenu, tvGuests, toolbar. For example, if popUpMenu is
     * absent, the error names popUpMenu even when the RecyclerView and the toolbar are also
     * missing, because those are never searched.
     */
    public static GuestListPopUpBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.loadingView;
            CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView != null) {
                id = R.id.popUpMenu;
                PopUpMenuView popUpMenu = ViewBindings.findChildViewById(rootView, id);
                if (popUpMenu != null) {
                    id = R.id.tvGuests;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.toolbar;
                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            return new GuestListPopUpBinding((CoordinatorLayout) rootView, loadingView, popUpMenu, recyclerView, toolbar);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
