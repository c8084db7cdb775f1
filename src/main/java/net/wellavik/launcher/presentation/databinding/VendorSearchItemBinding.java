/*
 * Abstract binding base that holds a VendorSearchAdapter.VendorSearchHandler and a
 * VendorSearchItemEntity in public mutable fields, and passes its constructor arguments unchanged
 * to ViewDataBinding.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchAdapter;

public abstract class VendorSearchItemBinding extends ViewDataBinding {

  public VendorSearchAdapter.VendorSearchHandler presenter;

  public VendorSearchItemEntity item;

  public VendorSearchItemBinding(Object obj, View view, int i) {
    super(obj, view, i);
  }
}
