/*
 * Classifies URLs by plain substring checks. It compares two URLs by the authsolic query value
 * that the injected UriQueryReader reads out of each one.
 */
package net.wellavik.launcher.utils

import android.text.TextUtils

class AuthUrlMatcher(private val urlUtils: UriQueryReader) : UrlMatcher {

    override fun isAuthRequestUrl(url: String?): Boolean {
        // Both substrings may appear anywhere in the text, whether in the host, the path or the
        // query.
        return url != null && url.contains("authsolic") && url.contains("ureq.php")
    }

    override fun isSameAuthSolicUrl(url1: String?, url2: String?): Boolean {
        if (!isAuthSolicUrl(url1)) return false
        if (!isAuthSolicUrl(url2)) return false

        val param1 = extractAuthSolicParam(url1)
        val param2 = extractAuthSolicParam(url2)

        // A match needs a non-empty value that is equal in both URLs. Two URLs whose values are
        // both null or empty give false.
        return !TextUtils.isEmpty(param1) && TextUtils.equals(param1, param2)
    }

    override fun isAuthSolicUrl(url: String?): Boolean {
        return url != null && url.contains("authsolic")
    }

    fun extractAuthSolicParam(url: String?): String? {
        return urlUtils.getQueryParameter(url, "authsolic")
    }
}
