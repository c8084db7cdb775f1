/*
 * Contract for loading an event's not-yet-added guests, converted to the requested type and
 * wrapped in a Result.
 */
package net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetGuestsNotAddedUseCase {

    fun <T : Any> fetchGuestsNotAdded(eventId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
