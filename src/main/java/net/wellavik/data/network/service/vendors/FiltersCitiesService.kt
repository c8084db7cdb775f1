/*
 * Retrofit endpoints for the vendor directory: a city search by text and a vendor search by name,
 * each returned as an RxJava Single that the caller subscribes to.
 */
package net.wellavik.data.network.service.vendors

import io.reactivex.Single
import net.wellavik.data.network.models.vendors.FiltersCitiesData
import net.wellavik.data.network.models.vendors.ProvidersVendorsData
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FiltersCitiesService {

    /**
     * The query string is sent as the searchText parameter on every call.
     */
    @GET("directory/filters/cities")
    fun fetchCities(@Query("searchText") query: String): Single<FiltersCitiesData>

    /**
     * query holds id_sector and txtStrSearch when they are set.
     */
    @GET("directory/search")
    fun getVendorsByName(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Single<ProvidersVendorsData>
}
