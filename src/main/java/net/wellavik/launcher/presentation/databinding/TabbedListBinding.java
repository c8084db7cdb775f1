/*
 * Binds a tabbed list layout whose root is a BetterViewAnimator to typed references for its
 * container, error view, loading dots, RecyclerView, TabLayout and title and subtitle texts. The
 * static bind finds each child under the root in a fixed order. On the first missing id it throws
 * a NullPointerException naming that id, so any binding it returns holds no null view. rootView
 * and animator refer to the same root, which getRoot returns.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator;
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout;
import net.wellavik.planner.ui.views.loading.DotsLoadingView;

public final class TabbedListBinding implements ViewBinding {
  public final BetterViewAnimator rootView;

  public final ConstraintLayout container;

  public final StateCardErrorLayout errorView;

  public final DotsLoadingView loadingView;

  public final RecyclerView recyclerView;

  public final TabLayout tabLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final BetterViewAnimator animator;

  public TabbedListBinding(BetterViewAnimator rootView, ConstraintLayout container,
      StateCardErrorLayout errorView, DotsLoadingView loadingView,
      RecyclerView recyclerView, TabLayout tabLayout,
      TextView titleText, TextView subtitleText,
      BetterViewAnimator animator) {
    this.rootView = rootView;
    this.container = container;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.animator = animator;
  }

  @Override
  public BetterViewAnimator getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a BetterViewAnimator holding all seven children. The cast runs
   * only after every lookup succeeds, so a wrong root type with all children present fails with a
   * ClassCastException instead of the missing-view message.
   */
  public static TabbedListBinding bind(View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both the
      // RecyclerView and the subtitle absent, the message names the RecyclerView.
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

      id = ViewIds.loadingView;
      DotsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      // Same cast as for rootView, so both fields point at the same view.
      BetterViewAnimator animator = (BetterViewAnimator) rootView;

      return new TabbedListBinding((BetterViewAnimator) rootView, container, errorView, loadingView,
          recyclerView, tabLayout, titleText, subtitleText, animator);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
