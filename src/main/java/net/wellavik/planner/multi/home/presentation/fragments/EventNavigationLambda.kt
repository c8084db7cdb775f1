/*
 * Forwards the image type it receives to the photo picker dialog, together with the host activity
 * and the home fragment, so the picker is shown for that type.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import androidx.fragment.app.FragmentActivity
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.launcher.presentation.utils.PhotoUtils

class EventNavigationLambda(
    private val activity: FragmentActivity,
    private val homeFragment: HomeFragment
) : (ImageType) -> Unit {
    override fun invoke(event: ImageType) {
        PhotoUtils.showPickerDialog(activity, homeFragment, event)
    }
}
