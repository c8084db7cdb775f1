/*
 * Binds guest rows of a contact agenda list and leaves every other row type to
 * ContactAgendaAdapter. View type 1 is inflated as a GuestViewHolder. onBindViewHolder gives that
 * holder one of two click callbacks: the shared onContactSelected when the guest has an email, or
 * a lambda that passes the guest to onAddEmail when it has none.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.guestlist.databinding.GuestListCheckItemBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaAdapter
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaRow

internal class GuestListAdapter(
	items: List<ContactAgendaRow>,
	onContactSelected: () -> Unit,
	private val onAddEmail: (RSVPGuest) -> Unit
) : ContactAgendaAdapter(items, onContactSelected) {

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = items[position]

		// A GuestViewHolder whose item is not an RSVPGuest gets no bind call and keeps whatever it
		// last showed.
		if (holder is GuestViewHolder) {
			(item as? RSVPGuest)?.let { guest ->
				val onClick: () -> Unit =
						if (guest.email.isNotEmpty()) onContactSelected
						else ({
							onAddEmail(guest)
						})
				holder.bind(guest, onClick)
			}
		} else super.onBindViewHolder(holder, position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
			if (viewType == 1) GuestViewHolder(GuestListCheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
			else super.onCreateViewHolder(parent, viewType)
}
