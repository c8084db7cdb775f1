/*
 * Deletes guests through the guest repository. Single deletion is routed through the batch path,
 * so both share the same error handling. Stream errors are recovered into a Failure, and every
 * failure is then wrapped as DeleteGuestError.UnderlyingFailure.
 */
package net.wellavik.core.domain.guest.usecases.deleteguest

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.repositories.GuestRepository

class DeleteGuestUseCaseImpl(private val guestRepository: GuestRepository) : DeleteGuestUseCase {

    /**
     * The list goes to the repository as given, including an empty one; a Success passes through
     * unchanged.
     */
    override fun executeBatch(guestIdList: List<Int>): Single<Result<Boolean, ErrorResponse>> =
        guestRepository.deleteGuests(guestIdList)
            // A stream error becomes an unexpected failure result
            .onErrorResumeNext { error ->
                Single.just(
                    Failure(
                        Unexpected(cause = error)
                    )
                )
            }
            .map { result ->
                when (result) {
                    is Success -> result
                    is Failure -> Failure(toErrorResponse(result.error))
                }
            }

    /**
     * Wraps the id in a one-element list, so guest 7 is deleted as the batch [7].
     */
    override fun execute(guestId: Int): Single<Result<Boolean, ErrorResponse>> = executeBatch(listOf(guestId))

    /**
     * No error kind is told apart here: no-internet and recovered stream errors also become
     * UnderlyingFailure.
     */
    private fun toErrorResponse(error: CustomError): ErrorResponse = DeleteGuestError.UnderlyingFailure(error)
}
