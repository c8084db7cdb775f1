/*
 * Holds the three values the adapter sets on a search box row without showing any of them.
 * setVariable stores each value, marks its dirty bit (1, 2 or 4) and asks for a rebind, and
 * executeBindings only clears the flags. Bit 8 is the full-rebind mark that invalidateAll sets.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.BindingVariables;

/**
 * Binding of the expanded filters' location search box row (item_vendor_filter_child_search_box): keeps
 * the child, the view model and the last-row flag the adapter hands it; the row has no bound views.
 */
public class VendorFilterChildSearchBoxBinding extends ViewDataBinding {
    @Nullable
    private Object groupData;

    @Nullable
    private Object backViewModel;

    @Nullable
    private Boolean isLastSubChildItem;

    private long dirtyFlags = -1;

    public VendorFilterChildSearchBoxBinding(DataBindingComponent bindingComponent, View view) {
        // There is one slot only, the root, whose tag the private constructor clears.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private VendorFilterChildSearchBoxBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        long bit;
        if (BindingVariables.groupData == variableId) {
            groupData = variable;
            bit = 0x1L;
        } else if (BindingVariables.backViewModel == variableId) {
            backViewModel = variable;
            bit = 0x2L;
        } else if (BindingVariables.isLastSubChildItem == variableId) {
            // A value that is not a Boolean throws ClassCastException here; null is accepted.
            isLastSubChildItem = (Boolean) variable;
            bit = 0x4L;
        } else {
            // For an id this layout does not declare, the fields and flags are left untouched.
            return false;
        }
        synchronized (this) {
            dirtyFlags |= bit;
        }
        // variableId equals the matched BindingVariables id, so this notifies the same property as
        // naming it directly.
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        // No views depend on the stored values, so the pass only marks the binding clean. After
        // it, hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
