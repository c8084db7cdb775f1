/*
 * Models one row inside an expandable filter group: display text, filter value, kind, visual
 * style, an optional extra payload, a three-state selection and a visibility rule. The row can be
 * written to a Parcel and restored from it. Each child keeps a reference to its group. A
 * VISIBLE_WHEN_EMPTY child decides its visibility by looking at its siblings, and every change of
 * selection asks the group to rebuild its label. Equality and hashing cover all fields, including
 * the mutable selection and visibility, so a child's hash changes when those change.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class FilterExpandedChild(
    val group: FilterExpandedGroup,
    val title: String?,
    val value: String?,
    val type: FilterType,
    val visualType: ChildVisual,
    val extraValue: Serializable?,
    selected: Boolean? = false,
    var visibility: Visibility = Visibility.VISIBLE
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("Unused")
        val CREATOR: Parcelable.Creator<FilterExpandedChild> = ParcelCreator()
    }

    /**
     * Decides whether the group counts this row. Only siblings marked VISIBLE suppress a
     * VISIBLE_WHEN_EMPTY child; ALWAYS_VISIBLE siblings do not. Example: a group with one
     * VISIBLE_WHEN_EMPTY child and one ALWAYS_VISIBLE child shows both.
     */
    fun isVisible(): Boolean {
        return when (visibility) {
            // shown only while no sibling in the group is visible
            Visibility.VISIBLE_WHEN_EMPTY -> group.items.filter { it.visibility == Visibility.VISIBLE }.isEmpty()
            Visibility.VISIBLE, Visibility.ALWAYS_VISIBLE -> true
            Visibility.INVISIBLE -> false
        }
    }
    /** Setting it updates the group's label. */
    var selected: Boolean? = selected
        set(value) {
            // The constructor argument goes straight into the backing field without running this
            // setter, so building a child never triggers a label update. The mapper calls
            // updateLabel itself after filling a group.
            field = value
            group.updateLabel()
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterExpandedChild) return false
        if (group != other.group) return false
        if (title != other.title) return false
        if (value != other.value) return false
        if (type != other.type) return false
        if (visualType != other.visualType) return false
        if (extraValue != other.extraValue) return false
        if (selected != other.selected) return false
        if (visibility != other.visibility) return false
        return true
    }

    override fun hashCode(): Int {
        var result = group.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + visualType.hashCode()
        result = 31 * result + (extraValue?.hashCode() ?: 0)
        result = 31 * result + (selected?.hashCode() ?: 0)
        result = 31 * result + visibility.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterExpandedChild(group=$group, title=$title, value=$value, type=$type, visualType=$visualType, extraValue=$extraValue, _selected=$selected, visibility=$visibility)"
    }

    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order.
     * Enums travel by name, so renaming or removing a constant makes valueOf throw on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(group, flags)
        dest.writeString(title)
        dest.writeString(value)
        dest.writeString(type.name)
        dest.writeString(visualType.name)
        dest.writeSerializable(extraValue)
        // Selection is stored as a presence flag followed by the value: null writes 0, true writes
        // 1 then 1, and false writes 1 then 0.
        if (selected == null) dest.writeInt(0) else {
            dest.writeInt(1)
            if (selected!!) dest.writeInt(1) else dest.writeInt(0)
        }
        dest.writeString(visibility.name)
    }

    class ParcelCreator : Parcelable.Creator<FilterExpandedChild> {
        override fun createFromParcel(source: Parcel): FilterExpandedChild =
            source.let {
                val group: FilterExpandedGroup = it.readParcelable<FilterExpandedGroup>(FilterExpandedChild::class.java.classLoader)!!
                val title: String? = it.readString()
                val value: String? = it.readString()
                val type = FilterType.valueOf(it.readString()!!)
                val visualType = ChildVisual.valueOf(it.readString()!!)

                val extraValue: Serializable? = it.readSerializable()

                // A first int of 0 means null; any other value means a second int follows holding
                // the boolean.
                val selected: Boolean? = when (it.readInt()) {
                    0 -> null
                    else -> it.readInt() != 0
                }

                val visibility: Visibility = Visibility.valueOf(it.readString()!!)

                FilterExpandedChild(group, title, value, type, visualType, extraValue, selected, visibility)
            }

        override fun newArray(size: Int): Array<FilterExpandedChild?> {
            return arrayOfNulls(size)
        }

    }

    enum class FilterType {
        NONE,
        FAQS,
        PRICE,
        CAPACITY,
        CITIES_RESULT,
        DATE,
        DIVERSITY
    }

    enum class ChildVisual {
        NONE,
        CHECK_BOX,
        CALENDAR,
        LOCATION_SEARCH_BOX,
        URL,
        NO_RESULTS
    }

    enum class Visibility {
        VISIBLE,
        INVISIBLE,
        ALWAYS_VISIBLE,
        VISIBLE_WHEN_EMPTY
    }

}
