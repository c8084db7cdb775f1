/*
 * Abstract filter-row binding base keeping a title TextView and a public filterModel that
 * subclasses read when binding.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup;

public abstract class FilterBindingBase extends ViewDataBinding {public FilterExpandedGroup filterModel;
  @NonNull public final TextView titleText;
 /**
  * Root and local field count go straight to ViewDataBinding.
  */
 public FilterBindingBase(Object _bindingComponent, @NonNull View root, int _localFieldCount, @NonNull TextView titleText) { super(_bindingComponent, root, _localFieldCount);this.titleText = titleText; }
}
