/*
 * Gives typed access to the views of the buttons onboarding layout. inflate inflates that layout
 * straight into the given parent and then binds the parent itself, so root is the parent and not a
 * view created here. bind looks up seven required child views by id in a fixed order. It either
 * returns a binding that holds all of them or throws a NullPointerException naming the first id it
 * could not find.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;

import net.wellavik.planner.multi.onboarding.OnBoardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayoutIds;

public final class OnboardingButtonsBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final GPButton firstButton;

  @NonNull
  public final GPButton secondButton;

  @NonNull
  public final GPButton thirdButton;

  @NonNull
  public final TextView titleText;

  public final com.google.android.material.button.MaterialButton bottomSkip;

  /**
   * Also unannotated but required by bind, like bottomSkip.
   */
  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton homeFacebookSignin;

  public OnboardingButtonsBinding(@NonNull View root, @NonNull MaterialButton materialButton,
      @NonNull GPButton firstButton, @NonNull GPButton secondButton,
      @NonNull GPButton thirdButton, @NonNull TextView titleText, com.google.android.material.button.MaterialButton bottomSkip, com.bravatec.android.lib.design_system.views.gpbutton.GPButton homeFacebookSignin) {
    this.root = root;
    this.materialButton = materialButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
    this.bottomSkip = bottomSkip;
    this.homeFacebookSignin = homeFacebookSignin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this test makes a null parent fail here with the
    // message parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why the returned
    // view is ignored and parent is bound instead.
    inflater.inflate(OnboardingLayoutIds.buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static OnboardingButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so a break reports the earliest missing view; e.g.
      // with materialButton present but firstButton and thirdButton both absent, the error names
      // firstButton and thirdButton is never searched.
      id = OnBoardingIds.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = OnBoardingIds.firstButton;
      GPButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = OnBoardingIds.secondButton;
      GPButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = OnBoardingIds.thirdButton;
      GPButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = OnBoardingIds.buttonsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = OnBoardingIds.bottomSkip;
      com.google.android.material.button.MaterialButton bottomSkip = ViewBindings.findChildViewById(rootView, id);
      if (bottomSkip == null) {
        break missingId;
      }

      id = OnBoardingIds.homeFacebookSignin;
      com.bravatec.android.lib.design_system.views.gpbutton.GPButton homeFacebookSignin = ViewBindings.findChildViewById(rootView, id);
      if (homeFacebookSignin == null) {
        break missingId;
      }

      return new OnboardingButtonsBinding(rootView, materialButton, firstButton, secondButton,
          thirdButton, titleText, bottomSkip, homeFacebookSignin);
    }
    // Reached only through a break, with id holding the failed lookup; getResourceName expands it
    // to the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
