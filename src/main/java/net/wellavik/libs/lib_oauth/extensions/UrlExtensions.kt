package net.wellavik.libs.lib_oauth.extensions

/**
 * The receiver goes into the path unescaped, just before /picture.
 */
internal fun String.facebookPictureUrl() = "https://graph.facebook.com/$this/picture?type=large"
