/*
 * Sends internal tracking events to the remote data source. The domain input is converted to the
 * remote model through the Converter interface and passed to the data source, whose Single is
 * returned as is. Only exceptions thrown while converting or creating the Single are caught; those
 * become a Single that emits a Failure wrapping Unexpected. Errors that the returned Single emits
 * later pass through unchanged.
 */
package net.wellavik.core.core_domain_tracking.data.repositories

import com.bravatec.android.lib.base.classes.CustomError
import com.bravatec.android.lib.base.classes.Failure
import com.bravatec.android.lib.base.classes.Result
import com.bravatec.android.lib.base.classes.Unexpected
import com.bravatec.android.lib.base.interfaces.Converter
import io.reactivex.Single
import net.wellavik.core.core_domain_tracking.data.datasources.remotetracking.RemoteTrackingDataSource
import net.wellavik.core.core_domain_tracking.data.datasources.remotetracking.model.RemoteSendInternalTrackingsInput
import net.wellavik.core.core_domain_tracking.domain.entities.SendInternalTrackingsInput
import net.wellavik.core.core_domain_tracking.domain.repositories.SendInternalTrackingRepository

class TrackingRepositoryImpl(
    private val remoteDS: RemoteTrackingDataSource
) : SendInternalTrackingRepository,
    Converter {
    override fun sendInternalTrackings(
        input: SendInternalTrackingsInput
    ): Single<Result<Boolean, CustomError>> =
        try {
            remoteDS.sendInternalTrackings(
                input.convert(RemoteSendInternalTrackingsInput::class)
            )
        } catch (exception: Exception) {
            Single.just(
                Failure(Unexpected(cause = exception))
            )
        }
}
