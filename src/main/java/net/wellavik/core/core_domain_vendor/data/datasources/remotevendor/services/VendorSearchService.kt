/*
 * Declares two Retrofit endpoints for the vendor search tool. One searches vendors by text and
 * category id, and the other adds a chosen vendor; both emit a single Response through RxJava.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services

import com.bravatec.android.lib.base.classes.PojoResults
import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorAddedEntity
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteSearchVendorResponseEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VendorSearchService {

    @GET("tools/main/vendors/search")
    fun searchVendors(
            @Query("search") query: String?,
            @Query("idCateg") idCateg: String?)
    : Single<Response<PojoResults<RemoteSearchVendorResponseEntity>>>

    /**
     * Although this is a POST, every argument travels in the query string and no request body is
     * sent.
     */
    @POST("tools/main/vendors/add")
    fun addVendor(
            @Query("vendorId") vendorId: String?,
            @Query("idCateg") idCateg: String?,
            @Query("reserved") reserved: String?)
    : Single<Response<RemoteSearchVendorAddedEntity>>

}
