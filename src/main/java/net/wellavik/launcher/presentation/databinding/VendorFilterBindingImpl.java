/*
 * Concrete binding for the vendor filter row. It maps four views from the root by index, records
 * which variables changed in mDirtyFlags, and on executeBindings copies the vendor's logo, company
 * name and town name into the views. A click on the container goes through a ClickCallback to
 * onViewClicked, which passes the current vendor to the filter view model. Setters and
 * invalidateAll set bits and request a rebind. executeBindings reads and clears those bits under
 * the same lock, so a change made during a pass is kept for the next one.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.wellavik.data.network.models.vendors.ProvidersVendor;
import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public class VendorFilterBindingImpl extends VendorFilterBinding implements ClickCallback.ClickHandler {
    
    /**
     * Both are null: there are no included layouts and no ID-only views, so mapBindings maps only
     * the tagged views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout container;
    public final TextView companyNameText;
    public final TextView townNameText;
    public final View.OnClickListener mCallback1;
    // bit 1: vendor changed, bit 2: filter changed, bit 4: full rebind
    public long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public VendorFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for an array of 4 views, indexed as 0 container, 1 image, 2 company
        // name, 3 town name, which the next constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }
    
    public VendorFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        // All bits are set until invalidateAll narrows them to 4, so the binding reports pending
        // work from the start.
        this.mDirtyFlags = -1L;
        // Tags are cleared once mapBindings has used them to find the views.
        this.image.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.companyNameText = (TextView) bindings[2];
        this.companyNameText.setTag(null);
        this.townNameText = (TextView) bindings[3];
        this.townNameText.setTag(null);
        this.setRootTag(root);
        // Created once, with this as handler and id 1; onViewClicked ignores the id because this
        // is the only callback.
        this.mCallback1 = new ClickCallback(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 is enough, because executeBindings treats bit 4 as covering both
            // the vendor views and the click listener.
            this.mDirtyFlags = 4L;
        }
        
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.vendor == variableId) {
            this.setVendor((ProvidersVendor) variable);
        } else if (BindingVariables.filter == variableId) {
            this.setFilter((ExpandedFiltersViewModel) variable);
        } else {
            variableSet = false;
        }
        
        return variableSet;
    }
    
    /**
     * Example: with flags at 0, this sets them to 1. The next executeBindings computes 1 & 5 = 1,
     * so the logo and texts update, but 1 & 4 = 0, so the click listener is not set again.
     */
    public void setVendor(ProvidersVendor Vendor) {
        this.vendor = Vendor;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        
        this.notifyPropertyChanged(BindingVariables.vendor);
        super.requestRebind();
    }
    
    public void setFilter(ExpandedFiltersViewModel Filter) {
        this.filter = Filter;
        synchronized (this) {
            // Bit 2 is recorded, but executeBindings tests only masks 5 and 4, so a filter change
            // writes no views; the filter is read at click time instead.
            this.mDirtyFlags |= 2L;
        }
        
        this.notifyPropertyChanged(BindingVariables.filter);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public final void onViewClicked(int id, View view) {
        // The fields are read at click time, so the latest vendor and filter are used. With no
        // filter the click does nothing; a null vendor is passed on as-is.
        ProvidersVendor Vendor = this.vendor;
        ExpandedFiltersViewModel Filter = this.filter;
        boolean hasFilter = Filter != null;
        if (hasFilter) {
            Filter.onVendorClicked(Vendor);
        }
        
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means a setter on another thread
            // during binding sets fresh bits for the next pass rather than losing its change.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        
        String companyNameVendor = null;
        ProvidersVendor Vendor = this.vendor;
        String logoVendor = null;
        String townNameVendor = null;
        long vendorDirtyFlags;
        // Mask 5 covers a vendor change (1) or a full rebind (4). With a null vendor the three
        // locals stay null.
        if ((vendorDirtyFlags = dirtyFlags & 5L) != 0L && Vendor != null) {
            companyNameVendor = Vendor.getCompanyName();
            logoVendor = Vendor.getLogo();
            townNameVendor = Vendor.getTownName();
        }
        
        // This runs even when the vendor is null, so the image loader and the text views then
        // receive null values.
        if ((vendorDirtyFlags = dirtyFlags & 5L) != 0L) {
            ExpandedFiltersViewModel.loadImage(this.image, logoVendor);
            TextViewBindingAdapter.setText(this.companyNameText, companyNameVendor);
            TextViewBindingAdapter.setText(this.townNameText, townNameVendor);
        }
        
        // The same local is reused for bit 4 alone; the listener is set only on a full rebind
        // because mCallback1 never changes.
        vendorDirtyFlags = dirtyFlags & 4L;
        if (vendorDirtyFlags != 0L) {
            this.container.setOnClickListener(this.mCallback1);
        }
        
    }
    
}
