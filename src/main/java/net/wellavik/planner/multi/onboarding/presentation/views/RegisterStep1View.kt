/*
 * Hosts the first registration step: it inflates a drop-down form layout, exposes its name, email,
 * password and role fields as properties, and checks them when the submit button is pressed. The
 * onNextClicked and onCancelClicked setters install the button listeners, so those buttons do
 * nothing until the callbacks are assigned. Validation runs inside the validFieldsStep1 getter and
 * writes error text and accessibility announcements as a side effect. Feature flags supply the
 * minimum name length and decide whether the role drop-down is moved. Accessibility setup is
 * handed to the RegisterStep1Accessibility defaults.
 */
package net.wellavik.planner.multi.onboarding.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.styleWithBold
import com.bravatec.android.lib.base.extensions.isEmail
import com.bravatec.android.lib.design_system.views.gpdropdown.GPDropDownMode
import com.bravatec.android.lib.design_system.views.gptoast.GPToast
import com.bravatec.android.lib.design_system.views.gptoast.model.GPToastType
import net.wellavik.core.core_domain_auth.usecases.checkpassword.CheckPasswordUseCase
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.planner.multi.onboarding.OnboardingColors
import net.wellavik.planner.multi.onboarding.OnboardingStrings
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.DropDownFormBinding
import net.wellavik.planner.multi.onboarding.presentation.views.accessibility.RegisterStep1Accessibility
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterStep1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    RegisterStep1Accessibility,
    KoinComponent {
    private val flagSystemManager: FeatureFlags by inject()
    private val checkPasswordUseCase: CheckPasswordUseCase by inject()
    /**
     * Read from the flags once, on the first name check; later flag changes are not picked up.
     */
    private val nameMinLength by lazy { flagSystemManager.minNameLength }

    var onNextClicked: (() -> Unit)? = null
        set(value) {
            // The listener captures the assigned callback, so assigning null still installs a
            // listener that validates and scrolls but calls nothing.
            viewBinding.submitButton.setSafeOnClickListener {
                if (validFieldsStep1) {
                    value?.invoke()
                } else {
                    // Posting the scroll lets the error texts just set by validation be laid out
                    // before scrolling.
                    scrollToBottom()
                }
            }
            field = value
        }
    var onCancelClicked: (() -> Unit)? = null
        set(value) {
            viewBinding.cancel.setSafeOnClickListener {
                // Fields are cleared before the callback runs, so the callback sees an empty form.
                // Error texts are not cleared here.
                reset()
                value?.invoke()
            }
            field = value
        }
    var onLoginClicked: (() -> Unit)? = null
    var selectedRoleId: String? = null

    /**
     * Inflated with this view as parent. It is declared above the init block, so the binding
     * exists when init uses it.
     */
    override val viewBinding: DropDownFormBinding =
        DropDownFormBinding.inflate(
            LayoutInflater.from(context),
            this,
        )

    /**
     * The branches are checked in order and stop at the first failure. Example: with an invalid
     * name, email, password and role are not checked, and their earlier error texts stay as they
     * were. A failed role check sets its error but plays no accessibility announcement.
     */
    private val validFieldsStep1: Boolean
        get() =
            when {
                !validName -> {
                    viewBinding.phoneInput.playAccessibilityError(
                        context.getString(R.string.error),
                    )
                    false
                }

                !validEmail -> {
                    viewBinding.emailInput.playAccessibilityError(
                        context.getString(R.string.error),
                    )
                    false
                }

                !validPassword -> {
                    viewBinding.nameInput.playAccessibilityError(
                        context.getString(R.string.error),
                    )
                    false
                }

                !validRole -> {
                    false
                }

                else -> true
            }

    var roleDropDown: GPDropDownMode?
        get() = viewBinding.countryDropDown.pickerMode
        set(value) {
            viewBinding.countryDropDown.pickerMode = value
        }

    var name: String
        get() = viewBinding.phoneInput.text?.trim()?.toString() ?: ""
        set(value) {
            viewBinding.phoneInput.setText(value)
        }

    var email: String
        get() = viewBinding.emailInput.text ?: ""
        set(value) {
            viewBinding.emailInput.setText(value)
        }

    var emailError: String
        get() = viewBinding.emailInput.error ?: ""
        set(value) {
            viewBinding.emailInput.error = value
        }

    var password: String
        get() = viewBinding.nameInput.text ?: ""
        set(value) {
            viewBinding.nameInput.setText(value)
        }

    /**
     * The first value becomes the drop-down's top label and the second its placeholder.
     */
    var roleHint: Pair<String, String> = Pair("", "")
        set(value) {
            field = value
            viewBinding.countryDropDown.topLabel = value.first
            viewBinding.countryDropDown.placeHolder = value.second
        }

    init {
        prepareSubtitleStyle()
        // Pressing done on the password input opens the role drop-down.
        viewBinding.nameInput.onDoneActionClick = {
            viewBinding.countryDropDown.performClick()
        }

        // When the flag is on, the role drop-down is moved to the third position of its parent
        (viewBinding.countryDropDown.parent as? ViewGroup)?.apply {
            if (flagSystemManager.shouldReorderRoleField()) {
                this.removeView(viewBinding.countryDropDown)
                // The index counts children after removal. Example: [A, B, drop, C] becomes [A, B,
                // C], then [A, B, drop, C]. The parent must keep at least two other children for
                // index 2 to be valid.
                this.addView(viewBinding.countryDropDown, 2)
            }
        }
    }

    fun prepareSubtitleStyle() {
        val boldText = context.getString(R.string.onboarding_btn_login)
        // The bold text is inserted into the question string, and styleWithBold then emphasises
        // that same substring within it.
        val text = context.getString(R.string.onboarding_login_question, boldText)
        viewBinding.titleText.apply {
            styleWithBold(
                text,
                boldText,
                OnboardingColors.colorBackground,
                OnboardingStrings.stringTitle,
            )

            setOnClickListener {
                onLoginClicked?.invoke()
            }
            // Announces the title as a button because tapping it triggers onLoginClicked.
            changeAccessibilityInfo(
                roleDescription = Button::class.java.simpleName,
            )
        }
    }

    /**
     * Compares the trimmed length. Example: with a minimum of 2, " A " trims to "A" (length 1) and
     * fails.
     */
    private val validName: Boolean
        get() =
            (name.length >= nameMinLength).also { isValid ->
                viewBinding.phoneInput.error = if (isValid) null else context.getString(R.string.onboarding_error_name, nameMinLength)
            }

    private val validEmail: Boolean
        get() =
            email.isEmail().also { valid ->
                viewBinding.emailInput.error = if (valid) null else context.getString(R.string.onboarding_error_email)
            }

    private val validRole: Boolean
        get() =
            (selectedRoleId != null).also { isValid ->
                viewBinding.countryDropDown.error = if (isValid) null else context.getString(R.string.onboarding_error_role)
            }

    private val validPassword: Boolean
        get() =
            checkPasswordUseCase.validate(password, false).also { password ->
                this.viewBinding.nameInput.error = if (password) null else context.getString(R.string.onboarding_error_password)
                if (!password) {
                    GPToast.show(
                        viewBinding.flBottomSnackBar,
                        GPToastType.Error,
                        context.getString(R.string.onboarding_password_length, 8, 48),
                    )
                }
            }

    fun showLoading() {
        viewBinding.submitButton.isLoading = true
    }

    fun hideLoading() {
        viewBinding.submitButton.isLoading = false
    }

    /**
     * smoothScrollTo uses the scroll view's own bottom edge as the target y.
     */
    fun scrollToBottom() {
        viewBinding.formScroll.apply {
            post {
                smoothScrollTo(0, this.bottom)
            }
        }
    }

    fun scrollToTop() {
        viewBinding.formScroll.scrollTo(0, 0)
    }

    /**
     * Leaves error texts and the role drop-down's displayed selection untouched; clearErrors
     * handles errors separately.
     */
    fun reset() {
        name = ""
        email = ""
        password = ""
        // Reset after the text is cleared, using the password input's own reset.
        viewBinding.nameInput.resetPasswordField()
        selectedRoleId = null
    }

    fun clearErrors() {
        viewBinding.phoneInput.error = null
        viewBinding.emailInput.error = null
        viewBinding.nameInput.error = null
        viewBinding.countryDropDown.error = null
    }

    /**
     * First takes this view out of accessibility, then moves focus to the initial view and resets
     * focus.
     */
    fun initAccessibility() {
        disableForAccessibility()
        refreshAccessibility(viewBinding)
    }

    override val accessibilityViews: List<View>
        get() = RegisterStep1Accessibility.RegisterStep1AccessibilityDefaults.collectRegisterStep1Views(this)

    override fun disableAccessibility(binding: DropDownFormBinding) =
        RegisterStep1Accessibility.RegisterStep1AccessibilityDefaults.disableAccessibility(this, binding)

    /**
     * Ignores the binding argument and enables every view in accessibilityViews.
     */
    override fun enableAccessibility(binding: DropDownFormBinding) =
        accessibilityViews.forEach { it.enableForAccessibility() }

    private fun refreshAccessibility(binding: DropDownFormBinding) {
        RegisterStep1Accessibility.RegisterStep1AccessibilityDefaults.focusInitialView(this, binding)
        RegisterStep1Accessibility.RegisterStep1AccessibilityDefaults.resetAccessibilityFocus(this, binding)
    }
}
