/*
 * Contract for fetching an event's lists, emitting either items converted to the requested type or
 * an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.getlistoflists

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface GetListOfListsUseCase {

    fun <T : Any> fetchLists(eventId: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>>

}
