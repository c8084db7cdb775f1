/*
 * Binds the drop-down form onboarding layout, rooted at a FrameLayout, to typed fields for
 * twenty-nine child views. These cover form inputs, check boxes, drop-downs, navigation buttons,
 * sign-in containers, a snackbar frame and a loading view. inflate builds the layout without
 * attaching it, adds it to parent only when asked, and passes the new root to bind. bind resolves
 * every child by id in the order the constructor takes them and throws a NullPointerException
 * naming the first missing id, so a binding it returns has no null field. All fields are final and
 * the constructor only stores its arguments.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox;
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.onboarding.OnBoardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayoutIds;

public final class OnboardingDropDownFormBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; through inflate it is the layout's own root,
   * never parent.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final GPButton button;

  @NonNull
  public final GPEditText editText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final GPCheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Found under the formEditText id, the same id OnboardingDropDownBinding uses for its editText,
   * not under a dropDownForm-prefixed id.
   */
  @NonNull
  public final GPEditText secondEditText;

  @NonNull
  public final GPCheckBox secondCheckBox;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final GPEditText thirdEditText;

  @NonNull
  public final GPButton nextButton;

  @NonNull
  public final GPButton backButton;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView firstLabel;

  /**
   * Found under the shared subtitleText id, not under a dropDownForm-prefixed id.
   */
  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final GPDropDown dropDown;

  @NonNull
  public final GPDropDown secondDropDown;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton actionButton;

  public final com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox legalConditions;

  public final android.widget.TextView legalConditionsLabel;

  public final android.widget.LinearLayout newsLetterContainer;

  public final android.widget.LinearLayout nonSocialSigninContainer;

  public final com.google.android.material.imageview.ShapeableImageView socialSigninAvatar;

  public final android.widget.LinearLayout socialSigninContainer;

  public final android.widget.FrameLayout flBottomSnackBar;

  public final net.wellavik.planner.ui.views.loading.CorporateLoadingView loadingView;

  public OnboardingDropDownFormBinding(@NonNull FrameLayout root, @NonNull GPButton button,
      @NonNull GPEditText editText, @NonNull FrameLayout frame, @NonNull GPCheckBox checkBox,
      @NonNull TextView titleText, @NonNull LinearLayout container, @NonNull View divider,
      @NonNull GPEditText secondEditText, @NonNull GPCheckBox secondCheckBox,
      @NonNull ConstraintLayout constraintContainer, @NonNull LinearLayout secondContainer,
      @NonNull GPEditText thirdEditText, @NonNull GPButton nextButton, @NonNull GPButton backButton,
      @NonNull ShapeableImageView image, @NonNull LinearLayout footer,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull GPDropDown dropDown, @NonNull GPDropDown secondDropDown, com.bravatec.android.lib.design_system.views.gpbutton.GPButton actionButton, com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox legalConditions, android.widget.TextView legalConditionsLabel, android.widget.LinearLayout newsLetterContainer, android.widget.LinearLayout nonSocialSigninContainer, com.google.android.material.imageview.ShapeableImageView socialSigninAvatar, android.widget.LinearLayout socialSigninContainer, android.widget.FrameLayout flBottomSnackBar, net.wellavik.planner.ui.views.loading.CorporateLoadingView loadingView) {
    this.root = root;
    this.button = button;
    this.editText = editText;
    this.frame = frame;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.container = container;
    this.divider = divider;
    this.secondEditText = secondEditText;
    this.secondCheckBox = secondCheckBox;
    this.constraintContainer = constraintContainer;
    this.secondContainer = secondContainer;
    this.thirdEditText = thirdEditText;
    this.nextButton = nextButton;
    this.backButton = backButton;
    this.image = image;
    this.footer = footer;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.dropDown = dropDown;
    this.secondDropDown = secondDropDown;
    this.actionButton = actionButton;
    this.legalConditions = legalConditions;
    this.legalConditionsLabel = legalConditionsLabel;
    this.newsLetterContainer = newsLetterContainer;
    this.nonSocialSigninContainer = nonSocialSigninContainer;
    this.socialSigninAvatar = socialSigninAvatar;
    this.socialSigninContainer = socialSigninContainer;
    this.flBottomSnackBar = flBottomSnackBar;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingDropDownFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the result is the layout's own FrameLayout root; parent, when given,
    // only supplies its layout parameters.
    View root = inflater.inflate(OnboardingLayoutIds.dropDownForm, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    // The new root is bound, not parent, so getRoot later returns this FrameLayout.
    return bind(root);
  }

  @NonNull
  public static OnboardingDropDownFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id an error reports: with button present and both image and
      // footer missing, the break happens at image and footer is never searched.
      id = OnBoardingIds.button;
      GPButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormEditText;
      GPEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormCheckBox;
      GPCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reuses the formEditText id shared with the drop-down binding rather than a form-specific
      // one.
      id = OnBoardingIds.formEditText;
      GPEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormSecondCheckBox;
      GPCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormConstraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormSecondContainer;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormThirdEditText;
      GPEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = OnBoardingIds.nextButton;
      GPButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = OnBoardingIds.backButton;
      GPButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormImage;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDownFormLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // secondLabel is taken from the shared subtitleText id.
      id = OnBoardingIds.subtitleText;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = OnBoardingIds.dropDown;
      GPDropDown dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = OnBoardingIds.secondDropDown;
      GPDropDown secondDropDown = ViewBindings.findChildViewById(rootView, id);
      if (secondDropDown == null) {
        break missingId;
      }

      // From here on the lookups fill the unannotated fields; a missing one still ends in the same
      // exception, never in a null field.
      id = OnBoardingIds.actionButton;
      com.bravatec.android.lib.design_system.views.gpbutton.GPButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = OnBoardingIds.legalConditions;
      com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox legalConditions = ViewBindings.findChildViewById(rootView, id);
      if (legalConditions == null) {
        break missingId;
      }

      id = OnBoardingIds.legalConditionsLabel;
      android.widget.TextView legalConditionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (legalConditionsLabel == null) {
        break missingId;
      }

      id = OnBoardingIds.newsLetterContainer;
      android.widget.LinearLayout newsLetterContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterContainer == null) {
        break missingId;
      }

      id = OnBoardingIds.nonSocialSigninContainer;
      android.widget.LinearLayout nonSocialSigninContainer = ViewBindings.findChildViewById(rootView, id);
      if (nonSocialSigninContainer == null) {
        break missingId;
      }

      id = OnBoardingIds.socialSigninAvatar;
      com.google.android.material.imageview.ShapeableImageView socialSigninAvatar = ViewBindings.findChildViewById(rootView, id);
      if (socialSigninAvatar == null) {
        break missingId;
      }

      id = OnBoardingIds.socialSigninContainer;
      android.widget.LinearLayout socialSigninContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialSigninContainer == null) {
        break missingId;
      }

      id = OnBoardingIds.flBottomSnackBar;
      android.widget.FrameLayout flBottomSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (flBottomSnackBar == null) {
        break missingId;
      }

      id = OnBoardingIds.loadingView;
      net.wellavik.planner.ui.views.loading.CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twenty-nine lookups succeed, so a root of another
      // type fails with ClassCastException instead of the missing-view message.
      return new OnboardingDropDownFormBinding((FrameLayout) rootView, button, editText, frame,
          checkBox, titleText, container, divider, secondEditText, secondCheckBox,
          constraintContainer, secondContainer, thirdEditText, nextButton, backButton, image,
          footer, firstLabel, secondLabel, dropDown, secondDropDown, actionButton, legalConditions, legalConditionsLabel, newsLetterContainer, nonSocialSigninContainer, socialSigninAvatar, socialSigninContainer, flBottomSnackBar, loadingView);
    }
    // id holds whichever lookup broke out, e.g. flBottomSnackBar when every earlier view exists
    // but that frame does not; getResourceName expands it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
