/*
 * Lists what the guest-list home screen can render: a wait, the grouped guest content, an
 * email-confirmation result, or a request to add or save a guest.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.model

import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.bridges.parent.GuestGroupHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions

sealed class GuestListState {

	data class Waiting(val showLoading: Boolean = true) : GuestListState()

	/**
	 * Content is a plain class, not a data class. Two instances are equal only when they are the
	 * same object, and it has no copy().
	 */
	class Content(
		val groupList: List<GuestGroupHeaderItem>,
		val banner: Banner?,
		val showOnboarding: Boolean,
		val totalGuests: Int,
		val title: String?,
		val attendingCount: Int?,
		val declinedCount: Int?,
		val guestCount: Int?,
		/**
		 * Row to scroll to, counted from the first group header; -1 keeps the scroll.
		 */
		val position: Int = -1,
	) : GuestListState()

	data class EmailConfirmed(val messageOption: MessageOptions?, val isConfirmed: Boolean) : GuestListState()

	data class AddGuest(val groupId: Int?) : GuestListState()

	data class SaveGuest(val name: String) : GuestListState()
}
