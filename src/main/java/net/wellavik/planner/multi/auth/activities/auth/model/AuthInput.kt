/*
 * Input to AuthActivityContract: the register flag, optional gateway data, and the request's
 * origin.
 */
package net.wellavik.planner.multi.auth.activities.auth.model

import net.wellavik.core.core_domain_auth.domain.entities.responses.AuthJsGatewayData

class AuthInput(
    val isRegister: Boolean,
    val authData: AuthJsGatewayData?,
    val origin: AuthOrigin
)
