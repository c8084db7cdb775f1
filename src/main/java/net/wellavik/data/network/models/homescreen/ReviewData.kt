/*
 * Wraps a single ReviewResponse, which may be null.
 */
package net.wellavik.data.network.models.homescreen

data class ReviewData(
    val response: ReviewResponse?
)
