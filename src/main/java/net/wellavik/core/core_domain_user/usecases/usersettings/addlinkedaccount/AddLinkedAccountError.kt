/*
 * Defines the errors for adding a linked account; its one case wraps an arbitrary throwable cause.
 */
package net.wellavik.core.core_domain_user.usecases.usersettings.addlinkedaccount

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class AddLinkedAccountError : ErrorResponse() {
    class Failure(override val cause: Throwable) : AddLinkedAccountError()
}
