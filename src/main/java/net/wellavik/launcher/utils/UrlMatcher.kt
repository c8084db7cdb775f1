/*
 * Contract for recognising authentication request URLs and for telling whether two URLs carry the
 * same authsolic value.
 */
package net.wellavik.launcher.utils

interface UrlMatcher {
    fun isAuthRequestUrl(url: String?): Boolean
    fun isSameAuthSolicUrl(url1: String?, url2: String?): Boolean
    fun isAuthSolicUrl(url: String?): Boolean
}
