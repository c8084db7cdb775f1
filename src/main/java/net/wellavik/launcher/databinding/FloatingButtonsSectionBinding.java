/*
 * View binding for the floating buttons section, a ConstraintLayout holding ten required views,
 * among them a bottom navigation bar, two floating action buttons and a tab bar. It has no inflate
 * method, so instances come from bind on a view that already exists, or from the public
 * constructor; ActivityMainBinding calls bind on its includeFloatingButtonsSection include. bind
 * looks the views up in a fixed chain and records each id before its lookup, so the first missing
 * view is named in a NullPointerException and the rest are not searched.
 */
package net.wellavik.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.matrimonio.launcher.R;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FloatingButtonsSectionBinding implements ViewBinding {
    public final TextView badgePusher;
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout bottomSnackBarContainer;
    public final BubbleTextView bubblePusher;
    public final FloatingActionButton floatingAction;
    public final FloatingActionButton floatingActionButton;
    public final TextView floatingCenterTextView;
    public final RelativeLayout floatingButtonsLayout;
    public final RoundedImageView roundedImageViewPusher;
    public final ConstraintLayout rootView;
    public final TabLayout tabBar;

    /**
     * Parameter order differs from field order (bubblePusher comes before
     * bottomSnackBarContainer), and some parameters share a type: two FloatingActionButtons and
     * two TextViews. A swap in the bind call would compile and bind the wrong view.
     */
    public FloatingButtonsSectionBinding(ConstraintLayout rootView2, TextView badgePusher2, BottomNavigationView bottomNavigation2, BubbleTextView bubblePusher2, FrameLayout bottomSnackBarContainer2, FloatingActionButton floatingAction2, FloatingActionButton floatingActionButton2, TextView floatingCenterTextView2, RelativeLayout floatingButtonsLayout2, RoundedImageView roundedImageViewPusher2, TabLayout tabBar2) {
        this.rootView = rootView2;
        this.badgePusher = badgePusher2;
        this.bottomNavigation = bottomNavigation2;
        this.bubblePusher = bubblePusher2;
        this.bottomSnackBarContainer = bottomSnackBarContainer2;
        this.floatingAction = floatingAction2;
        this.floatingActionButton = floatingActionButton2;
        this.floatingCenterTextView = floatingCenterTextView2;
        this.floatingButtonsLayout = floatingButtonsLayout2;
        this.roundedImageViewPusher = roundedImageViewPusher2;
        this.tabBar = tabBar2;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the view passed to bind, which ActivityMainBinding supplies from its include.
        return this.rootView;
    }

    /**
     * rootView2 must be the section's root: missing children give a NullPointerException, and a
     * root that is not a ConstraintLayout fails at the final cast.
     */
    public static FloatingButtonsSectionBinding bind(View rootView2) {
        int id = R.id.badgePusher;
        TextView badgePusher2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.badgePusher);
        if (badgePusher2 != null) {
            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation2 = (BottomNavigationView) ViewBindings.findChildViewById(rootView2, R.id.bottomNavigation);
            if (bottomNavigation2 != null) {
                id = R.id.bubblePusher;
                BubbleTextView bubblePusher2 = (BubbleTextView) ViewBindings.findChildViewById(rootView2, R.id.bubblePusher);
                if (bubblePusher2 != null) {
                    id = R.id.flBottomSnackBar;
                    // bottomSnackBarContainer is read from flBottomSnackBar, and further down
                    // floatingButtonsLayout is read from rlFloatingButtons; every other field
                    // shares its view id's name.
                    FrameLayout bottomSnackBarContainer2 = (FrameLayout) ViewBindings.findChildViewById(rootView2, R.id.flBottomSnackBar);
                    if (bottomSnackBarContainer2 != null) {
                        id = R.id.floatingAction;
                        // floatingAction and floatingActionButton are separate ids, both of type
                        // FloatingActionButton, and only the id tells them apart.
                        FloatingActionButton floatingAction2 = (FloatingActionButton) ViewBindings.findChildViewById(rootView2, R.id.floatingAction);
                        if (floatingAction2 != null) {
                            id = R.id.floatingActionButton;
                            FloatingActionButton floatingActionButton2 = (FloatingActionButton) ViewBindings.findChildViewById(rootView2, R.id.floatingActionButton);
                            if (floatingActionButton2 != null) {
                                id = R.id.floatingCenterTextView;
                                TextView floatingCenterTextView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.floatingCenterTextView);
                                if (floatingCenterTextView2 != null) {
                                    id = R.id.rlFloatingButtons;
                                    RelativeLayout floatingButtonsLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView2, R.id.rlFloatingButtons);
                                    if (floatingButtonsLayout2 != null) {
                                        id = R.id.roundedImageViewPusher;
                                        RoundedImageView roundedImageViewPusher2 = (RoundedImageView) ViewBindings.findChildViewById(rootView2, R.id.roundedImageViewPusher);
                                        if (roundedImageViewPusher2 != null) {
                                            id = R.id.tabBar;
                                            TabLayout tabBar2 = (TabLayout) ViewBindings.findChildViewById(rootView2, R.id.tabBar);
                                            if (tabBar2 != null) {
                                                // Every argument is non-null here, since each lookup
                                                // above was checked.
                                                return new FloatingButtonsSectionBinding((ConstraintLayout) rootView2, badgePusher2, bottomNavigation2, bubblePusher2, bottomSnackBarContainer2, floatingAction2, floatingActionButton2, floatingCenterTextView2, floatingButtonsLayout2, roundedImageViewPusher2, tabBar2);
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
        // id still holds the id of the lookup that returned null; for example, if tabBar is
        // missing, every earlier lookup succeeded and the message names R.id.tabBar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
