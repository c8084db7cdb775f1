/*
 * Fetches concierge status from the repository and converts the value into the type the caller
 * asks for, wrapping every outcome in a Result. The input is first converted to the repository's
 * input type. Stream errors become Unexpected failures, and repository errors are mapped to
 * NoInternet or to ConciergeStatusError.CauseError.
 */
package net.wellavik.core.core_domain_messages.usecases.getconciergestatus

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.NoInternet
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Success
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.core.core_domain_messages.domain.inputs.ConciergeStatusInput
import net.wellavik.core.core_domain_messages.domain.repositories.ConciergeStatusRepository

internal class ConciergeStatusInteractor(
    private val conciergeRepository: ConciergeStatusRepository
) : ConciergeStatusUseCase, Converter {

    /**
     * input.convert runs while the Single is being built, so if it throws, the exception reaches
     * the caller directly instead of becoming a Failure.
     */
    override fun <T : Any> getConciergeStatus(
        input: GetConciergeStatusInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>> =
        conciergeRepository.fetchChat(input.convert(ConciergeStatusInput::class))
            .onErrorReturn { exception -> Failure(Unexpected(cause = exception)) }
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.mapError())
                    is Success -> try {
                        // Converting to the caller's type can throw. That case is reported as
                        // ErrorResponse.Unexpected, not as CauseError.
                        Success(result.value.convert(type))
                    } catch (e: Exception) {
                        Failure(ErrorResponse.Unexpected(e))
                    }
                }
            }

    private fun CustomError.mapError(): ErrorResponse =
        when (this) {
            is NoInternet -> ErrorResponse.NoInternet(this)
            else -> ConciergeStatusError.CauseError(this)
        }
}
