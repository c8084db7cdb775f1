/*
 * Updates a conversation's payment through the repository and reduces the outcome to a Boolean
 * Result. Stream errors are first folded into an Unexpected Failure. Every Failure is then mapped
 * to an ErrorResponse, and any Success becomes Success(true).
 */
package net.wellavik.core.core_domain_messages.usecases.updatepayment

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository

internal class UpdatePaymentUseCaseImpl(private val conversationRepository: ConversationRepository) : UpdatePaymentUseCase, Converter {

    override fun updatePayment(conversationId: Int, paymentToken: String): Single<Result<Boolean, ErrorResponse>> {
        return conversationRepository.updatePayment(conversationId, paymentToken)
            .onErrorReturn(::unexpectedFrom)
            .map { result ->
                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> Success(true)
                }
            }
    }

    private fun mapError(error: CustomError) = error.toErrorResponse()

    /**
     * Wraps a thrown error so it passes through the same mapping as repository Failures, ending as
     * ErrorResponse.Unexpected.
     */
    private fun unexpectedFrom(exception: Throwable) =
        Failure<CustomError>(Unexpected(cause = exception))

    /**
     * Only NoInternet is kept distinct; any other CustomError is reported as Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }
}
