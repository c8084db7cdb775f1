/*
 * Provides typed references for the guest-list summary layout: a form switcher, four key-value
 * views, four row containers and a divider, all beneath a LinearLayout root. bind is the only
 * factory, so callers pass an already inflated root. It resolves ten ids in a fixed order and
 * throws a NullPointerException naming the first one missing.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.ui.views.formswitcher.FormSwitcherView;
import net.wellavik.planner.ui.views.keyvaluehorizontal.KeyValueHorizontalView;

public final class GuestListSummaryBinding implements ViewBinding {
    /**
     * The root passed to bind, not found by id; getRoot returns it.
     */
    public final LinearLayout root;

    public final FormSwitcherView summarySwitcher;

    /**
     * keyValueFirst through keyValueFourth are filled from the second to fifth constructor
     * arguments by position, so they match the ids of the same ordinal only because bind passes
     * them in that order.
     */
    public final KeyValueHorizontalView keyValueFirst;

    public final KeyValueHorizontalView keyValueSecond;

    public final KeyValueHorizontalView keyValueThird;

    public final KeyValueHorizontalView keyValueFourth;

    public final LinearLayout rowFirst;

    public final LinearLayout rowSecond;

    public final LinearLayout rowThird;

    public final LinearLayout rowFourth;

    /**
     * Plain View found by GuestlistIds.divider; no cast is applied, so any view class with that id
     * qualifies.
     */
    public final View divider;

    /**
     * Takes the four key-value views, then the four rows, each group in ordinal order; arguments
     * of the same type can be swapped silently, so a direct caller must keep that order.
     */
    public GuestListSummaryBinding(LinearLayout linearLayout, FormSwitcherView formSwitcherView, KeyValueHorizontalView keyValueHorizontalView, KeyValueHorizontalView keyValueHorizontalView2, KeyValueHorizontalView keyValueHorizontalView3, KeyValueHorizontalView keyValueHorizontalView4, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, View view) {
        this.root = linearLayout;
        this.summarySwitcher = formSwitcherView;
        this.keyValueFirst = keyValueHorizontalView;
        this.keyValueSecond = keyValueHorizontalView2;
        this.keyValueThird = keyValueHorizontalView3;
        this.keyValueFourth = keyValueHorizontalView4;
        this.rowFirst = linearLayout2;
        this.rowSecond = linearLayout3;
        this.rowThird = linearLayout4;
        this.rowFourth = linearLayout5;
        this.divider = view;
    }

    /**
     * Searches below view for each id and casts the result; a child with a matching id but a
     * different class throws ClassCastException, while a missing one ends the chain with id still
     * set to it.
     */
    public static GuestListSummaryBinding bind(View view) {
        // Example: if the switcher and all four key-value views exist but rowFirst doesn't, id was
        // last set to GuestlistIds.rowFirst, and that name appears in the exception.
        int id = GuestlistIds.summarySwitcher;
        FormSwitcherView formSwitcherView = (FormSwitcherView) ViewBindings.findChildViewById(view, id);
        if (formSwitcherView != null) {
            id = GuestlistIds.keyValueFirst;
            KeyValueHorizontalView keyValueHorizontalView = (KeyValueHorizontalView) ViewBindings.findChildViewById(view, id);
            if (keyValueHorizontalView != null) {
                id = GuestlistIds.keyValueSecond;
                KeyValueHorizontalView keyValueHorizontalView2 = (KeyValueHorizontalView) ViewBindings.findChildViewById(view, id);
                if (keyValueHorizontalView2 != null) {
                    id = GuestlistIds.keyValueThird;
                    KeyValueHorizontalView keyValueHorizontalView3 = (KeyValueHorizontalView) ViewBindings.findChildViewById(view, id);
                    if (keyValueHorizontalView3 != null) {
                        id = GuestlistIds.keyValueFourth;
                        KeyValueHorizontalView keyValueHorizontalView4 = (KeyValueHorizontalView) ViewBindings.findChildViewById(view, id);
                        if (keyValueHorizontalView4 != null) {
                            id = GuestlistIds.rowFirst;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = GuestlistIds.rowSecond;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout2 != null) {
                                    id = GuestlistIds.rowThird;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout3 != null) {
                                        id = GuestlistIds.rowFourth;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout4 != null) {
                                            id = GuestlistIds.divider;
                                            View dividerView = ViewBindings.findChildViewById(view, id);
                                            if (dividerView != null) {
                                                // All ten children were found; the root cast to
                                                // LinearLayout comes last, so a wrongly typed root
                                                // fails only after every child lookup has passed.
                                                return new GuestListSummaryBinding((LinearLayout) view, formSwitcherView, keyValueHorizontalView, keyValueHorizontalView2, keyValueHorizontalView3, keyValueHorizontalView4, linearLayout, linearLayout2, linearLayout3, linearLayout4, dividerView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
