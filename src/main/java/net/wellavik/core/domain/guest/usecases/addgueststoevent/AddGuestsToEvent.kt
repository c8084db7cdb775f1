/*
 * Contract for adding a list of guest ids to an event, answered as a Result of Boolean or
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.addgueststoevent

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

/**
 * The contract for AddGuestsToEventUseCase
 */
interface AddGuestsToEvent {
    fun addGuestsToEvent(
        eventId: Int,
        guestIdList: List<Int>
    ): Single<Result<Boolean, ErrorResponse>>
}
