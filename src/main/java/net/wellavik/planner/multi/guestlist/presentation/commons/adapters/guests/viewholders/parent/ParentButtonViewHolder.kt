/*
 * Binds a single button row whose taps go through setSafeOnClickListener to an optional action,
 * and each bind replaces the previous listener.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.ButtonBarBinding

class ParentButtonViewHolder(
    private val viewBinding: ButtonBarBinding,
    adapter: FlexibleAdapter<*>
) : FlexibleViewHolder(viewBinding.root, adapter) {

    companion object {
        val viewType get() = GuestlistLayouts.item_guest_parent_button
    }

    /**
     * A null action leaves the button with a listener that does nothing.
     */
    fun bind(action: (() -> Unit)?) {
        viewBinding.button.also { button ->
            button.setSafeOnClickListener { action?.invoke() }
        }
    }
}
