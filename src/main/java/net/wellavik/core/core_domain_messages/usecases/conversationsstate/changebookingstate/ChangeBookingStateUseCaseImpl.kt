/*
 * Sets or clears the booked state of one conversation through the repository. activateBooking and
 * deactivateBooking pass true or false to change. change turns a stream error into an Unexpected
 * failure and maps failures to NoInternet or ChangeBookingStateError.CauseError. It replaces any
 * success value with true.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository

internal class ChangeBookingStateUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : ConversationBookingUseCase {

    override fun activateBooking(conversationId: Int) = change(conversationId, true)

    override fun deactivateBooking(conversationId: Int) = change(conversationId, false)

    /**
     * Because onErrorReturn runs before map, a thrown error is wrapped as Unexpected and then
     * mapped like any repository failure, so the Single emits a Failure instead of an error.
     */
    private fun change(conversationId: Int, booked: Boolean): Single<Result<Any, ErrorResponse>> =
        conversationRepository.changeBookingState(conversationId, booked)
            .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.mapError())
                    is Success -> Success(true)
                }
            }

    private fun CustomError.mapError(): ErrorResponse =
        when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ChangeBookingStateError.CauseError(this)
        }
}
