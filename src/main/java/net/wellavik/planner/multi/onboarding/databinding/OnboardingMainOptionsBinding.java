/*
 * Binds the main-options onboarding layout, rooted at a ScrollView, to two option views and a
 * title and subtitle text. inflate creates the layout unattached, adds it to parent only when
 * attachToParent is true, and binds the new root. bind finds the four children by id in order and
 * throws a NullPointerException naming the first missing id, so a returned binding has all fields
 * set.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.onboarding.OnBoardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayoutIds;
import net.wellavik.planner.multi.onboarding.presentation.views.signupsteps.SignUpStepsMainOptionView;

public final class OnboardingMainOptionsBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  /**
   * Found under the firstOption id; guest below comes from secondOption.
   */
  @NonNull
  public final SignUpStepsMainOptionView gettingMarried;

  @NonNull
  public final SignUpStepsMainOptionView guest;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public OnboardingMainOptionsBinding(@NonNull ScrollView root,
      @NonNull SignUpStepsMainOptionView gettingMarried,
      @NonNull SignUpStepsMainOptionView guest, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.gettingMarried = gettingMarried;
    this.guest = guest;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingMainOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the next step; parent, when given, supplies only layout parameters
    // and must be non-null if attachToParent is true.
    View root = inflater.inflate(OnboardingLayoutIds.mainOptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingMainOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = OnBoardingIds.firstOption;
      SignUpStepsMainOptionView gettingMarried = ViewBindings.findChildViewById(rootView, id);
      if (gettingMarried == null) {
        break missingId;
      }

      id = OnBoardingIds.secondOption;
      SignUpStepsMainOptionView guest = ViewBindings.findChildViewById(rootView, id);
      if (guest == null) {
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

      // rootView must be a ScrollView, or this cast throws ClassCastException even though all four
      // children were found.
      return new OnboardingMainOptionsBinding((ScrollView) rootView, gettingMarried, guest,
          titleText, subtitleText);
    }
    // Example: with both options present and titleText missing, id is titleText and the message
    // names it; subtitleText is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
