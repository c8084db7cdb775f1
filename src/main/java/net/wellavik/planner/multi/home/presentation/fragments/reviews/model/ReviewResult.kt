/*
 * Error type the feedback screen receives when a review could not be sent, keeping its cause.
 */
package net.wellavik.planner.multi.home.presentation.fragments.reviews.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ReviewResult : ErrorResponse() {
    data class ReviewNotSent(override val cause: Throwable? = null) : ReviewResult()
}
