/*
 * Loads pending guests from the repository and converts them into the class the caller asks for,
 * returning every outcome as a Result. The error mapper first turns repository exceptions into
 * Failure values. The map step then translates a Failure's error or converts a Success.
 */
package net.wellavik.core.domain.guest.usecases.getpendingguestlist

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class PendingGuestListUseCaseImpl(private val guestRepository: GuestRepository) : PendingGuestListUseCase, Converter {

    /**
     * Errors thrown inside map are not caught by onErrorResumeNext, because it sits before map.
     */
    override fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>> =
        guestRepository.getPendingGuest().onErrorResumeNext(PendingGuestErrorMapper).map { response ->
            when (response) {
                is Failure -> Failure(response.error.mapError())
                is Success -> {
                    // Only Exception is caught here, so a Throwable that is not an Exception,
                    // thrown by convert, travels down the stream as an error instead of becoming a
                    // Failure.
                    try {
                        Success(response.value.convert(type))
                    } catch (exception: Exception) {
                        Failure(PendingGuestListError.PendingGuestListCauseError(exception))
                    }
                }
            }
        }

    /**
     * NoInternet keeps its own ErrorResponse; every other CustomError becomes the cause of a
     * PendingGuestListCauseError.
     */
    private fun CustomError.mapError(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> PendingGuestListError.PendingGuestListCauseError(this)
    }
}
