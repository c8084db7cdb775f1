/*
 * Lists three image kinds: a cover, a user avatar and a partner avatar.
 */
package net.wellavik.launcher.presentation.utils

enum class ImageType {
    COVER,
    USER_AVATAR,
    PARTNER_AVATAR,
}
