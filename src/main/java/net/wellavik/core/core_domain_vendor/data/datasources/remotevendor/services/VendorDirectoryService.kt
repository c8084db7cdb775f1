/*
 * Declares the Retrofit endpoints of the vendor directory: text, URL and filtered searches,
 * lookups for filters, cities and suggestions, and calls for messages, categories and favourites.
 * Each call returns an RxJava Single of a Retrofit Response. A non-2xx status still succeeds, so
 * the caller must check it, and only transport or parsing failures error the Single. Most bodies
 * come wrapped in RemotePojoTrackingResponse.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services

import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteFilterGroupEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemotePojoTrackingResponse
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteProviderEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorMetadataEntity
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface VendorDirectoryService {

    /**
     * Three methods share directory/search. They differ in how the query string is built and in
     * the payload type, which is a plain vendor list here and RemoteVendorMetadataEntity in the
     * other two.
     */
    @GET("directory/search")
    fun searchDirectory(@Query("id_sector") idSector: String?,
                        @Query("txtStrSearch") txtStrSearch: String?)
            : Single<Response<RemotePojoTrackingResponse<List<RemoteProviderEntity.Vendor>>>>

    @GET("directory/search_url")
    fun searchByUrl(@Query("url") url: String?,
                    @Query("NumPage") numPage: Int?,
                    @Query("prefGeoIpId") prefGeoIpId: String?)
            : Single<Response<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>>>

    @GET("directory/messages")
    fun getMessages() : Single<Response<RemotePojoTrackingResponse<RemoteProviderEntity.MessageGroup>>>

    @GET("directory/categories")
    fun getCategories() : Single<Response<RemotePojoTrackingResponse<List<RemoteProviderEntity.VendorCategory>>>>

    @GET("directory/favourites")
    fun getFavourites() : Single<Response<RemotePojoTrackingResponse<RemoteProviderEntity.FavouriteGroup>>>

    /**
     * Sends the four fields as a form body. Response<Void> carries no body, so only the status
     * shows whether the mark succeeded.
     */
    @FormUrlEncoded
    @POST("directory/item/favorite")
    fun markFavourite(@Field("itemId") itemId: String?,
                      @Field("reduced") reduced: String?,
                      @Field("categoryId") categoryId: String?,
                      @Field("type") type: String?)
            : Single<Response<Void>>

    @GET("directory/search")
    fun searchWithParams(@QueryMap mapParams: Map<String, @JvmSuppressWildcards Any>)
            : Single<Response<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>>>

    /**
     * Each Iterable expands into one repeated key per element, so dates [3, 5] becomes
     * dates[]=3&dates[]=5. Null elements are dropped, a null Iterable adds nothing, and mapParams
     * adds the remaining single-valued parameters.
     */
    @GET("directory/search")
    fun searchWithFilters(@Query(value = "faqs[]") faqs: Iterable<@JvmSuppressWildcards Any?>?,
                          @Query(value = "dates[]") dates: Iterable<@JvmSuppressWildcards Any?>?,
                          @Query(value = "popularPriceRange[]") popularPriceRange: Iterable<@JvmSuppressWildcards Any?>?,
                          @Query(value = "capacityRange[]") capacityRange: Iterable<@JvmSuppressWildcards Any?>?,
                          @Query(value = "attributes[]") attributes: Iterable<@JvmSuppressWildcards Any?>?,
                          @QueryMap mapParams: Map<String, @JvmSuppressWildcards Any>)
            : Single<Response<RemotePojoTrackingResponse<RemoteVendorMetadataEntity>>>

    /**
     * isBroadSearch is a non-null Int, so it is always sent, while any null id among the other
     * keys is left out.
     */
    @GET("directory/filters")
    fun getFilters(@Query("sectorId") sectorId: String?,
                   @Query("groupId") groupId: String?,
                   @Query("id_poblacion") townId: String?,
                   @Query("id_region") regionId: String?,
                   @Query("id_provincia") provinceId: String?,
                   @Query("geoZoneId") geoZoneId: String?,
                   @Query("isBroadSearch") isBroadSearch: Int)
            : Single<Response<RemotePojoTrackingResponse<List<RemoteFilterGroupEntity>>>>

    @GET("directory/filters/cities")
    fun getCities(@Query("countryId") countryId: Int?,
                  @Query("searchText") searchText: String?,
                  @Query("idUser") idUser: String?)
    : Single<Response<RemotePojoTrackingResponse<List<RemoteProviderEntity.City>>>>

    @GET("directory/suggest")
    fun suggest(@Query("query") query: String?)
            : Single<Response<RemotePojoTrackingResponse<List<RemoteProviderEntity.Suggest>>>>
}
