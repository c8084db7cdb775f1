/*
 * Declares the views of the expanded filter layout and the ExpandedFiltersViewModel they bind to,
 * leaving observation and view updates to a subclass such as ExpandedFilterBinding. The
 * constructor stores the views after the ViewDataBinding setup, which receives the count of
 * observable fields.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public abstract class ExpandedFilterBaseBinding extends ViewDataBinding {
  public ExpandedFiltersViewModel filter;

  public final View headerView;

  public final AppCompatAutoCompleteTextView searchInput;

  public final RecyclerView optionsList;

  public final TextView countText;

  public final LinearLayout rootLayout;

  public final ImageView iconView;

  public ExpandedFilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, AppCompatAutoCompleteTextView searchInput, RecyclerView optionsList,
      TextView countText, LinearLayout rootLayout, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.searchInput = searchInput;
    this.optionsList = optionsList;
    this.countText = countText;
    this.rootLayout = rootLayout;
    this.iconView = iconView;
  }

  /**
   * In ExpandedFilterBinding this stores the model in filter, sets its dirty bit and requests a
   * rebind.
   */
  public abstract void setFilter(ExpandedFiltersViewModel filter);
}
