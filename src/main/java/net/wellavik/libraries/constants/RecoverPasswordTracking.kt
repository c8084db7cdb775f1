/*
 * Holds the analytics content group for the password recovery page.
 */
package net.wellavik.libraries.constants

object RecoverPasswordTracking {
    val contentGroups = mapOf("contentGroup1" to "/mobile_app/users-recover-password.php")
}
