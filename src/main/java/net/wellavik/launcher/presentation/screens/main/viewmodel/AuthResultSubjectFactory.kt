/*
 * Creates a new, unseeded BehaviorSubject of Boolean, gateway data and String triples each time it
 * is invoked.
 */
package net.wellavik.launcher.presentation.screens.main.viewmodel

import io.reactivex.subjects.BehaviorSubject
import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthJsGatewayData

object AuthResultSubjectFactory : () -> BehaviorSubject<Triple<Boolean, AuthJsGatewayData, String>> {
    override fun invoke() = BehaviorSubject.create<Triple<Boolean, AuthJsGatewayData, String>>()
}
