/*
 * Contract for adding a named list to an event, with the created list converted to type T.
 */
package net.wellavik.core.domain.guest.usecases.addlist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface AddListUseCase {

    fun <T : Any> addList(
        eventId: Int,
        name: String,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
