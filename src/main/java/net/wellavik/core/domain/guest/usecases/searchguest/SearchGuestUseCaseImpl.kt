/*
 * Searches guests through the repository and converts each found entity to the class the caller
 * asks for. Errors raised by the searchGuests stream are turned into a Failure by
 * SearchErrorMapper before mapping, so they reach the caller as a Result instead of a stream
 * error. Every repository Failure is rewrapped as ErrorResponse.Unexpected, whatever its kind.
 */
package net.wellavik.core.domain.guest.usecases.searchguest

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import kotlin.reflect.KClass

class SearchGuestUseCaseImpl(
    private val guestRepository: GuestRepository
) : SearchGuestUseCase, Converter {

    override fun <T : Any> search(term: String, type: KClass<T>): Single<Result<List<T>, ErrorResponse>> =
        guestRepository
            .searchGuests(term)
            .onErrorResumeNext(SearchErrorMapper)
            .map { result ->
                when (result) {
                    is Success -> try {
                        // If any one element fails to convert, the whole list is dropped and the
                        // catch below yields a single Failure.
                        Success(result.value.map { it.convert(type) })
                    } catch (e: Throwable) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                    is Failure -> Failure(ErrorResponse.Unexpected(result.error))
                }
            }

    /**
     * Fallback for onErrorResumeNext that wraps the thrown error as the cause of an Unexpected
     * failure.
     */
    private object SearchErrorMapper : (Throwable) -> Single<Result<List<GuestEntity>, CustomError>> {
        override fun invoke(error: Throwable): Single<Result<List<GuestEntity>, CustomError>> =
            Single.just(Failure(Unexpected(cause = error)))
    }
}
