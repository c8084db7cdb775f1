/*
 * Uploads a file through the attachment repository and converts each progress emission into a
 * Result of the caller's type. Stream errors become an Unexpected Failure through a typed mapper
 * object. Repository Failures are then mapped to ErrorResponses, with BadRequest getting its own
 * upload error. Each Success keeps its percent, and its result is converted only when present.
 */
package net.wellavik.core.core_domain_messages.usecases.uploadattachment

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Progression
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.BadRequest
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Observable
import java.io.File
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_messages.domain.entities.AttachmentEntity
import net.wellavik.core.core_domain_messages.domain.repositories.AttachmentRepository

internal class AttachmentUploadUseCaseImpl(
    private val attachmentRepository: AttachmentRepository
) : AttachmentUploadUseCase, Converter {

    override fun <T : Any> uploadAttachment(
        conversationId: Int,
        attachment: File,
        type: KClass<T>
    ): Observable<Result<Progression<T>, ErrorResponse>> =
        attachmentRepository
            .uploadAttachment(conversationId, attachment)
            .onErrorReturn(ThrowableToFailureMapper::invoke)
            .map { result ->
                when (result) {
                    is Failure -> Failure(mapError(result.error))
                    is Success -> try {
                        Success(
                            Progression(
                                percent = result.value.percent,
                                result = result.value.result?.let { it.convert(type) }
                            )
                        )
                    } catch (e: Exception) {
                        // A conversion failure becomes ErrorResponse.Unexpected, not
                        // UploadAttachmentError.
                        Failure(mapError(Unexpected(cause = e)))
                    }
                }
            }

    private fun mapError(error: CustomError) = error.toErrorResponse()

    /**
     * Example: a repository Failure(BadRequest) becomes UploadAttachmentError.UnknownFailure,
     * NoInternet becomes ErrorResponse.NoInternet, and anything else becomes Unexpected.
     */
    private fun CustomError.toErrorResponse(): ErrorResponse {
        return when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            is BadRequest -> UploadAttachmentError.UnknownFailure(this)
            else -> ErrorResponse.Unexpected(this)
        }
    }

    /**
     * An object with an explicit function type fixes the element type to
     * Progression<AttachmentEntity>, which onErrorReturn needs in order to match the upstream item
     * type.
     */
    private object ThrowableToFailureMapper :
        (Throwable) -> Result<Progression<AttachmentEntity>, CustomError> {
        override fun invoke(exception: Throwable): Result<Progression<AttachmentEntity>, CustomError> {
            return Failure(Unexpected(cause = exception))
        }
    }
}
