/*
 * Wraps the inflated guest-list edit form in typed references, so callers reach its app bar,
 * toolbar, dropdown, three edit inputs, field title and container, and loading and
 * connection-error views without repeated lookups. inflate creates the layout and hands the root
 * to bind. bind looks up each child by id, stops at the first absent one with a
 * NullPointerException, and otherwise passes every found view to the constructor. All fields are
 * final and set once, so a binding mirrors one inflated view tree and must be rebuilt if that tree
 * is replaced.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.multi.guestlist.GuestlistLayouts;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestListEditFormBinding implements ViewBinding {
    /**
     * Same object as the view given to bind, cast to CoordinatorLayout; getRoot returns it, so
     * callers attach or inspect the whole form through this reference.
     */
    public final CoordinatorLayout root;

    public final AppBarLayout appBarLayout;

    public final ConstraintLayout contentContainer;

    public final GPDropDown dropDown;

    public final ConnectionErrorView editConnectionError;

    public final CorporateLoadingView editLoading;

    public final TextView fieldsTitle;

    public final LinearLayout fieldsLayout;

    public final GPEditText editInputFirst;

    public final MaterialToolbar toolbar;

    public final GPEditText editInputSecond;

    public final GPEditText editInputThird;

    /**
     * Stores the views as given, without checks; bind is the path that ensures none are null, so
     * code calling this constructor directly takes on that duty.
     */
    public GuestListEditFormBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, GPDropDown dropDown, ConnectionErrorView connectionErrorView, CorporateLoadingView corporateLoadingView, TextView textView, LinearLayout linearLayout, GPEditText editText, MaterialToolbar materialToolbar, GPEditText editText2, GPEditText editText3) {
        this.root = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.contentContainer = constraintLayout;
        this.dropDown = dropDown;
        this.editConnectionError = connectionErrorView;
        this.editLoading = corporateLoadingView;
        this.fieldsTitle = textView;
        this.fieldsLayout = linearLayout;
        this.editInputFirst = editText;
        this.toolbar = materialToolbar;
        this.editInputSecond = editText2;
        this.editInputThird = editText3;
    }

    /**
     * view must be the form's root, because the children are searched beneath it and the final
     * cast throws ClassCastException if the root isn't a CoordinatorLayout. Each lookup also
     * casts, so a child with a matching id but a different class fails with ClassCastException
     * rather than the NullPointerException below.
     */
    public static GuestListEditFormBinding bind(View view) {
        // id is reassigned before every lookup and read only by the throw, so it names the view
        // that was absent; for example, if the app bar and contentContainer exist but dropDown
        // doesn't, the chain exits with id equal to GuestlistIds.dropDown.
        int id = GuestlistIds.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = GuestlistIds.contentContainer;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = GuestlistIds.dropDown;
                GPDropDown dropDown = (GPDropDown) ViewBindings.findChildViewById(view, id);
                if (dropDown != null) {
                    id = GuestlistIds.editConnectionError;
                    ConnectionErrorView connectionErrorView = (ConnectionErrorView) ViewBindings.findChildViewById(view, id);
                    if (connectionErrorView != null) {
                        id = GuestlistIds.editLoading;
                        CorporateLoadingView corporateLoadingView = (CorporateLoadingView) ViewBindings.findChildViewById(view, id);
                        if (corporateLoadingView != null) {
                            id = GuestlistIds.fieldsTitle;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = GuestlistIds.fieldsLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    id = GuestlistIds.editInputFirst;
                                    GPEditText editText = (GPEditText) ViewBindings.findChildViewById(view, id);
                                    if (editText != null) {
                                        id = GuestlistIds.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                                        if (materialToolbar != null) {
                                            id = GuestlistIds.editInputSecond;
                                            GPEditText editText2 = (GPEditText) ViewBindings.findChildViewById(view, id);
                                            if (editText2 != null) {
                                                id = GuestlistIds.editInputThird;
                                                GPEditText editText3 = (GPEditText) ViewBindings.findChildViewById(view, id);
                                                if (editText3 != null) {
                                                    // Reached only when all eleven lookups found a view;
                                                    // view itself becomes root through the cast, and the
                                                    // other arguments follow the same order as the
                                                    // lookups.
                                                    return new GuestListEditFormBinding((CoordinatorLayout) view, appBarLayout, constraintLayout, dropDown, connectionErrorView, corporateLoadingView, textView, linearLayout, editText, materialToolbar, editText2, editText3);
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
        // getResourceName turns the saved id into its package:type/entry name for the message; if
        // the id has no resource entry, it throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout parameters, then adds
     * the root itself when attachToParent is set; viewGroup may be null only when attachToParent
     * is false, since addView is called on it. bind runs after addView, so if a required child is
     * missing, the view is already attached when the exception is thrown.
     */
    public static GuestListEditFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(GuestlistLayouts.guestListEditForm, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
