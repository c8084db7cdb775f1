package net.wellavik.planner.android.managers.images

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * Results arrive asynchronously through imageReadyListener or errorListener, never as return
 * values.
 */
interface ImagePicker {
    fun startCameraCapture(activity: Activity?)
    fun compressUriToFile(activity: Activity?, uri: Uri?)
    fun pickFromGallery(activity: Activity?)
    var errorListener: (() -> Unit)?
    fun onCropImage(activity: Activity?, intentResult: Intent? = null)
    var imageReadyListener: ((uri: File) -> Unit)?
    fun showImageSourceDialog(activity: Activity?)
    fun getCroppedImageUri(intentResult: Intent?): Uri?
}
