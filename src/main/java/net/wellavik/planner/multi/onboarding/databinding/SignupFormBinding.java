/*
 * Binds the signup form layout, whose FrameLayout root must hold thirty-four children: inputs,
 * checkboxes, buttons, containers, a barrier, images, a loading view and text labels. inflate
 * builds the tree and optionally attaches it. bind then resolves each child by id in the same
 * order as the fields, stopping at the first absent one and throwing NullPointerException with its
 * resource name. When all are found, the root is cast and every view is passed to the constructor
 * by position. Many field names differ from the ids they are read from, so only bind shows which
 * layout id backs each field.
 */
package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bravatec.android.lib.design_system.views.gpbutton.GPButton;
import com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox;
import com.bravatec.android.lib.design_system.views.gpedittext.GPEditText;

import net.wellavik.planner.multi.onboarding.OnBoardingIds;
import net.wellavik.planner.multi.onboarding.OnboardingLayoutIds;

public final class SignupFormBinding implements ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final GPButton button;

    @androidx.annotation.NonNull
    public final GPEditText editText;

    @androidx.annotation.NonNull
    public final FrameLayout formLayout;

    /**
     * gpCheckBox is read from the checkBox id and gpCheckBox2 from checkBox2; both must be
     * GPCheckBox views.
     */
    @androidx.annotation.NonNull
    public final GPCheckBox gpCheckBox;

    /**
     * Read from the fieldLayout id; layoutForm below comes from formContent, layoutMedia from
     * mediaLayout and layoutButtons from buttonsLayout.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layoutField;

    @androidx.annotation.NonNull
    public final TextView textView;

    /**
     * Declared as plain View, so the view behind the view id may be of any class without a cast
     * failure.
     */
    @androidx.annotation.NonNull
    public final View view;

    @androidx.annotation.NonNull
    public final GPCheckBox gpCheckBox2;

    @androidx.annotation.NonNull
    public final ConstraintLayout layoutForm;

    @androidx.annotation.NonNull
    public final LinearLayout layoutMedia;

    @androidx.annotation.NonNull
    public final GPEditText editText2;

    @androidx.annotation.NonNull
    public final GPButton button2;

    @androidx.annotation.NonNull
    public final GPButton button3;

    /**
     * Barrier is a ConstraintLayout helper but still a View, which lets findChildViewById return
     * it like the other children.
     */
    @androidx.annotation.NonNull
    public final Barrier barrier;

    @androidx.annotation.NonNull
    public final ShapeableImageView imageView;

    @androidx.annotation.NonNull
    public final LinearLayout layoutButtons;

    @androidx.annotation.NonNull
    public final TextView textView2;

    @androidx.annotation.NonNull
    public final TextView textView3;

    /**
     * Despite its name, textView4 is filled from the subtitleText id.
     */
    @androidx.annotation.NonNull
    public final TextView textView4;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton actionButton;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText emailInput;

  public final com.bravatec.android.lib.design_system.views.gpedittext.GPEditText passwordInput;

  public final com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox newsletterCheckBox;

  public final com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox legalConditions;

  public final android.widget.TextView legalConditionsLabel;

  public final android.widget.LinearLayout newsLetterContainer;

  public final android.widget.LinearLayout nonSocialSigninContainer;

  public final com.google.android.material.imageview.ShapeableImageView socialSigninAvatar;

  public final android.widget.LinearLayout socialSigninContainer;

  public final android.widget.FrameLayout flBottomSnackBar;

  public final net.wellavik.planner.ui.views.loading.CorporateLoadingView loadingView;

  public final android.widget.TextView helpText;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton loginButton;

  public final com.bravatec.android.lib.design_system.views.gpbutton.GPButton registerButton;

    /**
     * Takes thirty-five views by position and stores them without checks. Six are GPButton, four
     * GPEditText, four GPCheckBox and six TextView, so swapping two arguments of the same type
     * compiles and binds the wrong view.
     */
    public SignupFormBinding(@androidx.annotation.NonNull FrameLayout rootView,
                             @androidx.annotation.NonNull GPButton button,
                             @androidx.annotation.NonNull GPEditText editText,
                             @androidx.annotation.NonNull FrameLayout formLayout,
                             @androidx.annotation.NonNull GPCheckBox gpCheckBox,
                             @androidx.annotation.NonNull ConstraintLayout layoutField,
                             @androidx.annotation.NonNull TextView textView,
                             @androidx.annotation.NonNull View view,
                             @androidx.annotation.NonNull GPCheckBox gpCheckBox2,
                             @androidx.annotation.NonNull ConstraintLayout layoutForm,
                             @androidx.annotation.NonNull LinearLayout layoutMedia,
                             @androidx.annotation.NonNull GPEditText editText2,
                             @androidx.annotation.NonNull GPButton button2,
                             @androidx.annotation.NonNull GPButton button3,
                             @androidx.annotation.NonNull Barrier barrier,
                             @androidx.annotation.NonNull ShapeableImageView imageView,
                             @androidx.annotation.NonNull LinearLayout layoutButtons,
                             @androidx.annotation.NonNull TextView textView2,
                             @androidx.annotation.NonNull TextView textView3,
                             @androidx.annotation.NonNull TextView textView4, com.bravatec.android.lib.design_system.views.gpbutton.GPButton actionButton, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText emailInput, com.bravatec.android.lib.design_system.views.gpedittext.GPEditText passwordInput, com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox newsletterCheckBox, com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox legalConditions, android.widget.TextView legalConditionsLabel, android.widget.LinearLayout newsLetterContainer, android.widget.LinearLayout nonSocialSigninContainer, com.google.android.material.imageview.ShapeableImageView socialSigninAvatar, android.widget.LinearLayout socialSigninContainer, android.widget.FrameLayout flBottomSnackBar, net.wellavik.planner.ui.views.loading.CorporateLoadingView loadingView, android.widget.TextView helpText, com.bravatec.android.lib.design_system.views.gpbutton.GPButton loginButton, com.bravatec.android.lib.design_system.views.gpbutton.GPButton registerButton) {
        this.rootView = rootView;
        this.button = button;
        this.editText = editText;
        this.formLayout = formLayout;
        this.gpCheckBox = gpCheckBox;
        this.layoutField = layoutField;
        this.textView = textView;
        this.view = view;
        this.gpCheckBox2 = gpCheckBox2;
        this.layoutForm = layoutForm;
        this.layoutMedia = layoutMedia;
        this.editText2 = editText2;
        this.button2 = button2;
        this.button3 = button3;
        this.barrier = barrier;
        this.imageView = imageView;
        this.layoutButtons = layoutButtons;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    this.actionButton = actionButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.newsletterCheckBox = newsletterCheckBox;
    this.legalConditions = legalConditions;
    this.legalConditionsLabel = legalConditionsLabel;
    this.newsLetterContainer = newsLetterContainer;
    this.nonSocialSigninContainer = nonSocialSigninContainer;
    this.socialSigninAvatar = socialSigninAvatar;
    this.socialSigninContainer = socialSigninContainer;
    this.flBottomSnackBar = flBottomSnackBar;
    this.loadingView = loadingView;
    this.helpText = helpText;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SignupFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the form's own root for bind; parent, if present, only sets
        // its layout params.
        View root = inflater.inflate(OnboardingLayoutIds.signupForm, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent. The root is added before bind
            // runs, so it stays attached if a lookup then fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SignupFormBinding bind(@androidx.annotation.NonNull View rootView) {
        // Any missing required child breaks out to the error below.
        int id;
        missingId: {
            // Lookups run top to bottom and stop at the first null, so with both editText and
            // button missing the message names button. Each assignment casts the generic result to
            // the declared type, and a view of another class throws ClassCastException instead of
            // reaching the missing-view message.
            id = OnBoardingIds.button;
            GPButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = OnBoardingIds.editText;
            GPEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = OnBoardingIds.formLayout;
            FrameLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = OnBoardingIds.checkBox;
            GPCheckBox gpCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (gpCheckBox == null) {
                break missingId;
            }

            id = OnBoardingIds.fieldLayout;
            ConstraintLayout layoutField = ViewBindings.findChildViewById(rootView, id);
            if (layoutField == null) {
                break missingId;
            }

            id = OnBoardingIds.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = OnBoardingIds.view;
            // No class check applies here, because the local is a plain View.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = OnBoardingIds.checkBox2;
            GPCheckBox gpCheckBox2 = ViewBindings.findChildViewById(rootView, id);
            if (gpCheckBox2 == null) {
                break missingId;
            }

            id = OnBoardingIds.formContent;
            ConstraintLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
            if (layoutForm == null) {
                break missingId;
            }

            id = OnBoardingIds.mediaLayout;
            LinearLayout layoutMedia = ViewBindings.findChildViewById(rootView, id);
            if (layoutMedia == null) {
                break missingId;
            }

            id = OnBoardingIds.editText2;
            GPEditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
                break missingId;
            }

            id = OnBoardingIds.button2;
            GPButton button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = OnBoardingIds.button3;
            GPButton button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = OnBoardingIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = OnBoardingIds.imageView;
            ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = OnBoardingIds.buttonsLayout;
            LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }

            id = OnBoardingIds.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = OnBoardingIds.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = OnBoardingIds.subtitleText;
            // The subtitleText id also backs a field in OnboardingHeaderBinding; each binding
            // searches only under its own root, so the same id resolves separately in each layout.
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = OnBoardingIds.actionButton;
            // actionButton, loginButton and registerButton must all be GPButton; a view of a
            // different class under these ids throws ClassCastException at the assignment.
            com.bravatec.android.lib.design_system.views.gpbutton.GPButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
              break missingId;
            }

            id = OnBoardingIds.emailInput;
            // emailInput and passwordInput are both GPEditText, as are editText and editText2, so
            // only the id in each lookup tells them apart.
            com.bravatec.android.lib.design_system.views.gpedittext.GPEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
              break missingId;
            }

            id = OnBoardingIds.passwordInput;
            com.bravatec.android.lib.design_system.views.gpedittext.GPEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
              break missingId;
            }

            id = OnBoardingIds.newsletterCheckBox;
            // newsletterCheckBox and newsLetterContainer differ in capitalisation, and each
            // matches its id's spelling exactly, so renaming either id in the layout means
            // updating the matching lookup here.
            com.bravatec.android.lib.design_system.views.gpcheckbox.GPCheckBox newsletterCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (newsletterCheckBox == null) {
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

            // nonSocialSigninContainer and socialSigninContainer are both LinearLayouts, so the
            // compiler would not notice if their ids or constructor slots were swapped.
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

            // A second FrameLayout besides the root, read from an id spelled the same as the
            // field.
            id = OnBoardingIds.flBottomSnackBar;
            android.widget.FrameLayout flBottomSnackBar = ViewBindings.findChildViewById(rootView, id);
            if (flBottomSnackBar == null) {
              break missingId;
            }

            id = OnBoardingIds.loadingView;
            // The loadingView id is also used by OnboardingMainBinding, where it backs the loading
            // field; the two lookups do not interfere since each searches under its own root.
            net.wellavik.planner.ui.views.loading.CorporateLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
              break missingId;
            }

            id = OnBoardingIds.helpText;
            android.widget.TextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
              break missingId;
            }

            id = OnBoardingIds.loginButton;
            com.bravatec.android.lib.design_system.views.gpbutton.GPButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
              break missingId;
            }

            id = OnBoardingIds.registerButton;
            com.bravatec.android.lib.design_system.views.gpbutton.GPButton registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
              break missingId;
            }

            // The root is cast to FrameLayout only after all thirty-four children are found, and
            // the argument order here must match the constructor's parameter list exactly.
            return new SignupFormBinding((FrameLayout) rootView, button, editText, formLayout,
                    gpCheckBox, layoutField, textView, view, gpCheckBox2, layoutForm, layoutMedia,
                    editText2, button2, button3, barrier, imageView, layoutButtons, textView2,
                    textView3, textView4, actionButton, emailInput, passwordInput, newsletterCheckBox, legalConditions, legalConditionsLabel, newsLetterContainer, nonSocialSigninContainer, socialSigninAvatar, socialSigninContainer, flBottomSnackBar, loadingView, helpText, loginButton, registerButton);
        }
        // id holds the lookup that failed; getResourceName expands it to a full resource name for
        // the message, or throws Resources.NotFoundException if no resource has that id. The label
        // and this local can share the name missingId because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
