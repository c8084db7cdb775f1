/*
 * Binds the search bar layout, whose CoordinatorLayout root holds an app bar, toolbar, edit text,
 * button and frame. inflate creates the tree from HomeLayoutIds.homeSearchBar and passes its root
 * to bind. bind resolves the five children in order and throws a NullPointerException naming the
 * first ID with no view, so callers either get every field filled or no binding.
 */
package net.wellavik.planner.multi.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

public final class HomeSearchBarBinding implements ViewBinding {
  public final CoordinatorLayout rootView;
  public final AppBarLayout appBar;
  public final GPButton button;
  public final GPEditText editText;
  public final FrameLayout frame;
  public final MaterialToolbar toolbar;
  /**
   * Parameter order differs from field order, with button before appBar; bind's call must follow
   * this signature, not the field list.
   */
  public HomeSearchBarBinding(CoordinatorLayout rootView, GPButton button, AppBarLayout appBar,
      GPEditText editText, FrameLayout frame, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.appBar = appBar;
    this.editText = editText;
    this.frame = frame;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static HomeSearchBarBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookup order matches the constructor order, so a layout missing several views reports
      // the button first.
      id = net.wellavik.planner.multi.home.ViewIds.button;
      GPButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.editText;
      GPEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // A child FrameLayout found under ViewIds.frame, separate from the CoordinatorLayout root.
      id = net.wellavik.planner.multi.home.ViewIds.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = net.wellavik.planner.multi.home.ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the root must be a CoordinatorLayout or the
      // cast fails.
      return new HomeSearchBarBinding((CoordinatorLayout) rootView, button, appBar, editText, frame,
          toolbar);
    }
    // id holds the failed lookup's constant, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static HomeSearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for binding; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(net.wellavik.planner.multi.home.HomeLayoutIds.homeSearchBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
