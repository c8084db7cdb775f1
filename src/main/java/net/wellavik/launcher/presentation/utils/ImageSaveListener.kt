/*
 * A Glide listener for a full-size captured or picked image. It caches the bitmap as a JPEG and
 * posts the file's Uri, paired with the request code for the image type, as a one-shot event on
 * the view model's pickerUri. If nothing can be saved, the upload for that type is called with
 * null.
 */
package net.wellavik.launcher.presentation.utils

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel

class ImageSaveListener(
    private val vm: HomeScreenAndroidViewModel,
    private val type: ImageType,
) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        // A null bitmap or a failed write goes to onLoadFailed, so every outcome ends in either a
        // posted event or an upload call with null.
        val file = PhotoUtils.saveToCache(vm, resource, type)
            ?: return onLoadFailed(null, model, target, isFirstResource)
        val uri = Uri.fromFile(file)
        when (type) {
            // Codes 13001, 13002 and 13003 match the cover, user-avatar and partner-avatar
            // branches that ImageApplyListener and handlePickedUri switch on.
            ImageType.COVER -> vm.state.pickerUri.postValue(ConsumableEvent(Pair(uri, 13001)))
            ImageType.USER_AVATAR -> vm.state.pickerUri.postValue(ConsumableEvent(Pair(uri, 13002)))
            ImageType.PARTNER_AVATAR -> vm.state.pickerUri.postValue(ConsumableEvent(Pair(uri, 13003)))
        }
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean,
    ): Boolean {
        when (type) {
            ImageType.COVER -> vm.uploadCover(null)
            ImageType.USER_AVATAR -> vm.uploadAvatar(null, false)
            ImageType.PARTNER_AVATAR -> vm.uploadAvatar(null, true)
        }
        return false
    }
}
