/*
 * Contract for fetching guest layer info as a caller-chosen type, emitted once as a Result that
 * carries ErrorResponse failures.
 */
package net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GuestLayerInfoUseCase {
    fun <T: Any> fetch(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
