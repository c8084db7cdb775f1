/*
 * Holds a smaller set of sign-up fields, without tokens, avatar or budget, as immutable values
 * with no checks of its own.
 */
package net.wellavik.core.core_domain_auth.domain.entities.inputs

class SignUpValidationInput(
    val name: String,
    val email: String,
    val password: String,
    val date: String,
    val countryId: String,
    val townId: String,
    val regionId: String,
    val role: String,
    val facebookId: String?,
    val bulletin: Boolean,
    val userAgent: String,
    val phone: String?
)
