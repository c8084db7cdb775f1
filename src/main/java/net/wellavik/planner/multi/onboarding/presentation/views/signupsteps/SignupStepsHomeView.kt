/*
 * A vertical layout that hosts the sign-up choices: a getting-married option, a guest option and a
 * login link. Callers assign the three callback properties, and each setter puts a click listener
 * on its view. Construction styles the login link so the login word is bold, and drops the option
 * icons on small screens.
 */
package net.wellavik.planner.multi.onboarding.presentation.views.signupsteps

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.android.extensions.isSmallScreen
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.styleWithBold
import net.wellavik.planner.multi.onboarding.OnboardingColors
import net.wellavik.planner.multi.onboarding.OnboardingStrings
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.SignUpStepsBinding

class SignupStepsHomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Each assignment replaces the previous listener; assigning null leaves a listener that does
     * nothing rather than removing it.
     */
    var onGettingMarriedClicked: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.gettingMarried.setSafeOnClickListener { value?.invoke() }
        }
    var onImGuestClicked: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.guest.setSafeOnClickListener { value?.invoke() }
        }
    var onLoginClicked: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.signUpStepsHomeLogin.setSafeOnClickListener { value?.invoke() }
        }

    /**
     * The setters above run only on assignment after construction, so this binding is ready before
     * any of them touch it.
     */
    val viewBinding = SignUpStepsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        val login = context.getString(R.string.onboarding_btn_login)
        // The login word is placed inside the question text, so styleWithBold can find that same
        // word within the full text and bold it.
        val text = context.getString(R.string.onboarding_login_question, login)
        with(viewBinding.signUpStepsHomeLogin) {
            styleWithBold(
                fullText = text,
                boldText = login,
                colorRes = OnboardingColors.colorBackground,
                boldStyle = OnboardingStrings.stringTitle,
            )
            // The role description is the class name of Button, so accessibility services announce
            // the link as a button.
            changeAccessibilityInfo(roleDescription = Button::class.java.simpleName)
        }

        // On small screens both option cards lose their icons, and setIcon(null) also sets the
        // icon views to gone.
        if (context.isSmallScreen) {
            with(viewBinding) {
                gettingMarried.setIcon(null)
                guest.setIcon(null)
            }
        }
    }
}
