/*
 * Wraps a FrameLayout root that holds a single GPLink found under the id text_view. bind does one
 * lookup and throws a NullPointerException naming that id if the link is absent; otherwise it
 * casts the root and builds the binding.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.guestlist.R;

public final class GuestListFooterLinkBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final GPLink linkView;

    public GuestListFooterLinkBinding(FrameLayout rootView, GPLink linkView) {
        this.rootView = rootView;
        this.linkView = linkView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With only one required child there is no labeled block. The null check throws directly,
     * before the FrameLayout cast is attempted.
     */
    public static GuestListFooterLinkBinding bind(View rootView) {
        int id = R.id.text_view;
        GPLink linkView = ViewBindings.findChildViewById(rootView, id);
        if (linkView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new GuestListFooterLinkBinding((FrameLayout) rootView, linkView);
    }
}
