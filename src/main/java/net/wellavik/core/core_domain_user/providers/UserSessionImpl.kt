/*
 * Keeps a single mutable user entity and two lazily built BehaviorSubjects. The setters write
 * straight into the current entity, and reset swaps in a fresh one.
 */
package net.wellavik.core.core_domain_user.providers

import io.reactivex.subjects.BehaviorSubject
import net.wellavik.core.core_domain_user.domain.entities.user.UserEntity

class UserSessionImpl : UserSession {
    /**
     * Each subject is created only when its Lazy value is first read, and the same instance is
     * returned after that.
     */
    private val eventsSubject = lazy { BehaviorSubject.create<Any>() }
    private val stateSubject = lazy { BehaviorSubject.create<Any>() }
    override var user: UserEntity = UserEntity()
    override fun getEventsSubject(): Lazy<BehaviorSubject<Any>> {
        return eventsSubject
    }

    override fun getStateSubject(): Lazy<BehaviorSubject<Any>> {
        return stateSubject
    }

    override fun setUserAgent(userAgent: String) {
        user.userAgent = userAgent
    }

    override fun setDeviceToken(token: String?) {
        user.deviceToken = token
    }

    override fun setCustomUserId(idUser: String?) {
        user.idCustomUser = idUser
    }

    /**
     * Replaces the entity rather than clearing its fields, so anyone still holding the old entity
     * keeps its values. The subjects are left untouched.
     */
    override fun reset() {
        user = UserEntity()
    }

}
