/*
 * Error type for attachment uploads, used for repository BadRequest failures.
 */
package net.wellavik.core.core_domain_messages.usecases.uploadattachment

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class UploadAttachmentError : ErrorResponse() {
    class UnknownFailure(override val cause: Throwable) : UploadAttachmentError()
}
