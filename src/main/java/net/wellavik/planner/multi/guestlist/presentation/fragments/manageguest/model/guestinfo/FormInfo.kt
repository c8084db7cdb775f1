/*
 * Bundles the form's events, groups, an optional guest, a share URL and tracking data; copy()
 * reuses the same mutable groupList.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo

import androidx.annotation.Keep
import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking

@Keep
data class FormInfo(
    val eventList: List<FormInfoGuestEvent>,
    val groupList: MutableList<Group>,
    val guestInfo: FormInfoGuest?,
    val shareUrl: String,
    val trackingInfo: NativeDataTracking
) {
    @Keep
    data class Group(
        val id: Int,
        val name: String
    )
}
