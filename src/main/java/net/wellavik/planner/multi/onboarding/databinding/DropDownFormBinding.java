/*
 * Gives typed access to the thirteen child views of the drop_down_form layout. A caller either
 * calls inflate, which adds the layout's views into a parent and then binds that parent, or calls
 * bind directly on a view that already contains them. bind looks up each child by resource id in a
 * fixed order and throws on the first one that is absent. Only when all are found does it pass
 * them to the constructor, and the resulting object holds final references that never change.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.onboarding.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root view through
 * getRoot.
 */
public final class DropDownFormBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final GPEditText emailInput;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final GPEditText phoneInput;

  @NonNull
  public final GPButton submitButton;

  @NonNull
  public final GPEditText nameInput;

  @NonNull
  public final GPDropDown countryDropDown;

  @NonNull
  public final ScrollView formScroll;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText name;

  public final android.widget.FrameLayout flBottomSnackBar;

  public final com.google.android.material.button.MaterialButton cancel;

  /**
   * Stores each reference as given, with no checks; bind is the path that first confirms every
   * view exists.
   */
  public DropDownFormBinding(@NonNull View rootView, @NonNull MaterialButton backButton,
      @NonNull GPEditText emailInput, @NonNull FrameLayout contentFrame,
      @NonNull GPEditText phoneInput, @NonNull GPButton submitButton,
      @NonNull GPEditText nameInput, @NonNull GPDropDown countryDropDown,
      @NonNull ScrollView formScroll, @NonNull TextView titleText, @NonNull TextView footerText, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText name, android.widget.FrameLayout flBottomSnackBar, com.google.android.material.button.MaterialButton cancel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailInput = emailInput;
    this.contentFrame = contentFrame;
    this.phoneInput = phoneInput;
    this.submitButton = submitButton;
    this.nameInput = nameInput;
    this.countryDropDown = countryDropDown;
    this.formScroll = formScroll;
    this.titleText = titleText;
    this.footerText = footerText;
    this.name = name;
    this.flBottomSnackBar = flBottomSnackBar;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent that was passed in, because inflate binds the parent rather
    // than a freshly created view.
    return rootView;
  }

  @NonNull
  public static DropDownFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message parent before anything is inflated, since the layout's views need a
    // container to join and bind needs that container to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, LayoutInflater attaches the inflated views to parent; the returned
    // view is ignored because bind searches parent itself.
    inflater.inflate(R.layout.drop_down_form, parent);
    return bind(parent);
  }

  @NonNull
  public static DropDownFormBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was
    // absent; the return at the block's end runs only when every lookup has succeeded.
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

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.phone_input;
      GPEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      GPButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.password_input;
      // nameInput is filled from the view with id password_input, so renaming either the id or the
      // field means updating this pairing.
      GPEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.country_drop_down;
      GPDropDown countryDropDown = ViewBindings.findChildViewById(rootView, id);
      if (countryDropDown == null) {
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
      // footerText is filled from subtitle_text.
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.name;

      com.bravatec.android.lib.design_system.views.gpedittext.GPEditText name = ViewBindings.findChildViewById(rootView, id);

      if (name == null) {

        break missingId;

      }


      id = R.id.flBottomSnackBar;

      android.widget.FrameLayout flBottomSnackBar = ViewBindings.findChildViewById(rootView, id);

      if (flBottomSnackBar == null) {

        break missingId;

      }


      id = R.id.cancel;


      com.google.android.material.button.MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);


      if (cancel == null) {


        break missingId;


      }



      // Argument order must match the constructor's parameters; four of them are GPEditText, so
      // swapping emailInput, phoneInput, nameInput or name would still compile but bind the wrong
      // view.
      return new DropDownFormBinding(rootView, backButton, emailInput, contentFrame, phoneInput,
          submitButton, nameInput, countryDropDown, formScroll, titleText, footerText, name, flBottomSnackBar, cancel);
    }
    // Reached only through a break. For example, if back_button is found but email_input is not,
    // id still holds R.id.email_input, and getResourceName returns a full name ending in
    // id/email_input, which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
