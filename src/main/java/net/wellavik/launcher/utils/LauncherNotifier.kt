/*
 * Builds and posts high-priority notifications on the users channel, which can open a downloaded
 * image when tapped. showNotification builds the notification and, on Android 8 and later, creates
 * the channel. It then posts the notification under a random id. buildNotification attaches a tap
 * action only for an existing, non-empty file, through createPendingIntent. Errors while posting
 * are printed and not rethrown.
 */
package net.wellavik.launcher.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import co.com.matrimonio.launcher.R
import com.bravatec.android.lib.android.extensions.color
import java.io.File

class LauncherNotifier(private val appContext: Context) : FileDownloader.DownloadListener {

    fun buildNotification(title: String?, message: String?, file: File?, bitmap: Bitmap?): Notification {
        // A null, missing or zero-length file gives a notification with no tap action.
        val pendingIntent = if (file != null && file.exists() && file.length() > 0L) {
            createPendingIntent(file)
        } else {
            null
        }
        val builder = NotificationCompat.Builder(appContext, getUsersChannelId())
            .setSmallIcon(R.drawable.ic_stat_heart)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setColor(appContext.color(R.color.color_primary))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
        pendingIntent?.let {
            builder.setContentIntent(it)
        }
        // A null or empty title or message is skipped rather than set.
        if (!TextUtils.isEmpty(title)) builder.setContentTitle(title)
        if (!TextUtils.isEmpty(message)) builder.setContentText(message)
        if (bitmap != null) builder.setLargeIcon(bitmap)
        return builder.build()
    }

    /**
     * A random request code keeps pending intents apart. ONE_SHOT lets each fire once, and
     * IMMUTABLE prevents the receiver from changing the intent. The file goes as a content URI of
     * the app's FileProvider, with read access for the viewer, which can't read the app's own
     * Downloads folder through a file path.
     */
    fun createPendingIntent(file: File): PendingIntent {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            setDataAndType(FileProvider.getUriForFile(appContext, appContext.packageName + ".fileprovider", file), "image/*")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return PendingIntent.getActivity(
            appContext,
            randomNotificationId(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun showNotification(title: String?, message: String?, file: File?, bitmap: Bitmap?) {
        try {
            // Any failure from this point on is caught below, so a caller never sees an exception
            // from posting.
            val notificationManager =
                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = buildNotification(title, message, file, bitmap)
            // Channels exist only from API 26. Creating a channel that already exists keeps its
            // user settings and updates only its name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    getUsersChannelId(),
                    getUsersChannelName(),
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }
            // Each call draws a new id between 1000 and 9998. A later notification therefore
            // replaces an earlier one only when the two ids happen to match.
            notificationManager.notify(randomNotificationId(), notification)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
