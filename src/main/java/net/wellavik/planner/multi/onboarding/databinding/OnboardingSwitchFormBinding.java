/*
 * Binds the switch form onboarding layout, rooted at a LinearLayout, to a button, two edit texts,
 * two switches and eight text views for titles, hints and labels. inflate creates the layout
 * unattached, adds it to parent only on request, and binds the new root. bind resolves all
 * thirteen children by id in the constructor's order and throws a NullPointerException naming the
 * first missing id. Field names and ids do not line up one to one, so the mapping in bind is the
 * reference for which view each field holds.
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
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;
import com.bravatec.android.lib.design_system.views.gpswitch.GPSwitch;

import net.wellavik.planner.multi.onboarding.OnBoardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayoutIds;

public final class OnboardingSwitchFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final GPButton button;

  /**
   * Found under switchFormEditText; budget is the view under switchFormSecondEditText.
   */
  @NonNull
  public final GPEditText guestCount;

  /**
   * Found under switchFormSwitch; budgetNotDecided comes from switchFormSecondSwitch.
   */
  @NonNull
  public final GPSwitch guestCountNotDecided;

  /**
   * titleText and subtitleText come from switchFormTitle and switchFormSubtitle, while fourthLabel
   * and fifthLabel come from the shared titleText and subtitleText ids.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final GPEditText budget;

  @NonNull
  public final GPSwitch budgetNotDecided;

  /**
   * Found under switchFormFirstLabel; budgetNotDecidedLabel below comes from switchFormSecondLabel
   * and thirdLabel from switchFormThirdLabel.
   */
  @NonNull
  public final TextView guestCountNotDecidedLabel;

  @NonNull
  public final TextView budgetNotDecidedLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  public OnboardingSwitchFormBinding(@NonNull LinearLayout root, @NonNull GPButton button,
      @NonNull GPEditText guestCount, @NonNull GPSwitch guestCountNotDecided, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView hintText, @NonNull GPEditText budget,
      @NonNull GPSwitch budgetNotDecided, @NonNull TextView guestCountNotDecidedLabel,
      @NonNull TextView budgetNotDecidedLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull TextView fifthLabel) {
    this.root = root;
    this.button = button;
    this.guestCount = guestCount;
    this.guestCountNotDecided = guestCountNotDecided;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.budget = budget;
    this.budgetNotDecided = budgetNotDecided;
    this.guestCountNotDecidedLabel = guestCountNotDecidedLabel;
    this.budgetNotDecidedLabel = budgetNotDecidedLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingSwitchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own LinearLayout is returned; parent, when given,
    // only supplies layout parameters.
    View root = inflater.inflate(OnboardingLayoutIds.switchForm, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSwitchFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides the reported id: with button and guestCount found but
      // guestCountNotDecided and hintText both missing, the block is left at switchFormSwitch.
      id = OnBoardingIds.button;
      GPButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = OnBoardingIds.switchFormEditText;
      GPEditText guestCount = ViewBindings.findChildViewById(rootView, id);
      if (guestCount == null) {
        break missingId;
      }

      id = OnBoardingIds.switchFormSwitch;
      GPSwitch guestCountNotDecided = ViewBindings.findChildViewById(rootView, id);
      if (guestCountNotDecided == null) {
        break missingId;
      }

      id = OnBoardingIds.switchFormTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = OnBoardingIds.switchFormSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = OnBoardingIds.switchFormHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = OnBoardingIds.switchFormSecondEditText;
      GPEditText budget = ViewBindings.findChildViewById(rootView, id);
      if (budget == null) {
        break missingId;
      }

      id = OnBoardingIds.switchFormSecondSwitch;
      GPSwitch budgetNotDecided = ViewBindings.findChildViewById(rootView, id);
      if (budgetNotDecided == null) {
        break missingId;
      }

      id = OnBoardingIds.switchFormFirstLabel;
      TextView guestCountNotDecidedLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestCountNotDecidedLabel == null) {
        break missingId;
      }

      id = OnBoardingIds.switchFormSecondLabel;
      TextView budgetNotDecidedLabel = ViewBindings.findChildViewById(rootView, id);
      if (budgetNotDecidedLabel == null) {
        break missingId;
      }

      id = OnBoardingIds.switchFormThirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // Uses the shared titleText id, which other onboarding bindings use for their titleText;
      // here it fills fourthLabel.
      id = OnBoardingIds.titleText;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = OnBoardingIds.subtitleText;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all thirteen lookups succeed, so a root of another type
      // fails with ClassCastException instead of the missing-view message.
      return new OnboardingSwitchFormBinding((LinearLayout) rootView, button, guestCount,
          guestCountNotDecided, titleText, subtitleText, hintText, budget, budgetNotDecided,
          guestCountNotDecidedLabel, budgetNotDecidedLabel, thirdLabel, fourthLabel, fifthLabel);
    }
    // id is the prefixed or shared id of the lookup that failed; getResourceName expands it to
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
