/*
 * Describes a table as a guest group with a seat size and a shape type, and is Serializable
 * together with its shape enum.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GuestTable(
        override val id: Int,
        override val name: String,
        val size: Int,
        val type: Type
) : GuestListGroup, Serializable {

    /**
     * Each shape holds its wire text twice: SerializedName sets what Gson reads and writes, and
     * value gives the same text to code, so both must change together.
     */
    @Keep
    enum class Type(val value: String) {
        @SerializedName("round")
        ROUND("round"),
        @SerializedName("square")
        SQUARE("square"),
        @SerializedName("generic")
        GENERIC("generic"),
        @SerializedName("2side")
        RECTANGULAR("2side"),
        @SerializedName("1side")
        RECTANGULAR_ONE_SIDE("1side")
    }

    override fun canEdit(): Boolean = true
}
