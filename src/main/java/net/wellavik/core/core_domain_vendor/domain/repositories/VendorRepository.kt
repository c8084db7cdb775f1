/*
 * Declares the data contract for vendor browsing: groups, search suggestions, cities, messages,
 * filters, categories, favourites and vendor metadata. Every call returns a Single of a Result
 * that holds either the requested entity or a CustomError. Three calls produce
 * VendorMetadataEntity: fetchVendorMetadata from a typed input, searchVendorMetadata from a free
 * query map, and searchVendorsWithFilters from that map plus value lists.
 */
package net.wellavik.core.core_domain_vendor.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorMetadataEntity
import net.wellavik.core.core_domain_vendor.domain.inputs.CityQueryInput
import net.wellavik.core.core_domain_vendor.domain.inputs.DirectoryFiltersInput
import net.wellavik.core.core_domain_vendor.domain.inputs.VendorMetadataInput

interface VendorRepository {
    /**
     * Both the category and the search text may be null, so a lookup can be made with either one,
     * both or neither.
     */
    fun getVendorGroup(categoryId: String?, searchText: String?): Single<Result<ProviderEntity.VendorGroup, CustomError>>
    fun getSuggestGroup(query: String?): Single<Result<ProviderEntity.SuggestGroup, CustomError>>
    fun getCityGroup(input: CityQueryInput): Single<Result<ProviderEntity.CityGroup, CustomError>>
    fun getMessageGroup(): Single<Result<ProviderEntity.MessageGroup, CustomError>>
    fun fetchVendorMetadata(input: VendorMetadataInput): Single<Result<VendorMetadataEntity, CustomError>>
    fun getFilters(source: DirectoryFiltersInput): Single<Result<ProviderEntity.Filters, CustomError>>
    fun getVendorCategoryGroup(): Single<Result<ProviderEntity.VendorCategoryGroup, CustomError>>
    fun getFavouriteGroup(): Single<Result<ProviderEntity.FavouriteGroup, CustomError>>
    /**
     * The vendor id and reduced URL are required, while category and type are optional. The result
     * only reports a Boolean, not the updated favourites.
     */
    fun setFavourite(
        vendorId: String,
        reducedUrl: String,
        categoryId: String?,
        type: String?
    ): Single<Result<Boolean, CustomError>>
    /**
     * The map is keyed by String. Its values may be of any non-null type, so a caller must leave a
     * key out rather than map it to null.
     */
    fun searchVendorMetadata(query: Map<String, Any>): Single<Result<VendorMetadataEntity, CustomError>>
    /**
     * The five value lists accept null elements; the query map's values do not.
     */
    fun searchVendorsWithFilters(
        faqs: Iterable<Any?>?,
        dates: Iterable<Any?>?,
        popularPriceRange: Iterable<Any?>?,
        capacityRange: Iterable<Any?>?,
        attributes: Iterable<Any?>?,
        query: Map<String, Any>
    ): Single<Result<VendorMetadataEntity, CustomError>>
}
