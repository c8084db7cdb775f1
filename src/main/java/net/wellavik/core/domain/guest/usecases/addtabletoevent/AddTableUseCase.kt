/*
 * Declares the contract for adding a table to an event and returning it as a caller-chosen class.
 */
package net.wellavik.core.domain.guest.usecases.addtabletoevent

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface AddTableUseCase {
    /**
     * tableNumber may be null, and typeClass picks the result's class.
     */
    fun <T: Any> addTableToEvent(
        eventId: Int,
        name: String,
        type: String,
        seats: Int,
        tableNumber: Int?,
        typeClass: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
