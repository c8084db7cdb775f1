/*
 * Contract for loading countries converted to the class passed as type and delivered as one
 * Success or Failure.
 */
package net.wellavik.core.core_domain_locations.usecases.getcountrylist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetCountryListUseCase {
    fun <T : Any> getCountryList(type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
