/*
 * Fragments implement this to consume back presses. Returning true skips the activity's default
 * back behaviour.
 */
package net.wellavik.planner.multi.auth.activities.auth

interface BackPressHandler {

    fun handleBackPress(): Boolean
}
