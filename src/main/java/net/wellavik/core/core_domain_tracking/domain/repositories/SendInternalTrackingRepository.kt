/*
 * Declares the contract for sending internal tracking input and delivering one Result: a Boolean
 * on success or a CustomError on failure.
 */
package net.wellavik.core.core_domain_tracking.domain.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_tracking.domain.entities.SendInternalTrackingsInput

interface SendInternalTrackingRepository {
    fun sendInternalTrackings(input: SendInternalTrackingsInput): Single<Result<Boolean, CustomError>>
}
