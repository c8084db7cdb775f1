/*
 * Declares the recommended-vendors use case: the unfiltered load inherited from UseCase, plus a
 * load filtered by thumb and category ids.
 */
package net.wellavik.domain.homescreen.recommendedvendors.usecase

import io.reactivex.Single
import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity

interface RecommendedVendorsUseCase : UseCase<RecommendedVendorEntity> {
    fun getRecommendedVendors(thumbId: String, categoryId: String): Single<RecommendedVendorEntity>
}
