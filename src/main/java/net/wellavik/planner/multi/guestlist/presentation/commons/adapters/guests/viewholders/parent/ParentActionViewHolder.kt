/*
 * Binds a text link row that is hidden when it has no text, and forwards taps to an optional
 * action.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent

import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.ItemGuestParentLinkBinding

class ParentActionViewHolder(
    private val viewBinding: ItemGuestParentLinkBinding,
    adapter: FlexibleAdapter<*>?
) : FlexibleViewHolder(viewBinding.root, adapter) {

    companion object {
        val viewType get() = GuestlistLayouts.item_guest_parent_link
    }

    fun bind(text: String?, action: (() -> Unit)?) {
        viewBinding.link.also { link ->
            link.text = text
            // Both null and "" make the link gone, so the listener below cannot fire for such
            // rows.
            link.visibleOrGone(!text.isNullOrEmpty())
            // A null action makes taps do nothing.
            link.setSafeOnClickListener { action?.invoke() }
        }
    }
}
