/*
 * Contract for fetching pending guests, converted into a class the caller chooses and emitted once
 * as a Result.
 */
package net.wellavik.core.domain.guest.usecases.getpendingguestlist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface PendingGuestListUseCase {
    fun <T : Any> execute(typeClass: KClass<T>): Single<Result<T, ErrorResponse>>
}
