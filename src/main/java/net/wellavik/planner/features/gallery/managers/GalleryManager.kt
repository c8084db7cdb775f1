/*
 * Turns gallery events into a GalleryActivity launch. List events decode and store the items, plus
 * the vendor config for the extended form. Item events push a clicked position into a
 * BehaviorSubject. The subscription made in init throttles those positions, then filters the
 * stored items down to the clicked item's kind and renumbers them. A list event must come before
 * an item event, because launchGallery does nothing while items is null or empty.
 */
package net.wellavik.planner.features.gallery.managers

import android.app.Activity
import android.content.Intent
import android.util.Base64
import io.reactivex.subjects.BehaviorSubject
import net.wellavik.planner.features.gallery.activities.GalleryActivity
import net.wellavik.planner.features.gallery.models.GalleryItem
import net.wellavik.planner.features.gallery.models.VendorInfo
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

internal class GalleryManager : GalleryDataHandler {
    private val positionSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    override var isExtended = false

    override var config: VendorInfo? = null

    private var activity: Activity? = null
    private var items: List<GalleryItem>? = null

    init {
        subscribeClicks()
    }

    override fun onGalleryEvent(event: String?, data: String?, activity: Activity) {
        // Each event's data is Base64-decoded to text first: JSON for list events, a position
        // number for item events.
        val json = String(Base64.decode(data, 0))
        when (event) {
            "GALLERY" -> {
                isExtended = false
                // A plain gallery clears isExtended but leaves any earlier config in place.
                items = GalleryItem.parseList(json, false).toList()
                return
            }

            "GALLERY_EXTENDED" -> {
                isExtended = true

                // A missing required key throws before config or items is assigned, so both keep
                // their previous values while isExtended stays true.
                try {
                    val jSONObject = JSONObject(json)
                    val jsonCustomDimensions =
                        if (jSONObject.has("customDimensions")) jSONObject.getJSONObject(
                            "customDimensions"
                        ) else null
                    config = VendorInfo(
                        jSONObject.getBoolean("use_analytics"),
                        jSONObject.getString("contactar_url"),
                        jSONObject.getString("contactar_anchor"),
                        jSONObject.getBoolean("use_lead"),
                        jSONObject.getString("phone"),
                        jSONObject.getString("reduced"),
                        jSONObject.getString("path"),
                        jSONObject.getInt("id_empresa"),
                        jsonCustomDimensions
                    )

                    items = GalleryItem.parseList(json, true).toList()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            "GALLERY_ITEM", "GALLERY_EXTENDED_ITEM" -> {
                // Stored before onNext because the subscriber reads activity when the position
                // arrives.
                this.activity = activity
                positionSubject.onNext(json.toInt())
            }
        }
    }

    /**
     * Picks the type family of the clicked item (photo/videorama, video/embedded or tour), fills
     * filteredList and returns the clicked item's index within it. An out-of-range index or any
     * other exception yields 0. A type outside these families gives an empty map, so no item
     * matches.
     */
    private fun filterAndFindIndex(
        list: List<GalleryItem>,
        filteredList: MutableList<GalleryItem>,
        index: Int
    ): Int {
        var correctIndex = 0
        try {
            val galleryItem = list[index]
            val typesHashMap = HashMap<String, String>()
            if (galleryItem.type.equals("videorama") || galleryItem.type.equals("photo")) {
                typesHashMap["videorama"] = ""
                typesHashMap["photo"] = ""
            } else if (galleryItem.type.equals("video") || galleryItem.type.equals("embedded")) {
                typesHashMap["video"] = ""
                typesHashMap["embedded"] = ""
            } else if (galleryItem.type.equals("tour")) {
                typesHashMap["tour"] = ""
            }
            correctIndex = filterItems(list, filteredList, typesHashMap, index)
        } catch (ignored: Exception) {
        }
        return correctIndex
    }

    private fun filterItems(
        list: List<GalleryItem>,
        galleryItemsFiltered: MutableList<GalleryItem>,
        typesHashMap: HashMap<String, String>?,
        index: Int
    ): Int {
        // Example: photo(position 0), video(1), photo(2), with index 2 and the photo family, are
        // renumbered as photos 0 and 1, and the method returns 1. Matching uses each item's
        // position field, not its place in list.
        var correctIndex = 0
        var newIndex = 0
        for (item in list) {
            if (item.type != null && matchesFilter(item.type, typesHashMap)) {
                // Get the index of the clicked content and use it to point to the actual index in the array
                if (item.position == index) correctIndex = newIndex
                galleryItemsFiltered.add(
                    GalleryItem(
                        item.type,
                        item.url,
                        newIndex++,
                        item.plainTitle,
                        item.screenshot,
                        item.description,
                        item.mode,
                        item.rank
                    )
                )
            }
        }
        return correctIndex
    }

    /**
     * A null table matches every type.
     */
    private fun matchesFilter(
        type: String,
        typesTable: HashMap<String, String>?
    ): Boolean = typesTable?.containsKey(type) ?: true

    private fun startGalleryActivity(activity: Activity, list: List<GalleryItem>, index: Int) {
        activity.startActivity(
            Intent(activity, GalleryActivity::class.java)
                .putParcelableArrayListExtra(KEY_ITEMS, ArrayList(list))
                .putExtra(KEY_POSITION, index)
        )
    }

    private fun launchGallery(activity: Activity, index: Int) {
        // A new list receives the filtered items and is then passed to the activity; the index
        // argument is evaluated, filling the list, before startGalleryActivity runs.
        items?.takeIf { it.isNotEmpty() }?.let { result ->
            ArrayList<GalleryItem>().also {
                startGalleryActivity(activity, it, filterAndFindIndex(result, it, index))
            }
        }
    }

    private fun subscribeClicks() {
        // Keeps only the first position in each 500 ms window, so rapid repeated taps open the
        // gallery once.
        positionSubject
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { position -> activity?.let { launchGallery(it, position) } }
    }

    companion object {
        private const val KEY_ITEMS = "GalleryActivity\$GalleryItems"
        private const val KEY_POSITION = "GalleryActivity\$GalleryPosition"
    }
}
