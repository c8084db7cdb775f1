/*
 * Binds the footer layout: a header container, an action button, a list and an included
 * loading-button subtree. inflate creates the tree from HomeLayoutIds.homeScreenFooter and then
 * calls bind. bind resolves the four children in order, wraps the included subtree in a
 * LoadingButtonBinding, and throws a NullPointerException naming the first ID that finds no view.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class HomeScreenFooterBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Filled from the view carrying ViewIds.content, which must be a LinearLayout in this layout.
     */
    public final LinearLayout headerLayout;
    public final GPButton actionButton;
    /**
     * Filled from ViewIds.footerList.
     */
    public final RecyclerView recyclerView;
    /**
     * Nested binding for the subtree under ViewIds.loadingButton; its child views are reached
     * through its fields.
     */
    public final LoadingButtonBinding includedBinding;

    public HomeScreenFooterBinding(
            FrameLayout rootView,
            LinearLayout headerLayout,
            GPButton actionButton,
            RecyclerView recyclerView,
            LoadingButtonBinding includedBinding
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.content;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.footerButton;
            GPButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.footerList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.loadingButton;
            // The include root is fetched as a plain View and handed to LoadingButtonBinding.bind,
            // which resolves that subtree's children.
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            LoadingButtonBinding includedBinding = LoadingButtonBinding.bind(includedView);

            // The FrameLayout cast runs only after every lookup succeeded.
            return new HomeScreenFooterBinding(
                    (FrameLayout) rootView,
                    headerLayout,
                    actionButton,
                    recyclerView,
                    includedBinding
            );
        }
        // id still holds the constant of the lookup that failed, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeScreenFooterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is @Nullable, so it is used only for layout params here; with attachToParent true
        // it must still be non-null, because addView is called on it.
        View root = inflater.inflate(
                HomeLayoutIds.homeScreenFooter,
                parent,
                false
        );
        if (attachToParent) {
            parent.addView(root);
        }
        return HomeScreenFooterBinding.bind(root);
    }
}
