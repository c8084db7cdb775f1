/*
 * Creates a second, named FirebaseApp for push notifications, separate from the default app. It
 * uses keys from KaluesProvider and the project id from resources. FirebaseTokenManagerImpl later
 * finds this app through getAppName, so initialize has to run before any tokens are handled.
 */
package net.wellavik.core.core_domain_auth.managers

import android.content.Context

import co.com.matrimonio.launcher.R

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

import net.wellavik.planner.cpp.KaluesProvider

import timber.log.Timber

class PushNotificationsManager {

  fun initialize(context: Context) {
    Timber.tag("DEVICE_TOKEN")
      .d("Initializing new Firebase custom app for Push Notifications...")
    createFirebaseApp(context)
  }

  private fun createFirebaseApp(context: Context) {
    val prdApiKey = KaluesProvider.getPusherPrdKey()
    val preApiKey = KaluesProvider.getPusherPreKey()
    val options = FirebaseOptions.Builder()
      .setApiKey(prdApiKey)
      .setApplicationId(preApiKey)
      // The push project's id, which its instance ids and tokens require.
      .setProjectId(context.getString(R.string.push_notifications_project_id))
      .build()
    // Firebase throws if an app with this name already exists, so a second call in the same
    // process fails.
    FirebaseApp.initializeApp(context, options, getAppName())
  }

  companion object {
    private const val APP_NAME = "[PUSH_NOTIFICATIONS]"

    /**
     * This name is the single shared link between app creation here and the lookup in
     * FirebaseTokenManagerImpl.
     */
    fun getAppName(): String {
      return APP_NAME
    }
  }
}
