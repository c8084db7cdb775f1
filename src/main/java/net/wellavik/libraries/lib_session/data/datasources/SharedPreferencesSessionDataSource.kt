/*
 * Keeps session bookkeeping in a private preferences file named Session, with one key per value.
 * Each setter opens its own edit block, which applies the change in memory at once and writes it
 * to disk in the background. Timestamp getters turn a missing key into null by way of a -1
 * default, and the session count defaults to 0.
 */
package net.wellavik.libraries.lib_session.data.datasources

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class SharedPreferencesSessionDataSource(context: Context) : SessionDataSource {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SESSION_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * These strings are the stored key names; renaming one strands values saved under the old
     * name, and the getters fall back to their defaults.
     */
    companion object {
        private const val SESSION_SHARED_PREFERENCES_NAME = "Session"
        private const val LAST_APP_VERSION_KEY = "lastAppVersion"
        private const val APP_INSTALL_VERSION_KEY = "appInstallVersion"
        private const val APP_UPDATE_TIMESTAMP_KEY = "appUpdateTimestamp"
        private const val APP_INSTALL_TIMESTAMP_KEY = "appInstallTimestamp"
        private const val LAST_APP_OPENED_TIMESTAMP_KEY = "lastAppOpened"
        private const val FIRST_LOGIN_TIMESTAMP_KEY = "firstLoginTimestamp"
        private const val SESSION_COUNT_KEY = "sessionCount"
    }

    override fun saveLastAppVersion(currentVersion: String) {
        sharedPreferences.edit {
            putString(LAST_APP_VERSION_KEY, currentVersion)
        }
    }

    /**
     * A missing stored version reads as null, which never equals a String, so the first call on an
     * empty store returns true; the comparison is exact, so "1.0" and "1.0.0" count as different.
     */
    override fun hasVersionChanged(currentVersion: String): Boolean {
        val lastAppVersion = sharedPreferences.getString(LAST_APP_VERSION_KEY, null)
        return lastAppVersion != currentVersion
    }

    override fun saveAppInstallVersion(currentVersion: String) {
        sharedPreferences.edit {
            putString(APP_INSTALL_VERSION_KEY, currentVersion)
        }
    }
    /**
     * True only while neither install key exists; either one alone is enough to report an existing
     * install.
     */
    override fun isFirstInstall(): Boolean =
        !sharedPreferences.contains(APP_INSTALL_TIMESTAMP_KEY) &&
            !sharedPreferences.contains(APP_INSTALL_VERSION_KEY)

    override fun setAppUpdateTimestamp(timestamp: Long) {
        sharedPreferences.edit {
            putLong(APP_UPDATE_TIMESTAMP_KEY, timestamp)
        }
    }

    override fun setAppInstallTimestamp(timestamp: Long) {
        sharedPreferences.edit {
            putLong(APP_INSTALL_TIMESTAMP_KEY, timestamp)
        }
    }

    /**
     * -1 marks a missing key; takeIf maps it, and any other negative value, to null, while 0 is
     * still returned as a real timestamp.
     */
    override fun getAppInstallTimestamp(): Long? =
        sharedPreferences.getLong(APP_INSTALL_TIMESTAMP_KEY, -1L).takeIf { it >= 0 }

    override fun setLastAppOpenedTimestamp(timestamp: Long) {
        sharedPreferences.edit {
            putLong(LAST_APP_OPENED_TIMESTAMP_KEY, timestamp)
        }
    }

    override fun getLastAppOpenedTimestamp(): Long? =
        sharedPreferences.getLong(LAST_APP_OPENED_TIMESTAMP_KEY, -1L).takeIf { it >= 0 }

    override fun setFirstLoginTimestamp(timestamp: Long) {
        sharedPreferences.edit {
            putLong(FIRST_LOGIN_TIMESTAMP_KEY, timestamp)
        }
    }

    override fun getFirstLoginTimestamp(): Long? =
        sharedPreferences.getLong(FIRST_LOGIN_TIMESTAMP_KEY, -1L).takeIf { it >= 0 }

    /**
     * Reads the current count inside the edit block and stores it plus one: an empty store becomes
     * 1, and 4 becomes 5.
     */
    override fun incrementSessionCount() {
        sharedPreferences.edit {
            putLong(SESSION_COUNT_KEY, getSessionCount() + 1L)
        }
    }

    override fun getSessionCount(): Long =
        sharedPreferences.getLong(SESSION_COUNT_KEY, 0L)
}
