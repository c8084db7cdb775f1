/*
 * Binds the expanded vendor filter layout: it wires the apply button to the filter view model and
 * passes that model down to an included vendor browser layout. setModel, invalidateAll and
 * onChangeViewVendorBrowser record changes as bits in dirtyFlags, each under a lock on this
 * object. executeBindings takes and clears those bits and applies only the work they select. A
 * click on the apply button comes back through onViewClicked, which asks the current model to post
 * its filter query.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public class ExpandedFilterBindingImpl extends VendorFiltersBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;
    // bit 0: included binding changed, bit 1: model changed, bit 2: click listener to attach
    public long dirtyFlags = -1L;

    static {
        // Six slots in all: 0 is the root, 1 the apply button, 2 the included vendor browser
        // binding, and 3 to 5 the views found by ID below; the constructor's casts read these same
        // slots.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[]{"view_vendor_browser"}, new int[]{2}, new int[]{LayoutIds.view_vendor_browser});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.filtersList, 3);
        viewsWithIds.put(ViewIds.contentLayout, 4);
        viewsWithIds.put(ViewIds.loadingView, 5);
    }

    public ExpandedFilterBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view,
                6, ExpandedFilterBindingImpl.includedLayouts,
                viewsWithIds));
    }

    public ExpandedFilterBindingImpl(DataBindingComponent bindingComponent,
                                     View view,
                                     Object[] bindings) {
        // A local field count of 1 matches the one observed field, the included binding, which
        // onFieldChange sees as local field 0.
        super(bindingComponent, view, 1
                , (AppCompatButton) bindings[1], (ConstraintLayout) bindings[4],
                (CorporateLoadingView) bindings[5], (RecyclerView) bindings[3],
                (ExpandedFilterBaseBinding) bindings[2]);

        this.applyButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setContainedBinding(this.includedBinding);
        ExpandedFilterBindingImpl.this.setRootTag(view);

        // Callback id 1 is the only one created, so onViewClicked can ignore the source id.
        this.clickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 2, but executeBindings tests bit 2 under both of its masks, so this
            // alone reattaches the click listener and pushes the model to the included binding.
            dirtyFlags = 4L;
        }

        this.includedBinding.invalidateAll();

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewVendorBrowser((ExpandedFilterBaseBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewVendorBrowser(ExpandedFilterBaseBinding ViewVendorBrowser, int fieldId) {
        // Only a change to the whole included binding marks bit 0; returning true lets the base
        // class schedule a rebind, and any other field id is ignored.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (BindingVariables.model == variableId) {
            ExpandedFiltersViewModel viewModel = (ExpandedFiltersViewModel) variable;
            setModel(viewModel);
        } else {
            // An unknown variable id leaves the binding untouched and returns false, so the caller
            // knows the variable does not belong here.
            variableSet = false;
        }

        return variableSet;
    }

    public void setModel(ExpandedFiltersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        // localize variables for thread safety
        ExpandedFiltersViewModel model = this.viewModel;

        if (model != null) {
            model.postFilterQuery();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // gets a local copy of the dirtyFlags value and reset the field
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ExpandedFiltersViewModel model = this.viewModel;

        // Example: right after construction the flags are 4, so the listener is attached and the
        // model goes to the included layout; after a lone setModel they are 2, so only setFilter
        // runs.
        if ((dirtyFlags & 0x4L) != 0) {
            this.applyButton.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.includedBinding.setFilter(model);
        }

        // Runs whatever the flags say, so the included layout flushes any pending changes of its
        // own.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
