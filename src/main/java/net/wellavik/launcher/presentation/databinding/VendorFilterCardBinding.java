/*
 * Abstract data binding for a vendor filter card that keeps its card, text views, image and an
 * extra view as final fields alongside a filterItem variable. Instances come from inflate, which
 * delegates to inflateForComponent with the default binding component; that call inflates
 * LayoutIds.vendorFilterCard through ViewDataBinding.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup;

public abstract class VendorFilterCardBinding extends ViewDataBinding {

    public final View all;

    @NonNull
    public final TextView allArrow;
    @NonNull
    public final TextView itemText;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView allImage;

    public FilterExpandedGroup filterItem;

    public VendorFilterCardBinding(Object bindingComponent, View root, int localFieldCount, View all, TextView allArrow, TextView itemText, MaterialCardView card, ImageView allImage) {
        super(bindingComponent, root, localFieldCount);
        this.all = all;
        this.allArrow = allArrow;
        this.itemText = itemText;
        this.card = card;
        this.allImage = allImage;
    }

    @NonNull
    public static VendorFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateForComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VendorFilterCardBinding inflateForComponent(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // The layout is inflated with no parent and attachToParent false, so the caller must add
        // getRoot() to a container itself; the cast assumes the binding created for that layout
        // extends this class.
        return (VendorFilterCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.vendorFilterCard, null, false, bindingComponent);
    }
}
