/*
 * Maps ReviewData to ReviewEntity, replacing each missing text with an empty string and each
 * missing rating bound with zero.
 */
package net.wellavik.domain.homescreen.review

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent
import net.wellavik.data.network.models.homescreen.ReviewData

fun ReviewData.toReviewEntity() =
    ReviewEntity(
        resume = response?.resume?.label ?: "",
        reviewVendorMin = response?.resume?.value1 ?: 0,
        reviewVendorMax = response?.resume?.value2 ?: 0,
        title = response?.title ?: "",
        vendor = response?.vendor ?: "",
        reviewTitle = response?.reviewTitle ?: "",
        image = response?.image ?: "",
        link = response?.link ?: "",
        legendTitle = response?.legendTitle ?: "",
        legend = response?.legend ?: "",
        moreVendorsURL = response?.moreVendorsURL ?: "",
        mainTitle = response?.mainTitle ?: "",
        moreVendorsTitle = response?.moreVendorsTitle ?: "",
        cardShowTracking = response?.trackingParams?.show?.convert(GoogleAnalyticsEvent::class)
    )
