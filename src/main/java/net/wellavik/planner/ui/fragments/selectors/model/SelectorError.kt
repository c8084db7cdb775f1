/*
 * Selector error type that carries an optional underlying Throwable as its cause.
 */
package net.wellavik.planner.ui.fragments.selectors.model

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SelectorError : ErrorResponse() {
    class CauseError(override val cause: Throwable? = null) : SelectorError()
}
