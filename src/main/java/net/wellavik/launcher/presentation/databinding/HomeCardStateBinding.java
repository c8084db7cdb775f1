/*
 * Gives typed access to a home card whose root is a BetterViewAnimator. The root holds content,
 * error, loading and checklist layouts, a progress bar, a RecyclerView and four text views. Only
 * bind is offered, so the caller inflates the layout and passes in its root. bind looks each child
 * up by id in a fixed order and either builds the binding or throws, naming the first id not
 * found; no state is kept beyond the view references.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.layouts.CheckListCompletedLayout;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class HomeCardStateBinding implements ViewBinding {
  @NonNull
  public final BetterViewAnimator rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final StateCardErrorLayout errorLayout;

  @NonNull
  public final DotsLoadingView loadingView;

  @NonNull
  public final CheckListCompletedLayout checklistLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  /**
   * bind fills this field with the root itself, so it and rootView refer to the same view object.
   */
  @NonNull
  public final BetterViewAnimator secondaryAnimator;

  public HomeCardStateBinding(@NonNull BetterViewAnimator rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull StateCardErrorLayout errorLayout,
      @NonNull DotsLoadingView loadingView, @NonNull CheckListCompletedLayout checklistLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull TextView actionText, @NonNull BetterViewAnimator secondaryAnimator) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.loadingView = loadingView;
    this.checklistLayout = checklistLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.actionText = actionText;
    this.secondaryAnimator = secondaryAnimator;
  }

  @Override
  @NonNull
  public BetterViewAnimator getRoot() {
    return rootView;
  }

  /**
   * The root passed in must be a BetterViewAnimator. Both casts at the end throw
   * ClassCastException otherwise, but only after all ten lookups succeed.
   */
  @NonNull
  public static HomeCardStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break carries the failing id. For example, a missing
      // progress bar exits holding ViewIds.progressBar, and the remaining five lookups are
      // skipped.
      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.errorLayout;
      StateCardErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      DotsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.checklistLayout;
      CheckListCompletedLayout checklistLayout = ViewBindings.findChildViewById(rootView, id);
      if (checklistLayout == null) {
        break missingId;
      }

      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The recyclerView field is filled from ViewIds.cardRecyclerView, and footerText below from
      // ViewIds.footer. Layout edits must keep those ids rather than ids matching the field names.
      id = ViewIds.cardRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = ViewIds.footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This is taken straight from the root with no id lookup, so this step adds no failure case.
      BetterViewAnimator secondaryAnimator = (BetterViewAnimator) rootView;
      return new HomeCardStateBinding((BetterViewAnimator) rootView, contentLayout, errorLayout,
          loadingView, checklistLayout, progressBar, recyclerView, titleText, subtitleText,
          footerText, actionText, secondaryAnimator);
    }
    // getResourceName converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
