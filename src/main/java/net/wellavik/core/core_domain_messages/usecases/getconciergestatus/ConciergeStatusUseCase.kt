/*
 * Contract for reading concierge status. The value is converted to the type the caller passes and
 * returned as a Single Result with ErrorResponse errors.
 */
package net.wellavik.core.core_domain_messages.usecases.getconciergestatus

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface ConciergeStatusUseCase {
    fun <T : Any> getConciergeStatus(
        input: GetConciergeStatusInput,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
