/*
 * Contract for editing a guest-event table. The caller chooses the output type through typeClass,
 * and problems come back as a Failure inside the Single.
 */
package net.wellavik.core.domain.guest.usecases.edittable

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface EditTableUseCase {

    fun <T : Any> execute(guestEventId: Int, tableId: Int, name: String, type: String, maxCap: Int, seats: Int?, typeClass: KClass<T>): Single<Result<T, ErrorResponse>>
}
