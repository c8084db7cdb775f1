/*
 * Imports guests by converting this package's input into the repository's ImportGuestInput entity
 * and delegating to GuestRepository.importGuests. The fully qualified name separates that entity
 * from the same-named input class here. The repository's Single is then normalised: a thrown error
 * becomes a Failure, and each Failure's CustomError is translated into an ErrorResponse, so
 * callers handle a single error type.
 */
package net.wellavik.core.domain.guest.usecases.importguest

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

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class ImportGuestUseCaseImpl(
    private val guestRepository: GuestRepository
) : ImportGuestUseCase, Converter {
    /**
     * onErrorResumeNext runs before map, so an error signalled by the Single is wrapped as
     * Failure(Unexpected) and still passes through toErrorResponse, ending as
     * ErrorResponse.Unexpected via the else branch. The Success cast only widens the error type
     * argument.
     */
    override fun importGuests(input: ImportGuestInput): Single<Result<Boolean, ErrorResponse>> =
        guestRepository.importGuests(input.convert(net.wellavik.core.domain.guest.domain.entities.inputs.ImportGuestInput::class))
            .onErrorResumeNext { exception -> Single.just(Failure(Unexpected(cause = exception))) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> result as Result<Boolean, ErrorResponse>
                }
            }

    /**
     * NotFound and BadRequest both become NotImported, carrying the original error as cause.
     * NoInternet maps to ErrorResponse.NoInternet, and any other CustomError becomes
     * ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse =
        when (this) {
            is NotFound, is BadRequest -> ImportGuestError.NotImported(this)
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
}
