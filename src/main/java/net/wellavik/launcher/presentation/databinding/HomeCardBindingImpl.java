/*
 * Keeps a card layout's views in step with the home-screen view model and sends the card's clicks
 * back to it. setHomeState and invalidateAll set dirty bits and request a rebind, and each
 * observed LiveData change sets its own bit through onFieldChange. executeBindings later takes
 * those bits, re-registers the observers, reads the current values and writes them to the views.
 * Nine ClickCallback listeners, attached only on a full invalidation, pass a source id to
 * onViewClicked, which reads the model when the click happens. dirtyFlags is the only shared
 * mutable state and is touched only under the instance lock; all view work happens outside that
 * lock.
 */
package net.wellavik.launcher.presentation.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity;
import net.wellavik.core.core_domain_user.providers.UserProvider;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialog;
import net.wellavik.launcher.presentation.utils.ImageType;

/**
 * Binds one home card to the LiveData held by HomeScreenAndroidViewModel's state. Each observed value
 * owns one dirty bit, and each group of views is rebound only when one of its bits is set.
 */
public class HomeCardBindingImpl extends CardActionsBinding implements net.wellavik.launcher.presentation.generated.callback.ClickCallback.ClickHandler {

    /**
     * Null because no views come from included layouts; it is passed to mapBindings unchanged.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id that has no binding expression to its slot in the bindingResults array
     * (slots 17 to 22), so mapBindings can place those views by id.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Slot 0 of bindingResults. The views declared below take slots 2, 6, 8, 9 and 11 to 16, and
     * the remaining slots go to the superclass constructor, which together covers all 23 slots.
     */
    public final ConstraintLayout rootLayout;
    public final TextView descriptionView;
    public final ImageView chevronView;
    public final TextView namesView;
    public final TextView actionView;
    public final TextView captionView;
    public final TextView badgeView;
    public final TextView ctaView;
    public final TextView expandedView;
    public final TextView summaryView;
    public final ImageView arrowView;
    /**
     * Each listener is a ClickCallback with a fixed source id from 1 to 9 that onViewClicked
     * switches on. Field names and ids are not in the same order: onFirstClick is id 1 and is
     * attached to secondaryButton.
     */
    public final View.OnClickListener onPrimaryClick;
    public final View.OnClickListener onSecondaryClick;
    public final View.OnClickListener onToggleClick;
    public final View.OnClickListener onLinkClick;
    public final View.OnClickListener onCoverClick;
    public final View.OnClickListener onFirstClick;
    public final View.OnClickListener onBoxClick;
    public final View.OnClickListener onLabelClick;
    public final View.OnClickListener onBadgeClick;
    /**
     * Bits 0 to 17 belong to the LiveData slots with the same numbers in onFieldChange, bit 18 to
     * setHomeState and bit 19 to invalidateAll. executeBindings sets higher bits on its local copy
     * only to record which branch of a derived value applies. Read and written only under the
     * instance lock.
     */
    public long dirtyFlags;

    static {
        // Built once when the class loads and shared by every instance through viewsWithIds.
        final SparseIntArray viewIdsMap = new SparseIntArray();
        viewIdsMap.put(net.wellavik.launcher.presentation.ViewIds.divider, 17);
        viewIdsMap.put(net.wellavik.launcher.presentation.ViewIds.decorationImage, 18);
        viewIdsMap.put(net.wellavik.launcher.presentation.ViewIds.topSpace, 19);
        viewIdsMap.put(net.wellavik.launcher.presentation.ViewIds.guideline, 20);
        viewIdsMap.put(net.wellavik.launcher.presentation.ViewIds.bottomSpace, 21);
        viewIdsMap.put(net.wellavik.launcher.presentation.ViewIds.middleSpace, 22);
        viewsWithIds = viewIdsMap;
    }

