/*
 * Binds the drop-down onboarding layout to typed fields for a button, two edit texts, a title, a
 * subtitle and a drop-down. inflate builds the layout without attaching it, adds it to parent only
 * on request, and passes the new root to bind. bind resolves all six children by id in a fixed
 * order and throws a NullPointerException naming the first id that is absent; otherwise every
 * field is set.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.onboarding.OnBoardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayoutIds;

public final class OnboardingDropDownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final GPButton button;

  /**
   * Found under the formEditText id, which OnboardingDropDownFormBinding also uses, for its
   * secondEditText.
   */
  @NonNull
  public final GPEditText editText;

  @NonNull
  public final GPEditText secondEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Found under the secondDropDown id.
   */
  @NonNull
  public final GPDropDown dropDown;

  public OnboardingDropDownBinding(@NonNull LinearLayout root, @NonNull GPButton button,
      @NonNull GPEditText editText, @NonNull GPEditText secondEditText,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull GPDropDown dropDown) {
    this.root = root;
    this.button = button;
    this.editText = editText;
    this.secondEditText = secondEditText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dropDown = dropDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root; parent, if any, only supplies
    // layout parameters.
    View root = inflater.inflate(OnboardingLayoutIds.dropDown, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingDropDownBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = OnBoardingIds.button;
      GPButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = OnBoardingIds.formEditText;
      GPEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownEditText;
      GPEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = OnBoardingIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = OnBoardingIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = OnBoardingIds.secondDropDown;
      GPDropDown dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise the cast throws ClassCastException after all
      // lookups have succeeded.
      return new OnboardingDropDownBinding((LinearLayout) rootView, button, editText, secondEditText,
          titleText, subtitleText, dropDown);
    }
    // Example: with button found but formEditText absent, id is formEditText here, so the message
    // names that resource and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
