/*
 * A sealed state hierarchy built on ErrorResponse, with the single Dismissed object as its only
 * case.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ShareCountdownState : ErrorResponse() {
    object Dismissed : ShareCountdownState()
}
