/*
 * Gives a screen a View extension that speaks the checklist form title and then moves
 * accessibility focus to that view. Implementers supply lifecycleScope, so the spoken-then-focus
 * sequence is cancelled along with their lifecycle.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.multi.checklist.ChecklistStrings

internal interface ChecklistAccessibility {

    val lifecycleScope: LifecycleCoroutineScope

    fun View.playAccessibilityTitleForm() {
        context?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                playAccessibilitySpeaker(it.getString(ChecklistStrings.accessibilityTitleForm))
                // Give the speaker time before moving accessibility focus
                delay(TimeUnit.SECONDS.toMillis(1))
                // Runs only if the scope is still active after the one-second (1000 ms) wait.
                focusForAccessibility()
            }
        }
    }
}
