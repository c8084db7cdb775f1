/*
 * Holds one home-screen deal and writes it to an Android Parcel field by field; the companion
 * CREATOR reads the fields back in the same order.
 */
package net.wellavik.launcher.presentation.homescreen.model.offer

import android.os.Parcel
import android.os.Parcelable

/**
 * checked is the only mutable field and defaults to false.
 */
data class Offer(
    val id: String,
    val name: String,
    val title: String,
    val description: String,
    val image: String,
    val isNewDeal: Boolean,
    var checked: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.title)
        out.writeString(this.description)
        out.writeString(this.image)
        // Booleans are written as 1 or 0, and the read side treats any nonzero value as true.
        out.writeInt(if (this.isNewDeal) 1 else 0)
        out.writeInt(if (this.checked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Offer> {

        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
