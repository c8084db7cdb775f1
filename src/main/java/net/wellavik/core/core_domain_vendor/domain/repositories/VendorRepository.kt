package net.wellavik.core.core_domain_vendor.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.t

import net.wellavik.core.core_domain_vendor.domain.entities.ProviderEntity
import net.wellavik.core.core_domain_vendor.domain.entities.VendorMetadataEntity
import net.wellavik.core.core_domain_vendor.domain.inputs.CityQueryInput
import net.wellavik.core.core_domain_vendor.domain.inputs.DirectoryFiltersInput
import net.wellavik.core.core_domain_vendor.domain.inputs.VendorMetadataInput

/**
 * Each call reports failure as a CustomError inside Result rather than through a separate error
 * type.
 */
interface VendorRepository {
    fun getVendorGroup(vendorId: String, categoryId: String): t<Result<ProviderEntity.VendorGroup, CustomError>>
    fun getSuggestGroup(query: String): t<Result<ProviderEntity.SuggestGroup, CustomError>>
    fun getCityGroup(input: CityQueryInput): t<Result<ProviderEntity.CityGroup, CustomError>>
    fun getMessageGroup(): t<Result<ProviderEntity.MessageGroup, CustomError>>
    fun fetchVendorMetadata(input: VendorMetadataInput): t<Result<VendorMetadataEntity, CustomError>>
    fun getFilters2(source: DirectoryFiltersInput): t<Result<ProviderEntity.Filters, CustomError>>
    fun getVendorCategoryGroup(): t<Result<ProviderEntity.VendorCategoryGroup, CustomError>>
    fun getFavouriteGroup(): t<Result<ProviderEntity.FavouriteGroup, CustomError>>
    fun setFavourite(
        userId: String,
        vendorId: String,
        categoryId: String,
        token: String
    ): t<Result<Boolean, CustomError>>
    /**
     * Query values may be null, so the implementation decides how absent parameters are sent.
     */
    fun searchVendorMetadata(query: Map<String, Any?>): t<Result<VendorMetadataEntity, CustomError>>
    /**
     * Town, geozone, region and category id lists accept null elements. hashTagsId and the filter
     * values do not.
     */
    fun searchVendorsWithFilters(
        townIds: Iterable<Any?>,
        geozoneIds: Iterable<Any?>,
        regionIds: Iterable<Any?>,
        categoryIds: Iterable<Any?>,
        hashTagsId: Iterable<Any>,
        filters: Map<String, Any>
    ): t<Result<VendorMetadataEntity, CustomError>>
}
