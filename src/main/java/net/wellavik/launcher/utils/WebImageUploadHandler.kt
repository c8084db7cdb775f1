/*
 * Contract for a photo upload flow from a web view. Callers store the photo's path, name, URL and
 * URI before the image is picked. onActivityResult uses those values once the result returns.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

interface WebImageUploadHandler {
    fun setPhotoUrl(photoUrl: String?)
    fun getPhotoName(): String?
    fun setPhotoPath(photoPath: String?)
    fun setPhotoName(photoName: String?)
    fun getPhotoPath(): String?
    fun setImageUri(imageUri: Uri?)
    /**
     * Returns whichever URI was stored last, whether it was set by a caller or replaced by the
     * result data.
     */
    fun getImageUri(): Uri?
    fun onActivityResult(
        activity: Activity,
        view: NestedScrollWebView?,
        resultCode: Int,
        data: Intent?
    )
    fun getPhotoUrl(): String?
}
