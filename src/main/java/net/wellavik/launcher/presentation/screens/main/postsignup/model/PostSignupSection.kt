/*
 * Describes a post signup section with optional headings, a tracking config and items, and builds
 * an event's analytics script.
 */
package net.wellavik.launcher.presentation.screens.main.postsignup.model

import androidx.annotation.DrawableRes

class PostSignupSection(

    val title: String?,

    val subtitle: String?,

    val footer: String?,
    val config: TrackingEvent?,

    val items: List<SectionItem>?,
) {

    class SectionItem(
        val title: String? = null,
        val subtitle: String? = null,
        val url: String? = null,
        @DrawableRes val icon: Int? = null,
        val tracking: TrackingEvent? = null,
    )

    class TrackingEvent(
        val category: String? = null,
        val action: String? = null,
        val label: String? = null,
    ) {
        fun toTrackingScript(): String? {
            // A script is built only when all three fields are non-empty. For example, category
            // "a", action "b" and label "c" give ga_trackEventAll('a', 'b', 'c', 0, 1);, and if
            // any one is missing the result is null.
            return if (!category.isNullOrEmpty() && !action.isNullOrEmpty() && !label.isNullOrEmpty()) {
                "ga_trackEventAll('$category', '$action', '$label', 0, 1);"
            } else {
                null
            }
        }
    }
}
