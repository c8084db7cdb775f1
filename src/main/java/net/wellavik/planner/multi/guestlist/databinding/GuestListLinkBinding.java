/*
 * Wraps a FrameLayout root that holds one GPLink, looked up under the id status_bar_text. bind
 * either returns the binding or throws a NullPointerException with that id's resource name.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.guestlist.R;

public final class GuestListLinkBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final GPLink linkView;

    public GuestListLinkBinding(FrameLayout rootView, GPLink linkView) {
        this.rootView = rootView;
        this.linkView = linkView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The GPLink must be findable under rootView by status_bar_text. That rootView is a
     * FrameLayout is checked only by the cast, after the lookup succeeds.
     */
    public static GuestListLinkBinding bind(View rootView) {
        int id = R.id.status_bar_text;
        GPLink linkView = ViewBindings.findChildViewById(rootView, id);
        if (linkView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new GuestListLinkBinding((FrameLayout) rootView, linkView);
    }
}
