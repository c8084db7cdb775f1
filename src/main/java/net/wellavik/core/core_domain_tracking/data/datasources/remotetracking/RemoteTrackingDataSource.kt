/*
 * Contract for posting internal tracking input to the server, with the outcome delivered as a
 * Result of Boolean or CustomError inside a Single.
 */
package net.wellavik.core.core_domain_tracking.data.datasources.remotetracking

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Result

import io.reactivex.Single

import net.wellavik.core.core_domain_tracking.data.datasources.remotetracking.model.RemoteSendInternalTrackingsInput

interface RemoteTrackingDataSource {
    fun sendInternalTrackings(input: RemoteSendInternalTrackingsInput): Single<Result<Boolean, CustomError>>
}
