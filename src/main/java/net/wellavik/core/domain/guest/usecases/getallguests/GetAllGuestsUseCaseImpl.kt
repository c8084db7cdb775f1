/*
 * Loads the guest home data from the guest repository and converts it to the requested type. The
 * shared resume function first turns a thrown repository error into Failure(Unexpected). Then map
 * converts successes and sorts failures by kind through mapError.
 */
package net.wellavik.core.domain.guest.usecases.getallguests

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

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class GetAllGuestsUseCaseImpl(private val guestRepository: GuestRepository) : GetAllGuestsUseCase, Converter {

    override fun <T : Any> fetchAllGuests(type: KClass<T>): Single<Result<T, ErrorResponse>> {
        return guestRepository.getGuestHome()
            .onErrorResumeNext(GetAllGuestsThrowableToFailure.instance)
            .map {
                when (it) {
                    is Success -> {
                        try {
                            Success(it.value.convert(type))
                        } catch (e: Exception) {
                            // A conversion exception becomes ErrorResponse.Unexpected here, not a
                            // GetAllGuestsCauseError as a NotFound failure would.
                            Failure(ErrorResponse.Unexpected(e))
                        }
                    }
                    is Failure -> {
                        Failure(mapError(it.error))
                    }
                }
            }
    }

    private fun mapError(it: CustomError): ErrorResponse {
        // NotFound maps to GetAllGuestsCauseError and NoInternet to ErrorResponse.NoInternet. Any
        // other error becomes ErrorResponse.Unexpected, such as the Unexpected built from a thrown
        // repository error.
        return when (it) {
            is NotFound -> {
                GetAllGuestsError.GetAllGuestsCauseError(it)
            }
            is NoInternet -> {
                ErrorResponse.NoInternet(it)
            }
            else -> ErrorResponse.Unexpected(it)
        }
    }
}
