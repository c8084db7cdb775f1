package net.wellavik.libs.core_domain_task.usecases.linkcategory

import com.bravatec.android.lib.base.classes.ErrorResponse

/**
 * Every failure of linkCategory is reported as NotLinked, carrying the underlying cause.
 */
sealed class LinkCategoryErrorResponse : ErrorResponse() {
    data class NotLinked(override val cause: Throwable? = null) : LinkCategoryErrorResponse()
}
