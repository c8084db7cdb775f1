/*
 * Declares the list-edit contract: given event, list and new name, emit one Result holding the
 * updated list converted to the requested type, or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.editlist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface EditListUseCase {
    fun <T : Any> execute(
        eventId: Int,
        listId: Int,
        name: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
