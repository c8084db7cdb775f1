/*
 * Connects a vendor search dialog layout to a VendorSearchViewModel presenter and a
 * HomeScreenAndroidViewModel, keeping the views in step with ten observed LiveData slots. The
 * variable setters mark bits in mDirtyFlags and request a rebind, and LiveData change callbacks
 * mark bits the same way. executeBindings later takes and clears those bits under the same lock.
 * It recomputes only the values whose bits are set, re-registers the LiveData it read so that
 * later changes come back through onFieldChange, and then writes only the views those values
 * affect. Clicks on six views go through numbered ClickCallback listeners to onViewClicked, which
 * forwards each one to a presenter method.
 */
package net.wellavik.launcher.presentation.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.CardResources;
import net.wellavik.launcher.presentation.StringResources;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.binding.ImageViewBindings;
import net.wellavik.launcher.presentation.base.binding.TextWatcherBindings;
import net.wellavik.launcher.presentation.base.binding.VisibilityBindings;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.homescreen.HomeScreenState;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchViewModel;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public class VendorSearchBindingImpl
    extends VendorSearchDialogBinding
    implements ClickCallback.ClickHandler {

  /**
   * There are no included sub-layouts, so mapBindings has nothing extra to resolve.
   */
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps five view ids to slots 15 through 19 of the bindings array; mapBindings fills the
   * remaining slots from the layout itself, giving the 20 slots requested in the constructor.
   */
  @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.searchContentLayout, 15);
    sViewsWithIds.put(ViewIds.searchTitleText, 16);
    sViewsWithIds.put(ViewIds.searchIcon, 17);
    sViewsWithIds.put(ViewIds.searchSubtitleText, 18);
    sViewsWithIds.put(ViewIds.searchLabelText, 19);
  }

  /**
   * Slot 10; its visibility goes through VisibilityBindings.setVisibleUnless with the negation of
   * addButtonVisible.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Slot 12; the only binding it receives is clickListener5.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Slot 13; it shows the formatted selected-vendor string and sends its clicks to clickListener6.
   */
  @NonNull
  public final TextView subtitleView;

  /**
   * Slot 14; it is visible only while the presenter's loading value is true.
   */
  @NonNull
  public final CorporateLoadingView loadingView;

  /**
   * Slot 4; it is hidden while searchLoading is true, which is the opposite of progressView in
   * slot 5.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Slot 6; it is visible only while hasText is true, and its clicks go through clickListener2.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Slot 8; its visibility follows the query-empty-or-vendors-loading expression that
   * executeBindings works out.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Each listener is a ClickCallback that carries the number in its name as the source id
   * onViewClicked switches on; all six are built once and attached only on a full rebind.
   */
  @NonNull
  public final View.OnClickListener clickListener6;

  @NonNull
  public final View.OnClickListener clickListener2;

  @NonNull
  public final View.OnClickListener clickListener5;

  @NonNull
  public final View.OnClickListener clickListener1;

  @NonNull
  public final View.OnClickListener clickListener4;

  @NonNull
  public final View.OnClickListener clickListener3;

  // One bit per observed LiveData and variable; 0x1000 marks a full rebind.
  public long mDirtyFlags = -1L;

  public VendorSearchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 is the size of the bindings array, one slot for each mapped view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public VendorSearchBindingImpl(
      @NonNull DataBindingComponent bindingComponent,
      @NonNull View root,
      @NonNull Object[] bindings) {
    // 10 is the number of LiveData slots this binding observes, matching cases 0 to 9 in
    // onFieldChange; the view casts and their order must match the superclass constructor's
    // parameters.
    super(bindingComponent, root, 10
        , (ImageView) bindings[11], (TextView) bindings[19], (EditText) bindings[3], (ImageView) bindings[17]
        , (ConstraintLayout) bindings[0], (RecyclerView) bindings[7], (TextView) bindings[9], (ConstraintLayout) bindings[15], (TextView) bindings[2], (TextView) bindings[18]
        , (TextView) bindings[16], (ImageView) bindings[1]
        );
    // mapBindings has already used the views' tags to find them, so each tag is reset to null
    // here.
    this.backButton.setTag(null);
    this.searchField.setTag(null);
    this.container = (ConstraintLayout) bindings[10];
    this.container.setTag(null);
    this.titleView = (TextView) bindings[12];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[13];
    this.subtitleView.setTag(null);
    this.loadingView = (CorporateLoadingView) bindings[14];
    this.loadingView.setTag(null);
    this.iconView = (ImageView) bindings[4];
    this.iconView.setTag(null);
    this.progressView = (ProgressBar) bindings[5];
    this.progressView.setTag(null);
    this.closeButton = (ImageView) bindings[6];
    this.closeButton.setTag(null);
    this.footerLayout = (ConstraintLayout) bindings[8];
    this.footerLayout.setTag(null);
    this.searchBar.setTag(null);
    this.resultsList.setTag(null);
    this.emptyText.setTag(null);
    this.headerText.setTag(null);
    this.clearIcon.setTag(null);
    // Ties this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // The listeners are created before invalidateAll so that the first pass, which runs under bit
    // 0x1000, has them ready to attach.
    this.clickListener6 = new ClickCallback(this, 6);
    this.clickListener2 = new ClickCallback(this, 2);
    this.clickListener5 = new ClickCallback(this, 5);
    this.clickListener1 = new ClickCallback(this, 1);
    this.clickListener4 = new ClickCallback(this, 4);
    this.clickListener3 = new ClickCallback(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flags are written by the setters and change callbacks and taken by executeBindings, so every
    // access holds this object's lock.
    synchronized(this) {
      // Assigns rather than ORs. 0x1000 appears in every mask executeBindings tests except the
      // branch bits 0x2000 and 0x200000, so the next pass recomputes every value and rewrites
      // every view.
      mDirtyFlags = 4096L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true while any bit, whether from a setter, a LiveData change or invalidateAll, is
    // still waiting for executeBindings.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any variable id other than viewModel and hscVM, and leaves the binding
    // untouched in that case.
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setVendorSearchPresenter((VendorSearchViewModel) variable);
    }
    else if (BindingVariables.hscVM == variableId) {
      setTeamViewModel((HomeScreenAndroidViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTeamViewModel(@Nullable HomeScreenAndroidViewModel teamViewModel) {
    // Bit 0x800 appears only in mask 0x1808, so a new home model re-reads the state's category
    // description, re-registers LiveData slot 3 and rewrites emptyText.
    this.homeModel = teamViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(BindingVariables.hscVM);
    super.requestRebind();
  }

  public void setVendorSearchPresenter(@Nullable VendorSearchViewModel vendorSearchModel) {
    // Bit 0x400 is in every presenter-derived mask, so a new presenter makes the next pass re-read
    // and re-register its LiveData and pass it again to TextWatcherBindings.setOnTextChanged;
    // vendorsLoading is read only when the query is non-empty.
    this.vendorSearchModel = vendorSearchModel;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration; ids outside 0 to 9
    // return false and mark nothing dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelVisible((net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelEnabled((net.wellavik.launcher.presentation.base.lifecycle.NonNullLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelQuery((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeViewModelError((net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData<java.lang.Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelLoading((net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onChangeViewModelBusy((net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData<java.lang.Boolean>) object, fieldId);
      case 7 :
        return onChangeViewModelHint((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 8 :
        return onChangeViewModelCount((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 9 :
        return onChangeViewModelSearchType((androidx.lifecycle.LiveData<net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog.DialogOrigin>) object, fieldId);
    }
    return false;
  }

  /**
   * _all means the observed LiveData itself changed. The handler sets the matching bit, here 0x1
   * for the slot registered with hasText, and returns true so the base class treats the binding as
   * dirty; any other field id is ignored.
   */
  public final boolean onChangeViewModelVisible(net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same pattern for slot 1, the expanded LiveData, using bit 0x2.
   */
  public final boolean onChangeViewModelEnabled(net.wellavik.launcher.presentation.base.lifecycle.NonNullLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2, which executeBindings registers with selectedVendorName; bit 0x4.
   */
  public final boolean onChangeViewModelQuery(androidx.lifecycle.LiveData<java.lang.String> ViewModelQuery, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3, the home state's category description; bit 0x8, which only the 0x1808 block tests.
   */
  public final boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4, the loading LiveData; bit 0x10.
   */
  public final boolean onChangeViewModelError(net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData<java.lang.Boolean> ViewModelError, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5, registered with vendorsLoading; bit 0x20 also triggers re-evaluation of the search
   * text, which decides whether vendorsLoading is read at all.
   */
  public final boolean onChangeViewModelLoading(net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6, searchLoading; bit 0x40.
   */
  public final boolean onChangeViewModelBusy(net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData<java.lang.Boolean> ViewModelBusy, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 7, the search text; bit 0x80 feeds both the results-list expression and the footer
   * expression.
   */
  public final boolean onChangeViewModelHint(androidx.lifecycle.LiveData<java.lang.String> ViewModelHint, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 8, addButtonVisible; bit 0x100.
   */
  public final boolean onChangeViewModelCount(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCount, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 9, the dialog source; bit 0x200 drives headerText visibility.
   */
  public final boolean onChangeViewModelSearchType(androidx.lifecycle.LiveData<net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog.DialogOrigin> ViewModelSearchType, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // written sets fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    // Both models are read once, so the whole pass works from one presenter and one home model.
    VendorSearchViewModel vendorSearchViewModel = this.vendorSearchModel;
    HomeScreenAndroidViewModel homeScreenViewModel = this.homeModel;

    Drawable viewModelExpandedDrawable = null;
    java.lang.String viewModelSelectedVendorNameValue = null;
    java.lang.String viewModelSelectedVendorNameString = null;
    // The visibility defaults are 0, which equals View.VISIBLE. Each value is applied only under
    // the same mask that computes it, so a default never reaches a view.
    int viewModelHasTextVisibility = 0;
    int viewModelLoadingVisibility = 0;
    int viewModelSearchLoadingIconVisibility = 0;
    int viewModelSearchLoadingProgressVisibility = 0;
    int viewModelSourceVisibility = 0;
    boolean viewModelQueryIsEmpty = false;
    LiveData<java.lang.Boolean> viewModelAddButtonVisible = null;
    java.lang.Boolean viewModelAddButtonVisibleDataValue = null;
    boolean viewModelAddButtonVisibleDataValue1 = false;
    boolean viewModelAddButtonHidden = false;
    java.lang.String textYEmptyText = null;
    boolean viewModelVendorsLoadingDataValue = false;
    // Starts as true because that is the expression's value when the query is empty; only a
    // non-empty query replaces it with vendorsLoading.
    boolean viewModelQueryIsEmptyOrVendorsLoading = true;
    int resultsListVisibility = 0;
    int footerLayoutVisibility = 0;

    // 0x17f7 covers the full-rebind bit, the presenter bit and every presenter LiveData bit but
    // leaves out 0x8 and 0x800, so home-model changes on their own skip this whole block.
    if ((dirtyFlags & 0x17f7L) != 0) {

        // Each sub-block tests 0x1000, 0x400 and its own LiveData bit; here 0x1401 means a full
        // rebind, a new presenter or a hasText change.
        if ((dirtyFlags & 0x1401L) != 0) {
                LiveData<java.lang.Boolean> viewModelHasText = null;
                if (vendorSearchViewModel != null) {
                    // read ViewModel.hasText
                    viewModelHasText = vendorSearchViewModel.getHasText();
                }
                // Swaps the LiveData watched in slot 0 for the one just read, so its next change
                // comes back through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelHasText);

            // safeUnbox turns a null LiveData or a null value into false, so with no presenter the
            // close button ends up GONE.
            boolean viewModelHasTextDataValue = ViewDataBinding.safeUnbox(viewModelHasText != null ? viewModelHasText.getValue() : null);
            if((dirtyFlags & 0x1401L) != 0) {
                if(viewModelHasTextDataValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            viewModelHasTextVisibility = viewModelHasTextDataValue ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x1402L) != 0) {
                LiveData<java.lang.Boolean> viewModelExpanded = null;
                if (vendorSearchViewModel != null) {
                    // read ViewModel.expanded
                    viewModelExpanded = vendorSearchViewModel.getExpanded();
                }
                updateLiveDataRegistration(1, viewModelExpanded);

            boolean viewModelExpandedDataValue = ViewDataBinding.safeUnbox(viewModelExpanded != null ? viewModelExpanded.getValue() : null);
            if((dirtyFlags & 0x1402L) != 0) {
                if(viewModelExpandedDataValue) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
                // A false or missing expanded value selects the collapsed icon, which is loaded
                // against the back button's context.
                viewModelExpandedDrawable = AppCompatResources.getDrawable(this.backButton.getContext(), viewModelExpandedDataValue ? CardResources.expandedIcon : CardResources.collapsedIcon);
        }

        if ((dirtyFlags & 0x1404L) != 0) {
                LiveData<java.lang.String> viewModelSelectedVendorName = null;
                if (vendorSearchViewModel != null) {
                    // read ViewModel.selectedVendorName
                    viewModelSelectedVendorName = vendorSearchViewModel.getSelectedVendorName();
                }
                updateLiveDataRegistration(2, viewModelSelectedVendorName);

                if (viewModelSelectedVendorName != null) {
                    viewModelSelectedVendorNameValue = viewModelSelectedVendorName.getValue();
                }

                // The subtitle is the vendorSearchSelectedVendor resource formatted with the name,
                // while the raw name goes to searchField.
                viewModelSelectedVendorNameString = this.subtitleView.getResources().getString(StringResources.vendorSearchSelectedVendor, viewModelSelectedVendorNameValue);
        }

        if ((dirtyFlags & 0x1410L) != 0) {
                LiveData<java.lang.Boolean> viewModelLoadingVisible = null;
                if (vendorSearchViewModel != null) {
                    // read ViewModel.loading
                    viewModelLoadingVisible = vendorSearchViewModel.getLoading();
                }
                updateLiveDataRegistration(4, viewModelLoadingVisible);

            // A null or false loading value hides loadingView.
            boolean viewModelLoadingVisibleDataValue = ViewDataBinding.safeUnbox(viewModelLoadingVisible != null ? viewModelLoadingVisible.getValue() : null);
            if((dirtyFlags & 0x1410L) != 0) {
                if(viewModelLoadingVisibleDataValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                viewModelLoadingVisibility = viewModelLoadingVisibleDataValue ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x1440L) != 0) {
                LiveData<java.lang.Boolean> viewModelSearchLoadingVisible = null;
                if (vendorSearchViewModel != null) {
                    // read ViewModel.searchLoading
                    viewModelSearchLoadingVisible = vendorSearchViewModel.getSearchLoading();
                }
                updateLiveDataRegistration(6, viewModelSearchLoadingVisible);

            boolean viewModelSearchLoadingDataValue = ViewDataBinding.safeUnbox(viewModelSearchLoadingVisible != null ? viewModelSearchLoadingVisible.getValue() : null);
            if((dirtyFlags & 0x1440L) != 0) {
                if(viewModelSearchLoadingDataValue) {
                        dirtyFlags |= 0x4000000L | 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L | 0x8000000L;
                }
            }
                // One value drives two complementary views: searchLoading true shows progressView
                // and hides iconView, and a false or null value does the reverse.
                viewModelSearchLoadingIconVisibility = viewModelSearchLoadingDataValue ? View.GONE : View.VISIBLE;
                viewModelSearchLoadingProgressVisibility = viewModelSearchLoadingDataValue ? View.VISIBLE : View.GONE;
        }

        // 0x15a0 adds the addButtonVisible and vendorsLoading bits to the search-text bit, because
        // both dependent expressions need the query's emptiness again whenever either of their
        // other inputs changes.
        if ((dirtyFlags & 0x15a0L) != 0) {
                LiveData<java.lang.String> viewModelQuery = null;
                if (vendorSearchViewModel != null) {
                    // read ViewModel.searchText
                    viewModelQuery = vendorSearchViewModel.getSearchText();
                }
                updateLiveDataRegistration(7, viewModelQuery);

            // TextUtils.isEmpty is true for both null and an empty string.
            viewModelQueryIsEmpty = TextUtils.isEmpty(viewModelQuery != null ? viewModelQuery.getValue() : null);
            // Under 0x1580, a non-empty query sets 0x2000, which tells the block further down to
            // read addButtonVisible.
            if((dirtyFlags & 0x1580L) != 0) {
                if(viewModelQueryIsEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Under 0x14a0, a non-empty query sets 0x200000, so vendorsLoading is read and
            // registered only in that case; with an empty query the footer result is already
            // known.
            if((dirtyFlags & 0x14a0L) != 0) {
                if(viewModelQueryIsEmpty) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }

        // Runs when addButtonVisible itself, the presenter or everything has changed, and also
        // fills in the unboxed value that the results-list expression uses.
        if ((dirtyFlags & 0x1500L) != 0) {
                if (vendorSearchViewModel != null) {
                    // read ViewModel.addButtonVisible
                    viewModelAddButtonVisible = vendorSearchViewModel.getAddButtonVisible();
                }
                updateLiveDataRegistration(8, viewModelAddButtonVisible);

                if (viewModelAddButtonVisible != null) {
                    viewModelAddButtonVisibleDataValue = viewModelAddButtonVisible.getValue();
                }

            viewModelAddButtonVisibleDataValue1 = ViewDataBinding.safeUnbox(viewModelAddButtonVisibleDataValue);
            // A null value unboxes to false, so the hidden flag becomes true.
            viewModelAddButtonHidden = ViewDataBinding.safeUnbox(!viewModelAddButtonVisibleDataValue1);
        }

        if ((dirtyFlags & 0x1600L) != 0) {
                LiveData<VendorSearchDialog.DialogOrigin> viewModelSearchType = null;
                if (vendorSearchViewModel != null) {
                    // read ViewModel.source
                    viewModelSearchType = vendorSearchViewModel.getSource();
                }
                updateLiveDataRegistration(9, viewModelSearchType);

            // Compared by identity with FROM_HOME; a null LiveData or null value counts as not
            // from home, which hides headerText.
            boolean viewModelSourceIsHome = VendorSearchDialog.DialogOrigin.FROM_HOME == (viewModelSearchType != null ? viewModelSearchType.getValue() : null);
            if((dirtyFlags & 0x1600L) != 0) {
                if(viewModelSourceIsHome) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
                viewModelSourceVisibility = viewModelSourceIsHome ? View.VISIBLE : View.GONE;
        }
    }

    // 0x1808 means a full rebind, a new home model or a category-description change; a null model
    // or null state leaves the format argument null.
    if ((dirtyFlags & 0x1808L) != 0) {
            HomeScreenViewModel homeScreenViewModelState = null;
            if (homeScreenViewModel != null) {
                // read ViewModel.state
                homeScreenViewModelState = homeScreenViewModel.getState();
            }

            LiveData<java.lang.String> homeScreenViewModelTextY = null;
            if (homeScreenViewModelState != null) {
                // read ViewModel.state.textY
                homeScreenViewModelTextY = homeScreenViewModelState.getCategoryDescription();
            }
            updateLiveDataRegistration(3, homeScreenViewModelTextY);

            java.lang.String textYValue = homeScreenViewModelTextY != null ? homeScreenViewModelTextY.getValue() : null;
            textYEmptyText = this.emptyText.getResources().getString(StringResources.vendorSearchEmptyTitle, textYValue);
    }

    // Reached only when the query was non-empty in this pass.
    if ((dirtyFlags & 0x200000L) != 0) {
            LiveData<java.lang.Boolean> viewModelVendorsLoadingVisible = null;
            if (vendorSearchViewModel != null) {
                // read ViewModel.vendorsLoading
                viewModelVendorsLoadingVisible = vendorSearchViewModel.getVendorsLoading();
            }
            updateLiveDataRegistration(5, viewModelVendorsLoadingVisible);

            viewModelVendorsLoadingDataValue = ViewDataBinding.safeUnbox(viewModelVendorsLoadingVisible != null ? viewModelVendorsLoadingVisible.getValue() : null);
    }

    // Also reached only for a non-empty query. It covers passes where the 0x1500 block was
    // skipped: for flags of just 0x80 from a typed query, 0x1500 & 0x80 is 0 but 0x1580 matches,
    // so addButtonVisible is read here instead.
    if ((dirtyFlags & 0x2000L) != 0) {
            if (vendorSearchViewModel != null) {
                // read ViewModel.addButtonVisible
                viewModelAddButtonVisible = vendorSearchViewModel.getAddButtonVisible();
            }
            updateLiveDataRegistration(8, viewModelAddButtonVisible);

            if (viewModelAddButtonVisible != null) {
                viewModelAddButtonVisibleDataValue = viewModelAddButtonVisible.getValue();
            }

        viewModelAddButtonVisibleDataValue1 = ViewDataBinding.safeUnbox(viewModelAddButtonVisibleDataValue);
    }

    // For the results list, an empty query forces the value to true, so for query "" the list is
    // GONE; for "ab" the list is VISIBLE only when addButtonVisible is false.
    if ((dirtyFlags & 0x1580L) != 0) {
        // TextUtils.isEmpty(ViewModel.searchText.getValue()) ? true : ViewModel.addButtonVisible.getValue()
        if (viewModelQueryIsEmpty) {
            viewModelAddButtonVisibleDataValue1 = true;
        }
        if((dirtyFlags & 0x1580L) != 0) {
            if(viewModelAddButtonVisibleDataValue1) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        resultsListVisibility = viewModelAddButtonVisibleDataValue1 ? View.GONE : View.VISIBLE;
    }

    // For the footer, query "" keeps the initial true and the footer is VISIBLE; for "ab" with
    // vendorsLoading false the value becomes false and the footer is GONE.
    if ((dirtyFlags & 0x14a0L) != 0) {
        // TextUtils.isEmpty(ViewModel.searchText.getValue()) ? true : ViewModel.vendorsLoading.getValue()
        if (!viewModelQueryIsEmpty) {
            viewModelQueryIsEmptyOrVendorsLoading = viewModelVendorsLoadingDataValue;
        }
        if((dirtyFlags & 0x14a0L) != 0) {
            if(viewModelQueryIsEmptyOrVendorsLoading) {
                    dirtyFlags |= 0x40000000L;
            }
            else {
                    dirtyFlags |= 0x20000000L;
            }
        }
        footerLayoutVisibility = viewModelQueryIsEmptyOrVendorsLoading ? View.VISIBLE : View.GONE;
    }

        // Apply phase: each view is written only under the mask that computed its value, so views
        // unrelated to the changed bits are left untouched.
        if ((dirtyFlags & 0x1600L) != 0) {
            this.headerText.setVisibility(viewModelSourceVisibility);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.backButton.setOnClickListener(clickListener4);
            this.titleView.setOnClickListener(clickListener5);
            this.subtitleView.setOnClickListener(clickListener6);
            this.closeButton.setOnClickListener(clickListener2);
            this.emptyText.setOnClickListener(clickListener3);
            this.clearIcon.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            ImageViewBindings.setDrawable(this.backButton, viewModelExpandedDrawable);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            // TextViewBindingAdapter.setText skips views whose text already matches the new value.
            TextViewBindingAdapter.setText(this.searchField, viewModelSelectedVendorNameValue);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSelectedVendorNameString);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // setOnTextChanged is called again only on a presenter change or a full rebind, so
            // typing alone never reaches this line.
            TextWatcherBindings.setOnTextChanged(this.searchField, vendorSearchViewModel);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            this.loadingView.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            this.iconView.setVisibility(viewModelSearchLoadingIconVisibility);
            this.progressView.setVisibility(viewModelSearchLoadingProgressVisibility);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            // Passes the hidden flag computed from addButtonVisible, not a visibility constant.
            VisibilityBindings.setVisibleUnless(this.container, viewModelAddButtonHidden);
        }
        if ((dirtyFlags & 0x1580L) != 0) {
            this.resultsList.setVisibility(resultsListVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.closeButton.setVisibility(viewModelHasTextVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // emptyText receives only the string formatted in the 0x1808 block.
            TextViewBindingAdapter.setText(this.emptyText, textYEmptyText);
        }
        if ((dirtyFlags & 0x14a0L) != 0) {
            this.footerLayout.setVisibility(footerLayoutVisibility);
        }
    }

  @Override
  public final void onViewClicked(int sourceId, View viewArg){


    // Source IDs are 1 clearIcon, 2 closeButton, 3 emptyText, 4 backButton, 5 titleView and 6
    // subtitleView; 4 and 5 both toggle expansion. The presenter is read at click time, and a
    // click with none set does nothing.
    switch(sourceId) {
      case 1: {
        // The field is read once, so the null check and the call both use the same presenter.
        VendorSearchViewModel VendorSearchViewModel = vendorSearchModel;

        boolean VendorSearchViewModelJavaLangObjectNull = false;

        VendorSearchViewModelJavaLangObjectNull = (VendorSearchViewModel) != (null);
        if (VendorSearchViewModelJavaLangObjectNull) {
                VendorSearchViewModel.notifySelectionChanged();
        }
        break;
      }
      case 2: {
        VendorSearchViewModel VendorSearchViewModel = vendorSearchModel;

        boolean VendorSearchViewModelJavaLangObjectNull = false;

        VendorSearchViewModelJavaLangObjectNull = (VendorSearchViewModel) != (null);
        if (VendorSearchViewModelJavaLangObjectNull) {
                // Close-button clicks call emitAddVendorEvent; the button itself is shown only
                // while hasText is true.
                VendorSearchViewModel.emitAddVendorEvent();
        }
        break;
      }
      case 3: {
        VendorSearchViewModel VendorSearchViewModel = vendorSearchModel;

        boolean VendorSearchViewModelJavaLangObjectNull = false;

        VendorSearchViewModelJavaLangObjectNull = (VendorSearchViewModel) != (null);
        if (VendorSearchViewModelJavaLangObjectNull) {
                // Clicks on emptyText, the view that shows the formatted category text, call
                // onAddVendorConfirmed.
                VendorSearchViewModel.onAddVendorConfirmed();
        }
        break;
      }
      case 4: {
        VendorSearchViewModel VendorSearchViewModel = vendorSearchModel;

        boolean VendorSearchViewModelJavaLangObjectNull = false;

        VendorSearchViewModelJavaLangObjectNull = (VendorSearchViewModel) != (null);
        if (VendorSearchViewModelJavaLangObjectNull) {
                // backButton, whose icon follows the expanded value, toggles that value here.
                VendorSearchViewModel.toggleExpanded();
        }
        break;
      }
      case 5: {
        VendorSearchViewModel VendorSearchViewModel = vendorSearchModel;

        boolean VendorSearchViewModelJavaLangObjectNull = false;

        VendorSearchViewModelJavaLangObjectNull = (VendorSearchViewModel) != (null);
        if (VendorSearchViewModelJavaLangObjectNull) {
                // titleView clicks have the same effect as backButton clicks.
                VendorSearchViewModel.toggleExpanded();
        }
        break;
      }
      case 6: {
        VendorSearchViewModel VendorSearchViewModel = vendorSearchModel;

        boolean VendorSearchViewModelJavaLangObjectNull = false;

        VendorSearchViewModelJavaLangObjectNull = (VendorSearchViewModel) != (null);
        if (VendorSearchViewModelJavaLangObjectNull) {
                // subtitleView clicks submit a new vendor through the presenter.
                VendorSearchViewModel.submitNewVendor();
        }
        break;
      }
    }
  }
}
