/*
 * Binds one checkable row of an expanded filter list. The checkbox state and label come from a
 * FilterExpandedChild, the divider's visibility comes from a Boolean, and a tap on the row goes to
 * ExpandedFiltersViewModel. The three setters store into fields inherited from FilterItemBinding,
 * set a bit in mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits
 * under the lock and updates only the matching views. Row clicks reach onViewClicked through
 * ClickCallback, which reads the current filter and view model at click time.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild;

public class FilterCheckBinding extends FilterItemBinding implements ClickCallback.ClickHandler {

  // region SparseIntArray

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  // endregion

  // region Variables

  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final View.OnClickListener clickListener;

  public long mDirtyFlags = -0x1L;

  // endregion

  public FilterCheckBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The four-slot array holds the root in slot 0, the checkbox in 1, the label in 2 and the
    // divider in 3, as the next constructor unpacks it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FilterCheckBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (CheckBox) bindings[1]
      , (View) bindings[3]
      , (TextView) bindings[2]);
    // Field linkages.
    this.checkBox.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    this.divider.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    clickListener = new ClickCallback(this, 1);
    // Sets the flags to 0x8, which falls within every mask in executeBindings. The first pass
    // therefore fills the checkbox, label, divider and click listener.
    invalidateAll();
  }

  // region Base API

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean result = true;
    if (BindingVariables.filter == variableId) {
      setFilter((FilterExpandedChild) value);
    } else if (BindingVariables.filterViewModel == variableId) {
      setViewModel((ExpandedFiltersViewModel) value);
    } else if (BindingVariables.selected == variableId) {
      setSelected((Boolean) value);
    }
    else {
      result = false;
    }
    return result;
  }

  // endregion

  // region Dynamic Set Methods

  public void setFilter(@Nullable FilterExpandedChild Filter) {
    this.mFilter = Filter;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    this.notifyPropertyChanged(BindingVariables.filter);
    super.requestRebind();
  }

  public void setSelected(@Nullable Boolean Selected) {
    this.mSelected = Selected;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    this.notifyPropertyChanged(BindingVariables.selected);
    super.requestRebind();
  }

  public void setViewModel(@Nullable ExpandedFiltersViewModel ViewModel) {
    this.mFilterViewModel = ViewModel;
    synchronized (this) {
      // The view model bit 0x2 is in none of the masks used by executeBindings, so changing the
      // view model updates no view; it is read only when the row is clicked.
      mDirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(BindingVariables.filterViewModel);
    super.requestRebind();
  }

  // endregion

  // region executeBindings

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FilterExpandedChild filter = mFilter;
    Boolean selected = mSelected;
    int selectedViewGONEViewVISIBLE = 0;
    String filterName = null;
    boolean selectedBoolean = false;
    boolean filterCheckedGetValue = false;
    Boolean filterChecked = null;
    // Bits: 0x1 filter, 0x2 view model, 0x4 selected, 0x8 full invalidate. 0x9 covers the filter
    // work and 0xc covers the divider work.
    if ((dirtyFlags & 0x9L) != 0) {
      if (filter != null) {
        filterChecked = filter.getSelected();
        filterName = filter.getTitle();
      }
      // A null filter, or a null selected value on it, unboxes to false. The checkbox is then
      // unchecked and the label text is null.
      filterCheckedGetValue = ViewDataBinding.safeUnbox(filterChecked);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      selectedBoolean = ViewDataBinding.safeUnbox(selected);
      if ((dirtyFlags & 0xcL) != 0) {
        if (selectedBoolean) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      // Selected true gives 0 (View.VISIBLE); false or null gives 8 (View.GONE). For example,
      // setSelected(null) sets bit 0x4, and the next pass hides the divider.
      selectedViewGONEViewVISIBLE = selectedBoolean ? 0 : 8;
    }

    if ((dirtyFlags & 0x9L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.checkBox, filterCheckedGetValue);
      TextViewBindingAdapter.setText(this.label, filterName);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.divider.setVisibility(selectedViewGONEViewVISIBLE);
    }
  }

  // endregion

  // region Event Listeners

  @Override
  public final void onViewClicked(int sourceId, @Nullable View view) {
    FilterExpandedChild filter = mFilter;
    ExpandedFiltersViewModel vm = mFilterViewModel;
    if ((vm != null ? true : false)) {
      // The filter may be null here. The view model receives it together with the checkbox and
      // label views; without a view model the tap does nothing.
      vm.onCheckBoxClicked(filter, checkBox, label);
    }
  }

  // endregion
}
