/*
 * Error types the guest layer screens report, each holding an optional Throwable cause.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GuestLayerError : ErrorResponse() {
    class ThrowableError(override val cause: Throwable? = null) : GuestLayerError()
    class NetworkError(override val cause: Throwable? = null) : GuestLayerError()
}
