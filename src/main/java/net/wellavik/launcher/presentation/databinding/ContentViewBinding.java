/*
 * Binds a home-screen header layout to two view models: a LauncherViewModel that supplies a badge
 * count, and a HomeScreenAndroidViewModel whose state object supplies ten LiveData values for
 * names, colour, photo URL, loading, open and first-time flags. Setters and LiveData change
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, re-reads only the LiveData behind the set bits, re-registers their observers
 * and writes the results to the views. Clicks on four views come back as ClickCallback ids into
 * onViewClicked, which forwards them to the home view model.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.BindingVariables;
import net.wellavik.launcher.presentation.CardResources;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.binding.ImageViewBindings;
import net.wellavik.launcher.presentation.base.binding.TextViewBindings;
import net.wellavik.launcher.presentation.base.binding.VisibilityBindings;
import net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData;
import net.wellavik.launcher.presentation.base.mvvm.LauncherViewModel;
import net.wellavik.launcher.presentation.generated.callback.ClickCallback;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;

public class ContentViewBinding extends ActivityHomeScreenBinding implements ClickCallback.ClickHandler {

    /**
     * No included layouts, so mapBindings only resolves plain views for this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the toolbar_image view in slot 9 of the bindings array; the constructor hands that
        // slot to the superclass as its first ImageView.
        sViewsWithIds.put(ViewIds.toolbar_image, 9);
    }

    /**
     * Bit set of pending work. Bits 0x1 to 0x400 match LiveData slots 0 to 10, 0x800 and 0x1000
     * mark a new base or home view model, and 0x2000 is a full invalidation. Higher bits record
     * branch outcomes inside executeBindings. Starting at -1 sets every bit, and all access is
     * under this object's lock.
     */
    public long dirtyFlags = -1L;

    public final TextView titleView;
    public final ImageView avatarView;
    public final TextView bodyTextView;

    public final View.OnClickListener menuClickListener;

    public final View.OnClickListener closeClickListener;

    public final View.OnClickListener actionClickListener;

    public final View.OnClickListener shareClickListener;

    public ContentViewBinding(DataBindingComponent bindingComponent, View root) {
        // Resolves the 10 view slots from the inflated root with sViewsWithIds, then delegates to
        // the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ContentViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable LiveData slots, ids 0 to 10 in onFieldChange, and
        // each view comes from a fixed index of the bindings array.
        super(bindingComponent, root, 11, (ImageView) bindings[9], (ImageView) bindings[1], (RoundedImageView) bindings[5], (ConstraintLayout) bindings[4], (Toolbar) bindings[0], (TextView) bindings[8], (TextView) bindings[7]);

        titleView = (TextView) bindings[2];
        // Tags are cleared once each view is resolved into its field.
        titleView.setTag(null);

        avatarView = (ImageView) bindings[3];
        avatarView.setTag(null);

        bodyTextView = (TextView) bindings[6];
        bodyTextView.setTag(null);

        coverImage.setTag(null);
        roundedImage.setTag(null);
        contentLayout.setTag(null);
        toolbar.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);

        // Tags root with this binding so the binding can be looked up from the view.
        setRootTag(root);

        // Callback ids must match the cases in onViewClicked: 1 is attached to coverImage, 2 to
        // avatarView, 3 to contentLayout and 4 to subtitleText.
        menuClickListener = new ClickCallback(this, 1);
        closeClickListener = new ClickCallback(this, 4);
        actionClickListener = new ClickCallback(this, 2);
        shareClickListener = new ClickCallback(this, 3);

        // Marks everything dirty, so the first executeBindings attaches the listeners and sets
        // every view.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing 0x2000 is enough, because every section mask in
            // executeBindings includes that bit.
            dirtyFlags = 8192;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the slot given to updateLiveDataRegistration in executeBindings,
        // and its handler sets that slot's dirty bit. Ids outside 0 to 10 return false, meaning
        // nothing changed.
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((DefaultLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeName((LiveData<String>) object, fieldId);
            case 2:
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 3:
                return onChangeHasNew((DefaultLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 5:
                return onChangeLabel((LiveData<String>) object, fieldId);
            case 6:
                return onChangeBadgeVisible((DefaultLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeFlag((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeDescription((LiveData<String>) object, fieldId);
            case 9:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 10:
                return onChangeCounter((LiveData<Integer>) object, fieldId);
        }

        return false;
    }

    @Override
    public boolean setVariable(int localVariableId, Object object) {
        // Only the two declared variable ids are accepted and any other returns false; an object
        // of the wrong type makes the cast throw.
        if (BindingVariables.baseViewModel == localVariableId) {
            setBaseViewModel((LauncherViewModel) object);
        } else {
            if (BindingVariables.homeViewModel != localVariableId) {
                return false;
            }
            setHomeViewModel((HomeScreenAndroidViewModel) object);
        }
        return true;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshotting and zeroing under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LauncherViewModel baseViewModel = this.baseViewModel;
        HomeScreenAndroidViewModel homeViewModel = this.homeViewModel;

        // 0x2c00 covers the counter LiveData (0x400), a new base view model (0x800) and full
        // invalidation (0x2000).
        long badgeCountFlags = dirtyFlags & 0x2c00L;
        String countText = null;
        Integer badgeCount;
        boolean hasBadgeCount;
        if (badgeCountFlags != 0L) {
            LiveData badgeCountData;
            if (baseViewModel != null) {
                badgeCountData = baseViewModel.getBadgeCount();
            } else {
                badgeCountData = null;
            }

            // Re-registering slot 10 moves the observer to the current LiveData, or clears it when
            // there is no base view model, so later changes reach onChangeCounter.
            updateLiveDataRegistration(10, badgeCountData);

            if (badgeCountData != null) {
                badgeCount = (Integer) badgeCountData.getValue();
            } else {
                badgeCount = null;
            }

            hasBadgeCount = badgeCount != null;

            // Records presence as branch bits: 0x20000 and 0x200000 when a count exists, 0x10000
            // and 0x100000 when it is null. The formatting step below tests them.
            if (badgeCountFlags != 0L) {
                if (hasBadgeCount) {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x200000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
                }
            }
        } else {
            hasBadgeCount = false;
            badgeCount = null;
        }

        HomeScreenViewModel homeState;
        boolean firstTime;
        Integer color;
        String label;
        boolean loading;
        boolean notFlag;
        String description;
        String title;
        String subtitle;
        boolean open;
        // 0x33ff covers state bits 0x1 to 0x200, both view model bits and full invalidation. When
        // none is set homeState stays null, and no state-driven view is touched, because each
        // update below uses the same masks.
        if ((0x33ffL & dirtyFlags) != 0L) {
            if (homeViewModel != null) {
                homeState = homeViewModel.getState();
            } else {
                homeState = null;
            }

            if ((dirtyFlags & 0x3001L) != 0L) {
                LiveData firstTimeData;
                if (homeState != null) {
                    firstTimeData = homeState.getFirstTime();
                } else {
                    firstTimeData = null;
                }
                updateLiveDataRegistration(0, firstTimeData);
                // safeUnbox turns a missing LiveData or a null value into false.
                firstTime = ViewDataBinding.safeUnbox(firstTimeData != null ? (Boolean) firstTimeData.getValue() : null);
            } else {
                firstTime = false;
            }

            // Colour (slot 2) and photo URL (slot 5) share one section because loadImage takes
            // both, so a change to either redoes both.
            if ((dirtyFlags & 0x3024L) != 0L) {
                LiveData colorData;
                LiveData labelData;
                if (homeState != null) {
                    colorData = homeState.ownerColor();
                    labelData = homeState.ownerPhotoUrl();
                } else {
                    colorData = null;
                    labelData = null;
                }
                updateLiveDataRegistration(2, colorData);
                updateLiveDataRegistration(5, labelData);
                if (colorData != null) {
                    color = (Integer) colorData.getValue();
                } else {
                    color = null;
                }
                label = labelData != null ? (String) labelData.getValue() : null;
            } else {
                color = null;
                label = null;
            }

            if ((dirtyFlags & 0x3008L) != 0L) {
                LiveData openData;
                if (homeState != null) {
                    openData = homeState.getOpen();
                } else {
                    openData = null;
                }
                updateLiveDataRegistration(3, openData);
                open = ViewDataBinding.safeUnbox(openData != null ? (Boolean) openData.getValue() : null);
            } else {
                open = false;
            }

            if ((dirtyFlags & 0x3010L) != 0L) {
                LiveData subtitleData;
                if (homeState != null) {
                    // Slot 4 holds the state's title(), which is later written to titleText.
                    subtitleData = homeState.title();
                } else {
                    subtitleData = null;
                }
                updateLiveDataRegistration(4, subtitleData);
                if (subtitleData != null) {
                    subtitle = (String) subtitleData.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }

            if ((dirtyFlags & 0x3040L) != 0L) {
                LiveData loadingData;
                if (homeState != null) {
                    loadingData = homeState.isDashboardLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(6, loadingData);
                loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            } else {
                loading = false;
            }

            long flagFlags = dirtyFlags & 0x3082L;
            if (flagFlags != 0L) {
                LiveData flagData;
                if (homeState != null) {
                    flagData = homeState.ownerAvatarLoaded();
                } else {
                    flagData = null;
                }
                updateLiveDataRegistration(7, flagData);
                // Slot 7 holds ownerAvatarLoaded. A null or false value makes notFlag true and
                // sets 0x8000, so the owner initial is read below; true sets 0x4000 instead.
                notFlag = !ViewDataBinding.safeUnbox(flagData != null ? (Boolean) flagData.getValue() : null);
                if (flagFlags != 0L) {
                    if (notFlag) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                notFlag = false;
            }

            // Owner and partner names share one section because setCoupleNames needs both.
            if ((dirtyFlags & 0x3300L) != 0L) {
                LiveData descriptionData;
                LiveData titleData;
                if (homeState != null) {
                    descriptionData = homeState.ownerName();
                    titleData = homeState.partnerName();
                } else {
                    descriptionData = null;
                    titleData = null;
                }
                updateLiveDataRegistration(8, descriptionData);
                updateLiveDataRegistration(9, titleData);
                description = descriptionData != null ? (String) descriptionData.getValue() : null;
                title = titleData != null ? (String) titleData.getValue() : null;
            } else {
                description = null;
                title = null;
            }
        } else {
            description = null;
            title = null;
            homeState = null;
            color = null;
            label = null;
            subtitle = null;
            notFlag = false;
            open = false;
            firstTime = false;
            loading = false;
        }

        boolean countVisible;
        String name;
        // ownerInitial is read and registered on slot 1 only when the 0x8000 bit above says the
        // avatar is not loaded.
        if ((dirtyFlags & 0x8000L) != 0L) {
            LiveData nameData;
            if (homeState != null) {
                nameData = homeState.ownerInitial();
            } else {
                nameData = null;
            }
            // countVisible starts true here, and the steps below can only turn it off.
            countVisible = true;
            updateLiveDataRegistration(1, nameData);
            if (nameData != null) {
                name = (String) nameData.getValue();
            } else {
                name = null;
            }
        } else {
            countVisible = true;
            name = null;
        }

        String formattedCount;
        // Worked case: a count of 3 sets 0x20000 and 0x200000, so countVisible stays true and
        // formattedCount is "3". A count of 0 still gives "0" but turns countVisible off. A null
        // count skips this block and leaves the text null.
        if ((dirtyFlags & 0x220000L) != 0L) {
            int count = ViewDataBinding.safeUnbox(badgeCount);
            // The count is only shown when present and positive
            if ((dirtyFlags & 0x20000L) == 0L || count <= 0) {
                countVisible = false;
            }
            formattedCount = (dirtyFlags & 0x200000L) != 0L ? String.valueOf(count) : null;
        } else {
            formattedCount = null;
            countVisible = false;
        }

        // When the avatar is loaded, the body text is cleared; otherwise it shows the owner
        // initial read above.
        if ((dirtyFlags & 0x3082L) != 0L) {
            if (!notFlag) {
                name = "";
            }
        } else {
            name = null;
        }

        long countFlags = dirtyFlags & 0x2c00L;
        int titleTextVisibility;
        if (countFlags != 0L) {
            if (!hasBadgeCount) {
                countVisible = false;
            }
            if (hasBadgeCount) {
                countText = formattedCount;
            }
            if (countFlags != 0L) {
                dirtyFlags |= countVisible ? 0x80000L : 0x40000L;
            }
            // A null count always gives GONE, because hasBadgeCount false forces countVisible off.
            titleTextVisibility = countVisible ? View.VISIBLE : View.GONE;
        } else {
            countText = null;
            titleTextVisibility = 0;
        }

        if ((dirtyFlags & 0x2c00L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, countText);
            titleView.setVisibility(titleTextVisibility);
        }
        // Listeners and the cover icon depend on no LiveData, so they are set only on full
        // invalidation (0x2000), which the first pass after construction includes.
        if ((dirtyFlags & 0x2000L) != 0L) {
            avatarView.setOnClickListener(actionClickListener);
            coverImage.setOnClickListener(menuClickListener);
            ImageView coverView = coverImage;
            ImageViewBindings.setDrawable(coverView, AppCompatResources.getDrawable(coverView.getContext(), CardResources.messagesIcon));

            contentLayout.setOnClickListener(shareClickListener);
            subtitleText.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            VisibilityBindings.setVisibleUnless(avatarView, firstTime);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            // avatarView's active state follows the state's open flag; a null value counts as
            // false.
            ImageViewBindings.setActive(avatarView, open);
        }
        if ((dirtyFlags & 0x3082L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(bodyTextView, name);
        }
        if ((dirtyFlags & 0x3040L) != 0L) {
            // One loading flag drives the visibility of all five of these views.
            VisibilityBindings.setVisibleUnless(coverImage, loading);
            VisibilityBindings.setVisibleUnless(contentLayout, loading);
            VisibilityBindings.setVisibleUnless(toolbar, loading);
            VisibilityBindings.setVisibleUnless(titleText, loading);
            VisibilityBindings.setVisibleUnless(subtitleText, loading);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            // A null colour unboxes to 0, a fully transparent colour, before it is turned into the
            // background drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(roundedImage, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(color)));
        }
        if ((dirtyFlags & 0x3024L) != 0L) {
            // label holds the photo URL value, and the home view model and colour are passed to
            // the loader with it.
            ImageViewBindings.loadImage(roundedImage, label, null, homeViewModel, Boolean.FALSE, color);
        }
        if ((dirtyFlags & 0x3010L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, subtitle);
        }
        if ((dirtyFlags & 0x3300L) != 0L) {
            TextViewBindings.setCoupleNames(subtitleText, description, title);
        }
    }


    @Override
    public void setBaseViewModel(LauncherViewModel viewModel) {
        // 0x800 only matches the badge count mask 0x2c00, so a new base view model redoes nothing
        // but titleView.
        baseViewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x800L;
        }

        notifyPropertyChanged(BindingVariables.baseViewModel);
        super.requestRebind();
    }

    @Override
    public void setHomeViewModel(HomeScreenAndroidViewModel viewModel) {
        // 0x1000 is in every state mask (0x33ff and each 0x30xx mask), so a new home view model
        // re-reads and re-registers all state LiveData.
        homeViewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }

        notifyPropertyChanged(BindingVariables.homeViewModel);
        super.requestRebind();
    }

    /**
     * Slot 3 (open flag) sets 0x8, re-read by the 0x3008 section; only the _all field id counts as
     * a change, in this and every handler below.
     */
    public final boolean onChangeHasNew(DefaultLiveData<Boolean> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 5 (photo URL) sets 0x20, which redoes the colour and image section.
     */
    public final boolean onChangeLabel(LiveData<String> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 2 (colour) sets 0x4, which redoes both the background and the image load.
     */
    public final boolean onChangeCount(LiveData<Integer> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 6 (dashboard loading) sets 0x40, which re-applies visibility to the five loading-driven
     * views.
     */
    public final boolean onChangeBadgeVisible(DefaultLiveData<Boolean> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 1 (owner initial) sets 0x2, part of the 0x3082 body text mask.
     */
    public final boolean onChangeName(LiveData<String> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 0 (first-time flag) sets 0x1, read by the 0x3001 section for avatarView.
     */
    public final boolean onChangeIsLoading(DefaultLiveData<Boolean> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 9 (partner name) sets 0x200, which redoes setCoupleNames.
     */
    public final boolean onChangeTitle(LiveData<String> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 10 (badge count from the base view model) sets 0x400, inside the 0x2c00 mask.
     */
    public final boolean onChangeCounter(LiveData<Integer> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 8 (owner name) sets 0x100, which redoes setCoupleNames.
     */
    public final boolean onChangeDescription(LiveData<String> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 7 (avatar loaded flag) sets 0x80, which re-decides whether the initial is shown.
     */
    public final boolean onChangeFlag(LiveData<Boolean> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 4 (state title) sets 0x10, which rewrites titleText.
     */
    public final boolean onChangeSubtitle(LiveData<String> data, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }

        return false;
    }


    @Override
    public final void onViewClicked(int callbackId, View view) {
        // Ids match those given to ClickCallback in the constructor, and each case does nothing
        // when no home view model is set.
        switch (callbackId) {
            case 4: {
                HomeScreenAndroidViewModel handler = homeViewModel;
                if (handler != null) {
                    handler.showTipIfNeeded();
                }
                break;
            }
            case 3: {
                HomeScreenAndroidViewModel handler = homeViewModel;
                if (handler != null) {
                    handler.showDealsDialogAgain();
                }
                break;
            }
            case 2: {
                HomeScreenAndroidViewModel handler = homeViewModel;
                if (handler != null) {
                    handler.showGuestLayerLater();
                }
                break;
            }
            case 1: {
                HomeScreenAndroidViewModel handler = homeViewModel;
                if (handler != null) {
                    // Id 1 passes the current messages URL together with a fixed tracking script.
                    // A null state or LiveData skips the call, but a null URL value is still
                    // passed on.
                    HomeScreenViewModel homeState = handler.getState();
                    if (homeState != null) {
                        LiveData liveData = homeState.urlMessages();
                        if (liveData != null) {
                            handler.openUrlWithTracking((String) liveData.getValue(),
                                    "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+dt-messages+native', 0, 1);");
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains, including the branch bits set during a pass.
            return (dirtyFlags != 0L);
        }
    }
}
