/*
 * Forwards an event-setting update to the guest event repository and reshapes its outcome for
 * callers. Any stream error is first caught by EventSettingErrorMapper and turned into a Failure
 * holding Unexpected, so the returned Single emits a Result instead of an error. The map step then
 * passes Success through unchanged and translates each CustomError failure into this domain's
 * ErrorResponse types.
 */
package net.wellavik.core.domain.guest.usecases.editeventsetting

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class EditEventSettingUseCaseImpl(
    private val guestEventRepository: GuestEventRepository
) : EditEventSettingUseCase {

    override fun execute(
        eventId: Int,
        title: String,
        plusOnesValue: Boolean,
        plusOneAuthBit: Boolean
    ): Single<Result<Boolean, ErrorResponse>> {
        // onErrorResumeNext sits before map so that caught errors also pass through
        // mapErrorResponse, where Unexpected falls to the else branch.
        return guestEventRepository.updateEventSetting(
            eventId, title, plusOnesValue, plusOneAuthBit
        ).onErrorResumeNext(EventSettingErrorMapper).map { response ->
            when (response) {
                is Success -> {
                    // The Boolean comes straight from the repository.
                    response
                }
                is Failure -> {
                    Failure(response.error.mapErrorResponse())
                }
            }
        }
    }

    // Turns any stream error into an Unexpected failure result
    private object EventSettingErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, CustomError>>> {
        override fun apply(error: Throwable): SingleSource<out Result<Boolean, CustomError>> {
            return Single.just(Failure(Unexpected(cause = error)))
        }
    }

    /**
     * NotFound and BadRequest become EventSettingCauseError, NoInternet becomes
     * ErrorResponse.NoInternet, and anything else becomes ErrorResponse.Unexpected; each keeps the
     * original error as its cause.
     */
    private fun CustomError.mapErrorResponse(): ErrorResponse {
        return when (this) {
            is NotFound, is BadRequest -> EditEventSettingError.EventSettingCauseError(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
