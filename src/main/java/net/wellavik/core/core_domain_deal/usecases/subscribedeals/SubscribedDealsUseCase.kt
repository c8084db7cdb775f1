/*
 * Declares the contract for subscribing to one or more deals by id, returning a Result.
 */
package net.wellavik.core.core_domain_deal.usecases.subscribedeals

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single

interface SubscribedDealsUseCase {
	fun subscribeDeals(vararg dealIds: Int): Single<Result<Any, ErrorResponse>>
}
