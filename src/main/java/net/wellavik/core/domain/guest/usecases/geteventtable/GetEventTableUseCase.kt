/*
 * Contract for fetching one table's details, converted to the requested type; eventId may be null
 * and is passed on as given.
 */
package net.wellavik.core.domain.guest.usecases.geteventtable

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetEventTableUseCase {

    fun <T : Any> fetchEventTable(eventId: Int?, tableId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
