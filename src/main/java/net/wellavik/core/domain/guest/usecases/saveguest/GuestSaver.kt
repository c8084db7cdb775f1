/*
 * Declares saving a guest, either as an update tied to an event or as a new guest, with the saved
 * result converted to a caller-chosen type T.
 */
package net.wellavik.core.domain.guest.usecases.saveguest

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GuestSaver {

    fun <T : Any> saveForEvent(
        eventId: Int,
        input: SaveGuestInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>

    fun <T : Any> save(
        input: SaveGuestInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>

}
