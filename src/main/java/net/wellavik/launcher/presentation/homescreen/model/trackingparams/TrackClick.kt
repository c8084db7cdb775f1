/*
 * Carries click-tracking parameters that can travel in an Android Parcel and, when complete, can
 * be rendered as a JavaScript event call. The parcel constructor must read fields in exactly the
 * order writeToParcel writes them: three strings, then two flag-prefixed nullable ints, then four
 * strings.
 */
package net.wellavik.launcher.presentation.homescreen.model.trackingparams

import android.os.Parcel
import android.os.Parcelable

data class TrackClick(
    val category: String?,
    val action: String?,
    val label: String?,
    val value: Int?,
    val nonInteraction: Int?,
    val vendorId: String?,
    val href: String?,
    val thumbId: String?,
    val originZone: String?
) : Parcelable {

    /**
     * Each nullable Int is read as a presence flag, then its value only when the flag is non-zero,
     * matching writeToParcel, which writes a lone 0 for null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeString(action)
        out.writeString(label)
        if (value != null) {
            out.writeInt(1)
            out.writeInt(value)
        } else {
            out.writeInt(0)
        }
        if (nonInteraction != null) {
            out.writeInt(1)
            out.writeInt(nonInteraction)
        } else {
            out.writeInt(0)
        }
        out.writeString(vendorId)
        out.writeString(href)
        out.writeString(thumbId)
        out.writeString(originZone)
    }

    override fun describeContents(): Int = 0

    /**
     * The three strings must all be non-null and non-empty, and both ints must be present;
     * otherwise javascript yields null.
     */
    private fun areParamsValid(): Boolean =
        !category.isNullOrEmpty() && !action.isNullOrEmpty() && !label.isNullOrEmpty() &&
            (nonInteraction != null) && (value != null)

    // Escapes text placed inside a single-quoted JavaScript string literal
    private fun jsEscaped(text: String?): String? =
        text?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")

    /**
     * Builds a ga_trackEventAll call with escaped, single-quoted strings and raw ints; for
     * example, category a'b, action x, label y, nonInteraction 1 and value 5 give
     * ga_trackEventAll('a\'b', 'x', 'y', 1, 5);.
     */
    val javascript: String?
        get() =
            if (areParamsValid()) {
                "ga_trackEventAll('${jsEscaped(category)}', '${jsEscaped(action)}', '${jsEscaped(label)}', $nonInteraction, $value);"
            } else {
                null
            }

    companion object CREATOR : Parcelable.Creator<TrackClick> {
        override fun createFromParcel(parcel: Parcel): TrackClick = TrackClick(parcel)

        override fun newArray(size: Int): Array<TrackClick?> = arrayOfNulls(size)
    }
}
