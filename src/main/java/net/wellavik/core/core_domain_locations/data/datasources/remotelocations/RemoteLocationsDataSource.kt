/*
 * Contract for loading countries and searching cities from a remote source, where each call emits
 * a Result whose Failure side carries a CustomError.
 */
package net.wellavik.core.core_domain_locations.data.datasources.remotelocations

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCityEntity
import net.wellavik.core.core_domain_locations.data.datasources.remotelocations.model.RemoteCountryEntity

interface RemoteLocationsDataSource {

    fun fetchCountries(): Single<Result<List<RemoteCountryEntity>, CustomError>>
    /**
     * countryId is a String that the implementation forwards unchanged as a query parameter.
     */
    fun searchCities(searchText: String, countryId: String): Single<Result<List<RemoteCityEntity>, CustomError>>
}
