/*
 * Binds a panel that includes the auto-complete layout under one ID and adds a header, a title and
 * a footer. bind finds the include first and hands it to AutoCompleteBinding.bind for its inner
 * children. It then checks the panel's own children, so the resulting object gives access to views
 * at two levels of the hierarchy.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class IncludedPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AutoCompleteBinding includedBinding;
    public final View headerView;
    public final TextView titleView;
    public final View footerView;

    public IncludedPanelBinding(ConstraintLayout root, AutoCompleteBinding includedBinding, View headerView, TextView titleView, View footerView) {
        this.root = root;
        this.includedBinding = includedBinding;
        this.headerView = headerView;
        this.titleView = titleView;
        this.footerView = footerView;
    }

    public static IncludedPanelBinding bind(View view) {
        int id = GuestlistIds.includedAutoComplete;
        View includedView = ViewBindings.findChildViewById(view, id);
        if (includedView != null) {
            // This call throws on its own if the include lacks its text or progress view, and that
            // message names the inner ID, not includedAutoComplete. It runs before the header,
            // title and footer are checked.
            AutoCompleteBinding includedBinding = AutoCompleteBinding.bind(includedView);
            id = GuestlistIds.sectionLayout;
            // The header is looked up by GuestlistIds.sectionLayout, the same ID
            // SquareCheckBinding uses for its footer layout.
            View headerView = ViewBindings.findChildViewById(view, id);
            if (headerView != null) {
                id = GuestlistIds.panelTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    id = GuestlistIds.panelFooter;
                    View footerView = ViewBindings.findChildViewById(view, id);
                    if (footerView != null) {
                        return new IncludedPanelBinding((ConstraintLayout) view, includedBinding, headerView, titleView, footerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
