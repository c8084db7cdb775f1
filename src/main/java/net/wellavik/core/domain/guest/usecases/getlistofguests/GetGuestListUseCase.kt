/*
 * Declares guest-list loading, for all guests or by an id, each emitting a converted list or an
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.getlistofguests

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetGuestListUseCase {
    fun <T : Any> fetchGuests(type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
    fun <T : Any> fetchGuestsById(id: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
