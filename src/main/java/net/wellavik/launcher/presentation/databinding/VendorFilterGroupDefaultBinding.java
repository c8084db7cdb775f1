/*
 * Keeps one group's title on screen. setVariable stores groupData and sets dirty bit 1,
 * invalidateAll sets bit 2 for a full pass, and executeBindings copies the title into titleText
 * when either bit is set.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import net.wellavik.launcher.presentation.BindingVariables;

/**
 * Binding of the expanded filters' default group row (item_vendor_filter_group_default): the group's
 * title in the row's text view, rebound when the adapter sets groupData.
 */
public class VendorFilterGroupDefaultBinding extends ViewDataBinding {
    public final TextView titleText;

    @Nullable
    private ExpandableGroup<?> groupData;

    /**
     * The constructor's invalidateAll overwrites this initial all-ones value with 2.
     */
    private long dirtyFlags = -1;

    public VendorFilterGroupDefaultBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: slot 0 is the root and slot 1 is the title view, matching the casts in the
        // private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private VendorFilterGroupDefaultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.titleText = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        if (BindingVariables.groupData == variableId) {
            // Anything that is not an ExpandableGroup fails the cast with ClassCastException. Null
            // is allowed and later shows no title.
            groupData = (ExpandableGroup<?>) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BindingVariables.groupData);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: a fresh binding has flags 2, and a later setVariable leaves flags 1. Both give
        // a non-zero result with mask 3, so the title is written either way.
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(titleText, groupData != null ? groupData.getTitle() : null);
        }
    }
}
