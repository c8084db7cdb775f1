/*
 * Fetches cities matching a query from FiltersCitiesService, subscribed on the io scheduler. The
 * response is mapped through FiltersCitiesMapper into a FiltersCitiesEntity.
 */
package net.wellavik.domain.vendors.filters

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.vendors.FiltersCitiesService

class FiltersCitiesRepository(
    private val filtersCitiesService: FiltersCitiesService,
    private val mapper: FiltersCitiesMapper
) {

    fun execute(query: String): Single<FiltersCitiesEntity> =
        filtersCitiesService.fetchCities(query)
            .subscribeOn(Schedulers.io())
            .map(mapper::mapFrom)
}
