/*
 * Error type for inbox fetching, which wraps the originating failure as its cause.
 */
package net.wellavik.core.core_domain_messages.usecases.getinbox

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetInboxError : ErrorResponse() {

    class CauseError(override val cause: Throwable) : GetInboxError()
}
