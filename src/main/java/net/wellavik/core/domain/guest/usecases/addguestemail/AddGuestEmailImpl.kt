/*
 * Sets a guest's email through InvitationTemplateRepository.setGuestEmail and reshapes the outcome
 * for callers. AddGuestEmailErrorMapper first replaces stream errors. After that, successes pass
 * through unchanged and failures are translated by mapError.
 */
package net.wellavik.core.domain.guest.usecases.addguestemail

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.repositories.InvitationTemplateRepository

/** Operation for add guest email Use Case. */
internal class AddGuestEmailImpl(
    private val guestRsvpRepository: InvitationTemplateRepository
) :
    AddGuestEmail {

    override fun addGuestEmail(guestId: Int, email: String): Single<Result<Boolean, ErrorResponse>> {
        // The mapper must come before map, so that stream errors also reach mapError, as
        // Unexpected.
        return guestRsvpRepository.setGuestEmail(guestId, email)
            .onErrorResumeNext(AddGuestEmailErrorMapper)
            .map { result: Result<Boolean, CustomError> ->
                when (result) {
                    is Success -> result
                    is Failure -> Failure(mapError(result.error))
                }
            }
    }

    /**
     * NotFound and BadRequest become AddGuestEmailError.CauseError, and NoInternet stays
     * NoInternet. Anything else, including the mapper's Unexpected, becomes
     * ErrorResponse.Unexpected.
     */
    private fun mapError(cause: CustomError): ErrorResponse = when (cause) {
        is NotFound,
        is BadRequest -> AddGuestEmailError.CauseError(cause)
        is NoInternet -> ErrorResponse.NoInternet(cause)
        else -> ErrorResponse.Unexpected(cause)
    }

}
