/*
 * Holds the home-screen menu (an optional logout entry plus optional sections) and copies it
 * through a Parcel by hand. writeToParcel and the private constructor must keep one order: the
 * logout flag and item, then the sections flag, the count and each section. MenuItem and
 * MenuSection read and write their own nested records in the same stream.
 */
package net.wellavik.launcher.presentation.homescreen.model.menu

import android.os.Parcel
import android.os.Parcelable

data class Menu(
        val logoutButton: MenuItem?,
        val items: List<MenuSection>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel): Menu {
            return Menu(parcel)
        }

        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }

    // Each nullable value is preceded by an int flag: 0 for null, 1 for present
    private constructor(parcel: Parcel) : this(
            logoutButton = if (parcel.readInt() != 0) MenuItem.createFromParcel(parcel) else null,
            items = if (parcel.readInt() != 0) with(parcel) {
                // This is the count written by writeToParcel; two sections give the values 1 and
                // 2, then both section records in list order.
                val count = readInt()
                ArrayList<MenuSection>(count).apply {
                    repeat(times = count) {
                        add(MenuSection.createFromParcel(parcel))
                    }
                }
            } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        logoutButton?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // A null list writes only the flag 0, while an empty list writes 1 and 0, so reading keeps
        // null apart from empty.
        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
