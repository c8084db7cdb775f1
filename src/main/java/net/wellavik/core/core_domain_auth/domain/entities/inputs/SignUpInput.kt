/*
 * Holds every value a sign-up request takes as immutable fields. It does no checks or conversion:
 * nullable fields are the optional parts, and the avatar travels as a local file.
 */
package net.wellavik.core.core_domain_auth.domain.entities.inputs

import java.io.File

/**
 * The date stays a plain string, so any parsing or range check of it, budget or guests falls to
 * the code that reads this class.
 */
class SignUpInput(
    val name: String,
    val coupleName: String?,
    val email: String,
    val password: String,
    val date: String,
    val countryId: String,
    val townId: String,
    val regionId: String,
    val budget: Int?,
    val guests: Int?,
    val role: String,
    val facebookId: String?,
    val userAgent: String,
    val bulletin: Boolean,
    val customerId: String,
    val facebookToken: String?,
    val googleToken: String?,
    val type: String,
    val avatar: File?,
    val phone: String?,
    val insertZone: String?,
    val originZone: String?,
    val reduced: String?
)
