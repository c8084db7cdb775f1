/*
 * Holds fixed tutorial-screen analytics values: custom dimensions, of which 6 and 30 are the
 * literal "(not set)", and the tutorial content group.
 */
package net.wellavik.libraries.constants

object TutorialTracking {
    val dimensions = mapOf(
        "dimension1" to "no_logado", "dimension4" to "no_logado",
        "dimension5" to "/mobile_app/tutorial", "dimension6" to "(not set)",
        "dimension28" to "android", "dimension29" to "marketplace",
        "dimension30" to "(not set)"
    )
    val contentGroups = mapOf("contentGroup1" to "/mobile_app/tutorial")
}
