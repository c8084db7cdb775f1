/*
 * Screen-level errors for fetching task info and for adding tasks, each keeping its underlying
 * cause.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model

import com.bravatec.android.lib.base.classes.ErrorResponse

internal sealed class PostponementError : ErrorResponse() {
    class FetchError(override val cause: Throwable?) : PostponementError()
    class AddError(override val cause: Throwable?) : PostponementError()
}
