/*
 * Lets callers count sessions and request a happy moment. onShown defaults to null.
 */
package net.wellavik.planner.features.reviews.managers

interface HappyMomentTracker {
    fun showHappyMoment(onShown: (() -> Unit)? = null)
    fun incrementSessionCount()
}
