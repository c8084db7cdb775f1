/*
 * Contract for updating an event's title and two plus-one flags, emitting a single Result that
 * holds a Boolean on success or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.editeventsetting

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

interface EditEventSettingUseCase {
    fun execute(
        eventId: Int,
        title: String,
        plusOnesValue: Boolean,
        plusOneAuthBit: Boolean
    ): Single<Result<Boolean, ErrorResponse>>
}
