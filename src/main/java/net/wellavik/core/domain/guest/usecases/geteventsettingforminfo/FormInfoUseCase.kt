/*
 * Contract for loading one form by its id as a type the caller chooses, with the outcome carried
 * as a Result inside a Single.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingforminfo

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface FormInfoUseCase {
    fun <T : Any> fetchFormInfo(
        formId: Int,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
