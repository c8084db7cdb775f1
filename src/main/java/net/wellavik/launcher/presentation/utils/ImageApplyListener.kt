/*
 * A Glide listener for a resized image that has been picked. When the bitmap is ready, it caches
 * the bitmap as a JPEG and passes the file to the cover or avatar upload on the view model, chosen
 * by request code. When the load fails, it passes null to the same upload.
 */
package net.wellavik.launcher.presentation.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel

class ImageApplyListener(
    private val requestCode: Int,
    private val vm: HomeScreenAndroidViewModel,
) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        // Request codes other than these three do nothing. saveToCache returns null for a null
        // bitmap or a failed write, and that null goes to the upload unchanged.
        when (requestCode) {
            13001 -> vm.uploadCover(PhotoUtils.saveToCache(vm, resource, ImageType.COVER))
            13002 -> vm.uploadAvatar(PhotoUtils.saveToCache(vm, resource, ImageType.USER_AVATAR), false)
            13003 -> vm.uploadAvatar(PhotoUtils.saveToCache(vm, resource, ImageType.PARTNER_AVATAR), true)
        }
        // Returning false lets Glide carry on with its normal handling of the result.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap?>?,
        isFirstResource: Boolean,
    ): Boolean {
        when (requestCode) {
            13001 -> vm.uploadCover(null)
            13002 -> vm.uploadAvatar(null, false)
            13003 -> vm.uploadAvatar(null, true)
        }
        return false
    }
}
