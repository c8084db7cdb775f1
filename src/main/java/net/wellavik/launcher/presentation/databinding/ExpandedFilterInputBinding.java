/*
 * Binds one expanded filter row to a FilterExpandedGroup. The group's title goes to titleView. Its
 * label LiveData is shown in inputView and written back from it through textWatcher. Its expanded
 * LiveData sets overlayView's visibility. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and writes
 * only the views whose inputs changed.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.R;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedGroup;

public class ExpandedFilterInputBinding extends ExpandedFiltersBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions are found by id and put in these slots of the seven-slot
     * array from mapBindings. Slots 0 to 3 are found through their layout tags, which the
     * constructor clears with setTag(null).
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iconView, 4);
        sViewsWithIds.put(R.id.rootLayout, 5);
        sViewsWithIds.put(R.id.separatorView, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    // writes the typed text back into filterItem.label
    public androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Called after each text change once the watcher is installed; the current text is
            // read as a String.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputView);
            // filterItem.label != null
            boolean filterItemLabelJavaLangObjectNull = false;
            // filterItem.label
            androidx.lifecycle.MutableLiveData<java.lang.String> filterItemLabel = null;
            // filterItem != null
            boolean filterItemJavaLangObjectNull = false;
            // filterItem
            FilterExpandedGroup filterItem = ExpandedFilterInputBinding.this.filterItem;



            // If filterItem or its label LiveData is null, the typed text is dropped and nothing
            // is written back.
            filterItemJavaLangObjectNull = (filterItem) != (null);
            if (filterItemJavaLangObjectNull) {


                filterItemLabel = (filterItem).getLabel();

                filterItemLabelJavaLangObjectNull = (filterItemLabel) != (null);
                if (filterItemLabelJavaLangObjectNull) {




                    // setValue notifies observer slot 0, so onTextChanged marks 0x1 and the next
                    // bind writes the same text back. TextViewBindingAdapter.setText leaves the
                    // view alone when the text is unchanged, which keeps the round trip from
                    // looping.
                    filterItemLabel.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags: 0x1 filterItem.label, 0x2 filterItem.expanded, 0x4 filterItem, 0x10 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ExpandedFilterInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ExpandedFilterInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 (label) and 1 (expanded), matching onFieldChange. The
        // indexes put title at 1, input at 2, overlay at 3, icon at 4, inner layout at 5 and
        // separator at 6.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[3]
        );
        this.titleView.setTag(null);
        this.inputView.setTag(null);
        // Slot 0 is the inflated root itself, kept as rootLayout2 because the base's rootLayout
        // refers to the inner layout at slot 5.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.overlayView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask executeBindings tests, so
                // earlier bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BindingVariables.filterItem and BindingVariables.filtersViewModel; any other id returns false.
        if (BindingVariables.filterItem == variableId) {
            setFilterItem((FilterExpandedGroup) variable);
        }
        else if (BindingVariables.filtersViewModel == variableId) {
            setViewModel((ExpandedFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilterItem(@Nullable FilterExpandedGroup FilterItem) {
        this.filterItem = FilterItem;
        synchronized(this) {
            // 0x4 appears in every mask in executeBindings except the 0x10 watcher check. A new
            // item therefore rereads title, label and expanded and re-registers both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.filterItem);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ExpandedFiltersViewModel ViewModel) {
        // Only stored: executeBindings never reads viewModel, so no dirty bit or rebind follows.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onExpandedChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onTextChanged(MutableLiveData<String> FilterItemLabel, int fieldId) {
        // Sets the bit only for BindingVariables._all, meaning the observed value itself changed.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onExpandedChanged(MutableLiveData<Boolean> FilterItemExpanded, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving while this pass
            // runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterExpandedGroup filterItem = this.filterItem;
        java.lang.String filterItemLabelValue;
        java.lang.String filterItemTitle;
        int overlayViewVisibility;
        // 0x17 is every bit callers set. Example: after only onExpandedChanged, dirtyFlags is 0x2.
        // The label block (0x15) and the title read (0x14) are skipped, and only the overlay
        // visibility is recomputed and applied.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // read filterItem.label
                LiveData filterItemLabel;
                if (filterItem != null) {
                    filterItemLabel = filterItem.getLabel();
                } else {
                    filterItemLabel = null;
                }
                // Moves observer slot 0 to the current label LiveData, dropping the old one when
                // filterItem changed; null only unregisters.
                updateLiveDataRegistration(0, filterItemLabel);
                if (filterItemLabel != null) {
                    // read filterItem.label.getValue()
                    filterItemLabelValue = (String) filterItemLabel.getValue();
                } else {
                    filterItemLabelValue = null;
                }
            } else {
                filterItemLabelValue = null;
            }
            // read filterItem.title
            filterItemTitle = (dirtyFlags & 0x14L) != 0 && filterItem != null ? filterItem.getTitle() : null;
            long expandedDirtyFlags = dirtyFlags & 0x16L;
            if (expandedDirtyFlags != 0) {
                // read filterItem.expanded
                LiveData filterItemExpanded;
                if (filterItem != null) {
                    filterItemExpanded = filterItem.getExpanded();
                } else {
                    filterItemExpanded = null;
                }
                updateLiveDataRegistration(1, filterItemExpanded);
                // safeUnbox turns a missing LiveData or a null value into false, which leaves the
                // overlay VISIBLE.
                boolean expanded = ViewDataBinding.safeUnbox(filterItemExpanded != null ? (Boolean) filterItemExpanded.getValue() : null);
                if (expandedDirtyFlags != 0) {
                    dirtyFlags |= expanded ? 0x40L : 0x20L;
                }
                // the overlay is hidden while the filter is expanded
                if (expanded) {
                    overlayViewVisibility = android.view.View.INVISIBLE;
                } else {
                    overlayViewVisibility = android.view.View.VISIBLE;
                }
            } else {
                overlayViewVisibility = android.view.View.VISIBLE;
            }
        } else {
            filterItemLabelValue = null;
            filterItemTitle = null;
            overlayViewVisibility = android.view.View.VISIBLE;
        }
        // Each view write is gated by the same mask as the read that feeds it, so a view is
        // touched only when its inputs were recomputed in this pass.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, filterItemTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputView, filterItemLabelValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The watcher is installed only on a full invalidation, not on each label change; the
            // three nulls mean no before, on or after text listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputView, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.overlayView.setVisibility(overlayViewVisibility);
        }
    }
}
