/*
 * Contract for fetching the request form as the given class, emitted by a Single as a success
 * value or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.getrsvprequestform

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface RequestFormUseCase {
    fun <T : Any> fetch(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
