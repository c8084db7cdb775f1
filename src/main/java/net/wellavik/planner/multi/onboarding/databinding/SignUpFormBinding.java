/*
 * Gives typed access to sixteen child views of the sign_up_form layout: text inputs, buttons and
 * lines of text. inflate adds the layout's views into a parent and binds that parent, so getRoot
 * then returns the parent; bind can also be called on any view that already holds them. bind looks
 * the children up in a fixed order and stops at the first missing one, reporting it by resource
 * name. It builds the binding only once all sixteen are found, and since every field is final, a
 * binding never changes after construction.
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
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.onboarding.R;

public final class SignUpFormBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final GPEditText emailInput;

  @NonNull
  public final GPButton footerClickableButton;

  @NonNull
  public final GPButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final GPEditText passwordInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final GPButton primaryDisabledButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView subtitleText;

  public final com.google.android.material.button.MaterialButton cancel;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton loginFacebookSignin;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton loginGoogleSignin;

  public final com.google.android.material.button.MaterialButton loginResetPassword;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton nextButton;

  public final android.widget.TextView subtitle;

  /**
   * Copies each reference into its field without checks; the guarantee that every view is present
   * comes only from bind.
   */
  public SignUpFormBinding(@NonNull View rootView, @NonNull MaterialButton backButton,
      @NonNull GPEditText emailInput, @NonNull GPButton footerClickableButton,
      @NonNull GPButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull GPEditText passwordInput, @NonNull TextView titleText,
      @NonNull GPButton primaryDisabledButton, @NonNull TextView textView,
      @NonNull TextView subtitleText, com.google.android.material.button.MaterialButton cancel, com.bravatec.android.lib.design_system.views.gpbutton.GPButton loginFacebookSignin, com.bravatec.android.lib.design_system.views.gpbutton.GPButton loginGoogleSignin, com.google.android.material.button.MaterialButton loginResetPassword, com.bravatec.android.lib.design_system.views.gpbutton.GPButton nextButton, android.widget.TextView subtitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailInput = emailInput;
    this.footerClickableButton = footerClickableButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.passwordInput = passwordInput;
    this.titleText = titleText;
    this.primaryDisabledButton = primaryDisabledButton;
    this.textView = textView;
    this.subtitleText = subtitleText;
    this.cancel = cancel;
    this.loginFacebookSignin = loginFacebookSignin;
    this.loginGoogleSignin = loginGoogleSignin;
    this.loginResetPassword = loginResetPassword;
    this.nextButton = nextButton;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message parent before inflating, since the views must be attached to a
    // container that bind can then search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to a non-null parent means bind(parent) finds the new views among its children;
    // the inflater's return value is not used.
    inflater.inflate(R.layout.sign_up_form, parent);
    return bind(parent);
  }

  @NonNull
  public static SignUpFormBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is set before every lookup, so a break out of this block leaves it naming the absent
    // view, and the throw below reads it; the return at the end runs only when all sixteen lookups
    // succeed.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      GPEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.footer_clickable_button;
      GPButton footerClickableButton = ViewBindings.findChildViewById(rootView, id);
      if (footerClickableButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      GPButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.password_input;
      GPEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // titleText is filled from header_text, while the view with id title_text goes to textView a
      // few steps below.
      id = R.id.header_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.primary_disabled_button;
      GPButton primaryDisabledButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryDisabledButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // subtitleText comes from subtitle_text; the separate subtitle field is looked up by the id
      // subtitle at the end.
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The remaining six lookups use ids spelled exactly like their fields, in the same order as
      // the constructor's last six parameters.
      id = R.id.cancel;

      com.google.android.material.button.MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);

      if (cancel == null) {

        break missingId;

      }


      id = R.id.loginFacebookSignin;

      com.bravatec.android.lib.design_system.views.gpbutton.GPButton loginFacebookSignin = ViewBindings.findChildViewById(rootView, id);

      if (loginFacebookSignin == null) {

        break missingId;

      }


      id = R.id.loginGoogleSignin;

      com.bravatec.android.lib.design_system.views.gpbutton.GPButton loginGoogleSignin = ViewBindings.findChildViewById(rootView, id);

      if (loginGoogleSignin == null) {

        break missingId;

      }


      id = R.id.loginResetPassword;

      com.google.android.material.button.MaterialButton loginResetPassword = ViewBindings.findChildViewById(rootView, id);

      if (loginResetPassword == null) {

        break missingId;

      }


      id = R.id.nextButton;

      com.bravatec.android.lib.design_system.views.gpbutton.GPButton nextButton = ViewBindings.findChildViewById(rootView, id);

      if (nextButton == null) {

        break missingId;

      }


      id = R.id.subtitle;

      android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);

      if (subtitle == null) {

        break missingId;

      }


      // Argument order must match the constructor's; six arguments are GPButton, four
      // MaterialButton and four TextView, so a swap among same-typed views still compiles but
      // binds the wrong view.
      return new SignUpFormBinding(rootView, backButton, emailInput, footerClickableButton,
          primaryButton, secondaryButton, passwordInput, titleText, primaryDisabledButton,
          textView, subtitleText, cancel, loginFacebookSignin, loginGoogleSignin, loginResetPassword, nextButton, subtitle);
    }
    // Example: if every view up to primary_button is found but secondary_button is absent, id
    // still holds R.id.secondary_button and the message ends with a full name ending in
    // id/secondary_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
