/*
 * Binds one filter option row by showing its model's title. setFilterModel or invalidateAll sets a
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the object
 * lock, and writes the title only if a relevant bit was set.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup;

@SuppressWarnings("ALL")
public class FilterOptionBinding extends FilterBindingBase { 
 
 public static final ViewDataBinding.IncludedLayouts sIncludes = null; 
 public static final SparseIntArray sViewsWithIds = null; 
 public final ConstraintLayout root; 

 public long dirtyFlags = -1; 

 /**
  * Maps the layout into two slots: slot 0 is the root ConstraintLayout and slot 1 the title text;
  * no included layouts or id-only views are mapped.
  */
 public FilterOptionBinding(DataBindingComponent bindingComponent, View view) { this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds)); }

 public FilterOptionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) { super(bindingComponent, view, 0, (TextView) bindings[1]);this.titleText.setTag(null); this.root = (ConstraintLayout) bindings[0]; this.root.setTag(null); setRootTag(view); invalidateAll(); }
  
  /**
   * Bit 0x2 marks a full rebind and bit 0x1 a model change; this replaces the initial all-ones
   * value.
   */
  @Override
  public void invalidateAll() {synchronized(this) { dirtyFlags = 2L; }requestRebind();}
  @Override
  public boolean hasPendingBindings() { synchronized (this) {if (dirtyFlags != 0) {return true;} return false;} }
  

  /**
   * No observables are registered, since the local field count is 0, so every change notice
   * returns false.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) { switch (localFieldId) { 

}  return false; }

 /**
  * Only the filterModel id is accepted; other ids return false, and a value that is not a
  * FilterExpandedGroup throws ClassCastException.
  */
 @Override
 public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) { 
 boolean variableSet = true;
 if (BindingVariables.filterModel == variableId) { setFilterModel((FilterExpandedGroup) variable);}  
else { variableSet = false; }
return variableSet; 
 }

 public void setFilterModel(@androidx.annotation.Nullable FilterExpandedGroup filterModel) { this.filterModel = filterModel; synchronized(this) { dirtyFlags |= 0x1L; }notifyPropertyChanged(BindingVariables.filterModel); super.requestRebind(); }

 /**
  * Example: after setFilterModel(m) the flags are 0x1, and 0x1 & 3 is nonzero, so the title
  * becomes m.getTitle(); with a null model the title is set to null.
  */
 @Override
 public void executeBindings() { long dirtyFlags; synchronized (this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; } final ExpandableGroup filterModel = this.filterModel; final long titleFlags = dirtyFlags & 3L; final String titleTextString = (titleFlags != 0L && filterModel != null) ? filterModel.getTitle() : null; if (titleFlags != 0L) { TextViewBindingAdapter.setText(this.titleText, titleTextString); }  } 
}
