/*
 * Binds the footer layout referenced by HomeLayoutIds.buttonsFooter: a Space, primary and
 * secondary GPButton views and a text view under a ConstraintLayout root. inflate creates the view
 * without attaching it, adds it when asked, and calls bind. bind looks up the four children in
 * order and throws a NullPointerException naming the first id not found.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.home.HomeLayoutIds;
import net.wellavik.planner.multi.home.ViewIds;

public final class ButtonsFooterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView footerText;
    public final GPButton primaryButton;
    public final GPButton secondaryButton;
    public final Space spacer;

    /**
     * Argument order follows bind's lookups, not the field declarations. The two GPButton
     * parameters are adjacent, so swapping them compiles but exchanges the buttons.
     */
    public ButtonsFooterBinding(ConstraintLayout constraintLayout, Space space, GPButton primaryButton, GPButton secondaryButton, TextView textView) {
        this.root = constraintLayout;
        this.spacer = space;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.footerText = textView;
    }

    public static ButtonsFooterBinding bind(View view) {
        // i is reassigned before every lookup, so a failure reports the view that was not found.
        // For example, a layout with no secondary button leaves i at
        // ViewIds.footerSecondaryButton.
        int i = ViewIds.footerSpacer;
        Space space = (Space) ViewBindings.findChildViewById(view, i);
        if (space != null) {
            i = ViewIds.footerPrimaryButton;
            GPButton primaryButton = (GPButton) ViewBindings.findChildViewById(view, i);
            if (primaryButton != null) {
                i = ViewIds.footerSecondaryButton;
                GPButton secondaryButton = (GPButton) ViewBindings.findChildViewById(view, i);
                if (secondaryButton != null) {
                    // Shares the captionText id with AvatarCardLayoutBinding, but reads it here as a
                    // plain TextView.
                    i = ViewIds.captionText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // The root cast requires a ConstraintLayout at the top of the layout;
                        // another root type throws ClassCastException.
                        return new ButtonsFooterBinding((ConstraintLayout) view, space, primaryButton, secondaryButton, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ButtonsFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with false lets viewGroup supply layout params without attaching the view; the
        // addView below runs only when z is true.
        View inflate = layoutInflater.inflate(HomeLayoutIds.buttonsFooter, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
