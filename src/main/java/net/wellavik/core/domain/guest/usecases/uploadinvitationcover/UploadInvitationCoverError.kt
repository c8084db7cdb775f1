/*
 * Defines the upload-cover use case's own error type within the shared ErrorResponse hierarchy,
 * covering bad requests.
 */
package net.wellavik.core.domain.guest.usecases.uploadinvitationcover

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class UploadInvitationCoverError : ErrorResponse() {
    class BadRequestError(override val cause: Throwable) : UploadInvitationCoverError()
}
