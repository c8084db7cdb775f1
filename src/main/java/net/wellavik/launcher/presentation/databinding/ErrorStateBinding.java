/*
 * Binds an error-state layout whose root is a BetterViewAnimator to typed references for its back
 * button, container, error view, image, loading dots and two texts. The static bind looks up each
 * child under the root in a fixed order. It either returns a binding with every view filled or
 * throws, naming the first id it could not find, so a returned binding never holds a null view.
 * rootView and animator refer to the same root, and getRoot hands back that root.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class ErrorStateBinding implements ViewBinding {
  public final BetterViewAnimator rootView;

  /**
   * Filled from the view found under ViewIds.actionButton.
   */
  public final AppCompatButton backButton;

  public final ConstraintLayout container;

  public final StateCardErrorLayout errorView;

  public final ImageView imageView;

  public final DotsLoadingView loadingView;

  /**
   * Filled from the view found under ViewIds.messageText.
   */
  public final TextView titleText;

  /**
   * Filled from the view found under ViewIds.countText.
   */
  public final TextView subtitleText;

  public final BetterViewAnimator animator;

  public ErrorStateBinding(BetterViewAnimator rootView,
      AppCompatButton backButton, ConstraintLayout container,
      StateCardErrorLayout errorView, ImageView imageView,
      DotsLoadingView loadingView, TextView titleText,
      TextView subtitleText, BetterViewAnimator animator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.errorView = errorView;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.animator = animator;
  }

  @Override
  public BetterViewAnimator getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a BetterViewAnimator with all seven children below it. The cast
   * runs only after every lookup succeeds, so a wrong root type with all children present fails
   * with a ClassCastException rather than the missing-view error.
   */
  public static ErrorStateBinding bind(View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both the
      // action button and the loading view absent, the message names the action button.
      id = ViewIds.actionButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.errorView;
      StateCardErrorLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      DotsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.countText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Repeats the cast used for rootView, so both fields end up pointing at the same view.
      BetterViewAnimator animator = (BetterViewAnimator) rootView;

      return new ErrorStateBinding((BetterViewAnimator) rootView, backButton, container, errorView,
          imageView, loadingView, titleText, subtitleText, animator);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
