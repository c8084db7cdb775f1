/*
 * Holds typed references to the views of the user settings layout and builds them in one pass.
 * inflate creates the layout from UserSettingsLayoutIds.userSettings, adds it to a parent if
 * asked, and hands the new view to bind. bind looks up each required child by its
 * UserSettingsViewIds id and wraps the header view in a UserSettingsItemBinding. Only when every
 * lookup succeeds does it pass them all to the constructor, so a caller gets either a complete
 * binding or an exception naming the first view that was not found. All fields are final and are
 * set once, in the constructor.
 */
package net.wellavik.planner.feature.user_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.feature.user_settings.UserSettingsLayoutIds;
import net.wellavik.planner.feature.user_settings.UserSettingsViewIds;
import net.wellavik.planner.feature.user_settings.presentation.views.UserSettingCellView;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Each public final field references one view found under the root, and getRoot exposes the
 * ConstraintLayout that those views were searched under. Instances normally come from inflate or
 * bind. The constructor can also be called directly, and it performs no checks of its own.
 */
public final class UserSettingsBinding implements ViewBinding {
    /**
     * The constraint root layout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The account cell.
     */
    @NonNull
    public final UserSettingCellView accountCell;

    /**
     * The notifications cell.
     */
    @NonNull
    public final UserSettingCellView notificationsCell;

    /**
     * The header binding.
     */
    @NonNull
    public final UserSettingsItemBinding header;

    /**
     * The title text.
     */
    @NonNull
    public final TextView titleText;

    /**
     * The description text.
     */
    @NonNull
    public final TextView descriptionText;

    /**
     * The subtitle text.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * The connection error view.
     */
    @NonNull
    public final ConnectionErrorView connectionErrorView;

    /**
     * The footer text.
     */
    @NonNull
    public final TextView footerText;

    /**
     * The loading view.
     */
    @NonNull
    public final CorporateLoadingView loadingView;

    /**
     * The divider view.
     */
    @NonNull
    public final View dividerView;

    /**
     * The empty text.
     */
    @NonNull
    public final TextView emptyText;

    /**
     * The summary card.
     */
    @NonNull
    public final MaterialCardView summaryCard;

    /**
     * The name text.
     */
    @NonNull
    public final TextView nameText;

    /**
     * The email text.
     */
    @NonNull
    public final TextView emailText;

    /**
     * The phone text.
     */
    @NonNull
    public final TextView phoneText;

    /**
     * The address text.
     */
    @NonNull
    public final TextView addressText;

    /**
     * The date text.
     */
    @NonNull
    public final TextView dateText;

    /**
     * The count text.
     */
    @NonNull
    public final TextView countText;

    /**
     * The language cell.
     */
    @NonNull
    public final UserSettingCellView languageCell;

    /**
     * The version text.
     */
    @NonNull
    public final TextView versionText;

    /**
     * The currency cell.
     */
    @NonNull
    public final UserSettingCellView currencyCell;

    /**
     * The content frame.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The buttons layout.
     */
    @NonNull
    public final LinearLayout buttonsLayout;

    /**
     * The theme cell.
     */
    @NonNull
    public final UserSettingCellView themeCell;

    /**
     * The region cell.
     */
    @NonNull
    public final UserSettingCellView regionCell;

    /**
     * The timezone cell.
     */
    @NonNull
    public final UserSettingCellView timezoneCell;

    /**
     * The push cell.
     */
    @NonNull
    public final UserSettingCellView pushCell;

    /**
     * The email cell.
     */
    @NonNull
    public final UserSettingCellView emailCell;

    /**
     * The sms cell.
     */
    @NonNull
    public final UserSettingCellView smsCell;

    /**
     * The marketing cell.
     */
    @NonNull
    public final UserSettingCellView marketingCell;

    /**
     * The scroll view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The security cell.
     */
    @NonNull
    public final UserSettingCellView securityCell;

    /**
     * The delete account cell.
     */
    @NonNull
    public final UserSettingCellView deleteAccountCell;

    /**
     * The overlay frame.
     */
    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * The logout text.
     */
    @NonNull
    public final TextView logoutText;

    /**
     * The help cell.
     */
    @NonNull
    public final UserSettingCellView helpCell;

