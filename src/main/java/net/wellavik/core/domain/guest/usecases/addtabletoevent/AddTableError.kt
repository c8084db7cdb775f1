/*
 * Defines the single error the add-table use case reports, with its cause.
 */
package net.wellavik.core.domain.guest.usecases.addtabletoevent

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AddTableError: ErrorResponse() {
    class AddTableFailure(override val cause: Throwable?) : AddTableError()
}
