/*
 * Abstracts session bookkeeping: two calls record state and four read it back, and only the
 * session count is never null.
 */
package net.wellavik.libraries.lib_session.domain.repositories

interface SessionRepository {

    fun addNewSession()
    fun setFirstLoginTimestamp()

    fun getLastAppOpenTimestamp(): Long?
    fun getSessionCount(): Long
    fun getFirstLoginTimestamp(): Long?
    fun getAppInstallTimestamp(): Long?
}
