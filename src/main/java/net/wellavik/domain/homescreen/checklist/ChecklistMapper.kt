/*
 * Converts network task responses into checklist entities, filling in missing values with empty
 * strings, zeros, an empty list or "-". toEntity maps every response item through
 * mapToChecklistItem, while mapUpdatedTaskToItem builds a single item from an updated-task
 * response.
 */
package net.wellavik.domain.homescreen.checklist

import com.bravatec.android.lib.base.extensions.convert

import java.util.Locale

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.TaskData
import net.wellavik.data.network.models.homescreen.TaskItemData
import net.wellavik.data.network.models.homescreen.UpdatedTaskData

/**
 * A null response gives zero counts, empty texts and an empty item list, and cardShowTracking
 * stays null whenever no show event is present.
 */
val TaskData.toEntity: ChecklistEntity
    get() = run {
        ChecklistEntity(
            actionText = response?.link?.title.orEmpty(),
            actionUrl = response?.link?.url.orEmpty(),
            numTotalTasks = response?.numTotalTasks ?: 0,
            numCompletedTasks = response?.numCompletedTasks ?: 0,
            buttonText = response?.button?.text.orEmpty(),
            buttonUrl = response?.button?.url.orEmpty(),
            items = response?.items?.map { it.mapToChecklistItem() } ?: arrayListOf(),
            cardShowTracking = response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
        )
    }

/**
 * Any status other than "0", including null, counts as completed. A period such as "WEEKLY"
 * becomes "Weekly", and a null period becomes "-".
 */
fun TaskItemData.mapToChecklistItem(): ChecklistItemEntity = run {
    ChecklistItemEntity(
        id = id ?: 0,
        name = name.orEmpty(),
        date = date,
        overdue = overdue,
        category = category,
        completed = status != "0",
        period = period?.lowercase(Locale.getDefault())?.capitalize() ?: "-",
        url = detailUrl.orEmpty()
    )
}

/**
 * A null item still gives completed as true, because null differs from "0".
 */
fun UpdatedTaskData.mapUpdatedTaskToItem(): ChecklistItemEntity = run {
    ChecklistItemEntity(
        id = item?.id ?: 0,
        name = item?.name.orEmpty(),
        completed = item?.status != "0",
        period = item?.period?.lowercase(Locale.getDefault())?.capitalize() ?: "-",
        url = item?.detailUrl.orEmpty()
    )
}
