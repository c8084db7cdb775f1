/*
 * Reports whether a string parses as a java.net.URL whose host is exactly "open"; any parsing
 * failure yields false.
 */
package net.wellavik.launcher.domain.managers

import java.net.URL

class OpenUrlChecker {
    companion object

    fun isOpenUrl(urlString: String): Boolean =
        try {
            val url = URL(urlString)
            url.host == "open"
        } catch (exception: Throwable) {
            false
        }
}
