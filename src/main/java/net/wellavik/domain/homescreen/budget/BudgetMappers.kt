/*
 * Turns the network budget response into domain entities. Missing strings become empty strings,
 * while missing costs and tracking stay null.
 */
package net.wellavik.domain.homescreen.budget

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.BudgetData
import net.wellavik.data.network.models.homescreen.BudgetResponse
import net.wellavik.domain.common.model.toTrackingParamsEntity
import net.wellavik.domain.homescreen.budget.BudgetEntity.Cost

/**
 * A null title or value becomes an empty string, so a Cost built here never holds null strings.
 */
fun BudgetResponse.Cost.toCostEntity() = Cost(
    title = title.orEmpty(),
    value = value.orEmpty()
)

fun BudgetData.toEntity(): BudgetEntity {
    // The response is read once, so a null response still yields an entity of empty strings and
    // null objects.
    val response = this.response
    // backgroundOriginal is non-null in the entity, so orEmpty is required there.
    return BudgetEntity(
        title = response?.title.orEmpty(),
        backgroundOriginal = response?.background?.original.orEmpty(),
        backgroundRetina = response?.background?.retina.orEmpty(),
        estimatedCost = response?.estimatedCost?.toCostEntity(),
        finalCost = response?.finalCost?.toCostEntity(),
        buttonTitle = response?.button?.title.orEmpty(),
        buttonUrl = response?.button?.url.orEmpty(),
        buttonClickTracking = response?.button?.trackingParams?.toTrackingParamsEntity(),
        cardShowTracking = response
            ?.trackingParams
            ?.convert(GoogleAnalyticsEvent::class)
    )
}
