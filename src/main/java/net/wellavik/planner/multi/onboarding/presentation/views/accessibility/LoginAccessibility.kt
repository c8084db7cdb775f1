/*
 * Drives screen-reader focus on the sign-in form held in a SignUpFormBinding. The implementer
 * supplies the binding, the accessibilityViews list and its own enable and disable methods. The
 * default helpers collect eight binding views, call disableForAccessibility on each listed view,
 * and focus a sign-in button between the implementer's disable and enable calls. They also
 * re-enable every listed view after a delay.
 */
package net.wellavik.planner.multi.onboarding.presentation.views.accessibility

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.multi.onboarding.databinding.SignUpFormBinding

internal interface LoginAccessibility {
    val viewBinding: SignUpFormBinding
    val accessibilityViews: List<View>

    fun disableAccessibility(binding: SignUpFormBinding)
    fun enableAccessibility(binding: SignUpFormBinding)

    object LoginAccessibilityDefaults {
        // Reads viewBinding, so the binding must exist before this runs. When this list backs
        // accessibilityViews, its order is the order in which the disable and re-enable loops
        // visit the views.
        fun collectLoginViews(accessibility: LoginAccessibility): List<View> = with(accessibility.viewBinding) {
            listOf(
                subtitle,
                loginFacebookSignin,
                loginGoogleSignin,
                emailInput,
                passwordInput,
                loginResetPassword,
                nextButton,
                cancel
            )
        }

        fun disableAccessibility(accessibility: LoginAccessibility, binding: SignUpFormBinding) {
            accessibility.accessibilityViews.forEach { it.disableForAccessibility() }
        }

        fun focusInitialView(accessibility: LoginAccessibility, binding: SignUpFormBinding) {
            // Unlike the register helpers, this calls the implementer's disable before the focus
            // call and its enable after it.
            accessibility.disableAccessibility(binding)
            // Focus the Facebook button when shown, otherwise the Google one
            val view = if (binding.loginFacebookSignin.isVisible) binding.loginFacebookSignin else binding.loginGoogleSignin
            view.focusForAccessibility()
            accessibility.enableAccessibility(binding)
        }

        fun resetAccessibilityFocus(accessibility: LoginAccessibility, binding: SignUpFormBinding) {
            (binding.root.context as? ComponentActivity)?.apply {
                // Nothing runs unless the root view's context is a ComponentActivity. The
                // coroutine belongs to that activity's lifecycle, so if the lifecycle ends within
                // the 2000 ms the views are never re-enabled.
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    delay(2000)
                    accessibility.accessibilityViews.forEach { it.enableForAccessibility() }
                }
            }
        }
    }
}
