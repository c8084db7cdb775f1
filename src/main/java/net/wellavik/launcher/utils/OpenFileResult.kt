package net.wellavik.launcher.utils

import android.app.Activity
import android.content.Intent
import com.bravatec.android.lib.android.extensions.getImageContentUri
import com.bravatec.android.lib.android.extensions.getMimeFromFileName
import java.io.File

/** What is done with a downloaded file: open it in the app the system picks for its type. */
class OpenFileResult : FileDownloader.DownloadResult {

    fun open(activity: Activity, file: File) {
        val uri = file.getImageContentUri(activity.contentResolver) ?: return
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, file.name.getMimeFromFileName())
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
