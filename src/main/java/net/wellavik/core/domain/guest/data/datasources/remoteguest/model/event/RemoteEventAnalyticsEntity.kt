/*
 * Models an event analytics response for Gson: one top-level entity holding optional sections for
 * attendance, groups, gender, guest stats and menu, most of them a title plus a list of counted
 * items. Every property is nullable with a null default, so keys absent from the JSON leave fields
 * null. Several keys also accept a second spelling through SerializedName alternates.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.event

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common.RemoteBannerEntity

/**
 * trackingInfo stays an untyped JsonElement, so any JSON shape is accepted there without a model.
 */
data class RemoteEventAnalyticsEntity(
    val attendanceInfo: AttendanceInfo? = null,
    val banner: RemoteBannerEntity? = null,
    val groupsInfo: GroupsInfo? = null,
    val genderInfo: GenderInfo? = null,
    val guestStatsInfo: GuestStatsInfo? = null,
    @SerializedName(value = "iconUrl", alternate = ["iconURL"])
    val iconURL: String? = null,
    val menuInfo: MenuInfo? = null,
    val title: String? = null,
    val trackingInfo: JsonElement? = null
) {
    /**
     * No relation between attending, declined and total is enforced, and each may be null
     * independently.
     */
    data class AttendanceInfo(
        val attending: Int? = null,
        val declined: Int? = null,
        val total: Int? = null
    )

    data class GroupsInfo(
        @SerializedName(value = "itemList", alternate = ["items"])
        val itemList: List<InfoItem>? = null,
        val title: String? = null
    )

    /**
     * Shared by GroupsInfo and GenderInfo, so a change here affects both sections.
     */
    data class InfoItem(
        @SerializedName(value = "colorHex", alternate = ["color"])
        val colorHex: String? = null,
        val title: String? = null,
        val count: Int? = null
    )

    data class GenderInfo(
        @SerializedName(value = "itemList", alternate = ["items"])
        val itemList: List<InfoItem>? = null,
        val title: String? = null
    )

    data class GuestStatsInfo(
        @SerializedName(value = "itemList", alternate = ["items"])
        val itemList: List<GuestStatsInfoItem>? = null,
        val title: String? = null
    )

    /**
     * Same shape as InfoItem but with an icon URL in place of a color.
     */
    data class GuestStatsInfoItem(
        @SerializedName(value = "iconUrl", alternate = ["iconURL"])
        val iconURL: String? = null,
        val title: String? = null,
        val count: Int? = null
    )

    data class MenuInfo(
        @SerializedName(value = "itemList", alternate = ["items"])
        val itemList: List<MenuInfoItem>? = null,
        val title: String? = null
    )

    data class MenuInfoItem(
        val title: String? = null,
        val count: Int? = null
    )
}
