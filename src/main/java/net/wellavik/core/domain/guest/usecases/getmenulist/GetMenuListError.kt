/*
 * Error type for menu item fetching; its not-found case carries an optional cause.
 */
package net.wellavik.core.domain.guest.usecases.getmenulist

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetMenuListError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : GetMenuListError()
}
