/*
 * Abstract data-binding base for a vendor filter row: it holds the image view as a fixed child and
 * two variables, filter and vendor, that VendorFilterBindingImpl reads when it runs its bindings
 * and when the row is clicked.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import net.wellavik.data.network.models.vendors.ProvidersVendor;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public abstract class VendorFilterBinding extends ViewDataBinding {
    
    public ExpandedFiltersViewModel filter;
    
    /**
     * Written through setVendor in the concrete binding, which also marks the vendor bit as dirty.
     */
    public ProvidersVendor vendor;
    
    public final ImageView image;
    
    public VendorFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
    
}
