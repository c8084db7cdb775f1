/*
 * Binds a calendar-section layout and toggles its divider's visibility from a Boolean selected
 * flag. Setters and invalidateAll record pending work as bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the object's lock, then applies only
 * the view updates the bits call for. The calendar view and divider come from the array built by
 * mapBindings and are passed to the inherited constructor.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public class CalendarVisibilityBinding extends CalendarBinding {

  // region SparseIntArray

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The calendar has an id and is mapped into slot 2 of the three-slot bindings array. Slot 0
    // holds the root layout and slot 1 the view passed on as the divider.
    sViewsWithIds.put(ViewIds.calendar, 2);
  }

  // endregion

  // region Variables

  public long mDirtyFlags = -1L;
  @NonNull
  public final LinearLayout rootLayout;

  // endregion

  public CalendarVisibilityBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public CalendarVisibilityBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (MaterialCalendarView) bindings[2]
      , (View) bindings[1]);
    // Field linkages.
    this.rootLayout = (LinearLayout) bindings[0];
    rootLayout.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    // invalidateAll replaces the initial -1 with 0x4, which still intersects the 0x6 mask, so the
    // first executeBindings applies the divider visibility.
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
      mDirtyFlags = 0x4L;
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
    if (BindingVariables.filterViewModel == variableId) {
      // setFilter only stores the value, so a filter change sets no dirty bit and requests no
      // rebind.
      setFilter((ExpandedFiltersViewModel) value);
    } else if (BindingVariables.selected == variableId) {
      setShowCalendar((Boolean) value);
    }
    else {
      result = false;
    }
    return result;
  }

  // endregion

  // region Dynamic Set Methods

  public void setShowCalendar(@Nullable Boolean ShowCalendar) {
    this.selected = ShowCalendar;
    synchronized (this) {
      // Bit 0x2 marks the selected flag as changed. Together with the 0x4 full-invalidate bit it
      // forms the 0x6 mask checked in executeBindings.
      mDirtyFlags |= 0x2L;
    }
    this.notifyPropertyChanged(BindingVariables.selected);
    super.requestRebind();
  }

  public void setFilter(@Nullable ExpandedFiltersViewModel Filter) {
    this.filter = Filter;
  }

  // endregion

  // region executeBindings

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing the flags inside the lock means a setter that runs during the rebind
      // sets fresh bits for the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean showCalendar = selected;
    int showCalendarViewVISIBLEView8 = 0;
    boolean showCalendarBoolean = false;
    if ((dirtyFlags & 0x6L) != 0) {
      // safeUnbox maps null to false, so an unset flag hides the divider.
      showCalendarBoolean = ViewDataBinding.safeUnbox(showCalendar);
      if ((dirtyFlags & 0x6L) != 0) {
        if (showCalendarBoolean) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }
      // 0 and 8 are View.VISIBLE and View.GONE. Selected true shows the divider; false or null
      // removes it from the layout.
      showCalendarViewVISIBLEView8 = showCalendarBoolean ? 0 : 8;
    }

    if ((dirtyFlags & 0x6L) != 0) {
      this.divider.setVisibility(showCalendarViewVISIBLEView8);
    }
  }

  // endregion
}
