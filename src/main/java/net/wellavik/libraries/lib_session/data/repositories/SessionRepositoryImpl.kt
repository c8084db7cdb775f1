/*
 * Records each app launch against the app version given at construction and exposes the stored
 * session values. addNewSession is the only method that writes several values in one call; the
 * other methods pass straight through to the data source, and setFirstLoginTimestamp supplies the
 * current clock.
 */
package net.wellavik.libraries.lib_session.data.repositories

import net.wellavik.libraries.lib_session.data.datasources.SessionDataSource
import net.wellavik.libraries.lib_session.domain.repositories.SessionRepository

internal class SessionRepositoryImpl(
    private val appVersion: String,
    private val dataSource: SessionDataSource
) : SessionRepository {

    /**
     * A single clock reading feeds every write, so on the first launch of "1.0" the last-open,
     * install and update timestamps are all equal. A later launch of "1.1" moves only the update
     * timestamp and last version.
     */
    override fun addNewSession() {
        dataSource.incrementSessionCount()
        val currentTimeMillis = System.currentTimeMillis()
        dataSource.setLastAppOpenedTimestamp(currentTimeMillis)
        // Install and update data are only written when the stored version differs from the current one
        val versionChanged = hasVersionChanged().takeIf { it }?.let { appVersion }
        versionChanged?.let {
            // isFirstInstall must run before any install key is written; once they exist, later
            // launches skip this block.
            dataSource.takeIf { it.isFirstInstall() }?.apply {
                saveAppInstallVersion(appVersion)
                setAppInstallTimestamp(currentTimeMillis)
            }
            dataSource.setAppUpdateTimestamp(currentTimeMillis)
            dataSource.saveLastAppVersion(versionChanged)
        }
    }

    override fun getLastAppOpenTimestamp(): Long? {
        return dataSource.getLastAppOpenedTimestamp()
    }

    override fun setFirstLoginTimestamp() {
        dataSource.setFirstLoginTimestamp(System.currentTimeMillis())
    }

    override fun getAppInstallTimestamp(): Long? {
        return dataSource.getAppInstallTimestamp()
    }

    override fun getSessionCount(): Long {
        return dataSource.getSessionCount()
    }

    override fun getFirstLoginTimestamp(): Long? {
        return dataSource.getFirstLoginTimestamp()
    }

    private fun hasVersionChanged(): Boolean {
        return dataSource.hasVersionChanged(appVersion)
    }
}
