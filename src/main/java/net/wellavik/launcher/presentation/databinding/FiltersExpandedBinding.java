/*
 * Holds the views of an expanded filter row (background, icon, autocomplete search field,
 * container, progress bar and overlay) together with three model variables: the filters view
 * model, an expanded flag and the filter item. The views are fixed at construction. The three
 * m-prefixed fields are public and not final, so they start null and change only when other code
 * assigns them.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild;

public abstract class FiltersExpandedBinding extends ViewDataBinding {

    public ExpandedFiltersViewModel mExpandedFilters;
    /**
     * Boxed Boolean, so null stays a third state distinct from false until a value is assigned.
     */
    public Boolean mExpanded;
    public FilterExpandedChild mFilterItem;

    public FiltersExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     View backgroundView, ImageView iconView,
                                     AppCompatAutoCompleteTextView roundedAutoCompleteTextView,
                                     FrameLayout containerLayout, ProgressBar progressBar, View overlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.iconView = iconView;
        this.searchInput = roundedAutoCompleteTextView;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.overlayView = overlayView;
    }

    public final View backgroundView;
    public final ImageView iconView;
    public final AppCompatAutoCompleteTextView searchInput;
    public final FrameLayout containerLayout;
    public final ProgressBar progressBar;
    public final View overlayView;

}
