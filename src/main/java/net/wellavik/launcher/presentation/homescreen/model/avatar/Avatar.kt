/*
 * Avatar values where every field is nullable but has no default, so each one must be passed.
 */
package net.wellavik.launcher.presentation.homescreen.model.avatar

data class Avatar(
    val name: String?,
    val initial: String?,
    val userId: Int?,
    val colorHex: String?,
    val urlPhoto: String?
)
