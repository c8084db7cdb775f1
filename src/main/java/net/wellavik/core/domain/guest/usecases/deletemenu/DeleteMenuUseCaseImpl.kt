/*
 * Deletes a menu item through the guest event repository and turns the result into a Result
 * carrying an ErrorResponse. ThrowableToFailureMapper first turns a thrown stream error into a
 * Failure with an Unexpected error, so that error also passes through mapError. Success values are
 * emitted unchanged.
 */
package net.wellavik.core.domain.guest.usecases.deletemenu

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class DeleteMenuUseCaseImpl (
    private val guestEventRepository: GuestEventRepository
): DeleteMenuUseCase {
    /**
     * NotFound and BadRequest share one branch and both become DeleteMenuError. NoInternet keeps a
     * distinct generic variant, and any other CustomError falls to Unexpected.
     */
    private fun mapError(error: CustomError): ErrorResponse = when {
        error is NotFound || error is BadRequest -> {
            DeleteMenuError.CauseError(error)
        }
        error is NoInternet -> {
            ErrorResponse.NoInternet(error)
        }
        else -> {
            ErrorResponse.Unexpected(error)
        }
    }

    override fun deleteFromList(eventId: Int, menuId: Int): Single<Result<Boolean, ErrorResponse>> {
        // The repository receives menuId before eventId, the reverse of this method's parameter
        // order.
        return guestEventRepository.deleteMenuItem(menuId, eventId)
            .onErrorResumeNext(ThrowableToFailureMapper() )
            .map {
                // Each Failure is rebuilt with a mapped error, which narrows CustomError to
                // ErrorResponse for the declared return type.
                when (it) {
                    is Success -> it
                    is Failure -> Failure(mapError(it.error))
                }
            }
    }

}
