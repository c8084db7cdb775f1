/*
 * Contract for renaming a group by id and returning the updated group converted to the caller's
 * chosen type T inside a Result.
 */
package net.wellavik.core.domain.guest.usecases.editgroup

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface EditGroupUseCase {
    fun <T : Any> editGroup(id: Int, name: String, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