    /**
     * Resolves the layout's 23 views into an array indexed by slot and then delegates. The count
     * 23 must equal the highest slot used (22) plus one.
     */
    public HomeCardBindingImpl(final DataBindingComponent bindingComponent, final View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 23, includedLayouts, viewsWithIds));
    }

    /**
     * Casts each slot to its view type, so the slot numbers here must match the layout's view
     * order exactly.
     */
    public HomeCardBindingImpl(final DataBindingComponent bindingComponent, final View rootView, final Object[] bindingResults) {
        // The 18 passed up equals the number of LiveData slots, 0 to 17, that onFieldChange
        // handles. The other arguments give the superclass constructor the guideline, spaces,
        // buttons, images and divider it takes.
        super(bindingComponent, rootView, 18, (Guideline) bindingResults[20], (ImageView) bindingResults[1], (Space) bindingResults[19], (AppCompatButton) bindingResults[4], (AppCompatButton) bindingResults[3], (AppCompatButton) bindingResults[5], (RoundedImageView) bindingResults[7], (Space) bindingResults[22], (ImageView) bindingResults[18], (View) bindingResults[17], (RoundedImageView) bindingResults[10], (Space) bindingResults[21]);
        // All ones only briefly: invalidateAll at the end of this constructor replaces the value
        // with bit 19 alone.
        this.dirtyFlags = -1L;
        // Each bound view's tag is cleared once mapBindings has matched the view to its slot; the
        // tag clears below do the same.
        this.coverImage.setTag((Object) null);
        this.primaryButton.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        this.tertiaryButton.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindingResults[0];
        this.rootLayout.setTag((Object) null);
        this.descriptionView = (TextView) bindingResults[11];
        this.descriptionView.setTag((Object) null);
        this.chevronView = (ImageView) bindingResults[12];
        this.chevronView.setTag((Object) null);
        this.namesView = (TextView) bindingResults[13];
        this.namesView.setTag((Object) null);
        this.actionView = (TextView) bindingResults[14];
        this.actionView.setTag((Object) null);
        this.captionView = (TextView) bindingResults[15];
        this.captionView.setTag((Object) null);
        this.badgeView = (TextView) bindingResults[16];
        this.badgeView.setTag((Object) null);
        this.ctaView = (TextView) bindingResults[2];
        this.ctaView.setTag((Object) null);
        this.expandedView = (TextView) bindingResults[6];
        this.expandedView.setTag((Object) null);
        this.summaryView = (TextView) bindingResults[8];
        this.summaryView.setTag((Object) null);
        this.arrowView = (ImageView) bindingResults[9];
        this.arrowView.setTag((Object) null);
        this.avatarImage.setTag((Object) null);
        this.logoImage.setTag((Object) null);
        // Attaches this binding to the root view so the binding can be found again from that view.
        setRootTag(rootView);
        // These ids must match the case labels in onViewClicked: 2 is primaryButton, 6 namesView,
        // 5 logoImage, 7 actionView, 3 tertiaryButton, 1 secondaryButton, 4 avatarImage, 8
        // captionView and 9 badgeView, as wired in executeBindings.
        this.onPrimaryClick = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 2);
        this.onSecondaryClick = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 6);
        this.onToggleClick = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 5);
        this.onLinkClick = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 7);
        this.onCoverClick = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 3);
        this.onFirstClick = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 1);
        this.onBoxClick = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 4);
        this.onLabelClick = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 8);
        this.onBadgeClick = new net.wellavik.launcher.presentation.generated.callback.ClickCallback(this, 9);
        // Must come after every field is assigned, because it requests the first pass and that
        // pass uses the views and listeners set above.
        this.invalidateAll();
    }

    /**
     * Marks every view group for rebinding. Every mask tested in executeBindings contains bit 19
     * (524288 is 1 << 19), and the click-listener block depends on that bit alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: any pending bits are dropped because bit 19 already
            // covers all of them.
            this.dirtyFlags = 524288L;
        }
        this.requestRebind();
    }

    /**
     * True whenever any bit is set, including bits set by onFieldChange since the last
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * LOCAL_FIELD_ID is the slot number passed to updateLiveDataRegistration in executeBindings,
     * and each case forwards to the handler that sets the bit with that number. Returning true
     * asks for a rebind; an unknown slot returns false and leaves the flags unchanged.
     */
    @Override
    public boolean onFieldChange(int LOCAL_FIELD_ID, Object observable, int FIELD_ID) {
        switch(LOCAL_FIELD_ID) {
            case 0:
                return this.onChangeCoverImageUrl((LiveData) observable, FIELD_ID);
            case 1:
                return this.onChangeCaptionText((LiveData) observable, FIELD_ID);
            case 2:
                return this.onChangeThumbnailUrl((LiveData) observable, FIELD_ID);
            case 3:
                return this.onChangeThumbnailBackgroundColor((LiveData) observable, FIELD_ID);
            case 4:
                return this.onChangeProfileBackgroundColor((LiveData) observable, FIELD_ID);
            case 5:
                return this.onChangeDescriptionHidden((LiveData) observable, FIELD_ID);
            // Slots 6 and 13 are both registered with state.websiteHighlighted(), so one change to
            // that value sets bits 6 and 13. It therefore refreshes both the activated state and
            // the badge text.
            case 6:
                return this.onChangeHighlighted((net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData) observable, FIELD_ID);
            case 7:
                return this.onChangeBadgeText((LiveData) observable, FIELD_ID);
            case 8:
                return this.onChangeBadgeLinkUrl((LiveData) observable, FIELD_ID);
            case 9:
                return this.onChangeDescriptionText((LiveData) observable, FIELD_ID);
            case 10:
                return this.onChangeActionText((LiveData) observable, FIELD_ID);
            case 11:
                return this.onChangeActionsBlocked((net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData) observable, FIELD_ID);
            case 12:
                return this.onChangeNamesText((LiveData) observable, FIELD_ID);
            case 13:
                return this.onChangeBadgeLocked((LiveData) observable, FIELD_ID);
            case 14:
                return this.onChangeSummaryText((LiveData) observable, FIELD_ID);
            case 15:
                return this.onChangeProfileImageUrl((LiveData) observable, FIELD_ID);
            case 16:
                return this.onChangeNamesHighlight((LiveData) observable, FIELD_ID);
            case 17:
                return this.onChangeProfileImageSet((LiveData) observable, FIELD_ID);
            default:
                return false;
        }
    }

    /**
     * Only homeState is accepted. Any other variableId returns false, and a value that is not a
     * HomeScreenAndroidViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean handled = false;
        if (net.wellavik.launcher.presentation.BindingVariables.homeState == variableId) {
            this.setHomeState((HomeScreenAndroidViewModel) variableValue);
            handled = true;
        }

        return handled;
    }

    /**
     * Can be called again with a new model, or with null. Bit 18 is in every observed group's
     * mask, so the next pass re-registers all LiveData slots against the new state. A null model
     * leaves every slot registered with null and binds empty values.
     */
    @Override
    public void setHomeState(final HomeScreenAndroidViewModel NewValue) {
        this.mHomeState = NewValue;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags in one step.
            this.dirtyFlags |= 262144L;
        }
        // Tells listeners on this binding that homeState changed; the views themselves are updated
        // only by the rebind requested next.
        this.notifyPropertyChanged(net.wellavik.launcher.presentation.BindingVariables.homeState);
        super.requestRebind();
    }

    /**
     * Every onChange handler below follows this pattern. Only BindingVariables.all, which reports
     * that the LiveData value changed as a whole, sets the bit; any other property id returns
     * false and has no effect. Bit 0 drives the cover image and, together with the logged check,
     * the empty-cover views.
     */
    public final boolean onChangeCoverImageUrl(final LiveData<String> coverImageUrl, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 6 refreshes only the activated state of tertiaryButton and expandedView.
     */
    public final boolean onChangeHighlighted(final net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData<Boolean> highlighted, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 11 refreshes the enabled state of primaryButton, secondaryButton and ctaView.
     */
    public final boolean onChangeActionsBlocked(final net.wellavik.launcher.presentation.base.lifecycle.DefaultLiveData<Boolean> actionsBlocked, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 2 reloads logoImage's image; it shares that block with bit 3.
     */
    public final boolean onChangeThumbnailUrl(final LiveData<String> thumbnailUrlLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 3 both repaints logoImage's background and reloads its image.
     */
    public final boolean onChangeThumbnailBackgroundColor(final LiveData<Integer> thumbnailBackgroundColorLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 4 is in both avatar masks, so a new color repaints avatarImage and reruns its image
     * load. The color itself is read only in passes where the summary text is shown (bit 21).
     */
    public final boolean onChangeProfileBackgroundColor(final LiveData<Integer> profileBackgroundColorLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 5 decides whether descriptionView shows text at all and whether chevronView can appear.
     */
    public final boolean onChangeDescriptionHidden(final LiveData<Boolean> descriptionHiddenLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 17 switches between the summary text and the loaded avatar, so it touches every view in
     * the avatar and summary groups.
     */
    public final boolean onChangeProfileImageSet(final LiveData<Boolean> profileImageSetLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 131072L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 14 updates summaryView's text and visibility, arrowView's visibility and the avatar
     * load, which also receives the text.
     */
    public final boolean onChangeSummaryText(final LiveData<String> summaryTextLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 16384L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 15 reruns only the avatar image load, because it is not in the summary mask 0xe4000 or
     * the background mask 0xe0010.
     */
    public final boolean onChangeProfileImageUrl(final LiveData<String> profileImageUrlLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 32768L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 16 reformats namesView together with bit 12.
     */
    public final boolean onChangeNamesHighlight(final LiveData<String> namesHighlightLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 65536L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 1 updates only captionView's text.
     */
    public final boolean onChangeCaptionText(final LiveData<String> captionTextLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 7 updates only badgeView's text; the badge's visibility depends on bit 8 alone.
     */
    public final boolean onChangeBadgeText(final LiveData<String> badgeTextLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 8 updates badgeView's text and recomputes its visibility from whether the URL is empty.
     */
    public final boolean onChangeBadgeLinkUrl(final LiveData<String> badgeLinkUrlLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 10 updates only actionView's text.
     */
    public final boolean onChangeActionText(final LiveData<String> actionTextLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 12 reformats namesView together with the highlight text and color.
     */
    public final boolean onChangeNamesText(final LiveData<String> namesTextLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 4096L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 13 passes the locked flag into badgeView's text binding.
     */
    public final boolean onChangeBadgeLocked(final LiveData<Boolean> badgeLockedLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 8192L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 9 can only come from slot 9, which is registered only in passes where the description is
     * shown. It reaches descriptionView through the 0xc0220 mask.
     */
    public final boolean onChangeDescriptionText(final LiveData<String> descriptionTextLive, int propertyId) {
        if (propertyId == net.wellavik.launcher.presentation.BindingVariables.all) {
            synchronized(this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives the source id of the ClickCallback that fired. mHomeState is read when the click
     * happens, so clicks reach whichever model was set last; with no model set, every case does
     * nothing.
     */
    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // Id 1 is secondaryButton and id 2 is primaryButton; both open the not-logged dialog
            // without checking any state.
            case 1: {
                final HomeScreenAndroidViewModel viewModel = this.mHomeState;
                final boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.showNotLoggedDialog();
                }
                break;
            }
            case 2: {
                final HomeScreenAndroidViewModel viewModel2 = this.mHomeState;
                final boolean viewModelNotNull = viewModel2 != null;
                if (viewModelNotNull) {
                    viewModel2.showNotLoggedDialog();
                }
                break;
            }
            // Id 3 is tertiaryButton, which is visible only when the user is logged in and the
            // cover URL is empty; it asks for the cover image hint.
            case 3: {
                final HomeScreenAndroidViewModel viewModel3 = this.mHomeState;
                final boolean viewModelNotNull = viewModel3 != null;
                if (viewModelNotNull) {
                    viewModel3.showTypeHint(ImageType.COVER);
                }
                break;
            }
            // Ids 4 to 7 (avatarImage, logoImage, namesView, actionView) follow one rule. When
            // placeholderVisible holds true the not-logged dialog opens; otherwise the guest layer
            // is shown. A null state or a null LiveData makes the click do nothing.
            case 4: {
                final HomeScreenAndroidViewModel viewModel4 = this.mHomeState;
                final boolean viewModelNotNull = viewModel4 != null;
                if (viewModelNotNull) {
                    final HomeScreenViewModel state = viewModel4.getState();
                    final boolean stateNotNull = state != null;
                    if (stateNotNull) {
                        final LiveData<Boolean> actionsBlockedLive = state.placeholderVisible();
                        final boolean liveDataNotNull = actionsBlockedLive != null;
                        if (liveDataNotNull) {
                            // Uses the value current at click time rather than the one last bound
                            // to the views.
                            if (actionsBlockedLive.getValue()) {
                                viewModel4.showNotLoggedDialog();
                            } else {
                                viewModel4.showGuestLayer();
                            }
                        }
                    }
                }
                break;
            }
            case 5: {
                final HomeScreenAndroidViewModel viewModel5 = this.mHomeState;
                final boolean viewModelNotNull = viewModel5 != null;
                if (viewModelNotNull) {
                    final HomeScreenViewModel state = viewModel5.getState();
                    final boolean stateNotNull = state != null;
                    if (stateNotNull) {
                        final LiveData<Boolean> actionsBlockedLive = state.placeholderVisible();
                        final boolean liveDataNotNull = actionsBlockedLive != null;
                        if (liveDataNotNull) {
                            if (actionsBlockedLive.getValue()) {
                                viewModel5.showNotLoggedDialog();
                            } else {
                                viewModel5.showGuestLayer();
                            }
                        }
                    }
                }
                break;
            }
            case 6: {
                final HomeScreenAndroidViewModel viewModel6 = this.mHomeState;
                final boolean viewModelNotNull = viewModel6 != null;
                if (viewModelNotNull) {
                    final HomeScreenViewModel state = viewModel6.getState();
                    final boolean stateNotNull = state != null;
                    if (stateNotNull) {
                        final LiveData<Boolean> actionsBlockedLive = state.placeholderVisible();
                        final boolean liveDataNotNull = actionsBlockedLive != null;
                        if (liveDataNotNull) {
                            if (actionsBlockedLive.getValue()) {
                                viewModel6.showNotLoggedDialog();
                            } else {
                                viewModel6.showGuestLayer();
                            }
                        }
                    }
                }
                break;
            }
            case 7: {
                final HomeScreenAndroidViewModel viewModel7 = this.mHomeState;
                final boolean viewModelNotNull = viewModel7 != null;
                if (viewModelNotNull) {
                    final HomeScreenViewModel state = viewModel7.getState();
                    final boolean stateNotNull = state != null;
                    if (stateNotNull) {
                        final LiveData<Boolean> actionsBlockedLive = state.placeholderVisible();
                        final boolean liveDataNotNull = actionsBlockedLive != null;
                        if (liveDataNotNull) {
                            if (actionsBlockedLive.getValue()) {
                                viewModel7.showNotLoggedDialog();
                            } else {
                                viewModel7.showGuestLayer();
                            }
                        }
                    }
                }
                break;
            }
            // Id 8 is captionView. It uses the same gate as ids 4 to 7, but when allowed it opens
            // the vendor search dialog with the summary-profile origin.
            case 8: {
                final HomeScreenAndroidViewModel viewModel8 = this.mHomeState;
                final boolean viewModelNotNull = viewModel8 != null;
                if (viewModelNotNull) {
                    final HomeScreenViewModel state = viewModel8.getState();
                    final boolean stateNotNull = state != null;
                    if (stateNotNull) {
                        final LiveData<Boolean> actionsBlockedLive = state.placeholderVisible();
                        final boolean liveDataNotNull = actionsBlockedLive != null;
                        if (liveDataNotNull) {
                            if (actionsBlockedLive.getValue()) {
                                viewModel8.showNotLoggedDialog();
                            } else {
                                viewModel8.showVendorSearchDialog(VendorSearchDialog.DialogOrigin.FROM_SUMMARY_PROFILE);
                            }
                        }
                    }
                }
                break;
            }
            // Id 9 is badgeView. It posts the website URL's current value, which may be null or
            // empty, and skips the placeholder check.
            case 9: {
                final HomeScreenAndroidViewModel viewModel9 = this.mHomeState;
                final boolean viewModelNotNull = viewModel9 != null;
                if (viewModelNotNull) {
                    final HomeScreenViewModel state = viewModel9.getState();
                    final boolean stateNotNull = state != null;
                    if (stateNotNull) {
                        final LiveData<String> badgeLinkUrlLive = state.websiteUrl();
                        final boolean liveDataNotNull = badgeLinkUrlLive != null;
                        if (liveDataNotNull) {
                            viewModel9.postNavigationUrl(badgeLinkUrlLive.getValue());
                        }
                    }
                }
                break;
            }
            // Ids outside 1 to 9 are ignored.
            default:
                break;
        }
    }

    /**
     * Runs as the rebind requested by the methods above, in three phases. It first reads and
     * registers every LiveData whose group is dirty, then derives texts and visibilities, then
     * writes only the views whose masks match. Branch-marker bits set during the pass let later
     * checks skip work for branches that do not apply.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a LiveData change that arrives while views
        // are being written sets a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so every group in this pass uses the same model.
        final HomeScreenAndroidViewModel viewModel = this.mHomeState;
        String descriptionText = null;
        boolean descriptionShown;
        HomeScreenViewModel state;
        boolean highlighted;
        Integer thumbnailBackgroundColor;
        String captionText;
        boolean actionsEnabled;
        String thumbnailUrl;
        boolean summaryShown;
        String namesText;
        boolean logged;
        String coverImageUrl;
        String actionText;
        String summaryText;
        String namesHighlight;
        boolean badgeLinkEmpty;
        boolean profileImageSet;
        String profileImageUrl;
        String badgeText;
        Boolean badgeLocked;
        String badgeLinkUrl;
        // 0xfffff covers bits 0 to 19; when none of them is set, every value takes its default in
        // the else branch.
        if ((dirtyFlags & 0xfffffL) != 0L) {
            // A null model gives a null state, which makes every LiveData below null and every
            // value read from them null or false.
            state = (viewModel != null) ? viewModel.getState() : null;
            // Each group follows this pattern. 0xc0000 is bits 18 and 19, so a group reloads on
            // its own bit, on a new model or on a full invalidation; here bit 0 is added to give
            // 0xc0001.
            if ((dirtyFlags & 0xc0001L) != 0L) {
                final LiveData<String> coverImageUrlLiveData = (state != null) ? state.backgroundPhoto() : null;
                // Registering before reading keeps slot 0 observing the current state's LiveData,
                // and passing null removes any earlier observer from the slot.
                this.updateLiveDataRegistration(0, coverImageUrlLiveData);
                coverImageUrl = (coverImageUrlLiveData != null) ? coverImageUrlLiveData.getValue() : null;
            } else {
                coverImageUrl = null;
            }
            if ((dirtyFlags & 0xc0002L) != 0L) {
                final LiveData<String> captionTextLiveData = (state != null) ? state.venueName() : null;
                this.updateLiveDataRegistration(1, captionTextLiveData);
                captionText = (captionTextLiveData != null) ? captionTextLiveData.getValue() : null;
            } else {
                captionText = null;
            }
            // 0xc000c holds bits 2 and 3, so a change to either the URL or the color reloads both.
            if ((dirtyFlags & 0xc000cL) != 0L) {
                final LiveData<String> thumbnailUrlLiveData = (state != null) ? state.ownerPhotoUrl() : null;
                final LiveData<Integer> thumbnailBackgroundColorLiveData = (state != null) ? state.ownerColor() : null;
                this.updateLiveDataRegistration(2, thumbnailUrlLiveData);
                this.updateLiveDataRegistration(3, thumbnailBackgroundColorLiveData);
                thumbnailUrl = (thumbnailUrlLiveData != null) ? thumbnailUrlLiveData.getValue() : null;
                thumbnailBackgroundColor = (thumbnailBackgroundColorLiveData != null) ? thumbnailBackgroundColorLiveData.getValue() : null;
            } else {
                thumbnailUrl = null;
                thumbnailBackgroundColor = null;
            }
            // 0xc0220 is bits 5 and 9 plus bits 18 and 19.
            final long descriptionDirty = dirtyFlags & 0xc0220L;
            if (descriptionDirty != 0L) {
                final LiveData<Boolean> descriptionHiddenLiveData = (state != null) ? state.daysLoading() : null;
                this.updateLiveDataRegistration(5, descriptionHiddenLiveData);
                // safeUnbox turns null into false, so a daysLoading value that is null or false
                // gives descriptionShown true.
                descriptionShown = !ViewDataBinding.safeUnbox((descriptionHiddenLiveData != null) ? descriptionHiddenLiveData.getValue() : null);
                if (descriptionDirty != 0L) {
                    if (descriptionShown) {
                        // Bits 37 and 39 (0x2000000000 and 0x8000000000) record that the
                        // description is shown; further down they gate reading daysToWedding and
                        // testing it for emptiness. Bits 36 and 38 record the hidden case.
                        dirtyFlags = dirtyFlags | 0x2000000000L | 0x8000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000000L | 0x4000000000L;
                    }
                }
            } else {
                descriptionShown = false;
            }
            // 0xc0040 adds bit 6. websiteHighlighted is registered here in slot 6 and again in
            // slot 13 by the badge group.
            if ((dirtyFlags & 0xc0040L) != 0L) {
                final LiveData<Boolean> highlightedLiveData = (state != null) ? state.websiteHighlighted() : null;
                this.updateLiveDataRegistration(6, highlightedLiveData);
                highlighted = ViewDataBinding.safeUnbox((highlightedLiveData != null) ? highlightedLiveData.getValue() : null);
            } else {
                highlighted = false;
            }
            // 0xc2180 is bits 7, 8 and 13, so all three badge values are read together when any
            // one of them changes.
            if ((dirtyFlags & 0xc2180L) != 0L) {
                final LiveData<String> badgeTextLiveData = (state != null) ? state.websiteTitle() : null;
                final LiveData<String> badgeLinkUrlLiveData = (state != null) ? state.websiteUrl() : null;
                final LiveData<Boolean> badgeLockedLiveData = (state != null) ? state.websiteHighlighted() : null;
                this.updateLiveDataRegistration(7, badgeTextLiveData);
                this.updateLiveDataRegistration(8, badgeLinkUrlLiveData);
                this.updateLiveDataRegistration(13, badgeLockedLiveData);
                badgeText = (badgeTextLiveData != null) ? badgeTextLiveData.getValue() : null;
                badgeLinkUrl = (badgeLinkUrlLiveData != null) ? badgeLinkUrlLiveData.getValue() : null;
                badgeLocked = (badgeLockedLiveData != null) ? badgeLockedLiveData.getValue() : null;
                // A non-empty link sets bit 42 and an empty one sets bit 43. Only bit 42 leads to
                // the state.isLoading() call further down.
                final long badgeLinkDirty = dirtyFlags & 0xc0100L;
                if (badgeLinkDirty != 0L) {
                    // TextUtils.isEmpty is true for both null and "".
                    badgeLinkEmpty = TextUtils.isEmpty(badgeLinkUrl);
                    if (badgeLinkDirty != 0L) {
                        if (badgeLinkEmpty) {
                            dirtyFlags |= 0x80000000000L;
                        } else {
                            dirtyFlags |= 0x40000000000L;
                        }
                    }
                } else {
                    badgeLinkEmpty = false;
                }
            } else {
                badgeLocked = null;
                badgeText = null;
                badgeLinkUrl = null;
                badgeLinkEmpty = false;
            }
            // 0xc0400 adds bit 10; the user name becomes actionText.
            if ((dirtyFlags & 0xc0400L) != 0L) {
                final LiveData<String> actionTextLiveData = (state != null) ? state.userName() : null;
                this.updateLiveDataRegistration(10, actionTextLiveData);
                actionText = (actionTextLiveData != null) ? actionTextLiveData.getValue() : null;
            } else {
                actionText = null;
            }
            if ((dirtyFlags & 0xc0800L) != 0L) {
                final LiveData<Boolean> actionsBlockedLiveData = (state != null) ? state.placeholderVisible() : null;
                this.updateLiveDataRegistration(11, actionsBlockedLiveData);
                // Two unboxes: a placeholderVisible value of null or false gives actionsEnabled
                // true, so only an explicit true disables the three views.
                actionsEnabled = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox((actionsBlockedLiveData != null) ? actionsBlockedLiveData.getValue() : null));
            } else {
                actionsEnabled = false;
            }
            // 0xd1000 is bits 12 and 16, the owner name and the partner name.
            if ((dirtyFlags & 0xd1000L) != 0L) {
                final LiveData<String> namesTextLiveData = (state != null) ? state.ownerName() : null;
                final LiveData<String> namesHighlightLiveData = (state != null) ? state.partnerName() : null;
                this.updateLiveDataRegistration(12, namesTextLiveData);
                this.updateLiveDataRegistration(16, namesHighlightLiveData);
                namesText = (namesTextLiveData != null) ? namesTextLiveData.getValue() : null;
                namesHighlight = (namesHighlightLiveData != null) ? namesHighlightLiveData.getValue() : null;
            } else {
                namesHighlight = null;
                namesText = null;
            }
            // 0xec010 is bits 4, 14, 15 and 17 plus bits 18 and 19. It covers the summary text,
            // the avatar URL, the avatar-loaded flag and the avatar color.
            final long summaryDirty = dirtyFlags & 0xec010L;
            if (summaryDirty != 0L) {
                final LiveData<String> summaryTextLiveData = (state != null) ? state.partnerInitial() : null;
                final LiveData<String> profileImageUrlLiveData = (state != null) ? state.partnerPhotoUrl() : null;
                final LiveData<Boolean> profileImageSetLiveData = (state != null) ? state.partnerAvatarLoaded() : null;
                this.updateLiveDataRegistration(14, summaryTextLiveData);
                this.updateLiveDataRegistration(15, profileImageUrlLiveData);
                this.updateLiveDataRegistration(17, profileImageSetLiveData);
                summaryText = (summaryTextLiveData != null) ? summaryTextLiveData.getValue() : null;
                profileImageUrl = (profileImageUrlLiveData != null) ? profileImageUrlLiveData.getValue() : null;
                profileImageSet = ViewDataBinding.safeUnbox((profileImageSetLiveData != null) ? profileImageSetLiveData.getValue() : null);
                // Example: partnerAvatarLoaded null or false gives profileImageSet false, so
                // summaryShown is true and the initial is shown in place of the avatar.
                summaryShown = !profileImageSet;
                if (summaryDirty != 0L) {
                    // Bit 21 (0x200000) means the avatar color must be read below; bit 20 means
                    // the placeholder color resource is used instead.
                    if (summaryShown) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // 0xe4000 is bits 14, 17, 18 and 19. When that group is dirty, bits 25 and 31
                // record the shown case so that summaryText is tested for emptiness below, while
                // bits 24 and 30 record the hidden case.
                if ((dirtyFlags & 0xe4000L) != 0L) {
                    if (summaryShown) {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x80000000L | 34359738368L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x40000000L | 17179869184L;
                    }
                }
            } else {
                summaryText = null;
                profileImageUrl = null;
                profileImageSet = false;
                summaryShown = false;
            }
            // The user check runs only under mask 0xc0001, the same bits as the cover URL, because
            // userProvider is not an observed LiveData.
            final long loggedDirty = dirtyFlags & 0xc0001L;
            if (loggedDirty != 0L) {
                final UserProvider userProvider = (viewModel != null) ? viewModel.getUserProvider() : null;
                final UserEntity user = (userProvider != null) ? userProvider.getUser() : null;
                // A missing provider or a missing user counts as not logged.
                logged = (user != null) ? user.isLogged() : false;
                if (loggedDirty != 0L) {
                    // Bit 29 (0x20000000) means logged in and enables the cover emptiness test;
                    // bit 28 means not logged in.
                    if (logged) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                logged = false;
            }
        } else {
            namesHighlight = null;
            namesText = null;
            actionText = null;
            profileImageUrl = null;
            captionText = null;
            badgeLocked = null;
            badgeText = null;
            badgeLinkUrl = null;
            summaryText = null;
            thumbnailUrl = null;
            thumbnailBackgroundColor = null;
            state = null;
            coverImageUrl = null;
            actionsEnabled = false;
            highlighted = false;
            summaryShown = false;
            profileImageSet = false;
            descriptionShown = false;
            badgeLinkEmpty = false;
            logged = false;
        }
        int namesHighlightColor;
        // The highlight color is the accentText resource id, passed unchanged to
        // setHighlightedCoupleNames; it stays 0 when the names are not being rebound.
        if ((dirtyFlags & 0xd1000L) != 0L) {
            namesHighlightColor = net.wellavik.launcher.presentation.ColorRes.accentText;
        } else {
            namesHighlightColor = 0;
        }
        Integer profileBackgroundColor;
        // Read only when bit 21 is set, that is, when the avatar group is dirty and the summary is
        // shown, so slot 4 is registered only in such passes.
        if ((dirtyFlags & 0x200000L) != 0L) {
            final LiveData<Integer> profileBackgroundColorLiveData = (state != null) ? state.partnerAvatarColor() : null;
            this.updateLiveDataRegistration(4, profileBackgroundColorLiveData);
            profileBackgroundColor = (profileBackgroundColorLiveData != null) ? profileBackgroundColorLiveData.getValue() : null;
        } else {
            profileBackgroundColor = null;
        }
        final long summaryTextDirty = dirtyFlags & 0xe4000L;
        // Example: avatar not loaded and partnerInitial "A" gives "A", while avatar loaded gives
        // "", which empties the view. The value is null only when the group is clean, and then it
        // is never written.
        final String shownSummaryText = (summaryTextDirty != 0L) ? (summaryShown ? summaryText : "") : null;
        boolean badgeHidden;
        // Bit 42 is set only when the badge link group ran with a non-empty URL; a null state also
        // leaves badgeHidden false.
        if ((dirtyFlags & 0x40000000000L) != 0L && state != null) {
            badgeHidden = state.isLoading();
        } else {
            badgeHidden = false;
        }
        boolean descriptionEmpty;
        String descriptionValue;
        // 0xa000000000 is bits 37 and 39, which are both set only when the description is shown,
        // so daysToWedding is registered in slot 9 and read only then.
        if ((dirtyFlags & 0xa000000000L) != 0L) {
            final LiveData<String> descriptionTextLiveData = (state != null) ? state.daysToWedding() : null;
            this.updateLiveDataRegistration(9, descriptionTextLiveData);
            descriptionValue = (descriptionTextLiveData != null) ? descriptionTextLiveData.getValue() : null;
            // Bit 39 alone gates the emptiness test, whose result is used only while the
            // description is shown.
            if ((dirtyFlags & 0x8000000000L) != 0L) {
                descriptionEmpty = TextUtils.isEmpty(descriptionValue);
            } else {
                descriptionEmpty = false;
            }
        } else {
            descriptionValue = null;
            descriptionEmpty = false;
        }
        boolean summaryEmpty;
        boolean summaryVisible;
        // 0x82000000 is bits 25 and 31, the summary-shown markers set by the avatar group.
        if ((dirtyFlags & 0x82000000L) != 0L) {
            summaryEmpty = TextUtils.isEmpty(summaryText);
            if ((dirtyFlags & 0x2000000L) != 0L) {
                // summaryVisible here means the summary is shown and its text is not empty.
                summaryVisible = !summaryEmpty;
            } else {
                summaryVisible = false;
            }
        } else {
            summaryVisible = false;
            summaryEmpty = false;
        }
        boolean coverImageEmpty;
        // The cover URL is tested only when the user is logged in (bit 29); otherwise
        // coverImageEmpty stays false.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            coverImageEmpty = TextUtils.isEmpty(coverImageUrl);
        } else {
            coverImageEmpty = false;
        }
        Integer profileColor;
        // Uses the same mask as the avatar group, and 0xe0010 is contained in 0xec010, so
        // profileColor is non-null whenever the avatar writes below use it.
        if ((dirtyFlags & 0xec010L) != 0L) {
            int color;
            if (summaryShown) {
                // A null avatar color unboxes to 0.
                color = ViewDataBinding.safeUnbox(profileBackgroundColor);
            } else {
                // When the avatar is loaded, the background uses the imagePlaceholder color
                // resource, resolved through avatarImage.
                color = ViewDataBinding.getColorFromResource(this.avatarImage, net.wellavik.launcher.presentation.ColorRes.imagePlaceholder);
            }
            profileColor = color;
        } else {
            profileColor = null;
        }
        int summaryEmptyVisibility;
        int summaryVisibility;
        // Worked cases with the summary group dirty: avatar loaded gives summaryView and arrowView
        // both GONE. Avatar not loaded with text "A" gives summaryView VISIBLE and arrowView GONE.
        // Avatar not loaded with empty text gives summaryView GONE and arrowView VISIBLE.
        if (summaryTextDirty != 0L) {
            if (!summaryShown) {
                summaryVisible = false;
            }
            if (!summaryShown) {
                summaryEmpty = false;
            }
            if (summaryTextDirty != 0L) {
                dirtyFlags |= summaryVisible ? 2199023255552L : 1099511627776L;
            }
            if ((dirtyFlags & 0xe4000L) != 0L) {
                dirtyFlags |= summaryEmpty ? 35184372088832L : 17592186044416L;
            }
            if (summaryVisible) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                summaryVisibility = 0;
            } else {
                summaryVisibility = 8;
            }
            if (!summaryEmpty) {
                summaryEmptyVisibility = 8;
            } else {
                summaryEmptyVisibility = 0;
            }
        } else {
            // These defaults are never written, because the summary views are set only under this
            // same mask.
            summaryVisibility = 0;
            summaryEmptyVisibility = 0;
        }
        final long coverDirty = dirtyFlags & 0xc0001L;
        int emptyCoverVisibility;
        // The empty-cover views appear only when the user is logged in and the cover URL is null
        // or empty; in a pass where the user is logged out they get GONE.
        if (coverDirty != 0L) {
            if (!logged) {
                coverImageEmpty = false;
            }
            if (coverDirty != 0L) {
                dirtyFlags |= coverImageEmpty ? 8388608L : 4194304L;
            }
            if (!coverImageEmpty) {
                emptyCoverVisibility = 8;
            } else {
                emptyCoverVisibility = 0;
            }
        } else {
            emptyCoverVisibility = 0;
        }
        final long descriptionFlags = dirtyFlags & 0xc0220L;
        int descriptionEmptyVisibility;
        if (descriptionFlags != 0L) {
            // When daysLoading is true, the description text is blanked with "" and chevronView is
            // hidden, whatever daysToWedding holds.
            descriptionText = descriptionShown ? descriptionValue : "";
            if (!descriptionShown) {
                descriptionEmpty = false;
            }
            if (descriptionFlags != 0L) {
                dirtyFlags |= descriptionEmpty ? 8589934592L : 4294967296L;
            }
            // chevronView is VISIBLE only for a shown description whose text is null or empty.
            if (!descriptionEmpty) {
                descriptionEmptyVisibility = 8;
            } else {
                descriptionEmptyVisibility = 0;
            }
        } else {
            descriptionEmptyVisibility = 0;
        }
        final long badgeFlags = dirtyFlags & 0xc0100L;
        int badgeVisibility;
        // Example: websiteUrl "" forces badgeHidden true and badgeView GONE. A non-empty URL
        // leaves the result to state.isLoading(), so the badge is VISIBLE while that returns
        // false.
        if (badgeFlags != 0L) {
            if (badgeLinkEmpty) {
                badgeHidden = true;
            }
            if (badgeFlags != 0L) {
                dirtyFlags |= badgeHidden ? 134217728L : 67108864L;
            }
            badgeVisibility = badgeHidden ? 8 : 0;
        } else {
            badgeVisibility = 0;
        }
        // The cover image and the two empty-cover views share one mask, so they are always written
        // together.
        if ((dirtyFlags & 0xc0001L) != 0L) {
            final ImageView view = this.coverImage;
            // Passes the card placeholder drawable for the cover and null for the remaining
            // arguments.
            net.wellavik.launcher.presentation.base.binding.ImageViewBindings.loadImage(view, coverImageUrl,
                    AppCompatResources.getDrawable(view.getContext(), net.wellavik.launcher.presentation.CardResources.imagePlaceholder), null,
                    null, null);
            this.tertiaryButton.setVisibility(emptyCoverVisibility);
            this.expandedView.setVisibility(emptyCoverVisibility);
        }
        // Bit 19 only: listeners are attached on invalidateAll and kept across setHomeState calls,
        // which works because each listener looks up mHomeState when it is clicked.
        if ((dirtyFlags & 0x80000L) != 0L) {
            this.primaryButton.setOnClickListener(this.onPrimaryClick);
            this.secondaryButton.setOnClickListener(this.onFirstClick);
            this.tertiaryButton.setOnClickListener(this.onCoverClick);
            this.namesView.setOnClickListener(this.onSecondaryClick);
            this.actionView.setOnClickListener(this.onLinkClick);
            this.captionView.setOnClickListener(this.onLabelClick);
            this.badgeView.setOnClickListener(this.onBadgeClick);
            this.avatarImage.setOnClickListener(this.onBoxClick);
            this.logoImage.setOnClickListener(this.onToggleClick);
        }
        // ctaView gets no click listener here; it only follows the enabled state.
        if ((dirtyFlags & 0xc0800L) != 0L) {
            this.primaryButton.setEnabled(actionsEnabled);
            this.secondaryButton.setEnabled(actionsEnabled);
            this.ctaView.setEnabled(actionsEnabled);
        }
        // Both views take the highlighted flag through setActivated.
        if ((dirtyFlags & 0xc0040L) != 0L) {
            this.tertiaryButton.setActivated(highlighted);
            this.expandedView.setActivated(highlighted);
        }
        // The description text and the chevron are written together under the description mask.
        if ((dirtyFlags & 0xc0220L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            this.chevronView.setVisibility(descriptionEmptyVisibility);
        }
        // The owner and partner names are combined in one call together with the accent color id.
        if ((dirtyFlags & 0xd1000L) != 0L) {
            net.wellavik.launcher.presentation.base.binding.TextViewBindings.setHighlightedCoupleNames(this.namesView, namesText, namesHighlight, namesHighlightColor);
        }
        if ((0xc0400L & dirtyFlags) != 0L) {
            // setNameOrHint receives the user name as read, which may be null.
            net.wellavik.launcher.presentation.base.binding.TextViewBindings.setNameOrHint(this.actionView, actionText);
        }
        // captionView receives the venue name, which may be null.
        if ((dirtyFlags & 0xc0002L) != 0L) {
            net.wellavik.launcher.presentation.base.binding.TextViewBindings.setNameOrPlaceholder(this.captionView, captionText);
        }
        // The badge's visibility and text use different masks: bit 8 alone here, and bits 7, 8 and
        // 13 for the text.
        if ((dirtyFlags & 0xc0100L) != 0L) {
            this.badgeView.setVisibility(badgeVisibility);
        }
        if ((0xc2180L & dirtyFlags) != 0L) {
            net.wellavik.launcher.presentation.base.binding.TextViewBindings.setTextOrDefault(this.badgeView, badgeText, badgeLocked, badgeLinkUrl);
        }
        // The summary text and both visibilities are written in the same step, so they always come
        // from the same pass.
        if ((dirtyFlags & 0xe4000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, shownSummaryText);
            this.summaryView.setVisibility(summaryVisibility);
            this.arrowView.setVisibility(summaryEmptyVisibility);
        }
        // 0xe0010 (bits 4, 17, 18 and 19) leaves out the text and URL bits, so a new initial or
        // photo URL does not repaint the background.
        if ((0xe0010L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.avatarImage, androidx.databinding.adapters.Converters.convertColorToDrawable(profileColor));
        }
        // The avatar load receives the model, the color, the loaded flag and the summary text, and
        // it reruns on any bit of the avatar group.
        if ((dirtyFlags & 0xec010L) != 0L) {
            net.wellavik.launcher.presentation.base.binding.ImageViewBindings.INSTANCE.loadWithTint(this.avatarImage, profileImageUrl, viewModel, profileColor, profileImageSet, summaryText);
        }
        // A null thumbnail color unboxes to 0 before it is converted to a drawable.
        if ((0xc0008L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.logoImage, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(thumbnailBackgroundColor)));
        }
        // logoImage loads the owner photo with no placeholder, Boolean.FALSE and the raw
        // background color, which may be null.
        if ((dirtyFlags & 0xc000cL) != 0L) {
            net.wellavik.launcher.presentation.base.binding.ImageViewBindings.loadImage(this.logoImage, thumbnailUrl, null, viewModel, Boolean.FALSE, thumbnailBackgroundColor);
        }
    }
}
