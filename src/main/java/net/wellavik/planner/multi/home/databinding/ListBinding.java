/*
 * Binds the list layout, a FrameLayout holding a GPButton, a LinearLayout and a RecyclerView, to
 * typed fields. inflate builds it from HomeLayoutIds.listLayout and calls bind. bind checks the
 * three children in order and either returns the binding or throws for the first one absent.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class ListBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final GPButton button;
    public final LinearLayout layout;
    public final RecyclerView recyclerView;

    public ListBinding(
        FrameLayout rootView,
        GPButton button,
        LinearLayout layout,
        RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.button = button;
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated FrameLayout as the returned view for bind; parent
        // only supplies layout params unless attachToParent asks for the view to be added to it.
        View root = inflater.inflate(HomeLayoutIds.listLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeded, and index is reassigned just before
     * each, so on failure it names the view that was not found; with the button and layout present
     * but no RecyclerView, index ends as ViewIds.listRecyclerView and that resource name goes into
     * the exception.
     */
    public static ListBinding bind(View rootView) {
        int index = ViewIds.listButton;
        GPButton button = (GPButton) ViewBindings.findChildViewById(rootView, index);
        if (button != null) {
            index = ViewIds.listLayout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, index);
            if (layout != null) {
                index = ViewIds.listRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, index);
                if (recyclerView != null) {
                    return new ListBinding((FrameLayout) rootView, button, layout, recyclerView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(index);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
