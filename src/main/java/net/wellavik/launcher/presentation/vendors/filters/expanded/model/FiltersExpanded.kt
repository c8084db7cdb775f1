/*
 * Holds the mapped filter groups together with tracking data, with equality based on the values of
 * both. The Keys companion names the strings the mapper matches against: the first block are group
 * types and the last four are item types.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.model

import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking

class FiltersExpanded(
    val filters: List<FilterExpandedGroup>?,
    val trackingInfo: NativeDataTracking?
) {
    companion object Keys {
        internal val distanceKey = "distance"
        internal val availabilityKey = "availability"
        internal val faqKey = "faq"
        internal val cityKey = "city"
        internal val priceKey = "price"
        internal val capacityKey = "capacity"
        internal val venuesKey = "venues"
        internal val diversityKey = "diversity"

        /**
         * Item-type keys. diversityLabelKey has the same text as diversityKey, so one string
         * serves both as a group type and as an item type.
         */
        internal val faqsKey = "faqs"
        internal val popularPriceRangeKey = "popularPriceRange"
        internal val capacityRangeKey = "capacityRange"
        internal val diversityLabelKey = "diversity"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FiltersExpanded) return false
        if (filters != other.filters) return false
        if (trackingInfo != other.trackingInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = filters?.hashCode() ?: 0
        result = 31 * result + (trackingInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FiltersExpanded(filters=$filters, trackingInfo=$trackingInfo)"
    }

}
