/*
 * Contract for fetching event analytics converted to a caller-named type. The eventId may be null;
 * the implementation then falls back to home analytics.
 */
package net.wellavik.core.domain.guest.usecases.geteventanalytics

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result
import io.reactivex.Single
import kotlin.reflect.KClass

interface EventAnalyticsUseCase {
    fun <T : Any> getEventAnalytics(
        eventId: Int?,
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
