/*
 * Error type for favourites failures, carrying the underlying throwable as its cause.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class FavouritesError : ErrorResponse() {
    class ThrowableFailure(override val cause: Throwable) : FavouritesError()
}
