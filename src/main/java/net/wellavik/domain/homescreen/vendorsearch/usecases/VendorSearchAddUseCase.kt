/*
 * Sends an add-vendor request through VendorApi and returns the response, mapped to a
 * VendorSearchAddEntity, as a Single.
 */
package net.wellavik.domain.homescreen.vendorsearch.usecases

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

import net.wellavik.data.network.service.homescreen.VendorApi
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchAddMapper
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchAddEntity

class VendorSearchAddUseCase(
    private val service: VendorApi,
    private val mapper: VendorSearchAddMapper){

    fun execute(vendorId: String, idCateg: String, reserved: String):
            Single<VendorSearchAddEntity> {

        // subscribeOn puts the request and the mapping on the io scheduler, so results arrive
        // there unless the caller adds observeOn.
        return service.addVendor(vendorId, idCateg, reserved)
                .subscribeOn(Schedulers.io())
                .map {mapper.mapFrom(it)}
    }

}
