/*
 * Binds a large auth form whose root is a FrameLayout to typed final fields. inflate builds the
 * tree from AuthLayouts.otpLayout and passes it to bind; bind can also take a tree inflated
 * elsewhere. bind looks up each child by an AuthViewIds constant in a fixed order, collects them
 * in locals and passes them to the constructor in the same order. The first missing view ends
 * binding with a NullPointerException that names its ID. Many fields are bound from IDs with
 * different names, so the field name is not a reliable way to find a view in the layout.
 */
package net.wellavik.planner.multi.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox;
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;
import com.bravatec.android.lib.design_system.views.gptoggle.GPToggle;

public final class AuthFilterBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot and cast from the inflated view in bind.
     */
    public final FrameLayout root;

    /**
     * Bound from AuthViewIds.dropDownOne, not from an ID named after the field.
     */
    public final GPDropDown roleSelector;

    public final GPDropDown dropDownTwo;

    /**
     * Bound from AuthViewIds.primaryInput; AuthScrollBinding binds the same ID constant to its
     * passwordInput field.
     */
    public final GPEditText nameInput;

    public final FrameLayout container;

    public final GPCheckBox checkBoxOne;

    public final GPCheckBox checkBoxTwo;

    public final GPEditText phoneInput;

    /**
     * Bound from AuthViewIds.row, while nonSocialSigninContainer comes from AuthViewIds.row2.
     */
    public final LinearLayout socialSigninContainer;

    /**
     * Bound from AuthViewIds.secondaryInput; the matching field in AuthScrollBinding is
     * emailInput.
     */
    public final GPEditText inputOne;

    public final GPEditText inputTwo;

    /**
     * Bound from AuthViewIds.buttonOne, and googleLogin from buttonTwo; the IDs say nothing about
     * what the buttons do.
     */
    public final GPButton facebookLogin;

    public final GPButton googleLogin;

    /**
     * Bound from AuthViewIds.layout and typed as a ConstraintLayout, despite the rl prefix in its
     * name.
     */
    public final ConstraintLayout rlNewsLetterCheck;

    public final GPDropDown dropDownThree;

    /**
     * Bound from AuthViewIds.label; roleTitle uses label2 and tvLegalConditions uses label4.
     */
    public final TextView subtitle;

    public final GPToggle roleToggle;

    /**
     * Bound from AuthViewIds.avatar.
     */
    public final ShapeableImageView socialSigninAvatar;

    public final LinearLayout nonSocialSigninContainer;

    public final TextView roleTitle;

    /**
     * Bound from AuthViewIds.actionButton, an ID that AuthFormBinding binds as secondaryButton and
     * AuthScrollBinding binds as continueButton.
     */
    public final GPButton button3;

    /**
     * Bound from AuthViewIds.infoText, which other auth bindings bind under the names subtitle and
     * footer.
     */
    public final TextView socialSigninTitle;

    public final GPDropDown dropDown4;

    public final TextView tvLegalConditions;

  /**
   * Fields from here on are declared with fully qualified type names, but they use the same view
   * classes as the imported ones above.
   */
  public final com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown birthDate;

  public final com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown city;

  public final com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown country;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText email;

  /**
   * Although the name suggests an image view, this is typed and looked up as a GPCheckBox.
   */
  public final com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox ivLegalConditions;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText name;

  public final com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox newsletterCheck;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText password;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText phone;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton submit;

  public final android.widget.FrameLayout flBottomSnackBar;

    /**
     * Stores each reference as given, with no null checks; only bind guarantees that all are
     * non-null. Many parameters share a type, such as GPDropDown or GPEditText, so passing two of
     * them in swapped order compiles without error and binds the wrong views.
     */
    public AuthFilterBinding(FrameLayout root, GPDropDown roleSelector, GPDropDown dropDownTwo,
            GPEditText nameInput, FrameLayout container, GPCheckBox checkBoxOne,
            GPCheckBox checkBoxTwo, GPEditText phoneInput, LinearLayout socialSigninContainer, GPEditText inputOne,
            GPEditText inputTwo, GPButton facebookLogin, GPButton googleLogin, ConstraintLayout rlNewsLetterCheck,
            GPDropDown dropDownThree, TextView subtitle, GPToggle roleToggle, ShapeableImageView socialSigninAvatar,
            LinearLayout nonSocialSigninContainer, TextView roleTitle, GPButton button3, TextView socialSigninTitle,
            GPDropDown dropDown4, TextView tvLegalConditions, com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown birthDate, com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown city, com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown country, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText email, com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox ivLegalConditions, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText name, com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox newsletterCheck, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText password, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText phone, com.bravatec.android.lib.design_system.views.gpbutton.GPButton submit, android.widget.FrameLayout flBottomSnackBar) {
        this.root = root;
        this.roleSelector = roleSelector;
        this.dropDownTwo = dropDownTwo;
        this.nameInput = nameInput;
        this.container = container;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.phoneInput = phoneInput;
        this.socialSigninContainer = socialSigninContainer;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.facebookLogin = facebookLogin;
        this.googleLogin = googleLogin;
        this.rlNewsLetterCheck = rlNewsLetterCheck;
        this.dropDownThree = dropDownThree;
        this.subtitle = subtitle;
        this.roleToggle = roleToggle;
        this.socialSigninAvatar = socialSigninAvatar;
        this.nonSocialSigninContainer = nonSocialSigninContainer;
        this.roleTitle = roleTitle;
        this.button3 = button3;
        this.socialSigninTitle = socialSigninTitle;
        this.dropDown4 = dropDown4;
        this.tvLegalConditions = tvLegalConditions;
    this.birthDate = birthDate;
    this.city = city;
    this.country = country;
    this.email = email;
    this.ivLegalConditions = ivLegalConditions;
    this.name = name;
    this.newsletterCheck = newsletterCheck;
    this.password = password;
    this.phone = phone;
    this.submit = submit;
    this.flBottomSnackBar = flBottomSnackBar;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * There is no single-argument overload here, so callers must pass a parent, or null with
     * attachToParent false. The parent is passed to the inflater only for layout params and is
     * attached by hand afterwards, so attachToParent true needs a non-null parent.
     */
    public static AuthFilterBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(net.wellavik.planner.multi.auth.AuthLayouts.otpLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first null, so one failure reports only the
     * earliest missing ID. For example, if both container and checkBoxOne are absent, the message
     * names AuthViewIds.container, because id was set to it just before its failed lookup.
     */
    public static AuthFilterBinding bind(View root) {
        int id;
        missingId: {
            // The field is roleSelector but the lookup uses AuthViewIds.dropDownOne; a layout
            // change must keep this ID for the binding to succeed.
            id = net.wellavik.planner.multi.auth.AuthViewIds.dropDownOne;
            GPDropDown roleSelector = (GPDropDown) ViewBindings.findChildViewById(root, id);
            if (roleSelector == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.dropDownTwo;
            GPDropDown dropDownTwo = (GPDropDown) ViewBindings.findChildViewById(root, id);
            if (dropDownTwo == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.primaryInput;
            GPEditText nameInput = (GPEditText) ViewBindings.findChildViewById(root, id);
            if (nameInput == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(root, id);
            if (container == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.checkBoxOne;
            GPCheckBox checkBoxOne = (GPCheckBox) ViewBindings.findChildViewById(root, id);
            if (checkBoxOne == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.checkBoxTwo;
            GPCheckBox checkBoxTwo = (GPCheckBox) ViewBindings.findChildViewById(root, id);
            if (checkBoxTwo == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.phoneInput;
            GPEditText phoneInput = (GPEditText) ViewBindings.findChildViewById(root, id);
            if (phoneInput == null) {
                break missingId;
            }
            // Two LinearLayouts come from the generic IDs row and row2; swapping those IDs in the
            // layout would swap the two container fields without any error.
            id = net.wellavik.planner.multi.auth.AuthViewIds.row;
            LinearLayout socialSigninContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (socialSigninContainer == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.secondaryInput;
            GPEditText inputOne = (GPEditText) ViewBindings.findChildViewById(root, id);
            if (inputOne == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.inputTwo;
            GPEditText inputTwo = (GPEditText) ViewBindings.findChildViewById(root, id);
            if (inputTwo == null) {
                break missingId;
            }
            // The two login buttons come from buttonOne and buttonTwo, in that order.
            id = net.wellavik.planner.multi.auth.AuthViewIds.buttonOne;
            GPButton facebookLogin = (GPButton) ViewBindings.findChildViewById(root, id);
            if (facebookLogin == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.buttonTwo;
            GPButton googleLogin = (GPButton) ViewBindings.findChildViewById(root, id);
            if (googleLogin == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.layout;
            ConstraintLayout rlNewsLetterCheck = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (rlNewsLetterCheck == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.dropDownThree;
            GPDropDown dropDownThree = (GPDropDown) ViewBindings.findChildViewById(root, id);
            if (dropDownThree == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.label;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle == null) {
                break missingId;
            }
            // The toggle must be a GPToggle; a different view under this ID fails the cast with
            // ClassCastException instead of the missing-ID exception.
            id = net.wellavik.planner.multi.auth.AuthViewIds.toggle;
            GPToggle roleToggle = (GPToggle) ViewBindings.findChildViewById(root, id);
            if (roleToggle == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.avatar;
            ShapeableImageView socialSigninAvatar = (ShapeableImageView) ViewBindings.findChildViewById(root, id);
            if (socialSigninAvatar == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.row2;
            LinearLayout nonSocialSigninContainer = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (nonSocialSigninContainer == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.label2;
            TextView roleTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (roleTitle == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.actionButton;
            GPButton button3 = (GPButton) ViewBindings.findChildViewById(root, id);
            if (button3 == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.infoText;
            TextView socialSigninTitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (socialSigninTitle == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.dropDown4;
            GPDropDown dropDown4 = (GPDropDown) ViewBindings.findChildViewById(root, id);
            if (dropDown4 == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.label4;
            TextView tvLegalConditions = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvLegalConditions == null) {
                break missingId;
            }

            // From here on, the generic return type of findChildViewById is inferred from the
            // variable, so no cast is written. A view of the wrong type still fails with
            // ClassCastException at the assignment.
            id = net.wellavik.planner.multi.auth.AuthViewIds.birthDate;
            com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown birthDate = ViewBindings.findChildViewById(root, id);
            if (birthDate == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.city;
            com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown city = ViewBindings.findChildViewById(root, id);
            if (city == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.country;
            com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDown country = ViewBindings.findChildViewById(root, id);
            if (country == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.email;
            com.bravatec.android.lib.design_system.views.gpedittext.GPEditText email = ViewBindings.findChildViewById(root, id);
            if (email == null) {
              break missingId;
            }

            // Must resolve to a GPCheckBox even though tvLegalConditions, bound from label4, is a
            // separate TextView.
            id = net.wellavik.planner.multi.auth.AuthViewIds.ivLegalConditions;
            com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox ivLegalConditions = ViewBindings.findChildViewById(root, id);
            if (ivLegalConditions == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.name;
            com.bravatec.android.lib.design_system.views.gpedittext.GPEditText name = ViewBindings.findChildViewById(root, id);
            if (name == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.newsletterCheck;
            com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox newsletterCheck = ViewBindings.findChildViewById(root, id);
            if (newsletterCheck == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.password;
            com.bravatec.android.lib.design_system.views.gpedittext.GPEditText password = ViewBindings.findChildViewById(root, id);
            if (password == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.phone;
            com.bravatec.android.lib.design_system.views.gpedittext.GPEditText phone = ViewBindings.findChildViewById(root, id);
            if (phone == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.submit;
            com.bravatec.android.lib.design_system.views.gpbutton.GPButton submit = ViewBindings.findChildViewById(root, id);
            if (submit == null) {
              break missingId;
            }

            // The last lookup, so it is reached only when every earlier view was found.
            id = net.wellavik.planner.multi.auth.AuthViewIds.flBottomSnackBar;
            android.widget.FrameLayout flBottomSnackBar = ViewBindings.findChildViewById(root, id);
            if (flBottomSnackBar == null) {
              break missingId;
            }

            // The root must be a FrameLayout, otherwise ClassCastException. The argument order
            // must match the constructor's parameter order exactly.
            return new AuthFilterBinding((FrameLayout) root, roleSelector, dropDownTwo, nameInput, container, checkBoxOne, checkBoxTwo, phoneInput, socialSigninContainer, inputOne, inputTwo, facebookLogin, googleLogin, rlNewsLetterCheck, dropDownThree, subtitle, roleToggle, socialSigninAvatar, nonSocialSigninContainer, roleTitle, button3, socialSigninTitle, dropDown4, tvLegalConditions, birthDate, city, country, email, ivLegalConditions, name, newsletterCheck, password, phone, submit, flBottomSnackBar);
        }
        // getResourceName gives the full name in package:type/entry form; if id is not a known
        // resource, it throws Resources.NotFoundException instead of the NullPointerException
        // below.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
