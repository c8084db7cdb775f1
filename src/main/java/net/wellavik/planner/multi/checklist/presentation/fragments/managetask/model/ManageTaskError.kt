/*
 * Distinct failures for loading form data, creating a task and updating one, each with an optional
 * cause that defaults to null.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Sealed, so an exhaustive when over these errors needs no else branch.
 */
sealed class ManageTaskError : ErrorResponse() {

    data class FormDataNotFound(override val cause: Throwable? = null) : ManageTaskError()

    data class NotCreated(override val cause: Throwable? = null) : ManageTaskError()

    data class NotUpdated(override val cause: Throwable? = null) : ManageTaskError()
}
