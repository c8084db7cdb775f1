/*
 * Builds the onboarding home panel by inflating its button layout into this FrameLayout and
 * exposing each button's action as a nullable callback property. Setting a callback installs a
 * click listener that captures that exact value, so assigning again replaces the listener.
 * onLoginClick has no setter; onLoginButtonClick reads it at tap time instead. The Boolean
 * properties change visibility only when they are assigned, and setLoading sets the loading state
 * of the social buttons from the current provider.
 */
package net.wellavik.planner.multi.onboarding.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.styleWithBold
import com.bravatec.android.lib.android.extensions.visibleOrGone
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.OnboardingButtonsBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.SocialProvider

class HomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init so the binding exists when init runs, since Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    private val viewBinding = OnboardingButtonsBinding.inflate(LayoutInflater.from(context), this)

    var onLoginClick: (() -> Unit)? = null

    /**
     * Assigning null installs a listener that does nothing, because the captured value is null.
     */
    var onFacebookClick: (() -> Unit)? = null
        set(value) {
            viewBinding.homeFacebookSignin.setSafeOnClickListener {
                value?.invoke()
            }
            field = value
        }

    var onGoogleClick: (() -> Unit)? = null
        set(value) {
            viewBinding.thirdButton.setSafeOnClickListener {
                value?.invoke()
            }
            field = value
        }

    var onEmailClick: (() -> Unit)? = null
        set(value) {
            viewBinding.firstButton.setSafeOnClickListener {
                value?.invoke()
            }
            field = value
        }

    var onSkipClick: (() -> Unit)? = null
        set(value) {
            viewBinding.bottomSkip.setSafeOnClickListener {
                value?.invoke()
            }
            field = value
        }

    /**
     * Kotlin does not run a setter for the initial value, so until this is assigned the skip
     * button keeps whatever visibility the layout gives it.
     */
    var showBottomSkip: Boolean = false
        set(value) {
            field = value
            viewBinding.bottomSkip.visibleOrGone(value)
        }

    var facebookLoginEnabled: Boolean = true
        set(value) {
            viewBinding.homeFacebookSignin.visibleOrGone(value)
            field = value
        }

    init {
        val tappableString = context.getString(R.string.onboarding_btn_login)
        val title = context.getString(R.string.onboarding_login_question, tappableString)

        // The formatted title embeds tappableString, and both strings are passed so the helper can
        // style that substring, while the listener below makes the whole text view clickable.
        viewBinding.titleText.styleWithBold(
            title,
            tappableString,
            R.color.onboarding_bold_text,
            R.style.OnboardingBoldText,
        )

        viewBinding.titleText.setOnClickListener(::onLoginButtonClick)
        viewBinding.titleText.changeAccessibilityInfo(roleDescription = Button::class.java.simpleName)

    }

    private fun onLoginButtonClick(view: View) {
        onLoginClick?.invoke()
    }

    fun setLoading(state: SocialProvider?) {
        viewBinding.homeFacebookSignin.isLoading = state is SocialProvider.FacebookProvider
        // Only the GoogleSignedOut subtype marks Google as loading, and null or any other provider
        // clears both flags; for example, setLoading(null) sets both to false.
        viewBinding.thirdButton.isLoading = state is SocialProvider.GoogleProvider.GoogleSignedOut
    }
}
