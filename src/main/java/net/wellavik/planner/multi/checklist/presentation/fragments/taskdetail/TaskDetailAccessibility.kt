/*
 * Default extension methods on View that speak accessibility announcements for the task detail
 * screen. Implementers supply the lifecycle scope used for delayed work.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.multi.checklist.R
import java.util.concurrent.TimeUnit

interface TaskDetailAccessibility {
    val scope: LifecycleCoroutineScope

    /**
     * Runs in scope on the main dispatcher, so it is cancelled with that lifecycle. It speaks the
     * title, waits one second, then moves accessibility focus to this view.
     */
    fun View.playAccessibilityTitleForm() {
        scope.launch(Dispatchers.Main) {
            playAccessibilitySpeaker(
                resources.getString(R.string.plan_multi_task_detail_accessibility_title)
            )
            delay(TimeUnit.SECONDS.toMillis(1))
            focusForAccessibility()
        }
    }

    /**
     * Speaks the vendor on or off message at once, with no coroutine or delay.
     */
    fun View.playAccessibilityOptionalText(isActive: Boolean) {
        val resIdContentDescription = if (isActive) {
            R.string.plan_multi_task_detail_accessibility_vendor_on
        } else {
            R.string.plan_multi_task_detail_accessibility_vendor_off
        }
        playAccessibilitySpeaker(resources.getString(resIdContentDescription))
    }
}
