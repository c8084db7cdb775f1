package net.wellavik.core.core_domain_auth.usecases.checkpassword

/**
 * minLength and maxLength are inclusive bounds used only by the full check; the simple check
 * ignores them.
 */
class PasswordValidator(minLength: Int = 8, maxLength: Int = 48) :
    CheckPasswordUseCase {
    // Length within bounds, at least one lowercase letter, one uppercase letter and one digit
    private val passwordRegex =
        Regex("(?=^.{$minLength,$maxLength}\$)(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).*\$")

    // A simple check only requires a minimum length of 6
    override fun validate(password: String, simpleCheck: Boolean): Boolean {
        return if (simpleCheck) password.length >= 6 else password.matches(passwordRegex)
    }
}
