/*
 * Fetches a conversation entity from the repository and turns it into the caller's requested type,
 * carrying every outcome as a Result rather than as an Rx error. Stream errors become an
 * Unexpected CustomError. Repository failures are translated into ErrorResponse subtypes by
 * toErrorResponse. Conversion exceptions become ErrorResponse.Unexpected.
 */
package net.wellavik.core.core_domain_messages.usecases.getconversation

import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.NotFound
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository

class GetConversationUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : GetConversationUseCase, Converter {

    override fun <T : Any> fetchConversation(
        id: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        // onErrorReturn comes before map so that a repository error is first turned into a Failure
        // and then takes the same error mapping as other failures. Without it, the Single would
        // end with an error.
        return conversationRepository.get(id)
            .onErrorReturn { exception -> exception.toFailure() }
            .map { result: Result<ConversationEntity, CustomError> ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> try {
                        Success(result.value.convert(type))
                    } catch (exception: Exception) {
                        Failure(ErrorResponse.Unexpected(exception))
                    }
                }
            }
    }

    /**
     * NotFound and BadRequest become GetConversationError.CauseError. Any other CustomError,
     * including the Unexpected built by toFailure, falls through to ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NotFound,
        is BadRequest -> GetConversationError.CauseError(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }

    private fun Throwable.toFailure(): Result<Nothing, CustomError> =
        Failure(Unexpected(cause = this))
}
