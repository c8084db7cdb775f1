/*
 * Flattens a vendor search response into a VendorSearchEntity, turning result items into
 * VendorSearchItemEntity rows and keeping the bottom link url.
 */
package net.wellavik.domain.homescreen.vendorsearch

import net.wellavik.data.network.models.homescreen.VendorSearchData
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchEntity
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.domain.utils.EntityMapper

class VendorSearchMapper : EntityMapper<VendorSearchData, VendorSearchEntity>() {

    override fun mapFrom(from: VendorSearchData): VendorSearchEntity {
        // A null results or items leaves items null, not empty; a null nombrePoblacion becomes an
        // empty string, and listedVendor keeps its default of true.
        val items = from.results?.items?.map {
            VendorSearchItemEntity(
                    it.idEmpresa,
                    it.nombreEmpresa,
                    it.nombrePoblacion ?: ""
            )
        }

        return VendorSearchEntity(
                items,
                from.results?.bottomLink?.url
        )
    }

}
