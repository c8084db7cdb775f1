/*
 * Contract for fetching new-task form data as one result, converted to whatever type class the
 * caller passes in.
 */
package net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface GetNewTaskFormDataUseCase {
    fun <T : Any> execute(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
