/*
 * Runs a vendor search for the given text and category through VendorApi and maps the response to
 * a VendorSearchEntity.
 */
package net.wellavik.domain.homescreen.vendorsearch.usecases

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

import net.wellavik.data.network.service.homescreen.VendorApi
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchMapper
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchEntity

class VendorSearchUseCase(
    private val service: VendorApi,
    private val mapper: VendorSearchMapper) {

    fun execute(searchText: String, categoryId: String): Single<VendorSearchEntity> {
        // Nothing runs until subscribed, and then the call and the mapping both happen on the io
        // scheduler.
        return service.searchVendors(searchText, categoryId)
                .subscribeOn(Schedulers.io())
                .map { mapper.mapFrom(it) }
    }
}
