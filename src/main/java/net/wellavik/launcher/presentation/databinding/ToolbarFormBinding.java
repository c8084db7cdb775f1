/*
 * Holds typed references to the views of the toolbar_form layout, whose root is a
 * CoordinatorLayout. inflate builds the layout and passes its root to bind. bind looks up eight
 * required children by id: app bar, first input, scroll view, loading view, second input, save
 * button, toolbar and third input. It stops at the first missing one with a NullPointerException
 * naming its resource. The constructor only stores references, and getRoot returns the
 * CoordinatorLayout.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import net.wellavik.launcher.presentation.R;
import net.wellavik.planner.ui.views.forminput.FormInputView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class ToolbarFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FormInputView firstInput;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final FormInputView secondInput;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FormInputView thirdInput;

  /**
   * Parameter order differs from the field declaration order, so callers must follow this
   * signature rather than the field list.
   */
  public ToolbarFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FormInputView firstInput, @NonNull NestedScrollView scrollView,
      @NonNull CorporateLoadingView loadingView, @NonNull FormInputView secondInput,
      @NonNull MaterialButton saveButton, @NonNull MaterialToolbar toolbar,
      @NonNull FormInputView thirdInput) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.firstInput = firstInput;
    this.loadingView = loadingView;
    this.secondInput = secondInput;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
    this.thirdInput = thirdInput;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the form's own root. When attachToParent is true
    // the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path reports the first view that was not found.
    int id;
    // A null lookup breaks out of this labeled block; the return inside it is reached only when
    // all eight views exist.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.firstInput;
      FormInputView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.secondInput;
      FormInputView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      FormInputView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if it is not a CoordinatorLayout.
      return new ToolbarFormBinding((CoordinatorLayout) rootView, appBar, firstInput, scrollView,
          loadingView, secondInput, saveButton, toolbar, thirdInput);
    }
    // The message uses the full package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
