package net.wellavik.launcher.utils

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.bravatec.android.lib.android.extensions.getImageContentUri
import com.bravatec.android.lib.android.extensions.getMimeFromFileName
import java.io.File

/** What is done with a downloaded file: open it in the app the system picks for its type. */
class OpenFileResult : FileDownloader.DownloadResult {

    /**
     * An image goes through the media store; any other file (a PDF) as a content URI of the app's
     * FileProvider, with read access for the viewer, which can't read the app's own Downloads
     * folder through a file path.
     */
    fun open(activity: Activity, file: File) {
        val type = file.name.getMimeFromFileName()
        val uri = if (type?.startsWith("image/") == true) {
            file.getImageContentUri(activity.contentResolver) ?: return
        } else {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
