/*
 * Plays the form title through the accessibility speaker on a view and then moves accessibility
 * focus to that view. Implementers supply the lifecycle scope. The extension launches one
 * coroutine on the main dispatcher that speaks, waits one second, then focuses, so speech begins
 * before focus moves.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.accessibility

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds

//------------------------------------------------------------------------------
// ACCESSIBILITY
//------------------------------------------------------------------------------

interface GuestListAccessibility {
    /**
     * The coroutine is tied to this scope, so cancelling it also cancels the pending delay and
     * focus call.
     */
    val lifecycleScope: LifecycleCoroutineScope

    // Announces the form title, then moves accessibility focus to the view after a short pause
    fun View.playAccessibilityTitleForm() {
        context?.let { context ->
            lifecycleScope.launch(Dispatchers.Main) {
                playAccessibilitySpeaker(context.getString(GuestlistResourceIds.accessibilityTitleForm))
                // The delay suspends rather than blocks, so the main thread stays free during the
                // pause.
                delay(TimeUnit.SECONDS.toMillis(1L))
                focusForAccessibility()
            }
        }
    }
}
