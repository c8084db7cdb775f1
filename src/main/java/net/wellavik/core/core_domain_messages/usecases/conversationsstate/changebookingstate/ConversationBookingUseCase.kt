package net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

/**
 * Marks the vendor of a conversation as booked or not.
 */
interface ConversationBookingUseCase {
    fun activateBooking(conversationId: Int): Single<Result<Any, ErrorResponse>>
    fun deactivateBooking(conversationId: Int): Single<Result<Any, ErrorResponse>>
}
