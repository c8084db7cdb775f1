/*
 * Binds the guest list screen, whose CoordinatorLayout root must contain sixteen named children,
 * among them an app bar, toolbar, search field, chip group, recycler view, nested scroll view,
 * loading view and connection error view. inflate creates the screen layout, attaches it only on
 * request, and hands the root to bind. bind checks all sixteen children in a fixed order and only
 * then constructs the holder. Every field is final and set once in the constructor, so the binding
 * reflects the view tree as it was when bound.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import net.wellavik.planner.multi.guestlist.GuestlistIds;
import net.wellavik.planner.multi.guestlist.GuestlistLayouts;
import net.wellavik.planner.ui.views.check.SquareCheckView;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Holds one reference per required child plus the root. Because the constructor takes them all,
 * adding a child means changing the field list, the constructor and bind together.
 */
public final class GuestlistScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConnectionErrorView errorView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final SquareCheckView checkView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView filterScroll;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * divider is kept as a plain View, so a view of any type at that id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  public GuestlistScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton button, @NonNull ConnectionErrorView errorView,
      @NonNull ChipGroup chipGroup, @NonNull CorporateLoadingView loadingView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull NestedScrollView scrollView, @NonNull EditText searchField,
      @NonNull SquareCheckView checkView, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView, @NonNull HorizontalScrollView filterScroll,
      @NonNull MaterialToolbar toolbar, @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.errorView = errorView;
    this.chipGroup = chipGroup;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.scrollView = scrollView;
    this.searchField = searchField;
    this.checkView = checkView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.filterScroll = filterScroll;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestlistScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that match parent's
    // type. A null parent is allowed only while attachToParent is false, because otherwise addView
    // below would be called on null.
    View root = inflater.inflate(GuestlistLayouts.guestlistScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static GuestlistScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends in an exception.
    int id;
    // With sixteen lookups in a row, the order here decides which id the error names. For example,
    // if both the toolbar and the divider were absent, the break at the toolbar leaves id set to
    // GuestlistIds.toolbar, and the divider is never checked.
    missingId: {
      id = GuestlistIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = GuestlistIds.mainButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = GuestlistIds.connectionError;
      ConnectionErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = GuestlistIds.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = GuestlistIds.loading;
      CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = GuestlistIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = GuestlistIds.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = GuestlistIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = GuestlistIds.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = GuestlistIds.checkView;
      SquareCheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // GuestlistIds.container is the same id the row binding reads as its container. Here,
      // whichever view with that id the lookup reaches first below the screen root is taken as
      // listContainer.
      id = GuestlistIds.container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = GuestlistIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = GuestlistIds.filterScroll;
      HorizontalScrollView filterScroll = ViewBindings.findChildViewById(rootView, id);
      if (filterScroll == null) {
        break missingId;
      }

      id = GuestlistIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = GuestlistIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = GuestlistIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout. It happens only after every child is found, so
      // a wrong root type fails with ClassCastException rather than with the missing-view message.
      return new GuestlistScreenBinding((CoordinatorLayout) rootView, appBar, button, errorView,
          chipGroup, loadingView, contentLayout, footerLayout, scrollView, searchField, checkView,
          listContainer, recyclerView, filterScroll, toolbar, titleText, divider);
    }
    // This is reached only through a break. id then holds the failed lookup's id, and
    // getResourceName converts it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
