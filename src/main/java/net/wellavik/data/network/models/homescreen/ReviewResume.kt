/*
 * Pairs an optional label with two optional integers, value1 and value2.
 */
package net.wellavik.data.network.models.homescreen

data class ReviewResume(
    val label: String?,
    val value1: Int?,
    val value2: Int?
)
