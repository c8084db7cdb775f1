package net.wellavik.core.core_domain_auth.usecases.checkpassword

/**
 * Password rules: the simple check asks only for a minimum length, the full check for the
 * complete rule set a new password must meet.
 */
interface CheckPasswordUseCase {
    fun validate(password: String, simpleCheck: Boolean): Boolean

    fun execute(password: String, simpleCheck: Boolean): Boolean = validate(password, simpleCheck)

    fun check(password: String): Boolean = validate(password, false)

    fun checkNew(password: String): Boolean = validate(password, false)
}
