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

    enum class ExperimentKey(val key: String) {
        NATIVE_AUTH("fBydw2Z2TwSfqc3nid9dbQ"),
        ;
    }

    override fun isNativeAuthEnabled(): Boolean {
        return isExperimentEnabled(
            ExperimentKey.NATIVE_AUTH,
            onGetCookie(endpointsConfig.webBaseUrl, cookieName),
        )
    }

    private fun isExperimentEnabled(experiment: ExperimentKey, cookie: String?): Boolean =
        try {
            if (cookie != null) {
                Timber.tag(logTag).a("Experiment cookie value (encoded): $cookie")
                cookie.decodeUrl()
                    .also { Timber.tag(logTag).a("Experiment cookie value: $it") }
                    .convertToJsonObject()
                    .get(experiment.key)
                    .also { Timber.tag(logTag).a("Value from ${experiment.name} cookie: $it") }
                    .let { it as? JsonPrimitive }
                    ?.asInt
                    ?.toBoolean
                    ?.also { Timber.tag(logTag).a("isExperimentEnabled for ${experiment.name}?: $it") }
                    ?: false.also { Timber.tag(logTag).a("${experiment.name} value is not a JsonPrimitive") }
            } else {
                Timber.tag(logTag).a("Experiment cookie doesn't exists")
                false
            }
        } catch (e: Exception) {
            Timber.tag(logTag).a("Exception parsing ${experiment.name}. Experiment value: $cookie")
            false
        }
}
