/*
 * Holds the data for a new-user registration, which the registration use case converts into a
 * SignUpInput. Fields with null defaults are optional, while the caller must supply all the
 * others.
 */
package net.wellavik.core.core_domain_auth.usecases.registeruser

import androidx.annotation.Keep

import java.io.File

/**
 * Keep stops shrinking tools from removing or renaming this class, so its members keep the names
 * written here.
 */
@Keep
class RegisterUserInput(
    val name: String,
    val coupleName: String? = null,
    val email: String,
    val password: String,
    val date: String,
    val countryId: String,
    val townId: String,
    val regionId: String,
    val budget: Int? = null,
    val guests: Int? = null,
    val role: String,
    val facebookId: String? = null,
    val userAgent: String,
    val bulletin: Boolean,
    val customerId: String,
    val facebookToken: String? = null,
    val googleToken: String? = null,
    val type: String,
    val avatar: File? = null,
    val phone: String? = null,
    val insertZone: String? = null,
    val originZone: String? = null,
    val reduced: String? = null
)
