/*
 * Wraps an inflated loading-state layout whose root is a BetterViewAnimator, keeping direct
 * references to its header, error card, error icon, dots loader and four text views. bind looks up
 * each child by id in a fixed order and stops at the first one that is missing, naming that view's
 * resource in a NullPointerException. On success the root is cast once and passed for both
 * rootView and contentAnimator, so a binding made by bind has both fields pointing at the same
 * view.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class LoadingStateBinding implements ViewBinding {

  @NonNull
  public final BetterViewAnimator rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final BetterViewAnimator contentAnimator;

  @NonNull
  public final StateCardErrorLayout errorCard;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final DotsLoadingView dotsLoading;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters run in a different order from the field declarations, root first and
   * contentAnimator last, and bind passes its arguments in exactly this order, so any reordering
   * here must be mirrored in that call.
   */
  public LoadingStateBinding(
      @NonNull BetterViewAnimator root,
      @NonNull ConstraintLayout headerLayout,
      @NonNull StateCardErrorLayout errorCard,
      @NonNull ImageView errorIcon,
      @NonNull DotsLoadingView dotsLoading,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView actionText,
      @NonNull TextView footerText,
      @NonNull BetterViewAnimator contentAnimator) {
    this.rootView = root;
    this.headerLayout = headerLayout;
    this.errorCard = errorCard;
    this.errorIcon = errorIcon;
    this.dotsLoading = dotsLoading;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.contentAnimator = contentAnimator;
  }

  @Override
  @NonNull
  public BetterViewAnimator getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Every successful path returns from inside this labeled block, and the only way out of it is
    // a break, which leads straight to the exception below.
    missingId: {
      id = ViewIds.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.errorCard;
      StateCardErrorLayout errorCard = ViewBindings.findChildViewById(rootView, id);
      if (errorCard == null) {
        break missingId;
      }

      id = ViewIds.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = ViewIds.dotsLoading;
      DotsLoadingView dotsLoading = ViewBindings.findChildViewById(rootView, id);
      if (dotsLoading == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // If rootView is not a BetterViewAnimator, this cast throws ClassCastException instead of
      // the missing-view NullPointerException.
      BetterViewAnimator contentAnimator = (BetterViewAnimator) rootView;

      return new LoadingStateBinding((BetterViewAnimator) rootView, headerLayout, errorCard,
          errorIcon, dotsLoading, titleText, subtitleText, actionText, footerText,
          contentAnimator);
    }
    // getResourceName turns the failing id into its resource name, so the message says which
    // required child the layout lacked, for example the footer text id when only footerText is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
