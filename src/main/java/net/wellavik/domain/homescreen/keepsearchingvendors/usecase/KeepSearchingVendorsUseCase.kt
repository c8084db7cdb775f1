/*
 * Declares the vendor search use case: the inherited call plus a lookup narrowed by thumb and
 * category, each giving one SearchedVendorEntity.
 */
package net.wellavik.domain.homescreen.keepsearchingvendors.usecase

import io.reactivex.Single

import net.wellavik.domain.UseCase
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity

@Suppress("KDocMissingDocumentation")
interface KeepSearchingVendorsUseCase : UseCase<SearchedVendorEntity> {
    fun findVendorsByThumb(thumbId: String, categoryId: String): Single<SearchedVendorEntity>
}
