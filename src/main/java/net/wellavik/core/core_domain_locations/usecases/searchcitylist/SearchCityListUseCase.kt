/*
 * Contract for searching cities by text within one country id, converted to the class passed as
 * type and returned as one Success or Failure.
 */
package net.wellavik.core.core_domain_locations.usecases.searchcitylist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface SearchCityListUseCase {
    fun <T : Any> searchCityList(searchText: String, countryId: String, type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
