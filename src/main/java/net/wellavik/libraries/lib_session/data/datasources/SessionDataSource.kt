/*
 * Declares the storage contract for session bookkeeping: version strings, timestamps for install,
 * update, last open and first login, and a running session count. The repository reads and writes
 * only through this interface.
 */
package net.wellavik.libraries.lib_session.data.datasources

internal interface SessionDataSource {
    fun saveLastAppVersion(currentVersion: String)
    fun hasVersionChanged(currentVersion: String): Boolean
    fun saveAppInstallVersion(currentVersion: String)
    fun isFirstInstall(): Boolean
    fun setAppUpdateTimestamp(timestamp: Long)
    fun setAppInstallTimestamp(timestamp: Long)
    fun getAppInstallTimestamp(): Long?
    fun setLastAppOpenedTimestamp(timestamp: Long)
    fun getLastAppOpenedTimestamp(): Long?
    fun setFirstLoginTimestamp(timestamp: Long)
    fun getFirstLoginTimestamp(): Long?
    fun incrementSessionCount()
    fun getSessionCount(): Long
}
