/*
 * Sealed error type for reviews. ReviewNotSent carries an optional cause, which defaults to null.
 */
package net.wellavik.planner.features.reviews.model

import com.bravatec.android.lib.base.classes.ErrorResponse

internal sealed class ReviewError : ErrorResponse() {
    data class ReviewNotSent(
        override val cause: Throwable? = null
    ) : ReviewError()
}
