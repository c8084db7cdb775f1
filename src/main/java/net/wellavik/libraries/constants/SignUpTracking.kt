/*
 * Builds sign-up tracking JavaScript calls for the social login layers and the sign-up form, and
 * holds the sign-up page's content group.
 */
package net.wellavik.libraries.constants

object SignUpTracking {
    val contentGroups = mapOf("contentGroup1" to "/mobile_app/users-signup.php")

    fun trackFacebookSignUp(wedPrefix: String?): String {
        val prefix = if (!wedPrefix.isNullOrEmpty()) "${wedPrefix}_" else null
        // The label matches LoginTracking's Facebook label; only the SignUpTracking category
        // differs.
        return "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-${prefix ?: ""}login_layer_facebook+native', 0, 1);"
    }

    fun trackGoogleSignUp(wedPrefix: String?): String {
        val prefix = if (!wedPrefix.isNullOrEmpty()) "${wedPrefix}_" else null
        return "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-${prefix ?: ""}login_layer_google+native', 0, 1);"
    }

    fun trackSignUpForm(wedPrefix: String?, registerType: String): String {
        val prefix = if (!wedPrefix.isNullOrEmpty()) "${wedPrefix}_" else ""
        // Both parts are optional: prefix "es" with registerType "couple" gives s-es_form_couple,
        // and empty values give s-form.
        val couple = if (registerType.isNotEmpty()) "_$registerType" else ""
        return "ga_trackEventAll('SignUpTracking', 'a-click', 'd-mobile_app+s-${prefix}form$couple+native', 0, 1);"
    }
}
