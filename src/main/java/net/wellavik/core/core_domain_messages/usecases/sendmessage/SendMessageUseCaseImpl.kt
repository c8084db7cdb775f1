/*
 * Sends a message through the conversation repository and turns the outcome into a Result of the
 * caller's type. The input is converted first. The repository's Single then has stream errors
 * folded into a BadRequest Failure. Each Failure is mapped to an ErrorResponse, and each Success
 * value is converted to the requested type.
 */
package net.wellavik.core.core_domain_messages.usecases.sendmessage

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.inputs.MessageInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import kotlin.reflect.KClass

internal class SendMessageUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : SendMessageUseCase, Converter {

    override fun <T : Any> sendMessage(
        input: SendMessageInput,
        weddingVendorPaymentId: Int?,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        try {
            // If this conversion throws, the outer catch returns an already-failed Single rather
            // than throwing to the caller.
            val convertedInput = input.convert(MessageInput::class)

            conversationRepository
                .sendMessage(convertedInput, weddingVendorPaymentId)
                .onErrorReturn(::badRequestFrom)
                .map { result ->
                    when (result) {
                        is Failure -> Failure(mapError(result.error))
                        is Success -> try {
                            // A conversion error is caught here because the outer try only covers
                            // building the chain, not work done at subscription time.
                            Success(result.value.convert(type))
                        } catch (e: Exception) {
                            Failure(SendMessageError.UnknownFailure(e))
                        }
                    }
                }
        } catch (e: Exception) {
            // The explicit type argument makes this Single match the declared Result<T,
            // ErrorResponse> return type.
            Single.just(Failure<ErrorResponse>(SendMessageError.UnknownFailure(e)))
        }

    private fun mapError(error: CustomError) = error.toErrorResponse()

    /**
     * Example: a network exception emitted by the repository becomes BadRequest, and then, because
     * it is not NoInternet, SendMessageError.UnknownFailure.
     */
    private fun badRequestFrom(exception: Throwable) =
        Failure<CustomError>(BadRequest(cause = exception))

    /**
     * Only NoInternet keeps its own response; every other CustomError, including BadRequest,
     * becomes UnknownFailure.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> SendMessageError.UnknownFailure(this)
        }
    }
}
