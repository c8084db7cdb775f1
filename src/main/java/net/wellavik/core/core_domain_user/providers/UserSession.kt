/*
 * Holds the current user entity and two lazily created event and state subjects. It also lets
 * callers set the user agent, device token and custom id, or reset the user.
 */
package net.wellavik.core.core_domain_user.providers

import io.reactivex.subjects.BehaviorSubject
import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity

interface UserSession : UserProvider {
    fun getEventsSubject(): Lazy<BehaviorSubject<Any>>
    fun getStateSubject(): Lazy<BehaviorSubject<Any>>
    override val user: UserEntity
    fun setUserAgent(userAgent: String)
    fun setDeviceToken(token: String?)
    fun setCustomUserId(idUser: String?)
    fun reset()
}
