/*
 * Row view holder for an action item: its companion exposes the layout used as view type, and
 * setOnClick routes taps on the whole row to a caller-supplied action.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.SimpleRootBinding

class ActionViewHolder(private val viewBinding: SimpleRootBinding, adapter: FlexibleAdapter<*>?) :
    FlexibleViewHolder(viewBinding.root, adapter) {

    companion object {
        val viewType = GuestlistLayouts.actionItem
    }

    /**
     * Each call replaces the root listener, so a recycled holder runs only the latest action; a
     * null action makes taps do nothing.
     */
    fun setOnClick(action: (() -> Unit)?) {
        viewBinding.root.setSafeOnClickListener {
            action?.invoke()
        }
    }
}
