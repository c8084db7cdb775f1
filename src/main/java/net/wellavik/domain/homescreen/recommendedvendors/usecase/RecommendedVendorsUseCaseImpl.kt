/*
 * Fetches recommended vendors from RecommendedVendorApi and maps each response to a
 * RecommendedVendorEntity with the same conversion, whether or not the results are filtered.
 */
package net.wellavik.domain.homescreen.recommendedvendors.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.RecommendedVendorApi
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.toRecommendedVendorEntity

class RecommendedVendorsUseCaseImpl(
    private val recommendedService: RecommendedVendorApi
) : RecommendedVendorsUseCase {

    /**
     * Passes both ids to the filtered endpoint unchanged. subscribeOn runs the request on the io
     * scheduler; there is no observeOn, so callers choose where results arrive.
     */
    override fun getRecommendedVendors(thumbId: String, categoryId: String): Single<RecommendedVendorEntity> =
        recommendedService
            .fetchFilteredRecommendations(thumbId, categoryId)
            .subscribeOn(Schedulers.io())
            .map { response -> response.toRecommendedVendorEntity() }

    /**
     * Same chain as the filtered call, against the unfiltered endpoint.
     */
    override fun execute(): Single<RecommendedVendorEntity> =
        recommendedService
            .fetchRecommendations()
            .subscribeOn(Schedulers.io())
            .map { response -> response.toRecommendedVendorEntity() }

}
