/*
 * Gives typed access to nineteen child views of the sign_up_message layout, among them buttons,
 * text inputs, layouts and images. inflate attaches the layout's views to a parent and then binds
 * that parent, so getRoot returns the parent; bind can also run on any view that already holds the
 * children. bind looks them up by id in a fixed order and throws on the first one absent. Only
 * then does it build a binding whose final fields never change.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.onboarding.R;

/**
 * Every field is final, so a binding keeps the same view references for its whole life.
 */
public final class SignUpMessageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final GPButton backButton;

  @NonNull
  public final MaterialButton googleSignupButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final GPButton signupButton;

  @NonNull
  public final GPEditText emailInput;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final ImageView iconWeb;

  @NonNull
  public final TextView logoText;

  public final com.google.android.material.button.MaterialButton back;

  public final com.google.android.material.button.MaterialButton cancel;

  public final android.widget.TextView confirmation;

  public final android.widget.LinearLayout contentStep1;

  public final android.widget.LinearLayout contentStep2;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton reset;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText resetEmail;

  public final android.widget.TextView subtitle;

  public final android.widget.ImageView success;

  /**
   * Stores references as given; the guarantee that each view exists comes only from bind.
   */
  public SignUpMessageBinding(@NonNull View rootView, @NonNull GPButton backButton,
      @NonNull MaterialButton googleSignupButton, @NonNull TextView textView,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull GPButton signupButton, @NonNull GPEditText emailInput, @NonNull TextView termsText,
      @NonNull ImageView iconWeb, @NonNull TextView logoText, com.google.android.material.button.MaterialButton back, com.google.android.material.button.MaterialButton cancel, android.widget.TextView confirmation, android.widget.LinearLayout contentStep1, android.widget.LinearLayout contentStep2, com.bravatec.android.lib.design_system.views.gpbutton.GPButton reset, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText resetEmail, android.widget.TextView subtitle, android.widget.ImageView success) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.googleSignupButton = googleSignupButton;
    this.textView = textView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.signupButton = signupButton;
    this.emailInput = emailInput;
    this.termsText = termsText;
    this.iconWeb = iconWeb;
    this.logoText = logoText;
    this.back = back;
    this.cancel = cancel;
    this.confirmation = confirmation;
    this.contentStep1 = contentStep1;
    this.contentStep2 = contentStep2;
    this.reset = reset;
    this.resetEmail = resetEmail;
    this.subtitle = subtitle;
    this.success = success;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent before inflating, because the views are
    // attached to it and bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views join parent's children, and the inflater's return value is dropped since
    // bind(parent) finds them there.
    inflater.inflate(R.layout.sign_up_message, parent);
    return bind(parent);
  }

  @NonNull
  public static SignUpMessageBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is assigned before each lookup, so breaking out leaves it naming the absent view; the
    // return at the end runs only when all nineteen lookups succeed.
    missingId: {
      id = R.id.header_icon;
      // backButton is a GPButton filled from header_icon.
      GPButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      // googleSignupButton is a MaterialButton filled from back_button.
      MaterialButton googleSignupButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignupButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.signup_button;
      GPButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.input_field;
      // emailInput comes from input_field, while resetEmail below is a second GPEditText looked up
      // by the id resetEmail.
      GPEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.title_text;
      // termsText is filled from title_text.
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.icon_web;
      ImageView iconWeb = ViewBindings.findChildViewById(rootView, id);
      if (iconWeb == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      // logoText is filled from subtitle_text; the separate subtitle field is looked up later by
      // the id subtitle.
      TextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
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


      id = R.id.confirmation;

      android.widget.TextView confirmation = ViewBindings.findChildViewById(rootView, id);

      if (confirmation == null) {

        break missingId;

      }


      // Both contentStep1 and contentStep2 must be present for bind to succeed.
      id = R.id.contentStep1;

      android.widget.LinearLayout contentStep1 = ViewBindings.findChildViewById(rootView, id);

      if (contentStep1 == null) {

        break missingId;

      }


      id = R.id.contentStep2;

      android.widget.LinearLayout contentStep2 = ViewBindings.findChildViewById(rootView, id);

      if (contentStep2 == null) {

        break missingId;

      }


      id = R.id.reset;

      com.bravatec.android.lib.design_system.views.gpbutton.GPButton reset = ViewBindings.findChildViewById(rootView, id);

      if (reset == null) {

        break missingId;

      }


      id = R.id.resetEmail;

      com.bravatec.android.lib.design_system.views.gpedittext.GPEditText resetEmail = ViewBindings.findChildViewById(rootView, id);

      if (resetEmail == null) {

        break missingId;

      }


      id = R.id.subtitle;

      android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);

      if (subtitle == null) {

        break missingId;

      }


      id = R.id.success;

      android.widget.ImageView success = ViewBindings.findChildViewById(rootView, id);

      if (success == null) {

        break missingId;

      }


      // Argument order must match the constructor's; several arguments share a type, such as the
      // four LinearLayouts and five TextViews, so a swap would still compile but bind the wrong
      // view.
      return new SignUpMessageBinding(rootView, backButton, googleSignupButton, textView, leftLayout,
          rightLayout, signupButton, emailInput, termsText, iconWeb, logoText, back, cancel, confirmation, contentStep1, contentStep2, reset, resetEmail, subtitle, success);
    }
    // Example: if every view through contentStep1 is found but contentStep2 is absent, id still
    // holds R.id.contentStep2 and the message ends with a full name ending in id/contentStep2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
