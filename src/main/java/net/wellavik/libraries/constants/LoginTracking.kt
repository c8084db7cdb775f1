/*
 * Builds JavaScript snippets that call ga_trackEventAll for login-layer clicks, and holds the
 * login page's content group.
 */
package net.wellavik.libraries.constants

object LoginTracking {
    val contentGroups = mapOf("contentGroup1" to "/mobile_app/users-login.php")

    fun trackLoginLayer(wedPrefix: String?): String {
        // A non-empty wedPrefix gains a trailing underscore, while null or empty drops it; for
        // example "es" gives s-es_login_layer and null gives s-login_layer.
        val prefix = if (!wedPrefix.isNullOrEmpty()) "${wedPrefix}_" else null
        return "ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-${prefix ?: ""}login_layer+native', 0, 1);"
    }

    fun trackFacebookLoginLayer(wedPrefix: String?): String {
        val prefix = if (!wedPrefix.isNullOrEmpty()) "${wedPrefix}_" else null
        return "ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-${prefix ?: ""}login_layer_facebook+native', 0, 1);"
    }

    fun trackGoogleLoginLayer(wedPrefix: String?): String {
        val prefix = if (!wedPrefix.isNullOrEmpty()) "${wedPrefix}_" else null
        return "ga_trackEventAll('LoginTracking', 'a-click', 'd-mobile_app+s-${prefix ?: ""}login_layer_google+native', 0, 1);"
    }
}
