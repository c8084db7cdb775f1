/*
 * Resolves a per-install gp_anon_id: getLocalGpAnonId tries the cookie store first and then
 * preferences, and ensureGpAnonId starts a remote fetch only when both are empty. The fetch reads
 * the value from a Set-Cookie header of app-tracking.php and falls back to a random UUID after
 * five seconds or on any error. The chosen ID is then written as a cookie, saved to preferences
 * and reported as an analytics event, in that order, before the caller's callback runs.
 * Implementers supply every collaborator through the abstract properties.
 */
package net.wellavik.launcher.presentation.screens.splash

import androidx.lifecycle.LifecycleCoroutineScope
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.http_client.client.HttpClient
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import com.bravatec.android.lib.tracking.utils.AnalyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import net.wellavik.core.core_domain_user.managers.CookiesManager
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import timber.log.Timber
import java.io.IOException
import java.util.UUID

/**
 * Responsibilities:
 * - Obtain the local/remote gp_anon_id, generating one if the remote one is not received in time.
 * - Persist it in preferences and cookies.
 * - Track the result with WebView and connection status.
 * - Always execute the gp_anon_id continuation callback.
 */
interface GpAnonIdManager {

    val lifecycleScope: LifecycleCoroutineScope
    val environmentProvider: EnvironmentUrls
    val preferences: PreferencesProvider
    val webViewInfo: String
    val cookiesManager: CookiesManager
    val analyticsUtils: AnalyticsUtils
    val networkManager: NetworkManager
    val httpClient: HttpClient
    private fun getCookieGpAnonId(): String? {
        // Looks the cookie up under a leading-dot URL, so it reads the domain-wide cookie rather
        // than one for a single host.
        return cookiesManager.getCookieValue("https://." + environmentProvider.domain, "gp_anon_id")
    }

    private fun setGpAnonId(gpAnonId: String)
    {
        Timber.d("Bucketing ID $gpAnonId saved in Preferences")
        preferences.putString("Flipper", "gp_anon_id", gpAnonId)
    }

    private fun fetchGpAnonId(onGpAnonId: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Source: if received from remote it is used, if not waits 5 seconds. After this time it is generated
            var source = "bucketing_id_received"

            // A null result here comes either from the five-second timeout or from the catch
            // below, so an immediate request failure also ends in a generated UUID labelled
            // "bucketing_id_generated".
            val gpAnonId = withTimeoutOrNull(5000L) {

                // The request runs as its own job in lifecycleScope, so a timeout cancels only the
                // await and the request keeps running until the lifecycle scope ends; its late
                // result is ignored.
                lifecycleScope.async(Dispatchers.IO) {
                    try {
                        getRemoteGpAnonId()
                    } catch (exception: Throwable) {
                        null
                    }
                }.await()

            } ?: run {
                source = "bucketing_id_generated"
                Timber.d("After 5 seconds, Bucketing ID is not received, so it will be generated.")
                UUID.randomUUID().toString().also { Timber.d("Bucketing ID generated: $it") }
            }

            // The cookie write, the tracking and the callback are started from the main thread.
            withContext(Dispatchers.Main) {
                setGpAnonIdAndTrack(
                    gpAnonId,
                    source
                ) { onGpAnonId() }
            }
        }
    }

    /**
     * Saving to preferences, tracking and the callback all run inside the cookie callback, so
     * onGpAnonId runs only after the cookie write reports back, whether ok is true or false.
     */
    private fun setGpAnonIdAndTrack(gpAnonId: String, status: String, onGpAnonId: () -> Unit) {
        cookiesManager.setGpAnonIdCookie(
            environmentProvider.domain,
            gpAnonId
        ) { ok ->
            Timber.d("Bucketing WebView version: $webViewInfo")
            Timber.d("Bucketing ID set into CookieManager: $ok")

            // Save in Preferences
            setGpAnonId(gpAnonId)

            analyticsUtils.track(
                status,
                mapOf<String, java.io.Serializable>(
                    "gp_anon_id" to gpAnonId,
                    "hasInternet" to networkManager.isInternetAvailable(),
                    "connectionType" to networkManager.getConnectionType(),
                    "webview_info" to webViewInfo,
                    "CookieManager_set" to ok,
                    "CookieManager_gp_anon_id" to getCookieGpAnonId().orEmpty()
                )
            )

            onGpAnonId()

        }
    }



    /**
     * The cookie wins over preferences; when it exists it is copied into preferences so both
     * stores agree. A value found only in preferences is returned without being written back as a
     * cookie, and null means neither store has one.
     */
    fun getLocalGpAnonId(): String? {
        // First it is checked in CookieManager
        var gpAnonId: String? = getCookieGpAnonId()
        Timber.d("Bucketing ID from CookiesManager: $gpAnonId")

        gpAnonId?.let {
            setGpAnonId(it)
        } ?: run {
            // If not exists in CookieManager, the app will check it in preferences
            gpAnonId = preferences.getString("Flipper", "gp_anon_id")

            Timber.d("Bucketing ID from Preferences: $gpAnonId")
        }

        return gpAnonId
    }

    fun ensureGpAnonId(onGpAnonId: () -> Unit) {
        Timber.d("Get Bucketing ID from local...")

        // When a local ID exists, the callback runs at once on the caller's thread and no tracking
        // event is sent.
        getLocalGpAnonId()?.let {
            Timber.d("Bucketing ID already exists in local")

            onGpAnonId()
        } ?: run {
            Timber.d("Bucketing ID does not exist in local")

            fetchGpAnonId { onGpAnonId() }
        }
    }

    @Throws(IOException::class)
    suspend fun getRemoteGpAnonId(): String {
        Timber.d("Get Bucketing ID from remote...")

        // get the gp_anon_id cookie from app-tracking
        val response =
            httpClient.get(environmentProvider.webBaseUrl + "/app-tracking.php")
        // Every Set-Cookie header is checked, and the first one starting with "gp_anon_id" is
        // used.
        response.headers("set-cookie").forEach { cookie ->
            val cookieValue = cookie.trim()

            if (cookieValue.startsWith("gp_anon_id")) {
                // For "gp_anon_id=abc123; Path=/", splitting on "=" gives "abc123; Path" at index
                // 1, and splitting that on ";" leaves "abc123".
                val gpAnonId = cookieValue.split("=")[1].split(";")[0].trim()
                Timber.d("Bucketing ID received: $gpAnonId")
                return gpAnonId
            }
        }

        // fetchGpAnonId catches this exception and falls back to a generated UUID.
        throw Exception("Bucketing ID cookie not found in app-tracking.php")
    }

}
