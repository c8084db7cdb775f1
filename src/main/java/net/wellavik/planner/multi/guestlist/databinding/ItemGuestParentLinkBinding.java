/*
 * Wraps a single GPLink view that serves as both root and link, with no child lookups.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

public final class ItemGuestParentLinkBinding implements ViewBinding {
    public final GPLink root;

    public final GPLink link;

    public ItemGuestParentLinkBinding(GPLink root, GPLink link) {
        this.root = root;
        this.link = link;
    }

    /**
     * A null view throws a NullPointerException with the message rootView; a view of another class
     * throws ClassCastException from the cast.
     */
    public static ItemGuestParentLinkBinding bind(View view) {
        if (view != null) {
            // The root view is the link itself.
            GPLink link = (GPLink) view;
            return new ItemGuestParentLinkBinding(link, link);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public GPLink getRoot() {
        return this.root;
    }
}
