/*
 * Maps network tracking data to the domain entity, passing show through unchanged and converting
 * click only when it is non-null.
 */
package net.wellavik.domain.common.model

import com.bravatec.android.lib.base.extensions.convert
import net.wellavik.data.network.models.homescreen.TrackingParamsData

fun TrackingParamsData.toTrackingParamsEntity(): TrackingParamsEntity {
    return TrackingParamsEntity(
        show,
        click?.convert(TrackClickEntity::class)
    )
}
