/*
 * Facebook-specific login errors; only user cancellation is defined.
 */
package net.wellavik.libs.lib_oauth.managers.facebook

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class FacebookError : ErrorResponse() {
    object Cancelled : FacebookError()
}
