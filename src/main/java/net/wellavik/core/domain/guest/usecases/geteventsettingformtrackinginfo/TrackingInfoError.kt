/*
 * Declares the error family for tracking info lookups; its single case wraps the cause of a
 * not-found failure.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class TrackingInfoError : ErrorResponse() {

    class NotFoundError(override val cause:Throwable) : TrackingInfoError()
}
