/*
 * Runs the photo-picking flow for cover, user-avatar and partner-avatar images. showPickerDialog
 * offers camera or gallery. Each choice first checks runtime permissions, then either requests
 * them under a type-specific code or starts the capture or get-content activity under another
 * code. The image Uri is kept as the view model's pending Uri. handleActivityResult loads it at
 * full size into ImageSaveListener, and handlePickedUri loads a resized copy into
 * ImageApplyListener, which caches it and calls the upload. The multipart helpers build the file
 * and type parts of an upload request.
 */
package net.wellavik.launcher.presentation.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bravatec.android.lib.android.classes.createMediaUri
import com.bravatec.android.lib.android.classes.getUploadsCacheDir
import com.bravatec.android.lib.android.extensions.isValid
import net.wellavik.launcher.presentation.StringResources
import net.wellavik.launcher.presentation.homescreen.HomeScreenAndroidViewModel
import net.wellavik.planner.android.managers.media.customScheme
import net.wellavik.planner.android.utils.isAtLeastAndroid13
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileOutputStream

class PhotoUtils {
    companion object {
        /**
         * The name is the type prefix plus the current milliseconds, e.g. user-<millis>.jpg, so
         * repeated saves of one type get distinct names unless two fall in the same millisecond.
         */
        private fun buildImageFile(file: File, type: ImageType): File =
            File(
                file,
                "${
                    when (type) {
                        ImageType.COVER -> "cover"
                        ImageType.USER_AVATAR -> "user"
                        ImageType.PARTNER_AVATAR -> "partner"
                    }
                }-${System.currentTimeMillis()}.jpg"
            )

        /**
         * Writes into the uploads cache directory of vm.app. Returns the file, or null when the
         * bitmap is null or writeJpeg throws.
         */
        fun saveToCache(vm: HomeScreenAndroidViewModel, bitmap: Bitmap?, type: ImageType): File? {
            return bitmap?.let { bmp ->
                val appFolder = getUploadsCacheDir(vm.app)
                val imageFile = buildImageFile(
                    appFolder,
                    type
                )
                runCatching { writeJpeg(bmp, imageFile) }.fold(
                    onSuccess = { imageFile },
                    onFailure = { null }
                )
            }
        }

        /**
         * Always uses form field "file" and the file name image.jpg, whatever the source file is
         * called.
         */
        fun createImagePart(requestBody: RequestBody): MultipartBody.Part {
            return MultipartBody.Part.createFormData("file", "image.jpg", requestBody)
        }

        fun createFileBody(file: File): RequestBody {
            return file.asRequestBody("image/jpeg".toMediaType())
        }

        fun createTypeBody(partner: Boolean): RequestBody {
            val type = if (partner) "partner" else "owner"
            return type.toRequestBody(MultipartBody.FORM)
        }

        fun handleActivityResult(
            vm: HomeScreenAndroidViewModel,
            data: Intent?,
            type: ImageType,
        ) {
            // A result that carries a Uri, such as from the gallery, replaces the pending Uri. A
            // result without data keeps the Uri stored earlier, such as the EXTRA_OUTPUT target
            // set by launchCamera.
            if (data != null && data.data != null) {
                vm.state.setPendingUri(data.data)
            }
            // If the app context fails isValid, nothing is loaded, so no listener runs and no
            // event or upload follows.
            if (vm.app.isValid()) {
                // preload decodes the bitmap without any view target, and only the listener
                // receives it.
                Glide.with(vm.app)
                    .asBitmap()
                    .load(vm.state.getPendingUri())
                    .listener(ImageSaveListener(vm, type))
                    .preload()
            }
        }

        fun handlePickedUri(
            vm: HomeScreenAndroidViewModel,
            uri: Uri?,
            requestCode: Int,
        ) {
            // A null Uri resets the matching upload with null. Codes other than 13001 to 13003 are
            // ignored.
            if (uri == null) {
                when (requestCode) {
                    13001 -> vm.uploadCover(null)
                    13002 -> vm.uploadAvatar(null, false)
                    13003 -> vm.uploadAvatar(null, true)
                    else -> {}
                }
            } else {
                vm.state.setPendingUri(uri)
                // Code 13001 (cover) asks Glide for a 400x400 size, and every other code for
                // 300x300.
                val imageSize = if (requestCode == 13001) Pair(400, 400) else Pair(300, 300)
                val requestOptions = RequestOptions().override(imageSize.first, imageSize.second)
                if (vm.app.isValid()) {
                    Glide.with(vm.app)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(vm.state.getPendingUri())
                        .listener(
                            ImageApplyListener(
                                requestCode,
                                vm,
                            ),
                        ).preload()
                }
            }
        }

