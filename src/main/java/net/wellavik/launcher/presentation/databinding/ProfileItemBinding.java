/*
 * Binds a profile item to a HomeScreenAndroidViewModel. The state's userName, menuAvatarUrl,
 * isDashboardLoading, ownerAvatarLoaded, userInitial and ownerColor LiveData sit in observer slots
 * 0 to 5. Each change ORs one bit into mDirtyFlags through onFieldChange and schedules a rebind.
 * executeBindings takes and clears the bits, fetches getState() once, and rereads and re-registers
 * only the LiveData whose masks hit. It then writes coverImage, titleView and titleText. Taps on
 * imageView and coverImage go through two ClickCallback instances to onViewClicked, which calls
 * back into the view model.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.R;
import net.wellavik.launcher.presentation.base.binding.ImageViewBindings;
import net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;

/**
 * Binds a home-screen profile item to HomeScreenAndroidViewModel. All shown values come from LiveData on
 * viewModel.getState(), and rebinding is driven by the dirty bits listed above mDirtyFlags.
 */
public class ProfileItemBinding extends HomeScreenItemBindingBase implements ClickCallback.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 and 6 have no expressions and are found by id. The tagged views in slots 0 to 4
        // are found through their tags, which the constructor clears.
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.rvItems, 6);
    }
    /**
     * Both listeners are ClickCallback instances on this binding; the id (2 here, 1 for
     * imageClickListener) tells onViewClicked which view was tapped.
     */
    @NonNull
    public final View.OnClickListener avatarClickListener;
    @NonNull
    public final View.OnClickListener imageClickListener;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final TextView titleView;

    public ProfileItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ProfileItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves observer slots 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first bind, under bit 0x80, can attach them.
        imageClickListener = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 1);
        avatarClickListener = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask executeBindings tests except the derived 0x200. One full
                // pass therefore rereads everything and attaches the click listeners, and
                // assigning instead of OR-ing loses nothing.
                mDirtyFlags = 0x80L;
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

    /**
     * Only BindingVariables.viewModel is accepted. Any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            // A value of another type fails here with ClassCastException.
            setViewModel((HomeScreenAndroidViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeScreenAndroidViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every value mask but not in the 0x80-only listener check. A new view
            // model therefore rereads all state without reattaching listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateLiveDataRegistration calls in executeBindings: 0 userName, 1
        // menuAvatarUrl, 2 isDashboardLoading, 3 ownerAvatarLoaded, 4 userInitial, 5 ownerColor.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onBooleanChanged((DefaultLiveData<Boolean>) object, fieldId);
            case 3 :
                return onFlagChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onLabelChanged((LiveData<String>) object, fieldId);
            case 5 :
                return onIntegerChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for BindingVariables._all, meaning the observed value itself changed. Any
     * other field id returns false and leaves the flags alone.
     */
    public final boolean onBooleanChanged(DefaultLiveData<Boolean> ViewModelCardState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIntegerChanged(LiveData<Integer> ViewModelCardState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFlagChanged(LiveData<Boolean> ViewModelCardState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(LiveData<String> ViewModelCardState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, registered to menuAvatarUrl; its bit 0x2 reruns loadImage.
     */
    public final boolean onSubtitleChanged(LiveData<String> ViewModelCardState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLabelChanged(LiveData<String> ViewModelCardState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
        // viewId is the id each ClickCallback was built with: 1 for imageView, 2 for coverImage.
        switch (viewId) {
            case 1: {
                // viewModel
                HomeScreenAndroidViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // With no view model set, the tap is ignored.
                    viewModel.onIconClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                HomeScreenAndroidViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.state
                    HomeScreenViewModel viewModelState = viewModel.getState();
                    if (viewModelState != null) {
                        // viewModel.state.url
                        LiveData viewModelUrl = viewModelState.profileUrl();
                        if (viewModelUrl != null) {
                            // Passes the URL's current value, which can be null. The call is
                            // skipped only when the view model, its state or the profileUrl
                            // LiveData is null.
                            viewModel.onUrlSelected((String) viewModelUrl.getValue());
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        HomeScreenAndroidViewModel viewModel = this.viewModel;
        // viewModel.state
        HomeScreenViewModel viewModelState;
        String viewModelTitleValue;
        boolean viewModelLoadingValue;
        // !safeUnbox(viewModel.state.boolFlag.getValue())
        boolean viewModelBoolFlagNotSet;
        String viewModelImageUrlValue;
        Integer viewModelColorValue;
        // 0xff covers every bit set from outside, so getState() is called once here and its result
        // is shared by all reads below.
        if ((dirtyFlags & 0xffL) != 0) {
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            } else {
                viewModelState = null;
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                // read viewModel.state.title
                LiveData viewModelTitle;
                if (viewModelState != null) {
                    viewModelTitle = viewModelState.userName();
                } else {
                    viewModelTitle = null;
                }
                // Moves observer slot 0 to the current userName LiveData, dropping the old one
                // after the view model changed; null only unregisters.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleValue = (String) viewModelTitle.getValue();
                } else {
                    viewModelTitleValue = null;
                }
            } else {
                viewModelTitleValue = null;
            }
            // URL and color are read together because loadImage takes both, so a color change
            // alone also reloads the image.
            if ((dirtyFlags & 0xe2L) != 0) {
                // read viewModel.state.imageUrl and viewModel.state.color
                LiveData viewModelImageUrl;
                LiveData viewModelColor;
                if (viewModelState != null) {
                    viewModelImageUrl = viewModelState.menuAvatarUrl();
                    viewModelColor = viewModelState.ownerColor();
                } else {
                    viewModelColor = null;
                    viewModelImageUrl = null;
                }
                updateLiveDataRegistration(1, viewModelImageUrl);
                updateLiveDataRegistration(5, viewModelColor);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlValue = (String) viewModelImageUrl.getValue();
                } else {
                    viewModelImageUrlValue = null;
                }
                // A null color later becomes 0 through safeUnbox, so the background is set to a
                // transparent ColorDrawable.
                viewModelColorValue = viewModelColor != null ? (Integer) viewModelColor.getValue() : null;
            } else {
                viewModelColorValue = null;
                viewModelImageUrlValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.state.loading
                LiveData viewModelLoading;
                if (viewModelState != null) {
                    viewModelLoading = viewModelState.isDashboardLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                // safeUnbox maps a missing LiveData or a null value to false.
                viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            } else {
                viewModelLoadingValue = false;
            }
            // 0xd8 includes the initial's bit 0x10. A change of the initial therefore also reruns
            // this flag check, which decides whether the initial is read at all.
            long boolFlagDirtyFlags = dirtyFlags & 0xd8L;
            if (boolFlagDirtyFlags != 0) {
                // read viewModel.state.boolFlag
                LiveData viewModelBoolFlag;
                if (viewModelState != null) {
                    viewModelBoolFlag = viewModelState.ownerAvatarLoaded();
                } else {
                    viewModelBoolFlag = null;
                }
                updateLiveDataRegistration(3, viewModelBoolFlag);
                viewModelBoolFlagNotSet = !ViewDataBinding.safeUnbox(viewModelBoolFlag != null ? (Boolean) viewModelBoolFlag.getValue() : null);
                if (boolFlagDirtyFlags != 0) {
                    if (viewModelBoolFlagNotSet) {
                        // 0x200 asks for the initial to be read below; it is never set from
                        // outside, only here.
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            } else {
                viewModelBoolFlagNotSet = false;
            }
        } else {
            // With no bits set, every write below is skipped too, so these defaults never reach a
            // view.
            viewModelState = null;
            viewModelImageUrlValue = null;
            viewModelColorValue = null;
            viewModelTitleValue = null;
            viewModelLoadingValue = false;
            viewModelBoolFlagNotSet = false;
        }
        String viewModelLabelValue;
        // The initial is read, and observer slot 4 re-registered, only while ownerAvatarLoaded is
        // false or missing.
        if ((dirtyFlags & 0x200L) != 0) {
            // read viewModel.state.label
            LiveData viewModelLabel;
            if (viewModelState != null) {
                viewModelLabel = viewModelState.userInitial();
            } else {
                viewModelLabel = null;
            }
            updateLiveDataRegistration(4, viewModelLabel);
            if (viewModelLabel != null) {
                viewModelLabelValue = (String) viewModelLabel.getValue();
            } else {
                viewModelLabelValue = null;
            }
        } else {
            viewModelLabelValue = null;
        }
        long labelDirtyFlags = 0xd8L & dirtyFlags;
        // the label is only shown while the flag is not set
        String labelText = labelDirtyFlags != 0 ? !viewModelBoolFlagNotSet ? "" : viewModelLabelValue : null;
        if ((dirtyFlags & 0xe0L) != 0) {
            // 0xe0 means color, view model or full invalidation.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.coverImage, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(viewModelColorValue)));
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners are attached only on a full invalidation, not on each state change.
            this.coverImage.setOnClickListener(this.avatarClickListener);
            this.imageView.setOnClickListener(this.imageClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ImageViewBindings.animateScale(this.coverImage, viewModelLoadingValue);
        }
        if ((dirtyFlags & 0xe2L) != 0) {
            ImageViewBindings.loadImage(this.coverImage, viewModelImageUrlValue, null, viewModel, Boolean.FALSE, viewModelColorValue);
        }
        if (labelDirtyFlags != 0) {
            // Writes titleView only when the flag or the initial could have changed, using the
            // empty-or-initial choice made above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, labelText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
        }
    }
    // dirty flags: 0x1 title, 0x2 image url, 0x4 loading, 0x8 boolFlag, 0x10 label,
    // 0x20 color, 0x40 viewModel, 0x80 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
