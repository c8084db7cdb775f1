/*
 * Manages screen-reader focus on the second registration step, which is held in a
 * SignUpOptionsBinding. The default helpers gather ten binding views and call
 * disableForAccessibility on each view of accessibilityViews. They place the first focus on
 * subtitle between the implementer's enableAccessibility and disableAccessibility calls. After
 * 2000 ms on the activity's lifecycle scope, they call enableForAccessibility on every listed
 * view.
 */
package net.wellavik.planner.multi.onboarding.presentation.views.accessibility

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.coroutineScope
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.multi.onboarding.databinding.SignUpOptionsBinding

internal interface RegisterStep2Accessibility {
    val viewBinding: SignUpOptionsBinding
    val accessibilityViews: List<View>

    fun disableAccessibility(binding: SignUpOptionsBinding)
    fun enableAccessibility(binding: SignUpOptionsBinding)

    object RegisterStep2AccessibilityDefaults {
        fun collectRegisterStep2Views(accessibility: RegisterStep2Accessibility): List<View> = with(accessibility.viewBinding) {
            // The order is fixed and puts thirdDropDown before secondDropDown. Both the
            // legal-conditions image and its text are listed, so each is handled separately.
            listOf(
                back,
                subtitle,
                firstDropDown,
                thirdDropDown,
                secondDropDown,
                ivLegalConditions,
                tvLegalConditions,
                secondCheckBox,
                register,
                cancel
            )
        }

        fun disableAccessibility(accessibility: RegisterStep2Accessibility, binding: SignUpOptionsBinding) {
            // If accessibilityViews is empty, this does nothing.
            accessibility.accessibilityViews.forEach { it.disableForAccessibility() }
        }

        fun focusInitialView(accessibility: RegisterStep2Accessibility, binding: SignUpOptionsBinding) {
            // The implementer's enable runs before subtitle takes focus, and its disable runs
            // right after.
            accessibility.enableAccessibility(binding)
            binding.subtitle.focusForAccessibility()
            accessibility.disableAccessibility(binding)
        }

        fun resetAccessibilityFocus(accessibility: RegisterStep2Accessibility, binding: SignUpOptionsBinding) {
            (binding.root.context as? ComponentActivity)?.apply {
                // This is skipped when the root context is not a ComponentActivity. The coroutine
                // is tied to that activity's lifecycle, so it is cancelled if the lifecycle ends
                // before the 2000 ms pass.
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    delay(2000)
                    accessibility.accessibilityViews.forEach { it.enableForAccessibility() }
                }
            }
        }
    }
}
