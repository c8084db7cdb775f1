/*
 * Google sign-in errors: user cancellation, and NoCredentials recording whether One Tap searched
 * only authorized accounts.
 */
package net.wellavik.libs.lib_oauth.managers.google

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class GoogleError : ErrorResponse() {
    sealed class SignInError : GoogleError() {
        object Cancelled : SignInError()
        class NoCredentials(val filterByAuthorized: Boolean): SignInError()
    }
}
