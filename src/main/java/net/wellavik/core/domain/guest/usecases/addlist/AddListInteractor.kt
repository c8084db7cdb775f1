/*
 * Creates a list for an event through the repository and returns the new list converted to the
 * caller's requested type. Every failure ends up as a Failure in the emitted Result. A stream
 * error is first turned into Failure(Unexpected) by UnexpectedErrorMapper. Every Failure is then
 * remapped by mapError into an ErrorResponse, and a failed conversion is caught inside map.
 */
package net.wellavik.core.domain.guest.usecases.addlist

import com.bravatec.android.lib.base.classes.BadRequest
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
import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import kotlin.reflect.KClass

class AddListInteractor(
    private val guestEventRepository: GuestEventRepository
) : AddListUseCase, Converter {

    override fun <T : Any> addList(
        eventId: Int,
        name: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // The error handler comes before map, so a stream error also passes through mapError. It
        // becomes Failure(Unexpected), hits the else branch and ends as ErrorResponse.Unexpected.
        return guestEventRepository.createList(eventId, name)
            .onErrorResumeNext(UnexpectedErrorMapper)
            .map {
                when (it) {
                    is Success -> {
                        try {
                            // If convert throws an Exception, the result is
                            // Failure(ErrorResponse.Unexpected) rather than an error on the
                            // Single.
                            Success(it.value.convert(type))
                        } catch (e: Exception) {
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    }
                    is Failure -> Failure(mapError(it.error))
                }
            }
    }

    private fun mapError(error: CustomError): ErrorResponse {
        // NotFound and BadRequest both map to AddListError.WrappedError with the original as
        // cause. NoInternet maps to ErrorResponse.NoInternet, and any other CustomError maps to
        // ErrorResponse.Unexpected.
        return when (error) {
            is NotFound,
            is BadRequest -> AddListError.WrappedError(error)
            is NoInternet -> ErrorResponse.NoInternet(error)
            else -> ErrorResponse.Unexpected(error)
        }
    }

    // Turns a stream error into an Unexpected failure result
    private object UnexpectedErrorMapper : (Throwable) -> Single<Result<ListEntity, CustomError>> {
        override fun invoke(error: Throwable): Single<Result<ListEntity, CustomError>> =
            Single.just(Failure(Unexpected(cause = error)))
    }
}
