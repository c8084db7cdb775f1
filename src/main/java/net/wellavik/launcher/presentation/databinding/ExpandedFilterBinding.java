package net.wellavik.launcher.presentation.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.generated.callback.TextChangeCallback;
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel;

public class ExpandedFilterBinding extends ExpandedFilterBaseBinding implements TextChangeCallback.TextChangeHandler, ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.countText, 6);
        sViewsWithIds.put(ViewIds.headerView, 7);
        sViewsWithIds.put(ViewIds.optionsList, 8);
    }
    public final RelativeLayout clearButton;
    public final ProgressBar progressBar;
    public final TextView emptyText;
    public FilterClickListener mFilterClickListener;
    public InverseBindingListener searchWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String filterClearVendorSearchGetValue = TextViewBindingAdapter.getTextString(searchInput);
            MutableLiveData<String> filterClearVendorSearch = null;
            boolean filterJavaLangObjectNull = false;
            ExpandedFiltersViewModel filter = ExpandedFilterBinding.this.filter;

            filterJavaLangObjectNull = (filter) != (null);
            if (filterJavaLangObjectNull) {
                filterClearVendorSearch = filter.getClearVendorSearch();
                boolean filterClearVendorSearchJavaLangObjectNull = false;
                filterClearVendorSearchJavaLangObjectNull = (filterClearVendorSearch) != (null);
                if (filterClearVendorSearchJavaLangObjectNull) {
                    filterClearVendorSearch.setValue(filterClearVendorSearchGetValue);
                }
            }
        }
    };
    public final TextViewBindingAdapter.OnTextChanged textChangedListener;
    public final View.OnClickListener clickListener;

    // Dirty flags: 0x1 vendorsEmpty, 0x2 vendorsLoading, 0x4 search text, 0x8 filter, 0x10 full rebind.
    public long mDirtyFlags = -1;
    public ExpandedFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ExpandedFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (View) bindings[7]
            , (AppCompatAutoCompleteTextView) bindings[2]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.searchInput.setTag(null);
        this.clearButton = (RelativeLayout) bindings[3];
        this.clearButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.emptyText = (TextView) bindings[5];
        this.emptyText.setTag(null);
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        this.textChangedListener = new TextChangeCallback(this, 2);
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmptyChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onQueryChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onLoadingChanged(MutableLiveData<Boolean> filterVendorsLoading, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEmptyChanged(MutableLiveData<Boolean> filterVendorsEmpty, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onQueryChanged(MutableLiveData<String> filterClearVendorSearch, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setFilter((ExpandedFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilter(ExpandedFiltersViewModel Filter) {
        this.filter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterClickListener filterClickListenerOnClearClicked = null;
        LiveData<Boolean> viewModelVendorsEmpty = null;
        boolean viewModelVendorsEmptyGetValue = false;
        LiveData<Boolean> viewModelVendorsLoading = null;
        boolean viewModelVendorsLoadingGetValue = false;
        MutableLiveData<String> viewModelClearVendorSearch = null;
        String filterClearVendorSearchGetValue = null;
        boolean boolean_0 = false;
        boolean boolean_02 = false;
        int viewModelVendorsEmptyViewVISIBLEViewINVISIBLE = 0;
        int viewModelVendorsLoadingViewVISIBLEViewINVISIBLE = 0;
        int clearButtonVisibility = 0;
        ExpandedFiltersViewModel viewModel = filter;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    filterClickListenerOnClearClicked = (((mFilterClickListener == null) ? (mFilterClickListener = new FilterClickListener()) : mFilterClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        viewModelVendorsEmpty = viewModel.getVendorsEmpty();
                    }
                    updateLiveDataRegistration(0, viewModelVendorsEmpty);
                    viewModelVendorsEmptyGetValue = ViewDataBinding.safeUnbox(viewModelVendorsEmpty != null ? viewModelVendorsEmpty.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelVendorsEmptyGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    viewModelVendorsEmptyViewVISIBLEViewINVISIBLE = ((viewModelVendorsEmptyGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                    if (viewModel != null) {
                        viewModelVendorsLoading = viewModel.getVendorsLoading();
                    }
                    updateLiveDataRegistration(1, viewModelVendorsLoading);
                    viewModelVendorsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelVendorsLoading != null ? viewModelVendorsLoading.getValue() : null);
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelVendorsLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                        dirtyFlags |= viewModelVendorsLoadingGetValue ? 0x1000L : 0x800L;
                }
                    viewModelVendorsLoadingViewVISIBLEViewINVISIBLE = (((dirtyFlags & 0x1aL) != 0 && !viewModelVendorsLoadingGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        viewModelClearVendorSearch = viewModel.getClearVendorSearch();
                    }
                    updateLiveDataRegistration(2, viewModelClearVendorSearch);
                    if (viewModelClearVendorSearch != null) {
                        filterClearVendorSearchGetValue = viewModelClearVendorSearch.getValue();
                    }
            }
        }

        // Only evaluated when not loading, as the search text matters only then.
        if ((dirtyFlags & 0x20L) != 0) {
                if (viewModel != null) {
                    viewModelClearVendorSearch = viewModel.getClearVendorSearch();
                }
                updateLiveDataRegistration(2, viewModelClearVendorSearch);
                if (viewModelClearVendorSearch != null) {
                    filterClearVendorSearchGetValue = viewModelClearVendorSearch.getValue();
                }
                boolean_0 = TextUtils.isEmpty(filterClearVendorSearchGetValue);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
                boolean_02 = ((viewModelVendorsLoadingGetValue) ? (true) : (boolean_0));
            if((dirtyFlags & 0x1eL) != 0) {
                    dirtyFlags |= boolean_02 ? 0x100L : 0x80L;
            }
                clearButtonVisibility = ((boolean_02) ? (View.INVISIBLE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, filterClearVendorSearchGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, this.textChangedListener, null, searchWatcher);
            this.iconView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.clearButton.setOnClickListener(filterClickListenerOnClearClicked);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.clearButton.setVisibility(clearButtonVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressBar.setVisibility(viewModelVendorsLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.emptyText.setVisibility(viewModelVendorsEmptyViewVISIBLEViewINVISIBLE);
        }
    }

    @Override
    public final void notifyTextChanged(int arg0, CharSequence callbackArg_0, int arg2, int arg3, int arg4) {
        boolean filterJavaLangObjectNull = false;
        ExpandedFiltersViewModel filter = this.filter;

        filterJavaLangObjectNull = (filter) != (null);
        if (filterJavaLangObjectNull) {
            filter.searchVendors(searchInput);
        }
    }
    @Override
    public final void onViewClicked(int arg0, View callbackArg_0) {
        boolean filterJavaLangObjectNull = false;
        ExpandedFiltersViewModel filter = this.filter;

        filterJavaLangObjectNull = (filter) != (null);
        if (filterJavaLangObjectNull) {
            filter.onIconClicked();
        }
    }

    public static class FilterClickListener implements View.OnClickListener {
        public ExpandedFiltersViewModel value;
        public FilterClickListener setValue(ExpandedFiltersViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClearClicked(arg0);
        }
    }
}
