/*
 * Binds the expanded filters' group header layout, holding its count text and root
 * ConstraintLayout, and keeps an ExpandedFiltersViewModel given through setVariable or setFilter.
 * It registers no observable fields, and its binding pass updates no views. The dirty flags only
 * serve hasPendingBindings, from invalidateAll until the next executeBindings.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public class FilterHeaderBinding extends FilterHeaderBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the count text is found by id, at slot 1; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.countText, 1);
    }
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1;
    public FilterHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FilterHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no LiveData slots, so onFieldChange has nothing
        // to dispatch and always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit used; it keeps hasPendingBindings true until the next pass
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setFilter((net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind, so a new model does not
     * by itself schedule a pass.
     */
    public void setFilter(net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel Filter) {
        this.filter = Filter;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock makes hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
}

/**
 * Base of the expanded filters' group header binding: its count text and the view model
 * FilterHeaderBinding keeps as filter.
 */
abstract class FilterHeaderBaseBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the bindings array by FilterHeaderBinding.
     */
    @NonNull
    public final TextView countText;

    /**
     * Stays null until setFilter or setVariable with the viewModel id assigns it.
     */
    @Nullable
    protected ExpandedFiltersViewModel filter;

    /**
     * bindingComponent and localFieldCount go straight to ViewDataBinding; FilterHeaderBinding
     * passes 0.
     */
    protected FilterHeaderBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.countText = countText;
    }
}
