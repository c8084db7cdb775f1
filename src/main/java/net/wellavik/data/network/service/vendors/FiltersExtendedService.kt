package net.wellavik.data.network.service.vendors

import io.reactivex.Single
import net.wellavik.data.network.models.vendors.FiltersExtendedData
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FiltersExtendedService {

    /**
     * A null filter value leaves its parameter out; the other keys of the query go in map.
     */
    @GET("directory/filters/extended")
    fun fetchExtendedFilters(
        @Query("faqs") faqs: String?,
        @Query("availability") availability: String?,
        @Query("popularPriceRange") popularPriceRange: String?,
        @Query("capacityRange") capacityRange: String?,
        @Query("diversity") diversity: String?,
        @QueryMap map: Map<String, String>
    ): Single<FiltersExtendedData>
}
