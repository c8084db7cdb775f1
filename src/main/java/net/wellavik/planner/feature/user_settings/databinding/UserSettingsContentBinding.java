/*
 * Holds typed references to the views of the user settings content layout and builds them in one
 * pass. inflate creates the layout from UserSettingsLayoutIds.userSettingsContent, adds it to a
 * parent if asked and passes the new view to bind. bind resolves each required child by its
 * UserSettingsViewIds id in a fixed nested chain and calls the constructor only when all of them
 * were found. Otherwise it throws a NullPointerException naming the first missing id. Several
 * fields carry names that differ from the id constants they are looked up with.
 */
package net.wellavik.planner.feature.user_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.bravatec.android.lib.design_system.views.gpbanner.GPBanner;

import net.wellavik.planner.feature.user_settings.UserSettingsLayoutIds;
import net.wellavik.planner.feature.user_settings.UserSettingsViewIds;
import net.wellavik.planner.feature.user_settings.presentation.views.UserSettingCellView;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Each public final field references one view below the root ConstraintLayout, which getRoot
 * returns. Unlike the settings binding, this one has no nested binding: every field is a view.
 */
public final class UserSettingsContentBinding implements ViewBinding {
    /**
     * The root constraint layout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The title view.
     */
    @NonNull
    public final TextView titleView;

    /**
     * The content constraint layout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The icon image view.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * The error view.
     */
    @NonNull
    public final ConnectionErrorView errorView;

    /**
     * The name text view.
     */
    @NonNull
    public final TextView nameText;

    /**
     * The email text view.
     */
    @NonNull
    public final TextView emailText;

    /**
     * The loading view.
     */
    @NonNull
    public final CorporateLoadingView loadingView;

    /**
     * The phone text view.
     */
    @NonNull
    public final TextView phoneText;

    /**
     * The privacy cell view.
     */
    @NonNull
    public final UserSettingCellView privacyCell;

    /**
     * The date text view.
     */
    @NonNull
    public final TextView dateText;

    /**
     * The count text view.
     */
    @NonNull
    public final TextView countText;

    /**
     * The hint text view.
     */
    @NonNull
    public final TextView hintText;

    /**
     * The top divider view.
     */
    @NonNull
    public final View topDivider;

    /**
     * The middle divider view.
     */
    @NonNull
    public final View middleDivider;

    /**
     * The bottom divider view.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * The value text view.
     */
    @NonNull
    public final TextView valueText;

    /**
     * The action text view.
     */
    @NonNull
    public final TextView actionText;

    /**
     * The recycler view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The footer text view.
     */
    @NonNull
    public final TextView footerText;

    /**
     * The caption text view.
     */
    @NonNull
    public final TextView captionText;

    /**
     * The summary card view.
     */
    @NonNull
    public final MaterialCardView summaryCard;

    /**
     * The badge text view.
     */
    @NonNull
    public final TextView badgeText;

    /**
     * The banner view.
     */
    @NonNull
    public final GPBanner bannerView;

    /**
     * The scroll content view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The actions layout.
     */
    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * The cell view.
     */
    @NonNull
    public final UserSettingCellView cellView;

