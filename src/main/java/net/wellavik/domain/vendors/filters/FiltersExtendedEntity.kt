/*
 * Holds the extended filters list plus tracking info already converted to NativeDataTracking.
 */
package net.wellavik.domain.vendors.filters

import net.wellavik.core.core_domain_tracking.domain.entities.events.NativeDataTracking

data class FiltersExtendedEntity(
    val filters: List<FilterExtendedEntity>?,
    val trackingInfo: NativeDataTracking?
)
