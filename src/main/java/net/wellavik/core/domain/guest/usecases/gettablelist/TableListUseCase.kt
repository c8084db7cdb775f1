/*
 * Contract for fetching one event's tables, each converted to the given class, as a Single holding
 * the list or an ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.gettablelist

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface TableListUseCase {
    fun <T : Any> fetchTableList(eventId: Int, type: KClass<T>): Single<Result<List<T>, ErrorResponse>>
}
