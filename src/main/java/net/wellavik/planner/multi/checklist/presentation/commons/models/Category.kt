/*
 * Keep-annotated data holder describing one category.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class Category(
    val id: Int,
    val text: String,
    val icon: String,
    val url: String
) {
    /**
     * String conversion yields only text, not the id, icon or url.
     */
    override fun toString() = text
}
