/*
 * Assembles the request header map from the connection type, caller-supplied headers, the app and
 * OS versions, the customer user id, a stored geo preference id and an encoded summary of
 * experiment variants. The nested companion objects supply parts of this: the Base64 experiments
 * value, the OS release string, a Basic auth header value and a partner string. Only the auth and
 * partner values are read from KaluesProvider, once, when their companion object is first used.
 */
package net.wellavik.core.framework.network

import android.os.Build
import android.util.Base64
import com.google.gson.Gson
import com.bravatec.android.lib.android.network.NetworkManager
import com.bravatec.android.lib.preferences.providers.PreferencesProvider
import net.wellavik.core.framework.flags.FeatureFlags
import net.wellavik.planner.cpp.KaluesProvider

interface NetworkHeaders {
    companion object DefaultHeaders {
        fun buildHeaders(
            includeExtras: Boolean = true,
            headers: Map<String, String> = mapOf(),
            networkManager: NetworkManager,
            preferencesProvider: PreferencesProvider,
            appVersion: String,
            customerUserId: String,
            flagSystemManager: FeatureFlags,
        ): Map<String, String> =
            mutableMapOf<String, String>().apply {
                // Caller headers are put after this entry, so they can replace it, but the fixed
                // keys below overwrite any caller header with the same name.
                if (includeExtras) put("x-app-connection-type", networkManager.connectionType)
                putAll(headers)
                // Missing preference gives an empty string, and a null return is also turned into
                // an empty header value below.
                val geoPreferencesId =
                    preferencesProvider.getString(key = "PREFERENCE_KEY_GEO_PREFERENCES_ID", defaultValue = "")
                putAll(
                    mapOf(
                        "x-app-users-android" to appVersion,
                        "x-app-users-android-version" to AppVersionConfig.androidRelease,
                        "x-app-users-android-customer-user-id" to customerUserId,
                        "x-app-pref-geo-ip-id" to (geoPreferencesId ?: ""),
                    ),
                )
                // Added last, so with includeExtras this value wins over a caller header named
                // x-app-exp.
                if (includeExtras) put("x-app-exp", ExperimentsConfig.encodeExperiments(flagSystemManager))
            }
    }

    interface ExperimentsConfig {
        companion object ExperimentsHeaderProvider {
            /**
             * Each variant becomes a one-entry map in a list, for example {a=1, b=2} gives
             * {"exp":[{"a":"1"},{"b":"2"}]}, which is then Base64 encoded with NO_WRAP so the
             * header value has no line breaks.
             */
            fun encodeExperiments(flagSystemManager: FeatureFlags): String {
                val experimentsJson =
                    flagSystemManager.getExperimentVariants()
                        .mapValues { it.value.toString() }
                        .map { entry -> mapOf(entry.key to entry.value) }
                        .let { mapOf("exp" to it) }
                        .let { Gson().toJson(it) }
                        .toByteArray()

                return Base64.encodeToString(experimentsJson, Base64.NO_WRAP)
            }
        }
    }

    interface AppVersionConfig {
        companion object AppVersionProvider {
            val androidRelease: String
                get() = Build.VERSION.RELEASE
        }
    }

    interface AuthConfig {
        companion object BasicAuthProvider {
            /**
             * Both credentials are read once, when this companion object is first initialised.
             */
            private val user = KaluesProvider.apiAuthUser()
            private val password = KaluesProvider.apiAuthPwd()

            /**
             * Rebuilt on each read as "Basic " plus Base64 of "user:password", the HTTP Basic
             * scheme.
             */
            val basicAuthValue: String
                get() = "Basic " + Base64.encodeToString("$user:$password".toByteArray(), Base64.NO_WRAP)
        }
    }

    interface PartnerConfig {
        companion object ApiPartnerProvider {
            val apiPartner: String = KaluesProvider.apiPartner()
        }
    }
}
