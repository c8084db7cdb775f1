/*
 * Retrofit declarations for the location endpoints, resolved against the base URL the caller
 * supplies. Both return the raw Response, so the HTTP status and error body stay readable, with
 * the list nested inside PojoResult.
 */
package net.wellavik.core.core_domain_locations.data.datasources.remotelocations

import com.bravatec.android.lib.base.classes.PojoResult
import io.reactivex.Single
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCityEntity
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCountryEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteLocationsApi {

    @GET("countries/all")
    fun fetchCountries(): Single<Response<PojoResult<List<RemoteCountryEntity>>>>

    /**
     * The search text and country id are sent as the query parameters searchText and idPais.
     */
    @GET("cities/search")
    fun searchCities(@Query("searchText") searchText: String, @Query("idPais") countryId: String):
        Single<Response<PojoResult<List<RemoteCityEntity>>>>
}
