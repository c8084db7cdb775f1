/*
 * Binds one guest row: the full name, a selection check, a card tinted by the guest's response
 * status, and two dividers. How clicks behave depends on the expandedAll flag of the owning
 * GuestListAdapter. When it is true, the row forwards taps to notifyGuestClick and the check uses
 * setSafeOnClickListener. When it is false, the row is made unclickable and the check uses a plain
 * listener. In both cases, check taps report the new selection back through setGuestSelected.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child

import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrGone
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import net.wellavik.planner.multi.guestlist.GuestColorResources
import net.wellavik.planner.multi.guestlist.GuestlistLayouts
import net.wellavik.planner.multi.guestlist.databinding.SquareCheckBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest

class GuestChildViewHolder(
    private val viewBinding: SquareCheckBinding,
    adapter: FlexibleAdapter<*>?
) : FlexibleViewHolder(viewBinding.root, adapter), GuestAccessibility {

    companion object {
        val layoutRes get() = GuestlistLayouts.item_guest_child
    }

    fun bind(guest: Guest?, showRelatedDivider: Boolean, isFirstItem: Boolean, isSelectable: Boolean) {
        val adapter = mAdapter as? GuestListAdapter
        // This is false both when the flag is false and when the owner is not a GuestListAdapter.
        val isExpanded = adapter?.expandedAll == true
        // A null guest gives empty text; name "Ana" with lastName "Ruiz" gives "Ana Ruiz".
        viewBinding.footerText.text = guest?.let { "${it.name} ${it.lastName}" }.orEmpty()
        viewBinding.footerText.setGuestAccessibility(guest, isSelectable)
        viewBinding.checkView.setChecked(guest?.isSelected ?: false)

        // Rows that are not selectable get a transparent card; a null or unlisted status falls
        // back to the pending color.
        viewBinding.cardView.setCardBackgroundColor(
            viewBinding.cardView.context.color(
                if (isSelectable)
                    when (guest?.status) {
                        Guest.Status.PENDING -> GuestColorResources.pendingColor
                        Guest.Status.ATTENDING -> GuestColorResources.attendingColor
                        Guest.Status.DECLINED -> GuestColorResources.declinedColor
                        else -> GuestColorResources.pendingColor
                    }
                else android.R.color.transparent
            )
        )

        viewBinding.contentLayout.also { layout ->
            if (isExpanded) {
                layout.setSafeOnClickListener {
                    guest?.also { guest -> (mAdapter as? GuestListAdapter)?.notifyGuestClick(guest) }
                }
                layout.setDefaultAccessibility()
            } else {
                // Clearing the listener does not reset clickability on Android, so a row recycled
                // from an expanded bind would stay clickable without the next line.
                layout.setOnClickListener(null)
                layout.isClickable = false
            }
        }

        // The new checked state is the opposite of guest.isSelected, not of the view's current
        // state, and a null guest always ends unchecked.
        viewBinding.checkView.also { view ->
            val clickAction = {
                view.setChecked(guest != null && !guest.isSelected)
                guest?.also { (mAdapter as? GuestListAdapter)?.setGuestSelected(it, view.isChecked()) }
                Unit
            }
            // No listener is set when the owner is not a GuestListAdapter.
            when (adapter?.expandedAll) {
                true -> view.setSafeOnClickListener { clickAction() }
                false -> view.setOnClickListener { clickAction() }
                null -> Unit
            }
            view.setCheckAccessibility(isExpanded)
        }

        // The top divider is hidden only for the first item.
        viewBinding.topDivider.visibleOrGone(!isFirstItem)
        viewBinding.relatedDivider.visibleOrGone(showRelatedDivider)
    }
}
