/*
 * Contract for taking gallery events with encoded data and exposing the vendor config and
 * extended-mode flag that those events set.
 */
package net.wellavik.planner.features.gallery.managers

import android.app.Activity
import net.wellavik.planner.features.gallery.models.VendorInfo

interface GalleryDataHandler {
    val config: VendorInfo?
    val isExtended: Boolean

    fun onGalleryEvent(event: String?, data: String?, activity: Activity)
}
