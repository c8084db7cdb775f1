/*
 * Opens PhotoUtils' picker dialog for the received image type. It uses the activity and fragment
 * given at construction rather than reading fragment.activity at call time.
 */
package net.wellavik.launcher.presentation.homescreen

import androidx.fragment.app.FragmentActivity
import net.wellavik.launcher.presentation.utils.ImageType
import net.wellavik.launcher.presentation.utils.PhotoUtils

internal class SheetEventHandler(
    private val activity: FragmentActivity,
    private val fragment: HomeScreenFragment
) : (ImageType) -> Unit {

    override fun invoke(args: ImageType) {
        PhotoUtils.showPickerDialog(activity, fragment, args)
    }
}
