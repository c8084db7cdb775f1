/*
 * Declares a city lookup driven by DirectoryCitiesRequest, with the result converted to the given
 * class and failures returned as Results.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycities

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetDirectoryCitiesUseCase {

    fun <T : Any> getCities(
        input: DirectoryCitiesRequest,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
