/*
 * Holds the guest-list home payload: the guest counts, events, groups, guests, tables, menus,
 * lists, optional banners, share link and tracking data. Gson fills its fields from JSON.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestEvent
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestList
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestMenu
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuestsBanner

@Keep
data class GuestListResponse(
	val banner: Banner?,
	val iconUrl: String,
	val totalGuests: Int,
	val totalAttending: Int,
	val totalDeclined: Int,
	val eventList: List<GuestEvent>,
	val groupList: List<GuestGroup>,
	val showOnboarding: Boolean,
	val guestList: List<Guest>,
	val tableList: List<GuestTable>,
	val menuList: List<GuestMenu>,
	val list: List<GuestList>,
	@SerializedName("pendingGuests")
	val pendingGuestsBanner: PendingGuestsBanner?,
	val shareUrl: String,
	val trackingInfo: NativeDataTracking,
)
