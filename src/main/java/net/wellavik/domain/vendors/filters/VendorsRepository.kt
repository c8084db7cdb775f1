/*
 * Builds vendor search parameters and runs the search: buildQuery drops blank inputs, and
 * searchVendors sends the resulting map through the service on the io scheduler, mapping the reply
 * with VendorFilterMapper.
 */
package net.wellavik.domain.vendors.filters

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.models.vendors.ProvidersVendor
import net.wellavik.data.network.service.vendors.FiltersCitiesService

class VendorsRepository(
    private val filtersCitiesService: FiltersCitiesService,
    private val mapper: VendorFilterMapper
) {

    fun searchVendors(query: Map<String, Any>): Single<List<ProvidersVendor>> {
     return   filtersCitiesService.getVendorsByName(query)
            .subscribeOn(Schedulers.io())
            .map { mapper.mapFrom(it) }
    }

    fun buildQuery(categoryId: String?, textSearch: String?): MutableMap<String, Any> {
       val query = HashMap<String, Any>()

        // Null and empty both skip the key, so buildQuery("7", "") yields only id_sector=7.
        if (categoryId != null && categoryId.isNotEmpty()) {
            query["id_sector"] = categoryId
        }

        if (textSearch != null && textSearch.isNotEmpty()) {
            query["txtStrSearch"] = textSearch
        }

        return query
    }

}
