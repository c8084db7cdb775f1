/*
 * Hides a guest list binding's list from accessibility services for two seconds, using a coroutine
 * scope that the implementing class supplies.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest

import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.multi.guestlist.databinding.GuestlistListBinding

interface ManageGuestAccessibility {

    /**
     * Being a lifecycle scope, the coroutine is cancelled together with its owner.
     */
    val lifecycleScopeForAccessibility: LifecycleCoroutineScope

    fun GuestlistListBinding.prepareAccessibility() {
        lifecycleScopeForAccessibility.launch(Dispatchers.Main) {
            // Keep the list hidden from accessibility services for a short moment
            recyclerView.disableForAccessibility(true)
            // If the scope is cancelled during this two-second wait, the list is not enabled
            // again.
            delay(TimeUnit.SECONDS.toMillis(2))
            recyclerView.disableForAccessibility(false)
        }
    }
}
