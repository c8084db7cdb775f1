/*
 * Defines the create-website errors, separating a rejected request from any other failure; both
 * carry the underlying cause.
 */
package net.wellavik.core.domain.guest.usecases.createwebsite

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class CreateWebsiteError : ErrorResponse() {
    class CreateWebsiteFailure(override val cause: Throwable?) : CreateWebsiteError()
    class CreateWebsiteBadRequest(override val cause: Throwable?) : CreateWebsiteError()
}
