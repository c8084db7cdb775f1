package net.wellavik.core.core_domain_locations.usecases.searchcitylist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.t

import kotlin.reflect.KClass

interface SearchCityListSource {
    /**
     * searchText and countryId are passed through; type selects the conversion target.
     */
    fun <T : Any> searchCityList(searchText: String, countryId: String, type: KClass<T>): t<Result<List<T>, ErrorResponse>>
}
