/*
 * Pairs each consent category with a fixed code string, from C0001 to C0005.
 */
package net.wellavik.planner.libs.lib_consent.model

enum class ConsentCategory(
    val code: String?,
) {
    STRICTLY_NECESSARY("C0001"),
    PERFORMANCE("C0002"),
    FUNCTIONAL("C0003"),
    TARGETING("C0004"),
    SOCIAL_MEDIA("C0005"),
}
