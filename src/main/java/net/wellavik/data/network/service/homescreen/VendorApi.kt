/*
 * Retrofit calls for vendors: fetch them, search by text within a category, and add a vendor with
 * its category and reserved value. Every input travels as a query string, including on the POST.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.VendorData
import net.wellavik.data.network.models.homescreen.VendorSearchAddData
import net.wellavik.data.network.models.homescreen.VendorSearchData
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VendorApi {

    @GET("tools/main/vendors")
    fun fetchVendors(): Single<VendorData>

    @GET("tools/main/vendors/search")
    fun searchVendors(
        @Query("search") search: String,
        @Query("idCateg") idCateg: String
    ): Single<VendorSearchData>

    /**
     * No request body is declared; vendorId, idCateg and reserved all go in the URL.
     */
    @POST("tools/main/vendors/add")
    fun addVendor(
        @Query("vendorId") vendorId: String,
        @Query("idCateg") idCateg: String,
        @Query("reserved") reserved: String
    ): Single<VendorSearchAddData>
}