        fun launchCamera(
            activity: Activity,
            hsc: PhotoPickerHost,
            type: ImageType,
        ) {
            val cr = activity.contentResolver
            // createMediaUri may return null. In that case the check below skips the camera, and
            // the pending Uri stays null.
            hsc.viewModel.state.setPendingUri(createMediaUri(cr, activity.customScheme))
            if (hsc.viewModel.state.getPendingUri() != null) {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The camera writes its photo to this Uri, which is why handleActivityResult falls
                // back to the pending Uri when the result has no data.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, hsc.viewModel.state.getPendingUri())
                // Cover uses 770 and partner avatar 772. USER_AVATAR takes the else branch, 771.
                // launchGallery uses the same codes.
                val rc = when (type) {
                    ImageType.COVER -> 770
                    ImageType.PARTNER_AVATAR -> 772
                    else -> 771
                }
                activity.startActivityForResult(
                    intent,
                    rc,
                )
            }
        }

        fun launchGallery(
            activity: Activity,
            hsc: PhotoPickerHost,
            type: ImageType,
        ) {
            // Clears a pending Uri left from an earlier camera launch, so a gallery result without
            // data does not reload that old Uri.
            hsc.viewModel.state.setPendingUri(null)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            val rc = when (type) {
                ImageType.COVER -> 770
                ImageType.PARTNER_AVATAR -> 772
                else -> 771
            }
            activity.startActivityForResult(intent, rc)
        }

        /**
         * Copies the bitmap through createBitmap with an identity Matrix and filtering on, then
         * writes it as JPEG at quality 90. On any error it closes the stream and throws a new
         * Throwable with no cause, which saveToCache turns into null.
         */
        private fun writeJpeg(
            src: Bitmap,
            dest: File,
        ) {
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(dest)
                val byteArrayOutput = Bitmap.createBitmap(src, 0, 0, src.width, src.height, Matrix(), true)
                byteArrayOutput.compress(
                    Bitmap.CompressFormat.JPEG,
                    90,
                    fos,
                )
                fos.flush()
                fos.close()
            } catch (e: Throwable) {
                // An error while closing is swallowed, so the throw below is always the one that
                // propagates.
                fos?.runCatching { close() }
                throw Throwable()
            }
        }

        fun showPickerDialog(
            activity: Activity,
            hsc: PhotoPickerHost,
            type: ImageType,
        ) {
            // While the tracked dialog is showing, no second dialog opens. A null or dismissed
            // dialog lets a new one be built.
            if (hsc.dialog?.isShowing != true) {
                val builder = AlertDialog.Builder(activity)
                builder.apply {
                    setMessage(StringResources.photoPickerMessage)
                    setTitle(StringResources.photoPickerTitle)
                    setPositiveButton(StringResources.cameraOption) { _, _ ->
                        requestCameraPermissions(
                            activity,
                            hsc,
                            type,
                        )
                    }
                    setNegativeButton(StringResources.galleryOption) { _, _ ->
                        requestGalleryPermissions(
                            activity,
                            hsc,
                            type,
                        )
                    }
                }
                val dialog = builder.create()
                dialog.show()
                // Stored on the host so the isShowing check above and the dismiss in
                // requestGalleryPermissions act on this dialog.
                hsc.trackDialog(dialog)
            }
        }

        fun requestCameraPermissions(
            activity: Activity,
            hsc: PhotoPickerHost,
            type: ImageType,
        ) {
            val cameraPermission = Manifest.permission.CAMERA
            val hasCameraPermission = ContextCompat.checkSelfPermission(activity, cameraPermission) == PackageManager.PERMISSION_GRANTED
            // When isAtLeastAndroid13 is true, the storage check is skipped and counts as granted.
            val hasStoragePermission = isAtLeastAndroid13 || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            if (hasCameraPermission && hasStoragePermission) {
                launchCamera(activity, hsc, type)
            } else {
                // Only missing permissions are asked for. For example, camera granted with storage
                // denied requests just WRITE_EXTERNAL_STORAGE.
                val permissionsToRequest = mutableListOf<String>()
                if (!hasCameraPermission) {
                    permissionsToRequest.add(cameraPermission)
                }
                if (!hasStoragePermission) {
                    permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                // Camera requests use odd codes (701 cover, 705 partner, 703 otherwise). The
                // gallery path uses the even codes 702, 706 and 704.
                val id = when (type) {
                    ImageType.COVER -> 701
                    ImageType.PARTNER_AVATAR -> 705
                    else -> 703
                }
                ActivityCompat.requestPermissions(activity, permissionsToRequest.toTypedArray(), id)
            }
        }

        fun requestGalleryPermissions(
            activity: Activity,
            hsc: PhotoPickerHost,
            type: ImageType,
        ) {
            // The dialog is dismissed first, whether a permission prompt or the gallery follows.
            hsc.dialog?.dismiss()
            val hasStoragePermission = isAtLeastAndroid13 || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            if (!hasStoragePermission) {
                val id = when (type) {
                    ImageType.COVER -> 702
                    ImageType.PARTNER_AVATAR -> 706
                    else -> 704
                }
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    id,
                )
            } else {
                launchGallery(activity, hsc, type)
            }
        }
    }
}
