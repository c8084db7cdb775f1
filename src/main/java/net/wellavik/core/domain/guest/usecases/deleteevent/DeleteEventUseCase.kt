/*
 * Contract for deleting one event by id, emitting a single success or error result.
 */
package net.wellavik.core.domain.guest.usecases.deleteevent

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface DeleteEventUseCase {
    fun execute(eventId: Int): Single<Result<Boolean, ErrorResponse>>
}