    /**
     * Creates a settings binding holder.
     */
    public UserSettingsBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final UserSettingCellView accountCell, @NonNull final UserSettingCellView notificationsCell, @NonNull final UserSettingsItemBinding header, @NonNull final TextView titleText, @NonNull final TextView descriptionText, @NonNull final TextView subtitleText, @NonNull final ConnectionErrorView connectionErrorView, @NonNull final TextView footerText, @NonNull final CorporateLoadingView loadingView, @NonNull final View dividerView, @NonNull final TextView emptyText, @NonNull final MaterialCardView summaryCard, @NonNull final TextView nameText, @NonNull final TextView emailText, @NonNull final TextView phoneText, @NonNull final TextView addressText, @NonNull final TextView dateText, @NonNull final TextView countText, @NonNull final UserSettingCellView languageCell, @NonNull final TextView versionText, @NonNull final UserSettingCellView currencyCell, @NonNull final FrameLayout contentFrame, @NonNull final LinearLayout buttonsLayout, @NonNull final UserSettingCellView themeCell, @NonNull final UserSettingCellView regionCell, @NonNull final UserSettingCellView timezoneCell, @NonNull final UserSettingCellView pushCell, @NonNull final UserSettingCellView emailCell, @NonNull final UserSettingCellView smsCell, @NonNull final UserSettingCellView marketingCell, @NonNull final NestedScrollView scrollView, @NonNull final UserSettingCellView securityCell, @NonNull final UserSettingCellView deleteAccountCell, @NonNull final FrameLayout overlayFrame, @NonNull final TextView logoutText, @NonNull final UserSettingCellView helpCell) {
        // Assigns each argument to the field of the same name, in parameter order. Nothing is
        // validated here, and @NonNull is only an annotation, so a direct caller passing null
        // leaves a null field. Many parameters share a type (TextView, UserSettingCellView,
        // FrameLayout), so swapping two of them at a call site still compiles but wires the wrong
        // view to a field.
        this.rootLayout = rootLayout;
        this.accountCell = accountCell;
        this.notificationsCell = notificationsCell;
        // header is a nested binding object, not a View. bind builds it from the view it finds
        // under the header id.
        this.header = header;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.connectionErrorView = connectionErrorView;
        this.footerText = footerText;
        this.loadingView = loadingView;
        this.dividerView = dividerView;
        this.emptyText = emptyText;
        this.summaryCard = summaryCard;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.dateText = dateText;
        this.countText = countText;
        this.languageCell = languageCell;
        this.versionText = versionText;
        this.currencyCell = currencyCell;
        this.contentFrame = contentFrame;
        this.buttonsLayout = buttonsLayout;
        this.themeCell = themeCell;
        this.regionCell = regionCell;
        this.timezoneCell = timezoneCell;
        this.pushCell = pushCell;
        this.emailCell = emailCell;
        this.smsCell = smsCell;
        this.marketingCell = marketingCell;
        this.scrollView = scrollView;
        this.securityCell = securityCell;
        this.deleteAccountCell = deleteAccountCell;
        this.overlayFrame = overlayFrame;
        this.logoutText = logoutText;
        this.helpCell = helpCell;
    }

    /**
     * Meets ViewBinding.getRoot with the narrower ConstraintLayout return type, a covariant
     * override, so callers can use ConstraintLayout members without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance on every call: the view that inflate created, or the view that
        // was passed to bind.
        return rootLayout;
    }

    /**
     * Inflates the settings binding holder.
     */
    @NonNull
    public static UserSettingsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates with the parent but with attachToRoot false. Passing the parent lets
        // LayoutInflater build layout params for the root from the layout's attributes, and
        // attaching is done separately below. With a null parent the root's layout params from the
        // layout are not applied.
        final View root = inflater.inflate(UserSettingsLayoutIds.userSettings, parent, false);
        // attachToParent true requires a non-null parent; with a null parent the addView call
        // below throws NullPointerException.
        if (attachToParent) {
            // Adds the root as the parent's last child before binding. bind only searches below
            // root, so it does not depend on this attachment.
            parent.addView(root);
        }
        // If any required child is missing or has the wrong type, bind throws. When attachToParent
        // was true, the root has already been added to parent at that point.
        return bind(root);
    }

    /**
     * Binds the settings binding holder for the provided root.
     */
    @NonNull
    public static UserSettingsBinding bind(@NonNull final View root) {
        // id is reassigned before every lookup and is the only value the final throw reads. When a
        // lookup returns null and control falls through, the message therefore names exactly that
        // view. Example: accountCell and notificationsCell are found but header is missing, so id
        // holds UserSettingsViewIds.header when control reaches the throw.
        int id = UserSettingsViewIds.accountCell;
        // ViewBindings.findChildViewById searches the children of root and their descendants, but
        // not root itself, and returns null when no view carries the id. The result is cast to the
        // declared type on assignment, so a view of another type under this id throws
        // ClassCastException instead of falling through to the missing-view message.
        final UserSettingCellView accountCell = ViewBindings.findChildViewById(root, id);
        // Each nested if continues only on a non-null result. The first null skips every deeper
        // lookup and drops out to the throw, so when several views are absent, the order of this
        // chain decides which one is reported.
        if (accountCell != null) {
            // In this method each local variable has the same name as the UserSettingsViewIds
            // constant it is looked up with and as the field it ends up in, which makes tracing a
            // view from field to id direct.
            id = UserSettingsViewIds.notificationsCell;
            final UserSettingCellView notificationsCell = ViewBindings.findChildViewById(root, id);
            if (notificationsCell != null) {
                id = UserSettingsViewIds.header;
                // The header is fetched as a plain View because it is handed to another binding
                // rather than stored as it is.
                final View headerView = ViewBindings.findChildViewById(root, id);
                if (headerView != null) {
                    // UserSettingsItemBinding.bind runs before any later lookup here. If it
                    // throws, that exception propagates and the remaining views are never looked
                    // up. The local id is not updated for anything inside the header.
                    final UserSettingsItemBinding header = UserSettingsItemBinding.bind(headerView);
                    id = UserSettingsViewIds.titleText;
                    final TextView titleText = ViewBindings.findChildViewById(root, id);
                    if (titleText != null) {
                        id = UserSettingsViewIds.descriptionText;
                        final TextView descriptionText = ViewBindings.findChildViewById(root, id);
                        if (descriptionText != null) {
                            id = UserSettingsViewIds.subtitleText;
                            final TextView subtitleText = ViewBindings.findChildViewById(root, id);
                            if (subtitleText != null) {
                                id = UserSettingsViewIds.connectionErrorView;
                                final ConnectionErrorView connectionErrorView = ViewBindings.findChildViewById(root, id);
                                if (connectionErrorView != null) {
                                    id = UserSettingsViewIds.footerText;
                                    final TextView footerText = ViewBindings.findChildViewById(root, id);
                                    if (footerText != null) {
                                        id = UserSettingsViewIds.loadingView;
                                        final CorporateLoadingView loadingView = ViewBindings.findChildViewById(root, id);
                                        // CorporateLoadingView and ConnectionErrorView are matched
                                        // like any other view: the id selects the view and the
                                        // cast then checks the type, which also accepts any
                                        // subclass of the declared class.
                                        if (loadingView != null) {
                                            id = UserSettingsViewIds.dividerView;
                                            // Declared as a plain View, so whatever view type
                                            // carries this id is accepted; this lookup can fail
                                            // only by returning null.
                                            final View dividerView = ViewBindings.findChildViewById(root, id);
                                            if (dividerView != null) {
                                                id = UserSettingsViewIds.emptyText;
                                                final TextView emptyText = ViewBindings.findChildViewById(root, id);
                                                if (emptyText != null) {
                                                    id = UserSettingsViewIds.summaryCard;
                                                    final MaterialCardView summaryCard = ViewBindings.findChildViewById(root, id);
                                                    if (summaryCard != null) {
                                                        id = UserSettingsViewIds.nameText;
                                                        final TextView nameText = ViewBindings.findChildViewById(root, id);
                                                        if (nameText != null) {
                                                            id = UserSettingsViewIds.emailText;
                                                            // emailText is a TextView under its own id and is
                                                            // distinct from emailCell further down, which is a
                                                            // UserSettingCellView under a different id.
                                                            final TextView emailText = ViewBindings.findChildViewById(root, id);
                                                            if (emailText != null) {
                                                                id = UserSettingsViewIds.phoneText;
                                                                final TextView phoneText = ViewBindings.findChildViewById(root, id);
                                                                if (phoneText != null) {
                                                                    id = UserSettingsViewIds.addressText;
                                                                    final TextView addressText = ViewBindings.findChildViewById(root, id);
                                                                    if (addressText != null) {
                                                                        id = UserSettingsViewIds.dateText;
                                                                        final TextView dateText = ViewBindings.findChildViewById(root, id);
                                                                        if (dateText != null) {
                                                                            id = UserSettingsViewIds.countText;
                                                                            final TextView countText = ViewBindings.findChildViewById(root, id);
                                                                            if (countText != null) {
                                                                                id = UserSettingsViewIds.languageCell;
                                                                                final UserSettingCellView languageCell = ViewBindings.findChildViewById(root, id);
                                                                                if (languageCell != null) {
                                                                                    id = UserSettingsViewIds.versionText;
                                                                                    final TextView versionText = ViewBindings.findChildViewById(root, id);
                                                                                    if (versionText != null) {
                                                                                        id = UserSettingsViewIds.currencyCell;
                                                                                        final UserSettingCellView currencyCell = ViewBindings.findChildViewById(root, id);
                                                                                        if (currencyCell != null) {
                                                                                            id = UserSettingsViewIds.contentFrame;
                                                                                            final FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
                                                                                            if (contentFrame != null) {
                                                                                                id = UserSettingsViewIds.buttonsLayout;
                                                                                                final LinearLayout buttonsLayout = ViewBindings.findChildViewById(root, id);
                                                                                                if (buttonsLayout != null) {
                                                                                                    id = UserSettingsViewIds.themeCell;
                                                                                                    final UserSettingCellView themeCell = ViewBindings.findChildViewById(root, id);
                                                                                                    if (themeCell != null) {
                                                                                                        id = UserSettingsViewIds.regionCell;
                                                                                                        final UserSettingCellView regionCell = ViewBindings.findChildViewById(root, id);
                                                                                                        if (regionCell != null) {
                                                                                                            id = UserSettingsViewIds.timezoneCell;
                                                                                                            final UserSettingCellView timezoneCell = ViewBindings.findChildViewById(root, id);
                                                                                                            if (timezoneCell != null) {
                                                                                                                id = UserSettingsViewIds.pushCell;
                                                                                                                final UserSettingCellView pushCell = ViewBindings.findChildViewById(root, id);
                                                                                                                if (pushCell != null) {
                                                                                                                    // Different id and type from emailText above;
                                                                                                                    // exchanging the two constants would make the cast
                                                                                                                    // fail with ClassCastException.
                                                                                                                    id = UserSettingsViewIds.emailCell;
                                                                                                                    final UserSettingCellView emailCell = ViewBindings.findChildViewById(root, id);
                                                                                                                    if (emailCell != null) {
                                                                                                                        id = UserSettingsViewIds.smsCell;
                                                                                                                        final UserSettingCellView smsCell = ViewBindings.findChildViewById(root, id);
                                                                                                                        if (smsCell != null) {
                                                                                                                            id = UserSettingsViewIds.marketingCell;
                                                                                                                            final UserSettingCellView marketingCell = ViewBindings.findChildViewById(root, id);
                                                                                                                            if (marketingCell != null) {
                                                                                                                                id = UserSettingsViewIds.scrollView;
                                                                                                                                // Views may sit inside this NestedScrollView in the
                                                                                                                                // layout, but each lookup searches the whole tree
                                                                                                                                // below root, so how deeply a view is nested does
                                                                                                                                // not affect finding it.
                                                                                                                                final NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
                                                                                                                                if (scrollView != null) {
                                                                                                                                    id = UserSettingsViewIds.securityCell;
                                                                                                                                    final UserSettingCellView securityCell = ViewBindings.findChildViewById(root, id);
                                                                                                                                    if (securityCell != null) {
                                                                                                                                        id = UserSettingsViewIds.deleteAccountCell;
                                                                                                                                        final UserSettingCellView deleteAccountCell = ViewBindings.findChildViewById(root, id);
                                                                                                                                        if (deleteAccountCell != null) {
                                                                                                                                            id = UserSettingsViewIds.overlayFrame;
                                                                                                                                            final FrameLayout overlayFrame = ViewBindings.findChildViewById(root, id);
                                                                                                                                            if (overlayFrame != null) {
                                                                                                                                                id = UserSettingsViewIds.logoutText;
                                                                                                                                                final TextView logoutText = ViewBindings.findChildViewById(root, id);
                                                                                                                                                if (logoutText != null) {
                                                                                                                                                    id = UserSettingsViewIds.helpCell;
                                                                                                                                                    final UserSettingCellView helpCell = ViewBindings.findChildViewById(root, id);
                                                                                                                                                    // Reached only when every lookup returned non-null;
                                                                                                                                                    // this innermost block is the single successful exit
                                                                                                                                                    // of bind.
                                                                                                                                                    if (helpCell != null) {
                                                                                                                                                        // root is cast to ConstraintLayout only here, after
                                                                                                                                                        // every child was found. A root of another type
                                                                                                                                                        // therefore fails with ClassCastException rather
                                                                                                                                                        // than with the missing-view message. The arguments
                                                                                                                                                        // follow the constructor's parameter order one for
                                                                                                                                                        // one.
                                                                                                                                                        return new UserSettingsBinding((ConstraintLayout) root, accountCell, notificationsCell, header, titleText, descriptionText, subtitleText,
                                                                                                                                                                connectionErrorView, footerText, loadingView, dividerView, emptyText, summaryCard,
                                                                                                                                                                nameText, emailText, phoneText, addressText, dateText, countText, languageCell,
                                                                                                                                                                versionText, currencyCell, contentFrame, buttonsLayout, themeCell, regionCell,
                                                                                                                                                                timezoneCell, pushCell, emailCell, smsCell, marketingCell, scrollView,
                                                                                                                                                                securityCell, deleteAccountCell, overlayFrame, logoutText, helpCell);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null result falls through the closing braces to here. getResourceName turns the
        // numeric id into its resource name for the message, and it throws
        // Resources.NotFoundException if root's Resources do not know the id. The exception type
        // is NullPointerException, so callers who want to handle an incomplete layout must catch
        // that type.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
