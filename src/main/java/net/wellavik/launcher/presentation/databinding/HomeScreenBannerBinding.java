/*
 * Shows a four-part countdown banner. Each of four string LiveData values from the view model's
 * state is written to one text view, and its integer value selects a plural word for a companion
 * text view. A fifth, Boolean LiveData drives countText through VisibilityBindings. Each source
 * has its own dirty bit, set by onFieldChange, and all share bit 0x20 (new view model) and 0x40
 * (full invalidate). executeBindings snapshots the bits, re-reads and re-registers only the dirty
 * sources, derives plurals, then writes only the affected views.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.PluralRes;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.binding.VisibilityBindings;
import net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;

@SuppressWarnings("ALL")
public class HomeScreenBannerBinding extends ScreenBinding { 
 public static final ViewDataBinding.IncludedLayouts sIncludes = null; 
 /**
  * Views with ids but no binding expression (the guideline and four counter layouts) take slots 10
  * to 14 of the 15-slot array, so the constructor can pass them to the superclass.
  */
 public static final SparseIntArray sViewsWithIds = new SparseIntArray(); 
 static { sViewsWithIds.put(ViewIds.counterGuideline, 10); sViewsWithIds.put(ViewIds.firstCounterLayout, 11); sViewsWithIds.put(ViewIds.secondCounterLayout, 12); sViewsWithIds.put(ViewIds.thirdCounterLayout, 13); sViewsWithIds.put(ViewIds.fourthCounterLayout, 14); } 
 public final ConstraintLayout root; 

 /**
  * Bit map: 0x1 hours, 0x2 days, 0x4 seconds, 0x8 loading flag, 0x10 minutes, 0x20 view model,
  * 0x40 invalidate all. executeBindings adds higher bits locally to record which labels are
  * present.
  */
 public long dirtyFlags = -1; 

 public HomeScreenBannerBinding(DataBindingComponent bindingComponent, View[] views) { this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 15, sIncludes, sViewsWithIds)); }

 /**
  * Slot order here must match the superclass parameter order; tags are cleared on the views that
  * have expressions.
  */
 public HomeScreenBannerBinding(DataBindingComponent bindingComponent, View[] views, Object[] bindings) { super(bindingComponent, views[0], 5, (TextView) bindings[2], (ConstraintLayout) bindings[11], (TextView) bindings[3], (Guideline) bindings[10], (TextView) bindings[4], (ConstraintLayout) bindings[12], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[6], (ConstraintLayout) bindings[13], (TextView) bindings[7], (TextView) bindings[8], (ConstraintLayout) bindings[14], (TextView) bindings[9]);this.titleText.setTag(null); this.removeText.setTag(null); this.priceText.setTag(null); this.detailText.setTag(null); this.countText.setTag(null); this.root = (ConstraintLayout) bindings[0]; this.root.setTag(null); this.labelText.setTag(null); this.includeText.setTag(null); this.actionText.setTag(null); this.actionToIncludeText.setTag(null); setRootTag(views); invalidateAll(); }
  
  @Override
  public void invalidateAll() {synchronized(this) { dirtyFlags = 0x40L; }requestRebind();}
  @Override
  public boolean hasPendingBindings() { synchronized (this) {if (dirtyFlags != 0) {return true;} return false;} }
  
  /**
   * Each onChange handler sets its source's bit only for the all-properties field id, and returns
   * true so a rebind is requested.
   */
  public final boolean onChangeSubtitle(DefaultLiveData<String> state, int fieldId) { if (fieldId == BindingVariables.all) { synchronized (this) {dirtyFlags |= 2L;}return true; } return false; }
    public final boolean onChangeEnabled(DefaultLiveData<Boolean> state, int fieldId) { if (fieldId == BindingVariables.all) { synchronized (this) {dirtyFlags |= 8L;}return true; } return false; }
    public final boolean onChangeTitle(DefaultLiveData<String> state, int fieldId) { if (fieldId == BindingVariables.all) { synchronized (this) {dirtyFlags |= 1L;}return true; } return false; }
    public final boolean onChangeCountText(DefaultLiveData<String> state, int fieldId) { if (fieldId == BindingVariables.all) { synchronized (this) {dirtyFlags |= 0x10L;}return true; } return false; }
    public final boolean onChangeCountValue(DefaultLiveData<String> state, int fieldId) { if (fieldId == BindingVariables.all) { synchronized (this) {dirtyFlags |= 4L;}return true; } return false; }

  /**
   * Slot numbers match the updateLiveDataRegistration calls in executeBindings: slot 0 is
   * countdownHours, 1 countdownDays, 2 countdownSeconds, 3 isDashboardLoading, 4 countdownMinutes.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) { switch (localFieldId) { case 0: return onChangeTitle((DefaultLiveData<String>) observable, fieldId); 
case 1: return onChangeSubtitle((DefaultLiveData<String>) observable, fieldId); 
case 2: return onChangeCountValue((DefaultLiveData<String>) observable, fieldId); 
case 3: return onChangeEnabled((DefaultLiveData<Boolean>) observable, fieldId); 
case 4: return onChangeCountText((DefaultLiveData<String>) observable, fieldId); } return false; }

 /**
  * Only the viewModel id is accepted; any other id returns false, and a value of another type
  * throws ClassCastException.
  */
 @Override
 public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) { 
 boolean variableSet = true;
 if (BindingVariables.viewModel == variableId) { setViewModel((HomeScreenAndroidViewModel) variable);}  
else { variableSet = false; }
return variableSet; 
 }

 /**
  * Setting bit 0x20 makes every section of executeBindings re-read from the new state. A null view
  * model gives a null state, which clears all five registrations and shows zero plurals.
  */
 @Override
 public void setViewModel(@androidx.annotation.Nullable HomeScreenAndroidViewModel viewModel) { this.viewModel = viewModel; synchronized(this) { dirtyFlags |= 0x20L; }notifyPropertyChanged(BindingVariables.viewModel); super.requestRebind(); }

 @Override
 public void executeBindings() {
  long dirtyFlags;
  // Flags are taken and reset under the lock, so a change arriving during binding sets a fresh bit
  // and triggers another pass instead of being lost.
  synchronized (this) {
   dirtyFlags = this.dirtyFlags;
   this.dirtyFlags = 0L;
  }
  final HomeScreenAndroidViewModel viewModel = this.viewModel;
  String labelTwo;
  boolean hasLabelTwo;
  String labelOne;
  boolean hasLabelOne;
  boolean hasLabelFour;
  boolean enabled;
  String labelThree;
  boolean hasLabelThree;
  String labelFour;
  // 0x7f covers the seven source bits; if none is set, every label and flag stays null or false
  // and no view is written.
  if ((0x7fL & dirtyFlags) != 0L) {
   final HomeScreenViewModel state = viewModel != null ? viewModel.getState() : null;
   final long labelTwoFlags = dirtyFlags & 0x61L;
   if (labelTwoFlags != 0L) {
    final LiveData labelTwoData = state != null ? state.countdownHours() : null;
    // Re-registering slot 0 points its observer at the current LiveData, or drops it when that is
    // null, so later changes arrive through onFieldChange case 0.
    updateLiveDataRegistration(0, labelTwoData);
    labelTwo = labelTwoData != null ? (String) labelTwoData.getValue() : null;
    hasLabelTwo = labelTwo != null;
    // Bit 0x1000 marks a present hours label for the plural step below; the other labels use
    // 0x400, 0x100 and 0x4000 the same way.
    if (hasLabelTwo) { dirtyFlags |= 0x1000L; } else { dirtyFlags |= 0x800L; }
   } else {
    hasLabelTwo = false;
    labelTwo = null;
   }
   final long labelOneFlags = dirtyFlags & 0x62L;
   if (labelOneFlags != 0L) {
    final LiveData labelOneData = state != null ? state.countdownDays() : null;
    updateLiveDataRegistration(1, labelOneData);
    labelOne = labelOneData != null ? (String) labelOneData.getValue() : null;
    hasLabelOne = labelOne != null;
    if (hasLabelOne) { dirtyFlags |= 0x400L; } else { dirtyFlags |= 0x200L; }
   } else {
    hasLabelOne = false;
    labelOne = null;
   }
   final long labelFourFlags = dirtyFlags & 0x64L;
   if (labelFourFlags != 0L) {
    final LiveData labelFourData = state != null ? state.countdownSeconds() : null;
    updateLiveDataRegistration(2, labelFourData);
    labelFour = labelFourData != null ? (String) labelFourData.getValue() : null;
    hasLabelFour = labelFour != null;
    if (hasLabelFour) { dirtyFlags |= 0x100L; } else { dirtyFlags |= 0x80L; }
   } else {
    labelFour = null;
    hasLabelFour = false;
   }
   if ((dirtyFlags & 0x68L) != 0L) {
    final LiveData toggleData = state != null ? state.isDashboardLoading() : null;
    updateLiveDataRegistration(3, toggleData);
    // safeUnbox turns a null LiveData or null value into false.
    enabled = ViewDataBinding.safeUnbox(toggleData != null ? (Boolean) toggleData.getValue() : null);
   } else {
    enabled = false;
   }
   final long labelThreeFlags = dirtyFlags & 0x70L;
   if (labelThreeFlags != 0L) {
    final LiveData labelThreeData = state != null ? state.countdownMinutes() : null;
    updateLiveDataRegistration(4, labelThreeData);
    labelThree = labelThreeData != null ? (String) labelThreeData.getValue() : null;
    hasLabelThree = labelThree != null;
    if (hasLabelThree) { dirtyFlags |= 0x4000L; } else { dirtyFlags |= 0x2000L; }
   } else {
    labelThree = null;
    hasLabelThree = false;
   }
  } else {
   labelThree = null;
   enabled = false;
   labelFour = null;
   hasLabelFour = false;
   labelTwo = null;
   hasLabelTwo = false;
   labelOne = null;
   hasLabelOne = false;
   hasLabelThree = false;
  }
  String subtitleQuantity;
  // These plural lookups run only for present labels; absent ones are handled by the zero fallback
  // further down.
  if ((dirtyFlags & 0x400L) != 0L) {
   // The label must be a decimal integer, or parseInt throws NumberFormatException. For "3",
   // titleText shows "3" and removeText gets the labelOnePlural form for 3.
   final int count = Integer.parseInt(labelOne);
   subtitleQuantity = removeText.getResources().getQuantityString(PluralRes.labelOnePlural, count);
  } else {
   subtitleQuantity = null;
  }
  String footerQuantity;
  if ((dirtyFlags & 0x4000L) != 0L) {
   final int count = Integer.parseInt(labelThree);
   footerQuantity = includeText.getResources().getQuantityString(PluralRes.labelThreePlural, count);
  } else {
   footerQuantity = null;
  }
  String detailQuantity;
  if ((dirtyFlags & 0x1000L) != 0L) {
   final int count = Integer.parseInt(labelTwo);
   detailQuantity = detailText.getResources().getQuantityString(PluralRes.labelTwoPlural, count);
  } else {
   detailQuantity = null;
  }
  String actionLabelQuantity;
  if ((0x100L & dirtyFlags) != 0L) {
   final int count = Integer.parseInt(labelFour);
   actionLabelQuantity = actionToIncludeText.getResources().getQuantityString(PluralRes.labelFourPlural, count);
  } else {
   actionLabelQuantity = null;
  }
  // A missing value falls back to the zero-count plural
  final long labelFourFlags = 0x64L & dirtyFlags;
  // For a dirty label that was missing, the plural is replaced with the zero form; for a label
  // that isn't dirty the quantity is nulled, and its setText below is skipped anyway.
  if (labelFourFlags != 0L) {
   if (!hasLabelFour) {
    actionLabelQuantity = actionToIncludeText.getResources().getQuantityString(PluralRes.labelFourPlural, 0);
   }
  } else {
   actionLabelQuantity = null;
  }
  final long labelOneFlags = dirtyFlags & 0x62L;
  if (labelOneFlags != 0L) {
   if (!hasLabelOne) {
    subtitleQuantity = removeText.getResources().getQuantityString(PluralRes.labelOnePlural, 0);
   }
  } else {
   subtitleQuantity = null;
  }
  final long labelTwoFlags = dirtyFlags & 0x61L;
  if (labelTwoFlags != 0L) {
   if (!hasLabelTwo) {
    detailQuantity = detailText.getResources().getQuantityString(PluralRes.labelTwoPlural, 0);
   }
  } else {
   detailQuantity = null;
  }
  final long labelThreeFlags = dirtyFlags & 0x70L;
  if (labelThreeFlags != 0L) {
   if (!hasLabelThree) {
    footerQuantity = includeText.getResources().getQuantityString(PluralRes.labelThreePlural, 0);
   }
  } else {
   footerQuantity = null;
  }
  // Worked case: a notice on countdownMinutes sets 0x10, and only the 0x70 mask is nonzero, so
  // only countdownMinutes is re-read. A value of "1" then puts "1" in labelText and the one-count
  // labelThreePlural form in includeText, leaving the other views untouched.
  if (labelOneFlags != 0L) { TextViewBindingAdapter.setText(this.titleText, labelOne); TextViewBindingAdapter.setText(this.removeText, subtitleQuantity); }
  if (labelTwoFlags != 0L) { TextViewBindingAdapter.setText(this.priceText, labelTwo); TextViewBindingAdapter.setText(this.detailText, detailQuantity); }
  // Runs on a change to isDashboardLoading, a new view model or a full invalidate.
  if ((dirtyFlags & 0x68L) != 0L) { VisibilityBindings.setVisibleUnless(this.countText, enabled); }
  if (labelThreeFlags != 0L) { TextViewBindingAdapter.setText(this.labelText, labelThree); TextViewBindingAdapter.setText(this.includeText, footerQuantity); }
  if (labelFourFlags != 0L) { TextViewBindingAdapter.setText(this.actionText, labelFour); TextViewBindingAdapter.setText(this.actionToIncludeText, actionLabelQuantity); }
 } 
}
