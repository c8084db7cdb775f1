package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

/**
 * Binding for a layout whose root is a single GPLink; root and link are the same object.
 */
public final class GuestListLinkBinding2 implements ViewBinding {
    public final GPLink root;

    public final GPLink link;

    public GuestListLinkBinding2(GPLink root, GPLink link) {
        this.root = root;
        this.link = link;
    }

    public static GuestListLinkBinding2 bind(View view) {
        if (view != null) {
            // The root view is the link itself.
            GPLink link = (GPLink) view;
            return new GuestListLinkBinding2(link, link);
        }
        // A view that is not a GPLink fails earlier, with ClassCastException.
        throw new NullPointerException("rootView");
    }

    @Override
    public GPLink getRoot() {
        return this.root;
    }
}
