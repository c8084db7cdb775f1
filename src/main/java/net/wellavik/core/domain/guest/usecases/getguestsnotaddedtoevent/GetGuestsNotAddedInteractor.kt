/*
 * Loads the guests not yet added to an event and converts them into a caller-chosen type, with
 * each outcome delivered as a Result. Stream errors are wrapped as a Failure first, so every
 * outcome flows through the same map. Repository failures are classified by toError. Anything
 * thrown during conversion becomes ErrorResponse.Unexpected.
 */
package net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class GetGuestsNotAddedInteractor(
    private val guestEventRepository: GuestEventRepository
) : GetGuestsNotAddedUseCase, Converter {

    override fun <T : Any> fetchGuestsNotAdded(
        eventId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        guestEventRepository.getGuestsNotAdded(eventId)
            .onErrorResumeNext { Single.just(Failure<CustomError>(error = Unexpected(cause = it))) }
            .map { result ->
                when (result) {
                    is Success -> {
                        try {
                            Success(result.value.convert(type))
                        } catch (exception: Throwable) {
                            Failure(ErrorResponse.Unexpected(exception))
                        }
                    }
                    is Failure -> Failure(result.error.toError())
                }
            }

    /**
     * Keeps NotFound and NoInternet distinct for callers; any other error kind collapses to
     * Unexpected, with the original error as the cause.
     */
    private fun CustomError.toError(): ErrorResponse =
        when (this) {
            is NotFound -> GuestsNotAddedError.NotFound(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
}
