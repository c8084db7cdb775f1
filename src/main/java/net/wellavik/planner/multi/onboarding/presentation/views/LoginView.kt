/*
 * Builds the email login form by inflating the sign-up form layout into this FrameLayout and
 * exposing its actions as callback properties, error strings and email and password text
 * accessors. Most callback setters install a listener that captures the assigned value. The submit
 * listener clears both errors before calling its callback, and the cancel listener empties the
 * fields first. The error properties push text into the inputs and are later read by
 * announceFieldErrors to choose what to announce. Accessibility toggling is delegated to
 * LoginAccessibility defaults, which collect the affected views from this instance.
 */
package net.wellavik.planner.multi.onboarding.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.styleWithBold
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.SignUpFormBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.SocialProvider
import net.wellavik.planner.multi.onboarding.presentation.views.accessibility.LoginAccessibility

class LoginView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), LoginAccessibility {

    /**
     * Overrides the interface property so the LoginAccessibility defaults can reach the form, and
     * is declared before init so it is ready there.
     */
    override val viewBinding: SignUpFormBinding = SignUpFormBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This is a getter, so the list is collected again on every access, for example on each
     * enableAccessibility call.
     */
    override val accessibilityViews: List<View>
        get() = LoginAccessibility.LoginAccessibilityDefaults.collectLoginViews(this)

    var onRegisterClick: (() -> Unit)? = null

    /**
     * The backing field keeps the last value pushed to the input, so announceFieldErrors can test
     * it without reading the view.
     */
    var emailError: String? = null
        set(value) {
            viewBinding.emailInput.error = value
            field = value
        }

    var passwordError: String? = null
        set(value) {
            viewBinding.passwordInput.error = value
            field = value
        }

    var onFacebookClick: (() -> Unit)? = null
        set(value) {
            viewBinding.loginFacebookSignin.setSafeOnClickListener {
                value?.invoke()
            }
            field = value
        }

    var onGoogleClick: (() -> Unit)? = null
        set(value) {
            viewBinding.loginGoogleSignin.setSafeOnClickListener {
                value?.invoke()
            }
            field = value
        }

    var onSubmitClick: (() -> Unit)? = null
        set(value) {
            // Both errors are reset before the callback runs, so whatever the callback sets
            // afterwards is the only error state left for announceFieldErrors.
            viewBinding.nextButton.setSafeOnClickListener {
                emailError = null
                passwordError = null

                value?.invoke()
            }
            field = value
        }

    var onResetPasswordClick: (() -> Unit)? = null
        set(value) {
            viewBinding.loginResetPassword.setSafeOnClickListener {
                value?.invoke()
            }
            field = value
        }

    var onCancelClick: (() -> Unit)? = null
        set(value) {
            viewBinding.cancel.setSafeOnClickListener {
                // The fields are emptied before the callback runs, so the callback sees an empty
                // form.
                clearFields()
                value?.invoke()
            }
            field = value
        }

    var facebookLoginEnabled: Boolean = true
        set(value) {
            viewBinding.loginFacebookSignin.visibleOrGone(value)
            field = value
        }

    /**
     * This has no backing field: reads and writes go straight to the input, and a null text reads
     * as an empty string.
     */
    var email: String
        get() = viewBinding.emailInput.text ?: ""
        set(value) {
            viewBinding.emailInput.setText(value)
        }

    var password: String
        get() = viewBinding.passwordInput.text ?: ""
        set(value) {
            viewBinding.passwordInput.setText(value)
        }

    init {
        val tappableString = context.getString(R.string.onboarding_btn_register)
        val title = context.getString(R.string.onboarding_register_question, tappableString)

        viewBinding.subtitle.styleWithBold(
            title,
            tappableString,
            R.color.onboarding_bold_text,
            R.style.OnboardingBoldText,
        )

        viewBinding.subtitle.setOnClickListener(::onRegisterButtonClick)
        viewBinding.subtitle.changeAccessibilityInfo(roleDescription = Button::class.java.simpleName)

        with(viewBinding) {
            // This reads onSubmitClick when the done action fires, so it calls whichever callback
            // is set at that moment. It does not run the error clearing that the next button's
            // listener does.
            passwordInput.onDoneActionClick = {
                onSubmitClick?.invoke()
            }
        }
    }

    private fun onRegisterButtonClick(view: View) {
        onRegisterClick?.invoke()
    }

    override fun disableAccessibility(formBinding: SignUpFormBinding) {
        LoginAccessibility.LoginAccessibilityDefaults.disableAccessibility(this, formBinding)
    }

    override fun enableAccessibility(formBinding: SignUpFormBinding) {
        accessibilityViews.forEach { it.enableForAccessibility() }
    }

    fun refreshAccessibility(formBinding: SignUpFormBinding) {
        LoginAccessibility.LoginAccessibilityDefaults.resetAccessibilityFocus(this, formBinding)
    }

    // Announces the first field that has an error to accessibility services.
    fun announceFieldErrors() {
        // Only one field is announced: if both errors are set, the email branch matches first and
        // the password error is not announced.
        when {
            emailError != null -> viewBinding.emailInput.playAccessibilityError(context.getString(R.string.error))
            passwordError != null -> viewBinding.passwordInput.playAccessibilityError(context.getString(R.string.error))
        }
    }

    fun disableAccessibility() {
        // Marks this view itself for accessibility, then resets accessibility focus through the
        // defaults.
        disableForAccessibility()
        refreshAccessibility(viewBinding)
    }

    fun clearFields() {
        email = ""
        password = ""

        // Runs after both texts are set to empty, and additionally resets the password input
        // through its own method.
        viewBinding.passwordInput.resetPasswordField()
    }

    fun setLoading(state: SocialProvider?) {
        viewBinding.loginFacebookSignin.isLoading = state is SocialProvider.FacebookProvider
        viewBinding.loginGoogleSignin.isLoading = state is SocialProvider.GoogleProvider.GoogleSignedOut
        // An email submit shows loading on the next button for EmptyProvider, and a null state
        // clears all three loading flags.
        viewBinding.nextButton.isLoading = state is SocialProvider.EmptyProvider
    }
}
