/*
 * Converts the network VendorSearchAddData response into the domain VendorSearchAddEntity,
 * carrying only its url across.
 */
package net.wellavik.domain.homescreen.vendorsearch

import net.wellavik.data.network.models.homescreen.VendorSearchAddData
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchAddEntity
import net.wellavik.domain.utils.EntityMapper

class VendorSearchAddMapper : EntityMapper<VendorSearchAddData, VendorSearchAddEntity>() {

    override fun mapFrom(from: VendorSearchAddData): VendorSearchAddEntity {
        // No other field of the response is read.
        return VendorSearchAddEntity(from.url)
    }

}
