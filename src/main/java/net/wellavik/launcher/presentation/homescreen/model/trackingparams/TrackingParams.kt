/*
 * Bundles the show event and the click data for one tracked item so they can be parcelled
 * together. The show event is written with Java serialization, and the click uses TrackClick's own
 * parcel layout behind an int presence flag.
 */
package net.wellavik.launcher.presentation.homescreen.model.trackingparams

import android.os.Parcel
import android.os.Parcelable
import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class TrackingParams(
    val show: GoogleAnalyticsEvent?,
    val click: TrackClick?
) : Parcelable {

    /**
     * A zero flag means there is no click; otherwise TrackClick continues reading from the same
     * parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as GoogleAnalyticsEvent?,
        parcel.readInt().takeUnless { it == 0 }?.let { TrackClick(parcel) }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(show)
        click?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrackingParams> {
        override fun createFromParcel(parcel: Parcel): TrackingParams = TrackingParams(parcel)

        override fun newArray(size: Int): Array<TrackingParams?> = arrayOfNulls(size)
    }
}
