/*
 * Handles Firebase Cloud Messaging data messages and token refreshes for the launcher.
 * onMessageReceived drops uninstall-tracking pings. Messages carrying a lead id go through
 * handleLeadMessage, which updates the badge and resolves the URL. Other messages reach
 * handleDefaultMessage only while the app is in the background. handleDefaultMessage either sends
 * a heartbeat or shows a notification, loading an optional avatar through Glide into IconTarget,
 * whose callbacks finish in showNotification; inForeground is kept current by the process
 * lifecycle observer registered in onCreate.
 */
package net.wellavik.launcher.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bravatec.android.lib.android.extensions.areNotificationsEnabled
import com.bravatec.android.lib.android.extensions.color
import com.bravatec.android.lib.android.extensions.isValid
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import net.wellavik.core.core_domain_auth.data.datasources.legacy.LegacyAuthServiceFactory
import net.wellavik.core.core_domain_auth.managers.FirebaseTokenManager
import net.wellavik.launcher.presentation.screens.main.MainActivity
import co.com.matrimonio.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService(), KoinComponent,
    LifecycleObserver {

    /**
     * Glide target that carries the notification text, so either outcome of the avatar load still
     * shows the notification: with the bitmap on success, without a large icon on failure.
     */
    inner class IconTarget(val title: String?, val message: String?, val urlHideBar: String?) :
        CustomTarget<Bitmap?>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap?>?
        ) {
            showNotification(title, message, urlHideBar, resource)
        }

        /**
         * Left empty; the bitmap is handed straight to the notification and this target keeps no
         * reference that would need clearing.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            showNotification(title, message, urlHideBar, null)
        }
    }

    private val logTag = "PUSH_NOTIFICATIONS"

    /**
     * True between process ON_START and ON_STOP and starts false. Because LifecycleRegistry
     * replays events up to the current state when an observer is added, a service created while
     * the app is visible receives ON_START during onCreate.
     */
    private var inForeground: Boolean = false

    /**
     * Lazy Dependencies
     */
    private val authManager: Lazy<FirebaseTokenManager> = inject()
    private val legacyDataSource: Lazy<LegacyAuthServiceFactory> = inject()
    /**
     * Used only by handleLeadMessage, on an IO coroutine, to resolve the "U" URL.
     */
    private val leadSubmitter: Lazy<WebUtils> = inject()
    private val preferences: Lazy<PreferencesProvider> = inject()


    override fun onCreate() {
        super.onCreate()
        // Registered here and removed in onDestroy so the process-wide lifecycle does not keep
        // delivering events to a destroyed service.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForegroundStart() {
        inForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onForegroundStop() {
        inForeground = false
    }

    /**
     * Routing runs in order. Any "af-uinstall-tracking" key ends handling. A non-empty "I" lead id
     * goes to handleLeadMessage whatever the foreground state. Otherwise the message is used only
     * in the background, so a foreground message without a lead id is dropped.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Missing keys read as empty strings
        val data = remoteMessage.data.withDefault {
            ""
        }
        // Read from the raw map rather than data, so an absent key gives null instead of "";
        // hasText rejects both.
        val leadId: String? =
            if (remoteMessage.data.containsKey("I")) remoteMessage.data.getValue("I") else null
        when {
            remoteMessage.data.containsKey("af-uinstall-tracking") -> return
            hasText(leadId) -> handleLeadMessage(data)
            !inForeground -> handleDefaultMessage(data)
        }
    }

    /**
     * The badge update and URL resolution run even in the foreground; only the notification waits
     * for the background. A missing "U" reaches resolveUrl as "".
     */
    private fun handleLeadMessage(data: Map<String, String>?) {
        val url = data?.getValue("U")

        updateBadgeFromData(data)

        // The new CoroutineScope is not tied to the service's lifecycle, so resolution continues
        // after this method returns.
        CoroutineScope(Dispatchers.IO).launch {
            leadSubmitter.value.resolveUrl(this@MyFirebaseMessagingService, url)
        }
        if (!inForeground) {
            handleDefaultMessage(data)
        }
    }

    /**
     * Empty tokens are ignored; any other token is passed to handleToken together with the legacy
     * service.
     */
    override fun onNewToken(token: String) {
        if (!TextUtils.isEmpty(token)) {
            Timber.tag("DEVICE_TOKEN").d("Calling handleToken from onNewToken")
            authManager.value.handleToken(token, legacyDataSource.value.getService())
        }
    }

    /**
     * The title is not checked, so a message carrying only a title counts as empty and shows
     * nothing.
     */
    private fun areAllEmpty(
        message: String?,
        urlHideBar: String?,
        avatar: String?,
        requestHeartbeat: String?
    ): Boolean =
        message.isNullOrEmpty() && urlHideBar.isNullOrEmpty() && avatar.isNullOrEmpty() &&
            requestHeartbeat.isNullOrEmpty()

    private fun hasText(text: String?): Boolean = text != null && !TextUtils.isEmpty(text)

    /**
     * Every read uses getValue on the defaulted map, so absent keys come back as "" instead of
     * throwing.
     */
    private fun handleDefaultMessage(data: Map<String, String>?) {
        Timber.tag("DEVICE_TOKEN").d("onMessageReceived")
        val title = data?.getValue("title")
        val message = data?.getValue("message")
        val urlHideBar = data?.getValue("U")
        val avatar = data?.getValue("A")
        val requestHeartbeatValue = data?.getValue("SP")
        // toBoolean is true only for "true" in any letter case. For example, "TRUE" gives true,
        // "1" or "yes" gives false, and an empty or missing value gives null.
        val requestHeartbeat =
            if (!requestHeartbeatValue.isNullOrEmpty()) requestHeartbeatValue.toBoolean() else null

        if (!areAllEmpty(message, urlHideBar, avatar, requestHeartbeatValue)) {
            Timber.tag(logTag).d("Title: $title")
            Timber.tag(logTag).d("Message: $message")
            Timber.tag(logTag).d("UrlHideBar: $urlHideBar")
            Timber.tag(logTag).d("Avatar: $avatar")
        } else {
            return
        }

        when {
            // compareTo returns 0 only for equal strings, so this returns only when the value is
            // exactly "true".
            data?.getValue("af-uinstall-tracking")?.compareTo("true") == 0 -> return
            // A heartbeat request replaces the notification, so nothing is shown for such a
            // message. Without a stored token, nothing is sent either.
            requestHeartbeat == true -> {
                val myToken =
                    preferences.value.getString(
                        key = "sharedPreferencesToken"
                    )
                myToken?.let {
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val service = legacyDataSource.value.getService()
                            service.sendHeartbeat(it, "8.21.42")
                            Timber.tag(logTag).d("success heartbeat")
                        } catch (ex: Throwable) {
                            Timber.tag(logTag).d("failure heartbeat")
                        }
                    }
                }
            }
            avatar.isNullOrEmpty() -> showNotification(
                title,
                message,
                urlHideBar,
                null
            )
            else -> {
                // We need to load the avatar
                val iconTarget = IconTarget(title, message, urlHideBar)
                // onMessageReceived runs off the main thread, and Glide's into() must be called on
                // the main thread, so the load is posted to the main looper.
                Handler(applicationContext.mainLooper).post {
                    loadIconInto(avatar, iconTarget)
                }
            }
        }
    }

    private fun loadIconInto(
        avatar: String?,
        target: CustomTarget<Bitmap?>
    ) {
        // If the context is not valid, nothing is loaded, the target never fires, and no
        // notification appears for this message.
        if (applicationContext.isValid() && !avatar.isNullOrEmpty()) {
            Glide.with(applicationContext)
                .asBitmap()
                .load(avatar)
                .fallback(R.mipmap.app_icon)
                .into(target)
        }
    }

    /**
     * Does nothing when the user has disabled notifications for the app.
     */
    private fun showNotification(
        title: String?,
        message: String?,
        urlHideBar: String?,
        icon: Bitmap?
    ) {
        if (areNotificationsEnabled()) {
            val mNotifyMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = buildNotification(title, message, urlHideBar, icon)

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Created before every notify, because on Oreo and later a notification posted to
                // a channel that does not exist is not shown. Re-creating an existing channel with
                // the same id is allowed.
                val channel = NotificationChannel(
                    getUsersChannelId(),
                    getUsersChannelName(),
                    NotificationManager.IMPORTANCE_HIGH
                )

                mNotifyMgr.createNotificationChannel(channel)
            }
            // A later notification replaces an earlier one only when randomNotificationId returns
            // the same id.
            mNotifyMgr.notify(randomNotificationId(), notification)
        }
    }

    private fun buildNotification(
        title: String?,
        message: String?,
        urlHideBar: String?,
        icon: Bitmap?
    ): Notification {
        // A content intent is attached only when "U" is non-empty; otherwise tapping the
        // notification opens nothing.
        val pendingIntent: PendingIntent? =
            if (!urlHideBar.isNullOrEmpty() && !TextUtils.isEmpty(
                    urlHideBar
                )
            ) buildPendingIntent(
                urlHideBar
            ) else null
        // BigTextStyle shows the full message when the notification is expanded. The channel id
        // must match the one created in showNotification.
        val mBuilder =
            NotificationCompat.Builder(
                applicationContext,
                getUsersChannelId()
            )
                .setSmallIcon(R.drawable.ic_stat_heart)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setColor(applicationContext.color(R.color.color_primary))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)

        if (pendingIntent != null) {
            mBuilder.setContentIntent(pendingIntent)
        }

        if (!TextUtils.isEmpty(title)) {
            mBuilder.setContentTitle(title)
        }

        if (!TextUtils.isEmpty(message)) {
            mBuilder.setContentText(message)
        }

        if (icon != null) {
            mBuilder.setLargeIcon(icon)
        }
        return mBuilder.build()
    }

    private fun buildPendingIntent(urlHideBar: String): PendingIntent {
        val notificationIntent = Intent(this, MainActivity::class.java)
        // SINGLE_TOP delivers the URL to an existing top MainActivity through onNewIntent instead
        // of stacking a new instance.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        notificationIntent.putExtra("URL", urlHideBar)
        // The system ignores extras when matching PendingIntents, so differing request codes keep
        // one notification's URL from overwriting another's. FLAG_ONE_SHOT lets the intent fire
        // once, and FLAG_IMMUTABLE prevents senders from altering it.
        return PendingIntent.getActivity(
            this,
            randomNotificationId(),
            notificationIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * A missing "Badge" comes back as "", and toInt throws on it or on any non-number. That
     * exception is caught, so the badge stays unchanged; "3" sets the badge to 3.
     */
    private fun updateBadgeFromData(data: Map<String, String>?) {
        try {
            data?.getValue("Badge")?.apply {
                setBadgeCount(toInt())
            }
        } catch (ignored: Exception) { }
    }

    /**
     * Counts of zero or below clear the badge instead of setting it. For example, 0 or -1 remove
     * it, while 5 shows 5.
     */
    private fun setBadgeCount(size: Int) {
        applicationContext?.also {
            if (size > 0) {
                ShortcutBadger.applyCount(it, size)
            } else {
                ShortcutBadger.removeCount(it)
            }
        }
    }
}
