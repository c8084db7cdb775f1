/*
 * Manages screen-reader focus on the first registration step, which is held in a
 * DropDownFormBinding. The default helpers collect seven binding views in a fixed order and call
 * disableForAccessibility on each view of accessibilityViews. They set the first focus on the name
 * view between the implementer's enableAccessibility and disableAccessibility calls. After 2000 ms
 * on the activity's lifecycle scope, they call enableForAccessibility on every listed view.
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
import net.wellavik.planner.multi.onboarding.databinding.DropDownFormBinding

internal interface RegisterStep1Accessibility {
    val viewBinding: DropDownFormBinding
    val accessibilityViews: List<View>

    fun disableAccessibility(binding: DropDownFormBinding)
    fun enableAccessibility(binding: DropDownFormBinding)

    object RegisterStep1AccessibilityDefaults {
        // Reads viewBinding, so the binding must exist first. Both name and nameInput are separate
        // entries, so each is disabled and re-enabled on its own.
        fun collectRegisterStep1Views(accessibility: RegisterStep1Accessibility): List<View> = with(accessibility.viewBinding) {
            listOf(
                titleText,
                name,
                emailInput,
                nameInput,
                countryDropDown,
                submitButton,
                cancel
            )
        }

        fun disableAccessibility(accessibility: RegisterStep1Accessibility, binding: DropDownFormBinding) {
            // If accessibilityViews is empty, this does nothing.
            accessibility.accessibilityViews.forEach { it.disableForAccessibility() }
        }

        fun focusInitialView(accessibility: RegisterStep1Accessibility, binding: DropDownFormBinding) {
            // The enable call comes first and the disable call last, which is the reverse of the
            // login helper's order.
            accessibility.enableAccessibility(binding)
            binding.name.focusForAccessibility()
            accessibility.disableAccessibility(binding)
        }

        fun resetAccessibilityFocus(accessibility: RegisterStep1Accessibility, binding: DropDownFormBinding) {
            (binding.root.context as? ComponentActivity)?.apply {
                // This is skipped when the root context is not a ComponentActivity. Otherwise the
                // loop runs on the main thread 2000 ms later, unless that activity's lifecycle
                // ends first.
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    delay(2000)
                    accessibility.accessibilityViews.forEach { it.enableForAccessibility() }
                }
            }
        }
    }
}
