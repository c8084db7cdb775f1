/*
 * Binds the main guest list layout into public final fields. The layout is a CoordinatorLayout
 * holding a header, a content area, an image and an icon, several text views, primary and
 * secondary GPButtons, a footer, and error and loading views. This class has no inflate method, so
 * callers pass an already inflated view to bind, which finds sixteen children by id and constructs
 * the binding only when all of them exist. Several field names differ from the ids they are read
 * from, so the mapping in bind, not the names, tells which view each field holds.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestlistMainBinding implements ViewBinding {
    public final TextView caption;

    public final TextView extraText;

    public final TextView footer;

    public final LinearLayout footerLayout;

    /**
     * helperText is read from the id title, the same id that GuestlistHeaderBinding and
     * GuestlistToolbarBinding use for their title text views.
     */
    public final TextView helperText;

    public final ImageView icon;

    public final ImageView image;

    public final TextView message;

    public final TextView subtitle;

    public final GPButton primaryButton;

    public final ConstraintLayout content;

    /**
     * errorView and loadingView come from the ids contentErrorView and contentLoadingView, not
     * from the errorView and loadingView ids that the list and search bindings use.
     */
    public final ConnectionErrorView errorView;

    /**
     * header holds the view with id headerLayout.
     */
    public final LinearLayout header;

    public final CorporateLoadingView loadingView;

    public final GPButton secondaryButton;

    /**
     * titleText holds the view with id headerText, not the one with id title.
     */
    public final TextView titleText;

    public final CoordinatorLayout root;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order. Many
     * neighbouring parameters share a type, such as the TextViews and the ImageViews, so swapped
     * arguments would still compile; a new view must be placed in the same position in both
     * places.
     */
    public GuestlistMainBinding(CoordinatorLayout root, ImageView image, GPButton primaryButton, ConstraintLayout content, LinearLayout header, TextView titleText, ImageView icon, TextView subtitle, ConnectionErrorView errorView, TextView message, CorporateLoadingView loadingView, TextView caption, TextView footer, GPButton secondaryButton, TextView helperText, LinearLayout footerLayout, TextView extraText) {
        this.root = root;
        this.image = image;
        this.primaryButton = primaryButton;
        this.content = content;
        this.header = header;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitle = subtitle;
        this.errorView = errorView;
        this.message = message;
        this.loadingView = loadingView;
        this.caption = caption;
        this.footer = footer;
        this.secondaryButton = secondaryButton;
        this.helperText = helperText;
        this.footerLayout = footerLayout;
        this.extraText = extraText;
    }

    public static GuestlistMainBinding bind(View view) {
        // id is reassigned before each of the sixteen lookups, so on failure the message gives the
        // resource name of the first missing child; for example, with image and primaryButton
        // present but content absent, the message names content.
        int id = GuestlistIds.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = GuestlistIds.primaryButton;
            GPButton primaryButton = ViewBindings.findChildViewById(view, id);
            if (primaryButton != null) {
                id = GuestlistIds.content;
                ConstraintLayout content = ViewBindings.findChildViewById(view, id);
                if (content != null) {
                    id = GuestlistIds.headerLayout;
                    LinearLayout header = ViewBindings.findChildViewById(view, id);
                    if (header != null) {
                        id = GuestlistIds.headerText;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = GuestlistIds.icon;
                            ImageView icon = ViewBindings.findChildViewById(view, id);
                            if (icon != null) {
                                id = GuestlistIds.subtitle;
                                TextView subtitle = ViewBindings.findChildViewById(view, id);
                                if (subtitle != null) {
                                    id = GuestlistIds.contentErrorView;
                                    ConnectionErrorView errorView = ViewBindings.findChildViewById(view, id);
                                    if (errorView != null) {
                                        id = GuestlistIds.message;
                                        TextView message = ViewBindings.findChildViewById(view, id);
                                        if (message != null) {
                                            id = GuestlistIds.contentLoadingView;
                                            CorporateLoadingView loadingView = ViewBindings.findChildViewById(view, id);
                                            if (loadingView != null) {
                                                id = GuestlistIds.caption;
                                                TextView caption = ViewBindings.findChildViewById(view, id);
                                                if (caption != null) {
                                                    id = GuestlistIds.footer;
                                                    TextView footer = ViewBindings.findChildViewById(view, id);
                                                    if (footer != null) {
                                                        id = GuestlistIds.secondaryButton;
                                                        GPButton secondaryButton = ViewBindings.findChildViewById(view, id);
                                                        if (secondaryButton != null) {
                                                            id = GuestlistIds.title;
                                                            // This lookup uses GuestlistIds.title, while
                                                            // titleText above came from headerText, so the two
                                                            // text fields are bound from different ids.
                                                            TextView helperText = ViewBindings.findChildViewById(view, id);
                                                            if (helperText != null) {
                                                                id = GuestlistIds.footerLayout;
                                                                LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                                                if (footerLayout != null) {
                                                                    id = GuestlistIds.extraText;
                                                                    TextView extraText = ViewBindings.findChildViewById(view, id);
                                                                    if (extraText != null) {
                                                                        // This line is reached only when every lookup above
                                                                        // returned non-null; the root cast runs last, so a
                                                                        // root that is not a CoordinatorLayout throws
                                                                        // ClassCastException after all children were found.
                                                                        return new GuestlistMainBinding((CoordinatorLayout) view, image, primaryButton, content, header, titleText, icon, subtitle, errorView, message, loadingView, caption, footer, secondaryButton, helperText, footerLayout, extraText);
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
        // Reaching this line means one lookup returned null and id still holds that lookup's id;
        // getResourceName turns it into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
