/*
 * Error type for this screen; `DefaultError` is its only case.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GuestsError : ErrorResponse() {
    object DefaultError : GuestsError()
}
