/*
 * Declares the contract for loading invitation info as a Single result converted to a
 * caller-chosen type.
 */
package net.wellavik.core.domain.guest.usecases.getinvitationinfo

import com.bravatec.android.lib.base.classes.ErrorResponse
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import kotlin.reflect.KClass

interface GetInvitationInfoUseCase {
    fun <T : Any> fetchInvitationInfo(type: KClass<T>): Single<Result<T, ErrorResponse>>
}
