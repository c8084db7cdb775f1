/*
 * Contract for loading all guests, converted to the class the caller passes in, with failures
 * delivered inside the Single.
 */
package net.wellavik.core.domain.guest.usecases.getallguests

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetAllGuestsUseCase {

    fun <T : Any> fetchAllGuests(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
