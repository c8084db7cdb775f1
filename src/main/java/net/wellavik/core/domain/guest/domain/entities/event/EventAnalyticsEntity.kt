/*
 * Holds one event's guest analytics as immutable values: an attendance summary, a banner, and
 * titled lists of group, guest-stat, gender and menu counts, plus a title, icon and raw JSON
 * tracking data.
 */
package net.wellavik.core.domain.guest.domain.entities.event

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.wellavik.core.domain.guest.domain.entities.common.BannerEntity

/**
 * Every property has a default, so a no-argument instance holds zero counts, empty strings and
 * lists, and an empty JSON object; genderInfo alone is nullable, yet it also defaults to an empty,
 * non-null section.
 */
data class EventAnalyticsEntity(
    val attendanceInfo: AttendanceInfo = AttendanceInfo(),
    val banner: BannerEntity = BannerEntity(),
    val groupsInfo: GroupsInfo = GroupsInfo(),
    val guestStatsInfo: GuestStatsInfo = GuestStatsInfo(),
    val genderInfo: GuestGenderInfo? = GuestGenderInfo(),
    val iconUrl: String = "",
    val menuInfo: MenuInfo = MenuInfo(),
    val title: String = "",
    val trackingInfo: JsonElement = JsonObject(),
) {
    /**
     * The three counts are independent fields; nothing here derives total from attending and
     * declined.
     */
    data class AttendanceInfo(
        val attending: Int = 0,
        val declined: Int = 0,
        val total: Int = 0,
    )

    data class GroupsInfo(
        val itemList: List<GroupsInfoItem> = emptyList(),
        val title: String = "",
    )

    /**
     * colorHex is kept as an unparsed string.
     */
    data class GroupsInfoItem(
        val colorHex: String = "",
        val title: String = "",
        val count: Int = 0,
    )

    data class GuestStatsInfo(
        val itemList: List<GuestStatsInfoItem> = emptyList(),
        val title: String = "",
    )

    data class GuestStatsInfoItem(
        val iconUrl: String = "",
        val title: String = "",
        val count: Int = 0,
    )

    data class GuestGenderInfo(
        val itemList: List<GenderInfoItem> = emptyList(),
        val title: String = "",
    )

    data class GenderInfoItem(
        val colorHex: String = "",
        val title: String = "",
        val count: Int = 0,
    )

    data class MenuInfo(
        val itemList: List<MenuInfoItem> = emptyList(),
        val title: String = "",
    )

    data class MenuInfoItem(
        val title: String = "",
        val count: Int = 0,
    )
}
