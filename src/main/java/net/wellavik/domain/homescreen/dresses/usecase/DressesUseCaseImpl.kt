/*
 * Fetches dresses from DressesApi and turns the network response into a DressesEntity.
 */
package net.wellavik.domain.homescreen.dresses.usecase

import io.reactivex.Single
import net.wellavik.data.network.service.homescreen.DressesApi
import net.wellavik.domain.homescreen.dresses.DressesEntity
import net.wellavik.domain.homescreen.dresses.toDressesEntity

class DressesUseCaseImpl(
    private val dressService: DressesApi
) : DressesUseCase {

    override fun execute(): Single<DressesEntity> {
        // subscribeOn moves the subscription to the IO scheduler, so the request does not start on
        // the calling thread; map converts the emitted response with toDressesEntity.
        return dressService.fetchDresses()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map {
                it.toDressesEntity()
            }
    }
}
