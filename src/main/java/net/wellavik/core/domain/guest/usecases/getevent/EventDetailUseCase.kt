/*
 * Contract for fetching one event's details by id, converted to whatever type the caller names
 * through a KClass.
 */
package net.wellavik.core.domain.guest.usecases.getevent

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface EventDetailUseCase {
    fun <T : Any> getEventDetail(eventId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
