/*
 * Maps ToolsStatsData into domain entities in three steps: data to response, response to item list
 * plus show tracking, each item to ToolsStatsItemEntity. Missing levels become empty lists, empty
 * strings or null tracking.
 */
package net.wellavik.domain.homescreen.toolsstats

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.ToolsStatsData
import net.wellavik.data.network.models.homescreen.ToolsStatsItem
import net.wellavik.data.network.models.homescreen.ToolsStatsResponse

fun ToolsStatsData.toStatsEntity(): ToolsStatsEntity {
    // A null response yields an entity with no items and no card-show tracking.
    return response?.let {
        it.responseToEntity()
    } ?: ToolsStatsEntity(emptyList(), null)
}

fun ToolsStatsResponse.responseToEntity(): ToolsStatsEntity {
    return ToolsStatsEntity(
        items = items.orEmpty().map { it.toItemEntity() },
        cardShowTracking = trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
    )
}

/**
 * Renames fields: label becomes reminder and secondaryLabel becomes status; an unmatched or
 * missing type becomes OTHER.
 */
fun ToolsStatsItem.toItemEntity() = ToolsStatsItemEntity(
    title = title.orEmpty(),
    reminder = label.orEmpty(),
    status = secondaryLabel.orEmpty(),
    url = url.orEmpty(),
    type = try {
        ToolsStatsType.fromValue(type.orEmpty())
    } catch (e: Exception) {
        ToolsStatsType.OTHER
    },
)
