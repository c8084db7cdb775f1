/*
 * Binds an auth screen whose root is a NestedScrollView to typed final fields. inflate builds the
 * tree from AuthLayouts.resetLayout and passes it to bind; bind can also take a tree inflated
 * elsewhere. bind looks up each child by an AuthViewIds constant in a fixed order and returns a
 * binding only when all are found. Otherwise it throws a NullPointerException that names the first
 * missing ID.
 */
package net.wellavik.planner.multi.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

public final class AuthScrollBinding implements ViewBinding {
    public final NestedScrollView root;

    /**
     * Bound from AuthViewIds.primaryInput; the separate password field is bound from
     * AuthViewIds.password.
     */
    public final GPEditText passwordInput;

    public final GPButton submitButton;

    public final GPButton cancelButton;

    /**
     * Typed as a MaterialButton rather than a GPButton, so a GPButton under this ID would fail the
     * cast unless it extends MaterialButton.
     */
    public final MaterialButton socialButton;

    /**
     * Bound from AuthViewIds.secondaryInput; the separate email field is bound from
     * AuthViewIds.email, so the layout must contain both.
     */
    public final GPEditText emailInput;

    public final GPButton continueButton;

    /**
     * Bound from AuthViewIds.infoText, while the subtitle field uses AuthViewIds.subtitle.
     */
    public final TextView footer;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText email;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText password;

  public final android.widget.TextView subtitle;

  public final com.google.android.material.button.MaterialButton loginResetPassword;

    /**
     * Stores references without checks; several parameters share a type, so passing them out of
     * order compiles without error.
     */
    public AuthScrollBinding(NestedScrollView root, GPEditText passwordInput,
            GPButton submitButton, GPButton cancelButton, MaterialButton socialButton,
            GPEditText emailInput, GPButton continueButton, TextView footer, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText email, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText password, android.widget.TextView subtitle, com.google.android.material.button.MaterialButton loginResetPassword) {
        this.root = root;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.socialButton = socialButton;
        this.emailInput = emailInput;
        this.continueButton = continueButton;
        this.footer = footer;
    this.email = email;
    this.password = password;
    this.subtitle = subtitle;
    this.loginResetPassword = loginResetPassword;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.root;
    }

    /**
     * There is no single-argument overload here; pass null with attachToParent false to inflate
     * without a parent. attachToParent true adds the root by hand and needs a non-null parent.
     */
    public static AuthScrollBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(net.wellavik.planner.multi.auth.AuthLayouts.resetLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, so a null result and the break leave id naming the view that was
     * missing. For example, if cancelButton is absent, the message names AuthViewIds.cancelButton,
     * and socialButton and the views after it are never looked up.
     */
    public static AuthScrollBinding bind(View root) {
        int id;
        missingId: {
            id = net.wellavik.planner.multi.auth.AuthViewIds.primaryInput;
            GPEditText passwordInput = (GPEditText) ViewBindings.findChildViewById(root, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.submitButton;
            GPButton submitButton = (GPButton) ViewBindings.findChildViewById(root, id);
            if (submitButton == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.cancelButton;
            GPButton cancelButton = (GPButton) ViewBindings.findChildViewById(root, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.socialButton;
            MaterialButton socialButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (socialButton == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.secondaryInput;
            GPEditText emailInput = (GPEditText) ViewBindings.findChildViewById(root, id);
            if (emailInput == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.actionButton;
            GPButton continueButton = (GPButton) ViewBindings.findChildViewById(root, id);
            if (continueButton == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.infoText;
            TextView footer = (TextView) ViewBindings.findChildViewById(root, id);
            if (footer == null) {
                break missingId;
            }

            // From here on, the generic return type of findChildViewById is inferred from the
            // variable; a view of the wrong type still throws ClassCastException at the
            // assignment.
            id = net.wellavik.planner.multi.auth.AuthViewIds.email;
            com.bravatec.android.lib.design_system.views.gpedittext.GPEditText email = ViewBindings.findChildViewById(root, id);
            if (email == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.password;
            com.bravatec.android.lib.design_system.views.gpedittext.GPEditText password = ViewBindings.findChildViewById(root, id);
            if (password == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.subtitle;
            android.widget.TextView subtitle = ViewBindings.findChildViewById(root, id);
            if (subtitle == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.loginResetPassword;
            com.google.android.material.button.MaterialButton loginResetPassword = ViewBindings.findChildViewById(root, id);
            if (loginResetPassword == null) {
              break missingId;
            }

            // The root must be a NestedScrollView, otherwise ClassCastException; the arguments
            // follow the constructor's parameter order.
            return new AuthScrollBinding((NestedScrollView) root, passwordInput, submitButton, cancelButton, socialButton, emailInput, continueButton, footer, email, password, subtitle, loginResetPassword);
        }
        // getResourceName gives the full name in package:type/entry form; an ID unknown to the
        // resources throws Resources.NotFoundException before this exception is built.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
