/*
 * Loads invitation info from the repository and turns it into a Result of the requested type or an
 * ErrorResponse. If the repository Single errors, InvitationInfoErrorMapper first replaces the
 * error with a Failure value, so the map step sees every outcome as Success or Failure. Success
 * values go through convert, and failures go through toErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.getinvitationinfo

import com.bravatec.android.lib.base.classes.BadRequest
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

import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository

class GetInvitationInfoUseCaseImpl(
    private val invitationRepository: InvitationRepository
) : Converter, GetInvitationInfoUseCase {

    override fun <T : Any> fetchInvitationInfo(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return invitationRepository.getInvitationInfo()
            .onErrorResumeNext(InvitationInfoErrorMapper())
            .map {
                // Example: a Failure carrying BadRequest comes out as
                // GetInvitationInfoError.NotFound with the BadRequest as its cause.
                when (it) {
                    is Success -> {
                        // If convert throws, the exception is reported as a Failure holding
                        // Unexpected instead of ending the Single with an error. Only Exception is
                        // caught here.
                        try {
                            Success(it.value.convert(type))
                        } catch (e: Exception) {
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    }
                    is Failure -> Failure(it.error.toErrorResponse())
                }
            }
    }

    /**
     * BadRequest and NotFound both become NotFound, NoInternet stays NoInternet, and anything
     * else becomes Unexpected.
     */
    private fun CustomError.toErrorResponse() =
        if (this is BadRequest || this is NotFound) GetInvitationInfoError.NotFound(cause = this)
        else if (this is NoInternet) ErrorResponse.NoInternet(this)
        else ErrorResponse.Unexpected(this)
}
