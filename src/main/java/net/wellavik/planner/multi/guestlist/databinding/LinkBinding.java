/*
 * Binds a layout whose ConstraintLayout root holds a single required GPLink child. bind returns
 * the binding when the child is found and otherwise throws a NullPointerException naming
 * GuestlistIds.linkView.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gplink.GPLink;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class LinkBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final GPLink linkView;

    public LinkBinding(ConstraintLayout root, GPLink linkView) {
        this.root = root;
        this.linkView = linkView;
    }

    public static LinkBinding bind(View view) {
        int id = GuestlistIds.linkView;
        GPLink linkView = (GPLink) ViewBindings.findChildViewById(view, id);
        if (linkView != null) {
            // A root that is not a ConstraintLayout throws ClassCastException here even though the
            // link was found.
            return new LinkBinding((ConstraintLayout) view, linkView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
