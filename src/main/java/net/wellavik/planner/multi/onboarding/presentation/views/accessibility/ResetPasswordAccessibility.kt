/*
 * Moves screen-reader focus between the two stages of the password reset screen, which is held in
 * a SignUpMessageBinding. Each stage has its own list: the first holds six binding views and the
 * second only confirmation and back, so the two lists share those views. The show helpers switch
 * the contentStep1 and contentStep2 containers by calling disableForAccessibility with and without
 * a true argument. They then focus subtitle or confirmation and call a stage's disable method. The
 * reset helpers re-enable one stage's list on the activity's lifecycle scope, after 2000 ms for
 * the first stage and 1000 ms for the second.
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
import net.wellavik.planner.multi.onboarding.databinding.SignUpMessageBinding

internal interface ResetPasswordAccessibility {
    val viewBinding: SignUpMessageBinding
    val accessibilityViewsStep1: List<View>
    val accessibilityViewsStep2: List<View>

    fun disableStep1Accessibility(binding: SignUpMessageBinding)
    fun disableStep2Accessibility(binding: SignUpMessageBinding)
    fun enableStep1Accessibility(binding: SignUpMessageBinding)
    fun enableStep2Accessibility(binding: SignUpMessageBinding)

    object ResetPasswordAccessibilityDefaults {
        fun collectStep1Views(accessibility: ResetPasswordAccessibility): List<View> = with(accessibility.viewBinding) {
            listOf(
                subtitle,
                resetEmail,
                confirmation,
                reset,
                back,
                cancel
            )
        }

        fun collectStep2Views(accessibility: ResetPasswordAccessibility): List<View> = with(accessibility.viewBinding) {
            // confirmation and back also sit in the first-stage list, so enabling or disabling
            // either stage touches both of them.
            listOf(confirmation, back)
        }

        fun disableStep1Accessibility(accessibility: ResetPasswordAccessibility, binding: SignUpMessageBinding) {
            // This walks only the first-stage list; an empty list makes it do nothing.
            accessibility.accessibilityViewsStep1.forEach { it.disableForAccessibility() }
        }

        fun disableStep2Accessibility(accessibility: ResetPasswordAccessibility, binding: SignUpMessageBinding) {
            // The second-stage list holds just confirmation and back.
            accessibility.accessibilityViewsStep2.forEach { it.disableForAccessibility() }
        }

        fun showStep1Focus(accessibility: ResetPasswordAccessibility, binding: SignUpMessageBinding) {
            // This first-stage switch calls only the second-stage enable and disable methods,
            // wrapped around the container calls and the subtitle focus.
            accessibility.enableStep2Accessibility(binding)
            binding.contentStep1.disableForAccessibility()
            // Here contentStep2 gets the true argument and contentStep1 gets none; showStep2Focus
            // swaps these two.
            binding.contentStep2.disableForAccessibility(true)
            binding.subtitle.focusForAccessibility()
            accessibility.disableStep2Accessibility(binding)
        }

        fun showStep2Focus(accessibility: ResetPasswordAccessibility, binding: SignUpMessageBinding) {
            accessibility.enableStep2Accessibility(binding)
            // Both stage enables run before the containers are switched. Only the first-stage
            // disable runs after confirmation takes focus.
            accessibility.enableStep1Accessibility(binding)
            binding.contentStep1.disableForAccessibility(true)
            binding.contentStep2.disableForAccessibility()
            binding.confirmation.focusForAccessibility()
            accessibility.disableStep1Accessibility(binding)
        }

        fun resetStep1AccessibilityFocus(accessibility: ResetPasswordAccessibility, binding: SignUpMessageBinding) {
            (binding.root.context as? ComponentActivity)?.apply {
                // This is skipped when the root context is not a ComponentActivity. The launch is
                // tied to that activity's lifecycle, so it is cancelled if the lifecycle ends
                // within the 2000 ms.
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    delay(2000)
                    accessibility.accessibilityViewsStep1.forEach { it.enableForAccessibility() }
                }
            }
        }

        fun resetStep2AccessibilityFocus(accessibility: ResetPasswordAccessibility, binding: SignUpMessageBinding) {
            (binding.root.context as? ComponentActivity)?.apply {
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    // The second stage waits 1000 ms, half the first stage's delay, before
                    // re-enabling confirmation and back.
                    delay(1000)
                    accessibility.accessibilityViewsStep2.forEach { it.enableForAccessibility() }
                }
            }
        }
    }
}
