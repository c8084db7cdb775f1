/*
 * Reads experiment flags from a cookie set for the web base URL. The cookie value is URL-decoded,
 * parsed as a JSON object and looked up by the experiment's key; a primitive value is read as an
 * int and converted with toBoolean. Any failure along the way yields false.
 */
package net.wellavik.core.framework.webview

import com.google.gson.JsonPrimitive
import com.bravatec.android.lib.base.extensions.convertToJsonObject
import com.bravatec.android.lib.base.extensions.decodeUrl
import com.bravatec.android.lib.base.extensions.toBoolean
import net.wellavik.launcher.environment.interfaces.NativeAuthFlag
import net.wellavik.launcher.environment.providers.EnvironmentUrls
import timber.log.Timber

class WebViewValuesProvider(
    private val endpointsConfig: EnvironmentUrls,
    private val onGetCookie: (url: String, cookie: String) -> String?,
) : NativeAuthFlag {

    private val cookieName: String = "_gp_ge"

    private val logTag = "WebViewValuesProvider"

    /**
     * Each entry's key is the field name looked up in the cookie's JSON object.
     */
    enum class ExperimentKey(val key: String) {
        NATIVE_AUTH("fBydw2Z2TwSfqc3nid9dbQ"),
        ;
    }

    /**
     * Fetches the cookie again on every read, so a changed cookie takes effect without caching.
     */
    override val isNativeAuthEnabled: Boolean
        get() = isExperimentEnabled(
            ExperimentKey.NATIVE_AUTH,
            onGetCookie(endpointsConfig.webBaseUrl, cookieName),
        )

    /**
     * A missing cookie, a missing key or a non-primitive value gives false, as does any exception;
     * for example a string value such as "abc" makes asInt throw, which is caught here.
     */
    private fun isExperimentEnabled(experiment: ExperimentKey, cookie: String?): Boolean =
        try {
            if (cookie != null) {
                Timber.tag(logTag).d("Experiment cookie value (encoded): $cookie")
                cookie.decodeUrl()
                    .also { Timber.tag(logTag).d("Experiment cookie value: $it") }
                    .convertToJsonObject()
                    .get(experiment.key)
                    .also { Timber.tag(logTag).d("Value from ${experiment.name} cookie: $it") }
                    .let { it as? JsonPrimitive }
                    ?.asInt
                    ?.toBoolean
                    ?.also { Timber.tag(logTag).d("isExperimentEnabled for ${experiment.name}?: $it") }
                    ?: false.also { Timber.tag(logTag).d("${experiment.name} value is not a JsonPrimitive") }
            } else {
                Timber.tag(logTag).d("Experiment cookie doesn't exists")
                false
            }
        } catch (e: Exception) {
            Timber.tag(logTag).d("Exception parsing ${experiment.name}. Experiment value: $cookie")
            false
        }
}
