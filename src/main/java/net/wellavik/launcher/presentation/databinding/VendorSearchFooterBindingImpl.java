/*
 * Concrete data binding for the vendor search footer: a container with one action text whose click
 * tells the bound handler that the search was cleared. The click listener is created once and
 * attached on the first full rebind. The handler is read at click time, so replacing it needs no
 * view update.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchAdapter;

public class VendorSearchFooterBindingImpl extends ListenerBaseBinding implements ClickCallback.ClickHandler {

    /**
     * No included layouts and no ID-only views are declared, so mapBindings finds both views from
     * the layout's binding tags alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout container;
    public final TextView actionText;
    public final View.OnClickListener clickListener;
    // 1: listener changed, 2: full rebind
    public long mDirtyFlags = -1L;

    public VendorSearchFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public VendorSearchFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        actionText = (TextView) bindings[1];
        actionText.setTag(null);
        setRootTag(root);
        clickListener = new ClickCallback(this, 1);
        // Dirty flags start with every bit set; this call replaces them with the full-rebind bit
        // alone, so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        boolean variableSet = true;
        if (BindingVariables.listener == variableId) {
            setListener((VendorSearchAdapter.VendorSearchHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(VendorSearchAdapter.VendorSearchHandler Listener) {
        listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.listener);
        // Sets bit 1, but executeBindings acts only on bit 2, so a new listener triggers a pass
        // that changes no view; the click path reads the field directly.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: flags are 2 after construction, so the listener is attached once. A later
        // setListener gives flags 1, and 1 & 2 is 0, so this branch is skipped.
        if ((dirtyFlags & 2) != 0) {
            actionText.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onViewClicked(int viewId, View callbackArg_0) {
        VendorSearchAdapter.VendorSearchHandler listener = this.listener;
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onSearchCleared();
        }
    }
}
