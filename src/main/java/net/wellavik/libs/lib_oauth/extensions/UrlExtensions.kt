package net.wellavik.libs.lib_oauth.extensions

/**
 * The receiver goes into the path unescaped, just before /picture.
 */
internal fun String.facebookPictureUrl() = "https://graph.facebook.com/$this/picture?type=large"

/**
 * Google profile photos come sized 96px ("=s96-c"); asks for a 400px copy instead. Other urls are
 * returned unchanged.
 */
fun String.toHighResolutionUrl() = replace("=s96-c", "=s400-c")
