/*
 * Implements the use case by forwarding each call to SearchedVendorApi. It subscribes on the
 * RxJava IO scheduler and converts the network response with toVendorEntity.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import net.wellavik.data.network.service.homescreen.SearchedVendorApi
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.toVendorEntity

/**
 * UseCase to get suggested vendors categories.
 */
class KeepSearchingVendorsUseCaseImpl(private val service: SearchedVendorApi) : KeepSearchingVendorsUseCase {

    /**
     * Find vendors by Thumb
     */
    override fun findVendorsByThumb(thumbId: String, categoryId:String): Single<SearchedVendorEntity> {
        // No observeOn is applied, so subscribers get the result on the emitting thread and must
        // switch threads themselves before touching the UI.
        return service.fetchFilteredKeepSearching(thumbId,categoryId)
            .subscribeOn(Schedulers.io())
            .map { it.toVendorEntity() }
    }

    /**
     * Get default Request
     */
    override fun execute(): Single<SearchedVendorEntity> {
        // This is the same pipeline as findVendorsByThumb, but it requests the unfiltered list.
        return service.fetchKeepSearching()
            .subscribeOn(Schedulers.io())
            .map { it.toVendorEntity() }
    }
}
