/*
 * Error cases for the table-list fetch; TableListNotFound requires a cause argument, which may be
 * null.
 */
package net.wellavik.core.domain.guest.usecases.gettablelist

import com.bravatec.android.lib.base.classes.ErrorResponse

@SuppressWarnings("Detekt.FunctionNaming", "Detekt.UnusedPrivateMember")
sealed class TableListError : ErrorResponse() {

    class TableListNotFound(
        override val cause: Throwable?
    ) : TableListError()
}
