/*
 * Contract for loading tracking info, with no id, as a type the caller chooses, delivered as a
 * Result inside a Single.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface TrackingInfoUseCase {
    fun <T : Any> fetchTrackingInfo(
        type: KClass<T>
    ): Single<Result<T, ErrorResponse>>
}
