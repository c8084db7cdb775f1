/*
 * Gives typed access to the sign_up_steps layout's two option views and one text view. inflate
 * attaches the layout's views to a parent and binds that parent. bind looks up option_one,
 * option_two and sso_text in that order and throws on the first one absent.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.multi.onboarding.R;
import net.wellavik.planner.multi.onboarding.presentation.views.signupsteps.SignUpStepsMainOptionView;

public final class SignUpStepsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SignUpStepsMainOptionView gettingMarried;

  @NonNull
  public final SignUpStepsMainOptionView guest;

  @NonNull
  public final TextView signUpStepsHomeLogin;

  public SignUpStepsBinding(@NonNull View rootView, @NonNull SignUpStepsMainOptionView gettingMarried,
      @NonNull SignUpStepsMainOptionView guest, @NonNull TextView signUpStepsHomeLogin) {
    this.rootView = rootView;
    this.gettingMarried = gettingMarried;
    this.guest = guest;
    this.signUpStepsHomeLogin = signUpStepsHomeLogin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpStepsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since bind searches the parent for the attached
    // views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sign_up_steps, parent);
    return bind(parent);
  }

  @NonNull
  public static SignUpStepsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.option_one;
      // gettingMarried is filled from option_one and guest from option_two; both are
      // SignUpStepsMainOptionView.
      SignUpStepsMainOptionView gettingMarried = ViewBindings.findChildViewById(rootView, id);
      if (gettingMarried == null) {
        break missingId;
      }

      id = R.id.option_two;
      SignUpStepsMainOptionView guest = ViewBindings.findChildViewById(rootView, id);
      if (guest == null) {
        break missingId;
      }

      id = R.id.sso_text;
      // signUpStepsHomeLogin is filled from sso_text.
      TextView signUpStepsHomeLogin = ViewBindings.findChildViewById(rootView, id);
      if (signUpStepsHomeLogin == null) {
        break missingId;
      }

      return new SignUpStepsBinding(rootView, gettingMarried, guest, signUpStepsHomeLogin);
    }
    // Example: if both options are present but sso_text is absent, id still holds R.id.sso_text
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
