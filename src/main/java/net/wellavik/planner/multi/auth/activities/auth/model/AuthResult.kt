/*
 * Serializable outcome built by AuthActivityContract.parseResult, which always fills cookies even
 * though the type allows null.
 */
package net.wellavik.planner.multi.auth.activities.auth.model

import java.io.Serializable
import net.wellavik.core.core_domain_user.managers.Cookies

class AuthResult(
    val isRegister: Boolean,
    val cookies: Cookies?,
    val callback: String?,
    val origin: AuthOrigin,
    val userName: String?
) : Serializable
