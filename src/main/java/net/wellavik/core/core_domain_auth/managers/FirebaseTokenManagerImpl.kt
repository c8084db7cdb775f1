/*
 * Accepts a push token only if it equals the instance id token of the separate push-notifications
 * FirebaseApp, then stores and registers it. handleToken starts an asynchronous instance id fetch.
 * Its completion listener calls the companion's onInstanceIdComplete, which passes a matching
 * token back to handleValidToken. That method stores the token under tokenKey, launches backend
 * registration on an IO coroutine, then calls onUpdateDeviceToken and updates the AppsFlyer
 * uninstall token. PushNotificationsManager must have created the push FirebaseApp before a token
 * arrives.
 */
package net.wellavik.core.core_domain_auth.managers

import android.content.Context
import android.provider.Settings

import com.appsflyer.AppsFlyerLib
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.bravatec.android.lib.preferences.providers.PreferencesProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.wellavik.core.core_domain_auth.data.datasources.legacy.LegacyAuthService

import timber.log.Timber

class FirebaseTokenManagerImpl(
  private val context: Context,
  private val versionName: String,
  private val googleApiAvailability: GoogleApiAvailability,
  private val onUpdateDeviceToken: (String) -> Unit,
  private val preferencesProvider: PreferencesProvider,
  private val tokenKey: String
) : FirebaseTokenManager {

  override fun isPlayServicesAvailable(): Boolean {
    // Only ConnectionResult.SUCCESS counts as available, and every other status returns false.
    return googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
  }

  override fun handleToken(token: String, authService: LegacyAuthService) {
    Timber.tag("DEVICE_TOKEN").d("handleToken: %s", token)
    fetchInstanceId(token, authService)
  }

  private fun fetchInstanceId(token: String, authService: LegacyAuthService) {
    // The app is looked up by the name PushNotificationsManager registered it under, so both
    // classes depend on the same getAppName() value.
    val pushNotificationsFirebaseApp: FirebaseApp? = FirebaseApp.getInstance(
      PushNotificationsManager.getAppName()
    )
    // The listener runs when the fetch finishes and passes this instance to the static companion
    // handler, which can still reach the private handleValidToken.
    pushNotificationsFirebaseApp?.let {
      FirebaseInstanceId.getInstance(pushNotificationsFirebaseApp)
        .instanceId
        .addOnCompleteListener { task ->
          onInstanceIdComplete(token, this, authService, task)
        }
    }
      ?: Timber.tag("DEVICE_TOKEN").d("PushNotificationsFirebaseApp is null")
  }

  companion object {
    private fun onInstanceIdComplete(
      token: String,
      fmTokenManagerImpl: FirebaseTokenManagerImpl,
      authService: LegacyAuthService,
      task: Task<InstanceIdResult>
    ) {
      if (task.isSuccessful) {
        val instanceIdResult: InstanceIdResult? = task.result
        // A null result makes this comparison false, so the token is ignored, just like any token
        // that differs from the push app's current one.
        if (token == instanceIdResult?.token) {
          Timber.tag("DEVICE_TOKEN")
            .d("Received token is from the Push Notification Firebase project: %s", token)
          fmTokenManagerImpl.handleValidToken(token, authService)
        } else {
          Timber.tag("DEVICE_TOKEN")
            .d("Received token isn't from the Push Notification Firebase project. Don't do anything with it")
        }
      } else {
        // A failed fetch is only logged, and the token is neither stored nor registered.
        val exception = task.exception
        Timber.tag("DEVICE_TOKEN").w(exception, "getInstanceId failed")
      }
    }
  }

  private fun handleValidToken(token: String, authService: LegacyAuthService) {
    Timber.tag("DEVICE_TOKEN").d("handleValidToken: %s", token)
    // The token is saved before registration, so it stays stored even if the backend call later
    // fails.
    preferencesProvider.putString(key = tokenKey, value = token)
    registerDevice(token, authService)
  }

  private fun registerDevice(token: String, authService: LegacyAuthService) {
    // ANDROID_ID is read on the caller's thread and sent together with the token and versionName.
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    // This is fire-and-forget: the scope is neither kept nor cancelled, and any Throwable from the
    // call is caught and logged, so failures never reach the caller.
    CoroutineScope(Dispatchers.IO).launch {
      try {
        authService.registerDevice(token, versionName, androidId)
        Timber.tag("DEVICE_TOKEN").d("registerDevice success")
      } catch (e: Throwable) {
        Timber.tag("DEVICE_TOKEN").e(e, "RegisterDevice failure")
      }
    }
    // These run right after launch without waiting for registration, so the callback and AppsFlyer
    // get the token whatever the backend outcome.
    onUpdateDeviceToken.invoke(token)
    appsFlyerUpdateServerUninstallToken(token)
  }

  private fun appsFlyerUpdateServerUninstallToken(token: String) {
    val appsflyer = AppsFlyerLib.getInstance()
    appsflyer.updateServerUninstallToken(context, token)
  }
}
