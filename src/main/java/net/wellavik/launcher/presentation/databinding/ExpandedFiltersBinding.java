/*
 * Abstract base for bindings of the expanded_filters layout. It holds the six views every variant
 * needs and the filterItem and viewModel variables, which subclass setters fill. The static bind
 * methods let ViewDataBinding.bind choose the concrete binding for that layout and return it as
 * this type.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.R;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup;

public abstract class ExpandedFiltersBinding extends ViewDataBinding {

  /**
   * Written by subclass setters; stays null until a caller sets it.
   */
  public FilterExpandedGroup filterItem;

  public ExpandedFiltersViewModel viewModel;

  @NonNull
  public final AppCompatAutoCompleteTextView inputView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View overlayView;

  /**
   * Only stores references; _localFieldCount sets how many LiveData observer slots ViewDataBinding
   * reserves.
   */
  public ExpandedFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separatorView, TextView titleView, AppCompatAutoCompleteTextView inputView,
      ConstraintLayout rootLayout, ImageView iconView, View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separatorView = separatorView;
    this.titleView = titleView;
    this.inputView = inputView;
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.overlayView = overlayView;
  }

  public static ExpandedFiltersBinding bind(@NonNull View view) {
    // Delegates with DataBindingUtil's default binding component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandedFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExpandedFiltersBinding) ViewDataBinding.bind(component, view, R.layout.expanded_filters);
  }
}
