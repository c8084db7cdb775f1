package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Banner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestGroup
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestList
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestMenu
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuestsBanner

/**
 * One event with its guests and the groups, tables, lists and menus they are placed in.
 */
@Keep
data class EventDetailResponse(
    val id: Int,
    val title: String,
    val iconUrl: String,
    val banner: Banner?,
    val totalGuests: Int,
    val totalAttending: Int,
    val totalDeclined: Int,
    val groupList: List<GuestGroup>,
    val guestList: List<Guest>,
    val tableList: List<GuestTable>,
    val menuList: List<GuestMenu>,
    val listList: List<GuestList>,
    @SerializedName("pendingGuests")
    val pendingGuestsBanner: PendingGuestsBanner?,
    val numberOfNotAddedGuests: Int,
    val shareUrl: String,
    val trackingInfo: NativeDataTracking
)
