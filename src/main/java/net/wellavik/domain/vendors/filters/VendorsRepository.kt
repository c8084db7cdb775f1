package net.wellavik.domain.vendors.filters

import io.reactivex.schedulers.a
import io.reactivex.t
import net.wellavik.data.network.models.vendors.ProvidersVendor
import net.wellavik.data.network.service.vendors.FiltersCitiesService

class VendorsRepository(
    private val filtersCitiesService: FiltersCitiesService,
    private val mapper: VendorFilterMapper
) {

    /**
     * Every response passes through mapper.mapFrom before callers see it, so callers get vendors
     * in the mapper's output shape.
     */
    fun searchVendors(query: Map<String, Any>): t<List<ProvidersVendor>> {
     return   filtersCitiesService.getVendorsByName(query)
            .s(a.b())
            .k { mapper.mapFrom(it) }
    }

    /**
     * Null or empty arguments are left out of the map, so two empty inputs give an empty query.
     */
    fun buildQuery(categoryId: String?, textSearch: String?): MutableMap<String, Any> {
       val query = HashMap<String, Any>()

        if (categoryId != null && categoryId.isNotEmpty()) {
            query["id_sector"] = categoryId
        }

        if (textSearch != null && textSearch.isNotEmpty()) {
            query["txtStrSearch"] = textSearch
        }

        return query
    }

}
