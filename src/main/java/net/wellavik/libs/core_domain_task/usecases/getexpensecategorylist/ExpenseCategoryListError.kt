/*
 * Defines the failure the category list use case reports, with an optional underlying cause.
 */
package net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class ExpenseCategoryListError : ErrorResponse() {
    data class ExpenseCategoryNotFound(override val cause: Throwable? = null) : ExpenseCategoryListError()
}
