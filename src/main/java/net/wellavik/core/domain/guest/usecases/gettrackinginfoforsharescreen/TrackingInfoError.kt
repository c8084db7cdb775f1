/*
 * Defines the tracking-info error cases; NotFoundError keeps the underlying throwable as its
 * cause.
 */
package net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class TrackingInfoError: ErrorResponse(){
    // Not found
    class NotFoundError(override val cause: Throwable) : TrackingInfoError()
}
