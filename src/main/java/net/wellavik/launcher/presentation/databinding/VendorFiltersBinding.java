/*
 * Abstract data binding for the expanded vendor-filters layout. It holds the apply button,
 * content, loading view and filter list, the binding of an included layout, and a view model
 * assigned after creation. The inflate overloads inflate the layout through the data-binding
 * machinery and return the concrete binding for it.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public abstract class VendorFiltersBinding extends ViewDataBinding {

    public final AppCompatButton applyButton;
    public final ConstraintLayout contentLayout;
    public final CorporateLoadingView loadingView;
    public final RecyclerView filtersList;
    /**
     * Binding of an included layout; its children are reached through this object.
     */
    public final ExpandedFilterBaseBinding includedBinding;
    /**
     * Not final and not set by the constructor, so it stays null until code assigns it.
     */
    public ExpandedFiltersViewModel viewModel;

    public VendorFiltersBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton applyButton, ConstraintLayout contentLayout, CorporateLoadingView loadingView, RecyclerView filtersList, ExpandedFilterBaseBinding includedBinding) {
        super(bindingComponent, root, localFieldCount);
        this.applyButton = applyButton;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.filtersList = filtersList;
        this.includedBinding = includedBinding;
    }

    /**
     * Uses the default binding component registered with DataBindingUtil; with attachToRoot true,
     * the inflated view is added to root.
     */
    @NonNull
    public static VendorFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VendorFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if LayoutIds.expandedFilters is a data-binding layout of this type.
        return (VendorFiltersBinding) inflateInternal(inflater, LayoutIds.expandedFilters, root, attachToRoot, bindingComponent);
    }
}
