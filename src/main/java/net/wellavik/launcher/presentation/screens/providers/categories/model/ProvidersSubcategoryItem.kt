/*
 * Holds one subcategory entry and lets Android pass it through a Parcel. writeToParcel and the
 * Parcel constructor must use the same three-string order, since the CREATOR rebuilds items by
 * reading the values back by position.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.model

import android.os.Parcel
import android.os.Parcelable

data class ProvidersSubcategoryItem(
    val groupId: String?,
    val sectorId: String?,
    val categoryTitle: String? = null,
    val highlighted: Boolean? = false
) : Parcelable {
    // highlighted is not parcelled and falls back to its default
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
        ) {
    }

    /**
     * Write order groupId, sectorId, categoryTitle must match the read order in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(sectorId)
        parcel.writeString(categoryTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes this companion as the static CREATOR field that Android looks up to unparcel
     * the class.
     */
    companion object CREATOR : Parcelable.Creator<ProvidersSubcategoryItem> {
        override fun createFromParcel(parcel: Parcel): ProvidersSubcategoryItem {
            return ProvidersSubcategoryItem(parcel)
        }

        override fun newArray(size: Int): Array<ProvidersSubcategoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
