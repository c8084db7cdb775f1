/*
 * Fetches deals from the repository and converts a successful response to the requested type
 * through the Converter interface. Each failure path, whether a stream error, a repository Failure
 * or a conversion exception, ends as a Failure holding GetAllDealsError.NotFound.
 */
package net.wellavik.core.core_domain_deal.usecases.getalldeals

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_deal.domain.repositories.DealsRepository

class GetAllDealsUseCaseImpl(
    private val repository: DealsRepository,
) : GetAllDeals, Converter {

    override fun <T : Any> fetchAs(type: KClass<T>): Single<Result<T, ErrorResponse>> =
        repository.fetchDeals()
            .onErrorResumeNext { error -> Single.just(Failure(Unexpected(cause = error))) }
            .map { result ->
                when (result) {
                    is Success -> {
                        // A conversion exception yields NotFound with that exception as its cause
                        // instead of failing the Single.
                        try { Success(result.value.convert(type)) }
                        catch (e: Exception) { Failure(GetAllDealsError.NotFound(e)) }
                    }
                    is Failure -> Failure(
                        result.error.toErrorResponse()
                    )
                }
            }

    private fun CustomError?.toErrorResponse(): ErrorResponse = GetAllDealsError.NotFound(this)
}
