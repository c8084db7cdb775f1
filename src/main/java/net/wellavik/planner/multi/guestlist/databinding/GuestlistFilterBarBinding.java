/*
 * Wraps a single GPFilterBarView as a ViewBinding; bind casts the given view and stores it as both
 * rootView and filterBar, so the two fields refer to the same object.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.bravatec.android.lib.design_system.views.gpfilterbar.GPFilterBarView;

public final class GuestlistFilterBarBinding implements ViewBinding {
    public final GPFilterBarView filterBar;

    public final GPFilterBarView rootView;

    public GuestlistFilterBarBinding(GPFilterBarView rootView, GPFilterBarView filterBar) {
        this.rootView = rootView;
        this.filterBar = filterBar;
    }

    /**
     * A null view throws NullPointerException with the message rootView, and a non-null view of
     * another type fails the cast with ClassCastException.
     */
    public static GuestlistFilterBarBinding bind(View view) {
        if (view != null) {
            GPFilterBarView filterBar = (GPFilterBarView) view;
            return new GuestlistFilterBarBinding((GPFilterBarView) view, filterBar);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public GPFilterBarView getRoot() {
        return this.rootView;
    }
}
