/*
 * Reduces a vendor search payload to the ProvidersVendor list inside its response, so callers get
 * plain vendors and none of the wrapper fields.
 */
package net.wellavik.domain.vendors.filters

import net.wellavik.data.network.models.vendors.ProvidersVendor
import net.wellavik.data.network.models.vendors.ProvidersVendorsData
import net.wellavik.domain.utils.EntityMapper

/**
 * A response without results gives an empty list.
 */
class VendorFilterMapper : EntityMapper<ProvidersVendorsData, List<ProvidersVendor>>() {
    override fun mapFrom(from: ProvidersVendorsData): List<ProvidersVendor> = from.response.results.orEmpty()
}
