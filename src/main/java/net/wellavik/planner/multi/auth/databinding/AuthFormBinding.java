/*
 * Binds an auth screen whose root is a CoordinatorLayout to typed final fields. inflate builds the
 * tree from AuthLayouts.signupLayout and passes it to bind; bind can also wrap a tree inflated
 * elsewhere. bind looks up each child by an AuthViewIds constant in a fixed order and builds the
 * binding only if all are found. Otherwise it throws a NullPointerException that names the first
 * missing ID. Some fields share ID constants with other auth bindings under different names.
 */
package net.wellavik.planner.multi.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

public final class AuthFormBinding implements ViewBinding {
    public final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final GPButton continueButton;

    public final TextView title;

    /**
     * Group is a ConstraintLayout helper view: setting its visibility applies to all the views it
     * references, so it must stay a child of the same ConstraintLayout as those views.
     */
    public final Group groupOne;

    public final Group groupTwo;

    public final GPEditText emailInput;

    /**
     * Bound from AuthViewIds.actionButton, not from an ID named after the field.
     */
    public final GPButton secondaryButton;

    /**
     * Bound from AuthViewIds.infoText.
     */
    public final TextView subtitle;

    public final ImageView image;

    public final MaterialToolbar toolbar;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton back;

  public final android.widget.TextView confirmation;

  /**
   * contentStep1 and contentStep2 are separate LinearLayouts, each bound from an ID of its own
   * name.
   */
  public final android.widget.LinearLayout contentStep1;

  public final android.widget.LinearLayout contentStep2;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText resetEmail;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton submit;

  public final android.widget.ImageView success;

    /**
     * Stores references without checks; only bind guarantees that all are non-null and in the
     * right positions. Several parameters share a type, such as GPButton or TextView, so a swapped
     * argument compiles without error.
     */
    public AuthFormBinding(CoordinatorLayout root, AppBarLayout appBar, GPButton continueButton,
            TextView title, Group groupOne, Group groupTwo, GPEditText emailInput,
            GPButton secondaryButton, TextView subtitle, ImageView image,
            MaterialToolbar toolbar, com.bravatec.android.lib.design_system.views.gpbutton.GPButton back, android.widget.TextView confirmation, android.widget.LinearLayout contentStep1, android.widget.LinearLayout contentStep2, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText resetEmail, com.bravatec.android.lib.design_system.views.gpbutton.GPButton submit, android.widget.ImageView success) {
        this.root = root;
        this.appBar = appBar;
        this.continueButton = continueButton;
        this.title = title;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.emailInput = emailInput;
        this.secondaryButton = secondaryButton;
        this.subtitle = subtitle;
        this.image = image;
        this.toolbar = toolbar;
    this.back = back;
    this.confirmation = confirmation;
    this.contentStep1 = contentStep1;
    this.contentStep2 = contentStep2;
    this.resetEmail = resetEmail;
    this.submit = submit;
    this.success = success;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so no parent layout params are applied and nothing is attached.
     */
    public static AuthFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, only supplies layout params to the inflater; attachToParent true adds
     * the root by hand and needs a non-null parent.
     */
    public static AuthFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(net.wellavik.planner.multi.auth.AuthLayouts.signupLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, so after a null result and the break, id names the view that was
     * missing. For example, if groupTwo is missing, emailInput and the views after it are never
     * looked up, and the message names AuthViewIds.groupTwo.
     */
    public static AuthFormBinding bind(View root) {
        int id;
        missingId: {
            id = net.wellavik.planner.multi.auth.AuthViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(root, id);
            if (appBar == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.continueButton;
            GPButton continueButton = (GPButton) ViewBindings.findChildViewById(root, id);
            if (continueButton == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.groupOne;
            Group groupOne = (Group) ViewBindings.findChildViewById(root, id);
            if (groupOne == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.groupTwo;
            Group groupTwo = (Group) ViewBindings.findChildViewById(root, id);
            if (groupTwo == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.emailInput;
            GPEditText emailInput = (GPEditText) ViewBindings.findChildViewById(root, id);
            if (emailInput == null) {
                break missingId;
            }
            // This lookup and the next use generic IDs that AuthFilterBinding and
            // AuthScrollBinding bind under other field names.
            id = net.wellavik.planner.multi.auth.AuthViewIds.actionButton;
            GPButton secondaryButton = (GPButton) ViewBindings.findChildViewById(root, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.infoText;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }
            id = net.wellavik.planner.multi.auth.AuthViewIds.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }

            // From here on, the target type is inferred from the variable, so no cast is written;
            // a view of the wrong type still fails with ClassCastException.
            id = net.wellavik.planner.multi.auth.AuthViewIds.back;
            com.bravatec.android.lib.design_system.views.gpbutton.GPButton back = ViewBindings.findChildViewById(root, id);
            if (back == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.confirmation;
            android.widget.TextView confirmation = ViewBindings.findChildViewById(root, id);
            if (confirmation == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.contentStep1;
            android.widget.LinearLayout contentStep1 = ViewBindings.findChildViewById(root, id);
            if (contentStep1 == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.contentStep2;
            android.widget.LinearLayout contentStep2 = ViewBindings.findChildViewById(root, id);
            if (contentStep2 == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.resetEmail;
            com.bravatec.android.lib.design_system.views.gpedittext.GPEditText resetEmail = ViewBindings.findChildViewById(root, id);
            if (resetEmail == null) {
              break missingId;
            }

            // AuthViewIds.submit is also bound by AuthFilterBinding; within this layout it must
            // resolve to a GPButton.
            id = net.wellavik.planner.multi.auth.AuthViewIds.submit;
            com.bravatec.android.lib.design_system.views.gpbutton.GPButton submit = ViewBindings.findChildViewById(root, id);
            if (submit == null) {
              break missingId;
            }

            id = net.wellavik.planner.multi.auth.AuthViewIds.success;
            android.widget.ImageView success = ViewBindings.findChildViewById(root, id);
            if (success == null) {
              break missingId;
            }

            // The root must be a CoordinatorLayout, otherwise ClassCastException; the arguments
            // follow the constructor's parameter order.
            return new AuthFormBinding((CoordinatorLayout) root, appBar, continueButton, title, groupOne, groupTwo, emailInput, secondaryButton, subtitle, image, toolbar, back, confirmation, contentStep1, contentStep2, resetEmail, submit, success);
        }
        // Turns the numeric ID into its full resource name for the message; an ID unknown to the
        // resources throws Resources.NotFoundException instead.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
