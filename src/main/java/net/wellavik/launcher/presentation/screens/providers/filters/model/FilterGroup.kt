/*
 * Holds a named filter group and its optional list of Filter entries. Only Filter is Parcelable:
 * writeToParcel writes its fields one by one, and FilterCreator, exposed as CREATOR, reads them
 * back in the same order. A nullable Int or Boolean is stored as a presence flag followed by its
 * value.
 */
package net.wellavik.launcher.presentation.screens.providers.filters.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class FilterGroup(
    val name: String?,
    val groupId: String?,
    val sectorId: String?,
    val count: Int?,
    val items: List<Filter>?
) {

    @Keep
    data class Filter(
        val name: String? = null,
        val groupId: String? = null,
        val sectorId: String? = null,
        val count: Int? = null,
        var current: Boolean? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in the order name, groupId, sectorId, count, current, and
         * createFromParcel reads them in that same order. If one side changes without the other,
         * every later field is read from the wrong position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(name)
                writeString(groupId)
                writeString(sectorId)
                // A count of 5 writes 1 then 5. A null count writes only 0, so no value follows.
                when (count) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(count)
                    }
                }
                when (current) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        // The Boolean goes after flag 1 as an int, so current = false writes 1
                        // then 0.
                        writeInt(if (current!!) 1 else 0)
                    }
                }
            }
        }

        class FilterCreator : Parcelable.Creator<Filter> {
            override fun createFromParcel(parcel: Parcel): Filter {
                return parcel.run {
                    Filter(
                        name = readString(),
                        groupId = readString(),
                        sectorId = readString(),
                        count = when (readInt()) {
                            // A 0 flag gives null and reads no further int. Any other flag reads
                            // the value that follows.
                            0 -> null
                            else -> readInt()
                        },
                        current = when (readInt()) {
                            0 -> null
                            else -> (readInt() != 0)
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<Filter?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Filter> = FilterCreator()
        }
    }
}
