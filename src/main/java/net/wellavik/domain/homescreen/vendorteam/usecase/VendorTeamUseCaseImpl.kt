/*
 * Implements VendorTeamUseCase by fetching from VendorApi and mapping the result with
 * mapVendorTeam.
 */
package net.wellavik.domain.homescreen.vendorteam.usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import net.wellavik.data.network.service.homescreen.VendorApi
import net.wellavik.domain.homescreen.vendorteam.VendorTeamEntity
import net.wellavik.domain.homescreen.vendorteam.mapVendorTeam

class VendorTeamUseCaseImpl(private val service: VendorApi) : VendorTeamUseCase {

    /**
     * subscribeOn moves the fetch onto the IO scheduler; mapping then runs on whichever thread
     * emits the response.
     */
    override fun execute(): Single<VendorTeamEntity> = service.fetchVendors()
        .subscribeOn(Schedulers.io())
        .map { data -> data.mapVendorTeam() }
}
