/*
 * Holds typed references to the views of a guests-app card whose root is a BetterViewAnimator.
 * bind looks up the container, error card, album layout, empty layout and loading view by id in
 * that order. It stops at the first missing one with a NullPointerException naming its resource.
 * When all five are found, it builds the binding and passes the root view as both rootAnimator and
 * animator.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.launcher.presentation.R;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.album.GuestsAppAlbumLayout;
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.layouts.empty.GuestsAppEmptyLayout;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class GuestsAppCardBinding implements ViewBinding {
  @NonNull
  public final BetterViewAnimator rootAnimator;

  /**
   * Same object as rootAnimator; bind passes the root view for both.
   */
  @NonNull
  public final BetterViewAnimator animator;

  @NonNull
  public final GuestsAppAlbumLayout albumLayout;

  @NonNull
  public final StateCardErrorLayout errorCard;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GuestsAppEmptyLayout emptyLayout;

  @NonNull
  public final DotsLoadingView loadingView;

  /**
   * Parameters come in a different order from the field declarations, so callers must follow this
   * signature.
   */
  public GuestsAppCardBinding(@NonNull BetterViewAnimator rootAnimator,
      @NonNull FrameLayout container, @NonNull StateCardErrorLayout errorCard,
      @NonNull GuestsAppAlbumLayout albumLayout, @NonNull GuestsAppEmptyLayout emptyLayout,
      @NonNull DotsLoadingView loadingView, @NonNull BetterViewAnimator animator) {
    this.rootAnimator = rootAnimator;
    this.container = container;
    this.errorCard = errorCard;
    this.albumLayout = albumLayout;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
    this.animator = animator;
  }

  @Override
  @NonNull
  public BetterViewAnimator getRoot() {
    return rootAnimator;
  }

  @NonNull
  public static GuestsAppCardBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the error path below; only
    // a complete set reaches the return.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.errorCard;
      StateCardErrorLayout errorCard = ViewBindings.findChildViewById(rootView, id);
      if (errorCard == null) {
        break missingId;
      }

      id = R.id.albumLayout;
      GuestsAppAlbumLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      GuestsAppEmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      DotsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // A root that is not a BetterViewAnimator fails here with ClassCastException.
      BetterViewAnimator animator = (BetterViewAnimator) rootView;

      return new GuestsAppCardBinding((BetterViewAnimator) rootView, container, errorCard,
          albumLayout, emptyLayout, loadingView, animator);
    }
    // getResourceName supplies the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
