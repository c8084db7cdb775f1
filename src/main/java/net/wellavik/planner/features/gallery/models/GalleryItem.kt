/*
 * Holds one gallery entry read from JSON and carries it between Android components as a
 * Parcelable. parseList builds entries from a JSON payload and returns them ordered by position.
 * The Parcel constructor and writeToParcel mirror each other field by field, and CREATOR passes
 * Parcel data to that constructor. The title and description getters convert the stored markup
 * text on every read, not at parse time.
 */
package net.wellavik.planner.features.gallery.models

import android.os.Parcel
import android.os.Parcelable
import com.bravatec.android.lib.android.extensions.toHtml
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GalleryItem(
    val type: String?,
    val url: String?,
    var position: Int,
    val title: String?,
    val screenshot: String?,
    private val rawDescription: String?,
    val mode: String?,
    val rank: Int
) : Parcelable {
    companion object {
        /**
         * Compares by position with compareValues, which puts a null item before any non-null one.
         */
        private class PositionComparator : Comparator<GalleryItem> {
            override fun compare(a: GalleryItem?, b: GalleryItem?) = compareValues(a?.position, b?.position)
        }

        @JvmField val CREATOR = object : Parcelable.Creator<GalleryItem> {
            override fun createFromParcel(source: Parcel): GalleryItem = GalleryItem(source)
            override fun newArray(size: Int): Array<GalleryItem?> = arrayOfNulls(size)
        }

        /**
         * With fromObject true, the JSON must be an object holding a "gallery" array; otherwise it
         * must be the array itself. A null json gives an empty list.
         */
        fun parseList(json: String?, fromObject: Boolean): List<GalleryItem> {
            val items = mutableListOf<GalleryItem>()
            if (json != null) {
                try {
                    val array = if (fromObject) JSONObject(json).getJSONArray("gallery") else JSONArray(json)
                    val arrayLen = array.length()
                    for (position in 0 until arrayLen) {
                        val jsonObject = array.getJSONObject(position)
                        // type, url, position and title are required, so a missing key throws
                        // JSONException. The catch then keeps the items already added and drops
                        // the rest. Optional keys fall back to null.
                        val item = GalleryItem(
                            jsonObject.getString("type"),
                            jsonObject.getString("url"),
                            jsonObject.getInt("position"),
                            jsonObject.getString("title"),
                            if (jsonObject.has("screenshot")) jsonObject.getString("screenshot") else null,
                            if (jsonObject.has("description")) jsonObject.getString("description") else null,
                            if (jsonObject.has("mode")) jsonObject.getString("mode") else null,
                            jsonObject.getInt("position")
                        )
                        items.add(item)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // sortedWith is stable, so entries that share a position keep their array order.
            return items.sortedWith(PositionComparator())
        }
    }

    /**
     * Same markup conversion as description, applied to title.
     */
    val plainTitle: String?
        get() = title?.toHtml()?.toString()

    // Description with its HTML markup resolved to plain text
    val description: String?
        get() = rawDescription?.toHtml()?.toString()

    override fun describeContents() = 0
    /**
     * The write order must match the read order in the Parcel constructor below, or values land in
     * the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(url)
        writeInt(position)
        writeString(title)
        writeString(mode)
        writeString(rawDescription)
        writeString(screenshot)
        writeInt(rank)
    }

    constructor(source: Parcel) : this(
        type = source.readString(),
        url = source.readString(),
        position = source.readInt(),
        title = source.readString(),
        mode = source.readString(),
        rawDescription = source.readString(),
        screenshot = source.readString(),
        rank = source.readInt())
}
