/*
 * Binds a pending-guests banner row: the title goes to the title text, the pending count goes to
 * the subtitle, and taps on the row run the supplied action.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.ImageTitleRowBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuestsBanner

class PendingGuestsBannerViewHolder(
    private val viewBinding: ImageTitleRowBinding,
    adapter: FlexibleAdapter<*>?
) :
    FlexibleViewHolder(viewBinding.root, adapter) {

    companion object {
        val viewType = GuestlistLayouts.pendingGuestsBannerItem
    }

    fun bind(banner: PendingGuestsBanner, action: (() -> Unit)?) {
        with(viewBinding) {
            // The count is shown as plain digits, e.g. 7 pending guests becomes "7".
            subtitleText.text = banner.pendingNumber.toString()
            titleText.text = banner.title
            // Rebinding replaces the listener, so only the latest action runs; a null action makes
            // the tap do nothing.
            root.setSafeOnClickListener {
                action?.invoke()
            }
        }
    }
}
