/*
 * Groups offers under a view-all title and link, and parcels the offers after a count so the
 * CREATOR knows how many to read back.
 */
package net.wellavik.launcher.presentation.homescreen.model.offer

import android.os.Parcel
import android.os.Parcelable

data class SpecialOffer (
    val viewAllTitle: String,
    val viewAllUrl: String,
    val offers: List<Offer>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(this.viewAllTitle)
        out.writeString(this.viewAllUrl)
        // The size prefix lets the list be rebuilt; an empty list writes 0 and reads back empty.
        out.writeInt(this.offers.size)
        this.offers.forEach { it.writeToParcel(out, i) }
    }

    companion object CREATOR : Parcelable.Creator<SpecialOffer> {

        override fun createFromParcel(parcel: Parcel): SpecialOffer {
            val title = parcel.readString()!!
            val url = parcel.readString()!!
            val offersLength = parcel.readInt()
            val offers = ArrayList<Offer>(offersLength).apply {
                // Offers are read with Offer's own CREATOR, which relies on them having been
                // written back to back.
                repeat(offersLength) { add(Offer.createFromParcel(parcel)) }
            }

            return SpecialOffer(title, url, offers)
        }

        override fun newArray(size: Int): Array<SpecialOffer?> {
            return arrayOfNulls(size)
        }
    }
}
