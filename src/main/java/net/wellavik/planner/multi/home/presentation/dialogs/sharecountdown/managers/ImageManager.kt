/*
 * Loads a remote image into the screen's binding, saves the downloaded bitmap as a JPEG in the
 * shared external images collection, and switches the view between its loading, shown and error
 * states. Whatever implements ImageManager supplies the binding and URL, and holds the mutable
 * imageUri that createFile sets after inserting the MediaStore record. loadImage starts the flow,
 * and a successful load passes the bitmap to createFile. createFile runs on an IO coroutine tied
 * to the fragment's view lifecycle, then moves to Main to show the image or the error card. The
 * error card retries through reloadImage, and ensureStoragePermission decides whether saveImage
 * runs or the write permission is requested first.
 */
package net.wellavik.planner.multi.home.presentation.dialogs.sharecountdown.managers

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ContentValues
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bravatec.android.lib.accessibility.extensions.playAccessibilitySpeaker
import com.bravatec.android.lib.android.extensions.gone
import com.bravatec.android.lib.android.extensions.loadUrlWithTarget
import com.bravatec.android.lib.android.extensions.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.wellavik.planner.android.utils.isAtLeastAndroid13
import net.wellavik.planner.multi.home.HomeStrings
import net.wellavik.planner.multi.home.databinding.HomeScreenMainBinding

internal interface ImageManager {
    val viewBinding: HomeScreenMainBinding?
    val imageUrl: String?
    var imageUri: Uri?
    fun reloadImage(fragment: Fragment)
    fun saveImage(fragment: Fragment)
}

/**
 * Resets the view to its loading state before each attempt; a null binding does nothing, and a
 * null URL goes straight to the error card.
 */
internal fun ImageManager.loadImage(fragment: Fragment) {
    viewBinding?.let {
        it.dotsLoading.visible()
        it.image.gone()
        it.errorCard.gone()
        imageUrl?.let { url ->
            it.actionButton.playAccessibilitySpeaker(fragment.getString(HomeStrings.imageLoadingAnnouncement))
            it.image.loadUrlWithTarget(
                url = url,
                onResourceReady = { bitmap ->
                    createFile(fragment, bitmap)
                },
                onLoadFailed = {
                    showImageError(fragment)
                },
            )
        } ?: run {
            showImageError(fragment)
        }
    }
}

private fun ImageManager.createFile(
    fragment: Fragment,
    source: Bitmap,
) {
    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        try {
            val contentValues = ContentValues()
            contentValues.apply {
                // Each save inserts a new record whose display name is the current epoch
                // milliseconds as text, so repeated saves never reuse a record.
                put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis().toString())
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    // Hides the record from other apps while the bytes are written; the finally
                    // block sets this flag back to 0.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
            }
            val resolver = fragment.requireActivity().contentResolver
            imageUri =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            try {
                // Throwing here sends every failed step to the inner catch, which removes the
                // partly created record.
                val uri = imageUri ?: throw Throwable("Failed to create new MediaStore record")
                val stream =
                    resolver.openOutputStream(uri) ?: throw Throwable("Failed to get output stream.")
                stream.use {
                    // Quality 100 asks for the highest JPEG quality; compress returning false
                    // counts as a failure.
                    if (!source.compress(Bitmap.CompressFormat.JPEG, 100, it)) {
                        throw Throwable("Failed to save bitmap.")
                    }
                }
                viewBinding?.let {
                    showDownloadedImage(it, source)
                }
            } catch (e: Throwable) {
                // Deletes the half-written record so no empty image stays in the collection.
                imageUri?.let {
                    resolver.delete(it, null, null)
                }
                withContext(Dispatchers.Main) { showImageError(fragment) }
            } finally {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Releases the pending flag so the saved image becomes visible to other apps
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    imageUri?.let {
                        resolver.update(it, contentValues, null, null)
                    }
                }
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) { showImageError(fragment) }
        }
    }
}

/**
 * On Android 13 and later the permission is never requested and saving goes ahead. Below that, a
 * missing grant only sends the request with code 1423, and this call does not save.
 */
internal fun ImageManager.ensureStoragePermission(fragment: Fragment) {
    fragment.activity?.let {
        if (!isAtLeastAndroid13 &&
            ContextCompat.checkSelfPermission(it, WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(WRITE_EXTERNAL_STORAGE),
                1423,
            )
        } else {
            saveImage(fragment)
        }
    }
}

/**
 * Called from the IO coroutine, so it switches to Main before touching views; enabling
 * actionButton undoes the disable in showImageError.
 */
private suspend fun ImageManager.showDownloadedImage(
    viewBinding: HomeScreenMainBinding,
    bitmap: Bitmap,
) = withContext(Dispatchers.Main) {
    viewBinding.dotsLoading.gone()
    viewBinding.errorCard.gone()
    viewBinding.image.visible()
    viewBinding.image.setImageBitmap(bitmap)
    viewBinding.actionButton.playAccessibilitySpeaker(
        viewBinding.actionButton.resources.getString(HomeStrings.imageLoadedAnnouncement),
    )
    viewBinding.actionButton.isEnabled = true
}

/**
 * Changes views without switching threads, which is why createFile wraps its calls in
 * withContext(Dispatchers.Main).
 */
private fun ImageManager.showImageError(fragment: Fragment) {
    viewBinding?.let {
        it.dotsLoading.gone()
        it.image.gone()
        it.actionButton.isEnabled = false
        it.errorCard.apply {
            visible()
            action = {
                reloadImage(fragment)
            }
            playAccessibilitySpeaker(fragment.getString(HomeStrings.imageErrorAnnouncement))
        }
    }
}
