/*
 * Turns a request code into a camera or gallery launch for one of three image types, passing the
 * host activity and the fragment to PhotoUtils.
 */
package net.wellavik.launcher.presentation.homescreen

import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.launcher.presentation.utils.PhotoUtils

internal class PhotoSourceHandler(
    private val fragment: HomeScreenFragment
) : (Int) -> Unit {

    override fun invoke(requestCode: Int) {
        val activity = fragment.activity
        // Without an attached activity nothing launches, so the code is dropped.
        if (activity != null) {
            // Each image type has two request codes, one per photo source.
            when (requestCode) {
                // Odd codes open the camera and even codes open the gallery; for example, 703
                // opens the camera for USER_AVATAR. Any code outside 701 to 706 is ignored.
                701 -> PhotoUtils.launchCamera(activity, fragment, ImageType.COVER)
                702 -> PhotoUtils.launchGallery(activity, fragment, ImageType.COVER)
                703 -> PhotoUtils.launchCamera(activity, fragment, ImageType.USER_AVATAR)
                704 -> PhotoUtils.launchGallery(activity, fragment, ImageType.USER_AVATAR)
                705 -> PhotoUtils.launchCamera(activity, fragment, ImageType.PARTNER_AVATAR)
                706 -> PhotoUtils.launchGallery(activity, fragment, ImageType.PARTNER_AVATAR)
                else -> Unit
            }
        }
    }
}
