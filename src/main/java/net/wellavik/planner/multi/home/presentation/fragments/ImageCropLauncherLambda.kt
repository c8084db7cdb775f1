/*
 * Opens the image crop screen; the pair holds the source image URI first and the request code for
 * the result second.
 */
package net.wellavik.planner.multi.home.presentation.fragments

import android.net.Uri
import com.theartofdev.edmodo.cropper.CropImage
import com.bravatec.android.lib.android.extensions.color
import net.wellavik.planner.multi.home.ColorRes
import net.wellavik.planner.multi.home.HomeStrings

class ImageCropLauncherLambda(private val homeFragment: HomeFragment) : (Pair<Uri, Int>) -> Unit {
    override fun invoke(pair: Pair<Uri, Int>) {
        // If the fragment has no context, nothing is launched.
        homeFragment.context?.let {
            // The crop is fixed to a square 1:1 aspect ratio with flipping and rotation turned
            // off; the title and menu icon colour come from resources, and a null output URI is
            // handed to the builder.
            homeFragment.startActivityForResult(
                CropImage.activity(pair.first)
                    .setOutputUri(null)
                    .setActivityTitle(it.getString(HomeStrings.cropTitle))
                    .setActivityMenuIconColor(it.color(ColorRes.cropToolbarColor))
                    .setFixAspectRatio(true)
                    .setAllowFlipping(false)
                    .setAllowRotation(false)
                    .setAspectRatio(1, 1)
                    .getIntent(it),
                pair.second
            )
        }
    }
}
