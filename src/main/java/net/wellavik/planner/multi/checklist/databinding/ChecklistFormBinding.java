/*
 * Inflates or wraps the checklist form layout and exposes its app bar, toolbar, scroll container,
 * loading indicator, two drop-downs, two text inputs, label and save button as typed fields.
 * inflate creates the view tree and hands its root to bind. bind resolves the ten children in
 * declaration order and either returns a complete binding or throws, naming the first ID it could
 * not find. Instances are immutable holders, so rebinding means calling bind again on a view tree.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.checklist.LayoutIds;
import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * View binding for the checklist form layout.
 */
public final class ChecklistFormBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the view passed to bind, cast to CoordinatorLayout.
   */
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final GPButton saveButton;

  public final GPDropDown categoryDropDown;

  public final CorporateLoadingView loadingView;

  public final GPEditText nameEditText;

  public final GPEditText descriptionEditText;

  public final TextView labelText;

  public final GPDropDown priorityDropDown;

  public final ScrollView scrollView;

  public final MaterialToolbar toolbar;

  public ChecklistFormBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      GPButton saveButton, GPDropDown categoryDropDown, CorporateLoadingView loadingView,
      GPEditText nameEditText, GPEditText descriptionEditText, TextView labelText,
      GPDropDown priorityDropDown, ScrollView scrollView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.saveButton = saveButton;
    this.categoryDropDown = categoryDropDown;
    this.loadingView = loadingView;
    this.nameEditText = nameEditText;
    this.descriptionEditText = descriptionEditText;
    this.labelText = labelText;
    this.priorityDropDown = priorityDropDown;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater with attachToParent false, so the root's layout parameters are
   * generated for that parent while the view stays detached. It is then added by hand only when
   * attachToParent is true, which needs a non-null parent. With parent null and attachToParent
   * false, the view is inflated without parent-derived layout parameters.
   */
  public static ChecklistFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.checklistForm, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Binding the freshly inflated view still runs every presence check, so a layout missing one
    // of the IDs fails here at inflate time.
    return bind(view);
  }

  public static ChecklistFormBinding bind(View rootView) {
    int id;
    // On break, id still holds the ID of the lookup that returned null, because each assignment
    // comes before its lookup.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.saveButton;
      GPButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.categoryDropDown;
      GPDropDown categoryDropDown = ViewBindings.findChildViewById(rootView, id);
      if (categoryDropDown == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.nameEditText;
      GPEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = ViewIds.descriptionEditText;
      GPEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.priorityDropDown;
      GPDropDown priorityDropDown = ViewBindings.findChildViewById(rootView, id);
      if (priorityDropDown == null) {
        break missingId;
      }

      id = ViewIds.formScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view; the root cast then throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ChecklistFormBinding((CoordinatorLayout) rootView, appBar, saveButton, categoryDropDown, loadingView, nameEditText, descriptionEditText, labelText, priorityDropDown, scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException carrying the resource name. For example, a
    // layout that has the app bar but lacks the save button stops at the second lookup, and the
    // message names the ID held in ViewIds.saveButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
