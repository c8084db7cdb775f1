/*
 * Hides or shows the guest list search dialog's views for screen readers and moves accessibility
 * focus after a two-second delay on the main dispatcher. prepareAccessibility hides the whole root
 * for that delay. prepareForAccessibility toggles the listed views, sets the footer to the
 * opposite state and schedules the focus move. Both need a non-null binding: prepareAccessibility
 * is an extension on the binding, and prepareForAccessibility skips everything when viewBinding is
 * null.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.accessibility.extensions.disableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.enableForAccessibility
import com.bravatec.android.lib.accessibility.extensions.focusForAccessibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.planner.multi.guestlist.databinding.GuestListSearchBinding
import java.util.concurrent.TimeUnit

interface SendOnlineInvitationsDialogAccessibility {
    val lifecycleOwner: LifecycleCoroutineScope
    /**
     * Views toggled together; this is empty when viewBinding is null. footer.root is included, but
     * prepareForAccessibility then sets it the other way.
     */
    val accessibilityViews: List<View>
        get() = viewBinding?.run {
            listOf(
                searchInput,
                chipGroup,
                resultsText,
                recyclerView,
                footer.root
            )
        }.orEmpty()
    val viewBinding: GuestListSearchBinding?

    fun GuestListSearchBinding.prepareAccessibility() {
        // The whole root is hidden from accessibility for 2 s. Then it is re-enabled and focus
        // goes to resultsText.
        root.disableForAccessibility(true)
        lifecycleOwner.launch(Dispatchers.Main) {
            delay(TimeUnit.SECONDS.toMillis(2))
            root.disableForAccessibility(false)
            resultsText.focusForAccessibility()
        }
    }

    fun prepareForAccessibility(disable: Boolean) {
        viewBinding?.run {
            accessibilityViews.forEach {
                it.disableForAccessibility(disable)
            }
            // Runs after the loop, so the footer takes the opposite state to the others; for
            // example, disable = true leaves only the footer reachable.
            footer.root.disableForAccessibility(disable.not())
            if (disable) {
                searchInput.disableForAccessibility()
            } else {
                searchInput.enableForAccessibility()
            }
            // The 2 s focus move is cancelled with the lifecycle scope. Focus goes to the empty
            // title when disabled, otherwise to resultsText.
            lifecycleOwner.launch(Dispatchers.Main) {
                delay(TimeUnit.SECONDS.toMillis(2))
                if (disable) {
                    footer.firstText.focusForAccessibility()
                } else {
                    resultsText.focusForAccessibility()
                }
            }
        }
    }
}
