/*
 * Models one menu entry that may hold nested submenu entries, and parcels itself field by field.
 * Writing and reading must match exactly: title, icon and url, then the type flag and name, the
 * badge, the submenu flag, its count and each child record, and last the tracking data as a
 * Serializable. Menu and MenuSection call this same format for their items, so any change here
 * changes their parcels too.
 */
package net.wellavik.launcher.presentation.homescreen.model.menu

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.wellavik.core.core_domain_tracking.domain.entities.events.GoogleAnalyticsEvent

data class MenuItem(
        var title: String?,
        var icon: String?,
        var url: String?,
        var type: Type?,
        var badge: Int,
        val submenu: List<MenuItem>?,
        val trackingParams: GoogleAnalyticsEvent?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MenuItem> {
        override fun createFromParcel(parcel: Parcel): MenuItem {
            return MenuItem(parcel)
        }

        override fun newArray(size: Int): Array<MenuItem?> {
            return arrayOfNulls(size)
        }
    }

    // Nullable type and submenu are preceded by an int flag: 0 for null, 1 for present
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        icon = parcel.readString(),
        url = parcel.readString(),
        type = if (parcel.readInt() != 0) Type.valueOf(parcel.readString()!!) else null,
        badge = parcel.readInt(),
        submenu = if (parcel.readInt() != 0) with(parcel) {
            // Each child reads its own full record, including its own submenu, so the parcel nests
            // in the same shape as the submenu tree.
            val count = readInt()
            ArrayList<MenuItem>(count).apply {
                repeat(count) {
                    add(MenuItem.createFromParcel(parcel))
                }
            }
        } else null,
        trackingParams = parcel.readSerializable() as GoogleAnalyticsEvent?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(url)

        // Type is written by its constant name, such as FEEDBACK, not by its value string, because
        // the parcel constructor reads it back with valueOf.
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeString(type?.name)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(badge)

        submenu?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeSerializable(trackingParams)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * value is the string the mapper matches against the domain type, and SerializedName gives
     * Gson the same string.
     */
    enum class Type(val value: String) {
        @SerializedName("feedback")
        FEEDBACK("feedback"),
        @SerializedName("cmp")
        CMP("cmp")
    }
}
