/*
 * Binds a clickable card that shows a pending-message title. Its visibility and text follow two
 * LiveData values from the home screen view model's state. Setting the view model, or a change in
 * either LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then re-reads
 * the state, re-registers the LiveData observers through updateLiveDataRegistration, and updates
 * only the views whose bits are set. Taps on the card and its icon come back through ClickCallback
 * into onViewClicked with source ids 1 and 2, which forward to the view model when one is set.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.base.binding.VisibilityBindings;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;

public class ClickableCardBinding extends HomeScreenBinding implements ClickCallback.ClickHandler {

  // region SparseIntArray

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;

  // endregion

  // region Variables

  public long mDirtyFlags;
  @NonNull
  public final MaterialCardView cardView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final View.OnClickListener firstClickListener;
  @NonNull
  public final View.OnClickListener secondClickListener;

  {
    // The instance initializer runs before the constructor body, so invalidateAll overwrites this
    // -1 at the end of construction.
    mDirtyFlags = -0x1L;
  }

  // endregion

  public ClickableCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ClickableCardBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Two local fields are reserved: slot 0 for the title LiveData and slot 1 for the visibility
    // LiveData, matching the cases in onFieldChange.
    super(bindingComponent, root, 2);
    // Field linkages.
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.iconView = (ImageView) bindings[2];
    this.iconView.setTag(null);
    setRootTag(root);
    // The ids 1 and 2 given to the callbacks come back as sourceId in onViewClicked, which is how
    // a card tap is told apart from an icon tap.
    firstClickListener = new ClickCallback(this, 1);
    secondClickListener = new ClickCallback(this, 2);
    invalidateAll();
  }

  // region Base API

  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Called when a LiveData registered through updateLiveDataRegistration changes;
        // localFieldId is the slot it was registered under. Returning true tells the framework a
        // rebind is needed.
        return onTitleChanged((LiveData<String>) object, fieldId);
      }
      case 1: {
        return onVisibleChanged((LiveData<Boolean>) object, fieldId);
      }
    }
    return false;
  }

  public final boolean onTitleChanged(LiveData<String> object, int fieldId) {
    // Only the all-fields notification marks the title dirty. Any other field id returns false and
    // triggers nothing.
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onVisibleChanged(LiveData<Boolean> object, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object value) {
    boolean result = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((HomeScreenAndroidViewModel) value);
    }
    else {
      result = false;
    }
    return result;
  }

  // endregion

  // region Dynamic Set Methods

  @Override
  public void setViewModel(@Nullable HomeScreenAndroidViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x4 lies in both the 0xd and 0xe masks, so a new view model refreshes the title and
      // visibility and re-registers both observers. Click listeners are left alone because bit 0x8
      // stays clear.
      mDirtyFlags |= 0x4L;
    }
    this.notifyPropertyChanged(BindingVariables.viewModel);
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
    HomeScreenAndroidViewModel viewModel = this.viewModel;
    String viewModelTitleGetValue = null;
    boolean viewModelVisibleGetValue = false;
    LiveData<String> viewModelTitle = null;
    LiveData<Boolean> viewModelVisible = null;
    HomeScreenViewModel homeScreenViewModel = null;
    // Bit layout: 0x1 title changed, 0x2 visibility changed, 0x4 view model set, 0x8 full
    // invalidate. 0xd = 0x8|0x4|0x1 selects the title work, and 0xe = 0x8|0x4|0x2 selects the
    // visibility work.
    if ((dirtyFlags & 0xfL) != 0) {
      if (viewModel != null) {
        homeScreenViewModel = viewModel.getState();
      }

      if ((dirtyFlags & 0xdL) != 0) {
        if (homeScreenViewModel != null) {
          viewModelTitle = homeScreenViewModel.pendingMessageText();
        }
        // Registering in slot 0 replaces whatever was observed there before, including when
        // viewModelTitle is null because there is no view model or state.
        updateLiveDataRegistration(0, viewModelTitle);
        if (viewModelTitle != null) {
          viewModelTitleGetValue = viewModelTitle.getValue();
        }
      }

      if ((dirtyFlags & 0xeL) != 0) {
        if (homeScreenViewModel != null) {
          viewModelVisible = homeScreenViewModel.pendingMessageVisible();
        }
        updateLiveDataRegistration(1, viewModelVisible);
        if (viewModelVisible != null) {
          viewModelVisibleGetValue = ViewDataBinding.safeUnbox(viewModelVisible.getValue());
        }
      }
    }

    // Listeners are attached only on a full invalidate, which the constructor triggers once.
    if ((dirtyFlags & 0x8L) != 0) {
      this.cardView.setOnClickListener(firstClickListener);
      this.iconView.setOnClickListener(secondClickListener);
    }

    if ((dirtyFlags & 0xeL) != 0) {
      // With no view model or a null value, viewModelVisibleGetValue stays false, so the condition
      // passed here is true.
      VisibilityBindings.setVisibleUnless(this.cardView, !viewModelVisibleGetValue);
    }

    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
    }
  }

  // endregion

  // region Event Listeners

  @Override
  public final void onViewClicked(int sourceId, @Nullable View view) {
    // With no view model set, either tap is ignored.
    switch (sourceId) {
      case 1: {
        HomeScreenAndroidViewModel viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
          viewModel.onMessageReminderClick();
        }
        break;
      }
      case 2: {
        HomeScreenAndroidViewModel viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
          viewModel.dismissPendingMessage();
        }
        break;
      }
    }
  }

  // endregion
}
