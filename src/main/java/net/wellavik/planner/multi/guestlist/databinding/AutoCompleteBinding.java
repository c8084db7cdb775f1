/*
 * Holds typed references to an auto-complete layout whose root is a ConstraintLayout, with a
 * MaterialAutoCompleteTextView and a ProgressBar as required children. bind resolves both children
 * by ID from the given root and builds the holder, or throws when either is missing.
 * IncludedPanelBinding reuses bind for its included child.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import net.wellavik.planner.multi.guestlist.GuestlistIds;

public final class AutoCompleteBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialAutoCompleteTextView autoCompleteView;

    public final ProgressBar progressBar;

    public AutoCompleteBinding(ConstraintLayout root, MaterialAutoCompleteTextView autoCompleteView, ProgressBar progressBar) {
        this.root = root;
        this.autoCompleteView = autoCompleteView;
        this.progressBar = progressBar;
    }

    public static AutoCompleteBinding bind(View view) {
        // i always holds the ID searched for last, so the exception below names the first child
        // that could not be found. The text view is checked before the progress bar.
        int i = GuestlistIds.autoCompleteText;
        MaterialAutoCompleteTextView autoCompleteView = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(view, i);
        if (autoCompleteView != null) {
            i = GuestlistIds.autoCompleteProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                return new AutoCompleteBinding((ConstraintLayout) view, autoCompleteView, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
