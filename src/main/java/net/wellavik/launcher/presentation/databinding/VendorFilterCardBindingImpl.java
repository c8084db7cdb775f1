/*
 * Binds one group card row. The constructor maps the layout's views into slots, invalidateAll
 * schedules a full pass, setVariable records a new filterItem, and executeBindings writes its
 * title into itemText. The shared state is dirtyFlags, guarded by the instance lock: bit 1 means
 * filterItem changed and bit 2 means a full rebind.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.R;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup;

/**
 * The binding data binding generates for vendor_filter_card (the card with a group's arrow that
 * FilterExpandedAdapter's group rows animate): the card root, its row, title, arrow text and arrow
 * image by id; filterItem's title in the title text.
 */
public class VendorFilterCardBindingImpl extends VendorFilterCardBinding {
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot numbers must match the casts in the private constructor. Slot 0 is not listed here;
        // the constructor casts it to the card root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.all, 1);
        viewsWithIds.put(R.id.allArrow, 2);
        viewsWithIds.put(R.id.itemText, 3);
        viewsWithIds.put(R.id.allImage, 4);
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 2 before any pass
     * runs.
     */
    private long dirtyFlags = -1;

    public VendorFilterCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private VendorFilterCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
            (MaterialCardView) bindings[0], (ImageView) bindings[4]);
        this.card.setTag(null);
        setRootTag(root);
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
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (BindingVariables.filterItem == variableId) {
            filterItem = (FilterExpandedGroup) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BindingVariables.filterItem);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and zeroing the flags in one step keeps a change made during the pass for the
        // next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Mask 3 covers both bits. After only setVariable, flags is 1, and 1 & 3 = 1, so the text
        // is rewritten. A null filterItem writes null.
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(itemText, filterItem != null ? filterItem.getTitle() : null);
        }
    }
}
