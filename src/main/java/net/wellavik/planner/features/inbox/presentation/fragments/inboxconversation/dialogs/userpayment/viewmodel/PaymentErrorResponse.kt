/*
 * Kinds of payment failure, each an ErrorResponse whose cause is an optional Throwable that
 * defaults to null. The view model creates only UnknownError, and only for an empty message.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class PaymentErrorResponse : ErrorResponse() {
    class UnknownError(override val cause: Throwable? = null) : PaymentErrorResponse()
    class ServerError(override val cause: Throwable? = null) : PaymentErrorResponse()
    class ValidationError(override val cause: Throwable? = null) : PaymentErrorResponse()
    class CardError(override val cause: Throwable? = null) : PaymentErrorResponse()
    class NetworkError(override val cause: Throwable? = null) : PaymentErrorResponse()
}
