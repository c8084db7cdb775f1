/*
 * Defines the failure a deal subscription reports, keeping the underlying error as its cause.
 */
package net.wellavik.core.core_domain_deal.usecases.subscribedeals

import com.bravatec.android.lib.base.classes.ErrorResponse

sealed class SubscribedDealsError : ErrorResponse() {
	data class NotSubscribed(override val cause: Throwable? = null) : SubscribedDealsError()
}
