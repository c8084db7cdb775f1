/*
 * Shows one guest as a checkable row with the full name, the email or a missing-email text, and a
 * check mark that is visible only when an email exists. bind sets every view from the RSVPGuest on
 * each call because holders are reused, then updateAccessibility sets the spoken descriptions.
 * Tapping a guest with an email flips the guest's own isSelected flag before the adapter's
 * callback runs.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.adapter

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravatec.android.lib.accessibility.extensions.changeAccessibilityInfo
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import com.bravatec.android.lib.android.extensions.setSafeOnClickListener
import com.bravatec.android.lib.android.extensions.visibleOrInvisible
import net.wellavik.planner.multi.guestlist.GuestlistColors
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.GuestListCheckItemBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.RSVPGuest

class GuestViewHolder(val binding: GuestListCheckItemBinding) : RecyclerView.ViewHolder(binding.root) {

	fun bind(contact: RSVPGuest, onClick: () -> Unit) {
		binding.detailView.text = contact.fullName()

		// Turning an empty email into null lets the elvis below pick the missing-email text, so
		// from here on email is either null or non-empty.
		val email = contact.email.ifEmpty { null }

		binding.nameView.text = email ?: binding.nameView.context.getString(GuestlistResourceIds.missingEmailText)
		TextViewCompat.setTextAppearance(binding.nameView, if (email.isNullOrEmpty()) GuestlistColors.nameWithoutEmail else GuestlistColors.nameWithEmail)

		itemView.setSafeOnClickListener {
			// Only guests with an email can be toggled
			if (!email.isNullOrEmpty()) {
				// Selection is stored on the guest object rather than in the holder, so it
				// outlives recycling; RsvpRequestViewModel.selectedGuests reads this same flag.
				contact.isSelected = !contact.isSelected
				binding.checkView.setCheckedAnimated(contact.isSelected)

				val key = if (contact.isSelected) GuestlistResourceIds.selectedAnnouncement else GuestlistResourceIds.unselectedAnnouncement
				val announcement = it.resources.getString(key)
				// The spoken text is the full name, a space, then the selected or unselected
				// announcement.
				itemView.playAccessibilitySpeaker(contact.fullName() + " $announcement")
			}
			// Runs on every tap, with or without an email, so the adapter's callback can start the
			// add-email flow for guests lacking one.
			onClick()
		}

		// The check state is reset from the model on each bind so a recycled holder never shows
		// the previous guest's state.
		binding.checkView.setCheckedAnimated(contact.isSelected, false)
		binding.checkView.visibleOrInvisible(contact.email.isNotEmpty())
		binding.overlay.visibleOrInvisible(contact.drawSeparator)

		updateAccessibility(binding, contact)
	}

	fun updateAccessibility(binding: GuestListCheckItemBinding, guest: RSVPGuest) {
		if (guest.email.isNotEmpty()) {
			// Reads as the email label, a space, then the address.
			binding.nameView.contentDescription = binding.root.context.getString(GuestlistResourceIds.emailLabel) + " ${guest.email}"
		} else {
			binding.nameView.contentDescription = null
		}
		// The row is announced as checked or unchecked for guests with an email and with the
		// missing-email text otherwise, using isSelected as it is when this runs.
		itemView.changeAccessibilityInfo {
			itemView.resources.getString(
					if (guest.email.isNotEmpty()) {
						if (guest.isSelected) GuestlistResourceIds.checkedDescription
						else GuestlistResourceIds.uncheckedDescription
					} else GuestlistResourceIds.missingEmailText
			)
		}
	}
}
