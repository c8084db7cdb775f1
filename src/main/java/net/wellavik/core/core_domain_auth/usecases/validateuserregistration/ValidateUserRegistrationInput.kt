/*
 * Holds the registration form fields sent for sign-up validation. Only facebookId and phone may be
 * left out, and they default to null.
 */
package net.wellavik.core.core_domain_auth.usecases.validateuserregistration

import androidx.annotation.Keep

@Keep
class ValidateUserRegistrationInput(
    val name: String,
    val email: String,
    val password: String,
    val date: String,
    val countryId: String,
    val townId: String,
    val regionId: String,
    val role: String,
    val facebookId: String? = null,
    val bulletin: Boolean,
    val userAgent: String,
    val phone: String? = null
)
