/*
 * Runs the image flow on Android. A dialog offers camera or gallery; each path checks runtime
 * permissions, then either requests the missing ones or launches an activity for a result.
 * compressUriToFile and onCropImage take the returned URI or Intent. The imageUri field carries
 * the pending image between calls: startCamera sets it to a new media URI, startGallery clears it,
 * and the result handlers replace it with the incoming URI. Images are decoded into a bitmap with
 * Glide and rewritten as JPEG into the uploads cache dir. The file then goes to imageReadyListener
 * or on to the crop screen, and failures go to errorListener.
 */
package net.wellavik.planner.android.managers.images

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.theartofdev.edmodo.cropper.CropImage
import com.bravatec.android.lib.android.classes.createMediaUri
import com.bravatec.android.lib.android.classes.getUploadsCacheDir
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.isValid
import net.wellavik.planner.android.PlannerAndroidIds
import net.wellavik.planner.android.StringRes
import net.wellavik.planner.android.managers.media.customScheme
import net.wellavik.planner.android.utils.isAtLeastAndroid13
import java.io.File
import java.io.FileOutputStream

/**
 * When maxSize is set, it gives the width and height for Glide's override. When cropSize is set,
 * it gives the crop aspect ratio. Null leaves either one out.
 */
class ImagePickerImpl(
    private val maxSize: Pair<Int, Int>? = null,
    private val cropSize: Pair<Int, Int>? = null
) : ImagePicker {

    /**
     * Pending image shared between launching and result handling. If onCropImage gets an Intent
     * without data, it falls back to the URI set here by startCamera.
     */
    private var imageUri: Uri? = null
    override var imageReadyListener: ((uri: File) -> Unit)? = null
    override var errorListener: (() -> Unit)? = null

    override fun startCameraCapture(activity: Activity?) {
        if (activity == null) return
        val cameraPermission =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val storagePermission =
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

        // From Android 13 on, only the camera permission is needed. Below that, storage permission
        // is needed as well.
        if (cameraPermission && (isAtLeastAndroid13 || storagePermission)) {
            startCamera(activity)
        } else {
            // Only the missing permissions are requested, with code 40. For example, with camera
            // granted below Android 13, the array holds just WRITE_EXTERNAL_STORAGE, and the
            // camera does not start on this call.
            var permissions = arrayOf<String>()

            if (!cameraPermission) {
                permissions += Manifest.permission.CAMERA
            }

            if (isAtLeastAndroid13.not() && storagePermission.not()) {
                permissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            ActivityCompat.requestPermissions(activity, permissions, 40)
        }
    }


    override fun compressUriToFile(activity: Activity?, uri: Uri?) {
        // If the activity is null or invalid, or the uri is null, nothing happens and neither
        // listener fires.
        if (activity != null && activity.isValid() && uri != null) {
            // Kept so that a later onCropImage without Intent data reuses this image.
            this@ImagePickerImpl.imageUri = uri
            // Compress the image
            val options = RequestOptions().apply {
                // Without maxSize, no size override is set.
                maxSize?.let { override(it.first, it.second) }
            }
            Glide.with(activity)
                .asBitmap()
                .apply(options)
                .load(uri) // use the actual Uri
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean
                    ): Boolean {
                        errorListener?.invoke()
                        // Returning false leaves Glide's own handling of the failure or result in
                        // place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        // A null bitmap, or a failure while writing the cached JPEG, gives null
                        // here and is reported through errorListener.
                        val compressedImageFile = saveBitmapToCache(activity, resource)
                        if (compressedImageFile != null) {
                            imageReadyListener?.invoke(compressedImageFile)
                        } else {
                            errorListener?.invoke()
                        }
                        return false
                    }
                }).submit()
        }
    }


    override fun pickFromGallery(activity: Activity?) {
        if (activity == null) return
        // From Android 13 on, the gallery opens directly. Below that, a missing
        // WRITE_EXTERNAL_STORAGE permission is requested with code 30, and the gallery is not
        // opened on this call.
        if (isAtLeastAndroid13 ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            startGallery(activity)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 30)
        }
    }


    override fun onCropImage(activity: Activity?, intentResult: Intent?) {
        // Data in the Intent, when present, replaces imageUri. If both are null, nothing happens
        // and no listener fires.
        intentResult?.data?.let { uri ->
            imageUri = uri
        }
        imageUri?.let { uri ->
            if (activity != null && activity.isValid()) {
                // No maxSize override applies here. The crop screen gets a file URI to a cached
                // JPEG copy, not the source URI.
                Glide.with(activity).asBitmap().load(uri).listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean
                    ): Boolean {
                        errorListener?.invoke()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        val cachedFile = saveBitmapToCache(activity, resource)
                        if (cachedFile != null) {
                            startCrop(activity, Uri.fromFile(cachedFile))
                        } else {
                            errorListener?.invoke()
                        }
                        return false
                    }
                }).submit()
            }
        }
    }


    override fun showImageSourceDialog(activity: Activity?) {
        if (activity == null) return
        // Camera is the positive button and gallery the negative one, and each dismisses the
        // dialog before its flow starts. Closing the dialog any other way starts nothing.
        AlertDialog.Builder(activity).apply {
            setTitle(StringRes.imageSourceTitle)
            setMessage(StringRes.imageSourceMessage)
            setPositiveButton(StringRes.imageSourceCamera) { dialog, _ ->
                dialog.dismiss()
                startCameraCapture(activity)
            }
            setNegativeButton(StringRes.imageSourceGallery) { dialog, _ ->
                dialog.dismiss()
                pickFromGallery(activity)
            }
        }.create().show()
    }

    override fun getCroppedImageUri(intentResult: Intent?): Uri? {
        // Reads the crop library's result from the Intent and returns its output uri, or null when
        // there is no result.
        return CropImage.getActivityResult(intentResult)?.uri
    }

    private fun createImageFile(dir: File): File {
        // The name comes from the current time in milliseconds, so two calls in the same
        // millisecond give the same name.
        val timestamp = System.currentTimeMillis()
        return File(dir, "image-$timestamp.jpg")
    }


    private fun saveBitmapToCache(context: Context, bitmap: Bitmap?): File? {
        return bitmap?.let {
            val dir = getUploadsCacheDir(context)
            // runCatching turns any exception from creating or writing the file into null, and
            // callers then report an error.
            runCatching { createImageFile(dir).also { writeBitmapToFile(bitmap, it) } }.getOrNull()
        }
    }


    private fun startCamera(activity: Activity?) {
        if (activity == null) return
        val contentResolver: ContentResolver = activity.contentResolver
        // A new media URI is created for the camera to write into, and it stays in imageUri for
        // the result. If it is null, no camera starts and no callback fires.
        imageUri = createMediaUri(contentResolver, activity.customScheme)
        imageUri?.let {
            // EXTRA_OUTPUT tells the camera where to save the image, and the Intent is started
            // with request code 401.
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, it)
            }.also { capureIntent ->
                activity.startActivityForResult(capureIntent, 401)
            }
        }
    }


    private fun startGallery(activity: Activity?) {
        if (activity == null) return
        // Cleared so a picked image must come from the result Intent's data, not from an earlier
        // camera URI.
        imageUri = null
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }.also { pickPhotoIntent ->
            activity.startActivityForResult(pickPhotoIntent, 301)
        }
    }

    private fun writeBitmapToFile(bitmap: Bitmap, file: File) {
        var fos: FileOutputStream? = null
        try {
            fos = file.outputStream()
            // The bitmap goes through createBitmap over its full bounds with an identity Matrix,
            // then is compressed to JPEG at quality 90.
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix(), true).apply {
                compress(Bitmap.CompressFormat.JPEG, 90, fos)
            }
            fos.flush()
            fos.close()
        } catch (e: Throwable) {
            // On any failure the stream is closed quietly and a new plain Throwable is thrown,
            // which saveBitmapToCache turns into null.
            try {
                fos?.close()
            } catch (ignored: Throwable) {
            }
            throw Throwable()
        }
    }

    private fun startCrop(activity: Activity?, uri: Uri) {
        if (activity == null) return
        // The aspect ratio is fixed, and flipping and rotation are off. A null output URI leaves
        // the output location to the crop library. The crop starts with request code 501, and
        // getCroppedImageUri reads its result.
        CropImage.activity(uri)
            .setOutputUri(null)
            .setActivityTitle(activity.getString(StringRes.cropImageTitle))
            .setActivityMenuIconColor(activity.color(PlannerAndroidIds.rootLayoutId))
            .setFixAspectRatio(true)
            .setAllowFlipping(false)
            .setAllowRotation(false)
            .apply {
                // Without cropSize, the ratio stays fixed at the library's own setting.
                cropSize?.let { setAspectRatio(it.first, it.second) }
            }
            .also { cropIntentBuilder ->
                activity.startActivityForResult(cropIntentBuilder.getIntent(activity), 501)
            }
    }
}
