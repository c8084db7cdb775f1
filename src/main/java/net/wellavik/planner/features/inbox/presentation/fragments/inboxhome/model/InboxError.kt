package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.model

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Each variant pairs a numeric code with an optional cause, which may be null.
 */
sealed class InboxError : ErrorResponse() {
    class ApiError(val code: Int, override val cause: Throwable?) : InboxError()
    class ParseError(val code: Int, override val cause: Throwable?) : InboxError()
    class NetworkError(val code: Int, override val cause: Throwable?) : InboxError()
    class ServerError(val code: Int, override val cause: Throwable?) : InboxError()
}
