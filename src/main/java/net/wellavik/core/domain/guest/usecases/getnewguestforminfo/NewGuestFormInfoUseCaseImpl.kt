/*
 * Loads the new-guest form from the repository and converts it into the class the caller asks for,
 * returning every outcome as a Result. The error mapper first turns repository exceptions into
 * Failure values. The map step then converts a Success or translates the error inside a Failure.
 */
package net.wellavik.core.domain.guest.usecases.getnewguestforminfo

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

class NewGuestFormInfoUseCaseImpl(private val guestRepository: GuestRepository) : NewGuestFormInfoUseCase, Converter {

    /**
     * onErrorResumeNext sits before map, so it does not catch anything thrown inside map; the try
     * below covers the conversion instead.
     */
    override fun <T : Any> execute(guestId: Int?, type: KClass<T>): Single<Result<T, ErrorResponse>> =
        guestRepository.getNewGuestForm(guestId).onErrorResumeNext(NewGuestFormErrorMapper)
            .map { response ->
                when (response) {
                    is Success -> {
                        // Any Throwable thrown by convert is caught here and becomes a Failure
                        // that holds it as its cause.
                        try {
                            val mappedSource = response.value.convert(type)
                            return@map Success(mappedSource)
                        } catch (exception: Throwable) {
                            return@map Failure(NewGuestFormInfoError.NewGuestFormCauseError(exception))
                        }
                    }
                    is Failure -> Failure(response.error.mapError())
                }
            }

    /**
     * NoInternet keeps its own ErrorResponse so callers can tell it apart; every other CustomError
     * becomes the cause of a NewGuestFormCauseError.
     */
    private fun CustomError.mapError(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> NewGuestFormInfoError.NewGuestFormCauseError(this)
    }
}
