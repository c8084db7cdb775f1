/*
 * Fetches tracking data from the guest event repository and converts it to the requested type.
 * TrackingInfoErrorMapper first turns repository stream errors into a Failure, so they reach the
 * same map step as ordinary failures. There, CustomError values are translated into ErrorResponse
 * through toErrorResponse, and conversion exceptions are caught and reported as Failure values.
 */
package net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen

import com.google.gson.JsonElement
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

class TrackingInfoUseCaseImpl (
    private val guestEventRepository: GuestEventRepository
) : TrackingInfoUseCase, Converter {

    /**
     * Repository errors and conversion exceptions both arrive as a Failure, not as a Single error.
     * For example, a thrown exception becomes Failure(Unexpected) upstream and then
     * ErrorResponse.Unexpected in the else branch below.
     */
    override fun <T : Any> fetch(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return guestEventRepository
            .getTrackingData()
            .onErrorResumeNext(TrackingInfoErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> {
                        try {
                            // convert comes from the Converter interface. An exception from it,
                            // such as a value that does not fit type, is caught below instead of
                            // failing the stream.
                            Success(result.value.convert(type))
                        } catch (exception: Exception) {
                            Failure(ErrorResponse.Unexpected(exception))
                        }
                    }

                    is Failure -> Failure(result.error.toErrorResponse())
                }
            }
    }

    /**
     * Only NotFound and NoInternet keep a specific meaning. Every other CustomError, including the
     * Unexpected built by the mapper, becomes ErrorResponse.Unexpected, and the CustomError itself
     * is passed as the cause.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NotFound -> TrackingInfoError.NotFoundError(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        // Any other error
        else -> ErrorResponse.Unexpected(this)
    }
}

// Wraps any upstream error into an unexpected failure
private object TrackingInfoErrorMapper : (Throwable) -> Single<Result<JsonElement, CustomError>> {
    /**
     * Replaces the failed Single with one that emits a Failure, so downstream code sees the error
     * as a value.
     */
    override fun invoke(error: Throwable): Single<Result<JsonElement, CustomError>> {
        return Single.just(
            Failure(Unexpected(cause = error))
        )
    }
}
