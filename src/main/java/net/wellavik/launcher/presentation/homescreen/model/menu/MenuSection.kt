/*
 * Groups menu items under an optional title and parcels itself by writing the title, then the
 * children flag, the count and each MenuItem record. Menu reads sections back through
 * createFromParcel, so this order must match the private constructor.
 */
package net.wellavik.launcher.presentation.homescreen.model.menu

import android.os.Parcel
import android.os.Parcelable

data class MenuSection(
        val title: String?,
        val children: List<MenuItem>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MenuSection> {
        override fun createFromParcel(parcel: Parcel): MenuSection {
            return MenuSection(parcel)
        }

        override fun newArray(size: Int): Array<MenuSection?> {
            return arrayOfNulls(size)
        }
    }

    // The children list is preceded by an int flag: 0 for null, 1 for present
    private constructor(parcel: Parcel) : this(
            title = parcel.readString(),
            children = if (parcel.readInt() != 0) with(parcel) {
                // Reads exactly as many items as were written, so a flag of 1 followed by a count
                // of 0 gives an empty list, not null.
                val count = readInt()
                ArrayList<MenuItem>(count).apply {
                    repeat(count) {
                        add(MenuItem.createFromParcel(parcel))
                    }
                }
            } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        children?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
