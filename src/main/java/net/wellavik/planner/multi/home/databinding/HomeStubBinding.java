/*
 * Binds the home stub layout. inflate builds it from its layout resource, and bind fetches a
 * container FrameLayout and a ViewStub by id before constructing the binding; if either is absent,
 * bind throws NullPointerException with that id's resource name.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class HomeStubBinding implements ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout containerLayout;

    /**
     * Once this ViewStub is inflated it replaces itself in its parent, so the field then refers to
     * a detached stub, and calling bind again on the same root would fail on this id.
     */
    @androidx.annotation.NonNull
    public final ViewStub stubView;

    public HomeStubBinding(@androidx.annotation.NonNull FrameLayout rootView,
                           @androidx.annotation.NonNull FrameLayout containerLayout, @androidx.annotation.NonNull ViewStub stubView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.stubView = stubView;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static HomeStubBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                          @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(HomeLayoutIds.homeStub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static HomeStubBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required child breaks out to the error below.
        int id;
        missingId: {
            // The containerLayout field is filled from the contentLayout id, so that id in the
            // layout must stay on this FrameLayout.
            id = ViewIds.contentLayout;
            FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = ViewIds.viewStub;
            ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
            if (stubView == null) {
                break missingId;
            }

            // Casts the root to FrameLayout only after both children were found; any other root
            // type throws ClassCastException.
            return new HomeStubBinding((FrameLayout) rootView, containerLayout, stubView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
