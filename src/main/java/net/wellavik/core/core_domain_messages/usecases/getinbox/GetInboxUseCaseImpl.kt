/*
 * Fetches one inbox page from the conversation repository, passing the optional search query and
 * category through, and converts it to the type given as parser. Rx errors become an Unexpected
 * failure. Repository failures are translated by toErrorResponse. Conversion exceptions become
 * ErrorResponse.Unexpected, so failures reach callers as a Failure rather than as an Rx error.
 */
package net.wellavik.core.core_domain_messages.usecases.getinbox

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_messages.domain.entities.InboxEntity
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository

class GetInboxUseCaseImpl(
    private val conversationRepository: ConversationRepository
) : GetInboxUseCase, Converter {

    override fun <T : Any> fetchInbox(
        page: Int,
        searchQuery: String?,
        category: Int?,
        parser: KClass<T>
    ): Single<Result<T, ErrorResponse>> {
        return conversationRepository.getInbox(page, searchQuery, category)
            .onErrorReturn { exception -> exception.toFailure() }
            .map { result: Result<InboxEntity, CustomError> ->
                when (result) {
                    is Failure -> Failure(result.error.toErrorResponse())
                    is Success -> try {
                        // The conversion exception is caught here because it is thrown after
                        // onErrorReturn and would otherwise end the Single with an error.
                        Success(result.value.convert(parser))
                    } catch (exception: Exception) {
                        Failure(ErrorResponse.Unexpected(exception))
                    }
                }
            }
    }

    /**
     * Only NoInternet keeps its own ErrorResponse. Every other CustomError, including the
     * Unexpected built by toFailure, is wrapped in GetInboxError.CauseError rather than becoming
     * ErrorResponse.Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse = when (this) {
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> GetInboxError.CauseError(this)
    }

    private fun Throwable.toFailure(): Result<Nothing, CustomError> =
        Failure(Unexpected(cause = this))
}
