/*
 * Error type for fetching lists; its not-found case carries an optional cause.
 */
package net.wellavik.core.domain.guest.usecases.getlistoflists

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GetListOfListsError : ErrorResponse() {
    data class NotFound(override val cause: Throwable? = null) : GetListOfListsError()
}
