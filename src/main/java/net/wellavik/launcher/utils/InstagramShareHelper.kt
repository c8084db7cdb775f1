/*
 * Shares a local image file to the Instagram app through a system chooser. The file is handed over
 * as a content URI with read access, and any exception is swallowed, so the caller gets no sign of
 * failure.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.getImageContentUri
import com.bravatec.android.lib.android.extensions.getMimeFromFileName
import java.io.File

class InstagramShareHelper : FileDownloader.DownloadListener {

    /**
     * The suppression covers the deprecated Activity.startActivityForResult call below.
     */
    @Suppress("DEPRECATION")
    fun shareImageToInstagram(activity: Activity?, file: File?) {
        try {
            // A null activity, a null file or a file that does not exist returns silently.
            if (activity == null || file == null || !file.exists()) return
            val contentResolver: ContentResolver = activity.contentResolver
            val contentUri = file.getImageContentUri(contentResolver)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = file.name.getMimeFromFileName()
                putExtra(Intent.EXTRA_STREAM, contentUri)
                // Setting the package restricts the wrapped share intent to the Instagram app.
                `package` = INSTAGRAM_PACKAGE
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // Read access is granted to the Instagram package directly, in addition to the flag
            // set on the wrapped intent.
            activity.grantUriPermission(
                INSTAGRAM_PACKAGE,
                contentUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            // The outcome returns to the activity's onActivityResult under request code 654.
            activity.startActivityForResult(
                Intent.createChooser(
                    shareIntent,
                    activity.getString(R.string.share)
                ), SHARE_REQUEST_CODE
            )
        } catch (ex: Throwable) {
        }
    }

    companion object {
        private const val INSTAGRAM_PACKAGE = "com.instagram.android"
        private const val SHARE_REQUEST_CODE = 654
    }
}
