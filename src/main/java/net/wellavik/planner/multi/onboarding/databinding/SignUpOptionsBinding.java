/*
 * Gives typed access to twenty child views of the sign_up_options layout, including three
 * drop-downs, three checkboxes, several buttons and the text around them. inflate attaches the
 * layout's views to a parent and binds that parent, so getRoot then returns the parent; bind also
 * works on any view that already holds them. bind searches for each child by id in a fixed order
 * and throws on the first one absent. Only then does it build a binding whose final fields never
 * change.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox;
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown;

import net.wellavik.planner.multi.onboarding.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot.
 */
public final class SignUpOptionsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final GPDropDown firstDropDown;

  @NonNull
  public final GPDropDown secondDropDown;

  @NonNull
  public final GPCheckBox firstCheckBox;

  @NonNull
  public final GPCheckBox secondCheckBox;

  @NonNull
  public final GPButton formGpButton;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final ScrollView formScroll;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final GPDropDown thirdDropDown;

  @NonNull
  public final TextView footerText;

  public final com.google.android.material.button.MaterialButton back;

  public final com.google.android.material.button.MaterialButton cancel;

  public final com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox ivLegalConditions;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton register;

  /**
   * rlNewsLetterCheck is a LinearLayout, written with its full class name since the imports do not
   * cover LinearLayout.
   */
  public final android.widget.LinearLayout rlNewsLetterCheck;

  public final android.widget.TextView subtitle;

  public final android.widget.TextView tvLegalConditions;

  /**
   * Stores each reference as given; only bind checks that all twenty views exist first.
   */
  public SignUpOptionsBinding(@NonNull View rootView, @NonNull ImageView avatarImage,
      @NonNull MaterialButton primaryButton, @NonNull GPDropDown firstDropDown,
      @NonNull GPDropDown secondDropDown, @NonNull GPCheckBox firstCheckBox,
      @NonNull GPCheckBox secondCheckBox, @NonNull GPButton formGpButton,
      @NonNull ConstraintLayout formLayout, @NonNull ScrollView formScroll,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull GPDropDown thirdDropDown, @NonNull TextView footerText, com.google.android.material.button.MaterialButton back, com.google.android.material.button.MaterialButton cancel, com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox ivLegalConditions, com.bravatec.android.lib.design_system.views.gpbutton.GPButton register, android.widget.LinearLayout rlNewsLetterCheck, android.widget.TextView subtitle, android.widget.TextView tvLegalConditions) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.primaryButton = primaryButton;
    this.firstDropDown = firstDropDown;
    this.secondDropDown = secondDropDown;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.formGpButton = formGpButton;
    this.formLayout = formLayout;
    this.formScroll = formScroll;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.thirdDropDown = thirdDropDown;
    this.footerText = footerText;
    this.back = back;
    this.cancel = cancel;
    this.ivLegalConditions = ivLegalConditions;
    this.register = register;
    this.rlNewsLetterCheck = rlNewsLetterCheck;
    this.subtitle = subtitle;
    this.tvLegalConditions = tvLegalConditions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message parent before inflating, since the views are attached to it and bind
    // then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the inflater adds the views as its children; its return value is
    // unused because bind(parent) finds them there.
    inflater.inflate(R.layout.sign_up_options, parent);
    return bind(parent);
  }

  @NonNull
  public static SignUpOptionsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view for the throw
    // below; the return at the end runs only after all twenty lookups succeed.
    missingId: {
      id = R.id.header_icon;
      // avatarImage is filled from header_icon.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.back_button;
      // primaryButton is a MaterialButton filled from back_button, while the separate back field
      // is looked up later by the id back.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.first_drop_down;
      GPDropDown firstDropDown = ViewBindings.findChildViewById(rootView, id);
      if (firstDropDown == null) {
        break missingId;
      }

      id = R.id.second_drop_down;
      GPDropDown secondDropDown = ViewBindings.findChildViewById(rootView, id);
      if (secondDropDown == null) {
        break missingId;
      }

      id = R.id.first_check_box;
      GPCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.second_check_box;
      GPCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.form_button;
      // formGpButton is filled from form_button.
      GPButton formGpButton = ViewBindings.findChildViewById(rootView, id);
      if (formGpButton == null) {
        break missingId;
      }

      id = R.id.form_layout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.form_scroll;
      ScrollView formScroll = ViewBindings.findChildViewById(rootView, id);
      if (formScroll == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The third drop-down is looked up after the title and subtitle texts, so when several views
      // are missing this order decides which one is reported.
      id = R.id.third_drop_down;
      GPDropDown thirdDropDown = ViewBindings.findChildViewById(rootView, id);
      if (thirdDropDown == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.back;

      com.google.android.material.button.MaterialButton back = ViewBindings.findChildViewById(rootView, id);

      if (back == null) {

        break missingId;

      }


      id = R.id.cancel;

      com.google.android.material.button.MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);

      if (cancel == null) {

        break missingId;

      }


      id = R.id.ivLegalConditions;

      com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox ivLegalConditions = ViewBindings.findChildViewById(rootView, id);

      if (ivLegalConditions == null) {

        break missingId;

      }


      id = R.id.register;

      com.bravatec.android.lib.design_system.views.gpbutton.GPButton register = ViewBindings.findChildViewById(rootView, id);

      if (register == null) {

        break missingId;

      }


      id = R.id.rlNewsLetterCheck;

      android.widget.LinearLayout rlNewsLetterCheck = ViewBindings.findChildViewById(rootView, id);

      if (rlNewsLetterCheck == null) {

        break missingId;

      }


      // subtitle is a different view from subtitleText, which came from subtitle_text above.
      id = R.id.subtitle;

      android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);

      if (subtitle == null) {

        break missingId;

      }


      id = R.id.tvLegalConditions;

      android.widget.TextView tvLegalConditions = ViewBindings.findChildViewById(rootView, id);

      if (tvLegalConditions == null) {

        break missingId;

      }


      // Argument order must match the constructor's; same-typed groups such as the three
      // GPDropDowns, three GPCheckBoxes and five TextViews mean a swap would still compile but
      // bind the wrong view.
      return new SignUpOptionsBinding(rootView, avatarImage, primaryButton, firstDropDown,
          secondDropDown, firstCheckBox, secondCheckBox, formGpButton, formLayout, formScroll,
          titleText, subtitleText, thirdDropDown, footerText, back, cancel, ivLegalConditions, register, rlNewsLetterCheck, subtitle, tvLegalConditions);
    }
    // Example: if header_icon and back_button are found but first_drop_down is absent, id still
    // holds R.id.first_drop_down and the message ends with a full name ending in
    // id/first_drop_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
