package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteFilterGroupEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemotePojoTrackingResponse
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteProviderEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorResponseEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorCategoryEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorMetadataEntity

/**
 * Data Source interface to make calls to obtain the vendor information.
 */
interface RemoteVendorDataSource {

    // region --- MESSAGE GROUPS ---
    /** Fetch the message groups. **/
    fun getMessageGroups(): Single<Result<RemotePojoTrackingResponse<RemoteProviderEntity.MessageGroup>, CustomError>>
    // endregion

    // region --- VENDOR CATEGORIES ---
    /** Obtaining the list of vendor categories.
     *
     * @return List of vendor categories.
     * */
    fun getVendorCategories(): Single<Result<List<RemoteVendorCategoryEntity>, CustomError>>
    // endregion

    // region --- FAVOURITES ---
    /** Marks a vendor as a favourite.
     *
     * @param categoryId The category the vendor was found in.
     * @param type The kind of item marked.
     * */
    fun markFavourite(vendorId: String, reducedUrl: String, categoryId: String?, type: String?): Single<Result<Boolean, CustomError>>
    // endregion

    // region --- CATEGORIES ----
    /**
     * Obtaining all vendor categories and sub-categories.
     *
     * @return List of categories and sub-categories.
     * */
    fun getCategories(): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.VendorCategory>>, CustomError>>
    // endregion

    // region --- FAVOURITE GROUP ---
    /** Obtaining the favourite group of the user. */
    fun getFavouriteGroup(): Single<Result<RemotePojoTrackingResponse<RemoteProviderEntity.FavouriteGroup>, CustomError>>
    // endregion

    /**
     * Obtaining the directory vendors of a category that match a search text.
     *
     * @param categoryId - The sector (category) id searched in
     * @param searchText - The text searched for
     */
    fun getVendors(categoryId: String?, searchText: String?): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.Vendor>>, CustomError>>

    // region --- VENDOR METADATA ---
    /**
     * Obtaining vendor metadata filtered by the given parameters.
     *
     * @param params parameters to filter the search.
     **/
    fun getVendorMetadataByMap(query: Map<String, Any>): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>>
    // endregion

    // region --- FILTERED VENDOR METADATA ---
    /**
     * Obtaining vendor metadata filtered by the given values and parameters.
     **/
    fun getFilteredVendorMetadata(
        faqs: Iterable<Any?>?,
        dates: Iterable<Any?>?,
        popularPriceRange: Iterable<Any?>?,
        capacityRange: Iterable<Any?>?,
        attributes: Iterable<Any?>?,
        query: Map<String, Any>,
    ): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>>
    // endregion

    /**
     * Fetches the available filter groups.
     * **/
    // region --- FILTER GROUPS ---
    fun getFilterGroups(
        sectorId: String?,
        groupId: String?,
        townId: String?,
        regionId: String?,
        provinceId: String?,
        geoZoneId: String?,
        isBroadSearch: Int
    ): Single<Result<RemotePojoTrackingResponse<List<RemoteFilterGroupEntity>>, CustomError>>
    // endregion

    // region --- CITIES ---
    /**
     * Returns the cities of the given country that match a search text.
     *
     * @property idUser - Sent as the idUser query.
     */
    fun getCities(
        countryId: Int?,
        searchText: String?,
        idUser: String?
    ): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.City>>, CustomError>>
    // endregion

    // region --- SUGGESTIONS ---
    /**
     * Returns a list of suggestions for the given email.
     */
    fun getSuggestions(q: String?): Single<Result<RemotePojoTrackingResponse<List<RemoteProviderEntity.Suggest>>, CustomError>>
    // endregion

    /**
     * Adds a vendor to search.
     *
     * @property name name of the vendor to add.
     * */
    fun addVendorToSearch(vendorId: String, categoryId: String, isAddingVendor: Boolean): Single<Result<RemoteSearchVendorAddedEntity, CustomError>>

    /**
     *
     * Search vendors by name
     *
     * @param name name to search.
     * */
    fun searchVendors(searchText: String, categoryId: String): Single<Result<RemoteSearchVendorResponseEntity, CustomError>>

    /**
     * Obtaining the directory vendor metadata of a search URL.
     *
     * @property page - Page number
     * @property url - Search URL
     */
    fun getVendorMetadataByUrl(
        page: Int?,
        url: String?,
        prefGeoIpId: String?
    ): Single<Result<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>, CustomError>>
}
