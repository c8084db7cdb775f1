/*
 * Hides or shows the chip search dialog's views for screen readers, then moves accessibility focus
 * after a two-second delay. Implementers supply the binding and a lifecycle coroutine scope. With
 * a null binding, the view list is empty and prepareForAccessibility does nothing.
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
import net.wellavik.planner.multi.guestlist.databinding.ChipSearchBinding
import java.util.concurrent.TimeUnit

interface RequestRSVPDialogAccessibility {
    val lifecycleOwner: LifecycleCoroutineScope
    /**
     * Empty when viewBinding is null, so disableAccessibility then has no views to change.
     */
    val accessibilityViews: List<View>
        get() = viewBinding?.run {
            listOf(
                searchEditText,
                chipGroup,
                emptyText,
                recyclerView,
                searchBar.root
            )
        }.orEmpty()
    val viewBinding: ChipSearchBinding?

    fun disableAccessibility() {
        accessibilityViews.forEach {
            it.disableForAccessibility(true)
        }
    }

    fun prepareForAccessibility(disable: Boolean) {
        viewBinding?.run {
            accessibilityViews.forEach {
                it.disableForAccessibility(disable)
            }
            // searchBar.root is also in the list above, so this later call wins: the search bar is
            // reachable exactly when the other views are hidden.
            searchBar.root.disableForAccessibility(disable.not())
            if (disable) {
                searchEditText.disableForAccessibility()
            } else {
                searchEditText.enableForAccessibility()
            }
            // Runs on the main dispatcher in the given scope; if that scope is cancelled within
            // the two seconds, the focus never moves.
            lifecycleOwner.launch(Dispatchers.Main) {
                delay(TimeUnit.SECONDS.toMillis(2))
                if (disable) {
                    searchBar.firstText.focusForAccessibility()
                } else {
                    emptyText.focusForAccessibility()
                }
            }
        }
    }
}
