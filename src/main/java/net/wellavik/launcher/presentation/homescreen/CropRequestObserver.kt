/*
 * Observer for crop requests: given an image Uri and a request code, it starts a fixed square crop
 * activity from the fragment. The result comes back to onActivityResult under that request code.
 */
package net.wellavik.launcher.presentation.homescreen

import android.net.Uri

import com.bravatec.android.lib.android.extensions.color

import net.wellavik.launcher.presentation.R

class CropRequestObserver(private val fragment: HomeScreenFragment): (Pair<Uri,Int>) -> Unit {
    override fun invoke(requestCoPair: Pair<Uri, Int>) {
        with(fragment) {
            // When the fragment has no context, this block is skipped and the request is dropped.
            context?.let {
                startActivityForResult(
                    com.theartofdev.edmodo.cropper.CropImage.activity(requestCoPair.first)
                        .setOutputUri(null)
                        .setActivityTitle(it.getString(R.string.crop_image_menu))
                        .setActivityMenuIconColor(it.color(R.color.brick))
                        .setFixAspectRatio(true)
                        .setAllowFlipping(false)
                        .setAllowRotation(false)
                        .setAspectRatio(1, 1)
                        .getIntent(it), requestCoPair.second
                )
            }
        }
    }
}
