/*
 * Retrofit GETs for the keep-searching vendor list, unfiltered or filtered by thumb and category
 * ids; both return the same SearchedVendorData type.
 */
package net.wellavik.data.network.service.homescreen

import io.reactivex.Single
import net.wellavik.data.network.models.homescreen.SearchedVendorData
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchedVendorApi {

    @GET("tools/main/keepSearching")
    fun fetchKeepSearching(): Single<SearchedVendorData>

    @GET("tools/main/keepSearching/filtered")
    fun fetchFilteredKeepSearching(
        @Query("thumbId") thumbId: String,
        @Query("categId") categId: String
    ): Single<SearchedVendorData>
}
