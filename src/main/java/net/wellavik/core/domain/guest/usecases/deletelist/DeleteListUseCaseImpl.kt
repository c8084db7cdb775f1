/*
 * Deletes a list through the guest event repository and turns each outcome into a Result whose
 * error side is an ErrorResponse. An error thrown in the repository stream is first replaced by
 * ThrowableToFailureMapper with a Failure holding an Unexpected error. The map step then sends
 * each Failure through mapError, and Success values pass through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.deletelist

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

class DeleteListUseCaseImpl (
    private val guestEventRepository: GuestEventRepository
): DeleteListUseCase {
    /**
     * NotFound and BadRequest both become the use-case-specific DeleteListError. NoInternet and
     * every other CustomError become generic ErrorResponse variants.
     */
    private fun mapError(error: CustomError): ErrorResponse = when {
        error is NotFound -> {
            DeleteListError.CauseError(error)
        }
        error is BadRequest -> {
            DeleteListError.CauseError(error)
        }
        error is NoInternet -> {
            ErrorResponse.NoInternet(error)
        }
        else -> {
            ErrorResponse.Unexpected(error)
        }
    }

    override fun deleteFromList(eventId: Int, listId: Int): Single<Result<Boolean, ErrorResponse>> {
        // removeList receives listId before eventId, which is the reverse of this method's
        // parameter order.
        return guestEventRepository.removeList(listId, eventId)
            .onErrorResumeNext(ThrowableToFailureMapper() )
            .map {
                // Only the error type changes here; a Success is emitted as the same object.
                when (it) {
                    is Success -> it
                    is Failure -> Failure(mapError(it.error))
                }
            }
    }


}
