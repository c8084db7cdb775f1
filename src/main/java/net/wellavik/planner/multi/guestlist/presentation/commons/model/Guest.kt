/*
 * Guest record that also serves as a SearchItem, holding group, menu, table and list ids, nested
 * related guests, and mutable parent and selection fields. Each Status constant's Gson name
 * matches its numeric value.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import net.wellavik.planner.ui.fragments.searcher.model.SearchItem

@Keep
data class Guest(
    override val id: Int,
    val name: String,
    val lastName: String,
    val status: Status?,
    val groupId: Int,
    val menuId: Int,
    val tableId: Int,
    val listId: Int,
    val relatedGuestList: List<Guest>,
    var parentId: Int? = null,
    var isSelected: Boolean = false
) : SearchItem {

    override val title: String
        get() = "$name $lastName"

    val fullName: String
        get() = "$name $lastName"

    /**
     * Uses ordinal, not value: PENDING through DECLINED give the same number either way, but NONE
     * gives 3 rather than -1; a null status gives 0.
     */
    val statusId: Int
        get() = status?.ordinal ?: Status.PENDING.ordinal

    @Keep
    enum class Status(val value: Int) {
        @SerializedName("0")
        PENDING(0),

        @SerializedName("1")
        ATTENDING(1),

        @SerializedName("2")
        DECLINED(2),

        @SerializedName("-1")
        NONE(-1);

        companion object {

            /**
             * Scans constants in order; an unmatched number such as 5 returns null.
             */
            fun fromValue(value: Int): Status? {
                for (item in values()) {
                    if (item.value == value) {
                        return item
                    }
                }
                return null
            }
        }
    }
}
