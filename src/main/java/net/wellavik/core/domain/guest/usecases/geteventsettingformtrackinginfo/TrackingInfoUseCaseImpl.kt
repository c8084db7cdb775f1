/*
 * Fetches event form data from the guest event repository as JSON and converts it to the requested
 * type. Before map runs, this package's UnexpectedErrorMapper turns any stream error into a
 * Failure value. Inside map, a failed conversion becomes Unexpected, and a repository failure is
 * translated by mapError.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class TrackingInfoUseCaseImpl(
        private val guestEventRepository: GuestEventRepository
) : TrackingInfoUseCase, Converter {
    override fun <T : Any> fetchTrackingInfo(
            type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return guestEventRepository.getEventFormData()
                .onErrorResumeNext(UnexpectedErrorMapper)
                .map { result ->
                    when (result) {
                        is Success -> try {
                            // Any exception thrown by convert gives Failure(Unexpected), so the
                            // Single still completes with a value.
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            Failure(ErrorResponse.Unexpected(e))
                        }
                        is Failure -> Failure(result.error.mapError())
                    }
                }
    }

    /**
     * For example, a NotFound from the repository becomes a TrackingInfoError.NotFoundError that
     * wraps it. NoInternet stays NoInternet, and any other CustomError becomes Unexpected.
     */
    fun CustomError.mapError(): ErrorResponse = when (this) {
        is NotFound -> TrackingInfoError.NotFoundError(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }
}
