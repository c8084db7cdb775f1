/*
 * Concrete data binding for a vendor search row: it shows an entity's name and town and forwards
 * row clicks, together with that entity, to the bound handler. Setters record which input changed
 * as dirty bits and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views they touch.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity;
import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchAdapter;

public class VendorSearchItemBindingImpl extends VendorSearchItemBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout container;
    public final TextView nameText;
    public final TextView townText;
    public final View.OnClickListener clickListener;
    // 1: listener changed, 2: entity changed, 4: full rebind
    public long mDirtyFlags = -1L;

    public VendorSearchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 matches the three slots, bindings[0] to bindings[2], that the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public VendorSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        townText = (TextView) bindings[2];
        townText.setTag(null);
        setRootTag(root);
        clickListener = new ClickCallback(this, 1);
        // Dirty flags start with every bit set; this call replaces them with 4 alone, so the first
        // pass both attaches the click listener and sets the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for variable IDs this layout does not declare.
        if (BindingVariables.listener == variableId) {
            setListener((VendorSearchAdapter.VendorSearchHandler) variable);
        } else if (BindingVariables.entity == variableId) {
            setEntity((VendorSearchItemEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(VendorSearchAdapter.VendorSearchHandler listener) {
        // Stored in the inherited presenter field, which only onViewClicked reads, so bit 1 on its
        // own changes no view.
        presenter = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.listener);
        super.requestRebind();
    }

    public void setEntity(VendorSearchItemEntity entity) {
        // Stored in the inherited item field, which is read both by executeBindings and at click
        // time.
        item = entity;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.entity);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a setter that runs after this point
        // marks bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final VendorSearchItemEntity itemValue = item;
        String itemName = null;
        String itemTown = null;

        // Mask 6 covers bits 2 and 4: entity changed or full rebind. A null entity leaves both
        // strings null, so the texts are cleared rather than left stale.
        if ((dirtyFlags & 6) != 0 && itemValue != null) {
            itemName = itemValue.getName();
            itemTown = itemValue.getTown();
        }

        // Example: a setEntity after the first pass gives flags 2. Since 2 & 4 is 0 the listener
        // is not reattached, while 2 & 6 is nonzero so the texts update.
        if ((dirtyFlags & 4) != 0) {
            container.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(nameText, itemName);
            TextViewBindingAdapter.setText(townText, itemTown);
        }
    }

    // Forwards a click on the row to the listener together with the bound entity.
    @Override
    public final void onViewClicked(int viewId, View callbackArg_0) {
        VendorSearchAdapter.VendorSearchHandler listener = presenter;
        boolean listenerJavaLangObjectNull = false;
        VendorSearchItemEntity itemValue = item;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onItemSelected(itemValue);
        }
    }
}
