/*
 * Abstract base for the filter row layout. It holds the checkbox, divider and label views, plus
 * the filter, view model and selected values that subclasses set and read during binding. The
 * static inflate methods create the layout through inflateInternal with no parent and no
 * attachment.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild;

public abstract class FilterItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  public FilterExpandedChild mFilter;

  public ExpandedFiltersViewModel mFilterViewModel;

  public Boolean mSelected;

  public FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, View divider, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.divider = divider;
    this.label = label;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, passing DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false means the row is returned detached, and no parent
    // supplies its layout parameters.
    return inflateInternal(inflater, LayoutIds.filterItem, null, false, component);
  }
}