    /**
     * The overlay frame layout.
     */
    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * Creates a user settings content binding.
     */
    public UserSettingsContentBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final TextView titleView, @NonNull final ConstraintLayout contentLayout, @NonNull final ImageView iconImage, @NonNull final ConnectionErrorView errorView, @NonNull final TextView nameText, @NonNull final TextView emailText, @NonNull final CorporateLoadingView loadingView, @NonNull final TextView phoneText, @NonNull final UserSettingCellView privacyCell, @NonNull final TextView dateText, @NonNull final TextView countText, @NonNull final TextView hintText, @NonNull final View topDivider, @NonNull final View middleDivider, @NonNull final View bottomDivider, @NonNull final TextView valueText, @NonNull final TextView actionText, @NonNull final RecyclerView recyclerView, @NonNull final TextView footerText, @NonNull final TextView captionText, @NonNull final MaterialCardView summaryCard, @NonNull final TextView badgeText, @NonNull final GPBanner bannerView, @NonNull final NestedScrollView scrollView, @NonNull final LinearLayout actionsLayout, @NonNull final UserSettingCellView cellView, @NonNull final FrameLayout overlayFrame) {
        // Stores each argument in the field of the same name without any checks. rootLayout and
        // contentLayout are both ConstraintLayout, and three parameters are plain View dividers.
        // Swapping same-typed arguments at a call site compiles but wires the wrong views.
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.errorView = errorView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.loadingView = loadingView;
        this.phoneText = phoneText;
        this.privacyCell = privacyCell;
        this.dateText = dateText;
        this.countText = countText;
        this.hintText = hintText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.valueText = valueText;
        this.actionText = actionText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.captionText = captionText;
        this.summaryCard = summaryCard;
        this.badgeText = badgeText;
        this.bannerView = bannerView;
        this.scrollView = scrollView;
        this.actionsLayout = actionsLayout;
        this.cellView = cellView;
        this.overlayFrame = overlayFrame;
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns the ConstraintLayout type directly.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the user settings content binding.
     */
    @NonNull
    public static UserSettingsContentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passes the parent so that the root's layout params can be built from it, but attaches
        // nothing during inflation. A null parent is allowed as long as attachToParent is false.
        final View root = inflater.inflate(UserSettingsLayoutIds.userSettingsContent, parent, false);
        // With attachToParent true and a null parent, the addView call below throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind may still throw for a missing or wrongly typed view; by then an attached root is
        // already a child of parent.
        return bind(root);
    }

    /**
     * Binds the user settings content binding.
     */
    @NonNull
    public static UserSettingsContentBinding bind(@NonNull final View root) {
        // id always holds the constant of the lookup in progress, and it is the only value the
        // final throw reads. Example: if titleView and contentLayout are found but iconImage is
        // not, the message names UserSettingsViewIds.iconImage.
        int id = UserSettingsViewIds.titleView;
        // findChildViewById searches below root but not root itself and returns null when the id
        // is absent. The assignment casts the result, so a different view type under the id throws
        // ClassCastException instead of reaching the missing-view message.
        final TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView != null) {
            id = UserSettingsViewIds.contentLayout;
            // A ConstraintLayout inside the root ConstraintLayout. Views inside it are still found
            // by the later lookups, because each one searches the whole tree below root.
            final ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout != null) {
                id = UserSettingsViewIds.iconImage;
                final ImageView iconImage = ViewBindings.findChildViewById(root, id);
                if (iconImage != null) {
                    // Uses the same connectionErrorView constant as the settings binding, but the
                    // field here is named errorView.
                    id = UserSettingsViewIds.connectionErrorView;
                    final ConnectionErrorView errorView = ViewBindings.findChildViewById(root, id);
                    if (errorView != null) {
                        // From here on, several field names differ from their id constants:
                        // nameText comes from profileNameText, emailText from profileEmailText,
                        // phoneText from profilePhoneText, dateText from profileDateText,
                        // countText from secondaryCountText, footerText from cardFooterText,
                        // summaryCard from summaryCardView and scrollView from contentScrollView.
                        // When tracing a view, search by the constant rather than the field name.
                        id = UserSettingsViewIds.profileNameText;
                        final TextView nameText = ViewBindings.findChildViewById(root, id);
                        if (nameText != null) {
                            id = UserSettingsViewIds.profileEmailText;
                            final TextView emailText = ViewBindings.findChildViewById(root, id);
                            if (emailText != null) {
                                id = UserSettingsViewIds.loadingView;
                                final CorporateLoadingView loadingView = ViewBindings.findChildViewById(root, id);
                                if (loadingView != null) {
                                    id = UserSettingsViewIds.profilePhoneText;
                                    final TextView phoneText = ViewBindings.findChildViewById(root, id);
                                    if (phoneText != null) {
                                        id = UserSettingsViewIds.privacyCell;
                                        final UserSettingCellView privacyCell = ViewBindings.findChildViewById(root, id);
                                        if (privacyCell != null) {
                                            id = UserSettingsViewIds.profileDateText;
                                            final TextView dateText = ViewBindings.findChildViewById(root, id);
                                            if (dateText != null) {
                                                id = UserSettingsViewIds.secondaryCountText;
                                                final TextView countText = ViewBindings.findChildViewById(root, id);
                                                if (countText != null) {
                                                    id = UserSettingsViewIds.hintText;
                                                    final TextView hintText = ViewBindings.findChildViewById(root, id);
                                                    if (hintText != null) {
                                                        id = UserSettingsViewIds.topDivider;
                                                        // The three dividers are declared as plain View, so
                                                        // any view type under these ids is accepted and each
                                                        // lookup can fail only by being null.
                                                        final View topDivider = ViewBindings.findChildViewById(root, id);
                                                        if (topDivider != null) {
                                                            id = UserSettingsViewIds.middleDivider;
                                                            final View middleDivider = ViewBindings.findChildViewById(root, id);
                                                            if (middleDivider != null) {
                                                                id = UserSettingsViewIds.bottomDivider;
                                                                final View bottomDivider = ViewBindings.findChildViewById(root, id);
                                                                if (bottomDivider != null) {
                                                                    id = UserSettingsViewIds.valueText;
                                                                    final TextView valueText = ViewBindings.findChildViewById(root, id);
                                                                    if (valueText != null) {
                                                                        id = UserSettingsViewIds.actionText;
                                                                        final TextView actionText = ViewBindings.findChildViewById(root, id);
                                                                        if (actionText != null) {
                                                                            id = UserSettingsViewIds.recyclerView;
                                                                            // Only the RecyclerView reference is obtained here;
                                                                            // this binding sets no adapter or layout manager on
                                                                            // it.
                                                                            final RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                                                                            if (recyclerView != null) {
                                                                                id = UserSettingsViewIds.cardFooterText;
                                                                                final TextView footerText = ViewBindings.findChildViewById(root, id);
                                                                                if (footerText != null) {
                                                                                    id = UserSettingsViewIds.captionText;
                                                                                    final TextView captionText = ViewBindings.findChildViewById(root, id);
                                                                                    if (captionText != null) {
                                                                                        id = UserSettingsViewIds.summaryCardView;
                                                                                        final MaterialCardView summaryCard = ViewBindings.findChildViewById(root, id);
                                                                                        if (summaryCard != null) {
                                                                                            id = UserSettingsViewIds.badgeText;
                                                                                            final TextView badgeText = ViewBindings.findChildViewById(root, id);
                                                                                            if (badgeText != null) {
                                                                                                id = UserSettingsViewIds.bannerView;
                                                                                                // GPBanner comes from an external design-system
                                                                                                // package, but it is found and type-checked exactly
                                                                                                // like the app's own views.
                                                                                                final GPBanner bannerView = ViewBindings.findChildViewById(root, id);
                                                                                                if (bannerView != null) {
                                                                                                    id = UserSettingsViewIds.contentScrollView;
                                                                                                    // Looked up with contentScrollView, not the
                                                                                                    // scrollView constant that the settings binding uses
                                                                                                    // for its own NestedScrollView.
                                                                                                    final NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
                                                                                                    if (scrollView != null) {
                                                                                                        id = UserSettingsViewIds.actionsLayout;
                                                                                                        final LinearLayout actionsLayout = ViewBindings.findChildViewById(root, id);
                                                                                                        if (actionsLayout != null) {
                                                                                                            id = UserSettingsViewIds.cellView;
                                                                                                            final UserSettingCellView cellView = ViewBindings.findChildViewById(root, id);
                                                                                                            if (cellView != null) {
                                                                                                                // Same overlayFrame constant as in the settings
                                                                                                                // binding; each binding searches only below its own
                                                                                                                // root, so the two do not interfere.
                                                                                                                id = UserSettingsViewIds.overlayFrame;
                                                                                                                final FrameLayout overlayFrame = ViewBindings.findChildViewById(root, id);
                                                                                                                // The last lookup; a non-null result here means
                                                                                                                // every required view was found.
                                                                                                                if (overlayFrame != null) {
                                                                                                                    // root is cast to ConstraintLayout only after all
                                                                                                                    // children were found, so a root of another type
                                                                                                                    // fails with ClassCastException rather than with the
                                                                                                                    // missing-view message. The arguments follow the
                                                                                                                    // constructor's parameter order exactly.
                                                                                                                    return new UserSettingsContentBinding((ConstraintLayout) root, titleView, contentLayout, iconImage, errorView, nameText, emailText, loadingView,
                                                                                                                            phoneText, privacyCell, dateText, countText, hintText, topDivider, middleDivider, bottomDivider,
                                                                                                                            valueText, actionText, recyclerView, footerText, captionText, summaryCard, badgeText, bannerView,
                                                                                                                            scrollView, actionsLayout, cellView, overlayFrame);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here. getResourceName converts id to its resource name
        // for the message and throws Resources.NotFoundException if root's Resources do not know
        // it. Callers that want to handle a layout missing a view must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
