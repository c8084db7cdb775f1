/*
 * Holds a website's title and URL, with an optional display URL and a highlighted flag.
 */
package net.wellavik.domain.homescreen.main.model

data class WebsiteEntity (val title: String, val url: String, val displayUrl: String?, val highlighted: Boolean)
