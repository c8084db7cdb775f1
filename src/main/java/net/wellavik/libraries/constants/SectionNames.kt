/*
 * Returns four section names in a fixed order; the fourth is "comunidad" only when all three flags
 * are false, and "inspiración" otherwise.
 */
package net.wellavik.libraries.constants

object SectionNames {
    fun getSectionNames(
        packTollEnabled: Boolean,
        planningTabEnabled: Boolean,
        communityTabEnabled: Boolean,
    ): Array<String> = arrayOf(
        "tools",
        "directorio",
        "inspiración",
        if (packTollEnabled || planningTabEnabled || communityTabEnabled) "inspiración" else "comunidad",
    )
}
