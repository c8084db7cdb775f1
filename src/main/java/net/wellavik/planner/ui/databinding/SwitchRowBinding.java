/*
 * Binds a switch row whose layout has no root view of its own. inflate places the layout's
 * children straight into a required parent and then binds that parent, so root is the caller's
 * ViewGroup rather than a new view. bind finds the content container, switch, primary text and
 * secondary text among the parent's children and throws on the first missing id.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.ui.LayoutIds;
import net.wellavik.planner.ui.ViewIds;

public final class SwitchRowBinding implements ViewBinding {
    /**
     * Typed View rather than a layout class because it is whatever view was passed to bind; no
     * cast is made on it.
     */
    public final View root;

    public final LinearLayout content;

    public final SwitchCompat toggle;

    public final TextView primaryText;

    public final TextView secondaryText;

    public SwitchRowBinding(final View root, final LinearLayout content, final SwitchCompat toggle, final TextView primaryText, final TextView secondaryText) {
        this.root = root;
        this.content = content;
        this.toggle = toggle;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static SwitchRowBinding bind(final View view) {
        // n always holds the id of the view looked up last, for the error message
        int n = ViewIds.switchRowContent;
        final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, n);
        if (linearLayout != null) {
            n = ViewIds.switchRowToggle;
            final SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, n);
            if (switchCompat != null) {
                n = ViewIds.switchRowPrimaryText;
                final TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
                if (textView != null) {
                    // The secondary text shares ViewIds.secondaryText with the card and emoji edit
                    // text layouts.
                    n = ViewIds.secondaryText;
                    final TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView2 != null) {
                        return new SwitchRowBinding(view, linearLayout, switchCompat, textView, textView2);
                    }
                }
            }
        }
        final String string = "Missing required view with ID: ";
        final String str = view.getResources().getResourceName(n);
        final NullPointerException ex = new NullPointerException(string.concat(str));
        throw ex;
    }

    // The layout's root is a merge tag, so it is inflated straight into the parent
    public static SwitchRowBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // The null check comes before inflating because LayoutInflater rejects a merge layout that
        // has no parent to attach to. The caller gets a NullPointerException with the message
        // "parent" instead of an inflater error.
        if (viewGroup != null) {
            layoutInflater.inflate(LayoutIds.switchRow, viewGroup);
            // bind searches the whole parent, so children the parent held before this inflate are
            // searched too. findChildViewById returns the first match in child order.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    public View getRoot() {
        return root;
    }
}
