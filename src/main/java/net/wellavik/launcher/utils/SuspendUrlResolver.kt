/*
 * Contract for resolving a URL's redirect from a coroutine, giving the resulting URL or null.
 */
package net.wellavik.launcher.utils

import java.net.URL

interface SuspendUrlResolver {
    suspend fun resolveRedirect(url: URL): URL?
}
