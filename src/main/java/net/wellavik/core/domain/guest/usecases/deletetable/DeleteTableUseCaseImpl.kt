/*
 * Deletes a table through the guest event repository. A thrown stream error becomes a Failure with
 * an Unexpected error, and each Failure is then rewritten to an ErrorResponse, while Success
 * passes through unchanged.
 */
package net.wellavik.core.domain.guest.usecases.deletetable

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import io.reactivex.Single
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository

class DeleteTableUseCaseImpl(
    private val guestEventRepository: GuestEventRepository
) : DeleteTableUseCase {
    /**
     * Unlike the list and menu use cases, every CustomError, including NoInternet and Unexpected,
     * becomes DeleteTableError.CauseError.
     */
    private fun mapError(error: CustomError): ErrorResponse =
        DeleteTableError.CauseError(error)

    /**
     * The ids go to deleteTable in the same order they are received.
     */
    override fun deleteFromList(tableId: Int, eventId: Int): Single<Result<Boolean, ErrorResponse>> =
        guestEventRepository.deleteTable(tableId, eventId)
        .onErrorResumeNext(ThrowableToFailureMapper())
            .map {
                when (it) {
                    is Success -> it
                    is Failure -> Failure(mapError(it.error))
                }
            }
}
