/*
 * Subscribes deals through the repository and turns every outcome into a Result. A stream error
 * first becomes Failure(Unexpected), and then the map step wraps any failure's error as
 * NotSubscribed, so callers only ever see that one error type.
 */
package net.wellavik.core.core_domain_deal.usecases.subscribedeals

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import io.reactivex.Single
import net.wellavik.core.core_domain_deal.domain.repositories.DealsRepository

class SubscribedDealsUseCaseImpl(
	private val repository: DealsRepository,
) : SubscribedDealsUseCase {
	/**
	 * Ids 3 and 7 reach the repository as the list [3, 7].
	 */
	override fun subscribeDeals(vararg dealIds: Int): Single<Result<Any, ErrorResponse>> =
		repository.optInDeals(dealIds.toList())
			.onErrorResumeNext { error ->
				Single.just(Failure(Unexpected(cause = error)))
			}.map {
				// A thrown error arrives here as Failure(Unexpected) and leaves as
				// Failure(NotSubscribed(Unexpected)), while Success passes through unchanged.
				when (it) {
					is Success -> it
					is Failure -> Failure(it.error.mapError())
				}
			}

	private fun CustomError.mapError(): ErrorResponse =
		SubscribedDealsError.NotSubscribed(this)
}
