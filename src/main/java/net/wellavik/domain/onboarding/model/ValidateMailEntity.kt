/*
 * Holds the nullable error code of a mail validation result.
 */
package net.wellavik.domain.onboarding.model

data class ValidateMailEntity(
    val errorCode: Int?
)
